/*
 * Contract for a profile screen's view model: four LiveData streams expose errors, loading, update
 * results and the profile, while the void methods request changes; getError and getLoading simply
 * return getErrors() and isLoading().
 */
package unnamed;

import androidx.lifecycle.LiveData;

public interface UserProfileViewModel {

	Companion COMPANION = Companion.INSTANCE;

	LiveData<IError> getErrors();

	LiveData<Boolean> isLoading();

	LiveData<ProfileUpdateResult> getUpdateResult();

	LiveData<UserProfileInfo> getProfile();

	void clearErrors();

	void updateEmail(String email);

	void updateName(String name);

	default LiveData<IError> getError() {
		return getErrors();
	}

	default LiveData<Boolean> getLoading() {
		return isLoading();
	}

	/** Loads the profile from the server again. */
	void refresh();

	/**
	 * Implements IError so these values can be published through getErrors().
	 */
	enum ProfileErrorType implements IError {
		EMPTY_DATA,
		INCORRECT_EMAIL_FORMAT,
		SAME_EMAIL,
		SAME_NAME
	}

	enum ProfileUpdateResult {
		SUCCESS_UPDATE_NAME,
		SUCCESS_UPDATE_EMAIL
	}

	final class Companion {
		public static final Companion INSTANCE = new Companion();
	}
}
