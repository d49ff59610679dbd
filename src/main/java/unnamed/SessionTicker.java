/*
 * Runnable that updates the shared record xy.e from a millisecond timestamp. It starts a record if
 * none exists and replaces it after a long gap; otherwise it counts gaps over one second. In every
 * case it then stores the timestamp in b.
 */
package unnamed;

public final class SessionTicker implements Runnable {

    public final long timestamp;
    public final String eventName;

    public SessionTicker(long timestamp, String eventName) {
        this.timestamp = timestamp;
        this.eventName = eventName;
    }

    @Override
    public void run() {
        if (xy.e == null) {
            xy.e = new jz(timestamp, null);
            kz.a(eventName, null, xy.g);
        } else if (xy.e.b != null) {
            long l = this.timestamp - xy.e.b;
            g00 config = h00.b(vw.b());
            int secs = config == null ? 60 : config.c;
            // With the default of 60 s, a 61000 ms gap starts a new record, while a 5000 ms gap
            // only increments c.
            if (l > secs * 1000) {
                kz.b(eventName, xy.e, xy.g);
                kz.a(eventName, null, xy.g);
                xy.e = new jz(timestamp, null);
            } else if (l > 1000) {
                xy.e.c++;
            }
        }

        xy.e.b = timestamp;
        xy.e.a();
    }
}
