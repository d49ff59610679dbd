/*
 * Empties the view model's address list by passing an empty list to setAddresses.
 */
package unnamed

suspend fun LocationDependViewModel.clearAddresses() { setAddresses(emptyList()) }
