/*
 * Plays one-shot sprite animations and rising text labels that other code positions and draws each
 * frame. loadEffectData must run first: it fills three static tables per kind, which are sequences
 * of sprite indices, sprites made of four-short part records, and part rows handed to Utils. setup
 * or setupText arms an instance. Each drawEffect call then either walks the current sequence
 * through drawFrame, which sets stateIndex to -1 after the last frame, or, for kind 5, prints the
 * label while riseText lifts it until it sets NO_STATE. Images are cached in one static array
 * shared by all instances.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Effect extends Entity {
	int kind;
	int baseY;
	int arcBase;
	int arcWidth;
	int originY;
	String label;
	/**
	 * Marker for a finished text label (-2), kept distinct from the -1 that drawFrame, isActive
	 * and isRunning test for.
	 */
	int NO_STATE;
	static short[][][] partData;
	static short[][][] spriteData;
	static short[][][] sequenceData;
	static Image[] imageCache = new Image[5];
	/**
	 * Only 0 and 1 change how drawFrame places parts; any other value draws nothing for every
	 * part.
	 */
	int drawMode;
	static final int MODE_ZERO = 0;
	static final int MODE_ONE = 1;
	static final int MODE_TWO = 2;
	static final int MODE_THREE = 3;
	static final int MODE_FOUR = 4;
	static final int MODE_TEXT = 5;
	int sizes[] = { 6, 5, 7, 5, 8 };
	
	public Effect() {	
		this.NO_STATE = -2;
		this.deactivate();
	}
	
	public void setup(int kind, int x, int ground, int depth, int drawMode, int baseY) {
		this.frameIndex = 0;
		this.stateIndex = 0;
		
		this.kind = kind;
		this.posX = x;
		this.posY = ground;
		this.originY = depth;
		this.drawMode = drawMode;
		this.baseY = baseY;
	}
	
	/**
	 * Used for kind 5; arcWidth starts at 30 so drawShadow's airborne ellipse can shrink from
	 * there.
	 */
	public void setupText(int kind, int x, int ground, int depth, int baseY, String label, int arcBase) {
		this.frameIndex = 0;
		this.stateIndex = 0;
		
		this.kind = kind;
		this.posX = x;
		this.posY = ground;
		this.originY = depth;
		this.baseY = baseY;
		this.label = label;
		this.arcWidth = 30;
		this.arcBase = arcBase;
	}
	
	/**
	 * Lifts the label 2 pixels per call; e.g. with baseY 100 and posY 100 it reaches 80 after 10
	 * calls, then zeroes its position and hides itself through NO_STATE.
	 */
	public void riseText() {
		if (this.stateIndex != this.NO_STATE && this.kind == 5) {
			this.posY -= 2;	
			if(this.posY <= this.baseY - 20) {
				this.posY = 0;
				this.baseY = 0;
				this.stateIndex = this.NO_STATE;
			}
		}
	}
	
	public void drawEffect(Graphics g) {
		if(this.kind != 5) {
			this.drawFrame(g);
		}else if(this.kind != 5 || this.stateIndex == this.NO_STATE) {
			return;
		}else {
			Utils.drawDigitString(g, this.label, 7, 8, this.posX - GameCanvas.cameraX - 10, this.originY + this.posY - GameCanvas.cameraY - 10, GameCanvas.hudImages[9]);
		}		
	}
	
	protected void drawShadow(Graphics g) {
	    g.setClip(0, 0, 240, 320);
	    g.setColor(0);
	    // While airborne (posY < 0) the shadow narrows by 2 each call and stays centred on posX;
	    // on the ground it is a fixed 20-pixel ellipse and arcWidth resets to 0.
	    if(this.posY < 0) {
	    	this.arcWidth -= 2;
	    	g.fillArc(this.posX - GameCanvas.cameraX - this.arcWidth, this.originY - 5 - GameCanvas.cameraY, this.arcWidth * 2, 5, 0, 360);
	    }else {
	    	g.fillArc(this.posX - GameCanvas.cameraX, this.originY - 5 - GameCanvas.cameraY, 20, 5, 0, 360);
	    	this.arcWidth = 0;
	    }
	}
	
	protected void drawFrame(Graphics g) {
		if(this.stateIndex != -1) {
			int spriteIndex = this.currentFrame();
			short[] sprite = this.getSprite(spriteIndex);
	
			// Each part takes four shorts: image index, signed part index, x offset, y offset.
			for(int i = 0; i < sprite.length >> 2; i++) {
				short[] data = this.getPartData(sprite[(i << 2) + 1]);
				int mirror = this.sign(sprite[(i << 2) + 1]);
				Image image = this.loadImage(sprite[i << 2]);
				
				if(image != null) {
					switch (this.drawMode) {
						case MODE_ZERO:
							// The offset and data[2] are subtracted, so the part extends leftward
							// from posX instead of rightward as in MODE_ONE.
							int pivotDrawX = this.posX - GameCanvas.cameraX - sprite[i * 4 + 2] - data[2];
							int pivotDrawY = this.originY + this.posY - GameCanvas.cameraY + sprite[i * 4 + 3];
							Utils.drawFrameIndexed(g, data, pivotDrawX, pivotDrawY, mirror, image);
							break;
	
						case MODE_ONE:
							int drawX = this.posX - GameCanvas.cameraX + sprite[i * 4 + 2];
							int drawY = this.originY + this.posY - GameCanvas.cameraY + sprite[i * 4 + 3];
							Utils.drawFrame(g, data, drawX, drawY, mirror, image);
							break;
	
						default:
					}
				}else{
					System.out.println("PIC NOT EXIST ERROR = " + sprite[i * 4]);
				}
			}
			this.advanceFrame();
		}
	}

	/**
	 * Clamps to the last frame and deactivates, so a 3-frame sequence draws frames 0, 1 and 2 once
	 * each and then stops.
	 */
	protected void advanceFrame() {
		this.frameIndex++;
		if(this.frameIndex >= this.sequenceData[this.kind][this.stateIndex].length) {
			this.frameIndex = this.sequenceData[this.kind][this.stateIndex].length - 1;
			this.deactivate();
		}
	}

	public void setPosition(int x, int ground, int depth) {
		this.posX = x;
		this.posY = this.baseY + ground;
		this.originY = depth;
	}
	
	private void clearState() {
		this.stateIndex = this.NO_STATE;
	}
	
	public boolean isActive() {
		if(this.stateIndex == -1) {
			return false;
		}else {
			return true;
		}
	}
	
	private void deactivate() {
		this.stateIndex = -1;
	}
	
	public boolean isRunning() {
		if(this.stateIndex != -1) {
			return true;
		}
		return false;
	}
	
	public static int getSequenceLength(int kind, int state) {
		return sequenceData[kind][state].length;
	}
	
	public int currentFrame() {
		return this.sequenceData[this.kind][this.stateIndex][this.frameIndex];
	}

	public short[] getSprite(int index) {
		return this.spriteData[this.kind][index];
	}

	public short[] getPartData(int index) {
		// Part indices are 1-based and signed: +3 and -3 both select row 2, and sign gives 0 for
		// positive and 1 for negative, which drawFrame passes as the mirror flag.
		return this.partData[this.kind][Math.abs(index) - 1];
	}
	
	public Image loadImage(int index) {
		// Loaded lazily on first use; index must lie in 0 to 4.
		if(this.imageCache[index] == null) {
			this.imageCache[index] = Utils.loadResourceImage("/effects/" + index + ".png");
		}
		return this.imageCache[index];
	}

	public static int sign(int value) {
		return (value > 0) ? 0 : (value >= 0) ? -1 : 1;
	}
	
	public static void loadAll() throws Exception {
		loadEffectData();
	}
	
	/**
	 * Reads the part, sprite and sequence tables in that order; each is an int kind count, then
	 * per kind an int row count, then per row an int length followed by that many shorts.
	 */
	public static void loadEffectData() throws Exception {
		DataInputStream data = new DataInputStream(Runtime.getRuntime().getClass().getResourceAsStream("/res/data/effect"));
		partData = new short[data.readInt()][][];
		for(int i = 0; i < partData.length ; i++) {
			partData[i] = new short[data.readInt()][];
			for(int j = 0 ; j < partData[i].length; j ++) {
				partData[i][j] = new short[data.readInt()];
				for(int k = 0 ; k < partData[i][j].length; k++) {
					partData[i][j][k] = data.readShort();
				}
			}
		}
		spriteData = new short[data.readInt()][][];
		for(int i = 0; i < spriteData.length ; i++) {
			spriteData[i] = new short[data.readInt()][];
			for(int j = 0 ; j < spriteData[i].length; j ++) {
				spriteData[i][j] = new short[data.readInt()];
				for(int k = 0 ; k < spriteData[i][j].length; k++) {
					spriteData[i][j][k] = data.readShort();
				}
			}
		}
		sequenceData = new short[data.readInt()][][];
		for(int i = 0; i < sequenceData.length ; i++) {
			sequenceData[i] = new short[data.readInt()][];
			for(int j = 0 ; j < sequenceData[i].length; j ++) {
				sequenceData[i][j] = new short[data.readInt()];
				for(int k = 0 ; k < sequenceData[i][j].length; k++) {
					sequenceData[i][j][k] = data.readShort();
				}
			}
		}
		data.close();
	}
	
}
