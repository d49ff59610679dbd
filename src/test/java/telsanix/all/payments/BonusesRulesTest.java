/*
 * Builds BonusesViewModel from the app component's factory in a ViewModelStore of its own, without
 * any screen, and drives it only by dispatching actions: select the current order's bonus, then
 * change and commit amounts. Each commit posts its result on EventBus.events, and committed reads
 * the amount from there, so every assertion sees the clamped value of the latest commit.
 */
package telsanix.all.payments;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import telsanix.all.StandInUser;
import telsanix.all.TelsaNixApplication;
import unnamed.AppComponent;
import unnamed.BonusesViewModel;
import unnamed.EventBus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The bonuses sheet's rule, with the app's graph against the stand-in: the amount to spend on the
 * order stays within 0 and the balance the stand-in keeps for the user (its welcome bonus, 300).
 */
@RunWith(RobolectricTestRunner.class)
public class BonusesRulesTest {

    @Test
    public void theBonusesSpentOnTheOrderStayWithinTheBalance() throws Exception {
        new StandInUser(1);
        AppComponent component = TelsaNixApplication.getDelegate().getComponent();
        BonusesViewModel viewModel = new ViewModelProvider(new ViewModelStore(), component.bonusesViewModelFactoryProvider.get())
                .get(BonusesViewModel.class);
        // Keeps bonuses observed; LiveData built from other sources only updates while it has an
        // active observer.
        viewModel.bonuses.observeForever(model -> { });
        viewModel.dispatch(new BonusesViewModel.Action.Select(BonusesViewModel.Target.CurrentOrderBonus));
        // Polls for up to 20 s, idling the main looper each time, because the balance arrives
        // asynchronously; on timeout getValue() stays null and the next line fails with an
        // exception.
        long end = System.currentTimeMillis() + 20000;
        while (viewModel.bonuses.getValue() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(300.0, viewModel.bonuses.getValue().maxValue, 0);

        // 1000 is above the 300 balance, so the commit yields 300; next, -5 below zero yields 0;
        // 120 lies inside the range and passes unchanged.
        viewModel.dispatch(new BonusesViewModel.Action.ChangeAmount(1000));
        viewModel.dispatch(BonusesViewModel.Action.Commit.INSTANCE);
        assertEquals(300.0, committed(), 0);

        viewModel.dispatch(new BonusesViewModel.Action.ChangeAmount(-5));
        viewModel.dispatch(BonusesViewModel.Action.Commit.INSTANCE);
        assertEquals(0.0, committed(), 0);

        viewModel.dispatch(new BonusesViewModel.Action.ChangeAmount(120));
        viewModel.dispatch(BonusesViewModel.Action.Commit.INSTANCE);
        assertEquals(120.0, committed(), 0);
    }

    /** The amount the last commit sent to the order being composed, on the bus. */
    private static double committed() {
        // The event's data is a kotlin Pair whose first item is the amount; the cast fails if some
        // other event was posted last.
        return (Double) ((kotlin.Pair<?, ?>) EventBus.events.getValue().data).getFirst();
    }
}
