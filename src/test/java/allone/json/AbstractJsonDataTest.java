/*
 * Checks AbstractJsonData's typed getters on a JsonFactoryTest.Item built directly: the defaults
 * for a missing key, reads from text and numbers, a Date round trip, element conversion for
 * arrays, and that a clone keeps its own entries. JUnit makes a fresh test instance, and so a
 * fresh item, for each test, so entries set in one test never reach another.
 */
package allone.json;

import static org.junit.Assert.*;

import java.util.Date;

import org.junit.Test;

public class AbstractJsonDataTest
{
    private final JsonFactoryTest.Item item = new JsonFactoryTest.Item();

    @Test
    public void missingKeyGivesDefaults()
    {
        assertNull(item.getEntryString("none"));
        assertEquals(0, item.getEntryInt("none"));
        assertEquals(0L, item.getEntryLong("none"));
        assertEquals(0.0, item.getEntryDouble("none"), 0.0);
        assertFalse(item.getEntryBoolean("none"));
        assertNull(item.getEntryDate("none"));
        assertNull(item.getEntryObject("none"));
        assertNull(item.getEntryObjectVec("none", new Long[0]));
    }

    @Test
    public void typedReadsFromText()
    {
        item.setEntry("n", "42");
        item.setEntry("big", "3000000000");
        assertEquals(42, item.getEntryInt("n"));
        // 3000000000 is above Integer.MAX_VALUE (2147483647), so the int read gives 0 while the
        // long read keeps the value.
        assertEquals(0, item.getEntryInt("big"));
        assertEquals(3000000000L, item.getEntryLong("big"));
        assertEquals(42.0, item.getEntryDouble("n"), 0.0);
    }

    @Test
    public void booleanFromTextAndNumbers()
    {
        String[] values = { "TRUE", "false", "1", "0", "0.95", "-3", "yes" };
        // "TRUE" reads true despite its case, and "0.95" counts as true, while "-3" and the word
        // "yes" read false.
        boolean[] expected = { true, false, true, false, true, false, false };
        for (int i = 0; i < values.length; i++)
        {
            item.setEntry("b", values[i]);
            assertEquals(values[i], expected[i], item.getEntryBoolean("b"));
        }
    }

    @Test
    public void dateWrittenBySetEntryReadsBack()
    {
        Date date = new Date(1786000000123L);
        item.setEntry("d", date);
        assertEquals(date, item.getEntryDate("d"));
        item.setEntry("d", "not a date");
        assertNull(item.getEntryDate("d"));
    }

    @Test
    public void objectVecConvertsElements()
    {
        item.setEntry("v", new Object[] { "6", 7 });
        assertArrayEquals(new Long[] { 6L, 7L }, item.getEntryObjectVec("v", new Long[0]));
        assertArrayEquals(new Double[] { 6.0, 7.0 }, item.getEntryObjectVec("v", new Double[0]));
        assertArrayEquals(new Integer[] { 6, 7 }, item.getEntryObjectVec("v", new Integer[0]));
        // Neither "6" nor 7 reads as true, and a String element type makes the whole read null.
        assertArrayEquals(new Boolean[] { false, false }, item.getEntryObjectVec("v", new Boolean[0]));
        assertNull(item.getEntryObjectVec("v", new String[0]));
        item.setEntry("v", new Object[] { "6", "x" });
        // One element that cannot convert, "x", makes the whole array null rather than leaving a
        // gap.
        assertNull(item.getEntryObjectVec("v", new Integer[0]));
    }

    @Test
    public void cloneHasItsOwnEntries() throws Exception
    {
        item.setEntry("name", "hall");
        JsonFactoryTest.Item copy = (JsonFactoryTest.Item) item.clone();
        copy.setEntry("name", "porch");
        assertEquals("hall", item.getEntryString("name"));
        assertEquals("porch", copy.getEntryString("name"));
    }
}
