package unnamed

import androidx.lifecycle.LiveData

/**
 * Commands the server sends as code over the socket ("jsr"), turned into events for the screen.
 */
interface RawCommandSource {
    fun parseCode(rawCode: String)

    fun getEvents(): LiveData<SocketCodeExecutionData>

    enum class EventType {
        EVENT_SHOW_INFO_DIALOG
    }
}
