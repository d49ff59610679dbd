/*
 * Runnable that copies its ByteString into a byte array and hands it, together with the holder's
 * context, to SessionSender.sendSession.
 */
package unnamed;

import okio.ByteString;

public class SessionTask implements Runnable {

    public final ByteString session;
    public final SessionHolder holder;

    public SessionTask(SessionHolder holder, ByteString session) {
        this.holder = holder;
        this.session = session;
    }

    @Override
    public void run() {
        SessionSender.sendSession(holder.context, session.toByteArray());
    }

}
