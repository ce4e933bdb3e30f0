package com.dorlanex.core.option;

/** A named option of a group, with its default value. */
public class StringOption {
	public final String group;
	public final String optionName;
	public final String defaultValue;

	public StringOption(String group, String optionName, String defaultValue) {
		this.group = group;
		this.optionName = optionName;
		this.defaultValue = defaultValue;
	}
}
