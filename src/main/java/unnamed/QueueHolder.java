package unnamed;

public class QueueHolder {
    public final ka1 queue = new ka1();

    public void release() {
        // Each call passes null on, so repeated calls repeat the same step.
        queue.a.q(null);
    }
}
