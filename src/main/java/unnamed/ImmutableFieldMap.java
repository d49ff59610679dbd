/*
 * A FieldMap whose makeImmutable first wraps each repeated field's list in an unmodifiable view,
 * covering both array-stored and overflow entries, and then defers to the superclass. The wrapping
 * runs only while the map is still mutable.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ImmutableFieldMap extends FieldMap {
    public ImmutableFieldMap(int initialFieldMapCapacity) {
        super(initialFieldMapCapacity, null);
    }

    @Override
    public final void makeImmutable() {
        if (!isImmutable) {
            for (int i = 0; i < getArraySize(); i++) {
                Map.Entry entry = getArrayEntry(i);
                if (((FieldDescriptor) entry.getKey()).isRepeated()) {
                    entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
                }
            }
            for (Map.Entry entry2 : getOverflowEntries()) {
                if (((FieldDescriptor) entry2.getKey()).isRepeated()) {
                    entry2.setValue(Collections.unmodifiableList((List) entry2.getValue()));
                }
            }
        }
        super.makeImmutable();
    }
}
