/*
 * Tests TitleManager against a title list read from hero/lottie_json_data.json under
 * IdiomConstants.EXTERNAL_FILES_DIR. setUp deletes that file. load writes the given JSON when it
 * is not null, clears the static sInstance by reflection and returns a new instance, so each
 * instance reads the file as it is at that moment.
 */
package com.daltedex.module_idiomhero.crosswords.title;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.daltedex.dialer.base.baseutil.BaseUtil;
import com.daltedex.module_idiomhero.common.IdiomConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class TitleManagerTest {
    private File file;

    @Before
    public void setUp() {
        BaseUtil.setAppContext(RuntimeEnvironment.getApplication());
        file = new File(IdiomConstants.EXTERNAL_FILES_DIR, "hero/lottie_json_data.json");
        file.getParentFile().mkdirs();
        file.delete();
    }

    private TitleManager load(String json) throws Exception {
        if (json != null) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
        }
        Field f = TitleManager.class.getDeclaredField("sInstance");
        f.setAccessible(true);
        f.set(null, null);
        return TitleManager.getInstance();
    }

    @Test
    public void titleProgression() throws Exception {
        // The file holds three titles at levels 0, 10 and 20. From the first title,
        // getToNextCount(0) is 10 - 0 = 10 and getToNextCount(15) is 20 - 15 = 5. At level 20
        // there is no higher title, so the result is -1.
        TitleManager m = load("[{\"level_index\":0,\"nick_name\":\"A\",\"lottie_path\":\"a.json\"},"
                + "{\"level_index\":10,\"nick_name\":\"B\",\"lottie_path\":\"b.json\"},"
                + "{\"level_index\":20,\"nick_name\":\"C\",\"lottie_path\":\"c.json\"}]");
        assertEquals("A", m.getCurrentTitle());
        assertEquals("a.json", m.getHeroImagePath());
        assertTrue(m.isUpgradeLevel(10));
        assertFalse(m.isUpgradeLevel(15));
        assertEquals(10, m.getToNextCount(0));
        assertEquals(5, m.getToNextCount(15));
        assertEquals(-1, m.getToNextCount(20));

        // 5 is below the next level, 10, so canUpgrade fails. 15 passes 10, so upgrade(15) moves
        // to B, and it stops there because 15 is below 20.
        assertFalse(m.canUpgrade(5));
        assertTrue(m.canUpgrade(15));
        assertTrue(m.upgrade(15));
        assertEquals("B", m.getCurrentTitle());
        assertEquals("b.json", m.getHeroImagePath());
        // never down
        assertFalse(m.upgrade(3));
        assertEquals("B", m.getCurrentTitle());
        // 20 reaches the last level, so upgrading from B lands on C.
        assertTrue(m.upgrade(20));
        assertEquals("c.json", m.getHeroImagePath());

        assertEquals("b.json", m.getHeroImagePathByIndex(1));
        // These pin the lookup's results for index 1, for index 4 (beyond the three entries) and
        // for a negative index.
        assertEquals("b.json", m.getHeroImagePathByIndex(4));
        assertEquals("", m.getHeroImagePathByIndex(-1));
    }

    @Test
    public void missingOrBrokenFileMeansNoTitles() throws Exception {
        // null leaves the deleted file absent, and the second string is cut-off JSON. Both cases
        // must leave the list null and every query at its empty result.
        for (String json : new String[]{null, "[{\"level_index\":"}) {
            TitleManager m = load(json);
            assertNull(m.getTitleList());
            assertNull(m.getCurrentTitle());
            assertNull(m.getHeroImagePath());
            assertEquals("", m.getHeroImagePathByIndex(0));
            assertFalse(m.upgrade(10));
            assertEquals(-1, m.getToNextCount(5));
            assertFalse(m.isUpgradeLevel(0));
        }
    }
}
