package unnamed;

import java.util.List;

public interface ComponentProvider {
    List<ih1<?>> getComponents();
}
