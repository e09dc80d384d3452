import javax.microedition.lcdui.Image;

/**
 * Drives the game on the phone PhoneRunner starts, frame by frame as the canvas's own loop does:
 * update, then paint. The suite's MIDlet starts there without showing the canvas, so no game thread
 * runs beside the tests.
 */
public class Phone {

	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	public static class TestMIDlet extends FightMIDlet {
		static boolean quit;

		protected void startApp() {
		}

		public void quit() {
			quit = true;
		}
	}

	static GameCanvas canvas;
	static Image screen;

	static synchronized GameCanvas start() {
		if (canvas == null) {
			canvas = new GameCanvas();
			screen = Image.createImage(240, 320);
		}
		GameCanvas.resetToMainMenu();
		GameCanvas.keys = 0;
		GameCanvas.pressed = 0;
		GameCanvas.soundMode = 1;
		GameCanvas.shownText = null;
		return canvas;
	}

	static void frame() {
		canvas.update();
		canvas.paint(screen.getGraphics());
	}

	static void frames(int n) {
		for (int i = 0; i < n; i++) frame();
	}

	/** A tap: down for one frame. */
	static void press(int key) {
		canvas.keyPressed(key);
		frame();
		canvas.keyReleased(key);
	}

	static void hold(int key, int n) {
		canvas.keyPressed(key);
		frames(n);
		canvas.keyReleased(key);
	}

	/** Frames until the level loader has placed the level. */
	static void waitLoaded() throws InterruptedException {
		for (int i = 0; i < 400 && GameCanvas.screen != GameCanvas.SCREEN_PLAY; i++) {
			frame();
			Thread.sleep(5);
		}
		if (GameCanvas.screen != GameCanvas.SCREEN_PLAY) throw new AssertionError("level did not load");
	}

	/** Frames while the hero walks out of the level, then the next level's loading. */
	static void nextLevel() throws InterruptedException {
		for (int i = 0; i < 400 && GameCanvas.screen == GameCanvas.SCREEN_PLAY; i++) frame();
		waitLoaded();
	}

	/** A fresh hero and missions, then a level loaded as the game loads it; open dialogue closed. */
	static void playLevel(int level) throws InterruptedException {
		start();
		GameCanvas.progress.resetAll();
		GameCanvas.player.resetStats();
		GameCanvas.specialStage = false;
		GameCanvas.currentLevel = level;
		GameCanvas.switchScreen(GameCanvas.SCREEN_LOADING);
		waitLoaded();
		closeDialogue();
	}

	/** The dialogue box shows the first page of that mission dialogue. */
	static boolean shows(int dialogue) {
		return GameCanvas.talking && MissionManager.missionDialogues[dialogue].startsWith((String) GameCanvas.messages.elementAt(0));
	}

	static void closeDialogue() {
		for (int i = 0; i < 50 && GameCanvas.talking; i++) press(FIRE);
	}

	static int activeEnemies() {
		int n = 0;
		for (int i = 0; i < GameCanvas.enemies.length; i++) {
			if (GameCanvas.enemies[i].isActive()) n++;
		}
		return n;
	}
}
