package com.example.projectcollection2.bean;

/**
 * The constructor does not set id, so it stays 0 until assigned.
 */
public class CanvasHistory {
    public int id;
    public String path;
    public long time;

    public CanvasHistory(String path, long time) {
        this.path = path;
        this.time = time;
    }
}
