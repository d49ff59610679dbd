package unnamed

/**
 * Each instance stores one rating for one order.
 */
class SaveRatingCoroutine(
    private val dao: TelsaNixDao,
    private val rating: Int,
    private val orderId: Int
) {

    suspend operator fun invoke() {
        dao.saveRating(rating, orderId)
    }
}
