/*
 * Lets an Activity reach the views of layout layout_for_general as typed extension properties, one
 * per id. Each getter calls Activity.findViewById with the target class as type argument, which
 * searches the window's whole view hierarchy, and then Class.cast to the same class. Views are
 * found only after setContentView has put this layout in place. A view of another class under an
 * id ends in ClassCastException. The search covers the whole window, so these ids must stay unique
 * there, or the first match found is returned.
 */
package kotlinx.android.synthetic.main.layout_for_general

// Views of layout layout_for_general by id, for the files that import this package, as the retired Kotlin
// Android Extensions plugin made them. Each property looks its view up anew; like the plugin's,
// its type is a platform type, so it is null when the view is not there.

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.MapView
import telsanix.liner.R

/**
 * The drawer opens and closes through this DrawerLayout's openDrawer and closeDrawer, given a
 * gravity or the drawer view.
 */
val Activity.general_view_navigation_drawer
    get() = DrawerLayout::class.java.cast(findViewById<DrawerLayout>(R.id.general_view_navigation_drawer))

val Activity.general_view_parent_view_group
    get() = ConstraintLayout::class.java.cast(findViewById<ConstraintLayout>(R.id.general_view_parent_view_group))

/**
 * A maps MapView draws nothing until the activity forwards its lifecycle calls (onCreate, onStart,
 * onResume and the rest) to it. Looking it up here does none of that.
 */
val Activity.general_view_map_view
    get() = MapView::class.java.cast(findViewById<MapView>(R.id.general_view_map_view))

val Activity.general_view_gps_absent_notification
    get() = FrameLayout::class.java.cast(findViewById<FrameLayout>(R.id.general_view_gps_absent_notification))

val Activity.general_view_choose_map_type_button
    get() = ImageView::class.java.cast(findViewById<ImageView>(R.id.general_view_choose_map_type_button))

val Activity.general_view_check_location_button
    get() = ImageView::class.java.cast(findViewById<ImageView>(R.id.general_view_check_location_button))

/**
 * Cast to androidx CardView, so a MaterialCardView also passes, being its subclass.
 */
val Activity.map_type_card_view_layout
    get() = CardView::class.java.cast(findViewById<CardView>(R.id.map_type_card_view_layout))

val Activity.general_bottomsheet_root_container
    get() = LinearLayout::class.java.cast(findViewById<LinearLayout>(R.id.general_bottomsheet_root_container))

val Activity.general_view_anchor_for_collapser
    get() = FrameLayout::class.java.cast(findViewById<FrameLayout>(R.id.general_view_anchor_for_collapser))

val Activity.general_view_first_point_text
    get() = TextView::class.java.cast(findViewById<TextView>(R.id.general_view_first_point_text))

val Activity.general_view_second_point_text
    get() = TextView::class.java.cast(findViewById<TextView>(R.id.general_view_second_point_text))

val Activity.general_view_order_wishes_button
    get() = TextView::class.java.cast(findViewById<TextView>(R.id.general_view_order_wishes_button))

val Activity.general_view_payments_button
    get() = TextView::class.java.cast(findViewById<TextView>(R.id.general_view_payments_button))

/**
 * A RecyclerView shows no rows until a layout manager and an adapter are set on it.
 */
val Activity.general_bottomsheet_car_classes_list
    get() = RecyclerView::class.java.cast(findViewById<RecyclerView>(R.id.general_bottomsheet_car_classes_list))

val Activity.layout_created_orders_view
    get() = LinearLayout::class.java.cast(findViewById<LinearLayout>(R.id.layout_created_orders_view))

/**
 * Declared as plain View, so any view class under this id passes the cast.
 */
val Activity.general_view_loader_background
    get() = View::class.java.cast(findViewById<View>(R.id.general_view_loader_background))

val Activity.general_view_logo_image
    get() = ImageView::class.java.cast(findViewById<ImageView>(R.id.general_view_logo_image))

val Activity.general_navigation_title_container
    get() = LinearLayout::class.java.cast(findViewById<LinearLayout>(R.id.general_navigation_title_container))

/**
 * Like every getter here, each read searches the window again, so code that updates it often can
 * hold the result.
 */
val Activity.general_navigation_title_phone
    get() = TextView::class.java.cast(findViewById<TextView>(R.id.general_navigation_title_phone))
