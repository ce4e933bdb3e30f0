package com.dorlanex.core.option;

/** A named option of a group, with its default value. */
public class BooleanOption {
	public final String group;
	public final String optionName;
	public final boolean defaultValue;

	public BooleanOption(String group, String optionName, boolean defaultValue) {
		this.group = group;
		this.optionName = optionName;
		this.defaultValue = defaultValue;
	}
}
