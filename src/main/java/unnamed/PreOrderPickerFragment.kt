/*
 * Shows a bottom sheet where the user picks a pre-order date and time, and hands the accepted
 * value to preOrderTimeConsumer. onViewCreated styles a one-row date picker and a time picker
 * through their private fields and cuts the minute wheel to 5-minute steps. It then seeds a
 * PreOrderViewModel with the allowed bounds and a starting time. Both pickers' change listeners
 * write the combined date and time into the view model's selectedDateTime. An observer of
 * pickerState enables the accept button, applies the date range and moves the wheels to the
 * rounded starting time. Injection runs before the view model is built because the factory is
 * needed there.
 */
package unnamed

import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.button.MaterialButton
import com.lany.numberpicker.NumberPicker
import com.lany.picker.TimePicker
import javax.inject.Inject
import org.threeten.bp.LocalDateTime
import telsanix.all.TelsaNixApplication
import telsanix.all.ui.custom_views.OneRowDatePicker
import telsanix.liner.R
import kotlin.Unit

class PreOrderPickerFragment : YandexLikeBottomSheetDialog() {

    /**
     * Filled by the injection call in onViewCreated; it has to be set before ViewModelProviders.of
     * reads it further down.
     */
    @Inject
    lateinit var factory: PreOrderViewModel.Factory
    private lateinit var preOrderViewModel: PreOrderViewModel

    /**
     * Read once in onViewCreated, so it has to be assigned before the view is created; when null,
     * the wheels start one hour after the view model's earliest allowed time.
     */
    var initialLocalDateTime: LocalDateTime? = null
    /**
     * Receives the picked date-time when the accept button is pressed; as a lateinit it must be
     * assigned before that click, or the access throws UninitializedPropertyAccessException.
     */
    lateinit var preOrderTimeConsumer: (LocalDateTime) -> Unit

    /**
     * Looks the button up again on each call: disabled buttons get the colorDisabled tint and
     * enabled ones colorPrimaryDark. The tint only changes while the fragment has an activity,
     * though isEnabled is always set.
     */
    private fun updateAcceptButton(fragment: PreOrderPickerFragment, isEnabled: Boolean) {
        fragment.requireView().findViewById<MaterialButton>(R.id.pre_order_accept_time).isEnabled = isEnabled
        fragment.activity?.let {
            if (!isEnabled) {
                fragment.requireView().findViewById<MaterialButton>(R.id.pre_order_accept_time).backgroundTintList =
                    ContextCompat.getColorStateList(it, R.color.colorDisabled)
            } else {
                fragment.requireView().findViewById<MaterialButton>(R.id.pre_order_accept_time).backgroundTintList =
                    ContextCompat.getColorStateList(it, R.color.colorPrimaryDark)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        childViewResId = R.layout.fragment_pre_order_picker

        super.onViewCreated(view, savedInstanceState)

        val datePicker =
            requireView().findViewById<OneRowDatePicker>(R.id.pre_order_date_picker)

        // The date picker is a subclass of the number picker, so passing true makes
        // styleNumberPicker look up the private fields one class higher.
        styleNumberPicker(datePicker, true)

        TelsaNixApplication.getDelegate().appComponent().inject(this)

        // Drop the last two child views of the time picker's inner layout
        (requireView().findViewById<TimePicker>(R.id.pre_order_tp).getChildAt(0) as ViewGroup).apply {
            // childCount is read again after the first removal, so the two calls take off the last
            // child and then the one that became last.
            removeViewAt(childCount - 1)
            removeViewAt(childCount - 1)
        }

        requireView().findViewById<TimePicker>(R.id.pre_order_tp).apply {
            val divider = ShapeDrawable().apply { setColorFilter(activity!!.getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP) }
            setSelectionDivider(divider)
        }

        requireView().findViewById<OneRowDatePicker>(R.id.pre_order_date_picker).apply {
            val divider = ShapeDrawable().apply { setColorFilter(activity!!.getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_ATOP) }
            setSelectionDivider(divider)
        }

        val timePicker = requireView().findViewById<TimePicker>(R.id.pre_order_tp)

        mutableListOf<EditText>().apply {
            // Reads private fields of the library's TimePicker by reflection; isAccessible must be
            // set before get, otherwise get throws IllegalAccessException, and a renamed field
            // throws NoSuchFieldException.
            add((TimePicker::class.java).getDeclaredField("mHourEditText").apply {
                isAccessible = true
            }.get(timePicker) as EditText)
            add((TimePicker::class.java).getDeclaredField("mMinuteEditText").apply {
                isAccessible = true
            }.get(timePicker) as EditText)
        }.forEach { it.configureInput(true) }

        mutableListOf<NumberPicker>().apply {
            add((TimePicker::class.java).getDeclaredField("mHourNPicker").apply {
                isAccessible = true
            }.get(timePicker) as NumberPicker)
            add(((TimePicker::class.java).getDeclaredField("mMinuteNPicker").apply {
                isAccessible = true
            }.get(timePicker) as NumberPicker).apply {
                // The minute picker offers 5-minute steps
                val dListValue = (0..59 step 5).map { String.format("%02d", it) }
                // Twelve labels, 00, 05 … 55, replace the wheel's values, so its value is read as
                // a step index; every read below multiplies the minute by 5, e.g. step 7 is 35
                // minutes.
                setValues(dListValue)
            })
        }.forEach { np ->
            styleNumberPicker(np, false)
        }

        // Needs factory, which the injection above has already set.
        preOrderViewModel = ViewModelProviders.of(this, factory).get(PreOrderViewModel::class.java)
        val initialDateTime = initialLocalDateTime
        preOrderViewModel.prepare()

        when {
            // Without an initial value, pickedLocalDateTime holds minLocalDateTime until something
            // else changes it, and that is what the accept button would send.
            initialDateTime != null -> preOrderViewModel.pickedLocalDateTime = initialDateTime
            else -> preOrderViewModel.pickedLocalDateTime = preOrderViewModel.minLocalDateTime
        }

        preOrderViewModel.pickerState.value = PreOrderPickerState(
            shouldBeEnabled = true,
            minAllowedLocalDateTime = preOrderViewModel.minLocalDateTime,
            maxAllowedLocalDateTime = preOrderViewModel.maxLocalDateTime,
            initialLocalDateTime = when (initialDateTime) {
                // With no initial value the wheels are seeded one hour past the earliest time;
                // e.g. an earliest time of 10:07 becomes 11:07, which the observer below rounds to
                // 11:10.
                null -> preOrderViewModel.pickedLocalDateTime.plusHours(1L)
                else -> preOrderViewModel.pickedLocalDateTime
            }
        )

        // The view model itself is the observer of selectedDateTime, so every value the listeners
        // below write there reaches it; observeForever ties this to no lifecycle.
        preOrderViewModel.selectedDateTime.observeForever(preOrderViewModel)

        requireView().findViewById<MaterialButton>(R.id.pre_order_accept_time).setOnClickListener {
            // Sends the view model's pickedLocalDateTime, not the wheels' raw values, then closes
            // the sheet.
            preOrderTimeConsumer(preOrderViewModel.pickedLocalDateTime)
            collapseOrDismiss(true)
        }

        requireView().findViewById<OneRowDatePicker>(R.id.pre_order_date_picker).setOnChangeListener {
            // Combines the newly chosen date with the time wheels' current hour and the minute
            // step times 5.
            preOrderViewModel.selectedDateTime.value = LocalDateTime.of(
                it.year,
                it.monthValue,
                it.dayOfMonth,
                requireView().findViewById<TimePicker>(R.id.pre_order_tp).currentHour,
                requireView().findViewById<TimePicker>(R.id.pre_order_tp).currentMinute * 5
            )
        }

        requireView().findViewById<TimePicker>(R.id.pre_order_tp).setOnTimeChangedListener { _, hours, minutesMultiplied, _ ->
            val selectedDate = requireView().findViewById<OneRowDatePicker>(R.id.pre_order_date_picker).selectedDate
            // minutesMultiplied is the minute wheel's step index, so it is multiplied by 5 as at
            // every other read.
            preOrderViewModel.selectedDateTime.value = LocalDateTime.of(selectedDate.year, selectedDate.monthValue, selectedDate.dayOfMonth, hours, minutesMultiplied * 5)
        }

        // Observed with the fragment as lifecycle owner; each new state re-applies the button
        // state, the date range and, when present, the starting time.
        preOrderViewModel.pickerState.observe(
            this,
            Observer { state ->
                updateAcceptButton(this, state.shouldBeEnabled)
                // Only the calendar dates of the bounds reach the date picker; times of day within
                // the first and last day are not limited here.
                requireView().findViewById<OneRowDatePicker>(R.id.pre_order_date_picker).minDate = state.minAllowedLocalDateTime.toLocalDate()
                requireView().findViewById<OneRowDatePicker>(R.id.pre_order_date_picker).maxDate = state.maxAllowedLocalDateTime.toLocalDate()
                // Rounds up to the next 5-minute step by rebuilding from the full hour: 14:17
                // becomes 14:00 plus 20 minutes, and 14:58 becomes 14:00 plus 60 minutes, i.e.
                // 15:00.
                state.initialLocalDateTime?.let { it.withMinute(0).plusMinutes(Math.ceil(it.minute / 5.0).toLong() * 5) }?.let { initial ->
                    requireView().findViewById<TimePicker>(R.id.pre_order_tp).apply {
                        (TimePicker::class.java).getDeclaredField("mHourNPicker").apply {
                            isAccessible = true
                        }.get(this).let { it as NumberPicker }.apply {
                            // The hour wheel takes the hour of the rounded time directly.
                            value = initial.hour
                        }
                        (TimePicker::class.java).getDeclaredField("mMinuteNPicker").apply {
                            isAccessible = true
                        }.get(this).let { it as NumberPicker }.apply {
                            // The time was rounded up to the next 5-minute step above, carrying into
                            // the hour, so 17 minutes became 20 and this gives step index 4.
                            value = Math.ceil(initial.minute / 5.0).toInt()
                        }
                    }

                    requireView().findViewById<OneRowDatePicker>(R.id.pre_order_date_picker).selectedDate.let {
                        // After the wheels are moved, the date picker's current date and the
                        // wheels' values are combined and written to selectedDateTime, so the view
                        // model receives the rounded time.
                        preOrderViewModel.selectedDateTime.value = LocalDateTime.of(it.year, it.monthValue, it.dayOfMonth, requireView().findViewById<TimePicker>(R.id.pre_order_tp).currentHour,
                            requireView().findViewById<TimePicker>(R.id.pre_order_tp).currentMinute * 5)
                    }
                }
            }
        )
    }

    /**
     * Styles one picker through its private fields. The text field becomes read-only with
     * TextViewStyle at 21.5sp, and the wheel's paint gets the bundled font and a 20sp size. It
     * throws if either field is missing on the chosen class.
     */
    fun styleNumberPicker(dateNp: NumberPicker, isDate: Boolean) {
        // Date pickers subclass the number picker, so the private fields live in the superclass
        val pickerClass = if (isDate) dateNp.javaClass.superclass!! else dateNp.javaClass

        pickerClass.getDeclaredField("mInputText").apply {
            isAccessible = true
        }.get(dateNp).let { it as EditText }.also {
            it.configureInput(true)
            TextViewCompat.setTextAppearance(it, R.style.TextViewStyle)
            it.setTextSize(TypedValue.COMPLEX_UNIT_SP, 21.5f)
        }

        pickerClass.getDeclaredField("mSelectorWheelPaint").let { field ->
            field.isAccessible = true
            (field.get(dateNp)).let { it as Paint }.apply {
                typeface = ResourcesCompat.getFont(dateNp.context, R.font.ios_text)
                // Paint sizes are in pixels, so 20sp is converted with the display metrics; at a
                // scaled density of 2 this is 40 pixels.
                textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f, dateNp.context.resources.displayMetrics)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/** Makes a picker's text field show its value only ([readOnly]): no cursor, no keyboard. */
private fun EditText.configureInput(readOnly: Boolean) {
    isFocusable = !readOnly
    isFocusableInTouchMode = !readOnly
    isCursorVisible = !readOnly
    // The key listener is only removed when readOnly is true; passing false makes the field
    // focusable again but does not restore a listener removed earlier.
    if (readOnly) keyListener = null
}
