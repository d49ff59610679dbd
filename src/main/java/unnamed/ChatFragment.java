/*
 * Runs a chat screen inside a bottom sheet. After injection in onViewCreated it gets a
 * ChatViewModel, starts loading messages for the order id from the arguments, and binds the view
 * model's loading, error, message-list and order-status LiveData to views. Listener objects handle
 * the close, scroll-down, send and voice clicks. updateSendOrVoiceButton uses sendOrVoiceState to
 * decide which icon and click action to swap in. Every view lookup goes through findCachedView,
 * whose SparseArray clearViews empties when the view is destroyed. chatViewModel must be set
 * before any observer or click handler reads it, or that path throws.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import telsanix.all.TelsaNixApplication;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class ChatFragment extends YandexLikeBottomSheetDialog {
    /**
     * Set once in onViewCreated from ViewModelProviders and read by ChatSendListener and the
     * observers. Each read checks for null and throws UninitializedPropertyAccessException if it
     * is still unset.
     */
    public ChatViewModel chatViewModel;
    /**
     * Filled by injector.inject(this) in onViewCreated and used only to build chatViewModel.
     */
    public ChatViewModelFactory viewModelFactory;
    /**
     * Read only in the error observer, to turn a CommonError into subtitle text.
     */
    public ResourcesManager resourcesManager;
    /**
     * 0 before the first update and while the send action is installed (ChatSendListener code 1);
     * 1 while the microphone icon and voice action (code 0) are installed.
     */
    public int sendOrVoiceState;
    /**
     * Tracks the scroll-down button's last animation: it starts true, becomes false after
     * animateScrollDownButton(true) and true again after animateScrollDownButton(false). The
     * scroll listener compares it with the list position so each animation runs once per crossing
     * of the list end.
     */
    public boolean isAtBottom = true;
    /**
     * Created lazily by findCachedView and keyed by view id.
     */
    public SparseArray viewCache;

    /**
     * Static entry used by the input's TextWatcher; it forwards each new text to
     * updateSendOrVoiceButton.
     */
    public static final void onInputChanged(ChatFragment fragment, CharSequence s) {
        fragment.updateSendOrVoiceButton(s);
    }

    /**
     * Opens VoiceInputFragment through the activity's support fragment manager under the tag
     * "voice input". A VoiceInputCallback bound to this fragment receives the result. Without an
     * activity or a fragment manager it returns without showing anything.
     */
    public static final void showVoiceInput(ChatFragment fragment) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }

        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        if (supportFragmentManager == null) {
            return;
        }
        Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "activity?.supportFragmentManager ?: return");

        VoiceInputCallback voiceInputCallback = new VoiceInputCallback(fragment);
        VoiceInputFragment voiceInputFragment = new VoiceInputFragment();
        // The callback is set as a field after construction and before show(), so it is in place
        // when the fragment is shown.
        voiceInputFragment.resultCallback = voiceInputCallback;
        Bundle args = new Bundle();
        args.putString("wts", "svi");
        voiceInputFragment.setArguments(args);

        voiceInputFragment.show(supportFragmentManager, "voice input");
    }

    /**
     * Sets isAtBottom to !show before animating. true hands AnimationHelper.scaleAnimator the
     * scale pair (0.85, 0), and false hands it (0, 0.85). The scroll listener passes true when the
     * list reaches its end and false when it leaves the end.
     */
    public static final void animateScrollDownButton(ChatFragment fragment, final boolean show) {
        Animator animation;
        fragment.isAtBottom = !show;
        if (show) {
            FloatingActionButton button = (FloatingActionButton) fragment.findCachedView(ViewIds.chat_scroll_down_action);
            Intrinsics.checkExpressionValueIsNotNull(button, "chat_scroll_down_action");
            animation = AnimationHelper.scaleAnimator(AnimationHelper.INSTANCE, button, new Pair<>(Float.valueOf(0.85f), Float.valueOf(0.0f)), 0L, false, 12);
        } else {
            FloatingActionButton button = (FloatingActionButton) fragment.findCachedView(ViewIds.chat_scroll_down_action);
            Intrinsics.checkExpressionValueIsNotNull(button, "chat_scroll_down_action");
            animation = AnimationHelper.scaleAnimator(AnimationHelper.INSTANCE, button, new Pair<>(Float.valueOf(0.0f), Float.valueOf(0.85f)), 0L, false, 12);
        }
        animation.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on the main thread, so this Handler posts to the main looper; focus and
        // keyboard are requested 200 ms later. The Runnable re-checks the input view and the
        // activity, since either may be gone by the time it runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                EditText editText = (EditText) ChatFragment.this.findCachedView(ViewIds.chat_message_input);
                if (editText != null) {
                    editText.requestFocus();
                }
                FragmentActivity activity = ChatFragment.this.getActivity();
                if (activity != null) {
                    CoroutineUtils.showKeyboard(activity, (EditText) ChatFragment.this.findCachedView(ViewIds.chat_message_input));
                }
            }
        }, 200L);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A null view fails the Kotlin parameter check and throws before any setup.
        if (view == null) {
            Intrinsics.checkNotNullParameter(view, "view");
            throw null;
        }
        // The chat layout is recorded as the sheet's child layout before the base onViewCreated
        // call below.
        this.childViewResId = telsanix.liner.R.layout.fragment_chat_with_driver;
        DisplayMetrics outMetrics = new DisplayMetrics();
        Activity requireActivity = requireActivity();
        Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
        WindowManager windowManager = requireActivity.getWindowManager();
        Intrinsics.checkExpressionValueIsNotNull(windowManager, "requireActivity().windowManager");
        // The sheet container is sized to the display height minus 24 run through dpToPx. For
        // example, a 2000-pixel display where dpToPx gives 72 yields 1928.
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        View findViewById = view.findViewById(telsanix.liner.R.id.yandex_like_bottomsheet_container);
        if (findViewById != null) {
            int heightPixels = outMetrics.heightPixels;
            FragmentActivity requireActivity2 = requireActivity();
            Intrinsics.checkExpressionValueIsNotNull(requireActivity2, "requireActivity()");
            CoroutineUtils.setSize(findViewById, -1, heightPixels - ((int) ViewUtilsKt.dpToPx(requireActivity2, 24)), null, 4);
        }
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        // Without an activity nothing after the base call runs: no injection, view model,
        // listeners or observers.
        if (activity != null) {
            Intrinsics.checkExpressionValueIsNotNull(activity, "activity ?: return");
            AppComponent injector = TelsaNixApplication.getDelegate().getComponent();

            // Injection must come before viewModelFactory is read; if it leaves the factory null,
            // the code below throws for chatViewModelFactory.
            injector.inject(this);
            ChatViewModelFactory chatViewModelFactory = this.viewModelFactory;
            if (chatViewModelFactory != null) {
                // ViewModelProviders.of(this, ...) scopes the view model to this fragment, so the
                // same instance is returned while the fragment lives, including across
                // configuration changes.
                ViewModel viewModel = ViewModelProviders.of(this, chatViewModelFactory).get(ChatViewModel.class);
                Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(th…hatViewModel::class.java]");
                this.chatViewModel = (ChatViewModel) viewModel;
                setDraggingEnabled(false);
                ((ImageView) findCachedView(ViewIds.chat_close)).setOnClickListener(new ChatButtonListener(0, this));
                // Besides getting listener code 0, the close icon gets a background built by
                // DrawableBuilder with solid colorWhiteGrey and shape 1.
                ImageView imageView = (ImageView) findCachedView(ViewIds.chat_close);
                Intrinsics.checkExpressionValueIsNotNull(imageView, "chat_close");
                DrawableBuilder drawableBuilder = new DrawableBuilder();
                int colorCompat = ViewUtilsKt.getColorCompat(activity, telsanix.liner.R.color.colorWhiteGrey);
                DrawableConfig drawableConfig = drawableBuilder.config;
                drawableConfig.solidColor = colorCompat;
                drawableConfig.shape = 1;
                imageView.setBackground(drawableBuilder.build());
                TextView messageInput = (EditText) findCachedView(ViewIds.chat_message_input);
                Intrinsics.checkExpressionValueIsNotNull(messageInput, "chat_message_input");
                // Every edit ends in afterTextChanged, which passes the new text to
                // updateSendOrVoiceButton; the other two callbacks are left empty.
                messageInput.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (s != null) {
                            ChatFragment.onInputChanged(ChatFragment.this, s);
                        }
                    }
                });
                EditText editText = (EditText) findCachedView(ViewIds.chat_message_input);
                Intrinsics.checkExpressionValueIsNotNull(editText, "chat_message_input");
                // Called once with the current text so the button starts in a matching state. With
                // empty input this moves sendOrVoiceState from 0 to 1 and installs the voice
                // action.
                updateSendOrVoiceButton(editText.getText().toString());
                Bundle arguments = getArguments();
                // Messages load only when arguments exist. Bundle.getInt returns 0 for a missing
                // "OrderId" key, so that order id would be used.
                if (arguments != null) {
                    ChatViewModel chatViewModel = this.chatViewModel;
                    if (chatViewModel != null) {
                        int orderId = chatViewModel.currentOrderId = arguments.getInt("OrderId");
                        chatViewModel.ordersInteractor.loadMessages(orderId);
                        // observeForever is not tied to a lifecycle owner, unlike the
                        // view-lifecycle observers registered below.
                        chatViewModel.createdOrdersInteractor.getOrders().observeForever(chatViewModel.orderUpdatesObserver);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("chatViewModel");
                        throw null;
                    }
                }
                ((FloatingActionButton) findCachedView(ViewIds.chat_scroll_down_action)).setOnClickListener(new ChatButtonListener(1, this));
                ((RecyclerView) findCachedView(ViewIds.chat_messages_list)).addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        RecyclerView recyclerView2 = (RecyclerView) ChatFragment.this.findCachedView(ViewIds.chat_messages_list);
                        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "chat_messages_list");
                        RecyclerView.Adapter adapter = recyclerView2.getAdapter();
                        if (adapter != null) {
                            RecyclerView recyclerView3 = (RecyclerView) ChatFragment.this.findCachedView(ViewIds.chat_messages_list);
                            Intrinsics.checkExpressionValueIsNotNull(recyclerView3, "chat_messages_list");
                            RecyclerView.LayoutManager it = recyclerView3.getLayoutManager();
                            // Any layout manager other than LinearLayoutManager ends the check
                            // without animating.
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) (!(it instanceof LinearLayoutManager) ? null : it);
                            if (linearLayoutManager != null) {
                                int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                                Intrinsics.checkExpressionValueIsNotNull(adapter, "it");
                                // With 10 messages the last index is 9: position 9 counts as the
                                // end, and position 7 does not.
                                boolean z = lastPosition == adapter.getItemCount() - 1;
                                // show the button when scrolled away from the end, hide it at the end
                                if (!z && !ChatFragment.this.isAtBottom) {
                                    ChatFragment.animateScrollDownButton(ChatFragment.this, false);
                                    return;
                                }
                                if (z && ChatFragment.this.isAtBottom) {
                                    ChatFragment.animateScrollDownButton(ChatFragment.this, true);
                                }
                            }
                        }
                    }
                });
                ChatViewModel chatViewModel2 = this.chatViewModel;
                if (chatViewModel2 != null) {
                    // All four observers from here on are bound to getViewLifecycleOwner, so they
                    // stop receiving updates once the fragment's view is destroyed.
                    chatViewModel2.loadingState.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
                        @Override
                        public final void onChanged(Boolean bool) {
                            // The progress bar's visibility follows each loading value.
                            BooleanVisibility.showIf(bool, "it", (ProgressBar) ChatFragment.this.findCachedView(ViewIds.chat_progress));
                        }
                    });
                    ChatViewModel chatViewModel3 = this.chatViewModel;
                    if (chatViewModel3 != null) {
                        chatViewModel3.errorEvent.observe(getViewLifecycleOwner(), new Observer<IError>() {
                            @Override
                            public void onChanged(IError chatError) {
                                boolean z;
                                boolean z2;
                                // The error container is shown for any non-null error and hidden
                                // for null. The subtitle text and the retry action are set only
                                // for a CommonError.
                                LinearLayout linearLayout = (LinearLayout) ChatFragment.this.findCachedView(ViewIds.chat_error_container);
                                if (chatError != null) {
                                    z = true;
                                } else {
                                    z = false;
                                }
                                CoroutineUtils.setVisible(linearLayout, z);
                                if (!(chatError instanceof CommonError)) {
                                    z2 = false;
                                } else {
                                    z2 = true;
                                }
                                if (z2) {
                                    TextView textView = (TextView) ChatFragment.this.findCachedView(ViewIds.chat_error_subtitle);
                                    Intrinsics.checkExpressionValueIsNotNull(textView, "chat_error_subtitle");
                                    // resourcesManager must be injected before the first CommonError
                                    // arrives, otherwise this throws.
                                    ResourcesManager resourceManager = ChatFragment.this.resourcesManager;
                                    if (resourceManager == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("resourcesManager");
                                        throw null;
                                    }
                                    textView.setText(resourceManager.getErrorMessage((CommonError) chatError));
                                    ((MaterialButton) ChatFragment.this.findCachedView(ViewIds.chat_error_action)).setOnClickListener(new OrderIdClickListener(ChatFragment.this));
                                }
                            }
                        });
                        ChatViewModel chatViewModel4 = this.chatViewModel;
                        if (chatViewModel4 != null) {
                            chatViewModel4.orders.observe(getViewLifecycleOwner(), new Observer<Pair<? extends List<? extends ChatMessage>, ? extends DiffUtil.DiffResult>>() {
                                @Override
                                public void onChanged(Pair<? extends List<? extends ChatMessage>, ? extends DiffUtil.DiffResult> pair) {
                                    Pair<? extends List<? extends ChatMessage>, ? extends DiffUtil.DiffResult> pair2 = pair;
                                    List messages = pair2.getFirst();
                                    DiffUtil.DiffResult diffResult = pair2.getSecond();
                                    // A null diff means a full list. A new LinearLayoutManager and
                                    // MessageAdapter are installed, and the list jumps without
                                    // animation to the last index, for example 4 for five
                                    // messages.
                                    if (diffResult == null) {
                                        RecyclerView recyclerView = (RecyclerView) ChatFragment.this.findCachedView(ViewIds.chat_messages_list);
                                        recyclerView.setLayoutManager(new LinearLayoutManager(ChatFragment.this.getActivity()));
                                        recyclerView.setAdapter(new MessageAdapter(messages));
                                        ((RecyclerView) ChatFragment.this.findCachedView(ViewIds.chat_messages_list)).scrollToPosition(CollectionsKt.getLastIndex(messages));
                                        return;
                                    }
                                    RecyclerView recyclerView2 = (RecyclerView) ChatFragment.this.findCachedView(ViewIds.chat_messages_list);
                                    Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "chat_messages_list");
                                    RecyclerView.Adapter adapter = recyclerView2.getAdapter();
                                    // A diff that arrives before any adapter is set is dropped.
                                    // Otherwise smoothScrollToPosition receives the item count, one past the last
                                    // index.
                                    if (adapter != null) {
                                        // The diff's insert, remove, move and change calls are
                                        // sent to the current adapter through
                                        // AdapterListUpdateCallback.
                                        diffResult.dispatchUpdatesTo(new AdapterListUpdateCallback(adapter));
                                        RecyclerView chat_messages_list = (RecyclerView) ChatFragment.this.findCachedView(ViewIds.chat_messages_list);
                                        Intrinsics.checkExpressionValueIsNotNull(adapter, "ad");
                                        int itemCount = adapter.getItemCount();
                                        chat_messages_list.smoothScrollToPosition(itemCount);
                                    }
                                }
                            });
                            ChatViewModel chatViewModel5 = this.chatViewModel;
                            if (chatViewModel5 != null) {
                                chatViewModel5.mutableOrderStatus.observe(getViewLifecycleOwner(), new Observer<DriverInPathState>() {
                                    @Override
                                    public final void onChanged(DriverInPathState status) {
                                        String.valueOf(status);
                                        TextView textView = (TextView) ChatFragment.this.findCachedView(ViewIds.chat_driver_in_path);
                                        if (textView != null) {
                                            // driverInPath alone decides whether the
                                            // driver-in-path text is visible.
                                            CoroutineUtils.setVisible(textView, status.driverInPath);
                                        }
                                    }
                                });
                                // Normal exit once all four observers are attached. Each throw
                                // below is reached only when chatViewModel is null at its matching
                                // check.
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("chatViewModel");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("chatViewModel");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("chatViewModel");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("chatViewModel");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("chatViewModelFactory");
            throw null;
        }
    }

    /**
     * The input container's fourth margin value is set to height. For a non-zero height with an
     * adapter present, the list then smooth-scrolls to its item count.
     */
    @Override
    public void onHeightChanged(int height) {
        LinearLayout linearLayout = (LinearLayout) findCachedView(ViewIds.chat_message_input_container);
        if (linearLayout != null) {
            CoroutineUtils.setMargins(linearLayout, 0, 0, 0, height, false, 7);
        }
        RecyclerView recyclerView = (RecyclerView) findCachedView(ViewIds.chat_messages_list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "chat_messages_list");
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (height != 0 && adapter != null) {
            RecyclerView chat_messages_list = (RecyclerView) findCachedView(ViewIds.chat_messages_list);
            int itemCount = adapter.getItemCount();
            chat_messages_list.smoothScrollToPosition(itemCount);
        }
    }

    /**
     * Chooses by empty text and sendOrVoiceState. Empty text in state 0 swaps to the microphone,
     * installs ChatSendListener code 0 (voice input) and sets state 1. Otherwise, state 1 swaps to
     * the send icon, installs code 1 (send) and sets state 0. Any other case does nothing.
     * Example: typing "h" into empty input in state 1 runs the second branch, and a further "i"
     * runs neither.
     */
    public final void updateSendOrVoiceButton(CharSequence text) {
        boolean z = text.length() == 0;
        long duration = 100L;
        if (z && this.sendOrVoiceState == 0) {
            ImageView imageView = (ImageView) findCachedView(ViewIds.chat_send_or_voice);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "chat_send_or_voice");
            Number from = 1.0F;
            Number to = 0.0F;
            // 0xc & 4 is 4, not 0, so duration keeps its 100 ms value; the same holds in the
            // second branch.
            if ((0xc & 4) == 0) {
                duration = 0L;
            }
            int repeatFlag = 0xc & 8;
            // shrink the icon, then swap it to the microphone and pop it back in
            AnimatorSet set = new AnimatorSet();
            Animator[] animators = new Animator[2];
            // scaleX and scaleY run together from 1 to 0, shrinking the icon fully before
            // onAnimationEnd swaps its drawable.
            ValueAnimator scaleX = ObjectAnimator.ofFloat(imageView, "scaleX",
                    new float[]{from.floatValue(), to.floatValue()});
            if (0 != 0) {
                scaleX.setRepeatMode(1);
                scaleX.setRepeatCount(-1);
            }
            animators[0] = scaleX;
            ValueAnimator scaleY = ObjectAnimator.ofFloat(imageView, "scaleY",
                    new float[]{from.floatValue(), to.floatValue()});
            if (0 != 0) {
                scaleY.setRepeatMode(1);
                scaleY.setRepeatCount(-1);
            }
            animators[1] = scaleY;
            set.playTogether(animators);
            set.setDuration(duration);
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    // Each lookup re-checks for null, because the fragment's view may be gone when
                    // the animation ends, and findCachedView then returns null.
                    ImageView imageView2 = (ImageView) ChatFragment.this.findCachedView(ViewIds.chat_send_or_voice);
                    if (imageView2 != null) {
                        imageView2.setImageDrawable(DrawableUtils.getDrawable(ChatFragment.this.requireActivity(), telsanix.liner.R.drawable.ic_microphone));
                    }
                    ImageView imageView3 = (ImageView) ChatFragment.this.findCachedView(ViewIds.chat_send_or_voice);
                    if (imageView3 != null) {
                        Animator s = CoroutineUtils.scaleInAnimator(imageView3, 100, 0);
                        s.start();
                    }
                }
            });
            set.start();
            ((ImageView) findCachedView(ViewIds.chat_send_or_voice)).setOnClickListener(new ChatSendListener(0, this));
            // The state changes right away rather than at animation end, so a text change during
            // the 100 ms animation is judged against the new state.
            this.sendOrVoiceState = 1;
        } else if (this.sendOrVoiceState == 1) {
            // Same shrink, swap and scale-in sequence, ending with the send drawable and the send
            // action.
            ImageView imageView2 = (ImageView) findCachedView(ViewIds.chat_send_or_voice);
            Intrinsics.checkExpressionValueIsNotNull(imageView2, "chat_send_or_voice");
            Number from = 1.0F;
            Number to = 0.0F;
            if ((0xc & 4) == 0) {
                duration = 0L;
            }
            int repeatFlag = 0xc & 8;
            // shrink the icon, then swap it to the send button and pop it back in
            AnimatorSet set = new AnimatorSet();
            Animator[] animators = new Animator[2];
            ValueAnimator scaleX = ObjectAnimator.ofFloat(imageView2, "scaleX",
                    new float[]{from.floatValue(), to.floatValue()});
            if (0 != 0) {
                scaleX.setRepeatMode(1);
                scaleX.setRepeatCount(-1);
            }
            animators[0] = scaleX;
            ValueAnimator scaleY = ObjectAnimator.ofFloat(imageView2, "scaleY",
                    new float[]{from.floatValue(), to.floatValue()});
            if (0 != 0) {
                scaleY.setRepeatMode(1);
                scaleY.setRepeatCount(-1);
            }
            animators[1] = scaleY;
            set.playTogether(animators);
            set.setDuration(duration);
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    ImageView imageView3 = (ImageView) ChatFragment.this.findCachedView(ViewIds.chat_send_or_voice);
                    if (imageView3 != null) {
                        imageView3.setImageDrawable(DrawableUtils.getDrawable(ChatFragment.this.requireActivity(), telsanix.liner.R.drawable.ic_send_button));
                    }
                    ImageView imageView4 = (ImageView) ChatFragment.this.findCachedView(ViewIds.chat_send_or_voice);
                    if (imageView4 != null) {
                        Animator s = CoroutineUtils.scaleInAnimator(imageView4, 100, 0);
                        s.start();
                    }
                }
            });
            set.start();
            ((ImageView) findCachedView(ViewIds.chat_send_or_voice)).setOnClickListener(new ChatSendListener(1, this));
            this.sendOrVoiceState = 0;
        }
    }

    @Override
    public void clearViews() {
        SparseArray sparseArray = this.viewCache;
        if (sparseArray != null) {
            sparseArray.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView; later lookups return null until a new view exists.
        clearViews();
    }

    // looks a view up by id once and keeps it in the cache, a missing view included
    @Override
    public View findCachedView(int i) {
        // The cache is created on first use. With no fragment view, the lookup returns null and
        // stores nothing.
        if (this.viewCache == null) {
            this.viewCache = new SparseArray();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }
}
