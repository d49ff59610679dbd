package unnamed

import com.google.android.material.snackbar.Snackbar

/** The app's look for a snackbar (CommonUtils.styleSnackbar). */
fun Snackbar.applyStyle() = CommonUtils.styleSnackbar(this)
