/*
 * Covers the phone step of EnterActivity against the test server: the input mask for each country,
 * the country popup filled from the server, and the link in the offer line that opens the firm's
 * offer text in a WebView fragment. It also checks how Back and the toolbar arrow close that
 * fragment. Each test starts the activity with a stored service and waits for the phone step.
 * pressBack sends a full key press. offerWebView returns the WebView only once the offer is shown,
 * so it can be polled. layOut lays out the popup list so its rows exist.
 */
package telsanix.all.entry;

import android.text.Spanned;
import android.view.KeyEvent;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import telsanix.all.ui.extra_views.telsanix_enter_phone_widget.TelsaNixEnterPhoneWidget;
import telsanix.all.ui.registration.EnterActivity;
import telsanix.liner.R;
import unnamed.EnterPhoneFragment;
import unnamed.OfferWebFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static telsanix.all.entry.EntryTestSupport.phoneWidget;
import static telsanix.all.entry.EntryTestSupport.waitFor;

/** The phone step, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PhoneStepTest {

    @Test
    public void theMaskFormatsTheNumberAndOnlyAFullNumberEnablesNext() {
        EnterActivity activity = EntryTestSupport.startWithService();
        EnterPhoneFragment step = EntryTestSupport.waitForPhoneStep(activity);
        TelsaNixEnterPhoneWidget widget = phoneWidget(step);
        // firm 1's settings name Russia's code: its mask is the one in place
        assertEquals("7", widget.selectedCountry.name);
        View next = step.requireView().findViewById(R.id.enter_phone_next_arrow);
        EditText input = widget.phoneInput;
        // Nine digits are typed one at a time, and the arrow must stay disabled after each,
        // because this mask needs ten.
        for (char digit : "912345678".toCharArray()) {
            input.append(String.valueOf(digit));
            waitFor("the typed digit", () -> true);
            assertFalse(next.isEnabled());
        }
        // The mask has added the prefix, brackets and dashes around the nine typed digits.
        assertEquals("+7 (912) 345-67-8", input.getText().toString());
        input.append("9");
        waitFor("the next arrow enabled", next::isEnabled);
        assertEquals("+7 (912) 345-67-89", input.getText().toString());
        // Deleting the last character brings the number back to nine digits, and the arrow
        // disables again.
        input.getText().delete(input.length() - 1, input.length());
        waitFor("the next arrow disabled", () -> !next.isEnabled());
    }

    @Test
    public void theCountryListComesFromTheStandInAndTheChosenCountrysMaskApplies() {
        EnterActivity activity = EntryTestSupport.startWithService();
        EnterPhoneFragment step = EntryTestSupport.waitForPhoneStep(activity);
        TelsaNixEnterPhoneWidget widget = phoneWidget(step);
        widget.findViewById(R.id.uepw_root).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView list = (RecyclerView) popup.getContentView();
        layOut(list);
        // The server supplies six countries.
        assertEquals(6, list.getAdapter().getItemCount());
        // Row 1 has the title "77" and the mask prefix "+7", so two countries that share code 7
        // are told apart by name.
        View kazakhstan = list.getChildAt(1);
        assertEquals("77", ((TextView) kazakhstan.findViewById(R.id.phone_mask_title)).getText().toString());
        assertEquals("+7", ((TextView) kazakhstan.findViewById(R.id.phone_mask_mask)).getText().toString());
        kazakhstan.performClick();
        waitFor("Kazakhstan selected", () -> "77".equals(widget.selectedCountry.name));
        assertFalse(popup.isShowing());
        // The flag URL ends with the server's path for the Kazakh flag image.
        assertTrue(widget.selectedCountry.flagUrl.endsWith("/api/client_mobile/img/country/kz.png"));
        // Only nine digits are appended, yet the result has ten after "+7", so the leading 7 comes
        // from the chosen country's mask.
        widget.phoneInput.append("012345678");
        waitFor("the next arrow enabled", () -> step.requireView().findViewById(R.id.enter_phone_next_arrow).isEnabled());
        assertEquals("+7 (701) 234-56-78", widget.phoneInput.getText().toString());
    }

    @Test
    public void theOfferLinkOpensTheFirmsOfferText() {
        EnterActivity activity = EntryTestSupport.startWithService();
        EnterPhoneFragment step = EntryTestSupport.waitForPhoneStep(activity);
        // Ten digits fill the Russian mask; the number is typed so the check further down can show
        // that it survives opening and closing the offer.
        phoneWidget(step).phoneInput.append("9165557788");
        TextView offer = step.requireView().findViewById(R.id.enter_phone_ofert);
        Spanned text = (Spanned) offer.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        // The link covers only the words about the terms, including their leading space.
        assertEquals(" you accept the terms of use",
                text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        // Calling onClick on the span directly does what a tap on the link would do.
        links[0].onClick(offer);
        waitFor("the offer text", () -> offerWebView(activity) != null);
        // The offer is loaded into the WebView as data; getLastLoadData returns that HTML, which
        // must contain the firm's line with its town and country.
        String html = shadowOf(offerWebView(activity)).getLastLoadData().data;
        assertTrue(html, html.contains("Liner (Moscow, Russia)"));
        // the Back key closes the offer and the typed number stays
        pressBack(activity);
        waitFor("the phone step again", () -> activity.getSupportFragmentManager().findFragmentByTag("WebViewOfertFragment") == null
                && EntryTestSupport.phoneStep(activity) == step);
        assertEquals("+7 (916) 555-77-88", phoneWidget(step).phoneInput.getText().toString());
        links[0].onClick(offer);
        waitFor("the offer text", () -> offerWebView(activity) != null);
        // the toolbar's back arrow closes the offer
        ViewGroup toolbar = activity.findViewById(R.id.ofert_toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        waitFor("the phone step again", () -> activity.getSupportFragmentManager().findFragmentByTag("WebViewOfertFragment") == null
                && EntryTestSupport.phoneStep(activity) != null);
        // on the phone step itself the Back key still goes to the service choice
        pressBack(activity);
        waitFor("the service choice", () -> activity.getSupportFragmentManager().findFragmentByTag("ServiceChooseFragment") != null
                && EntryTestSupport.phoneStep(activity) == null);
    }

    /**
     * Back is sent as a down event and then an up event, like a real key press.
     */
    private static void pressBack(EnterActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * Returns null until the offer fragment has a view and its container is visible with a WebView
     * as its first child.
     */
    private static WebView offerWebView(EnterActivity activity) {
        Fragment offer = activity.getSupportFragmentManager().findFragmentByTag("WebViewOfertFragment");
        if (!(offer instanceof OfferWebFragment) || offer.getView() == null) return null;
        LinearLayout container = offer.requireView().findViewById(R.id.web_view_ofert_container);
        if (container.getVisibility() != View.VISIBLE || container.getChildCount() == 0) return null;
        return container.getChildAt(0) instanceof WebView ? (WebView) container.getChildAt(0) : null;
    }

    /**
     * Measures 1000 px wide and up to 2000 high, then lays out at the measured height, so the list
     * creates its child rows.
     */
    private static void layOut(ViewGroup view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1000, view.getMeasuredHeight());
    }
}
