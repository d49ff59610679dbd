/*
 * Immutable value wrapper around a name that must not be null, checked in the constructor; equals,
 * hashCode and toString all derive from that name alone, so instances with equal names are
 * interchangeable as map or set keys.
 */
package unnamed;

public final class Encoding {

    public final String name;

    public Encoding(String name) {
        if (name == null) throw new NullPointerException("name is null");
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof is also false for null, so equals(null) returns false here.
        if (!(o instanceof Encoding)) return false;

        Encoding encoding = (Encoding) o;
        return this.name.equals(encoding.name);
    }

    @Override
    public int hashCode() {
        return 1000003 ^ this.name.hashCode();
    }

    @Override
    public String toString() {
        return "Encoding{"
                + "name=\"" + name + "\""
                + "}";
    }
}
