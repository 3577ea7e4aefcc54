/*
 * Registers Lamp under the jsonId "lamp" and parses a text in which both the top object and the
 * nested "spare" object carry that jsonId. It prints the values read back through Lamp's typed
 * getters, then builds a small JSON text with JSONStringer. Registration has to come before
 * parsing so that the factory can map the jsonId to Lamp.
 */
import allone.json.AbstractJsonData;
import allone.json.JSONString;
import allone.json.JSONStringer;
import allone.json.JsonFactory;

import java.util.Arrays;
import java.util.HashMap;

/**
 * The library's example: reads a text into a registered data object and writes a short text.
 */
public class Example
{
    /** A data object registered under the jsonId "lamp". */
    public static class Lamp extends AbstractJsonData
    {
        public String name() { return getEntryString("name"); }
        public double watts() { return getEntryDouble("watts"); }
        public boolean on() { return getEntryBoolean("on"); }
        public Lamp spare() { return getEntryObject("spare"); }
        public HashMap<String, Object> room() { return getEntryObject("room"); }
        /**
         * The empty Integer array only sets the element type, so the text's "6" comes back as 6
         * along with 7 and 8.
         */
        public Integer[] hours() { return getEntryObjectVec("hours", new Integer[0]); }
    }

    public static void main(String[] args) throws Exception
    {
        JsonFactory.initClass("lamp", Lamp.class);
        Lamp lamp = (Lamp) JsonFactory.parseData("{\"jsonId\":\"lamp\",\"name\":\"hall\",\"watts\":7.5,"
                + "\"on\":1,\"hours\":[\"6\",7,8],\"room\":{\"floor\":2},"
                + "\"spare\":{\"jsonId\":\"lamp\",\"name\":\"cellar\"}}");
        System.out.println("name=" + lamp.name() + " watts=" + lamp.watts() + " on=" + lamp.on()
                + " hours=" + Arrays.toString(lamp.hours()) + " room=" + lamp.room()
                + " spare=" + lamp.spare().name());

        // Its text is written as it stands, with no quotes added.
        JSONString color = () -> "\"#ffcc00\"";
        System.out.println(new JSONStringer().object().key("name").value(lamp.name())
                .key("color").value(color).key("hours").array().value(6).value(7).endArray()
                .endObject().toString());
    }
}
