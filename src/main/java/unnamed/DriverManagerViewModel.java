/*
 * Drives a driver-management screen: the constructor subscribes to the interactor's driver lists
 * and republishes them as two tabs in mainLiveData, while dispatch turns UI actions into
 * interactor calls or navigation events. The integer mode, set by ModeSelected, decides whether
 * Retry and ItemSelected pass the Confirmed or the Selected action, and whether Refresh posts
 * IdleState or ActiveState. State, summary and loading streams are taken straight from the
 * interactor. The forever-observer added in the constructor is removed in onCleared, so the two
 * must stay paired.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.lifecycle.LiveData;
import kotlin.Unit;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import unnamed.DriverManagerViewModel.DriverManagerAction.*;
import unnamed.DriverManagerViewModel.DriverManagerState.*;

public final class DriverManagerViewModel extends ViewModel {
    /**
     * Only 0 and 1 are assigned by dispatch; it starts at 0, so Retry, ItemSelected and Refresh
     * act as mode 0 until a ModeSelected arrives.
     */
    public int mode;
    public final DriverInteractor interactor;
    public final LiveData<DriverListTab[]> driverListsLiveData;
    public final LiveData<IError> statusLiveData;
    public final LiveData<DiffResult> infoLiveData;
    public final LiveData<Boolean> loadingLiveData;
    public final Observer<DriverLists> interactorObserver;
    public final MutableLiveData<DriverListTab[]> mainLiveData;
    public final SingleLiveEvent<DriverManagerState> navigationEvents;

    public DriverManagerViewModel(DriverInteractor driverInteractor) {
        if (driverInteractor == null) {
            Intrinsics.checkNotNullParameter(driverInteractor, "interactor");
            throw null;
        }
        this.interactor = driverInteractor;
        MutableLiveData<DriverListTab[]> mutableLiveData = new MutableLiveData<>();
        this.mainLiveData = mutableLiveData;
        CommonUtils.initLiveData(this.mainLiveData);
        // Same object as mainLiveData, exposed under the read-only LiveData type.
        this.driverListsLiveData = mutableLiveData;

        // Bound reference to observeInteractorMainLiveData: splits the interactor's lists into two tabs.
        final class ObserveInteractorMainLiveDataReference extends FunctionReference implements Function1 {
            public ObserveInteractorMainLiveDataReference(DriverManagerViewModel viewModel) {
                super(1, viewModel);
            }

            @Override
            public Object invoke(Object o) {
                // postValue may run on any thread and delivers the array to observers later on the
                // main thread; tab index 0 carries favoriteDrivers and index 1 blackDrivers.
                DriverLists lists = (DriverLists) o;
                if (lists == null) {
                    Intrinsics.checkNotNullParameter(lists, "p1");
                    throw null;
                }
                ((DriverManagerViewModel) receiver).mainLiveData.postValue(new DriverListTab[]{new DriverListTab(lists.favoriteDrivers, 0), new DriverListTab(lists.blackDrivers, 1)});
                return Unit.INSTANCE;
            }

            /**
             * getName, getOwner and getSignature only describe the referenced method for Kotlin
             * reflection; invoke does not use them.
             */
            @Override
            public final String getName() {
                return "observeInteractorMainLiveData";
            }

            @Override
            public final KDeclarationContainer getOwner() {
                return Reflection.getOrCreateKotlinClass(DriverManagerViewModel.class);
            }

            @Override
            public final String getSignature() {
                return "observeInteractorMainLiveData(Luptaxi/all/business_logic/authorized_scope/driver_management/DriverLists;)V";
            }
        }
        this.interactorObserver = new FunctionObserver(new ObserveInteractorMainLiveDataReference(this));
        this.statusLiveData = this.interactor.getState();
        this.infoLiveData = this.interactor.getSummary();
        this.loadingLiveData = this.interactor.isLoading();
        this.navigationEvents = new SingleLiveEvent<>();
        // observeForever is bound to no lifecycle, so the interactor's LiveData keeps this
        // observer, and through its receiver this view model, until onCleared removes it.
        this.interactor.getItems().observeForever(this.interactorObserver);
        this.interactor.setVisible(false);
    }

    public static final class DriverManagerViewModelFactory implements ViewModelProvider.Factory {
        public final DriverInteractor interactor;

        public DriverManagerViewModelFactory(DriverInteractor driverInteractor) {
            this.interactor = driverInteractor;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> cls) {
            // isAssignableFrom accepts any supertype as well, so asking for ViewModel.class also
            // yields a DriverManagerViewModel; unrelated classes get IllegalArgumentException.
            if (cls.isAssignableFrom(DriverManagerViewModel.class)) {
                return (T) new DriverManagerViewModel(this.interactor);
            }
            throw new IllegalArgumentException("DriverManagerViewModelFactory can create only DriverManagerViewModel::class");
        }
    }

    /**
     * Action subclasses not tested here fall through and are ignored. Example: with mode 1,
     * ItemSelected(3) calls onAction(3, Selected); with mode 0 it calls onAction(3, Confirmed).
     */
    public final void dispatch(DriverManagerAction driverManagerAction) {
        if (driverManagerAction instanceof ModeSelected) {
            int mode2 = ((ModeSelected) driverManagerAction).mode;
            // Values other than 0 and 1 leave the current mode unchanged, so ModeSelected(2) does
            // nothing.
            if (mode2 == 0) {
                this.mode = 0;
            } else if (mode2 == 1) {
                this.mode = 1;
            }
        } else if (driverManagerAction instanceof Refresh) {
            // Any mode other than 0 posts ActiveState.
            this.navigationEvents.postValue(this.mode == 0 ? IdleState.INSTANCE : ActiveState.INSTANCE);
        } else if (driverManagerAction instanceof Retry) {
            // A mode outside 0 and 1 makes Retry do nothing; ItemSelected below behaves the same
            // way.
            int i = this.mode;
            if (i == 0) {
                this.interactor.onDismiss(DriverInteractor.Action.Confirmed.INSTANCE);
            } else if (i == 1) {
                this.interactor.onDismiss(DriverInteractor.Action.Selected.INSTANCE);
            }
        } else if (driverManagerAction instanceof RejectCall) {
            // Rejecting passes Selected with the caller's reason, while CallSignAction passes
            // Confirmed with an empty reason.
            this.interactor.onSelect(((RejectCall) driverManagerAction).callSign, DriverInteractor.Action.Selected.INSTANCE, ((RejectCall) driverManagerAction).reason);
        } else if (driverManagerAction instanceof CallSignAction) {
            this.interactor.onSelect(((CallSignAction) driverManagerAction).callSign, DriverInteractor.Action.Confirmed.INSTANCE, "");
        } else if (driverManagerAction instanceof ItemSelected) {
            int i2 = this.mode;
            if (i2 == 0) {
                this.interactor.onAction(((ItemSelected) driverManagerAction).position, DriverInteractor.Action.Confirmed.INSTANCE);
            } else {
                if (i2 == 1) {
                    this.interactor.onAction(((ItemSelected) driverManagerAction).position, DriverInteractor.Action.Selected.INSTANCE);
                }
            }
        }
    }

    @Override
    public void onCleared() {
        // Must remove the very observer instance registered in the constructor; a new instance
        // would not match and the old one would stay attached.
        this.interactor.getItems().removeObserver(this.interactorObserver);
    }

    /**
     * Every subclass passes null as the marker, and this constructor ignores it.
     */
    public static abstract class DriverManagerAction {
        public DriverManagerAction(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public static final class ItemSelected extends DriverManagerAction {
            public final int position;

            public ItemSelected(int i) {
                super(null);
                this.position = i;
            }
        }

        public static final class ModeSelected extends DriverManagerAction {
            public final int mode;

            public ModeSelected(int i) {
                super(null);
                this.mode = i;
            }
        }

        public static final class Refresh extends DriverManagerAction {
            /**
             * instance and INSTANCE are one shared object, but the constructor is public, so
             * dispatch matches actions by type with instanceof rather than by identity.
             */
            public static final Refresh instance = new Refresh();
            public static final Refresh INSTANCE = instance;

            public Refresh() {
                super(null);
            }
        }

        public static final class Retry extends DriverManagerAction {
            public static final Retry instance = new Retry();
            public static final Retry INSTANCE = instance;

            public Retry() {
                super(null);
            }
        }

        public static final class CallSignAction extends DriverManagerAction implements Parcelable {
            /**
             * Rebuilds the action from a single string; newArray only creates a typed array of the
             * requested size.
             */
            public static final Creator CREATOR = new CallSignCreator();
            public final String callSign;

            public static final class CallSignCreator implements Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    if (parcel != null) {
                        // readString can return null, in which case the constructor's null guard
                        // throws.
                        return new CallSignAction(parcel.readString());
                    }
                    Intrinsics.checkNotNullParameter(parcel, "in");
                    throw null;
                }

                @Override
                public final Object[] newArray(int i) {
                    return new CallSignAction[i];
                }
            }

            public CallSignAction(String str) {
                super(null);
                if (str != null) {
                    this.callSign = str;
                } else {
                    Intrinsics.checkNotNullParameter(str, "callSign");
                    throw null;
                }
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                if (parcel != null) {
                    parcel.writeString(this.callSign);
                } else {
                    Intrinsics.checkNotNullParameter(parcel, "parcel");
                    throw null;
                }
            }
        }

        public static final class RejectCall extends DriverManagerAction implements Parcelable {
            public static final Creator CREATOR = new RejectCallCreator();
            public final String callSign;
            public final String reason;

            public static final class RejectCallCreator implements Creator {
                @Override
                public final Object createFromParcel(Parcel parcel) {
                    if (parcel != null) {
                        return new RejectCall(parcel.readString(), parcel.readString());
                    }
                    Intrinsics.checkNotNullParameter(parcel, "in");
                    throw null;
                }

                @Override
                public final Object[] newArray(int i) {
                    return new RejectCall[i];
                }
            }

            /**
             * Both strings are required; callSign is checked first, so when both are null the
             * failure names callSign.
             */
            public RejectCall(String str, String str2) {
                super(null);
                if (str == null) {
                    Intrinsics.checkNotNullParameter(str, "callSign");
                    throw null;
                } else if (str2 != null) {
                    this.callSign = str;
                    this.reason = str2;
                } else {
                    Intrinsics.checkNotNullParameter(str2, "reason");
                    throw null;
                }
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                if (parcel != null) {
                    // Writes callSign, then reason; RejectCallCreator reads them back in the same
                    // order, so the two methods must change together.
                    parcel.writeString(this.callSign);
                    parcel.writeString(this.reason);
                    return;
                }
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                throw null;
            }
        }
    }

    public static abstract class DriverManagerState {
        public DriverManagerState() {
        }

        public DriverManagerState(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Posted by Refresh when mode is not 0, while IdleState is posted when mode is 0.
         */
        public static final class ActiveState extends DriverManagerState {
            public static final ActiveState INSTANCE = new ActiveState();

            public ActiveState() {
                super(null);
            }
        }

        public static final class IdleState extends DriverManagerState {
            public static final IdleState INSTANCE = new IdleState();

            public IdleState() {
                super(null);
            }
        }
    }
}
