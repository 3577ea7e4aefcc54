package allone.json;

import java.io.StringWriter;

import org.json.JSONWriter;

/**
 * A JSONStringer is like a JSONWriter, but it also accumulates the text in a
 * string which can be later retrieved by calling toString().
 */
public class JSONStringer extends JSONWriter
{
	/**
	 * Make a fresh JSONStringer.
	 */
	public JSONStringer()
	{
		// The StringWriter keeps all written text so that toString can return it.
		super(new StringWriter());
	}


	/**
	 * Return the JSON text, or null if the text is not yet complete.
	 * 
	 * @return The JSON text.
	 */
	@Override
	public String toString()
	{
		// Text is returned only in mode 'd'. Any other mode gives null.
		return this.mode == 'd' ? this.writer.toString() : null;
	}
}
