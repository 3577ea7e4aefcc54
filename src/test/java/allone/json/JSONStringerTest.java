/*
 * Checks that JSONStringer gives null until the outer object is closed, and that JSONString
 * values, in arrays and as key values, are written as their raw text.
 */
package allone.json;

import static org.junit.Assert.*;

import org.junit.Test;

public class JSONStringerTest
{
    @Test
    public void writesNestedTextWithJSONStringValues()
    {
        JSONString raw = () -> "{\"own\":true}";
        JSONStringer stringer = new JSONStringer();
        stringer.object().key("a").value(1).key("list").array().value(raw).value("x");
        assertNull(stringer.toString());
        stringer.endArray().key("raw").value(raw).endObject();
        assertEquals("{\"a\":1,\"list\":[{\"own\":true},\"x\"],\"raw\":{\"own\":true}}", stringer.toString());
    }
}
