package unnamed

/**
 * Implementación del servicio de gestión de conductores.
 *
 * @property serviceProvider Proveedor de servicios locales.
 */
class DriverManagementServiceImpl(private val serviceProvider: ServiceLocator) :
    DriverManagementService {

    /**
     * Obtiene la referencia de api remota.
     */
    private fun driverApi() =
        serviceProvider.get(DriverApi::class.java, ServiceLocator.AccessLevel.AUTHORIZED, false)

    /**
     * Carga lista de conductores excluidos.
     *
     * @return lista de conductores excluidos.
     *
     * @see DriverApi.fetchDriversBlackList
     */
    override suspend fun fetchDriversBlackList() =
        driverApi().fetchDriversBlackList().data.filter { !it.isBlocked }

    /**
     * Carga la lista de conductores favoritos.
     *
     * @return lista de conductores favoritos.
     *
     * @see DriverApi.fetchDriversFavoriteList
     */
    override suspend fun fetchDriversFavoriteList() =
        driverApi().fetchDriversFavoriteList().data.filter { !it.isBlocked }

    /**
     * Agregar conductor a la lista de excluidos.
     *
     * @param driverId Identificador del conductor
     * @param comment Texto enviado junto con la solicitud
     *
     * @see DriverApi.addDriverToBlackList
     */
    override suspend fun addDriverToBlackList(
        driverId: String,
        comment: String
    ): Boolean = driverApi().addDriverToBlackList(driverId, comment).data

    /**
     * @see DriverApi.removeHistoryItem
     */
    override suspend fun removeHistoryItem(id: Int) {
        // Every call asks the service locator for DriverApi at the AUTHORIZED level, because this
        // class holds no DriverApi of its own. The call's result is discarded.
        driverApi().removeHistoryItem(id)
    }

    /**
     * @see DriverApi.clearHistory
     */
    override suspend fun clearHistory() {
        // The response is ignored. A failure reaches the caller only as an exception.
        driverApi().clearHistory()
    }

    /**
     * @see DriverApi.addFavorite
     */
    override suspend fun addFavorite(id: Int) {
        // Nothing is returned about whether the favorite was added, unlike the addDriverTo
        // methods, which return the response data.
        driverApi().addFavorite(id)
    }

    /**
     * Agregar conductor a la lista de excluidos usando identificador de orden.
     *
     * @param orderId Identificador de la orden
     * @param comment Texto enviado junto con la solicitud
     *
     * @see DriverApi.addDriverToBlackListByOrderId
     */
    override suspend fun addDriverToBlackListByOrderId(
        orderId: Int,
        comment: String
    ): Boolean = driverApi().addDriverToBlackListByOrderId(orderId, comment).data

    /**
     * Agregar conductor a la lista de favoritos usando identificador de orden.
     *
     * @param orderId Identificador de la orden
     *
     * @see DriverApi.addDriverToFavoriteListByOrderId
     */
    override suspend fun addDriverToFavoriteListByOrderId(
        orderId: Int
    ): Boolean = driverApi().addDriverToFavoriteListByOrderId(orderId, "").data

    /**
     * Agregar conductor a favoritos usando identificador del conductor.
     *
     * @param driverId Identificador del conductor
     *
     * @see DriverApi.addDriverToFavoriteList
     */
    override suspend fun addDriverToFavoriteList(
        driverId: String
    ): Boolean = driverApi().addDriverToFavoriteList(driverId, "").data

    /**
     * @see DriverApi.clearAll
     */
    override suspend fun clearAll() {
        // This is forwarded unchanged, and any error propagates to the caller.
        driverApi().clearAll()
    }

    /**
     * @see DriverApi.moveToTop
     */
    override suspend fun moveToTop(i: Int) {
        // The index is passed through as is, with no range check here.
        driverApi().moveToTop(i)
    }

    /**
     * @see DriverApi.deleteAddress
     */
    override suspend fun deleteAddress(id: Int) {
        // The id is forwarded unchanged, and the response is discarded.
        driverApi().deleteAddress(id)
    }
}
