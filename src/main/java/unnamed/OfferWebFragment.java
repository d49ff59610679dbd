/*
 * Shows an offer text as HTML in a WebView under a toolbar that goes back. onViewCreated builds an
 * OfertService from the app component, hides the content container and, after 250 ms, launches
 * startOfert in the fragment's main-thread coroutine scope. The static helpers take the fragment
 * as an argument. They toggle the progress bar, add a WebView or an error text to the container
 * and reveal it, or show a snackbar whose action retries the load. Views are looked up through
 * findViewCached. onDestroyView clears that cache and cancels the scope's running coroutines.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.snackbar.Snackbar;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import telsanix.all.TelsaNixApplication;
import telsanix.liner.R;

public final class OfferWebFragment extends Fragment {

    public OfertService presenter;
    /**
     * Maps view ids to views found under getView(); cleared on view destruction so a recreated
     * view never gets stale children.
     */
    public SparseArray viewCache;
    public final CoroutineScope scope;

    /**
     * Returns null while there is no root view; an id that isn't found is stored as null and
     * looked up again on the next call.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new SparseArray();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) {
            viewCache.clear();
        }
        // Cancels running loads tied to the destroyed view; the scope stays usable for a new view.
        JobKt.cancelChildren(scope.getCoroutineContext(), null);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppComponent component = (AppComponent) TelsaNixApplication.getDelegate().component;
        AppModule netwModule = component.module;
        ServiceLocator generator = component.serviceLocatorProvider.get();
        ServiceInfoProvider router = component.getServiceInfoProvider();
        if (netwModule == null) {
            // Throwing null raises a NullPointerException when the component has no module, before
            // any service is built.
            throw null;
        }
        OfertService service = new FetchOfertTextService(generator, router);
        CommonUtils.checkNotNull(service, "Cannot return null from a non-@Nullable @Provides method");
        presenter = service;
        // Makes the root consume taps so they do not reach whatever lies beneath this fragment.
        view.setOnClickListener(NoOpClickListener.INSTANCE);
        ((Toolbar) this.findViewCached(ViewIds.ofert_toolbar)).setNavigationOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        FragmentActivity activity = getActivity();
                        if (activity != null) {
                            FragmentManager fragmentManager = activity.getSupportFragmentManager();
                            if (fragmentManager != null) {
                                // The toolbar's back arrow pops this fragment off the activity's
                                // back stack; nothing happens if the fragment is detached.
                                fragmentManager.popBackStack();
                            }
                        }

                    }
                });
        LinearLayout container = (LinearLayout) this.findViewCached(ViewIds.web_view_ofert_container);
        CommonUtils.hide(container);
        // Start loading the offer text shortly after the view is created.
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                // The view may have been destroyed during the delay, and the loader then needs
                // views that no longer exist.
                if (getView() != null) {
                    CommonUtils.launch(scope, null, null, (s, c) -> StartOfertContinuationKt.startOfert(OfferWebFragment.this, c), 3, null);
                }
            }
        }, 250L);
    }

    /**
     * Each fragment instance gets its own scope on Dispatchers.Main.
     */
    public OfferWebFragment() {
        // The layout id given to super is inflated by Fragment's default onCreateView.
        super(R.layout.fragment_web_view_ofert);
        this.scope = CommonUtils.createScope(Dispatchers.getMain());
    }

    public static final void setProgressVisible(OfferWebFragment fragment, boolean visible) {
        ProgressBar progressBar = (ProgressBar) fragment.findViewCached(ViewIds.ofert_progress);
        CommonUtils.setVisible(progressBar, visible);
    }

    public static final void showHtml(OfferWebFragment fragment, String html) {
        // Does nothing when the fragment is no longer attached to an activity.
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            try {
                WebView webView = new WebView(activity);
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height fitted to
                // the content.
                webView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                ((LinearLayout) fragment.findViewCached(ViewIds.web_view_ofert_container)).addView(webView);
                webView.setWebViewClient(new OfferWebViewClient());
                WebSettings settings = webView.getSettings();
                settings.setDefaultTextEncodingName("utf-8");
                webView.loadData(html, "text/html; charset=utf-8", null);
            } catch (Exception e) {
                // Fall back to an error message when the WebView cannot be created.
                TextView errorView = new TextView(new ContextThemeWrapper(activity, R.style.TextViewStyle));
                errorView.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
                // 17 is Gravity.CENTER.
                errorView.setGravity(17);
                // Converts 16 dp to pixels for each side, so the padding looks the same on any
                // screen density.
                errorView.setPadding((int) DimensionUtils.dpToPx(activity, 16), (int) DimensionUtils.dpToPx(activity, 16), (int) DimensionUtils.dpToPx(activity, 16), (int) DimensionUtils.dpToPx(activity, 16));
                errorView.setText(fragment.getString(R.string.error_got_unexpected_error));
                ((LinearLayout) fragment.findViewCached(ViewIds.web_view_ofert_container)).addView(errorView);
            }
            // The container is hidden while the text loads; it is shown with the text or the error.
            CommonUtils.show(fragment.findViewCached(ViewIds.web_view_ofert_container));

        }
    }

    public static final void showNoInternetSnackbar(OfferWebFragment fragment) {
        LinearLayout container = (LinearLayout) fragment.findViewCached(ViewIds.web_view_ofert_container);
        // Nothing is shown when the container cannot be found, for example after the view is gone.
        if (container != null) {
            // -2 is Snackbar.LENGTH_INDEFINITE, so the message stays until the retry action or
            // another dismissal.
            Snackbar snackbar = Snackbar.make(container, R.string.error_could_not_connect_internet, -2);
            CommonUtils.styleSnackbar(snackbar);
            // The retry launches the same startOfert loader in the fragment scope, so the view's
            // destruction cancels it like the first load.
            View.OnClickListener retryListener = v -> CommonUtils.launch(fragment.scope, null, null, (s, c) -> StartOfertContinuationKt.startOfert(fragment, c), 3, null);
            snackbar.setAction(snackbar.getContext().getText(R.string.repeat), retryListener);
            snackbar.show();
        }

    }
}
