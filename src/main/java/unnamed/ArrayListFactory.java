package unnamed;

import java.util.ArrayList;

/**
 * Each construct call hands the pool a new, empty ArrayList.
 */
public class ArrayListFactory implements ObjectPools.Factory {

    @Override
    public Object construct() {
        return new ArrayList();
    }
}
