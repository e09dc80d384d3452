/**
 * Runs the per-frame overlap tests between the player, enemies, bullets, traps, pickups, NPCs,
 * creatures and the door, all read from static fields of GameCanvas. Each result is recorded by
 * setting flags, tags, states or stages on those objects; only pickups change values directly,
 * adding health or gold. The checks run in a fixed sequence, so a flag cleared by an early check
 * can be set again by a later one in the same frame. Boxes are int arrays: intersects tests their
 * first four entries, and most pairings also need their fifth entries to be close.
 */
public class Collision {
	static GameCanvas canvas;

	/**
	 * The order is fixed. Later checks can overwrite the hit tags set by earlier ones. A
	 * RuntimeException ends this frame's checks and is only printed.
	 */
	static void checkCollisions(GameCanvas gameCanvas) {
		canvas = gameCanvas;
		try {
			// checkPlayerHitsEnemies comes before checkAttackCollisions and checkTrapsVsEnemies
			// because it resets each enemy's struck flag; if it ran after them, their bullet and
			// trap hits would be wiped in the same frame.
			checkPlayerHitsEnemies();
			checkEnemyHitsPlayer();

			checkAttackCollisions();
			checkWavesVsMissiles();
			checkBulletsVsPlayer();
			checkDoorTouch();
			checkTrapsVsPlayer();
			checkTrapsVsEnemies();
			checkNpcTalk();
			checkPickups();
			checkCreatures();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Tests the player's attack box against each live, hittable enemy's body box. On a match the
	 * player is flagged as having hit, and the enemy copies the player's state box as its tags and
	 * is marked struck, so one swing can strike several enemies.
	 */
	static void checkPlayerHitsEnemies() {
		int[] playerRect = GameCanvas.player.getHitBox();
		// With no attack box the method returns before the reset below, so enemies keep last
		// frame's struck flags.
		if (playerRect == null) {
			return;
		}
		for (int i = 0; i < GameCanvas.enemies.length; i++) {
			GameCanvas.enemies[i].setStruck(false);
			if (!GameCanvas.enemies[i].isAlive()
					|| !GameCanvas.enemies[i].isHittable()) {
				continue;
			}
			int[] rect = GameCanvas.enemies[i].getBodyBox();

			if (intersects(playerRect, rect)) {
				// Overlap alone is not enough: fifth entries of 3 and 14 differ by 11, so the pair
				// is skipped, while 3 and 13 still count.
				if (Math.abs(playerRect[4] - rect[4]) > 10) {
					continue;
				}
				GameCanvas.player.setHit(true);
				GameCanvas.enemies[i].setTags(GameCanvas.player
						.getStateBox());
				GameCanvas.enemies[i].setStruck(true);
			}
		}
	}

	/**
	 * Tests each active enemy's attack box against the player's body box. Every enemy's hit flag
	 * is reset first. When several enemies land in one frame, the player's tags come from the last
	 * one in array order.
	 */
	static void checkEnemyHitsPlayer() {
		for (int i = 0; i < GameCanvas.enemies.length; i++) {
			GameCanvas.enemies[i].setHit(false);
			if (!GameCanvas.enemies[i].isAlive()
					|| !GameCanvas.enemies[i].isActive()
					|| !GameCanvas.player.isHittable()) {
				continue;
			}
			int[] rect = GameCanvas.enemies[i].getHitBox();
			if (rect == null) {
				continue;
			}
			int[] playerRect = GameCanvas.player.getBodyBox();
			if (intersects(rect, playerRect)) {
				if (Math.abs(rect[4] - playerRect[4]) > 10) {
					continue;
				}
				GameCanvas.enemies[i].setHit(true);
				GameCanvas.player.setTags(GameCanvas.enemies[i]
						.getStateBox());
				GameCanvas.player.setStruck(true);
			}
		}
	}

	static void checkTrapsVsPlayer() {
		for (int i = 0; i < GameCanvas.traps.length; i++) {
			// A trap that is off (sequenceIndex -1) or showing its resting frame from
			// Trap.defaults is skipped entirely. Any other trap can hurt the player and can be
			// struck by the player's attack.
			if (GameCanvas.traps[i].sequenceIndex == -1
					|| GameCanvas.traps[i].currentFrame() == Trap.defaults[GameCanvas.traps[i].actorIndex]) {
				continue;
			}
			int[] rectA = GameCanvas.traps[i].getBounds();
			if (rectA == null) {
				continue;
			}
			int[] playerRect = GameCanvas.player.getBodyBox();
			int[] playerAttack = GameCanvas.player.getHitBox();

			// Trap contact uses the tighter fifth-entry tolerance of 5, and a trap of actorIndex 3
			// never hurts the player.
			if (GameCanvas.player.isHittable() && intersects(rectA, playerRect)
					&& Math.abs(rectA[4] - playerRect[4]) <= 5
					&& GameCanvas.traps[i].actorIndex != 3) {
				GameCanvas.player
						.setTags(GameCanvas.traps[i]
								.getState());
				GameCanvas.player.setStruck(true);
			}

			if (intersects(playerAttack, rectA)) {
				if (Math.abs(playerAttack[4] - rectA[4]) > 5) {
					continue;
				}

				// On each call where the attack overlaps, an actorIndex 3 trap advances one step.
				// From sequenceIndex 1 it gets setState(2). At index 2 it is switched off, with
				// sequenceIndex and state set to -1. Any other index gets setState(1).
				if (GameCanvas.traps[i].actorIndex == 3) {
					if (GameCanvas.traps[i].sequenceIndex == 2) {
						GameCanvas.traps[i].sequenceIndex = -1;
						GameCanvas.traps[i].setState(-1);
					} else if (GameCanvas.traps[i].sequenceIndex == 1) {
						GameCanvas.traps[i].setState(2);
					} else {
						GameCanvas.traps[i].setState(1);
					}
				}
			}
		}
	}

	static void checkTrapsVsEnemies() {
		for (int i = 0; i < GameCanvas.traps.length; i++) {
			if (GameCanvas.traps[i].sequenceIndex == -1) {
				continue;
			}
			// One projectile can hit every overlapping enemy in the same pass; like the hero, an
			// enemy that cannot be hit (thrown, or an empty slot) is passed over.
			for (int j = 0; j < GameCanvas.enemies.length; j++) {
				if (!GameCanvas.enemies[j].isHittable()) {
					continue;
				}
				if (GameCanvas.traps[i].currentFrame() == Trap.defaults[GameCanvas.traps[i].actorIndex]) {
					continue;
				}
				int[] rectA = GameCanvas.traps[i].getBounds();
				if (rectA == null) {
					continue;
				}
				int[] rect = GameCanvas.enemies[j].getBodyBox();

				if (intersects(rectA, rect)) {
					if (Math.abs(rectA[4] - rect[4]) > 5) {
						continue;
					}
					// Trap state becomes the enemy's tags, using the same tolerance of 5 as for
					// the player; actorIndex 3 traps strike no enemy.
					if (GameCanvas.traps[i].actorIndex != 3) {
						GameCanvas.enemies[j]
								.setTags(GameCanvas.traps[i]
										.getState());
						GameCanvas.enemies[j].setStruck(true);
					}
				}
			}

		}

	}

	/**
	 * Skips pickups with a null rect, pickups that are not collectable, and pickups at stage -2. A
	 * touch within a fifth-entry difference of 10 applies PickupData.bonuses for the pickup's
	 * actorIndex and then calls setStage(-2).
	 */
	static void checkPickups() {
		for (int i = 0; i < GameCanvas.pickups.length; i++) {
			int[] rectA = GameCanvas.pickups[i].getRect();
			if (rectA == null || !GameCanvas.pickups[i].isCollectable()
					|| GameCanvas.pickups[i].stage == -2) {
				continue;
			}
			int[] player = GameCanvas.player.getBodyBox();

			if (intersects(rectA, player)) {
				if (Math.abs(rectA[4] - player[4]) > 10) {
					continue;
				}

				// Types 0, 1 and 5 add health, and type 4 adds gold. Other types are only
				// marked collected.
				if (GameCanvas.pickups[i].actorIndex == 1) {
					GameCanvas.player
							.setHealth(GameCanvas.player.getHealth()
									+ PickupData.bonuses[GameCanvas.pickups[i].actorIndex]);
				} else if (GameCanvas.pickups[i].actorIndex == 0) {
					GameCanvas.player
							.setHealth(GameCanvas.player.getHealth()
									+ PickupData.bonuses[GameCanvas.pickups[i].actorIndex]);
				} else if (GameCanvas.pickups[i].actorIndex == 4) {
					GameCanvas.player
							.setGold(GameCanvas.player.getGold()
									+ PickupData.bonuses[GameCanvas.pickups[i].actorIndex]);
				} else if (GameCanvas.pickups[i].actorIndex == 5) {
					GameCanvas.player
							.setHealth(GameCanvas.player.getHealth()
									+ PickupData.bonuses[GameCanvas.pickups[i].actorIndex]);
				}
				GameCanvas.pickups[i].setStage(-2);
			}
		}

	}

	static void checkNpcTalk() {
		for (int i = 0; i < GameCanvas.npcs.length; i++) {
			// Needs the NPC to be alive, within 60 of the player's posX and offsetY, and the
			// player's baseY to be non-negative; otherwise setActive(false) is called each frame.
			if (GameCanvas.npcs[i].isAlive()
					&& GameCanvas.npcs[i].isWithinRange(GameCanvas.player.posX,
							GameCanvas.player.offsetY, 60)
					&& GameCanvas.player.baseY >= 0) {

				// A random dialogue line is picked only while isActive2() is false, so a chosen
				// line is kept as long as that stays true. An empty dialogue array makes the
				// modulo in randomNonNegativeInt throw, which stops the remaining checks for this
				// frame.
				if (!GameCanvas.npcs[i].isActive2()) {
					GameCanvas.npcs[i]
							.setLineIndex(Utils
									.randomNonNegativeInt(Npc.dialogues[GameCanvas.npcs[i].kind].length));
				}
				GameCanvas.npcs[i].setActive(true);
			} else {
				GameCanvas.npcs[i].setActive(false);
			}
		}

	}

	static void checkCreatures() {
		for (int i = 0; i < GameCanvas.creatures.length; i++) {
			int[] rectA = GameCanvas.creatures[i].getHitbox();
			if (rectA == null) {
				continue;
			}
			int[] player = GameCanvas.player.getBodyBox();
			if (intersects(rectA, player)) {
				// Only kind 3 creatures react to the player.
				if (GameCanvas.creatures[i].kind == 3) {

					// Within a fifth-entry difference of 10, setState(0) is repeated on every
					// frame the boxes keep touching.
					if (Math.abs(rectA[4] - player[4]) > 10) {
						continue;
					}
					GameCanvas.creatures[i].setState(0);
				}
			}
		}

	}

	/**
	 * Tests kind 0 bullets against live, hittable enemies. The inner loop goes on after
	 * setFinished, so one bullet can strike several overlapping enemies in a frame, and each of
	 * them copies the bullet's body info as tags.
	 */
	static void checkAttackCollisions() {
		for (int i = 0; i < GameCanvas.bullets.length; i++) {
			int[] rectA = GameCanvas.bullets[i].getHitBox();
			if (rectA == null) {
				continue;
			}

			if (GameCanvas.bullets[i].kind != 0) {
				continue;
			}
			for (int j = 0; j < GameCanvas.enemies.length; j++) {
				if (!GameCanvas.enemies[j].isAlive()
						|| !GameCanvas.enemies[j].isHittable()) {
					continue;
				}
				int[] rect = GameCanvas.enemies[j].getBodyBox();

				if (intersects(rectA, rect)) {
					if (Math.abs(rectA[4] - rect[4]) > 10) {
						continue;
					}
					GameCanvas.bullets[i].setFinished(true);
					GameCanvas.enemies[j].setTags(GameCanvas.bullets[i]
							.getBodyInfo());
					GameCanvas.enemies[j].setStruck(true);
				}
			}
		}
	}

	static void checkBulletsVsPlayer() {
		for (int i = 0; i < GameCanvas.bullets.length; i++) {
			// Only kind 1 bullets that are on can hurt the player.
			if (!GameCanvas.bullets[i].isActive()
					|| !GameCanvas.player.isHittable()
					|| GameCanvas.bullets[i].kind != 1) {
				continue;
			}
			int[] rectA = GameCanvas.bullets[i].getHitBox();
			if (rectA == null) {
				continue;
			}
			int[] playerRect = GameCanvas.player.getBodyBox();

			if (intersects(rectA, playerRect)) {
				if (Math.abs(rectA[4] - playerRect[4]) > 10) {
					continue;
				}
				GameCanvas.bullets[i].setFinished(true);
				GameCanvas.player.setTags(GameCanvas.bullets[i].getBodyInfo());
				GameCanvas.player.setStruck(true);
			}
		}
	}

	static void checkDoorTouch() {
		if (!GameCanvas.door.isActive()) {
			return;
		}
		// The player is reduced to a 1x1 point at posX and baseY. The door's hit flag is rewritten
		// every frame while the door is active and left untouched while it is not.
		int[] rectA = { GameCanvas.player.posX, GameCanvas.player.baseY, 1, 1 };
		int[] rectB = { GameCanvas.door.doorX, GameCanvas.door.doorY,
				GameCanvas.door.width, GameCanvas.door.doorHeight };
		if (intersects(rectA, rectB)) {
			System.out.println("collide sucessful!!!!!!!!!!!!!!!!!!!!!!!!");
			GameCanvas.door.setHit(true);
		} else {
			GameCanvas.door.setHit(false);
		}
	}

	static void checkWavesVsMissiles() {
		// These persist across iterations, so a kind 0 rectangle can pair with a kind 1 rectangle
		// from a later bullet. Both reset after a match, and the missile (kind 1) of the pair ends.
		int[] rectA = null;
		int[] rectB = null;
		int missile = 0;
		for (int i = 0; i < GameCanvas.bullets.length; i++) {

			// Only active bullets fill the slots, and a later bullet of the same kind replaces the
			// earlier rectangle before any pairing.
			if (GameCanvas.bullets[i].isActive()) {
				if (GameCanvas.bullets[i].kind == 0) {
					rectA = GameCanvas.bullets[i].getHitBox();
				}
				if (GameCanvas.bullets[i].kind == 1) {
					rectB = GameCanvas.bullets[i].getHitBox();
					missile = i;
				}
				if (rectA == null || rectB == null) {
					continue;
				}
				if (intersects(rectA, rectB)) {
					rectA = null;
					rectB = null;
					GameCanvas.bullets[missile].setFinished(true);
				}
			}
		}
	}

	// Rectangles are {x, y, width, height, ...}.
	private static boolean intersects(int[] rectA, int[] rectB) {
		if (rectA == null || rectB == null) {
			return false;
		}
		int xIdx = 0, yIdx = 1, wIdx = 2, hIdx = 3;

		// Strict comparisons mean touching edges do not overlap: A at x 0 with width 10 and B at x
		// 10 fail the second test.
		if (rectA[xIdx] < rectB[xIdx] + rectB[wIdx]
				&& rectA[xIdx] + rectA[wIdx] > rectB[xIdx]
				&& rectA[yIdx] < rectB[yIdx] + rectB[hIdx]
				&& rectA[yIdx] + rectA[hIdx] > rectB[yIdx]) {
			return true;
		}

		return false;
	}
}
