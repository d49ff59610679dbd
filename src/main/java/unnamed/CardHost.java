package unnamed;

/**
 * The card view as its shape implementation sees it (the card library keeps its own such
 * interface package-private).
 */
public interface CardHost {
}
