package com.example.projectcollection2;

import static org.junit.Assert.assertEquals;

import com.example.projectcollection2.bean.CanvasHistory;
import com.example.projectcollection2.sql.CanvasHistoryDao;
import com.example.projectcollection2.sql.DataBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataBaseTest {
    @Test
    public void canvasHistoryIsListedNewestFirstAndDeleted() {
        CanvasHistoryDao dao = DataBase.INITIAL().canvasHistoryDao();
        dao.insert(new CanvasHistory("/a.png", 1000));
        dao.insert(new CanvasHistory("/b.png", 2000));

        List<CanvasHistory> all = dao.getAll();
        assertEquals(2, all.size());
        assertEquals("/b.png", all.get(0).path);

        dao.delete(all.get(0));
        all = dao.getAll();
        assertEquals(1, all.size());
        assertEquals("/a.png", all.get(0).path);
    }
}
