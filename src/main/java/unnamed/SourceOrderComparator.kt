/*
 * Orders address source configs by ascending priority, so lower numbers come first.
 */
package unnamed

import java.util.Comparator

object SourceOrderComparator : Comparator<AddressSourceConfig> {
    override fun compare(first: AddressSourceConfig, second: AddressSourceConfig): Int {
        return first.priority.compareTo(second.priority)
    }
}
