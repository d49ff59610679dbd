package unnamed

/** Android's Geocoder as an address source of SearchAddressService (GoogleSearchAddressServiceImpl). */
typealias GoogleAddressSource = InstanceHolderContract
