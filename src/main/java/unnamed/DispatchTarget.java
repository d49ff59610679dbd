package unnamed;

/**
 * Where a dispatcher delivers its events.
 */
public interface DispatchTarget {
}
