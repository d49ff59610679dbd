/*
 * Gives Glide's FactoryPools a new, empty ArrayList whenever create is called.
 */
package unnamed;

import java.util.ArrayList;
import com.bumptech.glide.util.pool.FactoryPools;

public class ArrayListFactory implements FactoryPools.Factory {

    @Override
    public Object create() {
        return new ArrayList();
    }
}
