/*
 * Holds seven global, mutable static EventLiveData channels, each typed by its payload
 * (CanvasSettings, Boolean, String or Bitmap), which any class can post to or observe without
 * holding a reference to the other side.
 */
package com.example.projectcollection2;

import android.graphics.Bitmap;

import com.example.projectcollection2.bean.CanvasSettings;
import com.yxf.eventlivedata.EventLiveData;

public class Event {
    /**
     * Every channel is built with the same arguments (-2, false), so any change meant for all of
     * them has to be repeated on each line.
     */
    public static EventLiveData<CanvasSettings> canvasSettings = new EventLiveData<>(-2, false);
    public static EventLiveData<Boolean> clearCanvas = new EventLiveData<>(-2, false);
    public static EventLiveData<Boolean> saveCanvas = new EventLiveData<>(-2, false);
    public static EventLiveData<String> saveCanvasSuccess = new EventLiveData<>(-2, false);
    public static EventLiveData<Boolean> historyChanged = new EventLiveData<>(-2, false);
    public static EventLiveData<Boolean> updatePage5 = new EventLiveData<>(-2, false);
    public static EventLiveData<Bitmap> paint = new EventLiveData<>(-2, false);
}
