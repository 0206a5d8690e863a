package com.example.projectcollection2.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Unlike CanvasHistory, time is kept as a String; fields stay null or 0 until assigned.
 */
@Entity
public class PaintBean {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String path;
    public String time;

    public PaintBean(){
    }
}
