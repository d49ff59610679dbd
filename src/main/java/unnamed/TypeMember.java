package unnamed;

/**
 * A member of a type (field or method) that a type filter may accept.
 */
public interface TypeMember {
}
