/*
 * Unchecked exception recording the key of an entry that was looked up but absent; getEntryName
 * returns that key, and the second constructor also keeps a cause.
 */
package allone.json;

public class EntryNotFundException extends RuntimeException {
	private static final long serialVersionUID = 6044940585385118641L;

	private String entryKey;

	public EntryNotFundException(String entryKey) {
		this.entryKey = entryKey;
	}

	public EntryNotFundException(String entryKey, Throwable cause) {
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
