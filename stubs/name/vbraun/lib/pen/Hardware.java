/*
 * Stand-in for the outside pen library's hardware access, which no registry serves: written from
 * its callers in this project. It reports a stylus button pressed on a view to that view's
 * listener.
 */
package name.vbraun.lib.pen;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class Hardware {
	private static Hardware instance;

	public static synchronized Hardware getInstance(Context context) {
		if (instance == null) {
			instance = new Hardware();
		}
		return instance;
	}

	public void addViewHack(View view, final HardwareButtonListener listener) {
		view.setOnGenericMotionListener(new View.OnGenericMotionListener() {
			@Override
			public boolean onGenericMotion(View v, MotionEvent event) {
				if (event.getActionMasked() != MotionEvent.ACTION_BUTTON_PRESS) {
					return false;
				}
				if (event.isButtonPressed(MotionEvent.BUTTON_STYLUS_PRIMARY)) {
					listener.onHardwareButtonListener(HardwareButtonListener.Type.PRIMARY);
				} else if (event.isButtonPressed(MotionEvent.BUTTON_STYLUS_SECONDARY)) {
					listener.onHardwareButtonListener(HardwareButtonListener.Type.SECONDARY);
				} else {
					return false;
				}
				return true;
			}
		});
	}
}
