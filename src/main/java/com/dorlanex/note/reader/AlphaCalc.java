package com.dorlanex.note.reader;

/** Steps an alpha from its start by a delta over a count of frames, one frame a call. */
public class AlphaCalc {
	private int start;
	private int delta;
	private int frames;
	private int frame;

	public void startScroll(int start, int delta, int frames) {
		this.start = start;
		this.delta = delta;
		this.frames = Math.max(1, frames);
		frame = 0;
	}

	/** Takes a step; true while frames are left. */
	public boolean computeScrollOffset() {
		if (frame < frames) {
			frame++;
		}
		return frame < frames;
	}

	public float getCurrentAlpha() {
		return start + (float) delta * frame / frames;
	}
}
