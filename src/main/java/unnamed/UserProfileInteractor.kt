/*
 * Keeps the user's profile, a loading flag, update results and errors as LiveData, and turns
 * refresh and name or e-mail edits into coroutine calls on the ProfileRepository. Each edit is
 * checked locally first; a failed check sets an error and never reaches the server. Accepted edits
 * run through update, which toggles loading, stores a profile rebuilt from the previous one with
 * the changed field, then publishes the matching result.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** The signed-in user's profile at the server (UserProfileServiceImpl over ProfileService). */
interface ProfileRepository {
    suspend fun fetchUserProfileInfo(): UserProfileInfo
    /**
     * A true result means the server took the change; the interactor treats false and null alike
     * as a rejection.
     */
    suspend fun updateUserName(name: String): Boolean?
    suspend fun updateUserEmail(email: String): Boolean?
}

/**
 * The profile as the app holds it (UserProfileViewModel): loaded at start (refresh), changed by the
 * name and e-mail screens after the input rules (not empty, an e-mail's form, not the same as now).
 */
class UserProfileInteractor(private val repository: ProfileRepository) : UserProfileViewModel {

    /**
     * SupervisorJob keeps one failed launch from cancelling the others; the main dispatcher lets
     * the coroutines set LiveData values directly, which setValue requires.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    // not a SingleLiveEvent: the main screen (server errors) and the name and e-mail screen (input
    // errors) both observe it; a new profile load or a new edit (AddProfileInfoFragment) clears it
    private val errors = MutableLiveData<IError>()
    private val loading = MutableLiveData(false)
    private val updateResult = SingleLiveEvent<UserProfileViewModel.ProfileUpdateResult>()
    private val profile = MutableLiveData<UserProfileInfo>()

    override fun getErrors(): LiveData<IError> = errors
    override fun isLoading(): LiveData<Boolean> = loading
    override fun getUpdateResult(): LiveData<UserProfileViewModel.ProfileUpdateResult> = updateResult
    override fun getProfile(): LiveData<UserProfileInfo> = profile

    override fun clearErrors() {
        errors.value = null
    }

    override fun refresh() {
        scope.launch {
            errors.value = null
            try {
                // On failure the profile keeps its last value and only the error changes.
                profile.value = repository.fetchUserProfileInfo()
            } catch (e: Exception) {
                errors.postError(e, false)
            }
        }
    }

    override fun updateName(name: String) {
        val value = name.trim()
        val error = when {
            value.isEmpty() -> UserProfileViewModel.ProfileErrorType.EMPTY_DATA
            // Names are compared exactly, so a change of letter case counts as new; " Anna " trims
            // to "Anna" and, against a stored "Anna", gives SAME_NAME without a server call.
            // Before any profile loads, the stored name is null and never matches.
            value == profile.value?.name -> UserProfileViewModel.ProfileErrorType.SAME_NAME
            else -> null
        }
        if (error != null) {
            errors.value = error
            return
        }
        update(UserProfileViewModel.ProfileUpdateResult.SUCCESS_UPDATE_NAME) {
            // Anything but true, null included, throws, so update's catch reports it like a failed
            // call. The new profile copies the old fields and swaps the name; with no profile
            // loaded, email and blockReason become null and blocked false.
            if (repository.updateUserName(value) != true) throw IllegalStateException("Name change not accepted")
            val old = profile.value
            UserProfileInfo(old?.email, value, old?.blocked ?: false, old?.blockReason)
        }
    }

    override fun updateEmail(email: String) {
        val value = email.trim()
        val error = when {
            value.isEmpty() -> UserProfileViewModel.ProfileErrorType.EMPTY_DATA
            !EMAIL.matches(value) -> UserProfileViewModel.ProfileErrorType.INCORRECT_EMAIL_FORMAT
            value.equals(profile.value?.email, ignoreCase = true) -> UserProfileViewModel.ProfileErrorType.SAME_EMAIL
            else -> null
        }
        if (error != null) {
            errors.value = error
            return
        }
        update(UserProfileViewModel.ProfileUpdateResult.SUCCESS_UPDATE_EMAIL) {
            if (repository.updateUserEmail(value) != true) throw IllegalStateException("E-mail change not accepted")
            val old = profile.value
            UserProfileInfo(value, old?.name, old?.blocked ?: false, old?.blockReason)
        }
    }

    private fun update(result: UserProfileViewModel.ProfileUpdateResult, call: suspend () -> UserProfileInfo) {
        scope.launch {
            // loading is reset on both paths before anything is published, and profile is set
            // before updateResult, so a result observer reads the new profile.
            loading.value = true
            try {
                profile.value = call()
                loading.value = false
                updateResult.value = result
            } catch (e: Exception) {
                loading.value = false
                errors.postError(e, false)
            }
        }
    }

    companion object {
        private val EMAIL = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$")
    }
}
