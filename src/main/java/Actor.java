/*
 * Actor adds combat stats, facing, animation playback and sprite drawing on top of Entity's
 * position and motion fields, and holds the static tables all actors share. loadData must run
 * first, since it reads one binary resource into those tables in a fixed order. loadImages comes
 * next, as it sizes and fills the image caches from actorIdTable, imageSource, colorTable and
 * StageData.enemyData. When drawing, getCurrentFrame picks a frame group, getFrameData lists its
 * parts, getFrameImageData gives each slice and getImage resolves the sheet, with recoloured
 * sheets looked up first. updateViewBounds must run for the current camera before isOnScreen is
 * used.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Actor extends Entity
{
	Effect effect;

	short[] animFrames;

	/**
	 * initialFacing keeps the value passed to setFacing and decides the sign in setMotion; facing
	 * is the drawn direction, 0 or 1, which toggleFacing flips.
	 */
	int initialFacing, facing;
	int curAction;
	int frameCount;
	int maxHealth, health;
	int maxRage, rage;
	int attackBonus;
	int delay;
	int gold;
	int shadowWidth;
	int pendingStep;
	int extraStep;
	int spriteCount;
	private boolean active;
	private boolean hit;
	private boolean struck;

	/**
	 * setTags stores the caller's array itself, so later changes by the caller show here.
	 */
	int[] tags;

	int tileX, tileY;

	boolean visible = true;

	int hitTimer;

	boolean flagged;
	int stage;
	/**
	 * Sets the same animation fields as reset(), and also clears lastOffset, which reset leaves
	 * alone.
	 */
	public Actor()
	{
		effect = new Effect();
		lastFrame = -1;
		firstRun = true;
		waitTicks = 0;
		holdCount = 0;
		lastOffset = 0;
	}

	public void selectFrames(short frameSets[][], int index)
	{
		// A negative index keeps the current animFrames.
		if (index >= 0)
		{
			this.animFrames = frameSets[index];
		}
	}

	protected static int viewLeft;
	protected static int viewRight;
	protected static int viewTop;
	protected static int viewBottom;
	/**
	 * Bounds read by isOnScreen; the bottom edge is a fixed 320 pixels below cameraY, while the
	 * right edge uses screenWidth.
	 */
	static public void updateViewBounds()
	{
		Actor.viewLeft = GameCanvas.cameraX;
		Actor.viewRight = GameCanvas.cameraX + GameCanvas.screenWidth;
		Actor.viewTop = GameCanvas.cameraY;
		Actor.viewBottom = GameCanvas.cameraY + 320;
	}

	public void setFacing(int face, boolean flag)
	{
		this.initialFacing = face;
		this.facing = face;

		// With flag false the facing is inverted: face 1 draws as 0 and any other face draws as 1,
		// while initialFacing keeps the face as passed.
		if (flag == false)
		{
			if (this.facing == 1)
			{
				this.facing = 0;
			}
			else
			{
				this.facing = 1;
			}
		}
	}

	public void setFrameCount(int count)
	{
		this.frameCount = count;
	}

	public void setMotion(int ldirection, int lspeed, int lrangeLimit)
	{
		// Only the magnitude of ldirection is used; for example ldirection -3 gives +3 when
		// initialFacing is 1 and -3 otherwise.
		if (this.initialFacing == 1)
		{
			this.direction = Math.abs(ldirection);
		}
		else
		{
			this.direction = -Math.abs(ldirection);
		}

		this.speed = lspeed;
		this.rangeLimit = lrangeLimit;
	}

	public void setFlagged(boolean flag)
	{
		this.flagged = flag;
	}

	public void setGold(int count)
	{
		this.gold = count;
	}

	public int getGold()
	{
		return this.gold;
	}
	public void setMaxHealth(int lHealth)
	{
		this.maxHealth = lHealth;
	}

	public int getMaxHealth()
	{
		return this.maxHealth;
	}
	public void setHealth(int lHealth)
	{
		this.health = lHealth;

		// Clamps only at the top, so with maxHealth 100 a value of 150 becomes 100, but negative
		// values are kept.
		if (this.health >= this.maxHealth)
		{
			this.health = this.maxHealth;
		}
	}

	public int getHealth()
	{
		return this.health;
	}

	public void setMaxRage(int lRage)
	{
		this.maxRage = lRage;
	}

	public int getMaxRage()
	{
		return this.maxRage;
	}

	public void setRage(int lRage)
	{
		this.rage = lRage;

		// Same upper-only clamp as setHealth, against maxRage.
		if (this.rage >= this.maxRage)
		{
			this.rage = this.maxRage;
		}
	}

	public int getRage()
	{
		return this.rage;
	}

	public int getAttackBonus()
	{
		return this.attackBonus;
	}
	public void setAttackBonus(int bonus)
	{
		this.attackBonus = bonus;
	}
	public int getDelay()
	{
		return delay;
	}

	public void setDelay(int ldelay)
	{
		delay = ldelay;
	}
	public void setActive(boolean flag)
	{
		this.active = flag;
	}

	public void setHit(boolean flag)
	{
		this.hit = flag;
	}

	public void setStruck(boolean flag)
	{
		this.struck = flag;
	}

	public void setStage(int lstage)
	{
		this.stage = lstage;
	}

	public int getStage()
	{
		return this.stage;
	}

	public void applyDamage(int damage)
	{
		// Negative damage heals, capped at maxHealth; overkill is floored, so health 10 and damage
		// 25 gives -15, then 0.
		this.setHealth(this.getHealth() - damage);

		if (this.getHealth() >= this.getMaxHealth())
		{
			this.setHealth(this.getMaxHealth());
		}
		else if (this.getHealth() <= 0)
		{
			this.setHealth(0);
		}
	}

	protected void toggleFacing()
	{
		if (facing == 0)
		{
			facing = 1;
		}
		else
		{
			facing = 0;
		}
	}

	protected void advanceFrame()
	{
		frameIndex++;
	}

	protected void drawFrame(Graphics g)
	{
		// A negative frameIndex or a hidden actor draws nothing.
		if (frameIndex < 0 || !visible)
		{
			return;
		}
		int spriteID = getCurrentFrame();
		short parts[] = getFrameData(spriteID);
		Image spriteSheet = null;
		//每个部件占4个值:图片编号,切片编号,x偏移,y偏移
		for (int j = 0; j < parts.length >> 2; j++)
		{
			short subSheet[] = getFrameImageData(parts[(j << 2) + 1]);
			// sign() gives 1 for a negative slice id, which reuses the previous part's sheet; a
			// negative id on the first part leaves spriteSheet null, so that part is skipped.
			int useBase = sign(parts[(j << 2) + 1]);
			if (useBase != 1)
			{
				spriteSheet = getImage(parts[(j << 2)]);
			}
			if (spriteSheet == null)
			{
				System.out.println("PIC NOT EXIST ERROR = " + parts[(j << 2)]);
				continue;
			}
			int ret = 0;
			// Facings other than 0 and 1 draw no parts.
			switch (facing)
			{
			case 0:
				// Mirrored placement: at posX 100, camera 0, part offset 10 and subSheet[2] 30,
				// facing 1 draws at x 110 and facing 0 at x 60.
				ret = this.posX - GameCanvas.cameraX - parts[j * 4 + 2] - subSheet[2];
				Utils.drawFrameIndexed(g, subSheet, ret, this.baseY + this.offsetY - GameCanvas.cameraY + parts[j * 4 + 3], useBase, spriteSheet);
				continue;
			case 1:
				ret = this.posX - GameCanvas.cameraX + parts[j * 4 + 2];
				Utils.drawFrame(g, subSheet, ret, this.baseY + this.offsetY - GameCanvas.cameraY + parts[j * 4 + 3], useBase, spriteSheet);
				continue;
			}
		}
	}

	int fallSteps;

	protected void drawShadow(Graphics g, int maxShadow)
	{
		// Resets the clip to the full 240 by 320 area, so any earlier clip no longer holds.
		g.setClip(0, 0, 240, 320);
		g.setColor(0);

		// Airborne: with positive speed the half-width grows by 2 while the height is not above
		// the last one recorded; otherwise it shrinks by 2, floored at 10 and capped at maxShadow.
		if (offsetY < 0)
		{
			if (speed > 0)
			{
				if (Math.abs(offsetY) <= Math.abs(lastOffset))
				{
					shadowWidth += 2;
				}
			}
			else
			{
				shadowWidth -= 2;
			}

			if (shadowWidth < 10)
			{
				shadowWidth = 10;
			}
			else
			{
				// lastOffset updates only when the width is above the floor.
				lastOffset = offsetY;
			}

			if (shadowWidth > maxShadow)
			{
				shadowWidth = maxShadow;
			}

			g.fillArc(this.posX - GameCanvas.cameraX - shadowWidth,
					this.baseY - 3 - GameCanvas.cameraY,
					shadowWidth * 2, 5, 0, 360);
		}
		else
		{
			// On the ground the ellipse is maxShadow wide, but in the air it is shadowWidth*2
			// wide, so maxShadow 20 gives 20 on the ground and up to 40 in the air.
			shadowWidth = maxShadow;
			g.fillArc(this.posX - maxShadow / 2 - GameCanvas.cameraX,
					this.baseY - 3 - GameCanvas.cameraY, maxShadow, 6, 0, 360);
		}
	}

	public boolean isAnimationDone()
	{
		// Clamps frameIndex to the last frame, so getCurrentFrame stays in range once the
		// animation ends.
		if (this.frameIndex >= this.animFrames.length)
		{
			this.frameIndex = this.animFrames.length - 1;
			return true;
		}

		return false;
	}

	public int getFrameValue(int i)
	{
		// Indexed as [state][i][frameIndex], so i selects a row and the current frame selects a
		// column.
		return frameValues[this.state][i][this.frameIndex];
	}

	public boolean isStopped()
	{
		if (this.direction == 0)
		{
			return true;
		}

		return false;
	}

	public boolean isFlagged()
	{
		return this.flagged;
	}

	public boolean isActive()
	{
		return this.active;
	}

	public boolean isHit()
	{
		return this.hit;
	}

	public boolean isStruck()
	{
		return this.struck;
	}

	public boolean isOnScreen()
	{
		// Culls against the updateViewBounds rectangle, using half the width on each side and the
		// full height above and below baseY+offsetY.
		if (this.posX + (this.width >> 1) < Actor.viewLeft)
		{
			return false;
		}
		else if (this.posX - (this.width >> 1) > Actor.viewRight)
		{
			return false;
		}
		else if (this.offsetY + this.baseY + this.height < Actor.viewTop)
		{
			return false;
		}
		else if (this.offsetY + this.baseY - this.height > Actor.viewBottom)
		{
			return false;
		}
		return true;
	}

	public boolean isAlive()
	{
		// curAction 2 alone counts as not alive.
		if (this.curAction != 2)
		{
			return true;
		}

		return false;
	}

	public void setTags(int[] aInt)
	{
		this.tags = aInt;
	}

	public int[] getHitBox()
	{
		// A negative actionIndex entry means the current action has no hit box, and a negative
		// frame value means the current frame has none.
		int actionValue = actionIndex[this.state][this.curAction];

		if (actionValue < 0)
		{
			return null;
		}

		int frameValue = this.getFrameValue(actionValue);

		if (frameValue < 0)
		{
			return null;
		}

		int[] hb = hitBoxes[state][actionValue];

		// Returns {x, y, w, h, baseY}; when facing is not 1, x is mirrored, so posX 100, hb[0] 10
		// and hb[2] 30 give x 110 facing 1 and x 60 otherwise.
		if (this.facing == 1)
		{
			return new int[]
					{
					this.posX + hb[0], this.baseY + this.offsetY + hb[1], hb[2], hb[3], this.baseY
					};
		}
		else
		{
			return new int[]
					{
					this.posX - hb[2] - hb[0], this.baseY + this.offsetY + hb[1], hb[2], hb[3], this.baseY
				};
		}
	}

	public int[] getBodyBox()
	{
		// The box is the same for either facing: centred on posX and extending height upward from
		// baseY+offsetY, with baseY appended.
		if (this.facing == 1)
		{
			return new int[]
					{
					this.posX - (this.width >> 1), this.baseY + this.offsetY - this.height, this.width, this.height, this.baseY
				};
		}
		else
		{
			return new int[]
					{
					this.posX - (this.width >> 1), this.baseY + this.offsetY - this.height, this.width, this.height, this.baseY
				};
		}
	}

	/**
	 * Layout is posX, offsetY, baseY, facing, then frameInfo[0] plus attackBonus (0 without an
	 * action), then frameInfo[1..3].
	 */
	public int[] getStateBox()
	{
		// The array holds exactly the eight values written below.
		int[] hitBox = new int[8];
		byte i = 0;
		int actionValue = actionIndex[this.state][this.curAction];
		hitBox[i++] = this.posX;
		hitBox[i++] = this.offsetY;
		hitBox[i++] = this.baseY;
		hitBox[i++] = this.facing;

		// Without an action, frameInfo row 0 still supplies the last three values.
		int frameIdx = actionValue < 0 ? 0 : getFrameValue(actionValue);
		if (actionValue < 0)
		{
			hitBox[i++] = 0;
		}
		else
		{
			hitBox[i++] = frameInfo[this.state][frameIdx][0] + this.attackBonus;
		}

		hitBox[i++] = frameInfo[this.state][frameIdx][1];
		hitBox[i++] = frameInfo[this.state][frameIdx][2];
		hitBox[i++] = frameInfo[this.state][frameIdx][3];
		return hitBox;
	}

	protected int computeFall(int acceleration, int maxDistance)
	{
		int totalDistance = 0;
		int velocity = 0;
		fallSteps = 0;

		// Velocity grows by acceleration each step until the summed distance reaches maxDistance;
		// acceleration 2 and maxDistance 10 gives distances 2, 6 and 12, returns -6 and leaves
		// fallSteps 6.
		while (totalDistance < maxDistance)
		{
			velocity += acceleration;
			totalDistance += velocity;
			fallSteps += 2;
		}
		// A maxDistance of zero or less skips the loop, returning 0 with fallSteps 0.
		return -velocity;
	}
	/**
	 * Holds the count from the latest computeFall call.
	 */
	protected int getFallSteps()
	{
		return fallSteps;
	}
	//取当前帧
	public int getCurrentFrame()
	{
		return this.animFrames[this.frameIndex];
	}

	//取帧数据
	public short[] getFrameData(int fgIndex)
	{
		// actorTypes maps the state to the row of frameData and actorFrames to use.
		int t = actorTypes[this.state];
		return frameData[t][fgIndex];
	}

	//取帧图片
	public short[] getFrameImageData(int fgIndex)
	{
		int t = actorTypes[this.state];
		// Slice ids are signed and 1-based, so both 3 and -3 select slice row 2.
		return actorFrames[t][Math.abs(fgIndex) - 1];
	}
	//取图片
	public Image getImage(int index)
	{
		//换色图片按(角色,原图编号)查找
		for (int i = 0; i < convertedKeys.length >> 1; i++)
		{
			// A converted sheet matches on the pair (state, index); a zero first key, which
			// unfilled slots hold, never matches, and otherwise images[index] is returned.
			if (convertedKeys[i << 1] == state && convertedKeys[(i << 1) + 1] == index && convertedKeys[i << 1] !=
					0)
			{
				return convertedImages[i];
			}
		}
		return images[index];
	}

	public int sign(int x)
	{
		// Maps positive to 0, zero to -1 and negative to 1, the useBase flag that drawFrame passes
		// to Utils.
		if (x > 0)
		{
			return 0;
		}
		else if (x >= 0)
		{
			return -1;
		}
		else
		{
			return 1;
		}
	}

	protected void reset()
	{
		lastFrame = -1;
		firstRun = true;
		waitTicks = 0;
		holdCount = 0;
	}

	public static void loadData() throws Exception
	{
		// Each table is length-prefixed with an int and nested the same way; the first three
		// tables store shorts and the rest store ints, so the read order must match the file
		// exactly.
		DataInputStream inputStream = new DataInputStream(Runtime.getRuntime().getClass().getResourceAsStream("/res/data/actor"));
		actorFrames = new short[inputStream.readInt()][][];
		int k = 0;
		int l = 0;
		int i1 = 0;
		int j1 = 0;
		for (int j = 0; j < actorFrames.length; j++)
		{
			actorFrames[j] = new short[inputStream.readInt()][];

			for (k = 0; k < actorFrames[j].length; k++)
			{
				actorFrames[j][k] = new short[inputStream.readInt()];

				for (l = 0; l < actorFrames[j][k].length; l++)
				{
					actorFrames[j][k][l] = inputStream.readShort();
				}
			}
		}

		frameData = new short[inputStream.readInt()][][];

		for (i1 = 0; i1 < frameData.length; i1++)
		{
			frameData[i1] = new short[inputStream.readInt()][];

			for (j1 = 0; j1 < frameData[i1].length; j1++)
			{
				frameData[i1][j1] = new short[inputStream.readInt()];

				for (k = 0; k < frameData[i1][j1].length; k++)
				{
					frameData[i1][j1][k] = inputStream.readShort();
				}
			}
		}

		extraData = new short[inputStream.readInt()][][];

		for (l = 0; l < extraData.length; l++)
		{
			extraData[l] = new short[inputStream.readInt()][];

			for (i1 = 0; i1 < extraData[l].length; i1++)
			{
				extraData[l][i1] = new short[inputStream.readInt()];

				for (j1 = 0; j1 < extraData[l][i1].length; j1++)
				{
					extraData[l][i1][j1] = inputStream.readShort();
				}
			}
		}

		frameValues = new int[inputStream.readInt()][][];

		for (k = 0; k < frameValues.length; k++)
		{
			frameValues[k] = new int[inputStream.readInt()][];

			for (l = 0; l < frameValues[k].length; l++)
			{
				frameValues[k][l] = new int[inputStream.readInt()];

				for (i1 = 0; i1 < frameValues[k][l].length; i1++)
				{
					frameValues[k][l][i1] = inputStream.readInt();
				}
			}
		}

		hitBoxes = new int[inputStream.readInt()][][];

		for (j1 = 0; j1 < hitBoxes.length; j1++)
		{
			hitBoxes[j1] = new int[inputStream.readInt()][];

			for (k = 0; k < hitBoxes[j1].length; k++)
			{
				hitBoxes[j1][k] = new int[inputStream.readInt()];

				for (l = 0; l < hitBoxes[j1][k].length; l++)
				{
					hitBoxes[j1][k][l] = inputStream.readInt();
				}
			}
		}

		frameInfo = new int[inputStream.readInt()][][];

		for (i1 = 0; i1 < frameInfo.length; i1++)
		{
			frameInfo[i1] = new int[inputStream.readInt()][];

			for (j1 = 0; j1 < frameInfo[i1].length; j1++)
			{
				frameInfo[i1][j1] = new int[inputStream.readInt()];

				for (k = 0; k < frameInfo[i1][j1].length; k++)
				{
					frameInfo[i1][j1][k] = inputStream.readInt();
				}
			}
		}
		extraInts = new int[inputStream.readInt()][];

		for (l = 0; l < extraInts.length; l++)
		{
			extraInts[l] = new int[inputStream.readInt()];

			for (i1 = 0; i1 < extraInts[l].length; i1++)
			{
				extraInts[l][i1] = inputStream.readInt();
			}
		}

		actionIndex = new int[inputStream.readInt()][];
		for (j1 = 0; j1 < actionIndex.length; j1++)
		{
			actionIndex[j1] = new int[inputStream.readInt()];
			for (k = 0; k < actionIndex[j1].length; k++)
			{
				actionIndex[j1][k] = inputStream.readInt();
			}
		}

		actorTypes = new int[inputStream.readInt()];
		for (int k1 = 0; k1 < actorTypes.length; k1++)
		{
			actorTypes[k1] = inputStream.readInt();
		}
		actorIdTable = new int[inputStream.readInt()][];
		for (int l1 = 0; l1 < actorIdTable.length; l1++)
		{
			actorIdTable[l1] = new int[inputStream.readInt()];
			for (int i2 = 0; i2 < actorIdTable[l1].length; i2++)
			{
				actorIdTable[l1][i2] = inputStream.readInt();
			}
		}
		imageSource = new int[inputStream.readInt()][];
		for (int j2 = 0; j2 < imageSource.length; j2++)
		{
			imageSource[j2] = new int[inputStream.readInt()];
			for (int k2 = 0; k2 < imageSource[j2].length; k2++)
			{
				imageSource[j2][k2] = inputStream.readInt();
			}
		}
		colorTable = new int[inputStream.readInt()][];
		for (int l2 = 0; l2 < colorTable.length; l2++)
		{
			colorTable[l2] = new int[inputStream.readInt()];
			for (int i3 = 0; i3 < colorTable[l2].length; i3++)
			{
				colorTable[l2][i3] = inputStream.readInt();
			}
		}
		inputStream.close();
	}
	public static void loadImages() throws Exception
	{
		int maxImageIndex = 0;
		int maxConvertedIndex = 0;

		for (int i = 0; i < actorIdTable.length; i++)
		{
			for (int j = 0; j < actorIdTable[i].length; j++)
			{
				int idx = actorIdTable[i][j];

				// images is sized by the largest positive id, and convertedImages by the largest
				// magnitude of a negative id.
				if (idx > maxImageIndex)
				{
					maxImageIndex = idx;
				}

				if (idx < 0)
				{
					idx = Math.abs(actorIdTable[i][j]);

					if (idx > maxConvertedIndex)
					{
						maxConvertedIndex = idx;
					}
				}
			}
		}

		images = new Image[maxImageIndex + 1];
		convertedImages = new Image[maxConvertedIndex];
		// Two keys per converted image: the actorIdTable row and the source image number.
		convertedKeys = new int[convertedImages.length << 1];
		System.out.println("actorImage.length=" + images.length + "   convertImage.length=" + convertedImages.length);

		if (images[0] == null)
		{
			// Slot 0 is always loaded, since the array was just created.
			images[0] = Utils.loadResourceImage("/actor/A0.png");
		}

		// Row 0 of actorIdTable is loaded from its third entry onward, whatever the enemies in the
		// stage.
		for (int j = 2; j < actorIdTable[0].length; j++)
		{
			int imgIdx = actorIdTable[0][j];
			images[imgIdx] = Utils.loadResourceImage("/actor/A" + imgIdx + ".png");
		}

		// The first short of each enemy record is a row of actorIdTable; the null checks below
		// load each image once, even when several enemies share it.
		for (int j = 0; j < StageData.enemyData.length / StageData.enemyRecordSize; j++)
		{
			short val = StageData.enemyData[j * StageData.enemyRecordSize];
			for (int k = 0; k < actorIdTable[val].length; k++)
			{
				int actorID = actorIdTable[val][k];
				System.out.println("id:" + actorID);

				if (actorID >= 0)
				{
					if (images[actorID] == null)
					{
						images[actorID] = Utils.loadResourceImage("/actor/A" + actorID + ".png");
					}
				}
				else
				{
					//负数编号表示换色图片
					int listIndex = Math.abs(actorID) - 1;

					// Id -k uses slot k-1; imageSource gives the source image number and a colour
					// pair index i, and colorTable rows 2i and 2i+1 are passed to getColoredImage.
					if (convertedImages[listIndex] == null)
					{
						int l = imageSource[listIndex][0];
						int i1 = imageSource[listIndex][1];
						convertedImages[listIndex] = imageLoader.getColoredImage("/res/actor/A" + l + ".png", colorTable[i1 << 1], colorTable[(i1 << 1) + 1]);
						// The key stores the enemy's row so that getImage matches it against
						// state.
						convertedKeys[listIndex << 1] = val;
						convertedKeys[(listIndex << 1) + 1] = l;
					}
				}
			}
		}
	}

	static final int STATE_STAND = 0;
	static final int STATE_WALK = 1;
	static final int STATE_ATTACK = 2;
	static final int STATE_HURT = 3;
	static final int STATE_JUMP = 4;
	static final int STATE_DIE = 5;

	static final int ANIM_0 = 0;
	static final int ANIM_1 = 1;
	static final int ANIM_2 = 2;
	static final int ANIM_3 = 3;
	static final int ANIM_4 = 4;
	static final int ANIM_5 = 5;
	static final int ANIM_6 = 6;
	static final int ANIM_7 = 7;
	static final int ANIM_8 = 8;
	static final int ANIM_9 = 9;
	static final int ANIM_10 = 10;
	static final int ANIM_11 = 11;
	static final int ANIM_12 = 12;
	static final int ANIM_13 = 13;
	static final int ANIM_14 = 14;
	static final int ANIM_15 = 15;
	static final int ANIM_16 = 16;
	static final int ANIM_17 = 17;
	static final int ANIM_18 = 18;
	static final int ANIM_19 = 19;
	static final int ANIM_20 = 20;
	static final int ANIM_21 = 21;
	static final int ANIM_22 = 22;
	static final int ANIM_23 = 23;
	static final int ANIM_24 = 24;
	static final int ANIM_25 = 25;
	static final int ANIM_26 = 26;
	static final int ANIM_27 = 27;
	static final int ANIM_28 = 28;
	static final int ANIM_29 = 29;

	static int actorCount;

	//图片引用
	static Image images[];
	static Image convertedImages[];
	static int convertedKeys[];

	static short[][][] actorFrames;
	static short[][][] frameData;//帧数据
	static short[][][] extraData;
	static int[][][] frameValues;

	static int[][][] hitBoxes;

	static int[][][] frameInfo;
	static int[] spriteSize = {20,50,20,50,20,50,80,50,20,50,20,50,80,50,
																		20,50,20,50,80,50,20,50,20,50,80,50};
	static int[][] extraInts;
	static int[][] actionIndex;
	static int[] actorTypes;
	static int[][] actorIdTable;
	static int[][] imageSource;
	static int[][] colorTable;

	static final int TYPE_NONE = 0;
	static final int TYPE_STATIC = 1;
	static final int TYPE_DYNAMIC = 2;
	static final int TYPE_PATH = 3;
	static final int TYPE_FORM = 4;
	static final int TYPE_LAYER = 5;

	/**
	 * flagIDs, categoryLists, stateKinds and tertiaryKinds each hold 13 entries, so an index valid
	 * in one is in range for the others.
	 */
	static int[] flagIDs = {0, -1, -1, -1, -1, -1, -1, 1, 2, 3, 1, 2, 3};

	static int[][] categoryLists = {
		{}, {
		6, 7
	},
		{
		6, 7
	}, {
		6, 7
	}, {
		9
	}, {
		9
	}, {
		9
	}, {
		8
	}, {
		8
	},
		{
		8
	}, {
		6, 7, 8, 9
	},
		{
		6, 7, 8, 9
	},
		{
		6, 7, 8, 9
	}};

	/**
	 * KIND_MINUS and KIND_ZERO are bytes from Entity and widen to int here.
	 */
	static int[] stateKinds = {
	KIND_MINUS, KIND_ZERO, KIND_ZERO,
			KIND_ZERO, KIND_ONE, KIND_ONE, KIND_ONE, 2, 2, 2, 3, 4, 5};

	static final int TYPE_ANIMATION = 0;
	static final int TYPE_NEXT = 1;
	static final int TYPE_FORM_PATH = 2;
	static int spawnTypes[][] = {
		{5, 2}, {5, 2}, {5}};

	static int[] tertiaryKinds = {
		-1, -1, -1,
			-1, -1, -1, -1, -1,
			-1, -1, 0, 1, 2};
	static int[][] groupIds = {
		{
		0, 2
	},
		{
		0, 2
	},
		{
		1
	}};

	/**
	 * -1 is set by the constructor and by reset().
	 */
	int lastFrame;
	//非首次执行标志
	boolean firstRun;

	int waitTicks;
	int holdCount;

	/**
	 * offsetY as recorded by drawShadow while airborne, compared with the current height to decide
	 * growth.
	 */
	int lastOffset = 0;
}
