/*
 * Builds a fresh CurrentOrderData from the receiver. Each parameter defaults to the receiver's
 * value, so a caller names only what changes. androidVersion and pkgName cannot be changed here
 * and are always carried over.
 */
package unnamed

/**
 * A copy of the order with the named fields changed. [paymentSystem] is the payment method type
 * (selected_payment_method_type), [tariff] the train number or other note of the pickup.
 */
fun CurrentOrderData.copy(
        anotherPersonPhone: String? = this.anotherPersonPhone,
        comment: String = this.comment,
        datePre: String = this.datePre,
        options: List<Int> = this.options,
        entry: String = this.entry,
        addPrice: String = this.addPrice,
        bonus: Double = this.bonus,
        cardToken: String = this.cardToken,
        paymentSystem: String = this.selectedPaymentMethodType,
        cashless: Boolean = this.cashless,
        pinCode: String = this.pinCode,
        points: List<Point> = this.points,
        operPressOk: Boolean = this.operPressOk,
        phone: String = this.phone,
        locale: String = this.locale,
        who: String = this.who,
        service: Int = this.service,
        uuid: String? = this.uuid,
        tariff: String = this.trainNumber
): CurrentOrderData {
    // A null anotherPersonPhone is stored as an empty string, so the copy never holds null there.
    val copy = CurrentOrderData(anotherPersonPhone ?: "", comment, datePre, options, entry, addPrice, bonus, cardToken, paymentSystem,
            cashless, pinCode, points, operPressOk, androidVersion, pkgName, phone, locale, who, service, uuid)
    // trainNumber is not a constructor argument, so it is set afterwards from tariff.
    copy.trainNumber = tariff
    return copy
}
