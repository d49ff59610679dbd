package unnamed

class UpdateSocketAddressAction(private val manager: SocketConnectionManager) {

    suspend operator fun invoke() {
        try {
            val prefManager = manager.settings
            val addressService = ServiceChooseServiceImpl(ApiServiceProvider(prefManager))
            val firms = addressService.fetchAllFirms()
            // If no firm matches the stored port and address, this throws. The catch logs it and
            // leaves the firm, flag and connection unchanged.
            val firm = firms.find {
                it.port == prefManager.wsPort && it.address == prefManager.wsIp
            }!!
            prefManager.saveFirm(firm)
            prefManager.putValue("isSocketPortUpdated", true, true)
            manager.connectSocket()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
