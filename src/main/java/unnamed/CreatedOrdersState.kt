/*
 * Four screen states in a fixed order; because the ordinal is what gets switched on, moving a
 * constant changes which screen it selects.
 */
package unnamed

/**
 * What the main screen shows of the created orders. OrderStateObserver switches on the ordinal:
 * none (compose a new order), loading them, the orders pager, or the orders hidden behind a new
 * order being composed ("return to the current order").
 */
enum class CreatedOrdersState {
    NO_CREATED_ORDERS,
    LOADING_CREATED_ORDERS,
    IN_CREATED_ORDERS,
    CREATED_ORDERS_HIDDEN
}
