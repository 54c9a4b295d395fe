// Stand-in for kotlinx-coroutines-play-services, which is built against the real Play services
// Task: the stand-in Task (stubs/android/com/google/android/gms/tasks) is always complete, so
// awaiting it returns its result or throws its failure at once.
package kotlinx.coroutines.tasks

import com.google.android.gms.tasks.Task

suspend fun <T> Task<T>.await(): T {
    exception?.let { throw it }
    return result
}
