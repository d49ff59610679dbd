/*
 * Drives a four-step partner sign-up form. The screen stores each input in RegisterForm and
 * advances step, then onStepDone posts the RegisterStep to show next through state. After the
 * fourth step everything goes to PartnerApi in the model's coroutine scope, and the answer picks
 * the sent screen, the same step or the faulty step. closed tells the screen to leave after the
 * final Done.
 */
package unnamed

import android.text.InputType
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import telsanix.all.TelsaNixApplication
import telsanix.liner.R
import unnamed.ServiceLocator.AccessLevel

/** One step of the partner registration form: its title, its button's text, what the input takes. */
class RegisterStep(@JvmField val title: Int, @JvmField val button: Int, @JvmField val inputType: Int)

/** What the partner registration form collected, one value per step. */
class RegisterForm {
    @JvmField var firstStepValue: String = ""
    @JvmField var secondStepValue: String = ""
    @JvmField var thirdStepValue: String = ""
    @JvmField var fourthStepValue: String = ""
}

/** The partner registration request (About: partner registration form). */
interface PartnerApi {
    /** True when the request was taken. */
    @FormUrlEncoded
    @POST("partner/register")
    suspend fun register(
        @Field("name") name: String,
        @Field("phone") phone: String,
        @Field("town") town: String,
        @Field("car") car: String
    ): ApiResponse<Boolean>
}

/**
 * The partner registration form (PartnerRegisterFragment): four steps (name, phone, town, car),
 * [step] from 1; after the fourth the request goes to the server and the form says it was sent
 * (Done then closes it [closed]), or shows the fourth step again to retry when the server was not
 * reached; a request the server refuses says so and goes back to the step at fault (the first empty
 * one, else the phone).
 */
class RegisterViewModel : ViewModel() {

    /**
     * Starts at 1 and indexes STEPS as step - 1; 5 means the request was accepted.
     */
    @JvmField var step = 1
    @JvmField val form = RegisterForm()
    @JvmField val state = MutableLiveData<RegisterStep>(STEPS[0])
    @JvmField val closed = MutableLiveData<Boolean>()

    /** The user is done with [done] (the form's value stored, [step] moved on). */
    fun onStepDone(done: Int) {
        if (done < 4) {
            // Shows the step the screen has already moved to, not the one just done: with done 2
            // and step 3 this posts the town step.
            state.value = STEPS[step - 1]
        } else if (done == 4) {
            viewModelScope.launch {
                // A thrown error or a missing data field leaves sent null, read as the server not
                // being reached.
                val sent = try {
                    TelsaNixApplication.getDelegate().component.serviceLocatorProvider.get()
                        .get(PartnerApi::class.java, AccessLevel.AUTHORIZED, false)
                        .register(form.firstStepValue, form.secondStepValue, form.thirdStepValue, form.fourthStepValue).data
                } catch (e: Exception) {
                    null
                }
                if (sent == true) step = 5
                if (sent == false) {
                    // The application context is used because the model holds no screen.
                    Toast.makeText(TelsaNixApplication.instance, R.string.error_bad_request, Toast.LENGTH_LONG).show()
                    // Goes to the first blank value, else to the phone: with the town blank,
                    // indexOfFirst gives 2 and step becomes 3; with nothing blank, step becomes 2.
                    step = form.run { listOf(firstStepValue, secondStepValue, thirdStepValue, fourthStepValue) }
                        .indexOfFirst { it.isBlank() }.let { if (it < 0) 2 else it + 1 }
                }
                // When sent is null step is unchanged, so the same step is shown again.
                state.value = if (sent == true) SENT else STEPS[step - 1]
            }
        } else if (done == 5) {
            // The Done press on the sent screen; done values above 5 are ignored.
            closed.value = true
        }
    }

    companion object {
        /**
         * The four steps in order; each one sets the prompt, the button text and the keyboard its
         * input uses.
         */
        @JvmField val STEPS = listOf(
            RegisterStep(R.string.partner_register_step_name, R.string.label_telsanix_partner_register_next, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME),
            RegisterStep(R.string.partner_register_step_phone, R.string.label_telsanix_partner_register_next, InputType.TYPE_CLASS_PHONE),
            RegisterStep(R.string.partner_register_step_town, R.string.label_telsanix_partner_register_next, InputType.TYPE_CLASS_TEXT),
            RegisterStep(R.string.partner_register_step_car, R.string.partner_register_send, InputType.TYPE_CLASS_TEXT)
        )
        /**
         * Takes no input, and its button reads Done.
         */
        @JvmField val SENT = RegisterStep(R.string.partner_register_sent, R.string.partner_register_done, InputType.TYPE_NULL)
    }
}
