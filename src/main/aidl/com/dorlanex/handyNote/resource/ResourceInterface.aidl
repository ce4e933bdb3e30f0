package com.dorlanex.handyNote.resource;

/** What a HandyNote app asks of a bound resource package. */
interface ResourceInterface {
	String getContent(String path);
	boolean checkLicense();
	boolean isConnecting();
	void recoverTemplate(String filter);
	String getString(String key);
	boolean isAllowAccess();
	String getContentAndCach(String path, String localPath);
}
