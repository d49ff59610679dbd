/*
 * Writes one order's star rating through the dao's update call.
 */
package unnamed

class SaveRatingCoroutine(
    private val dao: FavoriteDriverApi,
    private val rating: Int,
    private val orderId: Int
) {

    suspend operator fun invoke() {
        dao.updateOrderStar(rating, orderId)
    }
}
