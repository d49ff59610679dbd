/*
 * check("  ") is false and check(" a") is true, through Kotlin's isNotBlank.
 */
package unnamed

/** Whether a text has something in it (not empty, not only blanks). */
object StringChecker {
    @JvmStatic
    fun check(text: String): Boolean = text.isNotBlank()
}
