/*
 * Shows a complaint form whose title and problem description come from an activity-scoped
 * HelpViewModel, and sends the complaint by email through whatever app handles a mailto intent.
 * onCreateView gets the view model and inflates the layout. onViewCreated then fetches the
 * preference manager and observes the model's title and selected item, and each selected item
 * wires up the send button. sendComplaintEmail chooses the recipients from the problem, builds a
 * subject from stored account details and the toolbar title, and starts the mail app with request
 * code 120. onActivityResult finishes the activity when that request returns, and when no mail app
 * exists a dialog is shown instead.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.NoWhenBranchMatchedException;

import telsanix.all.TelsaNixApplication;
import telsanix.liner.R;
import kotlin.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import kotlin.text.StringsKt;

public final class ComplainFormFragment extends Fragment {

    /**
     * Created on first use by findCachedView and maps view ids to the views found. It is emptied
     * in onDestroyView so that views from a destroyed hierarchy are never handed out again.
     */
    public SparseArray _$_findViewCache;
    /**
     * Assigned in onViewCreated from the application component. sendComplaintEmail reads it for
     * every recipient choice and for the subject, and throws if it was never assigned.
     */
    public SharedPrefManager prefManager;
    /**
     * Assigned in onCreateView only when the fragment has an activity. If it is still null,
     * onViewCreated throws before any observer is registered.
     */
    public HelpViewModel viewModel;

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Request 120 is the code sendComplaintEmail starts the mail app with, so returning from
        // that app finishes the host activity whatever the result code. Other request codes are
        // ignored.
        if (requestCode == 120) {
            final Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            // ViewModelProviders.of(activity) scopes the model to the host activity, so every
            // caller using the same activity gets this same instance and the values it publishes.
            final ViewModel a = ViewModelProviders.of(activity).get(HelpViewModel.class);
            Intrinsics.checkExpressionValueIsNotNull(a, "ViewModelProviders.of(it\u2026elpViewModel::class.java]");
            HelpViewModel o = (HelpViewModel) a;
            viewModel = o;
        }
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        final View inflate = inflater.inflate(R.layout.order_complain_form, container, false);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        final SparseArray cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    // Looks a view up once and keeps it until the view is destroyed
    public View findCachedView(final int value) {
        SparseArray cache;
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new SparseArray();
        }
        cache = this._$_findViewCache;
        View view;
        // A null result from findViewById is stored too. Because get then returns null for that
        // id, the lookup simply repeats on the next call.
        if ((view = (View) cache.get(value)) == null) {
            final View view2 = this.getView();
            // Before the view exists or after it is gone there is nothing to search, so null is
            // returned and nothing is cached.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(value);
            cache.put(value, view);
        }
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        // Must happen before the send button can be used, because sendComplaintEmail dereferences
        // prefManager without a fallback.
        prefManager = ((AppComponent) TelsaNixApplication.getDelegate().component).prefManagerProvider.get();
        ((Toolbar) findCachedView(ViewIds.order_complain_form_toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The toolbar's navigation icon behaves like the system back key, and does nothing
                // once the fragment is detached.
                ComponentActivity activity = ComplainFormFragment.this.getActivity();
                if (activity != null) {
                    activity.onBackPressed();
                }
            }
        });
        // viewModel is null here only when onCreateView found no activity. In that case it throws
        // now rather than when a value arrives.
        final HelpViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Observers are tied to the view's lifecycle owner, so they stop with the view and a
        // recreated view does not stack duplicate observers. The title set here is read back from
        // the toolbar by sendComplaintEmail for the subject.
        viewModel.title.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(final Object value) {
                final String s = (String) value;
                final Toolbar toolbar = (Toolbar) findCachedView(ViewIds.order_complain_form_toolbar);
                Intrinsics.checkExpressionValueIsNotNull(toolbar, "order_complain_form_toolbar");
                toolbar.setTitle((CharSequence) s);
            }
        });
        final HelpViewModel viewModel2 = this.viewModel;
        if (viewModel2 != null) {
            viewModel2.selectedItem.observe(getViewLifecycleOwner(), new Observer() {
                @Override
                public void onChanged(final Object value) {
                    final Pair pair = (Pair) value;
                    // A null pair leaves the description and the send button unchanged.
                    if (pair != null) {
                        final int intValue = ((Number) pair.getFirst()).intValue();
                        final Problem problem = (Problem) pair.getSecond();
                        // Example of the replacement below: a description of a, backslash, n, b,
                        // backslash, c is shown as a, then a blank line, then bc.
                        final TextView textView = (TextView) findCachedView(ViewIds.descript_of_problem);
                        Intrinsics.checkExpressionValueIsNotNull(textView, "descript_of_problem");
                        // Escaped line breaks become blank lines, remaining backslashes are dropped
                        textView.setText(StringsKt.replace(StringsKt.replace(problem.description, "\\n", "\n\n", false), "\\", "", false));
                        final MaterialButton materialButton = (MaterialButton) findCachedView(ViewIds.send_form);
                        // Each selection replaces the button's previous listener, so the button
                        // always works with the latest pair's int and Problem.
                        materialButton.setOnClickListener(new SendFormClickListener(intValue, problem, ComplainFormFragment.this));
                    }
                }
            });
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    /**
     * Builds and launches the email for one problem. When n is -1 the subject comes from
     * sending_message_string; any other n is formatted into order_problem_format_email. A null
     * fragment throws NullPointerException, and a null problem fails as soon as its recipient is
     * read.
     */
    public static final void sendComplaintEmail(final ComplainFormFragment complainFormFragment, final int n, final Problem problem) {
        if (complainFormFragment == null) {
            throw null;
        }
        // str holds the readable recipient text shown in the no-mail-app dialog, while the mailto
        // URI carries the actual addresses.
        String str;
        Intent intent;
        Uri parse;
        // Picks the recipients: the service, the support team, or both
        switch (problem.recipient.ordinal()) {
            // Ordinal 0: only the service address stored in preferences.
            case 0: {
                final SharedPrefManager prefManager = complainFormFragment.prefManager;
                if (prefManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefManager");
                    throw null;
                }
                str = prefManager.getServiceEmail();
                final StringBuilder q = LayoutUtils.startBuilder("mailto:");
                final SharedPrefManager prefManager2 = complainFormFragment.prefManager;
                if (prefManager2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefManager");
                    throw null;
                }
                parse = Uri.parse(q.append(prefManager2.getServiceEmail()).toString());
                intent = new Intent("android.intent.action.SENDTO", parse);
                break;
            }
            // Ordinal 1: only the support address from string resources.
            case 1: {
                str = complainFormFragment.getString(R.string.telsanix_support_email);
                Intrinsics.checkExpressionValueIsNotNull((Object) str, "getString(R.string.telsanix_support_email)");
                parse = Uri.parse(LayoutUtils.startBuilder("mailto:").append(complainFormFragment.getString(R.string.telsanix_support_email)).toString());
                intent = new Intent("android.intent.action.SENDTO", parse);
                break;
            }
            // Ordinal 2: the URI is mailto: followed by the support address, a comma, then the
            // service address. str is the emails_or resource formatted with the same two
            // addresses.
            case 2: {
                final Object[] array = { complainFormFragment.getString(R.string.telsanix_support_email), null };
                final SharedPrefManager prefManager3 = complainFormFragment.prefManager;
                if (prefManager3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefManager");
                    throw null;
                }
                array[1] = prefManager3.getServiceEmail();
                str = complainFormFragment.getString(R.string.emails_or, array);
                Intrinsics.checkExpressionValueIsNotNull((Object) str, "getString(R.string.email\u2026prefManager.serviceEmail)");
                intent = new Intent("android.intent.action.SENDTO");
                final StringBuilder q2 = LayoutUtils.startBuilder("mailto:");
                q2.append(complainFormFragment.getString(R.string.telsanix_support_email));
                q2.append(",");
                final SharedPrefManager prefManager4 = complainFormFragment.prefManager;
                if (prefManager4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefManager");
                    throw null;
                }
                q2.append(prefManager4.getServiceEmail());
                intent.setData(Uri.parse(q2.toString()));
                break;
            }
            default: {
                // Any ordinal other than 0, 1 or 2 throws, so no intent is ever sent without
                // recipients.
                throw new NoWhenBranchMatchedException();
            }
        }
        // The subject prefix puts fixed labels in front of the firm id, the service name, a fixed
        // version literal, the formatted phone, a fixed package literal and Build.VERSION.SDK_INT,
        // separated by commas.
        final StringBuilder q3 = LayoutUtils.startBuilder("\u0424\u0438\u0440\u043c\u0430 \u2116 ");
        final SharedPrefManager prefManager5 = complainFormFragment.prefManager;
        if (prefManager5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefManager");
            throw null;
        }
        q3.append(prefManager5.getFirmId());
        q3.append(", \u0421\u043b\u0443\u0436\u0431\u0430: ");
        final SharedPrefManager prefManager6 = complainFormFragment.prefManager;
        if (prefManager6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefManager");
            throw null;
        }
        q3.append(prefManager6.getServiceName());
        q3.append(", ");
        q3.append("\u0412\u0435\u0440\u0441\u0438\u044f \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f \u2116: ");
        q3.append("1.83");
        q3.append(", ");
        q3.append("\u041a\u043b\u0438\u0435\u043d\u0442: ");
        final SharedPrefManager prefManager7 = complainFormFragment.prefManager;
        if (prefManager7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefManager");
            throw null;
        }
        q3.append(prefManager7.getFormattedPhone());
        q3.append(", \u041f\u0430\u043a\u0435\u0442: ");
        q3.append("liner");
        q3.append(", \u0412\u0435\u0440\u0441\u0438\u044f Android API: ");
        q3.append(Build.VERSION.SDK_INT);
        final String string = q3.toString();
        // Both branches append " | " and the current toolbar title to the prefix. They differ only
        // in the format resource and in whether n is passed as a second argument.
        if (n == -1) {
            final Object[] args = new Object[1];
            final StringBuilder s = LayoutUtils.concatToBuilder(string, " | ");
            final Toolbar toolbar = (Toolbar) complainFormFragment.findCachedView(ViewIds.order_complain_form_toolbar);
            Intrinsics.checkExpressionValueIsNotNull(toolbar, "order_complain_form_toolbar");
            final CharSequence title = toolbar.getTitle();
            s.append(title);
            args[0] = s.toString();
            final String string2 = complainFormFragment.getString(R.string.sending_message_string, args);
            intent.putExtra("android.intent.extra.SUBJECT", string2);
        }
        else {
            final Object[] args2 = new Object[2];
            final StringBuilder s2 = LayoutUtils.concatToBuilder(string, " | ");
            final Toolbar toolbar2 = (Toolbar) complainFormFragment.findCachedView(ViewIds.order_complain_form_toolbar);
            Intrinsics.checkExpressionValueIsNotNull(toolbar2, "order_complain_form_toolbar");
            final CharSequence title2 = toolbar2.getTitle();
            s2.append(title2);
            args2[0] = s2.toString();
            args2[1] = n;
            final String string3 = complainFormFragment.getString(R.string.order_problem_format_email, args2);
            intent.putExtra("android.intent.extra.SUBJECT", string3);
        }
        final TextInputLayout complain_text = (TextInputLayout) complainFormFragment.findCachedView(ViewIds.complain_text);
        Intrinsics.checkExpressionValueIsNotNull(complain_text, "complain_text");
        final EditText editText = complain_text.getEditText();

        // If the layout gives no EditText, String.valueOf receives null and the body becomes the
        // four characters null rather than an empty string.
        intent.putExtra("android.intent.extra.TEXT", String.valueOf((editText != null) ? editText.getText() : null));
        try {
            // ACTION_SENDTO with a mailto URI reaches only apps that handle that scheme. Code 120
            // makes onActivityResult finish the activity when the user comes back.
            complainFormFragment.startActivityForResult(intent, 120);
        }
        catch (ActivityNotFoundException ex) {
            // When no app can take the intent, a dialog names the recipients from str. Nothing is
            // shown if the fragment has no activity or no fragment manager.
            final FragmentActivity activity = complainFormFragment.getActivity();
            if (activity != null) {
                final FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "activity?.supportFragmentManager ?: return");
                    final String string4 = complainFormFragment.getString(R.string.can_not_find_email_app, str);
                    Intrinsics.checkExpressionValueIsNotNull(string4, "getString(R.string.can_not_find_email_app, email)");
                    // The dialog gets the formatted message under mskg and true under iscl, has no
                    // close listener, and is shown with the general fragment container id.
                    final YandexInfoDialog yandexInfoDialog = new YandexInfoDialog();
                    final Bundle bundle = new Bundle();
                    bundle.putString("mskg", string4);
                    bundle.putBoolean("iscl", true);
                    yandexInfoDialog.setArguments(bundle);
                    yandexInfoDialog.onCloseListener = null;
                    yandexInfoDialog.show(supportFragmentManager, R.id.general_view_fragment_container);
                }
            }
        }
    }
}
