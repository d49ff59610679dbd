/*
 * Looks up the firm whose port and address match the stored socket settings, saves it, marks the
 * socket port as updated and reconnects.
 */
package unnamed

class UpdateSocketAddressAction(private val manager: SocketConnectionManager) {

    suspend operator fun invoke() {
        try {
            val prefManager = manager.prefManager
            val addressService = ServiceChooseServiceImpl(ApiServiceProvider(prefManager))
            val firms = addressService.fetchAllFirms()
            // If no firm matches, !! throws and the catch swallows it, just as it does a failed
            // fetch. In that case nothing is saved and no reconnect happens.
            val firm = firms.find {
                it.port == manager.prefManager.wsPort && it.address == manager.prefManager.wsIp
            }!!
            manager.prefManager.saveFirm(firm)
            manager.prefManager.putValue("isSocketPortUpdated", true, true)
            manager.connectSocket()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
