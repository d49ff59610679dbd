/*
 * Holds the state of a bonus-transfer screen as LiveData: the bonus value being entered, its
 * allowed range, country phone masks and one-off messages. The constructor observes the service's
 * bonus LiveData forever. Each update sets the range from 1.0 up to the bonus amount, lowers the
 * current value if it is too high, and posts a Dismiss message when less than 1.0 remains.
 * handleAction takes the view's Action objects: it clamps an entered value into that range, starts
 * a transfer whose callbacks post info messages, or selects a phone mask. onCleared removes the
 * forever observer.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.LiveData;

import java.util.List;
import kotlin.Unit;
import kotlin.Pair;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.ClosedRange;
import kotlin.ranges.RangesKt;

public final class BonusTransferViewModel extends ViewModel {

	public final BonusesService bonusesService;
	public final ResourcesManager resourcesManager;
	public final PhoneMasksInteractor phoneMasksInteractor;
	public final LiveData<Boolean> transferAvailable;

	/**
	 * Written by the bonus observer and both transfer callbacks; message exposes this same object
	 * as read-only LiveData.
	 */
	public final SingleLiveEvent<Message2> messageChannel;

	public final LiveData<Message2> message;
	public final LiveData<Double> bonusValue;
	/**
	 * Stays null until the first non-null Bonus arrives; until then handleAction clamps every
	 * entered value to 1.0.
	 */
	public ClosedFloatingPointRange<Double> bonusRange;
	public final LiveData<List<Country>> phoneMaskList;
	public final LiveData<Country> selectedPhoneMask;

	public final Observer<Bonus> bonusObserver;

	/**
	 * Starts at 1.0; bonusValue exposes this same object, so writes here reach its observers.
	 */
	public final MutableLiveData<Double> bonusValueLive;
	/**
	 * Holds the pair (1.0, bonus amount), posted on each bonus update; it has no value before the
	 * first update.
	 */
	public final MutableLiveData<Pair<Double, Double>> bonusRangeValue;

	public BonusTransferViewModel(BonusesService bonusesService,
								   ResourcesManager resourcesManager,
								   PhoneMasksInteractor phoneMasksInteractor) {
		// Each null argument makes Intrinsics.checkNotNullParameter throw a NullPointerException
		// that names the parameter.
		if (bonusesService == null) {
			Intrinsics.checkNotNullParameter(bonusesService, "bonusesService");
			throw null;
		}
		if (resourcesManager == null) {
			Intrinsics.checkNotNullParameter(resourcesManager, "resourcesManager");
			throw null;
		}
		if (phoneMasksInteractor == null) {
			Intrinsics.checkNotNullParameter(phoneMasksInteractor, "phoneMasksInteractor");
			throw null;
		}
		this.bonusesService = bonusesService;
		this.resourcesManager = resourcesManager;
		this.phoneMasksInteractor = phoneMasksInteractor;
		this.transferAvailable = this.bonusesService.isTransferAvailable();
		this.messageChannel = new SingleLiveEvent<Message2>();
		CoroutineUtils.registerLiveData(messageChannel);
		this.message = messageChannel;
		this.bonusValueLive = new MutableLiveData<Double>(1.0);
		CoroutineUtils.registerLiveData(bonusValueLive);
		this.bonusValue = bonusValueLive;
		this.phoneMaskList = this.phoneMasksInteractor.getCountryMasks();
		this.selectedPhoneMask = this.phoneMasksInteractor.getSelectedCountry();
		this.bonusRangeValue = new MutableLiveData<>();

		this.bonusObserver = new Observer<Bonus>() {
			@Override public void onChanged(final Bonus bonus) {
				if (bonus != null) {
					final double maxBonus = bonus.amount;
					// postValue delivers later on the main thread, while bonusRange is set at
					// once, so handleAction can use the new range before observers of
					// bonusRangeValue see it.
					bonusRangeValue.postValue(new Pair<Double,Double>(1.0, maxBonus));
					// An amount below 1.0 gives an empty range, for example 1.0..0.5, so contains
					// then fails for every entered value.
					bonusRange = RangesKt.rangeTo(1.0, maxBonus);

					// the current value is clamped down to the available bonuses
					Double currentValue = bonusValueLive.getValue();
					// A null current value counts as 0.0. Example: a value of 50 with a new amount
					// of 30 posts 30, while a value of 10 with an amount of 30 is left alone.
					if (bonus.amount < (currentValue == null ? 0.0 : currentValue))
						bonusValueLive.postValue(bonus.amount);

					// 1.0 is the lowest value the range allows, so a smaller amount posts a
					// Dismiss message with the depleted text.
					if (bonus.amount < 1.0)
						messageChannel.postValue(new Message2.Dismiss(resourcesManager.getString(telsanix.liner.R.string.bonus_transfer_bonuses_depleted)));
				}
			}
		};
		// observeForever has no lifecycle owner, so this observer stays registered until onCleared
		// removes it.
		this.bonusesService.getBonus().observeForever(bonusObserver);
		this.phoneMasksInteractor.load();
	}

	public final void handleAction(BonusTransferViewModel.Action action) {
		if (action instanceof Action.SendClick) {
			BonusesService service = this.bonusesService;
			Action.SendClick sendClick = (Action.SendClick) action;
			// Called by the service with no argument; it posts the success text as an InfoMessage.
			// Arity 0 passed to Lambda matches Function0.
			final class TransferSuccessCallback extends Lambda implements Function0 {
				@Override
				public Object invoke() {
					messageChannel.postValue(new Message2.InfoMessage(resourcesManager.getString(telsanix.liner.R.string.bonus_transfer_success)));
					return Unit.INSTANCE;
				}

				public TransferSuccessCallback() {
					super(0);
				}
			}
			// Receives an ErrorResult. A null message becomes an empty string in the formatted
			// error text, and a null argument makes checkNotNullParameter throw.
			final class TransferErrorCallback extends Lambda implements Function1 {
				@Override
				public Object invoke(Object p1) {
					ErrorResult error = (ErrorResult) p1;
					if (error == null) {
						Intrinsics.checkNotNullParameter(error, "it");
						throw null;
					}
					String errorMessage = error.message;
					String text = resourcesManager.getString(telsanix.liner.R.string.bonus_transfer_error,
							new Object[]{errorMessage == null ? "" : errorMessage});
					messageChannel.postValue(new Message2.InfoMessage(text));
					return Unit.INSTANCE;
				}

				public TransferErrorCallback() {
					super(1);
				}
			}
			// Value and phone go to the service exactly as the action holds them; no range check
			// happens on this path.
			service.transferBonuses(sendClick.bonusValue, sendClick.phone,
					// success callback
					new TransferSuccessCallback(),
					// error callback
					new TransferErrorCallback()
			);

		} else if (action instanceof Action.CurrentBonusValue) {
			// Clamps into bonusRange. With the range 1.0..30.0, 12 stays 12, 45 becomes 30 and 0.5
			// becomes 1.0. With no range, upperBound is 1.0, so every value becomes 1.0. NaN fails
			// both contains and the greater-than test, so it becomes 1.0.
			double enteredValue = ((Action.CurrentBonusValue)action).bonusValue;
			ClosedRange<Double> r = this.bonusRange;
			Double upper = r != null ? r.getEndInclusive() : null;
			double upperBound = upper != null ? upper : 1.0;
			boolean exceedsBounds = enteredValue > upperBound;
			this.bonusValueLive.postValue(
					(this.bonusRange != null
							&&  this.bonusRange.contains(enteredValue)) ?
							enteredValue :// inside range

							(exceedsBounds?
									upperBound :// upper
									1.0)); // lower

		} else if (action instanceof Action.SelectPhoneMask) {
			// The position goes to the interactor without any bounds check.
			this.phoneMasksInteractor.selectCountry(
					((Action.SelectPhoneMask)action).position);
		}
	}

	/**
	 * Removes the observer added with observeForever; without this the bonus LiveData would keep
	 * calling into a cleared model.
	 */
	@Override public void onCleared() {
		this.bonusesService.getBonus().removeObserver(this.bonusObserver);
	}

	/**
	 * The private constructor limits subclasses to the three nested types below.
	 */
	public static abstract class Action {
		private Action() { }
		public static final class SendClick extends Action {
			public final String phone;
			public final double bonusValue;
			public SendClick(String phone, double bonusValue) {
				super();
				this.phone = phone;
				this.bonusValue = bonusValue;
			}
			/**
			 * Double.compare makes NaN equal to NaN and 0.0 differ from -0.0, which matches the
			 * doubleToLongBits hash; phone is compared null-safely.
			 */
			public boolean equals(Object other) {
				return this != other?(other instanceof Action.SendClick?(Intrinsics.areEqual(this.phone, ((SendClick)other).phone) && Double.compare(this.bonusValue, ((SendClick)other).bonusValue) == 0? true:false):false):true;
			}

			public int hashCode() {
				String value = this.phone;
				// 31 times the phone's hash (0 for null) plus the double's 64 bits folded into an
				// int.
				int result = (value != null? value.hashCode():0) * 31;
				long bits = Double.doubleToLongBits(this.bonusValue);
				return result + (int)(bits ^ bits >>> 32);
			}

			public String toString() {
				StringBuilder sb = BooleanVisibility.newBuilder("SendClick(enteredPhone=");
				sb.append(this.phone).append(", ");
				sb.append("enteredBonusValue=").append(this.bonusValue).append(")");
				return sb.toString();
			}

		}
		public static final class SelectPhoneMask extends Action {
			public final int position;
			public SelectPhoneMask(int position) { super(); this.position = position; }
			public boolean equals(Object other) {
				return this != other?(other instanceof Action.SelectPhoneMask?(this.position == ((SelectPhoneMask)other).position? true:false):false):true;
			}

			public int hashCode() { return this.position; }

			public String toString() {
				StringBuilder sb = BooleanVisibility.newBuilder("SelectPhoneMask(position=");
				sb.append(this.position);
				sb.append(")");
				return sb.toString();
			}
		}
		public static final class CurrentBonusValue extends Action {
			public final double bonusValue;
			public CurrentBonusValue(double enteredValue) { super(); this.bonusValue = enteredValue; }
			public boolean equals(Object other) {
				return this != other?(other instanceof Action.CurrentBonusValue?(Double.compare(this.bonusValue, ((CurrentBonusValue)other).bonusValue) == 0? true:false):false):true;
			}

			public int hashCode() {
				long bits = Double.doubleToLongBits(this.bonusValue);
				return (int)(bits ^ bits >>> 32);
			}

			public String toString() {
				StringBuilder sb = BooleanVisibility.newBuilder("CurrentBonusValue(enteredValue=");
				sb.append(this.bonusValue).append(")");
				return sb.toString();
			}
		}
	}

	/**
	 * Events posted to messageChannel: Dismiss carries the depleted-bonus text, and InfoMessage
	 * carries the transfer success or error text.
	 */
	public static abstract class Message2 {
		private Message2() { }
		public static final class Dismiss extends Message2 {
			public final String message;
			public Dismiss(String withMessage) { super(); this.message = withMessage; }
			public boolean equals(Object other) {
				return this != other?(other instanceof Dismiss?Intrinsics.areEqual(this.message, ((Dismiss)other).message):false):true;
			}

			public int hashCode() {
				String value = this.message;
				return value != null?value.hashCode():0;
			}

			public String toString() {
				StringBuilder sb = BooleanVisibility.newBuilder("Dismiss(withMessage=");
				sb.append(this.message).append(")");
				return sb.toString();
			}

		}
		public static final class InfoMessage extends Message2 {
			public final String title;
			public InfoMessage(String title) { super(); this.title = title; }
			public boolean equals(Object other) {
				return this != other?(other instanceof InfoMessage?Intrinsics.areEqual(this.title, ((InfoMessage)other).title):false):true;
			}
			public int hashCode() {
				String value = this.title;
				return value != null?value.hashCode():0;
			}
			public String toString() {
				StringBuilder sb = BooleanVisibility.newBuilder("InfoMessage(title=");
				sb.append(this.title).append(")");
				return sb.toString();
			}
		}
	}

	/**
	 * create ignores modelClass. It always builds a new BonusTransferViewModel from the three
	 * stored dependencies and casts it to T unchecked.
	 */
	public static final class ViewModelFactory implements ViewModelProvider.Factory {
		public final BonusesService bonusesService;
		public final ResourcesManager resourcesManager;
		public final PhoneMasksInteractor phoneMasksInteractor;
		@Override
		public <T extends ViewModel> T create(Class<T> modelClass)
		{
			return (T) new BonusTransferViewModel(bonusesService, resourcesManager, phoneMasksInteractor);
		}

		public ViewModelFactory(BonusesService bonusesService, ResourcesManager resourcesManager, PhoneMasksInteractor phoneMasksInteractor) {
			this.bonusesService = bonusesService;
			this.resourcesManager = resourcesManager;
			this.phoneMasksInteractor = phoneMasksInteractor;
		}
	}
}
