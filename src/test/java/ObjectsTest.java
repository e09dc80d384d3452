/*
 * Loads levels with traps, pickups, NPCs and creatures, and checks how they behave over frames;
 * stand puts the hero at a given x and depth. The objects are read from fixed slots of the
 * GameCanvas arrays. The NPC test also moves missions 3 to 5 along through the camp and level 9.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Level objects: crates and pickups, rocks, spikes, NPCs, small creatures and lightning. */
@RunWith(PhoneRunner.class)
public class ObjectsTest {

	static void stand(int x, int z) {
		GameCanvas.player.posX = x;
		GameCanvas.player.baseY = z;
	}

	@Test
	public void aCrateBreaksOnTheThirdHitAndItsPickupIsTakenOnce() throws Exception {
		Phone.playLevel(1);
		Trap crate = GameCanvas.traps[0];
		assertEquals(3, crate.actorIndex);
		PlayerRole hero = GameCanvas.player;
		// Health starts at 50, so a healing pickup shows up as health above 50.
		hero.setHealth(50);
		stand(crate.posX - 30, crate.baseY);
		for (int hit = 1; hit <= 3; hit++) {
			Phone.press(Phone.FIRE);
			Phone.frames(8);
			// sequenceIndex counts the hits, 1 then 2, and becomes -1 once the third hit breaks
			// the crate.
			assertEquals("hit " + hit, hit < 3 ? hit : -1, crate.sequenceIndex);
		}
		PickupData pickup = GameCanvas.pickups[0];
		assertTrue("a pickup drops", pickup.isActive());
		stand(crate.posX, crate.baseY);
		Phone.frames(2);
		assertFalse(pickup.isActive());
		int health = hero.getHealth(), gold = hero.getGold();
		assertTrue("it heals or pays", health > 50 || gold > 0);
		Phone.frames(5);
		// Five more frames on the same spot must change neither health nor gold.
		assertEquals("taken once", health, hero.getHealth());
		assertEquals(gold, hero.getGold());
	}

	@Test
	public void aRockFallsOnceOnScreenAndShakesTheScreen() throws Exception {
		Phone.playLevel(1);
		GameCanvas.nextRecord = 99;
		Trap rock = GameCanvas.traps[0];
		// Searches the traps in slot order for actorIndex 1; the loop has no bound, so the level
		// must hold such a trap.
		for (int i = 0; rock.actorIndex != 1; i++) rock = GameCanvas.traps[i];
		int height = rock.offsetY;
		Phone.frames(80);
		assertEquals("still up off screen", height, rock.offsetY);
		// Standing 60 right of the rock gives it up to 80 frames to drop and set shakeTimer.
		stand(rock.posX + 60, GameCanvas.player.baseY);
		boolean shook = false;
		for (int i = 0; i < 80 && !shook; i++) {
			Phone.frame();
			shook = GameCanvas.shakeTimer > 0;
		}
		assertTrue(rock.offsetY > height);
		assertTrue(shook);
	}

	@Test
	public void extendedSpikesHurtAndRetractedOnesDoNot() throws Exception {
		Phone.playLevel(4);
		Trap spike = GameCanvas.traps[0];
		assertEquals(0, spike.actorIndex);
		stand(spike.posX, spike.baseY);
		// Frame 6 is expected to be the first default frame, the retracted pose. checkCollisions
		// runs directly, so each pose is tested without the animation moving on.
		spike.frameIndex = 6;
		assertEquals(Trap.defaults[0], spike.currentFrame());
		Collision.checkCollisions(Phone.canvas);
		assertFalse("retracted", GameCanvas.player.isStruck());
		spike.frameIndex = 0;
		Collision.checkCollisions(Phone.canvas);
		assertTrue("extended", GameCanvas.player.isStruck());
		int health = GameCanvas.player.getHealth();
		Phone.frames(10);
		// Over ten frames the hit must cost exactly stats[0][0], once.
		assertEquals("one hit, not one a frame while thrown", health - Trap.stats[0][0], GameCanvas.player.getHealth());
	}

	@Test
	public void npcsTalkWhenTheHeroComesNear() throws Exception {
		Phone.playLevel(0);
		Npc guard = GameCanvas.npcs[0];
		assertEquals(Npc.KIND_GUARD, guard.kind);
		Phone.frame();
		assertFalse(GameCanvas.promptOn);
		stand(guard.posX - 20, guard.baseY);
		Phone.frame();
		assertTrue("the guard's bubble and icon", guard.isActive2() && GameCanvas.promptOn);
		int[] pixel = new int[1];
		// Reads the screen pixel 60 left of the guard and 67 above its base, after the camera
		// offset, and expects black there.
		Phone.screen.getRGB(pixel, 0, 1, guard.posX - GameCanvas.cameraX - 60, guard.baseY - 67 - GameCanvas.cameraY, 1, 1);
		assertEquals("the bubble is behind its line", 0, pixel[0] & 0xffffff);

		// Mission 4 is the talk with the NPC of level 9; the camp starts it once mission 3 is done.
		for (int m = 0; m < 4; m++) MissionManager.missionState[m] = 2;
		GameCanvas.progress.setCurrentMission(3);
		// Reloading the camp with missions 0 to 3 done must start mission 4.
		GameCanvas.switchScreen(GameCanvas.SCREEN_LOADING);
		Phone.waitLoaded();
		Phone.closeDialogue();
		assertEquals(1, MissionManager.missionState[4]);
		GameCanvas.currentLevel = 9;
		GameCanvas.switchScreen(GameCanvas.SCREEN_LOADING);
		Phone.waitLoaded();
		Npc talker = GameCanvas.npcs[0];
		assertEquals(Npc.KIND_TALK, talker.kind);
		GameCanvas.nextRecord = 99;
		// With the level's enemies held back, standing 30 left of the talker must start the talk
		// on the next frame.
		stand(talker.posX - 30, GameCanvas.player.baseY);
		Phone.frame();
		assertTrue(GameCanvas.talking);
		assertTrue("the talk", Phone.shows(14));
		assertEquals(2, MissionManager.missionState[4]);
		Phone.closeDialogue();
		Phone.frames(5);
		Phone.nextLevel();
		assertEquals("back to the camp", 0, GameCanvas.currentLevel);
		assertTrue("the talk once, then mission 5", Phone.shows(15));
		// goodsCount restarts at 0 for mission 5, and one row 6 kill must leave that mission
		// running.
		assertEquals("from 0", 0, GameCanvas.progress.goodsCount);
		GameCanvas.progress.triggerEvent(2, 6);
		assertEquals("one red dragon is not 15", 1, MissionManager.missionState[5]);
	}

	@Test
	public void creaturesWaitForTheHeroAndARestingOneFliesOffWhenTouched() throws Exception {
		Phone.playLevel(1);
		Skill creature = GameCanvas.creatures[0];
		Skill flier = GameCanvas.creatures[1];
		assertEquals(3, creature.kind);
		assertEquals(1, creature.stateIndex);
		int x = flier.posX;
		Phone.frames(3);
		// Until the hero reaches the flier's x, it keeps that x and frame 0.
		assertTrue("out of play before the hero reaches its x", x == flier.posX && flier.frameIndex == 0);
		// The creature's phase and originY, used as the hero's x and depth, put him on it:
		// stateIndex must drop from 1 to 0, and posY must fall as it takes off.
		stand(creature.phase, creature.originY);
		int y = creature.posY;
		Phone.frames(3);
		assertEquals(0, creature.stateIndex);
		assertTrue("it takes off", creature.posY < y);
	}

	@Test
	public void lightningFlashesOverACloudLevel() throws Exception {
		Phone.playLevel(7);
		// The huge health keeps the hero alive for up to 3000 frames while the test waits for
		// lightning.
		GameCanvas.player.setMaxHealth(1000000);
		GameCanvas.player.setHealth(1000000);
		for (int i = 0; i < 3000 && !GameCanvas.lightning.active; i++) Phone.frame();
		assertTrue(GameCanvas.lightning.active);
	}
}
