package com.dorlanex.note.reader;

/** Steps an alpha from its start by a delta over a count of frames, one frame a call. */
public class AlphaCalc extends MoveScroller {

	public void startScroll(int start, int delta, int frames) {
		startScroll(start, 0, delta, 0, frames);
	}

	public float getCurrentAlpha() {
		return getCurrX();
	}
}
