/*
 * Interface with no methods; EMPTY is its shared anonymous instance.
 */
package unnamed;

public interface NoOpCallback {

  NoOpCallback EMPTY = new NoOpCallback() {};
}
