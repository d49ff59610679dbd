/*
 * Callback for car status changes (found or arrived) with an extra boolean; DEFAULT exposes the
 * single Defaults instance.
 */
package unnamed;

public interface CarFoundListener {
    CarFoundListener.Defaults DEFAULT = CarFoundListener.Defaults.INSTANCE;

    void onCarStatusChanged(CarFoundListener.CarStatus status, boolean flag);

    public static final class Defaults {
        public static final CarFoundListener.Defaults INSTANCE = new CarFoundListener.Defaults();
    }

    public static enum CarStatus {
        CarIsFound,
        CarIsArrived;
    }
}
