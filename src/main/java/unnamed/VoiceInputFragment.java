/*
 * Shows a dialog that listens for one spoken phrase with the platform SpeechRecognizer, passes the
 * first transcription to resultCallback and then dismisses itself. Listening starts when the view
 * is created, again on each tap of the voice button, and again after the audio permission request
 * returns; each start replaces the previous recognizer. The fragment is its own
 * RecognitionListener, so the recognizer's callbacks drive the title text and the visibility and
 * enabled state of the voice and permission buttons. All view access goes through findCachedView,
 * whose id-keyed cache is cleared together with the recognizer in onDestroyView.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import telsanix.liner.R;

public final class VoiceInputFragment extends DialogFragment implements RecognitionListener {
  private static final int VOICE_INPUT_REQUEST_CODE = 73;

  /**
   * Created lazily by findCachedView; maps a view id to the view found under the current root and
   * is emptied in onDestroyView, so a recreated hierarchy is looked up afresh.
   */
  public SparseArray viewCache;

  /**
   * Optional; receives the first recognition candidate just before the dialog is dismissed.
   */
  public Function1<? super String, Unit> resultCallback;

  /**
   * Holds only the most recent recognizer; null before the first start and after onDestroyView.
   */
  private SpeechRecognizer speechRecognizer;

  /**
   * Asks for RECORD_AUDIO only when CommonUtils reports it missing; the answer arrives in
   * onRequestPermissionsResult under VOICE_INPUT_REQUEST_CODE, which restarts recognition.
   */
  public static final void requestAudioPermission(VoiceInputFragment fragment) {
    if (!CommonUtils.hasPermission(fragment, PermissionType.RecordAudio)) {
      fragment.requestPermissions(new String[]{"android.permission.RECORD_AUDIO"}, VOICE_INPUT_REQUEST_CODE);
    }
  }

  public static final void onVoiceButtonClick(VoiceInputFragment fragment) {
    fragment.startSpeechRecognition();
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_voice_input, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Destroying the recognizer here ties its lifetime to the views its callbacks update.
    if (this.speechRecognizer != null) {
      this.speechRecognizer.destroy();
      this.speechRecognizer = null;
    }
    // Cached views belong to the destroyed hierarchy, so the cache is emptied and findCachedView
    // refills it on demand.
    SparseArray cache = this.viewCache;
    if (cache != null) {
      cache.clear();
    }

  }

  @Override
  public void onViewCreated(View view,
      Bundle savedInstanceState) {
    ((ImageView) this.findCachedView(ViewIds.voice_input_button))
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View it) {
            VoiceInputFragment.onVoiceButtonClick(VoiceInputFragment.this);
          }
        });
    // Listening begins as soon as the dialog's view exists; the click listener above lets the user
    // restart it.
    this.startSpeechRecognition();
  }

  /**
   * Puts the UI into its pre-listening state: ready title, voice button shown but disabled,
   * permission button hidden; onEndOfSpeech enables the button again.
   */
  public void showReadyState() {
    TextView titleView = (TextView) this.findCachedView(ViewIds.voice_input_title);
    titleView.setText(this.getString(R.string.voice_input_ready));
    ImageView voiceButton = (ImageView) this.findCachedView(ViewIds.voice_input_button);
    voiceButton.setVisibility(View.VISIBLE);
    Button permissionButton = (MaterialButton) this.findCachedView(ViewIds.voice_input_request_permission);
    permissionButton.setVisibility(View.GONE);
    ImageView disabledVoiceButton = (ImageView) this.findCachedView(ViewIds.voice_input_button);
    disabledVoiceButton.setEnabled(false);
  }

  @Override
  public void onReadyForSpeech(Bundle params) {
    // Without arguments neither the title nor the buttons change here.
    Bundle fragmentArguments = this.getArguments();
    if (fragmentArguments != null) {
      // The "wts" argument selects which prompt the title shows
      String mode = fragmentArguments.getString("wts");
      if (mode != null) {
        // The hash test only narrows the choice and equals confirms it, so only exactly "svi" or
        // "avi" replaces the title; any other value keeps the ready text.
        int modeHash = mode.hashCode();
        if (modeHash != 96980) {
          if (modeHash == 114278 && mode.equals("svi")) {
            TextView titleView = (TextView) this.findCachedView(ViewIds.voice_input_title);
            titleView.setText(this.getString(R.string.voice_input_just_speak));
          }
        } else if (mode.equals("avi")) {
          TextView titleView = (TextView) this.findCachedView(ViewIds.voice_input_title);
          titleView.setText(this.getString(R.string.voice_input_enter_address));
        }
      }

      ImageView voiceButton = (ImageView) this.findCachedView(ViewIds.voice_input_button);
      voiceButton.setVisibility(View.VISIBLE);
      Button permissionButton = (MaterialButton) this.findCachedView(ViewIds.voice_input_request_permission);
      permissionButton.setVisibility(View.GONE);
      ImageView disabledVoiceButton = (ImageView) this.findCachedView(ViewIds.voice_input_button);
      disabledVoiceButton.setEnabled(false);
    }
  }

  @Override
  public void onBeginningOfSpeech() {
  }

  @Override
  public void onRmsChanged(float rmsdB) {
  }

  @Override
  public void onBufferReceived(byte[] buffer) {
  }

  @Override
  public void onEndOfSpeech() {
    // Enabling the button after speech ends lets a tap start a new session; the null check covers
    // a callback arriving when getView() is null and findCachedView returns null.
    ImageView voiceButton = (ImageView) this.findCachedView(ViewIds.voice_input_button);
    if (voiceButton != null) {
      voiceButton.setEnabled(true);
    }

  }

  @Override
  public void onError(int error) {
    // 6 = speech timeout, 7 = no match, 9 = insufficient permissions
    switch (error) {
      case 6:
      case 7:
        TextView repeatTitle = (TextView) this.findCachedView(ViewIds.voice_input_title);
        repeatTitle.setText(this.getString(R.string.voice_input_repeat));
        break;
      // Swaps the voice button for the permission button; error codes other than those listed
      // leave the dialog as it is.
      case 9:
        TextView permissionTitle = (TextView) this.findCachedView(ViewIds.voice_input_title);
        permissionTitle.setText(this.getString(R.string.voice_input_insufficient_permission));
        ImageView voiceButton = (ImageView) this.findCachedView(ViewIds.voice_input_button);
        voiceButton.setVisibility(View.GONE);
        Button permissionButton = (MaterialButton) this
            .findCachedView(ViewIds.voice_input_request_permission);
        permissionButton.setVisibility(View.VISIBLE);
        ((MaterialButton) this.findCachedView(ViewIds.voice_input_request_permission))
            .setOnClickListener(new RequestPermissionClickListener(this));
    }

  }

  @Override
  public void onResults(Bundle results) {
    // A null bundle, a missing list or an empty list all take the no-match path in onError, which
    // keeps the dialog open with the repeat prompt.
    ArrayList<String> resultsList =
        results != null ? results.getStringArrayList("results_recognition") : null;
    if (resultsList == null) {
      this.onError(7);
    } else {
      if (!resultsList.isEmpty()) {
        // Only the first candidate is used; the others are ignored.
        String address = resultsList.get(0);
        Function1<? super String, Unit> callback = this.resultCallback;
        if (callback != null) {
          callback.invoke(address);
        }
        this.dismiss();
      } else {
        this.onError(7);
      }

    }
  }

  @Override
  public void onStart() {
    super.onStart();
    Dialog dialog = this.getDialog();
    if (dialog != null) {
      Window window = dialog.getWindow();
      if (window != null) {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the dialog spans the window width and is
        // as tall as its content.
        window.setLayout(-1, -2);
      }
    }

  }

  @Override
  public void onPartialResults(Bundle partialResults) {
  }

  @Override
  public void onEvent(int eventType, Bundle params) {
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    // A cancelled request reports empty arrays and restarts nothing; otherwise only this
    // fragment's request code starts a new session.
    boolean noPermissions = permissions.length == 0;
    if (noPermissions ^ true) {
      switch (requestCode) {
        case VOICE_INPUT_REQUEST_CODE:
          this.startSpeechRecognition();
        default:
      }
    }
  }

  /**
   * Resets the UI, replaces any existing recognizer with a new one bound to this listener, and
   * starts listening.
   */
  public final void startSpeechRecognition() {
    try {
      FragmentActivity activity = this.getActivity();
      // A fragment with no activity has no context to create a recognizer from, so the call does
      // nothing.
      if (activity == null) {
        return;
      }
      this.showReadyState();
      // Each call releases the previous recognizer and creates a new one with this fragment as its
      // listener.
      if (this.speechRecognizer != null) {
        this.speechRecognizer.destroy();
        this.speechRecognizer = null;
      }
      SpeechRecognizer recognizer = SpeechRecognizer.createSpeechRecognizer(activity);
      this.speechRecognizer = recognizer;
      recognizer.setRecognitionListener(this);
      Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
      intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
      // The extras ask for free-form dictation in the device's default locale.
      intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault());
      recognizer.startListening(intent);
    } catch (SecurityException ex) {
      TextView titleView = (TextView) this.findCachedView(ViewIds.voice_input_title);
      titleView.setText(this.getString(R.string.unfortunately_cant_recognize_speech));
    }
  }

  /**
   * Returns the view for viewId from the cache, or looks it up under getView() and caches it;
   * returns null when there is no root view. A lookup that finds nothing stores null, which get
   * reads as a miss, so the next call searches again.
   */
  public View findCachedView(int viewId) {
    if (this.viewCache == null) {
      this.viewCache = new SparseArray();
    }

    View cachedView = (View) this.viewCache.get(viewId);
    View result;
    if (cachedView == null) {
      View rootView = this.getView();
      if (rootView == null) {
        result = null;
        return result;
      }

      result = rootView.findViewById(viewId);
      this.viewCache.put(viewId, result);
    } else {
      result = cachedView;
    }

    return result;
  }
}
