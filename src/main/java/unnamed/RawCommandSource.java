/*
 * Takes raw code strings in through parseCode and hands the resulting events out as LiveData; send
 * and getResults only forward to these two, so an implementer supplies just the abstract methods.
 */
package unnamed;

import androidx.lifecycle.LiveData;

/**
 * Commands the server sends as code over the socket ("jsr"), turned into events for the screen.
 */
public interface RawCommandSource {

    void parseCode(String rawCode);

    LiveData<SocketCodeExecutionData> getEvents();

    /** The socket's name for parseCode. */
    default void send(String rawCode) {
        parseCode(rawCode);
    }

    /** The screen's name for getEvents. */
    default LiveData<SocketCodeExecutionData> getResults() {
        return getEvents();
    }

    enum EventType {
        EVENT_SHOW_INFO_DIALOG
    }
}
