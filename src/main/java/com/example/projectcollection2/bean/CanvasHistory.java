/*
 * Room entity for one canvas history record: a saved path, a long timestamp, and an id Room
 * assigns on insert.
 */
package com.example.projectcollection2.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class CanvasHistory {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String path;
    public long time;

    public CanvasHistory(String path, long time) {
        this.path = path;
        this.time = time;
    }
}
