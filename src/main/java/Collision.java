public class Collision {
	static FightGameCanvas canvas;

	/**
	 * The order is fixed. Later checks can overwrite hit flags set by earlier ones. A
	 * RuntimeException ends this frame's checks and is only printed.
	 */
	static void checkCollisions(FightGameCanvas gameCanvas) {
		canvas = gameCanvas;
		try {
			checkPlayerHitsEnemies();
			checkEnemyHitsPlayer();

			checkAttackCollisions();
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
		int[] playerRect = FightGameCanvas.player.getHitBox();
		if (playerRect == null) {
			return;
		}
		for (int i = 0; i < FightGameCanvas.enemies.length; i++) {
			// Clears each enemy's flag every frame before it is tested again.
			FightGameCanvas.enemies[i].setHitFlag(false);
			if (!FightGameCanvas.enemies[i].isAlive()
					|| !FightGameCanvas.enemies[i].canBeHit()) {
				continue;
			}
			int[] rect = FightGameCanvas.enemies[i].getBodyBox();

			if (intersects(playerRect, rect)) {
				// Element 4 of both boxes must be within 10, or overlapping rectangles do not
				// count.
				if (Math.abs(playerRect[4] - rect[4]) > 10) {
					continue;
				}
				FightGameCanvas.player.setTouching(true);
				FightGameCanvas.enemies[i].onHit(FightGameCanvas.player
						.getStateBox());
				FightGameCanvas.enemies[i].setHitFlag(true);
			}
		}
	}

	static void checkEnemyHitsPlayer() {
		for (int i = 0; i < FightGameCanvas.enemies.length; i++) {
			FightGameCanvas.enemies[i].setTouching(false);
			// When the player cannot interact, every enemy is skipped.
			if (!FightGameCanvas.enemies[i].isAlive()
					|| !FightGameCanvas.enemies[i].isActive()
					|| !FightGameCanvas.player.canInteract()) {
				continue;
			}
			int[] rect = FightGameCanvas.enemies[i].getHitBox();
			if (rect == null) {
				continue;
			}
			int[] playerRect = FightGameCanvas.player.getBodyBox();
			if (intersects(rect, playerRect)) {
				if (Math.abs(rect[4] - playerRect[4]) > 10) {
					continue;
				}
				FightGameCanvas.enemies[i].setTouching(true);
				FightGameCanvas.player.onHit(FightGameCanvas.enemies[i]
						.getStateBox());
				FightGameCanvas.player.setHitFlag(true);
			}
		}
	}

	static void checkProjectileVsPlayer() {
		for (int i = 0; i < FightGameCanvas.projectiles.length; i++) {
			// Stage -1 marks a removed projectile. A projectile still on its type's default frame
			// does no damage.
			if (FightGameCanvas.projectiles[i].stage == -1
					|| FightGameCanvas.projectiles[i].currentFrame() == ProjectileData.defaults[((Actor) FightGameCanvas.projectiles[i]).actorIndex]) {
				continue;
			}
			int[] rectA = FightGameCanvas.projectiles[i].getBounds();
			if (rectA == null) {
				continue;
			}
			int[] playerRect = FightGameCanvas.player.getBodyBox();
			int[] playerAttack = FightGameCanvas.player.getHitBox();

			if (intersects(rectA, playerRect)
					&& Math.abs(rectA[4] - playerRect[4]) <= 5
					&& ((Actor) FightGameCanvas.projectiles[i]).actorIndex != 3) {
				FightGameCanvas.player
						.onHit(FightGameCanvas.projectiles[i]
								.getState());
				FightGameCanvas.player.setHitFlag(true);
			}

			if (intersects(playerAttack, rectA)) {
				if (Math.abs(playerAttack[4] - rectA[4]) > 5) {
					continue;
				}

				// Each player hit moves an actorIndex 3 projectile through states 1, then 2, then
				// removes it at -1.
				if (((Actor) FightGameCanvas.projectiles[i]).actorIndex == 3) {
					if (FightGameCanvas.projectiles[i].stage == 2) {
						FightGameCanvas.projectiles[i].stage = -1;
						FightGameCanvas.projectiles[i].setState(-1);
					} else if (FightGameCanvas.projectiles[i].stage == 1) {
						FightGameCanvas.projectiles[i].setState(2);
					} else {
						FightGameCanvas.projectiles[i].setState(1);
					}
				}
			}
		}
	}

	static void checkProjectileVsEnemies() {
		for (int i = 0; i < FightGameCanvas.projectiles.length; i++) {
			if (FightGameCanvas.projectiles[i].stage == -1) {
				continue;
			}
			// One projectile can hit every overlapping enemy in the same pass.
			for (int j = 0; j < FightGameCanvas.enemies.length; j++) {
				if (FightGameCanvas.projectiles[i].currentFrame() == ProjectileData.defaults[((Actor) FightGameCanvas.projectiles[i]).actorIndex]) {
					continue;
				}
				int[] rectA = FightGameCanvas.projectiles[i].getBounds();
				if (rectA == null) {
					continue;
				}
				int[] rect = FightGameCanvas.enemies[j].getBodyBox();

				if (intersects(rectA, rect)) {
					if (Math.abs(rectA[4] - rect[4]) > 5) {
						continue;
					}
					// actorIndex 3 never damages enemies.
					if (((Actor) FightGameCanvas.projectiles[i]).actorIndex != 3) {
						FightGameCanvas.enemies[j]
								.onHit(FightGameCanvas.projectiles[i]
										.getState());
						FightGameCanvas.enemies[j].setHitFlag(true);
					}
				}
			}

		}

	}

	static void checkPickups() {
		for (int i = 0; i < FightGameCanvas.pickups.length; i++) {
			int[] rectA = FightGameCanvas.pickups[i].getRect();
			if (rectA == null || !FightGameCanvas.pickups[i].isCollectable()
					|| FightGameCanvas.pickups[i].stage == -2) {
				continue;
			}
			int[] player = FightGameCanvas.player.getBodyBox();

			if (intersects(rectA, player)) {
				if (Math.abs(rectA[4] - player[4]) > 10) {
					continue;
				}

				// Types 0, 1 and 5 add health, and type 4 adds repeat count. Other types are only
				// marked collected.
				if (((Actor) FightGameCanvas.pickups[i]).actorIndex == 1) {
					FightGameCanvas.player
							.setHealth(FightGameCanvas.player.getHealth()
									+ PickupData.bonuses[((Actor) FightGameCanvas.pickups[i]).actorIndex]);
				} else if (((Actor) FightGameCanvas.pickups[i]).actorIndex == 0) {
					FightGameCanvas.player
							.setHealth(FightGameCanvas.player.getHealth()
									+ PickupData.bonuses[((Actor) FightGameCanvas.pickups[i]).actorIndex]);
				} else if (((Actor) FightGameCanvas.pickups[i]).actorIndex == 4) {
					FightGameCanvas.player
							.setRepeatCount(FightGameCanvas.player.getRepeatCount()
									+ PickupData.bonuses[((Actor) FightGameCanvas.pickups[i]).actorIndex]);
				} else if (((Actor) FightGameCanvas.pickups[i]).actorIndex == 5) {
					FightGameCanvas.player
							.setHealth(FightGameCanvas.player.getHealth()
									+ PickupData.bonuses[((Actor) FightGameCanvas.pickups[i]).actorIndex]);
				}
				// Set after the bonus, so each pickup applies once.
				FightGameCanvas.pickups[i].setStage(-2);
			}
		}

	}

	/**
	 * A talker's dialogue list must not be empty, or the random pick divides by zero.
	 */
	static void checkNpcTalk() {
		for (int i = 0; i < FightGameCanvas.npcs.length; i++) {
			if (FightGameCanvas.npcs[i].isAlive()
					&& FightGameCanvas.npcs[i].isNear(((Actor) FightGameCanvas.player).x,
							((Actor) FightGameCanvas.player).lookY, 60)
					&& ((Actor) FightGameCanvas.player).y >= 0) {

				// A new random line is picked only while the NPC is not active, so the line stays
				// fixed during a talk.
				if (!FightGameCanvas.npcs[i].isActive2()) {
					FightGameCanvas.npcs[i]
							.setLineIndex(Utils
									.randomNonNegativeInt(NpcData.dialogues[((Actor) FightGameCanvas.npcs[i]).actorIndex].length));
				}
				FightGameCanvas.npcs[i].setTalking(true);
			} else {
				FightGameCanvas.npcs[i].setTalking(false);
			}
		}

	}

	static void checkTriggers() {
		for (int i = 0; i < FightGameCanvas.triggers.length; i++) {
			int[] rectA = FightGameCanvas.triggers[i].getTriggerBox();
			if (rectA == null) {
				continue;
			}
			int[] player = FightGameCanvas.player.getBodyBox();
			if (intersects(rectA, player)) {
				// Only kind 3 triggers react to the player.
				if (FightGameCanvas.triggers[i].kind == 3) {

					if (Math.abs(rectA[4] - player[4]) > 10) {
						continue;
					}
					int j = 0;
					FightGameCanvas.triggers[i].setTriggerState(j);
				}
			}
		}

	}

	static void checkAttackCollisions() {
		for (int i = 0; i < FightGameCanvas.switches.length; i++) {
			int[] rectA = FightGameCanvas.switches[i].getRect();
			if (rectA == null) {
				continue;
			}

			if (FightGameCanvas.switches[i].kind != 0) {
				continue;
			}
			for (int j = 0; j < FightGameCanvas.enemies.length; j++) {
				// This clears enemy hit flags again for every kind 0 switch, including flags set
				// by checkPlayerHitsEnemies earlier in the frame.
				FightGameCanvas.enemies[j].setHitFlag(false);
				if (!FightGameCanvas.enemies[j].isAlive()
						|| !FightGameCanvas.enemies[j].canBeHit()) {
					continue;
				}
				int[] rect = FightGameCanvas.enemies[j].getBodyBox();

				if (intersects(rectA, rect)) {
					if (Math.abs(rectA[4] - rect[4]) > 10) {
						continue;
					}
					FightGameCanvas.switches[i].setTriggered(true);
					FightGameCanvas.enemies[j].onHit(FightGameCanvas.switches[i]
							.getState());
					FightGameCanvas.enemies[j].setHitFlag(true);
				}
			}
		}
	}

	static void checkItemHits() {
		for (int i = 0; i < FightGameCanvas.switches.length; i++) {
			// Only kind 1 switches that are on can hurt the player.
			if (!FightGameCanvas.switches[i].isOn()
					|| !FightGameCanvas.player.canInteract()
					|| FightGameCanvas.switches[i].kind != 1) {
				continue;
			}
			int[] rectA = FightGameCanvas.switches[i].getRect();
			if (rectA == null) {
				continue;
			}
			int[] playerRect = FightGameCanvas.player.getBodyBox();

			if (intersects(rectA, playerRect)) {
				if (Math.abs(rectA[4] - playerRect[4]) > 10) {
					continue;
				}
				FightGameCanvas.switches[i].setTriggered(true);
				FightGameCanvas.player.onHit(FightGameCanvas.switches[i].getState());
				FightGameCanvas.player.setHitFlag(true);
			}
		}
	}

	static void checkShotCollision() {
		if (!FightGameCanvas.bullet.isLive()) {
			return;
		}
		// The player is tested as a 1x1 point at its x, y.
		int[] rectA = { ((Actor) FightGameCanvas.player).x, ((Actor) FightGameCanvas.player).y, 1, 1 };
		int[] rectB = { ((Actor) FightGameCanvas.bullet).x, ((Actor) FightGameCanvas.bullet).y,
				FightGameCanvas.bullet.width, FightGameCanvas.bullet.height };
		if (intersects(rectA, rectB)) {
			System.out.println("collide sucessful!!!!!!!!!!!!!!!!!!!!!!!!");
			FightGameCanvas.bullet.setHit(true);
		} else {
			FightGameCanvas.bullet.setHit(false);
		}
	}

	static void checkGroupHits() {
		// These persist across iterations, so a kind 0 rectangle can pair with a kind 1 rectangle
		// from a later switch. Both reset after a match.
		int[] rectA = (int[]) null;
		int[] rectB = (int[]) null;
		for (int i = 0; i < FightGameCanvas.switches.length; i++) {

			if (FightGameCanvas.switches[i].isOn()) {
				if (FightGameCanvas.switches[i].kind == 0) {
					rectA = FightGameCanvas.switches[i].getRect();
				}
				if (FightGameCanvas.switches[i].kind == 1) {
					rectB = FightGameCanvas.switches[i].getRect();
				}
				if (rectA == null || rectB == null) {
					continue;
				}
				if (intersects(rectA, rectB)) {
					rectA = (int[]) null;
					rectB = (int[]) null;
					FightGameCanvas.switches[i].setTriggered(true);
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
