/*
 * Holds only the ErrorType enum that classifies why approving an order failed.
 */
package unnamed;

/**
 * Approval of an order handed over to this client (ApproveOrderCoroutine, InitApproveResult).
 */
public final class InitializationApproval {

    /** Why an approval failed: no matching ride, no connection, or a timed-out request. */
    public enum ErrorType {
        FAIL_TO_APPROVE,
        CONNECTION,
        SOCKET_TIMEOUT
    }
}
