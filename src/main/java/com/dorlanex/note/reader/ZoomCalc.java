package com.dorlanex.note.reader;

/** Steps a zoom from its start to its end, one frame a call. */
public class ZoomCalc {
	private static final int FRAMES = 10;
	private float start;
	private float end;
	private int frame;

	public void init(float start, float end) {
		this.start = start;
		this.end = end;
		frame = 0;
	}

	/** Takes a step; true while frames are left. */
	public boolean computeEnd() {
		if (frame < FRAMES) {
			frame++;
		}
		return frame < FRAMES;
	}

	public float getCurrentZoom() {
		return start + (end - start) * frame / FRAMES;
	}
}
