package unnamed;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/**
 * Base of the safe parcelables here (the library's AbstractSafeParcelable).
 */
public abstract class AbstractParcelable extends AbstractSafeParcelable {
}
