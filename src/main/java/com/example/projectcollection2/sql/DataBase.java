/*
 * Holds one Room database with two tables. getInstance builds it lazily on the application context
 * and rebuilds it whenever it is found closed. The DAOs come from the instance.
 */
package com.example.projectcollection2.sql;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.example.projectcollection2.App;
import com.example.projectcollection2.bean.CanvasHistory;
import com.example.projectcollection2.bean.PaintBean;

/**
 * The app's Room database: saved canvas works and time-challenge drawings. Its callers run on
 * the main thread.
 */
@Database(entities = {CanvasHistory.class, PaintBean.class}, version = 1, exportSchema = false)
public abstract class DataBase extends RoomDatabase {
    private static DataBase instance;

    public static synchronized DataBase getInstance() {
        // Also rebuilds after close(), so callers never receive a closed database.
        if (instance == null || !instance.isOpen()) {
            // Room generates the subclass; allowMainThreadQueries lets DAO calls run on the UI
            // thread without Room throwing.
            instance = Room.databaseBuilder(App.getContext(), DataBase.class, "project_collection.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }

    public abstract CanvasHistoryDao canvasHistoryDao();

    public abstract PaintBeanDao paintBeanDao();
}
