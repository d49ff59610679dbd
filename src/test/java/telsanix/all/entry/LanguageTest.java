/*
 * Drives the language menu on the phone step of EnterActivity and checks three things: the picked
 * language is stored, it becomes the default locale, and the recreated screen shows its texts in
 * that language. Both tests go through choose, which opens the popup list of languages, taps one
 * row by index and waits until a new EnterActivity instance has resumed with its phone step
 * present. last reads the newest entry of EntryTestSupport.resumed, so the activity it returns
 * depends on that list growing as activities resume. Both tests expect the screen to start in
 * English, shown as "Eng" on the language button.
 */
package telsanix.all.entry;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import telsanix.all.TelsaNixApplication;
import telsanix.all.ui.registration.EnterActivity;
import telsanix.liner.R;
import unnamed.EnterPhoneFragment;
import unnamed.SharedPrefManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;
import static telsanix.all.entry.EntryTestSupport.resumed;
import static telsanix.all.entry.EntryTestSupport.waitFor;

/** Another language chosen on the phone step is stored and the screen comes back in it (its texts too). */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

    @Test
    public void choosingAnotherLanguageStoresItAndRecreatesTheScreenInIt() {
        EnterActivity again = choose(1, R.string.russian);
        SharedPrefManager prefs = TelsaNixApplication.getDelegate().component.prefManagerProvider.get();
        // Both preference keys, "apilge" and "uslge", must carry the new language code, so the
        // choice is kept beyond this one recreation.
        assertEquals("ru", prefs.getString("apilge"));
        assertEquals("ru", prefs.getString("uslge"));
        // The process default locale and the recreated activity's configuration both follow the
        // choice; texts are looked up through the configuration's first locale.
        assertEquals("ru", Locale.getDefault().getLanguage());
        assertEquals("ru", again.getResources().getConfiguration().getLocales().get(0).getLanguage());
        MaterialButton shown = EntryTestSupport.phoneStep(again).requireView().findViewById(R.id.enter_phone_language_change);
        assertEquals("Рус", shown.getText().toString());
        // The screen's texts come back in Russian.
        waitFor("the phone step in Russian", () -> "Регистрация".contentEquals(((TextView) EntryTestSupport
                .phoneStep(again).requireView().findViewById(R.id.enter_phone_title)).getText()));
        // The other texts are read only after the title has matched, so they are checked on the
        // same, already updated view.
        View screen = EntryTestSupport.phoneStep(again).requireView();
        assertEquals("Введите номер телефона", ((TextView) screen.findViewById(R.id.enter_phone_subtitle)).getText().toString());
        assertEquals("Продолжая, вы принимаете условия использования",
                ((TextView) screen.findViewById(R.id.enter_phone_ofert)).getText().toString());
    }

    /** Turkish shows the phone step in Turkish, the words about the terms as the offer's link. */
    @Test
    public void turkishShowsThePhoneStepWithTheTermsAsALink() {
        EnterActivity again = choose(6, R.string.turkish);
        waitFor("the phone step in Turkish", () -> "Kayıt ol".contentEquals(((TextView) EntryTestSupport
                .phoneStep(again).requireView().findViewById(R.id.enter_phone_title)).getText()));
        TextView offer = EntryTestSupport.phoneStep(again).requireView().findViewById(R.id.enter_phone_ofert);
        Spanned text = (Spanned) offer.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Exactly one clickable span: only the part about the terms is a link, and the rest of the
        // offer line is plain text.
        assertEquals(1, links.length);
        assertEquals(" kullanım koşullarını kabul etmiş olursunuz",
                text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
    }

    /** Picks the language at index on the phone step and returns the entry screen recreated in it. */
    private static EnterActivity choose(int index, int name) {
        EnterActivity first = EntryTestSupport.startWithService();
        EnterPhoneFragment step = EntryTestSupport.waitForPhoneStep(first);
        MaterialButton button = step.requireView().findViewById(R.id.enter_phone_language_change);
        assertEquals("Eng", button.getText().toString());
        button.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = (RecyclerView) popup.getContentView();
        // The popup's RecyclerView is not laid out by the test runner, so it is measured and laid
        // out by hand (600 px wide, up to 2000 high); without this it has no child rows and
        // getChildAt returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 600, list.getMeasuredHeight());
        // Seven languages are listed, and index is a child position, which matches the adapter
        // position only while the rows are laid out from the top without scrolling.
        assertEquals(7, list.getAdapter().getItemCount());
        TextView language = (TextView) list.getChildAt(index);
        // Comparing the row with the string resource name catches an index that no longer points
        // at the expected language.
        assertEquals(first.getString(name), language.getText().toString());
        language.performClick();

        // The wait needs a different instance from first and its phone step present, so callers
        // can look up views on it at once.
        waitFor("the entry screen recreated", () -> last() instanceof EnterActivity && last() != first
                && EntryTestSupport.phoneStep((EnterActivity) last()) != null);
        EnterActivity again = (EnterActivity) last();
        assertNotSame(first, again);
        return again;
    }

    /**
     * Returns the most recently resumed activity from the shared resumed list, or null when none
     * has resumed yet.
     */
    private static Activity last() {
        return resumed.isEmpty() ? null : resumed.get(resumed.size() - 1);
    }
}
