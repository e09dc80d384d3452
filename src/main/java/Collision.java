public class Collision {
	static GameCanvas canvas;

	/**
	 * The order is fixed. Later checks can overwrite the hit tags set by earlier ones. A
	 * RuntimeException ends this frame's checks and is only printed.
	 */
	static void checkCollisions(GameCanvas gameCanvas) {
		canvas = gameCanvas;
		try {
			checkPlayerHitsEnemies();
			checkEnemyHitsPlayer();

			checkAttackCollisions();
			checkGroupHits();
			checkItemHits();
			checkShotCollision();
			checkProjectileVsPlayer();
			checkProjectileVsEnemies();
			checkNpcTalk();
			checkPickups();
			checkTriggers();
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	static void checkPlayerHitsEnemies() {
		int[] playerRect = GameCanvas.player.getHitBox();
		if (playerRect == null) {
			return;
		}
		for (int i = 0; i < GameCanvas.enemies.length; i++) {
			// Clears each enemy's flag every frame before it is tested again.
			GameCanvas.enemies[i].setDead(false);
			if (!GameCanvas.enemies[i].isAlive()
					|| !GameCanvas.enemies[i].isHittable()) {
				continue;
			}
			int[] rect = GameCanvas.enemies[i].getBodyBox();

			if (intersects(playerRect, rect)) {
				// Element 4 of both boxes must be within 10, or overlapping rectangles do not
				// count.
				if (Math.abs(playerRect[4] - rect[4]) > 10) {
					continue;
				}
				GameCanvas.player.setHit(true);
				GameCanvas.enemies[i].setTags(GameCanvas.player
						.getStateBox());
				GameCanvas.enemies[i].setDead(true);
			}
		}
	}

	static void checkEnemyHitsPlayer() {
		for (int i = 0; i < GameCanvas.enemies.length; i++) {
			GameCanvas.enemies[i].setHit(false);
			// When the player cannot interact, every enemy is skipped.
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
				GameCanvas.player.setDead(true);
			}
		}
	}

	static void checkProjectileVsPlayer() {
		for (int i = 0; i < GameCanvas.projectiles.length; i++) {
			// Stage -1 marks a removed projectile. A projectile still on its type's default frame
			// does no damage.
			if (GameCanvas.projectiles[i].sequenceIndex == -1
					|| GameCanvas.projectiles[i].currentFrame() == Trap.defaults[((Actor) GameCanvas.projectiles[i]).actorIndex]) {
				continue;
			}
			int[] rectA = GameCanvas.projectiles[i].getBounds();
			if (rectA == null) {
				continue;
			}
			int[] playerRect = GameCanvas.player.getBodyBox();
			int[] playerAttack = GameCanvas.player.getHitBox();

			if (GameCanvas.player.isHittable() && intersects(rectA, playerRect)
					&& Math.abs(rectA[4] - playerRect[4]) <= 5
					&& ((Actor) GameCanvas.projectiles[i]).actorIndex != 3) {
				GameCanvas.player
						.setTags(GameCanvas.projectiles[i]
								.getState());
				GameCanvas.player.setDead(true);
			}

			if (intersects(playerAttack, rectA)) {
				if (Math.abs(playerAttack[4] - rectA[4]) > 5) {
					continue;
				}

				// Each player hit moves an actorIndex 3 projectile through states 1, then 2, then
				// removes it at -1.
				if (((Actor) GameCanvas.projectiles[i]).actorIndex == 3) {
					if (GameCanvas.projectiles[i].sequenceIndex == 2) {
						GameCanvas.projectiles[i].sequenceIndex = -1;
						GameCanvas.projectiles[i].setState(-1);
					} else if (GameCanvas.projectiles[i].sequenceIndex == 1) {
						GameCanvas.projectiles[i].setState(2);
					} else {
						GameCanvas.projectiles[i].setState(1);
					}
				}
			}
		}
	}

	static void checkProjectileVsEnemies() {
		for (int i = 0; i < GameCanvas.projectiles.length; i++) {
			if (GameCanvas.projectiles[i].sequenceIndex == -1) {
				continue;
			}
			// One projectile can hit every overlapping enemy in the same pass; like the hero, an
			// enemy that cannot be hit (thrown, or an empty slot) is passed over.
			for (int j = 0; j < GameCanvas.enemies.length; j++) {
				if (!GameCanvas.enemies[j].isHittable()) {
					continue;
				}
				if (GameCanvas.projectiles[i].currentFrame() == Trap.defaults[((Actor) GameCanvas.projectiles[i]).actorIndex]) {
					continue;
				}
				int[] rectA = GameCanvas.projectiles[i].getBounds();
				if (rectA == null) {
					continue;
				}
				int[] rect = GameCanvas.enemies[j].getBodyBox();

				if (intersects(rectA, rect)) {
					if (Math.abs(rectA[4] - rect[4]) > 5) {
						continue;
					}
					// actorIndex 3 never damages enemies.
					if (((Actor) GameCanvas.projectiles[i]).actorIndex != 3) {
						GameCanvas.enemies[j]
								.setTags(GameCanvas.projectiles[i]
										.getState());
						GameCanvas.enemies[j].setDead(true);
					}
				}
			}

		}

	}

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

				// Types 0, 1 and 5 add health, and type 4 adds repeat count. Other types are only
				// marked collected.
				if (((Actor) GameCanvas.pickups[i]).actorIndex == 1) {
					GameCanvas.player
							.setHealth(GameCanvas.player.getHealth()
									+ PickupData.bonuses[((Actor) GameCanvas.pickups[i]).actorIndex]);
				} else if (((Actor) GameCanvas.pickups[i]).actorIndex == 0) {
					GameCanvas.player
							.setHealth(GameCanvas.player.getHealth()
									+ PickupData.bonuses[((Actor) GameCanvas.pickups[i]).actorIndex]);
				} else if (((Actor) GameCanvas.pickups[i]).actorIndex == 4) {
					GameCanvas.player
							.setRepeatCount(GameCanvas.player.getRepeatCount()
									+ PickupData.bonuses[((Actor) GameCanvas.pickups[i]).actorIndex]);
				} else if (((Actor) GameCanvas.pickups[i]).actorIndex == 5) {
					GameCanvas.player
							.setHealth(GameCanvas.player.getHealth()
									+ PickupData.bonuses[((Actor) GameCanvas.pickups[i]).actorIndex]);
				}
				// Set after the bonus, so each pickup applies once.
				GameCanvas.pickups[i].setStage(-2);
			}
		}

	}

	/**
	 * A talker's dialogue list must not be empty, or the random pick divides by zero.
	 */
	static void checkNpcTalk() {
		for (int i = 0; i < GameCanvas.npcs.length; i++) {
			if (GameCanvas.npcs[i].isAlive()
					&& GameCanvas.npcs[i].isWithinRange(((Actor) GameCanvas.player).posX,
							((Actor) GameCanvas.player).offsetY, 60)
					&& ((Actor) GameCanvas.player).baseY >= 0) {

				// A new random line is picked only while the NPC is not active, so the line stays
				// fixed during a talk.
				if (!GameCanvas.npcs[i].isActive2()) {
					GameCanvas.npcs[i]
							.setLineIndex(Utils
									.randomNonNegativeInt(Npc.dialogues[((Actor) GameCanvas.npcs[i]).kind].length));
				}
				GameCanvas.npcs[i].setActive(true);
			} else {
				GameCanvas.npcs[i].setActive(false);
			}
		}

	}

	static void checkTriggers() {
		for (int i = 0; i < GameCanvas.triggers.length; i++) {
			int[] rectA = GameCanvas.triggers[i].getHitbox();
			if (rectA == null) {
				continue;
			}
			int[] player = GameCanvas.player.getBodyBox();
			if (intersects(rectA, player)) {
				// Only kind 3 triggers react to the player.
				if (GameCanvas.triggers[i].kind == 3) {

					if (Math.abs(rectA[4] - player[4]) > 10) {
						continue;
					}
					int j = 0;
					GameCanvas.triggers[i].setState(j);
				}
			}
		}

	}

	static void checkAttackCollisions() {
		for (int i = 0; i < GameCanvas.switches.length; i++) {
			int[] rectA = GameCanvas.switches[i].getHitBox();
			if (rectA == null) {
				continue;
			}

			if (GameCanvas.switches[i].kind != 0) {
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
					GameCanvas.switches[i].setFinished(true);
					GameCanvas.enemies[j].setTags(GameCanvas.switches[i]
							.getBodyInfo());
					GameCanvas.enemies[j].setDead(true);
				}
			}
		}
	}

	static void checkItemHits() {
		for (int i = 0; i < GameCanvas.switches.length; i++) {
			// Only kind 1 switches that are on can hurt the player.
			if (!GameCanvas.switches[i].isActive()
					|| !GameCanvas.player.isHittable()
					|| GameCanvas.switches[i].kind != 1) {
				continue;
			}
			int[] rectA = GameCanvas.switches[i].getHitBox();
			if (rectA == null) {
				continue;
			}
			int[] playerRect = GameCanvas.player.getBodyBox();

			if (intersects(rectA, playerRect)) {
				if (Math.abs(rectA[4] - playerRect[4]) > 10) {
					continue;
				}
				GameCanvas.switches[i].setFinished(true);
				GameCanvas.player.setTags(GameCanvas.switches[i].getBodyInfo());
				GameCanvas.player.setDead(true);
			}
		}
	}

	static void checkShotCollision() {
		if (!GameCanvas.bullet.isActive()) {
			return;
		}
		// The player is tested as a 1x1 point at its x, y.
		int[] rectA = { ((Actor) GameCanvas.player).posX, ((Actor) GameCanvas.player).baseY, 1, 1 };
		int[] rectB = { GameCanvas.bullet.doorX, GameCanvas.bullet.doorY,
				GameCanvas.bullet.width, GameCanvas.bullet.doorHeight };
		if (intersects(rectA, rectB)) {
			System.out.println("collide sucessful!!!!!!!!!!!!!!!!!!!!!!!!");
			GameCanvas.bullet.setHit(true);
		} else {
			GameCanvas.bullet.setHit(false);
		}
	}

	static void checkGroupHits() {
		// These persist across iterations, so a kind 0 rectangle can pair with a kind 1 rectangle
		// from a later switch. Both reset after a match, and the missile (kind 1) of the pair ends.
		int[] rectA = (int[]) null;
		int[] rectB = (int[]) null;
		int missile = 0;
		for (int i = 0; i < GameCanvas.switches.length; i++) {

			if (GameCanvas.switches[i].isActive()) {
				if (GameCanvas.switches[i].kind == 0) {
					rectA = GameCanvas.switches[i].getHitBox();
				}
				if (GameCanvas.switches[i].kind == 1) {
					rectB = GameCanvas.switches[i].getHitBox();
					missile = i;
				}
				if (rectA == null || rectB == null) {
					continue;
				}
				if (intersects(rectA, rectB)) {
					rectA = (int[]) null;
					rectB = (int[]) null;
					GameCanvas.switches[missile].setFinished(true);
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

		// The inequalities are strict, so rectangles that only touch at an edge do not intersect.
		if (rectA[xIdx] < rectB[xIdx] + rectB[wIdx]
				&& rectA[xIdx] + rectA[wIdx] > rectB[xIdx]
				&& rectA[yIdx] < rectB[yIdx] + rectB[hIdx]
				&& rectA[yIdx] + rectA[hIdx] > rectB[yIdx]) {
			return true;
		}

		return false;
	}
}
