/*
 * Helpers used around a language change: a connectivity check for activities, a delayed-task model
 * run on the main thread, an order refresh runnable, and aliases for reloading tariffs and
 * applying system-bar insets.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.view.View

/** A screen (activity) that can tell whether the device is online; the language choice needs it. */
interface ConnectivityAware {
    /**
     * This works only on a Context, since this is cast to one. A missing service or no active
     * network gives false.
     */
    fun isConnected(): Boolean =
        ((this as Context).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?)
            ?.activeNetworkInfo?.isConnected == true
}

/**
 * A task that a TaskScheduler runs until it is stopped (NetworkRetryReceiver schedules it again once
 * the network is back), and when a task runs.
 */
abstract class Task(@JvmField val scheduler: TaskScheduler) : Runnable {
    abstract fun isStopped(): Boolean

    sealed class Trigger {
        /** [millis] later, on the main thread. */
        class After(@JvmField val millis: Long) : Trigger()
    }
}

/** Runs a task on the main thread when its trigger says. */
object TaskRunner {
    /**
     * The handler is created once, on the first use of TaskRunner, and is bound to the main
     * looper, so every task runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun run(trigger: Task.Trigger, task: Runnable) {
        // After is the only trigger; its delay is counted from the moment of the post.
        when (trigger) {
            is Task.Trigger.After -> handler.postDelayed(task, trigger.millis)
        }
    }
}

/** After a language change: the order's price and texts are asked for again. */
class RefreshOrderAction(private val viewModel: CurrentOrderViewModel) : Runnable {
    override fun run() {
        viewModel.refresh()
    }
}

/** The car classes (tariffs) are loaded again, in the new language. */
fun CurrentOrderRepository.reload() = reset()

/** The screen's content keeps clear of the system bars. */
fun View.adjustLayout() = CommonUtils.applyInsets(this)
