package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Names each thread with the prefix and a shared counter. Example: prefix "io" gives "io-1", then
 * "io-2".
 */
public final class NamedThreadFactory extends AtomicLong implements ThreadFactory {

  /**
   * Needed because AtomicLong is Serializable.
   */
  public static final long serialVersionUID = -7789753024099756196L;
    
    public final String name;

    public final int priority;
    
    public final boolean daemon;

    public static final class NamedThread extends Thread {
        public NamedThread(Runnable run, String name) {
            super(run, name);
        }
    }
    
    /**
     * Creates a NamedThreadFactory with the default priority (Thread.NORM_PRIORITY).
     * @param name the name prefix for the threads created by this ThreadFactory. The thread
     * names will be {@code name-(counter)}.
     */
    public NamedThreadFactory(String name) {
        this(name, Thread.NORM_PRIORITY, false);
    }
    
    /**
     * Creates a NamedThreadFactory with the specified priority.
     * @param name the name prefix for the threads created by this ThreadFactory. The thread
     * names will be {@code name-(counter)}.
     * @param priority the priority of the new threads
     */
    public NamedThreadFactory(String name, int priority) {
        this(name, priority, false);
    }

    /**
     * Creates a NamedThreadFactory with the specified priority and thread kind.
     * @param name the name prefix for the threads created by this ThreadFactory. The thread
     * names will be {@code name-(counter)}.
     * @param priority the priority of the new threads
     * @param daemon if true, the new threads are created as {@link NamedThread}
     */
    public NamedThreadFactory(String name, int priority, boolean daemon) {
        super();
        this.name = name;
        this.priority = priority;
        this.daemon = daemon;
    }
    
    @Override
    public Thread newThread(Runnable r) {
        // incrementAndGet keeps names unique across threads, and numbering starts at 1.
        String newName = name + '-' + incrementAndGet();
        Thread t = daemon ? new NamedThread(r, newName) : new Thread(r, newName);
        t.setPriority(priority);
        // Every thread is marked daemon whatever the flag is. The flag only chooses the
        // NamedThread subclass.
        t.setDaemon(true);
        return t;
    }
    
    @Override
    public String toString() {
        return "RxThreadFactory[" + name + "]";
    }
}
