package com.example.projectcollection2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.projectcollection2.databinding.ItemColorBinding;
import com.example.projectcollection2.databinding.ItemColorBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** BaseAdapter inflates its item through the data-binding mapper and keeps one selection. */
@RunWith(RobolectricTestRunner.class)
public class BaseAdapterTest {
    private final List<String> bound = new ArrayList<>();

    private BaseAdapter<String, ItemColorBinding> showList(Activity activity) {
        BaseAdapter<String, ItemColorBinding> adapter = new BaseAdapter<>(R.layout.item_color);
        adapter.setItemListener((binding, item, position) -> {
            assertTrue(binding instanceof ItemColorBindingImpl);
            bound.add(item + (adapter.getSelect() == position ? "*" : ""));
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list, new FrameLayout.LayoutParams(400, 400));
        adapter.setSelect(-1);
        adapter.setNewInstance(Arrays.asList("a", "b", "c"));
        shadowOf(Looper.getMainLooper()).idle();
        return adapter;
    }

    @Test
    public void bindsEachItemThroughTheMapper() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        showList(activity);
        assertEquals(Arrays.asList("a", "b", "c"), bound);
    }

    @Test
    public void setSelect2RebindsTheOldAndNewSelectionWhileSetSelectOnlyStores() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseAdapter<String, ItemColorBinding> adapter = showList(activity);
        bound.clear();
        adapter.setSelect(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new ArrayList<String>(), bound);

        adapter.setSelect2(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("a", "c*"), sorted(bound));
    }

    @Test
    public void setSelect3SelectsOnceTheListHasLaidOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BaseAdapter<String, ItemColorBinding> adapter = showList(activity);
        bound.clear();
        adapter.setSelect3(1);
        assertEquals(-1, adapter.getSelect());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adapter.getSelect());
        assertEquals(Arrays.asList("b*"), bound);
    }

    private static List<String> sorted(List<String> list) {
        List<String> copy = new ArrayList<>(list);
        copy.sort(null);
        return copy;
    }
}
