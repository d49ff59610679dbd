/*
 * Formats a locale's language name in that same language, with the first letter capitalized by
 * that locale's rules, either cut to three characters or in full.
 */
package unnamed

import android.content.Context
import java.util.Locale

/** Names of the app's languages as the language button shows them. */
object LocaleNames {

    enum class Format {
        /** The first three letters of the language's own name: "Eng", "Рус". */
        ShortWord,
        /** The language's whole own name: "English", "Русский". */
        FullWord
    }

    @JvmStatic
    fun getSearializedString(locale: Locale, context: Context, format: Format): String = when (format) {
        // take(3) counts characters and keeps a shorter name whole. For example, French gives
        // "français", which becomes "Fra".
        Format.ShortWord -> locale.getDisplayLanguage(locale).take(3).replaceFirstChar { it.titlecase(locale) }
        Format.FullWord -> locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
    }
}
