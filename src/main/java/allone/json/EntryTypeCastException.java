/*
 * Unchecked exception recording the key of an entry whose value could not be converted to the
 * requested type, with an optional cause such as a parse failure.
 */
package allone.json;

public class EntryTypeCastException extends RuntimeException {
	private static final long serialVersionUID = -3452375867751778438L;

	private String entryKey;

	/**
	 * @param entryKey
	 */
	public EntryTypeCastException(String entryKey) {
		this.entryKey = entryKey;
	}

	public EntryTypeCastException(String entryKey, Throwable cause) {
		super(cause);
		this.entryKey = entryKey;
	}

	/**
	 * 获取属性Key
	 * 
	 * @return the entry
	 */
	public String getEntryName() {
		return entryKey;
	}

}
