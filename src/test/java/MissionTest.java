/*
 * Plays the mission flow through the camp (level 0) and the levels. It walks the hero through the
 * door, raises mission events with triggerEvent, and checks missionState, gold and which dialogue
 * shows. The assertions read missionState as 0 before a mission starts, 1 while it runs and 2 once
 * it is done. Continue is checked by deleting the save, finishing a mission, then resetting stats
 * and loading again.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The camp and the missions: the flow across levels, the door, rewards, View mission, Continue. */
@RunWith(PhoneRunner.class)
public class MissionTest {

	static void throughTheDoor() throws InterruptedException {
		// Places the hero 10 right of and 20 below the door's point, then Phone.nextLevel carries
		// out the level change.
		GameCanvas.player.posX = GameCanvas.door.doorX + 10;
		GameCanvas.player.baseY = GameCanvas.door.doorY + 20;
		Phone.nextLevel();
	}

	@Test
	public void missionZeroRunsFromTheCampThroughItsLevelsAndBack() throws Exception {
		Phone.playLevel(0);
		// playLevel closed the start dialogue that the camp showed.
		assertEquals(1, MissionManager.missionState[0]);
		assertEquals(0, GameCanvas.progress.getActiveMissions()[0]);
		assertTrue("the camp's door is open", GameCanvas.door.isOpen());
		throughTheDoor();
		assertEquals("the door leads to the mission's first level", 1, GameCanvas.currentLevel);
		assertFalse(GameCanvas.door.isOpen());
		// Two earth-dragon kills here and two more below, with a row 6 event in between that must
		// not count: the fourth kill ends the mission.
		GameCanvas.progress.triggerEvent(2, 2);
		GameCanvas.progress.triggerEvent(2, 2);
		GameCanvas.door.setOpen(true);
		throughTheDoor();
		assertEquals(2, GameCanvas.currentLevel);

		// Left soft key, DOWN, then FIRE opens View mission; the two right soft presses back out
		// to play.
		Phone.press(Phone.LEFT_SOFT);
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertEquals("View mission", GameCanvas.PAGE_MISSIONS, GameCanvas.page);
		Phone.press(Phone.RIGHT_SOFT);
		Phone.press(Phone.RIGHT_SOFT);

		GameCanvas.progress.triggerEvent(2, 6);
		GameCanvas.progress.triggerEvent(2, 2);
		assertFalse(GameCanvas.missionCompleted);
		GameCanvas.progress.triggerEvent(2, 2);
		assertTrue("the fourth earth dragon ends it", GameCanvas.missionCompleted);
		Phone.nextLevel();
		assertEquals("back at the camp", 0, GameCanvas.currentLevel);
		assertTrue(GameCanvas.talking);
		assertTrue(Phone.shows(2));
		assertEquals("the reward", 500, GameCanvas.player.getGold());
		assertEquals(2, MissionManager.missionState[0]);
		assertEquals("the next mission starts", 1, MissionManager.missionState[1]);
		assertEquals(1, GameCanvas.progress.getCurrentMission());
	}

	@Test
	public void continueReturnsToTheSavedCamp() throws Exception {
		Phone.playLevel(0);
		try {
			// A failed delete, such as when no store exists yet, is ignored; all that matters is
			// that no save remains.
			RecordStore.deleteRecordStore(GameCanvas.SAVE_NAME);
		} catch (Exception e) {
		}
		Phone.start();
		Phone.press(Phone.DOWN);
		Phone.press(Phone.FIRE);
		assertEquals("nothing saved: Continue stays on the menu", GameCanvas.SCREEN_MENU, GameCanvas.screen);

		Phone.playLevel(0);
		GameCanvas.player.setGold(700);
		// Four kills finish mission 0, and back at the camp its 500 reward is added to the 700 set
		// here, giving 1200, which the save must keep.
		for (int i = 0; i < 4; i++) GameCanvas.progress.triggerEvent(2, 2);
		Phone.nextLevel();
		Phone.closeDialogue();
		assertEquals(1200, GameCanvas.player.getGold());

		Phone.start();
		// Missions and stats are wiped in memory first, so the values checked after Continue can
		// only come from the save.
		GameCanvas.progress.resetAll();
		GameCanvas.player.resetStats();
		// Index 1 is Continue, the item reached earlier by one DOWN from the top.
		GameCanvas.menuIndex = 1;
		Phone.press(Phone.FIRE);
		Phone.waitLoaded();
		assertEquals(0, GameCanvas.currentLevel);
		assertEquals(1, GameCanvas.progress.getCurrentMission());
		assertEquals(1, MissionManager.missionState[1]);
		assertEquals(1200, GameCanvas.player.getGold());
		assertTrue("the partner's hint, no start dialogue again", Phone.shows(4));
	}

	static void load(int level) throws InterruptedException {
		// Goes straight to a level by setting it and switching to the loading screen, without the
		// door.
		GameCanvas.currentLevel = level;
		GameCanvas.switchScreen(GameCanvas.SCREEN_LOADING);
		Phone.waitLoaded();
	}

	@Test
	public void theCampHintsFollowsTheMissionsCodeAndEndsTheLastMissionOnce() throws Exception {
		Phone.playLevel(0);
		load(2);
		GameCanvas.door.setOpen(true);
		throughTheDoor();
		assertTrue("a started mission's hint", Phone.shows(1));
		Phone.closeDialogue();
		load(2);
		GameCanvas.door.setOpen(true);
		throughTheDoor();
		assertTrue("the hint each time", Phone.shows(1));
		Phone.closeDialogue();

		GameCanvas.progress.triggerEvent(2, 2);
		// The typed code moves play to mission 9; goodsCount, 10 from the kill just before, must
		// restart at 0.
		PauseCheatTest.type("*53835#9#");
		load(0);
		assertEquals("the first mission not done", 9, GameCanvas.progress.getCurrentMission());
		assertEquals("from 0", 0, GameCanvas.progress.goodsCount);
		assertTrue(Phone.shows(27));
		Phone.closeDialogue();
		load(20);
		int gold = GameCanvas.player.getGold();
		Phone.frames(30);
		// One kind 2 event on row 12 ends the last mission. Its 500 reward must be paid only once,
		// so the camp load that follows shows no dialogue and leaves the gold unchanged.
		GameCanvas.progress.triggerEvent(2, 12);
		// The black dragon's hits on the way out play out, then the walk goes on.
		Phone.nextLevel();
		assertTrue("the last mission's completion", Phone.shows(29));
		assertEquals(gold + 500, GameCanvas.player.getGold());
		Phone.closeDialogue();
		load(0);
		assertFalse("once", GameCanvas.talking);
		assertEquals(gold + 500, GameCanvas.player.getGold());

		GameCanvas.showMessage(8, MissionManager.missionDialogues[8]);
		// The split pages go into messages; the second page must begin with '0'.
		assertEquals("dialogue 8 pages as two speakers", '0', ((String) GameCanvas.messages.elementAt(1)).charAt(0));
	}

	@Test
	public void conditionsCountOnlyTheirOwnEvents() {
		Phone.start();
		MissionManager m = GameCanvas.progress;
		m.resetAll();
		// Kind 2 events count for mission 0 only on row 2, at 10 goods each.
		m.triggerEvent(2, 6);
		assertEquals("another enemy row does not count", 0, m.goodsCount);
		m.triggerEvent(2, 2);
		assertEquals("a kill counts ten", 10, m.goodsCount);

		// Mission 1 collects 17 goods of kind 2, and starts only once mission 0 is done.
		m.resetAll();
		m.setCurrentMission(1);
		m.updateMission();
		assertEquals(0, MissionManager.missionState[1]);
		MissionManager.missionState[0] = 2;
		m.updateMission();
		assertEquals(1, MissionManager.missionState[1]);
		// Neither kind 1 on row 3 nor kind 2 on row 2 counts for mission 1; then 17 events of kind
		// 1 on row 2 complete it, and the reward string becomes "500".
		m.triggerEvent(1, 3);
		m.triggerEvent(2, 2);
		assertEquals(0, m.goodsCount);
		for (int i = 0; i < 17; i++) m.triggerEvent(1, 2);
		assertEquals(2, MissionManager.missionState[1]);
		assertEquals("500", MissionManager.rewardItemCount);

		// Mission 4 is a talk with NPC kind 2.
		m.resetAll();
		m.setCurrentMission(4);
		MissionManager.missionState[4] = 1;
		m.triggerEvent(0, 3);
		assertEquals(1, MissionManager.missionState[4]);
		m.triggerEvent(0, 2);
		assertEquals(2, MissionManager.missionState[4]);

		// Mission 3 survives 300 seconds, counted only while active.
		m.resetAll();
		m.setCurrentMission(3);
		MissionManager.missionState[3] = 1;
		// From 299, one kind 8 event would reach 300, but it counts only after setActive(true).
		m.goodsCount = 299;
		m.setActive(false);
		m.triggerEvent(8, 0);
		assertEquals(1, MissionManager.missionState[3]);
		m.setActive(true);
		m.triggerEvent(8, 0);
		assertEquals(2, MissionManager.missionState[3]);
	}
}
