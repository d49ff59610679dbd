package unnamed;

/**
 * Host of bound components (ComponentBinder).
 */
public interface ComponentHost {
}
