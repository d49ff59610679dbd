/*
 * Listeners the tariff details sheet gives its views. Closing, page changes and dragging all act
 * on the same ExpandedTariffInfoFragment, and the library attacher binds the page indicator to the
 * pager.
 */
package unnamed

import androidx.viewpager.widget.ViewPager
import kotlin.Unit
import ru.tinkoff.scrollingpagerindicator.ViewPagerAttacher

/** The close button of a tariff page: the details sheet closes (collapses, which pops it). */
class TariffSelectionCallback(private val fragment: ExpandedTariffInfoFragment) : () -> Unit {
    override fun invoke() = fragment.collapseOrDismiss()
}

/** The tariff shown in the details pager becomes the order's car class (tariffSelectedListener). */
class TariffPagerListener(private val fragment: ExpandedTariffInfoFragment) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        // The page position is passed on as it is; with no listener set, nothing happens.
        fragment.tariffSelectedListener?.invoke(position)
    }
}

/** While the details sheet is dragged, the page indicator fades with it (offset 1 = open, 0 = collapsed). */
class TariffSlideListener(private val fragment: ExpandedTariffInfoFragment) : (Float) -> Unit {
    override fun invoke(offset: Float) {
        // The offset is clamped to 0..1 before it is used as alpha; a missing indicator view is
        // skipped.
        fragment.findCachedView(ViewIds.expanded_tariff_pager_indicator)?.alpha = offset.coerceIn(0f, 1f)
    }
}

/** The page indicator follows the details pager (the library's ViewPager attacher). */
class TariffPagerAttacher : ViewPagerAttacher()
