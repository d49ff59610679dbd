package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat

/** The view with this id under this one (the screens' short form of findViewById). */
inline fun <reified T : View> View.find(id: Int): T = findViewById(id)

/** A colour state list of the app's resources. */
fun getColorStateListCompat(context: Context, id: Int): ColorStateList? = ContextCompat.getColorStateList(context, id)
