/*
 * Sets a marker tooltip's text from a minute count.
 */
package unnamed

import telsanix.liner.R

/** Writes the nearest car's time (minutes) into the tooltip over the first route point; no time, no text. */
class DriverTimeMarker(private val tooltip: MarkerTooltip) {

    fun setTime(minutes: Int) {
        // Negative minutes clear the text, while zero and above fill in the duration_driver
        // string, so a zero still shows a time.
        tooltip.text = if (minutes >= 0) tooltip.context.getString(R.string.duration_driver, minutes) else ""
    }
}
