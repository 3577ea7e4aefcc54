package allone.json;

import org.json.JSONArray;
import org.json.JSONTokener;

/**
 * An org.json array built by AlloneJSONObject's parser, so its elements are the Allone types.
 */
public class AlloneJSONArray extends JSONArray
{
    AlloneJSONArray(JSONTokener x)
    {
        super(x);
    }
}
