/*
 * Connects paged lists to a RecyclerView adapter. The constructor wraps the adapter in an
 * AdapterListUpdateCallback and builds an AsyncDifferConfig from the item callback. updateCallback
 * passes each PagedList change, insert or remove to that adapter callback with the same position
 * and count, and a null payload for changes.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.Executor;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

public class ListDiffer<T> {

	/**
	 * Uses currentList first, then pendingList, and reports 0 when neither is set.
	 */
	public int size() {
		if (currentList != null) {
			return currentList.size();
		}
		return pendingList == null ? 0 : pendingList.size();
	}

	public final ListUpdateCallback adapterCallback;
	public final AsyncDifferConfig<T> config;
	public int maxScheduledGeneration;

	public PagedList<T> currentList;
	public boolean readOnly;

	/**
	 * Defaults to AppTaskExecutor's disk I/O executor.
	 */
	public Executor executor = AppTaskExecutor.diskIoExecutor;

	public Listener<T> listener;


	public interface Listener<T> {
	}

	public PagedList<T> pendingList;
	public PagedList.Callback updateCallback = new PagedList.Callback() {
		@Override
		public void onChanged(int position, int count) {
			adapterCallback.onChanged(position, count, null);
		}

		@Override
		public void onInserted(int position, int count) {
			adapterCallback.onInserted(position, count);
		}

		@Override
		public void onRemoved(int position, int count) {
			adapterCallback.onRemoved(position, count);
		}
	};

	public ListDiffer(RecyclerView.Adapter adapter, DiffUtil.ItemCallback<T> diffCallback) {
		adapterCallback = new AdapterListUpdateCallback(adapter);
		config = new AsyncDifferConfig.Builder<>(diffCallback).build();
	}
}
