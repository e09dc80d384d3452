/*
 * Drives real fights through Phone: each test loads a level, often puts one enemy into slot 0 with
 * enemy or dummy, then feeds keys and frames and checks the hero's action number, health, rage and
 * the bullets. Setting nextRecord to 99 keeps the level's own enemies out, so only the spawned one
 * is in play. Hits are also injected directly through setTags and setStruck, without a real
 * attacker.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The hero fights through a level: keys in, enemies down; the rules the fight rests on. */
@RunWith(PhoneRunner.class)
public class FightTest {

	/**
	 * Raw key codes: 49, 55 and 57 are the characters '1', '7' and '9'.
	 */
	static final int KEY_1 = 49, KEY_7 = 55, KEY_9 = 57;

	/** An enemy of that actor row dx in front of the hero, on his depth; no other comes in. */
	static Role enemy(int row, int dx, int health) {
		PlayerRole hero = GameCanvas.player;
		Role enemy = GameCanvas.enemies[0];
		// The record is laid out like a stage enemy record: field 0 is the actor row, field 4 the
		// x, field 6 the depth and field 7 the health.
		enemy.spawn(0, new short[] {(short) row, 0, 0, 0, (short) (hero.posX + dx), 0, (short) hero.baseY, (short) health, -1, 0}, 0);
		GameCanvas.nextRecord = 99;
		return enemy;
	}

	/** A sturdy enemy that never swings, standing in reach in front of the hero. */
	static Role dummy(int health) {
		Role enemy = enemy(2, 30, health);
		// The timer is set far beyond any test's frame count, so no swing comes;
		// theBladeWaveEndsAMissile later clears it to 0 to make a dragon fire.
		enemy.hitTimer = 100000;
		return enemy;
	}

	@Test
	public void keysWalkTheHeroToEnemiesThatFallToTheCombo() throws Exception {
		Phone.playLevel(1);
		PlayerRole hero = GameCanvas.player;
		int x = hero.posX;
		Phone.hold(Phone.RIGHT, 45);
		assertTrue("walking right", hero.posX > x + 100);
		assertTrue("the camera follows", GameCanvas.cameraX > 0);
		int health = hero.getHealth();
		// nextRecord is left alone here, so the level's own enemies come in; up to 300 frames for
		// one to reach the hero and hurt him.
		for (int i = 0; i < 300 && hero.getHealth() == health; i++) Phone.frame();
		assertTrue("an enemy comes in, walks up and hits the hero", hero.getHealth() < health);
		int kills = GameCanvas.progress.goodsCount;
		// FIRE every third frame, for up to 1500 frames, until goodsCount changes; the first kill
		// must add 10.
		for (int i = 0; i < 1500 && GameCanvas.progress.goodsCount == kills; i++) {
			if (i % 3 == 0) Phone.press(Phone.FIRE);
			else Phone.frame();
		}
		assertEquals("a dead earth dragon counts for the mission", kills + 10, GameCanvas.progress.goodsCount);
	}

	@Test
	public void keysJumpAndRun() throws Exception {
		Phone.playLevel(2);
		GameCanvas.nextRecord = 99;
		PlayerRole hero = GameCanvas.player;
		Phone.press(KEY_1);
		assertEquals(12, hero.curAction);
		Phone.frames(3);
		assertTrue("in the air", hero.offsetY < 0);
		for (int i = 0; i < 60 && hero.curAction != 0; i++) Phone.frame();
		assertEquals("landed", 0, hero.offsetY);
		Phone.press(Phone.RIGHT);
		Phone.frame();
		Phone.hold(Phone.RIGHT, 3);
		assertEquals("right twice runs", 10, hero.curAction);
	}

	@Test
	public void aLandedHitChainsTheCombo() throws Exception {
		Phone.playLevel(2);
		Role enemy = dummy(1000);
		int seen = 0;
		for (int i = 0; i < 120; i++) {
			int s = GameCanvas.player.curAction;
			// Actions 6 to 9 set bits 0 to 3, so seeing all four gives 1 + 2 + 4 + 8 = 15.
			if (s >= 6 && s <= 9) seen |= 1 << (s - 6);
			if (i % 2 == 0) Phone.press(Phone.FIRE);
			else Phone.frame();
		}
		assertEquals("6, 7, 8 and 9 in turn", 15, seen);
		assertTrue("the damage rises over the enemy", enemy.getHealth() < 1000 - 30);
		assertTrue(GameCanvas.player.getMaxHitCount() >= 4);
	}

	@Test
	public void holdingFireChargesAndLettingGoThrowsTheWave() throws Exception {
		Phone.playLevel(2);
		GameCanvas.nextRecord = 99;
		// Thirty frames of held FIRE must leave the hero in action 28. Each later 24-frame hold
		// charges the next wave.
		Phone.hold(Phone.FIRE, 30);
		assertEquals(28, GameCanvas.player.curAction);
		for (int wave = 0; wave < 2; wave++) {
			Phone.frames(8);
			boolean flying = false;
			for (int i = 0; i < GameCanvas.bullets.length; i++) {
				flying |= GameCanvas.bullets[i].isActive() && GameCanvas.bullets[i].kind == 0;
			}
			assertTrue("wave " + wave + " is the hero's", flying);
			Phone.hold(Phone.FIRE, 24);
		}
		Role enemy = dummy(1000);
		// The dummy stands 30 in front of the hero; this moves it to 90, in the path of the last
		// wave.
		enemy.posX += 60;
		Phone.frames(12);
		assertTrue("the wave hits", enemy.getHealth() < 1000);
	}

	@Test
	public void specialsCostRageOrHealth() throws Exception {
		Phone.playLevel(2);
		GameCanvas.nextRecord = 99;
		PlayerRole hero = GameCanvas.player;
		// Key 7 must take 50 rage (60 to 10) and no health. Key 9 then meets a shortfall: with 10
		// rage it is 40 short, and half of that, 20, comes off health, 100 to 80. Once health is
		// 20, key 7 must be refused.
		hero.setRage(60);
		Phone.press(KEY_7);
		assertEquals(17, hero.curAction);
		assertEquals(10, hero.getRage());
		assertEquals(100, hero.getHealth());
		Phone.frames(20);
		Phone.press(KEY_9);
		assertEquals(18, hero.curAction);
		assertEquals("short of rage, half the shortfall in health", 80, hero.getHealth());
		Phone.frames(40);
		hero.setHealth(20);
		Phone.press(KEY_7);
		assertFalse("refused with neither", hero.curAction == 17);
	}

	@Test
	public void hitTypesStaggerOrKnockDown() throws Exception {
		Phone.playLevel(2);
		GameCanvas.nextRecord = 99;
		PlayerRole hero = GameCanvas.player;
		assertEquals("no action, no damage", 0, hero.getStateBox()[4]);
		// As the assertions read them, index 0 is the attacker's x (here 20 to the hero's right),
		// index 2 its depth, index 4 the damage (10 takes 100 to 90) and index 5 the hit type.
		hero.setTags(new int[] {hero.posX + 20, 0, hero.baseY, 0, 10, 0, 0, 0});
		hero.setStruck(true);
		Phone.frame();
		assertEquals("type 0 staggers", 3, hero.curAction);
		assertEquals(90, hero.getHealth());
		assertEquals("facing the attacker", 1, hero.facing);
		Phone.frames(10);
		assertEquals(0, hero.curAction);
		hero.setTags(new int[] {hero.posX + 20, 0, hero.baseY, 0, 10, 1, 0, 0});
		hero.setStruck(true);
		int x = hero.posX;
		Phone.frame();
		assertEquals("type 1 knocks down", 4, hero.curAction);
		Phone.frames(3);
		assertTrue("away from the attacker", hero.posX < x);
		assertTrue(hero.offsetY < 0);
		for (int i = 0; i < 60 && hero.curAction != 0; i++) Phone.frame();
		assertEquals("gets up", 0, hero.curAction);
		Role enemy = dummy(100);
		enemy.setTags(new int[] {hero.posX, 0, hero.baseY, 1, 10, 0, 0, 0});
		enemy.setStruck(true);
		enemy.update();
		assertEquals("the same rules for enemies", 3, enemy.curAction);
	}

	@Test
	public void theHeroDiesAndTheLevelStartsAgainWithEmptyEnemySlots() throws Exception {
		Phone.playLevel(2);
		Role ghost = dummy(1000);
		PlayerRole hero = GameCanvas.player;
		hero.setHealth(5);
		hero.setTags(new int[] {hero.posX + 20, 0, hero.baseY, 0, 10, 0, 0, 0});
		hero.setStruck(true);
		boolean blinked = false;
		// At most 100 frames for the death; the hero must blink out at least once before the
		// screen leaves play.
		for (int i = 0; i < 100 && GameCanvas.screen == GameCanvas.SCREEN_PLAY; i++) {
			Phone.frame();
			blinked |= !hero.visible;
		}
		assertTrue(blinked);
		assertEquals(GameCanvas.SCREEN_LOADING, GameCanvas.screen);
		Phone.waitLoaded();
		GameCanvas.nextRecord = 99;
		assertEquals(2, GameCanvas.currentLevel);
		assertEquals(hero.getMaxHealth(), hero.getHealth());
		assertEquals(0, hero.curAction);
		int rage = hero.getRage();
		// Fifteen FIRE presses after the restart: an unchanged rage and a max hit count of 0 show
		// that the old slot was never struck.
		for (int i = 0; i < 30; i++) {
			if (i % 2 == 0) Phone.press(Phone.FIRE);
			else Phone.frame();
		}
		assertFalse(ghost.isActive());
		assertEquals("an empty slot takes no hit", rage, hero.getRage());
		assertEquals(0, hero.getMaxHitCount());
	}

	@Test
	public void anEnemyMissileHurtsTheHeroAndIsGone() throws Exception {
		Phone.playLevel(10);
		PlayerRole hero = GameCanvas.player;
		// Row 6, 150 in front of the hero, must put a kind 1 missile into bullet slot 0 on the
		// very next frame.
		enemy(6, 150, 60);
		Phone.frame();
		Bullet missile = GameCanvas.bullets[0];
		assertTrue("the red dragon fires from afar", missile.isActive() && missile.kind == 1 && missile.actorIndex == 1);
		int health = hero.getHealth();
		for (int i = 0; i < 60 && missile.isActive(); i++) Phone.frame();
		assertFalse(missile.isActive());
		assertTrue(hero.getHealth() < health);
		assertEquals("knocked down", 4, hero.curAction);
	}

	@Test
	public void theBladeWaveEndsAMissile() throws Exception {
		Phone.playLevel(10);
		PlayerRole hero = GameCanvas.player;
		Role dragon = enemy(6, 200, 60);
		dragon.hitTimer = 100000;
		// keyPressed with no keyReleased holds FIRE across the frames, so the hero charges while
		// the dragon waits. The release comes one frame after the dragon's timer is cleared, so
		// the wave follows the missile.
		Phone.canvas.keyPressed(Phone.FIRE);
		Phone.frames(30);
		dragon.hitTimer = 0;
		Phone.frame();
		Phone.canvas.keyReleased(Phone.FIRE);
		Bullet missile = GameCanvas.bullets[0];
		assertTrue("fired while the hero charges", missile.isActive() && missile.kind == 1);
		int health = hero.getHealth();
		for (int i = 0; i < 60 && missile.isActive(); i++) Phone.frame();
		assertEquals("the wave", 0, GameCanvas.bullets[1].kind);
		assertFalse(missile.isActive());
		assertEquals("it never reached the hero", health, hero.getHealth());
	}

	@Test
	public void aDeadEnemyFreesItsSlotAndCounts() throws Exception {
		Phone.playLevel(2);
		Role enemy = dummy(5);
		// Struck from its left for 10 on 5 health, the dummy dies. Its slot must come back as the
		// first free one, and the kill must add 10 goods.
		enemy.setTags(new int[] {enemy.posX - 20, 0, enemy.baseY, 1, 10, 0, 0, 0});
		enemy.setStruck(true);
		for (int i = 0; i < 80 && enemy.isActive(); i++) Phone.frame();
		assertFalse(enemy.isActive());
		assertEquals(10, GameCanvas.progress.goodsCount);
		assertEquals(0, GameCanvas.findFreeSlot(GameCanvas.enemies));
	}
}
