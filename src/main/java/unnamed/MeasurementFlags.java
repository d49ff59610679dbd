/*
 * Defines one boolean phenotype flag once in a static field, under the measurement authority with
 * a default of false; get reads it anew on each call.
 */
package unnamed;

public final class MeasurementFlags implements AppConfig {
    public static final PhenotypeFlag<Boolean> UPDATE_WITH_ANALYTICS_FIX =
            PhenotypeFlag.define(
                    new UriRequest(Authorities.of("com.google.android.gms.measurement")),
                    "measurement.collection.service.update_with_analytics_fix",
                    false);

    @Override
    public final boolean get() {
        return UPDATE_WITH_ANALYTICS_FIX.get();
    }
}
