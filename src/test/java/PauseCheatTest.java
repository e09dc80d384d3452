/*
 * Checks the in-game pause menu and the cheat console by driving key taps and frames through Phone
 * on a freshly loaded level. The first test opens the pause menu, confirms an enemy stays frozen,
 * then walks the items by position. The second types keypad codes and reads the hero's stats and
 * the console's private state.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The pause menu and the cheat console. */
@RunWith(PhoneRunner.class)
public class PauseCheatTest {

	/**
	 * Each character is its own tap with one frame, so the console sees one key per update.
	 */
	static void type(String keys) {
		for (int i = 0; i < keys.length(); i++) Phone.press(keys.charAt(i));
	}

	@Test
	public void thePauseMenuStopsPlayAndEachItemDoesItsJob() throws Exception {
		Phone.playLevel(2);
		Phone.frames(20);
		Phone.press(Phone.LEFT_SOFT);
		assertTrue(GameCanvas.menuOpen && GameCanvas.paused);
		Role enemy = GameCanvas.enemies[0];
		// If all three coordinates of this enemy are unchanged after 30 paused frames, play is
		// frozen. After Continue, at least one of them must change.
		int x = enemy.posX, y = enemy.offsetY, z = enemy.baseY;
		Phone.frames(30);
		assertTrue("nothing moves", x == enemy.posX && y == enemy.offsetY && z == enemy.baseY);

		// The menu is walked by position: two DOWNs reach Controls, one more reaches Music, and
		// three UPs return to Continue.
		Phone.press(Phone.DOWN);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertEquals("Controls", GameCanvas.PAGE_HELP, GameCanvas.page);
		Phone.press(Phone.RIGHT_SOFT);
		assertEquals(GameCanvas.PAGE_NONE, GameCanvas.page);
		Phone.press(Phone.DOWN);
		int sound = GameCanvas.soundMode;
		Phone.press(Phone.FIRE);
		assertEquals("Music on/off", 1 - sound, GameCanvas.soundMode);
		Phone.press(Phone.UP);
		Phone.press(Phone.UP);
		Phone.press(Phone.UP);
		Phone.press(Phone.FIRE);
		assertFalse("Continue", GameCanvas.menuOpen || GameCanvas.paused);
		Phone.frames(30);
		assertTrue("play goes on", x != enemy.posX || y != enemy.offsetY || z != enemy.baseY);

		// On the reopened menu, one UP from the selected item lands on End game.
		Phone.press(Phone.LEFT_SOFT);
		Phone.press(Phone.UP);
		Phone.press(Phone.FIRE);
		assertEquals("End game", GameCanvas.SCREEN_MENU, GameCanvas.screen);
	}

	@Test
	public void cheatCodesChangeWhatTheyName() throws Exception {
		Phone.playLevel(0);
		PlayerRole hero = GameCanvas.player;
		type("*4357#");
		// selectedIndex is private, so reflection reads it to confirm the first code opened the
		// code list at entry 0.
		Field selected = CheatConsole.class.getDeclaredField("selectedIndex");
		selected.setAccessible(true);
		assertEquals("the code list", 0, selected.getInt(GameCanvas.cheats));
		Phone.press('#');

		type("*25663#500#");
		assertEquals(500, hero.getMaxHealth());
		assertEquals("health as setHealth's clamp leaves it", 100, hero.getHealth());

		type("*66639#9");
		// RIGHT between the digits is skipped, so 9 then 99 still reads as 999.
		Phone.press(Phone.RIGHT);
		type("99#");
		assertEquals("a key that is no digit is not read as one", 999, hero.getGold());

		// The snapshot shows this code leaves max health, attack bonus and completed missions
		// unchanged, and health does not rise.
		int health = hero.getHealth(), max = hero.getMaxHealth(), attack = hero.getAttackBonus(), done = GameCanvas.progress.completedCount;
		type("*1234#999#");
		assertEquals(999, hero.getGold());
		assertEquals(max, hero.getMaxHealth());
		assertEquals(attack, hero.getAttackBonus());
		assertEquals(done, GameCanvas.progress.completedCount);
		assertTrue(hero.getHealth() <= health);
	}
}
