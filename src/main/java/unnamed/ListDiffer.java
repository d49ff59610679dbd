package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.Executor;

public class ListDiffer<T> {

	/**
	 * Uses currentList first, then pendingList, and returns 0 when both are null.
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

	public PageList<T> currentList;
	public boolean readOnly;

	public Executor executor = AppTaskExecutor.diskIoExecutor;

	public Listener<T> listener;


	public interface Listener<T> {
	}

	public PageList<T> pendingList;
	public PageList.Callback updateCallback = new PageList.Callback() {
		@Override
		public void onInserted(int position, int count) {
			adapterCallback.onChanged(position, count, null);
		}

		@Override
		public void onRemoved(int position, int count) {
			adapterCallback.c(position, count);
		}
	};

	public ListDiffer(RecyclerView.e adapter, DiffUtil.ItemCallback<T> diffCallback) {
		adapterCallback = new AdapterObserver(adapter);
		config = new AsyncDifferConfig.Builder<>(diffCallback).build();
	}
}
