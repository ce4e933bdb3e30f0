/*
 * Stand-in for the outside pen library's hover interface, which no registry serves: written from
 * its callers in this project.
 */
package name.vbraun.lib.pen;

import android.view.MotionEvent;

public interface IHoverEventView {
	boolean isInterceptHoverEvent(MotionEvent event);

	boolean onHoverEvent(MotionEvent event);
}
