package unnamed;

/**
 * Three independent checks; nothing here makes their answers exclusive.
 */
public interface RequestPredicate {
   boolean isAllowed(Request request);

   boolean isBlocked(Request request);

   boolean isPending(Request request);
}
