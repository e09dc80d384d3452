/*
 * Runs moving creatures of five kinds; update moves each instance and render draws it. Movement
 * branches on kind and stateIndex: kinds A and C pace between points 50 pixels past each screen
 * edge, B bounces under gravity, D idles in random states or moves, and E follows the fire key and
 * otherwise rises away. Leaving the screen band or rising too high sets stateIndex to -1, which
 * stops drawing. render draws the shared effects, then the frame of the kind's image strip chosen
 * by sequences and frameLimits, and loops the animation. init must load the strips first.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Skill extends Entity {
	static final byte KIND_A = 0;
	static final byte KIND_B = 1;
	static final byte KIND_C = 2;
	static final byte KIND_D = 3;
	static final byte KIND_E = 4;
	static final int STATE_A = 0;
	static final int STATE_B = 1;
	static final int STATE_C = 0;
	static final int STATE_D = 1;
	static final int STATE_E = 2;
	/**
	 * Shared by every Skill; each constructor call replaces all five with fresh inactive Effect
	 * instances.
	 */
	static Effect[] effects = new Effect[5];
	static Image[] images = new Image[5];
	private short[] currentSequence; 
	/**
	 * Per kind: x offset, y offset, width and height, relative to posX and originY + posY.
	 */
	static int[][] hitboxes = 
		{
			{ 0, 0, 16, 16 }, 
			{ 0, 0, 30, 30 }, 
			{ 0, 0, 32, 32 }, 
			{ -40, -20, 120,60}, 
			{ 0, 0, 16, 16 }
		};
	int speedScale;
	int phase;
	int kind;
	/**
	 * These hide the same-named fields inherited from Entity; Skill's methods use these copies,
	 * while stateIndex stays the inherited one.
	 */
	int frameIndex;
	int posX;
	int posY;
	int originY;
	/**
	 * 0 means facing left: setVelocity then makes velocityX negative, and any other value makes it
	 * positive.
	 */
	int direction2;
	int velocityX;
	int fallSpeed;
	int driftY;
	/**
	 * Number of equal-width columns in each kind's image strip; every frame number in sequences
	 * must be below it.
	 */
	static final byte[] frameLimits =
		{ 3, 3, 6, 7, 3 };
	static final short[][][] sequences = 
		{
			{ 
				{ 0, 1, 2 }, 
				{}, 
				{} 
			}, 
			{
				{ 0, 1, 1, 1, 2, 2, 2 },
				{ 0, 0, 0 }, 
				{} 
			}, 
			{
				{ 2, 3, 4, 5, 2, 3, 4, 5, 2, 3, 4, 5, 2, 3, 4, 5, 2, 3, 4, 5 },
				{ 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1 }, 
				{}
			},
			{
				{ 4, 5, 6 },
				{ 0, 0, 0, 0, 0, 0, 0, 2, 2, 2, 2, 2, 2, 2, 2 },
				{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 1 } 
			}, 
			{
				{ 0, 1, 2 },
				{},
				{} 
			} 
		};
	// rows of ten spawn parameters each
	static final int[][][] spawnTable =
		{
			{
				{ 0, 60, -80, 110, -2, 0, 0, 100, 0, 0 }
			},
			{
				{ 3, 80, -50, 115, 4, -8, 0, 100, 1, 1 },
				{ 2, 200, 0, 130, -8, 0, 0, 180, 0, 0 },
				{ 2, 250, 0, 110, -10, 0, 0, 180, 0, 0 },
				{ 2, 260, 0, 180, -12, 0, 0, 180, 0, 0 },
				{ 2, 800, 0, 130, -12, 0, 0, 700, 0, 0 },
				{ 2, 900, 0, 130, -12, 0, 0, 800, 0, 0 },
				{ 2, 1000, 0, 130, -12, 0, 0, 900, 0, 0 },
				{ 2, 1300, 0, 130, -12, 0, 0, 1200, 0, 0 },
				{ 2, 1400, 0, 130, -12, 0, 0, 1200, 0, 0 }
			},
			{
				{ 0, 200, -80, 120, -8, 0, 0, 200, 0, 0 },
				{ 0, 220, -80, 130, -12, 0, 0, 200, 0, 0 }
			},
			{
				{ 1, 220, 0, 130, -4, 0, 0, 100, 0, 0 }
			},
			{},
			{},
			{},
			{},
			{},
			{},
			{
				{ 2, 200, 0, 130, -8, 0, 0, 180, 0, 0 },
				{ 2, 250, 0, 110, -10, 0, 0, 180, 0, 0 },
				{ 2, 260, 0, 180, -12, 0, 0, 180, 0, 0 },
				{ 2, 800, 0, 130, -12, 0, 0, 700, 0, 0 },
				{ 2, 900, 0, 130, -12, 0, 0, 800, 0, 0 },
				{ 2, 1000, 0, 130, -12, 0, 0, 900, 0, 0 },
				{ 2, 1300, 0, 130, -12, 0, 0, 1200, 0, 0 },
				{ 2, 1400, 0, 130, -12, 0, 0, 1200, 0, 0 }
			},
			{
				{ 1, 220, 0, 130, -4, 0, 0, 100, 0, 0 },
				{ 2, 250, 0, 110, -10, 0, 0, 180, 0, 0 },
				{ 2, 260, 0, 180, -12, 0, 0, 180, 0, 0 },
				{ 2, 800, 0, 130, -12, 0, 0, 700, 0, 0 },
				{ 2, 900, 0, 140, -12, 0, 0, 800, 0, 0 },
				{ 2, 1000, 0, 140, -12, 0, 0, 900, 0, 0 },
				{ 2, 1300, 0, 140, -12, 0, 0, 1200, 0, 0 },
				{ 2, 1400, 0, 120, -12, 0, 0, 1200, 0, 0 }
			},
			{},
			{},
			{},
			{},
			{},
			{},
			{},
			{},
			{}
		};
	
	public Skill() {
		for(int i = 0; i < this.effects.length; i++) {
			this.effects[i] = new Effect();
		}
		this.stateIndex = -1;
	}
	
	/**
	 * direction2 is stored before setVelocity because that call signs vx from it; speedScale is
	 * fixed at 2, which kind B adds to fallSpeed each tick.
	 */
	public void spawn(int targetID, int kind, int state, int x, int ground, int depth, int vx, int fall, int drift, int dir) {
		this.frameIndex = 0;
		this.phase = targetID;
		this.kind = kind;
		this.stateIndex = state;
		this.posX = x;
		this.posY = ground;
		this.originY = depth;
		this.direction2 = dir;
		this.setVelocity(vx, fall, drift);
		this.setSpeedScale(2);
		this.setSequence(this.sequences[this.kind][this.stateIndex]);
	}
	
	public void setState(int state) {
		this.frameIndex = 0;
		this.stateIndex = state;
		this.setSequence(this.sequences[this.kind][this.stateIndex]);
	}
	
	public int getCurrentFrame() {
		return this.currentSequence[this.frameIndex];
	}
	
	public void setSequence(short[] sequence) {
		this.currentSequence = sequence;
	}
	
	public void setVelocity(int vx, int fall, int drift) {
		if (this.direction2 == 0) {
			this.velocityX = -Math.abs(vx);
		} else {
			this.velocityX = Math.abs(vx);
		}
		this.fallSpeed = fall;
		this.driftY = drift;
	}
	
	/**
	 * sum grows by increment on each pass and i jumps by the new sum; with increment 2 and count
	 * 5, i goes 0, 2, 6 and -4 is returned. increment must be positive when count > 0, or i never
	 * moves.
	 */
	public int computeNegativeSum(int increment, int count) {
		int sum = 0;
		for (int i = 0; i < count; i += sum) {
			sum += increment;
		}

		return -sum;
	}
	
	/**
	 * Vertical speed always applies; in state 1 horizontal and depth movement are frozen.
	 */
	protected void applyMotion() {
		this.posY += this.fallSpeed;
		if (this.stateIndex != 1) {
			this.posX += this.velocityX;
			this.originY += this.driftY;
		}
	}
	
	protected void advanceAnimation() {
		this.frameIndex++;
		if (this.frameIndex >= this.currentSequence.length) {
			this.frameIndex = 0;
		}
	}
	
	public void render(Graphics g) {
		if (this.stateIndex != -1) {
			// Effects are drawn first so the creature appears over them.
			for (int j = 0; j < this.effects.length; j++) {
				this.effects[j].drawEffect(g);
			}
			this.drawExtra(g);
			this.advanceAnimation();
		}
	}
	
	// The creature itself: frame getCurrentFrame of its kind's strip, at its hit box.
	private void drawExtra(Graphics g) {
		Image image = this.images[this.kind];
		if (image == null) {
			return;
		}
		// For example, a 192-pixel strip with 6 columns gives w 32, so frame 4 is cut from x 128.
		int w = this.getImageWidth(image) / this.frameLimits[this.kind];
		this.drawShadow(g);
		Utils.drawFrame(g, new short[] { (short) (this.getCurrentFrame() * w), 0, (short) w, (short) this.getImageHeight(image) }, this.posX - GameCanvas.cameraX, this.originY + this.posY - GameCanvas.cameraY, 0, image);
	}
	
	protected void drawShadow(Graphics g) {
		g.setClip(0, 0, 240, 320);
		g.setColor(0);
		// Uses originY only, so the shadow stays on the ground line while posY lifts the creature.
		g.fillArc(this.posX - GameCanvas.cameraX, this.originY - GameCanvas.cameraY + 20, 20, 2, 0, 360);
	}
	
	protected void drawHitbox(Graphics g) {
		g.setClip(0, 0, 240, 320);
		g.setColor(65535);
		if(this.getHitbox() != null) {
			g.drawRect(this.posX + this.hitboxes[this.kind][0] - GameCanvas.cameraX, this.originY + this.posY + this.hitboxes[this.kind][1] - GameCanvas.cameraY, this.hitboxes[this.kind][2], this.hitboxes[this.kind][3]);
		}
	}
	
	protected void drawOverlay(Graphics g) {
		
	}
	
	public void update() {
		switch (this.kind) {
			case KIND_A:
				switch (this.stateIndex) {
					case STATE_A:
					    // Outside scene state 0 the creature moves with applyMotion and is dropped
					    // once it is 50 pixels left of the camera. In state 0 it paces, turning
					    // once it is 50 pixels past either edge.
					    if (GameCanvas.sceneState != 0) {
					    	this.applyMotion();
					        if (this.posX < GameCanvas.cameraX - 50) {
					            this.stateIndex = -1;
					        }
					    } else {
				            if (this.direction2 == 1) {
				                this.posX += this.velocityX;
				                if (this.posX > GameCanvas.cameraX + GameCanvas.screenWidth + 50) {
				                    this.velocityX = -this.velocityX;
				                    this.direction2 = 0;
				                }
				            } else {
				                this.posX += this.velocityX;
				                if (this.posX < GameCanvas.cameraX - 50) {
				                    this.velocityX = -this.velocityX;
				                    this.direction2 = 1;
				                }
				            }
					    }
					    break;
						
					default:
						break;
				}
				break;
				
			case KIND_B:
				this.applyMotion();
				// Gravity: fallSpeed rises by speedScale after each move; velocityX keeps a sign
				// matching direction2 because setVelocity re-derives it.
				this.setVelocity(this.velocityX, this.fallSpeed + this.getSpeedScale(), this.driftY);
				if (this.posY >= 0) {
					this.posY = 0;
					this.fallSpeed = 0;
					// On landing, state 1 and then state 0 leave the creature in state 0 from
					// frame 0. The bounce speed computeNegativeSum(2, 5) is -4, so from the ground
					// posY goes -4, -6, -6, -4, 0 and it lands again on the fifth tick.
					this.setState(1);
					this.setVelocity(4, this.computeNegativeSum(this.getSpeedScale(), 5), 0);
					this.setState(0);
				}

				if (this.posX <= GameCanvas.cameraX + GameCanvas.screenWidth + 50 && this.posX >= GameCanvas.cameraX - 50) {
					// still on screen
				} else {
					this.stateIndex = -1;
				}
				break;

			case KIND_C:
				// When a sequence reaches its last frame, a new random state is chosen before
				// moving.
				if (this.frameIndex >= this.currentSequence.length - 1) {
					this.setState(Utils.randomNonNegativeInt(2));
				}

				switch (this.stateIndex) {
					case STATE_C:
					    if (GameCanvas.sceneState != 0) {
					    	this.applyMotion();
					        if (this.posX < GameCanvas.cameraX - 50) {
					            this.stateIndex = -1;
					        }
					    } else {
					        if (this.direction2 == 1) {
					            this.posX += this.velocityX;
					            if (this.posX > GameCanvas.cameraX + GameCanvas.screenWidth + 50) {
					                // Each turn also picks a new depth from Utils.randomInt(80)
					                // offset by 110.
					                this.originY = Utils.randomInt(80) + 110;
					                this.velocityX = -this.velocityX;
					                this.direction2 = 0;
					            }
					        } else {
					            this.posX += this.velocityX;
					            if (this.posX < GameCanvas.cameraX - 50) {
					                this.originY = Utils.randomInt(80) + 110;
					                this.velocityX = -this.velocityX;
					                this.direction2 = 1;
					            }
					        }
					    }
					    break;
						
					default:
						break;
				}
				break;
				
			case KIND_D:
				switch (this.stateIndex) {
					case STATE_D:
					case STATE_E:
						// States 1 and 2 hold position; each time a sequence ends, the next state
						// is Utils.randomNonNegativeInt(2) + 1. Only state 0 moves.
						if (this.frameIndex >= this.currentSequence.length - 1) {
							this.setState(Utils.randomNonNegativeInt(2) + 1);
						}
						break;
						
					case STATE_C:
						this.applyMotion();
						if (this.posX <= GameCanvas.cameraX + GameCanvas.screenWidth + 50 && this.posX >= GameCanvas.cameraX - 50) {
							// still on screen
						} else {
							this.stateIndex = -1;
						}
						break;
				}
				break;
				
			case KIND_E:
				this.applyMotion();
				// While fire is held: left of the point 30 pixels inside the right edge, it moves
				// 9 per tick with its sign taken from direction2. Past that point it stops and
				// direction2 becomes 1. If posX + 20 passes the edge, it is set 20 inside and
				// direction2 becomes 0.
				if (GameCanvas.fireHeld) {
					if (this.posX > GameCanvas.cameraX + GameCanvas.screenWidth - 30) {
						this.direction2 = 1;
						this.setVelocity(0, 0, 0);
					} else if (this.posX < GameCanvas.cameraX + GameCanvas.screenWidth - 30) {
						this.setVelocity(9, 0, 0);
					}

					if (this.posX + 20 > GameCanvas.cameraX + GameCanvas.screenWidth) {
						this.posX = GameCanvas.cameraX + GameCanvas.screenWidth - 20;
						this.direction2 = 0;
					}
				} else {
					// Once fire is released, the camera stops and the creature rises 8 per tick;
					// it is dropped at -150, which is 19 ticks after leaving posY 0.
					GameCanvas.cameraSpeed = 0;
					this.setVelocity(1, -8, 0);
					if (this.posY <= -150) {
						this.stateIndex = -1;
					}
				}
				break;
		}
	}
	
	public void setSpeedScale(int speedScale) {
		this.speedScale = speedScale;
	}
	
	public int getSpeedScale() {
		return this.speedScale;
	}
	
	/**
	 * Compares squared distance to range squared, strictly, using originY and ignoring posY.
	 */
	public boolean isInRange(int castX, int castY, int range) {
		int dx = castX - this.posX;
		int dy = castY - this.originY;
		int distSq = dx * dx + dy * dy;
		if (distSq < range * range) {
			return true;
		}
		return false;
	}
	
	public void deactivate() {
		this.stateIndex = -1;
	}
	
	public boolean isActive() {
		if (this.stateIndex == -1) {
			return false;
		}

		return true;
	}
	
	private int getImageWidth(Image image) {
		return image.getWidth();
	}
	
	private int getImageHeight(Image image) {
		return image.getHeight();
	}
	
	/**
	 * Loads S0.png to S4.png; until then drawExtra draws nothing for a kind.
	 */
	public static void init() throws Exception {
		for (int i = 0; i < images.length; i++) {
			images[i] = Utils.loadResourceImage("/skill/S" + i + ".png");
		}
	}
	
	public int[] getHitbox() {
		int[] box = this.hitboxes[this.kind];
		// Returns x, y, width and height in world coordinates, plus originY as a fifth value.
		return new int[] { this.posX + box[0], this.originY + this.posY + box[1], box[2], box[3], this.originY };
	}
}
