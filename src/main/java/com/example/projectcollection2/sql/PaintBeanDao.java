/*
 * Room insert for PaintBean rows, one row per call.
 */
package com.example.projectcollection2.sql;

import androidx.room.Dao;
import androidx.room.Insert;

import com.example.projectcollection2.bean.PaintBean;

@Dao
public interface PaintBeanDao {
    @Insert
    void insert(PaintBean bean);
}
