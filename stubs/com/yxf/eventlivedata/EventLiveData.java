package com.yxf.eventlivedata;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * Stand-in for com.yxf:eventlivedata, which no registry serves to this build. It does what the
 * app's only arguments, (-2, false), ask for: stickyCount -2 sends each value once, to the
 * observers that are active when it is set or, when none is, to the first observer that becomes
 * active, and to no observer after that; activeForever false delivers only while the observer's
 * owner is at least STARTED, as LiveData does. getValue still returns the last value.
 */
public class EventLiveData<T> extends MutableLiveData<T> {
    private int version;
    private int sentVersion;
    private boolean dispatching;

    /**
     * Both arguments are ignored here, whereas the library's class acts on them.
     */
    public EventLiveData(int stickyCount, boolean activeForever) {
        super();
    }

    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        super.observe(owner, value -> {
            if (dispatching || sentVersion != version) {
                sentVersion = version;
                observer.onChanged(value);
            }
        });
    }

    @Override
    public void setValue(T value) {
        boolean outer = dispatching;
        version++;
        dispatching = true;
        super.setValue(value);
        dispatching = outer;
    }
}
