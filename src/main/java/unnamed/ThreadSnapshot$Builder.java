package unnamed;

/** The builder that ThreadSnapshot's constructor takes (AutoValue's Builder of the thread). */
public final class ThreadSnapshot$Builder {
}
