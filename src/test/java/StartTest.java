/*
 * Checks the main menu's items and the splash screen's handover on the emulated phone. The menu
 * test picks items by index and reads the page, sound and quit state they set. The splash test
 * waits on real time, because the logo runs on its own timing.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The start: the splash hands over to the game's screen, and the main menu's items. */
@RunWith(PhoneRunner.class)
public class StartTest {

	/**
	 * This loop ends only when menuIndex reaches item. It relies on DOWN wrapping through all six
	 * entries.
	 */
	static void pick(int item) {
		while (GameCanvas.menuIndex != item) Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
	}

	@Test
	public void menuItemsDoTheirJobs() {
		Phone.start();
		Phone.frame();
		Phone.press(Phone.UP);
		assertEquals("up from the first item wraps to the sixth", 5, GameCanvas.menuIndex);
		Phone.press(Phone.DOWN);
		assertEquals(0, GameCanvas.menuIndex);

		pick(3);
		assertEquals(GameCanvas.PAGE_HELP, GameCanvas.page);
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(GameCanvas.PAGE_NONE, GameCanvas.page);
		pick(4);
		assertEquals(GameCanvas.PAGE_ABOUT, GameCanvas.page);
		// The version comes from the FightMIDlet.jad descriptor that PhoneRunner hands to the
		// phone.
		assertEquals("About reads the descriptor", "1.0.0", FightMIDlet.instance.getAppProperty("MIDlet-Version"));
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(GameCanvas.PAGE_NONE, GameCanvas.page);

		// Picking item 2 twice must flip soundMode between 0 and 1 and back.
		int sound = GameCanvas.soundMode;
		pick(2);
		assertEquals(1 - sound, GameCanvas.soundMode);
		pick(2);
		assertEquals(sound, GameCanvas.soundMode);

		// quit is static, so it is cleared before Exit is checked.
		Phone.TestMIDlet.quit = false;
		while (GameCanvas.menuIndex != 5) Phone.press(Phone.DOWN);
		Phone.press(Phone.LEFT_SOFT);
		assertTrue("Exit ends the MIDlet", Phone.TestMIDlet.quit);
		assertEquals(GameCanvas.SCREEN_MENU, GameCanvas.screen);
	}

	@Test
	public void splashAsksForSoundThenHandsOver() throws Exception {
		Phone.start();
		GameCanvas.soundMode = 0;
		Form back = new Form("");
		splashCanvas splash = new splashCanvas(FightMIDlet.instance, back);
		Display display = Display.getDisplay(FightMIDlet.instance);
		// This wait lets the logo finish so the sound question is showing.
		Thread.sleep(2500);
		assertTrue(display.getCurrent() == splash);
		assertTrue("the sound question is up after the logo", splashCanvas.showSoundAsk);
		// -7 is the right soft key. The loop below waits up to about ten seconds for the display
		// to switch to the back form.
		splash.keyPressed(-7);
		for (int i = 0; i < 100 && display.getCurrent() != back; i++) Thread.sleep(100);
		assertTrue("the logo animation ends on the game's screen", display.getCurrent() == back);
		assertEquals("the right soft key plays without sound", 1, GameCanvas.soundMode);
	}
}
