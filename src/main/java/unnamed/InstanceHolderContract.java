/*
 * AddressSource subtype that only exposes a shared InstanceHolder singleton, which holds no
 * fields, as a constant.
 */
package unnamed;

public interface InstanceHolderContract extends SearchAddressService.AddressSource {
    InstanceHolder INSTANCE_HOLDER = InstanceHolder.INSTANCE;

    final class InstanceHolder {
        public static final InstanceHolder INSTANCE = new InstanceHolder();
    }
}
