/**
 * Holds the position, size, motion and animation state shared by actors, plus a static canvas and
 * image loader that init must set before Actor.loadImages builds recoloured images.
 */
public class Entity
{

	static GameCanvas canvas;
	static Utils imageLoader;

	static void init(GameCanvas canvas) {
		Entity.canvas = canvas;
		imageLoader = GameCanvas.imageLoader;
	}

			static final int KIND_NONE = 0;
			static final int KIND_ONE = 1;
			static final byte KIND_MINUS = -1;
			static final byte KIND_ZERO = 0;
		int levelIndex;
		int frameIndex;

	int spawnCount;

		int state;

	int posX, offsetY;
	int baseY;
	int width, height;

	int direction;
	int speed;
	int rangeLimit;

	int posY;
	int stateIndex;
	int actorIndex;
	int kind;
	int id;
}
