/*
 * Contract checking class support and whether a TypeMember is accepted.
 */
package unnamed;

public interface TypeFilter {
    boolean supports(Class<?> clazz);

    boolean accepts(TypeMember availableType);
}
