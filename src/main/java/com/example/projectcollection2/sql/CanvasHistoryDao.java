/*
 * Room queries on the CanvasHistory table: list every row with the newest time first, insert a
 * row, or delete one by its primary key.
 */
package com.example.projectcollection2.sql;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.example.projectcollection2.bean.CanvasHistory;

import java.util.List;

@Dao
public interface CanvasHistoryDao {
    /** Newest first. */
    @Query("SELECT * FROM CanvasHistory ORDER BY time DESC")
    List<CanvasHistory> getAll();

    /**
     * With the default conflict strategy, inserting a duplicate primary key aborts and throws.
     */
    @Insert
    void insert(CanvasHistory history);

    @Delete
    void delete(CanvasHistory history);
}
