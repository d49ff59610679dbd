package unnamed

import androidx.fragment.app.Fragment

/** The promo code screen a tap on the code comes from (PromoCodeCopyListener copies it there). */
class PromoCodeClickHandler(@JvmField val fragment: Fragment)
