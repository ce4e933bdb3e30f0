package com.dorlanex.handyNote_reader;

import java.io.Serializable;

/** What an extraction is taken from; it travels in the extract intents. */
public class ExtractObj implements Serializable {
	private static final long serialVersionUID = 1L;
}
