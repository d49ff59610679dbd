/*
 * Shows a confirmation-style alert as a fragment added over a container, optionally with a text
 * field. It reports the user's choice through onYesClick and onNoClick together with the typed
 * text. It is configured through public fields, set directly or via Builder.build, before
 * showInfoDialog adds it. onViewCreated reads those fields to fill the views and bind
 * AlertClickListener instances. dismissWithAnimation later pops the back stack entry that
 * showInfoDialog pushed.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import telsanix.liner.R;

public final class YandexLikeAlertFragment extends TranslucentObserverFragment {

	/**
	 * Body text; must stay empty when titleResId is set, or onViewCreated throws.
	 */
	public String message = "";
	public String yesText = "";
	public String noText = "";
	/**
	 * String resource used for the body when message is empty; null means none.
	 */
	public Integer titleResId;
	/**
	 * When false, the yes button refuses zero-length text and shows an error instead.
	 */
	public boolean allowEmptyText = true;
	/**
	 * Only toggles the text field's visibility; its text is passed to the callbacks either way.
	 */
	public boolean textFieldVisible;
	public boolean animateDismiss;
	/**
	 * Called from the yes button with the current text; null means no callback.
	 */
	public Function1<? super AlertData, Unit> onYesClick;
	/**
	 * Called from the no button in the same way.
	 */
	public Function1<? super AlertData, Unit> onNoClick;
	/** False hides the "no" button (a one-button alert). */
	public boolean showNoButton = true;

	/** The alert closes (with its animation) when a button is clicked: the screens' name for animateDismiss. */
	public boolean getCloseOnClick() {
		return animateDismiss;
	}

	public void setCloseOnClick(boolean closeOnClick) {
		this.animateDismiss = closeOnClick;
	}

	/**
	 * Maps view ids to views found in the current view hierarchy; created on first lookup and
	 * emptied with the view, so stale views are not returned.
	 */
	public SparseArray viewCache;

	/**
	 * Mirrors the fragment's configuration fields; build copies each onto a new fragment, but
	 * showNoButton is not among them, so built alerts keep its default of true.
	 */
	public static final class Builder {
		public String message = "";
		public String yesText = "";
		public String noText = "";
		public boolean allowEmptyText = true;
		public boolean textFieldVisible;
		public Integer titleResId;
		public boolean animateDismiss;
		public Function1<? super AlertData, Unit> onNoClick;
		public Function1<? super AlertData, Unit> onYesClick;

		public final Builder setMessage(String message) {
			// A null message is rejected through Intrinsics, which throws before anything is
			// stored.
			if (message == null) {
				Intrinsics.checkNotNullParameter(message, "title");
				throw null;
			}
			this.message = message;
			return this;
		}

		public final YandexLikeAlertFragment build() {
			YandexLikeAlertFragment fragment = new YandexLikeAlertFragment();
			fragment.onYesClick = onYesClick;
			fragment.onNoClick = onNoClick;
			fragment.yesText = yesText;
			fragment.titleResId = titleResId;
			fragment.noText = noText;
			fragment.message = message;
			fragment.animateDismiss = animateDismiss;
			fragment.textFieldVisible = textFieldVisible;
			fragment.allowEmptyText = allowEmptyText;
			return fragment;
		}
	}

	/**
	 * Value passed to the click callbacks; equality and hashing go by typedText alone, with null
	 * allowed.
	 */
	public static final class AlertData {
		public final String typedText;

		public AlertData() {
			this.typedText = null;
		}

		public AlertData(String typedText) {
			this.typedText = typedText;
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) return true;
			if (!(obj instanceof AlertData)) return false;
			AlertData alertData = (AlertData) obj;
			return Intrinsics.areEqual(typedText, alertData.typedText);
		}

		@Override
		public int hashCode() {
			return typedText != null ? typedText.hashCode() : 0;
		}

		@Override
		public String toString() {
			return BooleanVisibility.appendAndBuild(BooleanVisibility.newBuilder("AlertData(typedText="), typedText, ")");
		}
	}

	public YandexLikeAlertFragment() {
		super(R.layout.fragment_yandex_like_alert);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cached views belong to the hierarchy being destroyed, so the cache is emptied to keep a
		// later view from seeing them.
		SparseArray spa = this.viewCache;
		if (spa != null) spa.clear();
	}

	@Override
	public void onHeightChanged(int height) {
		FrameLayout base_container = (FrameLayout) findCachedView(
				ViewIds.yandex_like_alert_base_container);
		Intrinsics.checkExpressionValueIsNotNull(base_container, "yandex_like_alert_base_container");
		CoroutineUtils.updateMargins(base_container,0, 0, 0, height, false, 7);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		if (view == null) {
			Intrinsics.checkNotNullParameter(view, "view");
			throw null;
		}

		boolean messageLengthYep = message.length() > 0;
		// Body text may come from message or titleResId but not both; setting both is rejected
		// here.
		if (messageLengthYep && titleResId != null) {
			throw new IllegalStateException("Must have only title or titleResId");
		}

		FragmentActivity activityFor = getActivity();
		// Without an activity nothing is bound, because colors below are resolved from it; the
		// views then keep their layout defaults.
		if (activityFor == null) return;
		TextView yandex_alert_message = (TextView) findCachedView(ViewIds.yandex_alert_message);
		Intrinsics.checkExpressionValueIsNotNull(yandex_alert_message, "yandex_alert_message");
		boolean messageLengthYep2 = message.length() == 0;
		String message;
		// Example: message "" with titleResId set shows that string resource; message "Delete?"
		// shows as is; an empty message with a null titleResId leaves an empty body.
		if (messageLengthYep2 && titleResId != null) {
			message = getString(titleResId);
		} else {
			message = this.message;
		}
		yandex_alert_message.setText(message);
		//yandex_alert_no
		((TextView) findCachedView(ViewIds.yandex_alert_no))
				.setOnClickListener(new AlertClickListener(0, this));
		// Hides the no button when showNoButton is false.
		CoroutineUtils.setVisible(findCachedView(ViewIds.yandex_alert_no), showNoButton);
		//yandex_alert_yes
		((TextView) findCachedView(ViewIds.yandex_alert_yes))
				.setOnClickListener(new AlertClickListener(1, this));
		boolean yesTextLengthYep = yesText.length() > 0;
		// An empty yesText or noText keeps the button label from the layout.
		if (yesTextLengthYep) {
			TextView yandex_alert_yes = (TextView) findCachedView(ViewIds.yandex_alert_yes);
			Intrinsics.checkExpressionValueIsNotNull(yandex_alert_yes, "yandex_alert_yes");
			yandex_alert_yes.setText(yesText);
		}
		boolean noTextLengthYep = noText.length() > 0;
		if (noTextLengthYep) {
			TextView yandex_alert_no = (TextView) findCachedView(ViewIds.yandex_alert_no);
			Intrinsics.checkExpressionValueIsNotNull(yandex_alert_no, "yandex_alert_no");
			yandex_alert_no.setText(noText);
		}
		TextInputLayout yandex_alert_textfield_layout = (TextInputLayout) findCachedView(
				ViewIds.yandex_alert_textfield_layout);
		CoroutineUtils.setVisible(yandex_alert_textfield_layout, textFieldVisible);
		//yandex_alert_textfield_text
		AppCompatEditText yandex_alert_textfield_text = (AppCompatEditText) findCachedView(
				ViewIds.yandex_alert_textfield_text);
		Intrinsics.checkExpressionValueIsNotNull(yandex_alert_textfield_text, "yandex_alert_textfield_text");
		yandex_alert_textfield_text.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// Shows the clear icon only while there is text, and drops any empty-text error as
				// soon as the user edits.
				if (s != null) {
					ImageView yandex_alert_textfield_clear = (ImageView) findCachedView(
							ViewIds.yandex_alert_textfield_clear);
					boolean isClearable = s.length() > 0;
					CoroutineUtils.setVisible(
							yandex_alert_textfield_clear, isClearable);
					TextInputLayout yandex_alert_textfield_layout2 = (TextInputLayout) findCachedView(
							ViewIds.yandex_alert_textfield_layout);
					Intrinsics.checkExpressionValueIsNotNull(
							yandex_alert_textfield_layout2, "yandex_alert_textfield_layout");
					yandex_alert_textfield_layout2.setError((CharSequence) null);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
			}
		});
		//yandex_alert_textfield_clear
		((ImageView) findCachedView(ViewIds.yandex_alert_textfield_clear))
				.setOnClickListener(new AlertClickListener(2, this));
		CardView yandex_alert_card_view = (CardView) findCachedView(ViewIds.yandex_alert_card_view);
		Intrinsics.checkExpressionValueIsNotNull(yandex_alert_card_view, "yandex_alert_card_view");
		// The card's corner radius is reused so the button backgrounds round only the card's
		// bottom corners: bottom-left on no and bottom-right on yes; the float is truncated to
		// int.
		float radius = yandex_alert_card_view.getRadius();
		TextView yandex_alert_no = (TextView) findCachedView(
				ViewIds.yandex_alert_no);
		yandex_alert_no.setTextColor(CoroutineUtils.getColorCompat(activityFor, R.color.colorAlmostWhite));
		TextView yandex_alert_no2 = (TextView) findCachedView(ViewIds.yandex_alert_no);
		Intrinsics.checkExpressionValueIsNotNull(yandex_alert_no2, "yandex_alert_no");
		DrawableBuilder d = new DrawableBuilder();
		int color = CoroutineUtils.getColorCompat(activityFor, R.color.colorYandexAlertNoButton);
		d.config.solidColor = color;
		d.config.bottomLeftRadius = (int) radius;
		yandex_alert_no2.setBackground(d.build());
		TextView yandex_alert_yes2 = (TextView) findCachedView(
				ViewIds.yandex_alert_yes);
		Intrinsics.checkExpressionValueIsNotNull(yandex_alert_yes2, "yandex_alert_yes");
		DrawableBuilder d2 = new DrawableBuilder();
		d2.config.solidColor =
				CoroutineUtils.getColorCompat(activityFor, R.color.colorYandexAlertYesButton);
		d2.config.bottomRightRadius = (int) radius;
		yandex_alert_yes2.setBackground(d2.build());
		((FrameLayout) findCachedView(
				ViewIds.yandex_like_alert_base_container))
				.setOnClickListener(EmptyClickListener.INSTANCE);
	}

	/**
	 * The keyboard is hidden first so it goes away together with the alert.
	 */
	public final void dismissWithAnimation() {
		FragmentActivity activity = (getActivity());
		if (activity != null) {
			ViewUtilsKt.hideKeyboard(activity);
		}
		CardView yandex_alert_card_view = (CardView) findCachedView(ViewIds.yandex_alert_card_view);
		Intrinsics.checkExpressionValueIsNotNull(yandex_alert_card_view, "yandex_alert_card_view");
		// Shrinks the card from full size to 0.4 over 100 ms.
		AnimatorSet set = CoroutineUtils.createScaleAnimator(yandex_alert_card_view, 1.0f, 0.4f);
		set.setDuration(100);
		set.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {
				FragmentActivity activity = getActivity();
				if (activity != null) {
					FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
					if (supportFragmentManager != null) {
						// The back stack is popped as soon as the animation starts, not when it
						// ends, so the fragment's removal and its pop animation run alongside the
						// shrink.
						supportFragmentManager.popBackStack();
					}
				}
			}

			@Override
			public void onAnimationCancel(Animator animator) {
			}

			@Override
			public void onAnimationEnd(Animator animator) {
			}

			@Override
			public void onAnimationRepeat(Animator animator) {
			}
		});
		set.start();
	}

	public final void showInfoDialog(FragmentManager fm, int containerViewId) {
		FragmentTransaction beginTransaction = fm.beginTransaction();
		Intrinsics.checkExpressionValueIsNotNull(beginTransaction, "fm.beginTransaction()");
		// Four animators: enter and exit for this add, then the pop enter and pop exit used when
		// the back stack entry is popped.
		beginTransaction.setCustomAnimations(R.animator.fragment_open_enter,
				R.animator.fragment_open_exit, R.animator.fragment_close_enter,
				R.animator.fragment_close_exit);
		String str = "InfoDial";
		// The same name serves as tag and back stack entry, so popBackStack in
		// dismissWithAnimation or the back key removes this alert; commit runs asynchronously.
		beginTransaction.add(containerViewId, this, str);
		beginTransaction.addToBackStack(str);
		beginTransaction.commit();
	}

	@Override
	public void clearViews() {
		SparseArray spa = this.viewCache;
		if (spa != null) spa.clear();
	}

	/**
	 * Returns null without caching when the fragment has no view, so calls before onViewCreated or
	 * after onDestroyView yield null, and callers that check with Intrinsics throw.
	 */
	public View findCachedView(int i) {
		if (viewCache == null) {
			viewCache = new SparseArray();
		}
		View view = (View) viewCache.get(i);
		if (view == null) {
			View view2 = getView();
			if (view2 == null) return null;
			view = view2.findViewById(i);
			// A failed findViewById stores null, which the next call treats as a miss and looks up
			// again.
			viewCache.put(i, view);
		}
		return view;
	}
}
