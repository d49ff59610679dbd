/*
 * Loads the news list and single news details from the repository in coroutines, and publishes
 * results, a loading flag and one-shot errors through LiveData. loadNews clears the list before it
 * fetches. loadNewById fetches details and, if the loaded list holds that id, replaces the entry
 * with a copy whose last constructor flag is true. cancelJobs cancels both kinds of job and clears
 * loading. Each load keeps only its latest Job, so cancelJobs reaches at most the most recent job
 * of each kind.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NewsInteractorImpl(
        private val repository: NewsRepository
) : NewsInteractor {
    /**
     * The main dispatcher lets the coroutines call setValue, which LiveData allows only on the
     * main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Main)
    private var newsJob: Job? = null
    private var newsByIdJob: Job? = null

    private val newsList: MutableLiveData<List<NewsDto>?> = MutableLiveData()

    override val newsDetail: MutableLiveData<NewsDetails?> = MutableLiveData()
    override val news: LiveData<List<NewsDto>?>
        get() = newsList
    override val errorEvent: SingleLiveEvent<IError> = SingleLiveEvent()
    override val loading: MutableLiveData<Boolean> = MutableLiveData()

    override fun cancelJobs() {
        newsByIdJob?.cancel()
        newsJob?.cancel()
        loading.setValue(false)
    }

    override fun loadNews() {
        loading.setValue(true)
        // Observers see null while the new list is loading.
        newsList.setValue(null)
        newsJob = scope.launch {
            try {
                val news = repository.getNews()
                loading.setValue(false)
                newsList.setValue(news)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                loading.setValue(false)
                errorEvent.postError(e, false)
            }
        }
    }

    override fun loadNewById(id: Int) {
        loading.setValue(true)
        newsDetail.setValue(null)
        newsByIdJob = scope.launch {
            try {
                val news = repository.getNewsDetail(id)
                // Works on a copy, so a new list instance is published; while no list is loaded,
                // this step is skipped.
                val list = newsList.value?.toMutableList()
                list?.run {
                    val index = indexOfFirst { it.id == id }
                    if (index != -1) {
                        val item = get(index)
                        // The entry keeps id, title, date and text, and its last flag is set to
                        // true.
                        val newItem = with(item) { NewsDto(id, title, date, text, true) }
                        set(index, newItem)
                        newsList.setValue(list)
                    }
                }
                // Details are published before loading turns false.
                newsDetail.setValue(news)
                loading.setValue(false)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                loading.setValue(false)
                errorEvent.postError(e, false)
            }
        }
    }
}
