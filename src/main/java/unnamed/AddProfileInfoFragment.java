/*
 * Shows one form for editing either the profile name or the email, chosen by the integer argument
 * "itk": 0 for the name, 1 for the email. onViewCreated fetches the activity-scoped
 * SettingsViewModel, wires the toolbar, input and submit button, and subscribes to four LiveData
 * streams with the view lifecycle owner, so delivery stops when the view is destroyed. Submitting
 * sends the typed text to the view model. Its error stream sets inline errors or toasts, its
 * loading stream toggles a progress overlay and the button, and its update stream shows a success
 * dialog. All views are looked up through findCachedView, whose cache is emptied along with the
 * view.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.jvm.internal.Intrinsics;

import telsanix.liner.R;

public final class AddProfileInfoFragment extends TranslucentObserverFragment {
   /**
    * Assigned in onViewCreated before any listener or observer is registered. The click handlers
    * read it at click time and throw Kotlin's uninitialized-property exception if it is null.
    */
   public SettingsViewModel viewModel;
   /**
    * Lazily created cache of views keyed by view ID. findCachedView fills it, and it is emptied
    * when the view hierarchy goes away.
    */
   public SparseArray views;

   public AddProfileInfoFragment() {
      super(R.layout.layout_add_email);
   }

   @Override
   public void onDestroyView() {
      // Emptying the cache after super drops references to the destroyed hierarchy. A recreated
      // view then gets fresh lookups instead of old views.
      super.onDestroyView();
      SparseArray cache = this.views;
      if (cache != null) {
         cache.clear();
      }

   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      // A null view fails fast with Kotlin's null-parameter exception. The throw after it is never
      // reached.
      if (view == null) {
         Intrinsics.checkNotNullParameter(view, "view");
         throw null;
      } else {
         FragmentActivity activity = this.getActivity();
         // With no activity the method returns without wiring anything, so the form stays inert.
         if (activity != null) {
            Intrinsics.checkNotNullExpressionValue(activity, "activity ?: return");
            // Scoping to the activity means every fragment of that activity that asks the same way
            // gets this same SettingsViewModel instance.
            ViewModel providedModel = ViewModelProviders.of(activity).get(SettingsViewModel.class);
            Intrinsics.checkNotNullExpressionValue(providedModel, "ViewModelProviders.of(ac…resViewModel::class.java]");
            this.viewModel = (SettingsViewModel)providedModel;
            Bundle arguments = this.getArguments();
            // Missing arguments also end setup early, but viewModel has already been assigned by
            // then.
            if (arguments != null) {
               Intrinsics.checkNotNullExpressionValue(arguments, "arguments ?: return");
               // Consumes clicks on the root view.
               view.setOnClickListener(EmptyClickListener.INSTANCE);
               FrameLayout container = (FrameLayout)this.findCachedView(ViewIds.add_profile_info_container);
               Intrinsics.checkNotNullExpressionValue(container, "add_profile_info_container");
               CoroutineUtils.applyInsets(container);
               ((Toolbar)this.findCachedView(ViewIds.add_profile_info_toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
                  @Override
                  public final void onClick(View v) {
                     // The navigation icon behaves like the host activity's back button.
                     activity.onBackPressed();
                  }
               });
               TextInputLayout inputLayout = (TextInputLayout)this.findCachedView(ViewIds.add_profile_info_input_layout);
               Intrinsics.checkNotNullExpressionValue(inputLayout, "add_profile_info_input_layout");
               // Both the layout's error and the interactor's stored errors are cleared, so a
               // reopened form starts without an old message.
               inputLayout.setError(null);
               this.viewModel.userProfileInteractor.clearErrors();
               EditText input = (EditText)((AppCompatEditText)this.findCachedView(ViewIds.add_profile_info_input));
               Intrinsics.checkNotNullExpressionValue(input, "add_profile_info_input");
               // Any edit removes the shown error. The other two callbacks are required by
               // TextWatcher but do nothing.
               input.addTextChangedListener(new TextWatcher() {
                  @Override
                  public void afterTextChanged(Editable editable) {
                     if (editable != null) {
                        // Looks the layout up again through the cache instead of capturing
                        // inputLayout. Both resolve to the same view while this hierarchy lives.
                        TextInputLayout layout = (TextInputLayout)AddProfileInfoFragment.this.findCachedView(ViewIds.add_profile_info_input_layout);
                        Intrinsics.checkNotNullExpressionValue(layout, "add_profile_info_input_layout");
                        layout.setError(null);
                     }

                  }

                  @Override
                  public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                  }

                  @Override
                  public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                  }
               });
               SettingsViewModel model;
               // Mode switch: 0 sets up the name form and 1 the email form. Any other value skips
               // the title, hint, submit listener and profileState observer, while the shared
               // observers after the switch are still registered.
               switch(arguments.getInt("itk")) {
               case 0:
                  Toolbar nameToolbar = (Toolbar)this.findCachedView(ViewIds.add_profile_info_toolbar);
                  Intrinsics.checkNotNullExpressionValue(nameToolbar, "add_profile_info_toolbar");
                  nameToolbar.setTitle(this.getString(R.string.add_profile_info_name));
                  TextView nameDescription = (TextView)this.findCachedView(ViewIds.add_profile_info_description);
                  // The description is only set when findCachedView finds it, whereas the other
                  // lookups are asserted non-null.
                  if (nameDescription != null) {
                     nameDescription.setText(this.getString(R.string.add_profile_info_name_descript));
                  }

                  EditText nameInput = (EditText)((AppCompatEditText)this.findCachedView(ViewIds.add_profile_info_input));
                  Intrinsics.checkNotNullExpressionValue(nameInput, "add_profile_info_input");
                  nameInput.setHint(this.getString(R.string.add_name_hint));
                  MaterialButton nameSubmit = (MaterialButton)this.findCachedView(ViewIds.add_profile_info_submit);
                  nameSubmit.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public final void onClick(View v) {
                        SettingsViewModel current = viewModel;
                        if (current == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                           throw null;
                        } else {
                           SettingsEvent.ProfileAction.AccountAction.Name action = SettingsEvent.ProfileAction.AccountAction.Name.INSTANCE;
                           EditText text = (EditText)((AppCompatEditText)AddProfileInfoFragment.this.findCachedView(ViewIds.add_profile_info_input));
                           Intrinsics.checkNotNullExpressionValue(text, "add_profile_info_input");
                           // String.valueOf turns the Editable into a String. A null Editable
                           // would become the text "null".
                           current.onAccountAction(action, String.valueOf(text.getText()));
                        }
                     }
                  });
                  model = this.viewModel;
                  if (model != null) {
                     // Copies the profile name into the input whenever profileState emits. This
                     // includes the value already held when observing starts, and it replaces
                     // whatever the user has typed.
                     model.profileState.observe(this.getViewLifecycleOwner(), new Observer() {
                        @Override
                        public final void onChanged(Object value) {
                           UserProfileInfo profile = (UserProfileInfo)value;
                           ((EditText)((AppCompatEditText)AddProfileInfoFragment.this.findCachedView(ViewIds.add_profile_info_input))).setText(profile.name);
                        }
                     });
                  } else {
                     Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                     throw null;
                  }
                  break;
               case 1:
                  Toolbar emailToolbar = (Toolbar)this.findCachedView(ViewIds.add_profile_info_toolbar);
                  Intrinsics.checkNotNullExpressionValue(emailToolbar, "add_profile_info_toolbar");
                  emailToolbar.setTitle(this.getString(R.string.add_profile_info_email));
                  TextView emailDescription = (TextView)this.findCachedView(ViewIds.add_profile_info_description);
                  if (emailDescription != null) {
                     emailDescription.setText(this.getString(R.string.add_profile_info_email_descript));
                  }

                  EditText emailInput = (EditText)((AppCompatEditText)this.findCachedView(ViewIds.add_profile_info_input));
                  Intrinsics.checkNotNullExpressionValue(emailInput, "add_profile_info_input");
                  emailInput.setHint(this.getString(R.string.add_email_navigation_string));
                  MaterialButton emailSubmit = (MaterialButton)this.findCachedView(ViewIds.add_profile_info_submit);
                  emailSubmit.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public final void onClick(View v) {
                        SettingsViewModel current = viewModel;
                        if (current == null) {
                           Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                           throw null;
                        } else {
                           // Same flow as the name branch, except the Email action object is sent.
                           SettingsEvent.ProfileAction.AccountAction.Email action = SettingsEvent.ProfileAction.AccountAction.Email.INSTANCE;
                           EditText text = (EditText)((AppCompatEditText)AddProfileInfoFragment.this.findCachedView(ViewIds.add_profile_info_input));
                           Intrinsics.checkNotNullExpressionValue(text, "add_profile_info_input");
                           current.onAccountAction(action, String.valueOf(text.getText()));
                        }
                     }
                  });
                  model = this.viewModel;
                  if (model == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                     throw null;
                  }

                  // Mirrors the name branch but copies profile.email into the input.
                  model.profileState.observe(this.getViewLifecycleOwner(), new Observer() {
                     @Override
                     public final void onChanged(Object value) {
                        UserProfileInfo profile = (UserProfileInfo)value;
                        ((EditText)((AppCompatEditText)AddProfileInfoFragment.this.findCachedView(ViewIds.add_profile_info_input))).setText(profile.email);
                     }
                  });
               }

               // This and the next two observers are registered in every mode, after the switch.
               model = this.viewModel;
               if (model != null) {
                  // The four profile error values become inline text under the input. Connection
                  // and unexpected errors become short toasts. Any other value, including null,
                  // changes nothing.
                  model.profileInfo.observe(this.getViewLifecycleOwner(), new Observer() {
                     @Override
                     public final void onChanged(Object value) {
                        IError error = (IError)value;
                        if (error == UserProfileViewModel.ProfileErrorType.EMPTY_DATA) {
                           TextInputLayout layout = (TextInputLayout)AddProfileInfoFragment.this.findCachedView(ViewIds.add_profile_info_input_layout);
                           Intrinsics.checkNotNullExpressionValue(layout, "add_profile_info_input_layout");
                           layout.setError(AddProfileInfoFragment.this.getString(R.string.user_profile_empty_data));
                        } else if (error == UserProfileViewModel.ProfileErrorType.INCORRECT_EMAIL_FORMAT) {
                           TextInputLayout layout = (TextInputLayout)AddProfileInfoFragment.this.findCachedView(ViewIds.add_profile_info_input_layout);
                           Intrinsics.checkNotNullExpressionValue(layout, "add_profile_info_input_layout");
                           layout.setError(AddProfileInfoFragment.this.getString(R.string.user_profile_email_incorrect));
                        } else if (error == UserProfileViewModel.ProfileErrorType.SAME_NAME) {
                           TextInputLayout layout = (TextInputLayout)AddProfileInfoFragment.this.findCachedView(ViewIds.add_profile_info_input_layout);
                           Intrinsics.checkNotNullExpressionValue(layout, "add_profile_info_input_layout");
                           layout.setError(AddProfileInfoFragment.this.getString(R.string.user_profile_same_name));
                        } else if (error == UserProfileViewModel.ProfileErrorType.SAME_EMAIL) {
                           TextInputLayout layout = (TextInputLayout)AddProfileInfoFragment.this.findCachedView(ViewIds.add_profile_info_input_layout);
                           Intrinsics.checkNotNullExpressionValue(layout, "add_profile_info_input_layout");
                           layout.setError(AddProfileInfoFragment.this.getString(R.string.user_profile_same_email));
                        } else {
                           Toast toast;
                           if (error == CommonError.CONNECTION_ERROR) {
                              // The activity captured in onViewCreated serves as the toast
                              // context.
                              toast = Toast.makeText(activity, AddProfileInfoFragment.this.getString(R.string.error_no_internet_connection), 0);
                              toast.show();
                           } else if (error == CommonError.UNEXPECTED_ERROR) {
                              toast = Toast.makeText(activity, AddProfileInfoFragment.this.getString(R.string.error_got_unexpected_error), 0);
                              toast.show();
                           }
                        }

                     }
                  });
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                  throw null;
               }

               model = this.viewModel;
               if (model != null) {
                  // The value is treated as a loading flag. True shows the progress bar and its
                  // background and disables submit; false reverses all three, so the button cannot
                  // start a second request while one runs.
                  model.hasProfile.observe(this.getViewLifecycleOwner(), new Observer() {
                     @Override
                     public final void onChanged(Object value) {
                        Boolean loading = (Boolean)value;
                        BooleanVisibility.apply(loading, "it", (ProgressBar)AddProfileInfoFragment.this.findCachedView(ViewIds.add_profile_info_progress));
                        CoroutineUtils.setVisible(AddProfileInfoFragment.this.findCachedView(ViewIds.add_profile_info_progress_background), loading);
                        MaterialButton submit = (MaterialButton)AddProfileInfoFragment.this.findCachedView(ViewIds.add_profile_info_submit);
                        Intrinsics.checkNotNullExpressionValue(submit, "add_profile_info_submit");
                        submit.setEnabled(!loading);
                     }
                  });
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                  throw null;
               }

               model = this.viewModel;
               if (model != null) {
                  model.profileUpdates.observe(this.getViewLifecycleOwner(), new Observer() {
                     @Override
                     public final void onChanged(Object value) {
                        UserProfileViewModel.ProfileUpdateResult result = (UserProfileViewModel.ProfileUpdateResult)value;
                        // Null results are skipped. Any non-null result first hides the soft
                        // keyboard.
                        if (result != null) {
                           ViewUtilsKt.hideKeyboard(activity);
                           // Ordinal 0 shows the name success message and ordinal 1 the email one,
                           // each in a dialog placed into the activity's
                           // general_view_fragment_container. Other ordinals only hide the
                           // keyboard. Because this relies on declaration order, reordering
                           // ProfileUpdateResult changes which message appears.
                           switch(result.ordinal()) {
                           case 0:
                              YandexInfoDialog.Factory nameFactory = YandexInfoDialog.FACTORY;
                              String nameMessage = AddProfileInfoFragment.this.getString(R.string.user_profile_name_successfully_updated);
                              Intrinsics.checkNotNullExpressionValue(nameMessage, "getString(R.string.user_…ame_successfully_updated)");
                              YandexInfoDialog nameDialog = YandexInfoDialog.Factory.newInstance(nameFactory, nameMessage, false, null, 6);
                              FragmentManager nameFragmentManager = activity.getSupportFragmentManager();
                              Intrinsics.checkNotNullExpressionValue(nameFragmentManager, "act.supportFragmentManager");
                              nameDialog.show(nameFragmentManager, R.id.general_view_fragment_container);
                              break;
                           case 1:
                              YandexInfoDialog.Factory emailFactory = YandexInfoDialog.FACTORY;
                              String emailMessage = AddProfileInfoFragment.this.getString(R.string.user_profile_email_successfully_updated);
                              Intrinsics.checkNotNullExpressionValue(emailMessage, "getString(R.string.user_…ail_successfully_updated)");
                              YandexInfoDialog emailDialog = YandexInfoDialog.Factory.newInstance(emailFactory, emailMessage, false, null, 6);
                              FragmentManager emailFragmentManager = activity.getSupportFragmentManager();
                              Intrinsics.checkNotNullExpressionValue(emailFragmentManager, "act.supportFragmentManager");
                              emailDialog.show(emailFragmentManager, R.id.general_view_fragment_container);
                           }

                        }
                     }
                  });
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                  throw null;
               }
            }
         }
      }
   }

   @Override
   public void onHeightChanged(int height) {
      // Passes the new height to CoroutineUtils.applyPadding for the root view. It does nothing
      // when the view is already gone.
      View root = this.getView();
      if (root != null) {
         CoroutineUtils.applyPadding(root, 0, 0, 0, height, false, 7);
      }

   }

   @Override
   public void clearViews() {
      // Overrides the base-class hook with the same cache reset that onDestroyView performs.
      SparseArray cache = this.views;
      if (cache != null) {
         cache.clear();
      }

   }

   /**
    * Returns the view with this ID from the current hierarchy, memoised in views. For example, the
    * first call for add_profile_info_submit runs findViewById and stores the button, and later
    * calls return it from the SparseArray without searching. Before the view exists or after it is
    * gone, it returns null without caching. An ID that findViewById cannot find is stored as null,
    * which SparseArray.get reports as a miss, so that ID is searched again on every call.
    */
   public View findCachedView(int id) {
      if (this.views == null) {
         this.views = new SparseArray();
      }

      View cached = (View)this.views.get(id);
      View result = cached;
      if (cached == null) {
         View root = this.getView();
         if (root == null) {
            return null;
         }

         result = root.findViewById(id);
         this.views.put(id, result);
      }

      return result;
   }

   /**
    * Shared stateless no-op listener. Setting any click listener also marks the view clickable,
    * which is what lets the root take the taps.
    */
   private static final class EmptyClickListener implements View.OnClickListener {
      public static final AddProfileInfoFragment.EmptyClickListener INSTANCE = new AddProfileInfoFragment.EmptyClickListener();

      @Override
      public final void onClick(View v) {
      }
   }
}
