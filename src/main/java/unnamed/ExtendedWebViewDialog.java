/*
 * Full-screen dialog fragment that shows a web page under a title and a close button. newInstance
 * puts the url and title key in the arguments bundle and keeps the dismiss callback in a field.
 * onCreateView inflates the layout, and onViewCreated then adds a WebView to the parent layout, or
 * a padded TextView if that step throws, sets the title and loads the url. Views are found through
 * findCachedView, which stores them by id until onDestroyView clears the store.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import telsanix.liner.R;

public final class ExtendedWebViewDialog extends DialogFragment {
    /**
     * Held only in this field, not in the arguments bundle; onDismiss invokes it when non-null,
     * before the superclass handles the dismissal.
     */
    public Function0<Unit> onDismissCallback;
    /**
     * Maps view ids to views found under the fragment's root view; created lazily by
     * findCachedView and emptied in onDestroyView.
     */
    public SparseArray viewCache;

    public static final ExtendedWebViewDialog newInstance(final String url, final String tkey,
                                                          final Function0<Unit>
                                                                  onDismissCallback) {
        // A null url is rejected by the Kotlin null-parameter check, which throws before any
        // dialog is built; tkey and the callback may be null.
        if (url == null) {
            Intrinsics.checkNotNullParameter(url, "url");
            throw null;
        }
        final ExtendedWebViewDialog dialog = new ExtendedWebViewDialog();
        Bundle b = new Bundle();
        b.putString("url", url);
        b.putString("tkey", tkey);
        dialog.setArguments(b);
        dialog.onDismissCallback = onDismissCallback;
        return dialog;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        // If the WebView constructor throws, this stays null and every settings and loading step
        // below is skipped; if only addView throws, the WebView is still configured but is not in
        // the layout.
        WebView webView = null;
        try {
            webView = new WebView(getActivity());
            ((LinearLayout) findCachedView(ViewIds.add_new_credit_card_parent)).
                    addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
        } catch (Exception e) {
            // Fallback for a WebView that cannot be created or added: a themed TextView with no
            // text and 16dp padding on each side takes its place.
            TextView tv = new TextView(new ContextThemeWrapper(getActivity(), R.style.TextViewStyle));
            final FragmentActivity activity = getActivity();
            // getActivity() is read again before each dpToPx call, and a null activity throws a
            // NullPointerException.
            if (activity == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
            int padding = (int) ViewUtilsKt.dpToPx(activity, 16);
            FragmentActivity activity2 = getActivity();
            if (activity2 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(activity2, "activity!!");
            int paddingTop = (int) ViewUtilsKt.dpToPx(activity2, 16);
            FragmentActivity activity3 = getActivity();
            if (activity3 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(activity3, "activity!!");
            int paddingRight = (int) ViewUtilsKt.dpToPx(activity3, 16);
            FragmentActivity activity4 = getActivity();
            if (activity4 == null) {
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.checkExpressionValueIsNotNull(activity4, "activity!!");
            int paddingBottom = (int) ViewUtilsKt.dpToPx(activity4, 16);
            tv.setPadding(padding, paddingTop, paddingRight, paddingBottom);
            ((LinearLayout) findCachedView(ViewIds.add_new_credit_card_parent)).
                    addView(tv,
                            new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Without arguments the close listener, the title and the page load are all skipped.
        Bundle arguments = getArguments();
        if (arguments != null) {
            Intrinsics.checkExpressionValueIsNotNull(arguments, "arguments ?: return");
            ((FloatingActionButton) findCachedView(ViewIds.add_credit_card_close)).
                    setOnClickListener(new View.OnClickListener() {
                        @Override
                        public final void onClick(View view) {
                            ExtendedWebViewDialog.this.dismiss();
                        }
                    });
            TextView textView = (TextView) findCachedView(ViewIds.extended_web_view_title);
            Intrinsics.checkExpressionValueIsNotNull(textView, "extended_web_view_title");
            // The tkey argument is shown directly as the title text.
            textView.setText(arguments.getString("tkey"));
            WebSettings wSett = null;
            if (webView != null) {
                wSett = webView.getSettings();
            }
            if (wSett != null) {
                // JavaScript is enabled before loadUrl, while DOM storage, viewport and zoom
                // settings are applied after the load call is issued.
                wSett.setJavaScriptEnabled(true);
            }
            if (webView != null) {
                // A plain WebViewClient keeps link navigation inside this WebView instead of
                // handing it to another app.
                webView.setWebViewClient(new WebViewClient());
            }
            if (webView != null) {
                webView.loadUrl(arguments.getString("url"));
            }
            if (wSett != null) {
                wSett.setDomStorageEnabled(true);
            }
            if (wSett != null) {
                wSett.setLoadWithOverviewMode(true);
            }
            if (wSett != null) {
                wSett.setUseWideViewPort(true);
            }
            if (wSett != null) {
                // Pinch zoom works while the on-screen zoom buttons stay hidden.
                wSett.setBuiltInZoomControls(true);
            }
            if (wSett != null) {
                wSett.setDisplayZoomControls(false);
            }
            if (wSett != null) {
                wSett.setSupportZoom(true);
            }
            if (wSett != null) {
                wSett.setDefaultTextEncodingName("utf-8");
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the enter and exit animation style on the dialog window; skipped when there is no
        // dialog or window.
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                final WindowManager.LayoutParams attributes = window.getAttributes();
                if (attributes != null) {
                    attributes.windowAnimations = R.style.DialogFragmentAnim;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }
        // Inflated without attaching to the container, because DialogFragment places the view in
        // its dialog.
        return inflater.inflate(R.layout.fragment_extended_web_view, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // Runs on every start, so the window is set to full width and height each time the
                // dialog becomes visible.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dialog style and theme
        setStyle(1, R.style.FullScreenDialogStyle);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null) {
            // Back key presses dismiss the dialog and are reported as handled; the key action is
            // not checked, so both the down and up events call dismiss, and other keys return
            // false so default handling continues.
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    boolean stop = false;
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismiss();
                        stop = true;
                    }
                    return stop;
                }
            });
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dialog == null) {
            Intrinsics.checkNotNullParameter(dialog, "dialog");
            throw null;
        }
        // The callback's Unit result is not used.
        if (onDismissCallback != null) {
            Unit unit = onDismissCallback.invoke();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the references to the destroyed view hierarchy, so views of a recreated hierarchy
        // are looked up again.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns the view for the id from the cache, or finds it under getView() and caches it;
     * returns null with nothing cached when there is no root view. A lookup that finds nothing
     * stores null, so the next call searches again.
     */
    public View findCachedView(int id) {
        View cachedView;
        if (viewCache == null) {
            viewCache = new SparseArray();
        }
        cachedView = (View) viewCache.get(id);
        if (cachedView == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            cachedView = root.findViewById(id);
            viewCache.put(id, cachedView);
        }
        return cachedView;
    }
}
