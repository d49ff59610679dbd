/*
 * Shows the problem-report dialog and wires its actions. It sets the content layout before the
 * base setup runs, injects dependencies, and gets a view model scoped to the activity. It then
 * fills a call-the-dispatcher row, whose click opens the dialer with the stored phone number. It
 * also fills a two-item list, where a click maps the position to a method id, installs a dismiss
 * listener carrying that id, and collapses or dismisses the dialog. Views are looked up through a
 * per-fragment SparseArray cache that is cleared when the view is destroyed.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import telsanix.all.TelsaNixApplication;
import telsanix.liner.R;

public final class ProblemMessageFragment extends BaseDialogFragment {
  public SettingsViewModel viewModel;

  public ViewModelFactory secondaryFeaturesViewModelFactory;

  public SharedPrefManager prefManager;
  public SparseArray _$_findViewCache;

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Assigned before calling super so the value is already in place when the base implementation
    // runs.
    childViewResId = R.layout.fragment_send_problem_message;
    super.onViewCreated(view, savedInstanceState);
    FragmentActivity activity = this.getActivity();
    // Without an attached activity nothing below runs, so no view model, click handler or list
    // adapter is set up.
    if (activity != null) {
      // Injection runs before the factory field is read on the next line and before any click can
      // reach dialSupportPhone.
      TelsaNixApplication.getDelegate().getAppComponent().inject(this);
      // Scoping to the activity rather than the fragment means the same instance is returned to
      // other owners that ask the same activity.
      viewModel = (SettingsViewModel) ViewModelProviders.of(activity, this.secondaryFeaturesViewModelFactory)
          .get(SettingsViewModel.class);

      ProblemMessageFragment.MessageMethodSelector selector = new ProblemMessageFragment.MessageMethodSelector();
      String[] methodsNames = this.getResources().getStringArray(R.array.send_message_methods);
      // List position and id are tied by order: position 0 is id 1 and position 1 is id 2, as
      // MessageMethodSelector repeats. The string array needs at least two entries or indexing
      // throws.
      List methods = CollectionsKt.listOf(new MessageMethod[]{new MessageMethod(1, methodsNames[0], R.drawable.ic_support), new MessageMethod(2, methodsNames[1], R.drawable.ic_developers)});
      View callToDisp = this.findCachedView(ViewIds.call_to_disp);
      TextView problemText = (TextView) callToDisp.findViewById(ViewIds.order_problem_text);
      problemText.setText(this.getString(R.string.call_to_disp));
      // The second lookup of the same id is served from the cache.
      callToDisp = this.findCachedView(ViewIds.call_to_disp);
      ImageView problemIcon = (ImageView) callToDisp.findViewById(ViewIds.order_problem_icon);
      problemIcon.setImageDrawable(AppCompatResources.getDrawable(activity, R.drawable.ic_phone_black_24dp));
      this.findCachedView(ViewIds.call_to_disp).setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          ProblemMessageFragment.dialSupportPhone(ProblemMessageFragment.this);
        }
      });
      RecyclerView methodsList = (RecyclerView) view.findViewById(ViewIds.send_messages_methods);
      methodsList.setLayoutManager(new LinearLayoutManager(this.getActivity()));
      methodsList.setAdapter(new MessageMethodAdapter(methods, selector));
    }
  }

  /**
   * The listener is stored before collapseOrDismiss, so it is already in place if that call
   * dismisses the dialog. Dragging is turned off first so the sheet cannot be dragged while it
   * closes.
   */
  public static final void selectMessageMethod(ProblemMessageFragment fragment, int messageMethod) {
    fragment.onDismissListener = new ProblemMessageListener(fragment, messageMethod);
    fragment.setDraggingEnabled(false);
    fragment.collapseOrDismiss();
  }

  public static final void dialSupportPhone(ProblemMessageFragment fragment) {
    // For a stored phone "123" the URI text is "tel: 123". A null phone is appended by
    // StringBuilder as "null".
    StringBuilder builder = (new StringBuilder()).append("tel: ");
    String phone = fragment.prefManager.getDispPhone();
    Uri number = Uri.parse(builder.append(phone).toString());
    // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
    Intent callIntent = new Intent("android.intent.action.DIAL", number);
    fragment.startActivity(callIntent);
  }

  /**
   * Creates the cache lazily and returns null when the fragment has no view. A miss stores
   * whatever findViewById returned, so a null entry is looked up again on the next call.
   */
  @Override
  public View findCachedView(int id) {
    if (this._$_findViewCache == null) {
      _$_findViewCache = new SparseArray<>();
    }

    View view = (View) _$_findViewCache.get(id);
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        return null;
      }

      view = root.findViewById(id);
      _$_findViewCache.put(id, view);
    }

    return view;
  }

  @Override
  public void clearViews() {
    // The cache is emptied but kept, so the next view hierarchy refills the same instance.
    SparseArray cache = _$_findViewCache;
    if (cache != null) {
      cache.clear();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Runs after the view is torn down so views from the old hierarchy are never returned for a
    // new one.
    clearViews();
  }

  /**
   * Passed to the adapter as its click callback. The generic invoke unboxes the position and
   * returns Unit.
   */
  final class MessageMethodSelector extends Lambda implements Function1 {
    MessageMethodSelector() {
      super(1);
    }

    @Override
    public Object invoke(Object value) {
      this.invoke(((Number) value).intValue());
      return Unit.INSTANCE;
    }

    // Maps the clicked list position to the message method id.
    public final void invoke(int it) {
      // Positions other than 0 and 1 are ignored.
      switch (it) {
        case 0:
          ProblemMessageFragment.selectMessageMethod(ProblemMessageFragment.this, 1);
          break;
        case 1:
          ProblemMessageFragment.selectMessageMethod(ProblemMessageFragment.this, 2);
          break;
      }
    }
  }
}
