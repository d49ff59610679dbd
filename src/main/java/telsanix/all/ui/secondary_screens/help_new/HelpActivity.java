/*
 * Runs the help screen: onCreate builds the HelpViewModel and selects a contact from the "rk" and
 * "oik" intent extras, defaulting each to -1. It then observes three view model streams: error
 * states fill and show an error panel, the loading flag drives a progress bar, and navigation
 * events either finish the activity or replace the fragment in the help container with a
 * back-stack entry. A retry button repeats the selection from the same extras, and each back press
 * is also reported to the view model's interactor. Companion.start builds the launching intent.
 */
package telsanix.all.ui.secondary_screens.help_new;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.button.MaterialButton;

import kotlin.jvm.internal.DefaultConstructorMarker;

import unnamed.AppComponent;
import unnamed.CommonError;
import unnamed.CommonUtils;
import unnamed.ComplainFormFragment;
import unnamed.HelpBackAction;
import unnamed.HelpEvent;
import unnamed.HelpListFragment;
import unnamed.HelpViewModel;
import unnamed.HelpViewModelFactory;
import unnamed.IError;
import unnamed.LayoutUtils;
import unnamed.ResourcesManager;
import unnamed.ViewIds;

import telsanix.all.TelsaNixApplication;
import telsanix.liner.R;

/**
 *
 * App help screen
 */
public final class HelpActivity extends FragmentActivity {

    /**
     * Holds start(), which puts both extras on the intent under the keys onCreate reads.
     */
    public static final Companion Companion = new Companion(null);

    public HelpViewModelFactory helpViewModelFactory;

    public ResourcesManager resourcesManager;

    /**
     * Its state, isLoading and navigationEvents streams are observed in onCreate.
     */
    public HelpViewModel helpViewModel;

    @Override
    public void onBackPressed() {
        // Default back runs first, popping a help fragment or finishing, and only afterwards is a
        // HelpBackAction built with the view model dispatched to its interactor.
        super.onBackPressed();

        helpViewModel.helpInteractor.dispatch(new HelpBackAction(helpViewModel));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_help);

        AppComponent appComponent =
                (AppComponent) TelsaNixApplication.getDelegate().component;

        this.helpViewModelFactory = appComponent.helpViewModelFactoryProvider.get();
        this.resourcesManager = appComponent.resourcesManagerProvider.get();

        this.helpViewModel =
                (HelpViewModel) ViewModelProviders.of(this, helpViewModelFactory).get(HelpViewModel.class);

        Intent intent = getIntent();

        if (intent != null) {
            // A missing extra reads as -1, so a launch without extras selects contact (-1, -1).
            int rk = intent.getIntExtra("rk", -1);
            int oik = intent.getIntExtra("oik", -1);

            this.helpViewModel.selectContact(rk, oik);
        }

        ((MaterialButton) findCachedView(ViewIds.help_error_action)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Retry re-reads the same extras, repeats the selection, then hides the error
                // panel until the next state arrives.
                Intent retryIntent = HelpActivity.this.getIntent();

                if (retryIntent != null) {
                    int rk1 = retryIntent.getIntExtra("rk", -1);
                    int oik1 = retryIntent.getIntExtra("oik", -1);

                    helpViewModel.selectContact(rk1, oik1);
                    CommonUtils.setVisible((LinearLayout) findCachedView(ViewIds.help_error_container), false);
                }

            }
        });
        helpViewModel.state.observe(
                this,
                new Observer() {

                    @Override
                    public void onChanged(Object newState) {
                        // Every state emission shows the error panel; a CommonError gets its
                        // resource message, and any other value, including null, gets the generic
                        // error string.
                        IError it = (IError) newState;
                        CommonUtils.setVisible((LinearLayout) findCachedView(ViewIds.help_error_container), true);
                        if (it instanceof CommonError) {
                            TextView subtitle = (TextView) findCachedView(ViewIds.help_error_subtitle);
                            subtitle.setText(
                                    resourcesManager
                                            .getErrorMessage((CommonError) it));
                        } else {
                            TextView subtitle = (TextView) findCachedView(ViewIds.help_error_subtitle);
                            subtitle.setText(HelpActivity.this.getString(R.string.error_got_unexpected_error));
                        }

                    }
                });

        helpViewModel.isLoading.observe(this, new Observer() {

            @Override
            public void onChanged(Object value) {
                Boolean it = (Boolean) value;
                // The progress bar's visibility follows the loading flag; "it" is passed along as
                // the value's name.
                LayoutUtils.bindVisibility(it, "it", (ProgressBar) findCachedView(ViewIds.help_main_progress));
            }
        });
        helpViewModel.navigationEvents.observe(this, new Observer() {

            @Override
            public void onChanged(Object newEvent) {
                HelpEvent it = (HelpEvent) newEvent;
                // Null events are ignored; FINISH closes the activity without any fragment
                // transaction.
                if (it != null) {
                    if (it == HelpEvent.FINISH) {
                        finish();
                    } else {

                        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();

                        // The first pair animates a forward replace, the second pair its reversal
                        // when the entry is popped.
                        tx.setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit, R.animator.fragment_close_enter, R.animator.fragment_close_exit);

                        switch (it) {
                            case LIST:
                                // Replace swaps whatever fragment is in the help container, so
                                // only one help page is attached at a time.
                                tx.replace(R.id.help_container, new HelpListFragment());
                                break;

                            case COMPLAINT:

                                tx.replace(R.id.help_container, new ComplainFormFragment());
                                break;
                            // Any other HelpEvent value throws instead of being ignored.
                            default:
                                String message = "Can not perform requested navigation " + it;
                                throw new IllegalArgumentException(message.toString());
                        }
                        // The unnamed back-stack entry lets the next back press pop this page
                        // before the activity would finish.
                        tx.addToBackStack(null);
                        tx.commit();
                    }
                }
            }
        });
    }


    /**
     * Same lazy id-to-view cache as the entry screen; a null lookup is retried on the next call
     * because get returns null.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new SparseArray();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);

        }
        return view;

    }
    public SparseArray viewCache;


    public static final class Companion {
        /**
         * For example, start(activity, 5, 7) leads onCreate to call selectContact(5, 7).
         */
        public final void start(Activity activity, int rk, int oik) {
            Intent intent = new Intent(activity, HelpActivity.class);
            intent.putExtra("oik", oik);
            intent.putExtra("rk", rk);
            activity.startActivity(intent);
        }

        /**
         * The marker argument is unused; the single Companion instance is built with null.
         */
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
