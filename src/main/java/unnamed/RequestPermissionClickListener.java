/*
 * Holds the voice fragment and, on every tap, hands it to the fragment's static
 * requestAudioPermission, whatever view was tapped.
 */
package unnamed;

import android.view.View;

/** The voice dialog's "allow the microphone" button: asks for the permission again. */
public final class RequestPermissionClickListener implements View.OnClickListener {
    public final VoiceInputFragment fragment;

    public RequestPermissionClickListener(VoiceInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        VoiceInputFragment.requestAudioPermission(this.fragment);
    }
}
