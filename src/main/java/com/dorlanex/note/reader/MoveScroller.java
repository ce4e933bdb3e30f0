package com.dorlanex.note.reader;

/** Steps a position from (x, y) by (dx, dy) over a count of frames, one frame a call. */
public class MoveScroller {
	private int startX;
	private int startY;
	private int dx;
	private int dy;
	private int frames;
	private int frame;

	public void startScroll(int x, int y, int dx, int dy, int frames) {
		startX = x;
		startY = y;
		this.dx = dx;
		this.dy = dy;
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

	public int getCurrX() {
		return startX + dx * frame / frames;
	}

	public int getCurrY() {
		return startY + dy * frame / frames;
	}
}
