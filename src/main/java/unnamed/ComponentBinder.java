/*
 * Constructor takes a host and an adapter but keeps neither.
 */
package unnamed;

public class ComponentBinder {
   public ComponentBinder(ComponentHost host, StateSectionAdapter adapter) {
   }
}
