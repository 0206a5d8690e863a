package com.example.projectcollection2.bean;

/**
 * Unlike CanvasHistory, time is kept as a String; fields stay null or 0 until assigned.
 */
public class PaintBean {
    public int id;
    public String path;
    public String time;

    public PaintBean(){
    }
}
