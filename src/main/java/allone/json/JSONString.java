package allone.json;

/**
 * The <code>JSONString</code> interface allows a <code>toJSONString()</code> method so that a class can
 * change the behavior of <code>JSONObject.toString()</code>,
 * <code>JSONArray.toString()</code>.
 * 
 */
public interface JSONString extends org.json.JSONString
{
	/**
	 * The <code>toJSONString</code> method allows a class to produce its own JSON serialization.
	 * 
	 * @return A strictly syntactically correct JSON text.
	 */
	public String toJSONString();
}
