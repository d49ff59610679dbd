/*
 * Looks up the current order among the rides fetched by the primary repository and, when one
 * matches, starts its approval through the secondary repository. The order id and version are read
 * from the primary repository's order store and compared with each fetched ride. On a match, that
 * ride's access key, secret and firm id are written into the same store, then an authorized
 * LastRidesApi is set on the secondary repository and approve() runs. If nothing matches, the
 * secondary order store is cleared and a failed InitApproveResult is passed to liveData.j.
 */
package unnamed

import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException

/**
 * Corrutina que busca la orden actual entre los viajes obtenidos y, si la encuentra, inicia la aprobación.
 *
 * @property primaryRepository Referencia al repositorio principal
 * @property secondaryRepository Referencia al repositorio secundario
 */
class ApproveOrderCoroutine(
    private val primaryRepository: OrderRepository,
    private val secondaryRepository: OrderRepository
) {

    suspend fun invokeSuspend() {
        try {
            primaryRepository.firmRemoteSource.fetchRides().apply {
                val orderId = primaryRepository.orderStore.orderId
                val version = primaryRepository.orderStore.orderVersion
                // forEach is inline, so the return inside it leaves invokeSuspend at the first
                // match and the failure path below is skipped.
                forEach {
                    // Both id and version must be equal, so a ride with the same order id but
                    // another version does not count as a match.
                    if (it.orderId == orderId && it.orderVersion == version) {
                        // The credentials are stored before the authorized api is requested and
                        // approve() runs.
                        primaryRepository.orderStore.run {
                            accessKey = it.accessKey
                            accessSecret = it.accessSecret
                            firmId = it.firmId
                        }
                        return secondaryRepository.run {
                            api = serviceLocator.get(
                                LastRidesApi::class.java,
                                ServiceLocator.AccessLevel.AUTHORIZED,
                                false
                            )
                            approve()
                        }
                    }
                }
                // This is reached only when no ride matched, which includes an empty ride list.
                secondaryRepository.orderStore.clear()
                secondaryRepository.liveData.j(
                    InitApproveResult(
                        false,
                        ApproveErrorType.FAIL_TO_APPROVE
                    )
                )
            }
        } catch (e: Exception) {
            // Connection errors, unknown hosts and InterruptedIOException (which covers
            // socket timeouts) get their own error type. Any other exception is reported
            // as FAIL_TO_APPROVE.
            when (e) {
                is ConnectException, is UnknownHostException -> {
                    secondaryRepository.liveData.j(
                        InitApproveResult(
                            false,
                            ApproveErrorType.CONNECTION
                        )
                    )
                }
                is InterruptedIOException -> {
                    secondaryRepository.liveData.j(
                        InitApproveResult(
                            false,
                            ApproveErrorType.SOCKET_TIMEOUT
                        )
                    )
                }
                else -> {
                    secondaryRepository.liveData.j(
                        InitApproveResult(
                            false,
                            ApproveErrorType.FAIL_TO_APPROVE
                        )
                    )
                }
            }
        }
    }
}
