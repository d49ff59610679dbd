/*
 * Contract for returning a list of Firebase Component definitions.
 */
package unnamed;

import java.util.List;
import com.google.firebase.components.Component;

public interface ComponentProvider {
    List<Component<?>> getComponents();
}
