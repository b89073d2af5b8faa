/*
 * Walks every nested class of R by reflection and checks that each int field resolves to a
 * resource of the same type and name, with dots in entry names read as the underscores R field
 * names use. A field that resolves to nothing passes only when no resource of that name exists
 * under another id. Styleable is checked apart, through the attr each index selects.
 */
package com.zaldemex.nby;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/** The committed R.java is the app's R: every id it names must be that resource in the built apk. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void everyIdInRJavaNamesItsOwnResource() throws Exception {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // Styleable holds int arrays and indices into them, not resource ids.
            if (type == R.styleable.class) {
                continue;
            }
            for (Field field : type.getDeclaredFields()) {
                int id = field.getInt(null);
                String expected = type.getSimpleName() + "/" + field.getName();
                String actual;
                try {
                    actual = resources.getResourceTypeName(id) + "/"
                            + resources.getResourceEntryName(id).replace('.', '_');
                } catch (Resources.NotFoundException notDefined) {
                    // Not defined at all is allowed; defined under another id is not.
                    assertEquals(expected, 0, resources.getIdentifier(field.getName(), type.getSimpleName(),
                            "com.zaldemex.nby"));
                    continue;
                }
                assertEquals(expected, actual);
            }
        }
        // Each styleable index must select its own attribute from the array.
        assertEquals(R.attr.frameColor, R.styleable.CirclrImageView[R.styleable.CirclrImageView_frameColor]);
        assertEquals(R.attr.widthFrame, R.styleable.CirclrImageView[R.styleable.CirclrImageView_widthFrame]);
    }
}
