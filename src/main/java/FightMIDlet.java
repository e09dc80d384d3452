/*
 * Lifecycle hooks for the game. startApp creates the GameCanvas once and makes it current on this
 * MIDlet's display. pauseApp forwards to the canvas's hideNotify, and quit asks the platform to
 * end the application.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class FightMIDlet extends MIDlet {

	public static MIDlet instance = null;
	private static GameCanvas canvas = null;


	public FightMIDlet() {
		instance = this;

	}

	protected void destroyApp(boolean unconditional)
			throws MIDletStateChangeException {

	}

	protected void pauseApp() {
		canvas.hideNotify();

	}

	protected void startApp() throws MIDletStateChangeException {
		if (canvas == null) {
			canvas = new GameCanvas();
		}

		Display.getDisplay(instance).setCurrent(canvas);

	}

	public void quit() {
		notifyDestroyed();
	}
}
