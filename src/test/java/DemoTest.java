/*
 * Starts a new game from the menu with FIRE and steps the intro demo frame by frame until the
 * special stage ends. It counts dialogue boxes, the most enemies at once and how far the hero
 * walks, then checks that the next load lands on level 0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

/** New game plays the intro demo on the special stage, then goes to the camp. */
@RunWith(PhoneRunner.class)
public class DemoTest {

	@Test
	public void newGamePlaysTheDemoToTheCamp() throws Exception {
		Phone.start();
		GameCanvas.player.setGold(123);
		Phone.press(Phone.FIRE);
		Phone.waitLoaded();
		assertTrue(GameCanvas.demoRunning);
		assertEquals(18, GameCanvas.currentLevel);
		assertEquals("New game resets the hero", 0, GameCanvas.player.getGold());
		int startX = GameCanvas.player.posX;
		int furthest = startX;
		int boxes = 0;
		int mostEnemies = 0;
		boolean wasTalking = false;
		// Capped at 4000 frames. A box counts only on the frame talking turns on, and FIRE is
		// pressed only while talking, to close it.
		for (int i = 0; i < 4000 && GameCanvas.specialStage; i++) {
			if (GameCanvas.talking && !wasTalking) boxes++;
			wasTalking = GameCanvas.talking;
			mostEnemies = Math.max(mostEnemies, Phone.activeEnemies());
			furthest = Math.max(furthest, GameCanvas.player.posX);
			if (GameCanvas.talking) Phone.press(Phone.FIRE);
			else Phone.frame();
		}
		assertFalse("the script ends", GameCanvas.specialStage);
		assertEquals("each of the four dialogues shows", 4, boxes);
		assertEquals("three earth dragons drop in", 3, mostEnemies);
		assertTrue("the hero walks in", furthest > startX + 40);
		Phone.waitLoaded();
		assertEquals("the demo ends at the camp", 0, GameCanvas.currentLevel);
		assertFalse(GameCanvas.demoRunning);
	}
}
