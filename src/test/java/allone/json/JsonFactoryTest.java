/*
 * Tests JsonFactory.parseData: a text with a registered jsonId becomes that class, nested objects
 * become that class or a HashMap, arrays become Object[], and an unknown jsonId gives null. The
 * static block registers "item" once, when the class loads, before any test runs.
 */
package allone.json;

import static org.junit.Assert.*;

import java.util.HashMap;

import org.junit.Test;

public class JsonFactoryTest
{
    public static class Item extends AbstractJsonData
    {
    }

    static
    {
        JsonFactory.initClass("item", Item.class);
    }

    @Test
    public void parsesRegisteredObjectWithItsValues() throws Exception
    {
        // Whole numbers come back as Integer, or as Long when beyond int range like 3000000000,
        // and 7.5 comes back as Double.
        Item item = (Item) JsonFactory.parseData("{\"jsonId\":\"item\",\"name\":\"hall\",\"on\":true,"
                + "\"count\":3,\"big\":3000000000,\"watts\":7.5,\"hours\":[6,\"x\"]}");
        assertEquals("hall", item.getEntryObject("name"));
        assertEquals(Boolean.TRUE, item.getEntryObject("on"));
        assertEquals(Integer.valueOf(3), item.getEntryObject("count"));
        assertEquals(Long.valueOf(3000000000L), item.getEntryObject("big"));
        assertEquals(Double.valueOf(7.5), item.getEntryObject("watts"));
        assertArrayEquals(new Object[] { 6, "x" }, (Object[]) item.getEntryObject("hours"));
    }

    @Test
    public void nestedObjectsAndArrays() throws Exception
    {
        // "room" has no jsonId, so it and the object nested in its array come back as HashMap.
        Item item = (Item) JsonFactory.parseData("{\"jsonId\":\"item\",\"spare\":{\"jsonId\":\"item\",\"name\":\"cellar\"},"
                + "\"room\":{\"floor\":2,\"tags\":[{\"a\":1}]},\"empty\":[]}");
        assertEquals("cellar", ((Item) item.getEntryObject("spare")).getEntryString("name"));
        HashMap<String, Object> room = item.getEntryObject("room");
        assertEquals(2, room.get("floor"));
        assertEquals(1, ((HashMap) ((Object[]) room.get("tags"))[0]).get("a"));
        assertTrue(item.queryEntryMap().containsKey("empty"));
        // An empty array keeps its key in the map but reads as null.
        assertNull(item.getEntryObject("empty"));
    }

    @Test
    public void objectWithoutOrWithUnknownJsonId() throws Exception
    {
        HashMap map = (HashMap) JsonFactory.parseData("{\"name\":\"hall\",\"n\":null}");
        assertEquals("hall", map.get("name"));
        assertNull(map.get("n"));
        // A jsonId with no registered class gives null, not a map.
        assertNull(JsonFactory.parseData("{\"jsonId\":\"nobody\",\"name\":\"hall\"}"));
    }
}
