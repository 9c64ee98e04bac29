/*
 * LiveData that hands each set value to observers once. navigate and fire raise a shared pending
 * flag, and the first wrapped observer to see the value clears it. Other observers skip the value,
 * and so does an observer re-attached later that LiveData replays the value to.
 */
package app.navigation

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/** A LiveData event: each value is delivered once. */
open class ItemList<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, Observer<T> { value ->
            if (pending.compareAndSet(true, false)) observer.onChanged(value)
        })
    }

    fun fire() {
        pending.set(true)
        value = null
    }

    fun navigate(value: T) {
        pending.set(true)
        this.value = value
    }
}
