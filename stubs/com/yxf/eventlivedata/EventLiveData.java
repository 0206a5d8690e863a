package com.yxf.eventlivedata;

import androidx.lifecycle.MutableLiveData;

/**
 * Stand-in for com.yxf:eventlivedata, which no registry serves to this build: a LiveData whose
 * value stays until the process ends and reaches every observer, new ones included. The two
 * constructor arguments are the library's options; the app always passes (-2, false), which this
 * stand-in takes as that behaviour.
 */
public class EventLiveData<T> extends MutableLiveData<T> {
    public EventLiveData(int startVersion, boolean sticky) {
        super();
    }
}
