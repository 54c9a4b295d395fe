package ua.com.wl.core.extensions.lifecycle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

/** The value held; the caller knows one was set. */
fun <T> LiveData<T>.requireValue(): T = value!!

fun <T> MutableLiveData<T>.update(value: T) = updateValue(value)

fun <T> MutableLiveData<T>.assignValue(value: T) = updateValue(value)

fun <T> MutableLiveData<T>.setValueSafe(value: T) = updateValue(value)

fun <T> MutableLiveData<T>.setValueSafely(value: T) = updateValue(value)

/** Posts [value], from any thread. */
fun <T> MutableLiveData<T>.postEvent(value: T) = postValue(value)

/** [combiner] over the latest values of [first] and [second], again each time either changes. */
@JvmName("combineOf")
fun <A, B, R> combine(first: LiveData<A>, second: LiveData<B>, combiner: (A?, B?) -> R): LiveData<R> =
    MediatorLiveData<R>().apply {
        addSource(first) { value = combiner(it, second.value) }
        addSource(second) { value = combiner(first.value, it) }
    }

fun <A, B, R> LiveData<A>.combine(other: LiveData<B>, combiner: (A?, B?) -> R): LiveData<R> =
    combine(this, other, combiner)

fun <A, B, R> combineLatest(first: LiveData<A>, second: LiveData<B>, combiner: (A?, B?) -> R): LiveData<R> =
    combine(first, second, combiner)
