package allone.json;

import java.math.BigDecimal;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * An org.json object whose nested objects and arrays are parsed as AlloneJSONObject and
 * AlloneJSONArray, and whose decimal numbers are parsed as Double, the types JsonFactory reads.
 */
public class AlloneJSONObject extends JSONObject
{
    /**
     * Parses a JSON object text.
     * 
     * @param source
     */
    public AlloneJSONObject(String source)
    {
        this(new Tokener(source));
    }

    AlloneJSONObject(JSONTokener x)
    {
        super(x);
    }

    /**
     * Gives null, not "", for a missing key or a null value.
     */
    @Override
    public String optString(String key)
    {
        return optString(key, null);
    }

    /**
     * Builds the Allone types for objects and arrays and turns decimals into Double.
     */
    private static class Tokener extends JSONTokener
    {
        Tokener(String source)
        {
            super(source);
        }

        @Override
        public Object nextValue()
        {
            char c = nextClean();
            back();
            if (c == '{')
                return new AlloneJSONObject(this);
            if (c == '[')
                return new AlloneJSONArray(this);
            Object value = super.nextValue();
            return value instanceof BigDecimal ? ((BigDecimal) value).doubleValue() : value;
        }
    }
}
