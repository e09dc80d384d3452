import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An item lying on the ground band. Its kind is actorIndex: 0, 1 and 5 heal, 4 is gold, 2 and 3 are
 * the goods two missions collect. Collision gives the bonus and sets stage -2 when it is taken.
 */
public class PickupData extends Actor {

	/** What each kind gives: health for 0, 1 and 5, gold for 4. */
	static final int[] bonuses = {20, 40, 0, 0, 100, 100};
	/** One 16x16 cell per kind, side by side. */
	static Image image;

	public static void loadAll() throws Exception {
		image = Utils.loadResourceImage("/pickup/P.png");
	}

	public void start(int id, int kind, int state, int x, int offsetY, int baseY) {
		this.id = id;
		this.actorIndex = kind;
		this.stage = state;
		this.posX = x;
		this.offsetY = offsetY;
		this.baseY = baseY;
		setActive(true);
	}

	public int[] getRect() {
		if (!isActive() || stage == -2) {
			return null;
		}
		return new int[] {posX - 8, baseY + offsetY - 16, 16, 16, baseY};
	}

	/** Only an item that has come down to the ground can be taken. */
	public boolean isCollectable() {
		return offsetY >= 0;
	}

	public void update() {
		if (offsetY < 0) {
			offsetY = Math.min(0, offsetY + 4);
		}
		// Taken this frame: it leaves, and a good counts for the mission.
		if (stage == -2 && isActive()) {
			setActive(false);
			GameCanvas.progress.triggerEvent(1, actorIndex);
		}
	}

	public void draw(Graphics g) {
		if (getRect() == null) {
			return;
		}
		drawShadow(g, 16);
		Utils.drawFrame(g, new short[] {(short) (actorIndex * 16), 0, 16, 16}, posX - 8 - GameCanvas.cameraX, baseY + offsetY - 16 - GameCanvas.cameraY, 0, image);
	}
}
