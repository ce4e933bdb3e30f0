package com.dorlanex.core.option;

/** A named option of a group, with its default value. */
public class LongOption {
	public final String group;
	public final String optionName;
	public final long defaultValue;

	public LongOption(String group, String optionName, long defaultValue) {
		this.group = group;
		this.optionName = optionName;
		this.defaultValue = defaultValue;
	}
}
