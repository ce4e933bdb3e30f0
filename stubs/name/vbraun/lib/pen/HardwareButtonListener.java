/*
 * Stand-in for the outside pen library's listener, which no registry serves: written from its
 * callers in this project.
 */
package name.vbraun.lib.pen;

public interface HardwareButtonListener {
	/** The pen's buttons. */
	enum Type {
		PRIMARY, SECONDARY
	}

	void onHardwareButtonListener(Type button);
}
