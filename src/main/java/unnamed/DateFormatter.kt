/*
 * Formats and parses order dates with patterns built for the default locale.
 */
package unnamed

import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import java.util.Locale

/** Dates of orders as text in the device's language, and back. */
object DateFormatter {

    /**
     * A new formatter per call picks up the current default locale, so a language change applies
     * to the next call.
     */
    @JvmStatic
    fun createFormat(pattern: String): DateTimeFormatter = DateTimeFormatter.ofPattern(pattern, Locale.getDefault())

    /** [date] as [pattern]; the default is the day, month and time ("5 March, 14:07"). */
    @JvmStatic
    @JvmOverloads
    fun format(date: LocalDateTime, pattern: String = "d MMMM, HH:mm"): String = createFormat(pattern).format(date)

    /** [text] read as [pattern], or null when it does not match. */
    @JvmStatic
    fun parse(text: String, pattern: String): LocalDateTime? = try {
        LocalDateTime.parse(text, createFormat(pattern))
    } catch (e: Exception) {
        // Any parse failure gives null. That includes text that matches the pattern but lacks a
        // field a LocalDateTime needs, such as a year.
        null
    }
}

/** A date and time of an order (pre-order time). */
typealias LocalDateValue = LocalDateTime
