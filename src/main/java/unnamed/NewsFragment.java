/*
 * Shows a news list backed by the SettingsViewModel shared by the host activity. onViewCreated
 * fetches that view model and observes its newsItems, newsLoading and newsRequest LiveData. These
 * observers rebuild the list, toggle the progress indicator and show error toasts. A tap on a row
 * records its position, opens the item's url through NewsInteractor and posts a NewsBody event.
 * Views are found through findCachedView, whose cache is emptied in onDestroyView.
 */
package unnamed;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import telsanix.liner.R;

public final class NewsFragment extends Fragment
		implements NewsAdapter.Listener {

	/**
	 * Set in onViewCreated. Each method that reads this field while it is still null throws an
	 * uninitialized-property exception instead.
	 */
	public SettingsViewModel secondaryFeaturesViewModel;

	@Override
	public void onNewsClick(int index) {
		SettingsViewModel settingsViewModel = secondaryFeaturesViewModel;
		if (settingsViewModel == null) {
			Intrinsics.throwUninitializedPropertyAccessException("secondaryFeaturesViewModel");
			throw null;
		}
		// Storing the position lets the newsItems observer scroll back to this row when the list
		// is rebuilt.
		settingsViewModel.selectedPosition = index;
		NewsInteractor newsInteractor = settingsViewModel.newsInteractor;
		List<NewsDto> newsDtos = settingsViewModel.newsItems.getValue();
		if (newsDtos == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		String url = newsDtos.get(index).url;
		newsInteractor.openNews(url);
		SingleLiveEvent<SettingsEvent> mutableEvents = settingsViewModel.mutableEvents;
		SettingsEvent.NewsBody event = SettingsEvent.NewsBody.INSTANCE;
		mutableEvents.setValue(event);
	}

	public NewsFragment() {
		// Passing the layout id to the Fragment constructor makes the default onCreateView inflate
		// fragment_news.
		super(R.layout.fragment_news);
	}

	@Override
	public void onViewCreated(final View view,
							  Bundle savedInstanceState) {

		if (view == null) {
			Intrinsics.checkNotNullParameter(view, "view");
			throw null;
		}
		FragmentActivity hostActivity = getActivity();
		// A fragment that is no longer attached to an activity skips all setup.
		if (hostActivity == null) {
			return;
		}
		Intrinsics.checkExpressionValueIsNotNull(hostActivity, "activity ?: return");
		// Setting any click listener makes the root view clickable, so taps on empty parts of this
		// screen are consumed here and do not reach views underneath.
		view.setOnClickListener(NoOpClickListener.INSTANCE);
		FrameLayout frameLayout = (FrameLayout) findCachedView(ViewIds.news_frame_root);
		Intrinsics.checkExpressionValueIsNotNull(frameLayout, "news_frame_root");
		CoroutineUtils.setupRoot(frameLayout);
		((Toolbar) findCachedView(ViewIds.news_toolbar)).setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				ComponentActivity activity = getActivity();
				if (activity != null) {
					activity.onBackPressed();
				}
			}
		});
		FragmentActivity activity = getActivity();
		if (activity == null) {
			Intrinsics.throwNpe();
			throw null;
		}
		// The view model is scoped to the activity, so it is shared with other fragments of that
		// activity and keeps selectedPosition across view rebuilds.
		ViewModel viewModel = ViewModelProviders.of(activity).get(SettingsViewModel.class);
		Intrinsics.checkExpressionValueIsNotNull(viewModel, "ViewModelProviders.of(ac…resViewModel::class.java]");
		secondaryFeaturesViewModel = (SettingsViewModel) viewModel;
		SettingsViewModel settingsViewModel = secondaryFeaturesViewModel;
		if (settingsViewModel != null) {
			// Observers are bound to the view's lifecycle, so they detach when the view is
			// destroyed and are registered again in the next onViewCreated.
			settingsViewModel.newsItems.observe(getViewLifecycleOwner(), new Observer<List<NewsDto>>() {

				@Override
				public final void onChanged(List<NewsDto> list) {
					if (list != null) {
						// An empty list shows the empty-state text, but an adapter is still
						// installed below so the list is cleared.
						if (list.isEmpty()) {
							CoroutineUtils.setVisible((TextView) findCachedView(ViewIds.news_is_empty), true);
							TextView newsIsEmptyText = (TextView) findCachedView(ViewIds.news_is_empty);
							Intrinsics.checkExpressionValueIsNotNull(newsIsEmptyText, "news_is_empty");
							newsIsEmptyText.setText(getString(R.string.news_is_empty_description));
						}
						RecyclerView newsList = (RecyclerView) findCachedView(ViewIds.news_list);
						Intrinsics.checkExpressionValueIsNotNull(newsList, "news_list");
						// Every emission installs a fresh LayoutManager and NewsAdapter, which
						// resets the scroll position; the remembered position is applied
						// afterwards.
						newsList.setLayoutManager(new LinearLayoutManager(getActivity()));
						RecyclerView newsList2 = (RecyclerView) findCachedView(ViewIds.news_list);
						Intrinsics.checkExpressionValueIsNotNull(newsList2, "news_list");
						newsList2.setAdapter(new NewsAdapter(list, NewsFragment.this));
						SettingsViewModel newsViewModel = secondaryFeaturesViewModel;
						Integer num;
						if (newsViewModel != null) {
							num = newsViewModel.selectedPosition;
						} else {
							Intrinsics.throwUninitializedPropertyAccessException("secondaryFeaturesViewModel");
							throw null;
						}
						// The stored position is restored only when it is still inside the new
						// list. For example, position 7 with 5 items is ignored.
						if (num != null && num < list.size()) {
							RecyclerView newsList3 = (RecyclerView) findCachedView(ViewIds.news_list);
							Intrinsics.checkExpressionValueIsNotNull(newsList3, "news_list");
							RecyclerView.LayoutManager layoutManager = newsList3.getLayoutManager();
							if (layoutManager != null) {
								layoutManager.scrollToPosition(num);
							}
						}
					}
				}
			});
			settingsViewModel = secondaryFeaturesViewModel;
			if (settingsViewModel != null) {
				settingsViewModel.newsLoading.observe(getViewLifecycleOwner(), new Observer<Boolean>() {

					@Override
					public final void onChanged(Boolean it) {
						ProgressBar progressBar = (ProgressBar) findCachedView(ViewIds.news_load_indicator);
						BooleanVisibility.applyTo(it, "it", progressBar);
					}
				});
				settingsViewModel = secondaryFeaturesViewModel;
				if (settingsViewModel != null) {
					settingsViewModel.newsRequest.observe(getViewLifecycleOwner(), new Observer<IError>() {

						@Override
						public final void onChanged(IError chatError) {
							// Only these two CommonError values show a toast, and any other error
							// is ignored. The duration 0 is Toast.LENGTH_SHORT.
							if (chatError == CommonError.CONNECTION_ERROR)
								Toast.makeText(hostActivity, getString(R.string.error_no_internet_connection), 0).show();
							else if (chatError == CommonError.UNEXPECTED_ERROR)
								Toast.makeText(hostActivity, getString(R.string.error_got_unexpected_error), 0).show();
						}
					});
					return;
				}
				Intrinsics.throwUninitializedPropertyAccessException("secondaryFeaturesViewModel");
				throw null;
			}
			Intrinsics.throwUninitializedPropertyAccessException("secondaryFeaturesViewModel");
			throw null;
		}
		Intrinsics.throwUninitializedPropertyAccessException("secondaryFeaturesViewModel");
		throw null;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cached views belong to the view hierarchy being destroyed. Clearing the cache makes
		// later lookups search the next view.
		SparseArray sparseArray = viewCache;
		if (sparseArray != null) {
			sparseArray.clear();
		}
	}

	public SparseArray viewCache;

	/**
	 * The cache is created on first use. A miss is looked up with findViewById on the current view
	 * and stored. The method returns null when the fragment has no view. A null lookup result is
	 * stored too, and it is searched again on the next call.
	 */
	public View findCachedView(int i) {
		View view;
		if (viewCache == null) {
			viewCache = new SparseArray();
		}
		if ((View) viewCache.get(i) == null) {
			view = getView();
			if (view == null) {
				return null;
			}
			viewCache.put(i, view.findViewById(i));
		}
		return (View) viewCache.get(i);
	}
}
