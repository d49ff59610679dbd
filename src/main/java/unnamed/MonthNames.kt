package unnamed

import org.threeten.bp.Month
import org.threeten.bp.format.TextStyle
import java.util.Locale

/** The month's full name as a date spells it in the device's language ("5 May", in Russian "5 мая"). */
fun Month.localizedName(): String = getDisplayName(TextStyle.FULL, Locale.getDefault())
