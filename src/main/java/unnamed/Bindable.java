/*
 * Empty interface, typed by a subtype of the gms common API Result.
 */
package unnamed;

import com.google.android.gms.common.api.Result;

public interface Bindable<T extends Result> {
}
