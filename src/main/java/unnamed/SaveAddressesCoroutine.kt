/*
 * Stores the given points as the view model's addresses through setAddresses.
 */
package unnamed

suspend fun LocationDependViewModel.saveAddresses(address: kotlin.collections.List<Point>) { setAddresses(address) }
