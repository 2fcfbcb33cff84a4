package com.zalrobex.utils.async

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zalrobex.utils.logger.Logger
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * Holds the receiver of a [doAsync] block weakly, so the background work doesn't keep it alive;
 * [uiThread] runs only while it still exists.
 */
class AsyncContext<T>(val weakRef: WeakReference<T>)

private object BackgroundExecutor {
    // Unbounded, as blocks may wait on other blocks (latches) and must not starve each other.
    val executor: ExecutorService = Executors.newCachedThreadPool()
}

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * Runs [task] on a background thread. An exception thrown by the task is logged and swallowed.
 */
fun <T> T.doAsync(task: AsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AsyncContext(WeakReference(this))
    return BackgroundExecutor.executor.submit<Unit> {
        try {
            context.task()
        } catch (t: Throwable) {
            Logger.error(t, "Error running async task")
        }
    }
}

/**
 * Runs [task] on a background thread bound to [context]: [uiThread] receives the context.
 */
fun doAsync(context: Context, task: AsyncContext<Context>.() -> Unit): Future<Unit> = context.doAsync(task)

/**
 * Runs [f] with the receiver on the main thread (at once when already on it, else posted to the
 * main looper). Returns false, running nothing, when the receiver is gone.
 */
fun <T> AsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    if (Looper.getMainLooper() == Looper.myLooper()) {
        f(ref)
    } else {
        mainHandler.post { f(ref) }
    }
    return true
}
