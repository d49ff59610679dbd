/*
 * Callers start a load with coordinates as ints and receive results only through the observable,
 * since load returns nothing.
 */
package unnamed

import io.reactivex.Observable

/**
 * The chosen service's settings: load(...) fetches them from the server into ServiceInfoProvider,
 * observeInfo() emits the provider after every successful load.
 */
interface SettingsService {

    fun observeInfo(): Observable<ServiceInfoProvider>

    fun load(longitude: Int, latitude: Int)
}
