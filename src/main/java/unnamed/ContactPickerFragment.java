/*
 * A bottom sheet where the user types or picks a friend's phone number for the current order.
 * onViewCreated sizes the sheet to nearly the full screen height. It then takes the
 * activity-scoped CurrentOrderViewModel, starts loading phone masks and wires the toolbar,
 * choose-contact and accept buttons through ClickListener. It also makes itself the phone widget's
 * delegate and country data source, and it observes the country list and the selected country.
 * Contact picking runs pickContact, then onRequestPermissionsResult, then onActivityResult, using
 * request codes 8 and 12. Every view lookup goes through findCachedView, whose cache is cleared in
 * onDestroyView.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;

import java.util.List;

import telsanix.all.TelsaNixApplication;
import telsanix.all.ui.extra_views.telsanix_enter_phone_widget.TelsaNixEnterPhoneWidget;
import telsanix.liner.R;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import kotlin.collections.EmptyList;

public final class ContactPickerFragment extends YandexLikeBottomSheetDialog implements StateListener, CountryDataSource {
    /**
     * The latest country list from the view model. It stays null until the first emission, and
     * getCountries covers that case.
     */
    public List<Country> countries;

    /**
     * Maps view id to View. It is created on the first lookup and cleared when the view is
     * destroyed.
     */
    public SparseArray viewCache13;
    /**
     * Scoped to the activity, so other fragments of the same activity share this order state.
     */
    public CurrentOrderViewModel orderViewModel;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        childViewResId = R.layout.fragment_order_for_another_person;
        super.onViewCreated(view, savedInstanceState);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = getActivity().getWindowManager();
        // Fills displayMetrics with the default display size, which gives the full height in
        // pixels.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);


        View container = view.findViewById(R.id.yandex_like_bottomsheet_container);
        if (container != null) {
            // Sets the sheet height to the screen height minus 24dp. For example, a 2000px screen
            // where 24dp is 72px gives 1928px.
            CoroutineUtils.setLayoutSize(container, ViewGroup.LayoutParams.MATCH_PARENT, displayMetrics.heightPixels - (int) ViewUtilsKt.dpToPx(getActivity(), 24), null, 4);
        }
        FragmentActivity act = getActivity();
        if (act != null) {
            FragmentActivity it = getActivity();
            if (it != null) {
                // The ViewModelProvider is keyed on the activity, not the fragment, so the same
                // instance outlives this sheet.
                ViewModel viewModel = ViewModelProviders.of(it).get(CurrentOrderViewModel.class);
                Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProviders.of(it\u2026derViewModel::class.java]");
                this.orderViewModel = (CurrentOrderViewModel) viewModel;
                // Starts the load whose result arrives through the getPhoneMasks observer
                // registered below.
                orderViewModel.getPhoneMasksInteractor().load();
            }

            TelsaNixApplication.getDelegate().getComponent().inject(this);
            ((Toolbar)this.findCachedView(ViewIds.order_for_friend_toolbar)).setNavigationOnClickListener(new ClickListener(0, this));
            ((LinearLayout)this.findCachedView(ViewIds.order_for_friend_choose_contact)).setOnClickListener(new ClickListener(1, this));
            ((TelsaNixEnterPhoneWidget)this.findCachedView(ViewIds.order_for_friend_enter_phone)).setDelegate(this);
            ((TelsaNixEnterPhoneWidget)this.findCachedView(ViewIds.order_for_friend_enter_phone)).setDataSource(this);
            ((MaterialButton)this.findCachedView(ViewIds.order_for_friend_accept)).setOnClickListener(new ClickListener(2, this));
            // Dismissing the sheet hides the soft keyboard of the host activity.
            this.onDismissListener = new HideKeyboardAction(act);
            CurrentOrderViewModel currentOrderViewModel = this.orderViewModel;
            if (currentOrderViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentOrderViewModel");
            }

            // Tied to the view lifecycle, so it stops when the view is destroyed. It stores the
            // list first, because updateCountries makes the widget read it back through
            // getCountries.
            currentOrderViewModel.getPhoneMasks().observe(this.getViewLifecycleOwner(), new Observer() {
                @Override
                public final void onChanged(Object value) {
                    List countries = (List)value;
                    ContactPickerFragment.this.countries = countries;
                    ((TelsaNixEnterPhoneWidget)ContactPickerFragment.this.findCachedView(ViewIds.order_for_friend_enter_phone)).updateCountries();
                }
            });
            currentOrderViewModel = this.orderViewModel;
            if (currentOrderViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentOrderViewModel");
            }

            // Tied to the fragment lifecycle rather than the view lifecycle. A null country is
            // ignored, which leaves the widget's current choice in place.
            currentOrderViewModel.getPhoneMaskLive().observe(this, new Observer() {
                @Override
                public final void onChanged(Object value) {
                    Country country = (Country)value;
                    if (country != null) {
                        ((TelsaNixEnterPhoneWidget)ContactPickerFragment.this.findCachedView(ViewIds.order_for_friend_enter_phone)).selectCountry(country);
                    }

                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        if (activity != null) {
            // Code 12 comes from the pick intent. The result code is not checked, so any result
            // that carries data is read.
            if (requestCode == 12 && data != null) {
                ContentResolver contentResolver = activity.getContentResolver();
                Cursor contactCursor = null;
                Uri contactUri = data.getData();
                if (contactUri != null) {
                    // Queries the picked contact's own row, which is needed only for its _id.
                    contactCursor = contentResolver.query(contactUri, null, null, null, null);
                }
                String phoneNumber = "";
                // With no contact row, phoneNumber stays empty and the widget is set to the empty
                // string.
                if (contactCursor != null && contactCursor.moveToFirst()) {
                    try {
                        // The contact's _id is the key for its rows in the phone data table.
                        String contactId = contactCursor.getString(contactCursor.getColumnIndex("_id"));
                        // looks up the phone number rows of the picked contact
                        Cursor phoneCursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                "contact_id = ?", new String[]{contactId}, null);
                        if (phoneCursor != null) {
                            try {
                                if (phoneCursor.moveToFirst()) {
                                    // The data1 column holds the number. Only the first phone row
                                    // is used, even when the contact has several.
                                    String number = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
                                    Intrinsics.checkNotNullExpressionValue(number, "cp.getString(cp.getColum\u2026nDataKinds.Phone.NUMBER))");
                                    phoneNumber = number;
                                }
                            } finally {
                                phoneCursor.close();
                            }
                        }
                    } catch (Exception e) {
                    } finally {
                        // The contact cursor is closed on every path once moveToFirst has
                        // succeeded.
                        contactCursor.close();
                    }
                }
                ((TelsaNixEnterPhoneWidget) findCachedView(ViewIds.order_for_friend_enter_phone)).setPhoneNumber(phoneNumber);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 8 is the contacts permission request from pickContact. Only the first result is
        // checked, and 0 is PackageManager.PERMISSION_GRANTED. On a grant, the same pick intent is
        // launched.
        if (requestCode == 8 && grantResults.length > 0 && grantResults[0] == 0) {
            startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI), 12);
        }
    }

    @Override
    public void onHeightChanged(int newHeight) {
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // Keeps the accept button above the changed height. The bottom margin is heightDp +
            // 16; for example, 300px at density 2 gives 150dp and a bottom margin of 166.
            float heightDp = ViewUtilsKt.pxToDp(activity, newHeight);
            MaterialButton acceptButton = (MaterialButton)this.findCachedView(ViewIds.order_for_friend_accept);
            Intrinsics.checkNotNullExpressionValue(acceptButton, "order_for_friend_accept");
            CoroutineUtils.setViewMargins(acceptButton, 16, 0, 16, (int)(heightDp + (float)16), true, 2);
        }
    }

    @Override
    public void onStateChanged(boolean expanded) {

    }

    @Override
    public void clearViews() {
        // The cache is null when no lookup has happened yet.
        if (this.viewCache13 != null) {
            this.viewCache13.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the cache after teardown so a later view never gets views from the destroyed
        // hierarchy.
        this.clearViews();
    }

    @Override
    public View findCachedView(int viewId) {
        if (this.viewCache13 == null) {
            this.viewCache13 = new SparseArray();
        }

        View view = (View)this.viewCache13.get(viewId);
        if (view == null) {
            View root = this.getView();
            // With no view yet, or after it is destroyed, this returns null and caches nothing.
            if (root == null) {
                return null;
            }

            view = root.findViewById(viewId);
            // When the id is not found, null is stored, so the id is searched again on the next
            // call.
            this.viewCache13.put(viewId, view);
        }

        return view;
    }

    @Override
    public List<Country> getCountries() {
        List<Country> countries = this.countries;
        // Before the first mask list arrives, the widget sees the shared empty list.
        return countries != null ? countries : (List)EmptyList.INSTANCE;
    }

    @Override
    public void onProgressChanged(int newProgress) {
        CurrentOrderViewModel currentOrderViewModel = this.orderViewModel;
        if (currentOrderViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentOrderViewModel");
        }

        // Passes the widget's progress value unchanged to the interactor as the country selection.
        currentOrderViewModel.getPhoneMasksInteractor().selectCountry(newProgress);
    }

    // request code 8 asks for the contacts permission, 12 picks a contact
    public static final void pickContact(ContactPickerFragment fragment) {
        // Without a context, the click does nothing.
        Context context = fragment.getContext();
        if (context != null) {
            // Without READ_CONTACTS, it asks for the permission first, and
            // onRequestPermissionsResult launches the picker after a grant.
            if (!CoroutineUtils.isPermissionGranted(fragment, PermissionType.ReadContacts)) {
                fragment.requestPermissions(new String[]{"android.permission.READ_CONTACTS"}, 8);
            } else {
                Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
                fragment.startActivityForResult(intent, 12);
            }
        }
    }

}
