/*
 * Answers a socket address request: it parses the event's JSON, searches the request text on the
 * main dispatcher and emits the serialized result with the request id.
 */
package unnamed

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

suspend fun TakeYandexAddressObserver.sendYandexAddress(event: SocketMessage) {
        val address = viewModel.gson.fromJson<YandexRequestData>(event.data as String, YandexRequestData::class.java)
        withContext(Dispatchers.Main) {
            val query = address.requestText
            // When the request text is null, no reply is emitted.
            if (query != null) {
                val result = viewModel.yandexSearchAddressService.search(query)
                val json = viewModel.gson.toJson(result)
                viewModel.socketManager.socket?.emit("sendyadr", address.requestId, json)
            }
        }
    }
