/*
 * Gets the location interactor from the app component, shows the progress bar while its flag is
 * true, and rebuilds the list adapter with one section per group whenever the grouped firms
 * change. Picking a row closes the sheet and hands the chosen AuthRequest to selectOrder. Both
 * observers are registered before the last call, which starts the search.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import telsanix.all.TelsaNixApplication;
import telsanix.liner.R;

/**
 * The firms nearest to the device, as a bottom sheet over the service choice: one section per
 * service, nearest first within it. Picking a firm closes the sheet and chooses that firm.
 */
public final class NearestServicesDialog extends YandexLikeBottomSheetDialog {
    public LocationViewModel serviceChooseInteractor;

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        this.childViewResId = R.layout.dialog_nearest_services;
        super.onViewCreated(view, bundle);
        this.dismissOnTouchOutside = true;
        final LocationViewModel interactor = TelsaNixApplication.getDelegate().component.serviceChooseInteractorProvider.get();
        this.serviceChooseInteractor = interactor;
        final RecyclerView list = (RecyclerView) findCachedView(R.id.nearest_services_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        interactor.getGpsEnabled().observe(getViewLifecycleOwner(), loading ->
                CommonUtils.setVisible((ProgressBar) findCachedView(R.id.nearest_services_progress), Boolean.TRUE.equals(loading)));
        interactor.getGroupedOrders().observe(getViewLifecycleOwner(), groups -> {
            List<NearestServicesSection> sections = new ArrayList<>();
            // A null map gives an empty list in place of the old one.
            if (groups != null) {
                for (Map.Entry<String, List<AuthRequest>> group : groups.entrySet()) {
                    sections.add(new NearestServicesSection(group.getKey(), group.getValue(), (title, index) -> {
                        collapseOrDismiss(false);
                        // The firm is looked up by section title and index in the map this adapter
                        // was built from; each section comes from one of its entries and that
                        // entry's key.
                        interactor.selectOrder(groups.get(title).get(index));
                        return Unit.INSTANCE;
                    }));
                }
            }
            list.setAdapter(new NearestServicesAdapter(sections));
        });
        // Asks the device for its position and then the directory for the firms nearest to it.
        interactor.dismiss();
    }
}
