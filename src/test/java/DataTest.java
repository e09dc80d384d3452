/*
 * Checks the game data as levels load it: for each level 0 to 20 it prepares stage data, loads
 * actor images and the map, then checks map length, each enemy's depth on the walkable band and
 * every image its actor row needs. It then checks hero states, effect sequences, a load that
 * fails, and a recoloured sheet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The actor and effect data files and the placeholder art, loaded as the level loader loads them. */
@RunWith(PhoneRunner.class)
public class DataTest {

	@Test
	public void everyLevelLoadsItsActorsEffectsAndMap() throws Exception {
		Phone.start();
		Actor.loadData();
		Effect.loadAll();
		for (int level = 0; level <= 20; level++) {
			StageData.prepare(level);
			Actor.loadImages();
			GameMap.loadLevel(level);
			assertTrue("level " + level, GameMap.getMapLength() >= 240);
			// Each record is enemyRecordSize values long: field 0 is the actor row and field 6 the
			// depth.
			for (int r = 0; r < StageData.enemyData.length; r += StageData.enemyRecordSize) {
				int z = StageData.enemyData[r + 6];
				assertTrue("level " + level + " enemy on the walkable band", z >= GameMap.getBandTop() && z <= GameMap.getBandBottom());
				int[] ids = Actor.actorIdTable[StageData.enemyData[r]];
				for (int k = 0; k < ids.length; k++) {
					// A negative id k reads convertedImages[-k - 1], so -1 is slot 0 and -3 is
					// slot 2.
					assertNotNull("level " + level + " image " + ids[k], ids[k] >= 0 ? Actor.images[ids[k]] : Actor.convertedImages[-ids[k] - 1]);
				}
			}
		}
		for (int s = 0; s < 30; s++) {
			assertTrue("hero state " + s, Actor.extraData[0][Actor.extraInts[0][s]].length > 0);
		}
		for (int kind = 0; kind < 5; kind++) {
			assertTrue(Effect.getSequenceLength(kind, 0) > 0);
		}
		GameCanvas.specialStage = false;
		GameCanvas.currentLevel = 21;
		GameCanvas.loader.start(4);
		// Up to 200 polls of 10 ms, about two seconds, for the loader thread to clear its running
		// flag.
		for (int i = 0; i < 200 && LevelLoader.running; i++) Thread.sleep(10);
		assertFalse("a load that fails ends", LevelLoader.running);
	}

	@Test
	public void recolouredSheetComesBackInItsNewColour() throws Exception {
		Phone.start();
		Actor.loadData();
		// Row 10 is sheet A1 in colour pair 1.
		Image image = GameCanvas.imageLoader.getColoredImage("/res/actor/A1.png", Actor.colorTable[2], Actor.colorTable[3]);
		int[] pixel = new int[1];
		image.getRGB(pixel, 0, 1, 5, 5, 1, 1);
		// With the alpha byte masked off, pixel (5, 5) must be the first colour of row 3, the
		// second row passed above.
		assertEquals(Actor.colorTable[3][0], pixel[0] & 0xffffff);
		Image target = Image.createImage(20, 20);
		Utils.drawFrameIndexed(target.getGraphics(), new short[] {0, 0, 10, 10}, 0, 0, 2, image);
		target.getRGB(pixel, 0, 1, 5, 5, 1, 1);
		assertEquals("the mirrored draw of a flipped frame", Actor.colorTable[3][0], pixel[0] & 0xffffff);
	}
}
