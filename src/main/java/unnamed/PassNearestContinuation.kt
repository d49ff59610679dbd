/*
 * Fetches firms near a GeoPoint from the remote source, groups them by service and stores that
 * grouping as both the full and the nearest result before publishing it. Exceptions map by type,
 * and HTTP errors by status code.
 */
package unnamed

import com.google.gson.JsonSyntaxException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.UnknownHostException
import retrofit2.HttpException

/**
 * Loads services near the point and publishes them grouped; on any failure the loading flag is
 * cleared and the exception becomes exactly one CommonError.
 */
suspend fun ServiceChooseInteractorImpl.passNearest(
        location: GeoPoint
    ) {
        try {
            location.toString()
            val result = remoteSource.fetchNearestFirms(location.latitude, location.longitude)
            val newGroup = groupByService(result)
            allGrouped = newGroup
            // Both properties refer to the same grouped object.
            nearestGrouped = allGrouped
            groupedResults.setValue(newGroup)
            loading.setValue(false)
        } catch (e: Exception) {
            e.printStackTrace()
            loading.setValue(false)
            // For example, an HTTP 404 becomes SERVER_INTERACTION_ERROR, and a
            // SocketTimeoutException, as an InterruptedIOException, becomes SERVER_TIMEOUT_ERROR.
            val error: CommonError = when (e) {
                is UnknownHostException, is ConnectException ->
                    CommonError.CONNECTION_ERROR
                is InterruptedIOException ->
                    CommonError.SERVER_TIMEOUT_ERROR
                is JsonSyntaxException ->
                    CommonError.SERVER_INTERACTION_ERROR
                is retrofit2.HttpException ->
                    when (e.code()) {
                        500 -> CommonError.SERVER_FAIL_ERROR
                        400 -> CommonError.BAD_REQUEST
                        401 -> CommonError.UNAUTHORIZED_ERROR
                        else -> CommonError.SERVER_INTERACTION_ERROR
                    }
                else -> CommonError.UNEXPECTED_ERROR
            }
            // The local val named error shadows the property, so the receiver's property needs
            // this.
            this.error.setValue(error)
        }
    }
