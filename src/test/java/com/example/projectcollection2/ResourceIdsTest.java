/*
 * Checks every nested class of R except styleable: each static int field is looked up by name in
 * the runtime resource table, with underscores turned into dots as a second try. Where the table
 * has the entry, its id and entry name must match the field; names the table lacks are skipped.
 * More than 200 matches are required, so the check cannot pass by finding nothing.
 */
package com.example.projectcollection2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** The hand-written R.java and the resource table aapt builds agree on every id. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test
    public void everyResourceInTheTableHasTheIdRJavaNames() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        int found = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // styleable holds attribute arrays and indexes, not resource ids.
            if (type == R.styleable.class) {
                continue;
            }
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() != int.class || !Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                int id = field.getInt(null);
                String name = field.getName();
                int byName = resources.getIdentifier(name, type.getSimpleName(), pkg);
                if (byName == 0) {
                    // A field named a_b can stand for an entry named a.b.
                    byName = resources.getIdentifier(name.replace('_', '.'), type.getSimpleName(), pkg);
                }
                if (byName == 0) {
                    continue;
                }
                assertEquals(type.getSimpleName() + "/" + name, id, byName);
                // The reverse lookup from id to entry name must give the field's name again, with
                // dots turned into underscores.
                assertEquals(name, resources.getResourceEntryName(id).replace('.', '_'));
                found++;
            }
        }
        assertTrue("R names " + found + " resources of the table", found > 200);
    }
}
