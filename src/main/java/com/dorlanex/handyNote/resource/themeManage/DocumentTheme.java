package com.dorlanex.handyNote.resource.themeManage;

/** One document theme: its id and version. */
public class DocumentTheme {
	private final String id;
	private final int version;

	public DocumentTheme(String id, int version) {
		this.id = id;
		this.version = version;
	}

	public String getId() {
		return id;
	}

	public int getVersion() {
		return version;
	}
}
