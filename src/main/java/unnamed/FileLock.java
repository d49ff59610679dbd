/*
 * Gives each lock file path one in-process ReentrantLock, shared by every FileLock built for that
 * path, and remembers the file, an optional channel and an exclusive flag. The constructor only
 * finds or creates the lock. Callers must acquire `lock` themselves before calling unlock.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class FileLock {

    /**
     * Lock for synchronizing access to same lockfiles in current JVM
     */
    //this is SHARED between all instances
    public static final Map<String, Lock> LOCKS = new HashMap<>();
    public final File lockFile;
    public final Lock lock;
    public FileChannel channel;
    public final boolean exclusive;


    public FileLock(String name, File dir, boolean exclusive) {
        lockFile = new File(dir, name + ".lck");
        String lockPath = lockFile.getAbsolutePath();
        // The map is a plain HashMap, so lookup and insert happen under its monitor; two threads
        // asking for the same path get the same lock.
        synchronized (LOCKS) {
            Lock l = LOCKS.get(lockPath);
            if (l == null) {
                l = new ReentrantLock();
                LOCKS.put(lockPath, l);
            }
            lock = l;
        }
        this.exclusive = exclusive;
    }

    public void unlock() {
        if (channel != null) {
            try {
                channel.close();
            }
            catch (IOException ignored) {
            }
        }
        // Runs after the channel is closed, with close failures ignored; the calling thread must
        // hold the lock, or ReentrantLock throws IllegalMonitorStateException.
        this.lock.unlock();
    }

}
