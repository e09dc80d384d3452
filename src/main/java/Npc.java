/*
 * Models a map character whose kind picks its dialogue lines, frame data and image rectangle from
 * parallel static tables. setup places it and makes it alive, while clear sets state to -1, which
 * isAlive and draw both check. interact writes shared GameCanvas flags on each call so the canvas
 * shows or hides prompts, and for the two talk kinds may start the completion dialogue. Images
 * load lazily on the first getImage call.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Npc extends Actor {

	static int[][] timings;
	static Image[] images;
	static int[] indexMap;
	final static byte KIND_PATROL 	 = 0;
	final static byte KIND_GUARD 	 = 1;
	final static byte KIND_TALK 	 = 2;
	final static byte KIND_TALK_ALT = 3;
	final static String[][] dialogues = {	// 对话文本数据
	/*0.巡逻 */{"危险无处不在", "多么美丽的村庄", "必须抓紧时间", "敌人很强大"},
	/*1.守卫 */{"需要煅造装备吗", "要看看吗？"},
	/*2.说话 */{"有人来了？"},
	/*3.说话 */{"还没赶来么？"}
	};
	int lineIndex;
	boolean active;
	private short[] frames;
	static final short[][][] slots = {	// 动画帧序列
	{new short[1]},	// 0.巡逻
	{new short[1]},	// 1.守卫
	{new short[1]},	// 2.说话
	{new short[1]},	// 3.说话
	};
	static final short[][][] routes = {	// 帧数据
	{{0,  1, -15, -40}},	// 0.巡逻
	{{1,  1, -17, -47}},	// 1.守卫
	{{2,  1, -17, -33}},	// 2.说话
	{{3,  1, -17, -47}}		// 3.说话
	};
	static final short[][][] regions = {	// 帧图像数据 (矩形:X,Y,宽,高)
	{{0,  0, 24, 42}},	// 0.巡逻
	{{0,  0, 79, 49}},	// 1.守卫
	{{0,  0, 29, 33}},	// 2.说话
	{{0,  0, 39, 47}}	// 3.说话
	};
	
	public Npc() {
		state = -1;	// 初始状态设为-1
	}

	/**
	 * The kind must be 0 to 3 because it indexes slots, routes, regions and dialogues; the spoken
	 * line resets to the first.
	 */
	public void setup(int i, int j, int k, int l, int i1, int j1) {
		tileX = i;	// NPC在图块上的X坐标
		kind = j;	// NPC的类型
		state = k;	// NPC的状态
		posX = l;		// NPC在地图上的X坐标
		baseY = i1;	// 脚下的Y坐标
		offsetY = j1;// 表示脖子处的Y坐标
		setFrames(slots[kind][0]);	// 设置NPC的帧
		lineIndex = 0;
	}

	public void setLineIndex(int i) {
		lineIndex = i;
	}

	public void setActive(boolean flag) {
		active = flag;
	}

	public boolean isActive2() {
		return active;
	}

	public void clear() {
		state = -1;
	}

	public boolean isAlive() {
		if(state != -1)
			return true;
		else
			return false;
	}

	public void setFrames(short[] aword0) {
		frames = aword0;
	}
	
	/**
	 * Patrol and guard kinds write their flag on every call, so the icon clears as soon as the
	 * character is inactive or a dialogue or menu opens.
	 */
	public void interact() {
		switch(kind) {
			case KIND_PATROL: // 巡逻
				if(isActive2() && !GameCanvas.talking)//玩家可以互动
					GameCanvas.cutsceneOn = true;//绘制菜单图标
				else
					GameCanvas.cutsceneOn = false;//没有互动就不显示图标
			break;

			case KIND_GUARD: // 守卫
				if(isActive2() && !GameCanvas.menuOpen)//玩家可以互动
					GameCanvas.promptOn = true;//绘制菜单图标
				else
					GameCanvas.promptOn = false;//没有互动就不显示图标
			break;

			case KIND_TALK: // 说话
				case KIND_TALK_ALT: // 说话
					if(isActive2() && !GameCanvas.talking)// 玩家可以互动
					{
						// Only when the current mission's state is 1 is the completion dialogue
						// shown and talking set, which keeps this branch out on later calls; the
						// event below fires either way.
						if(MissionManager.missionState[GameCanvas.progress.getCurrentMission()] == 1) {	// 玩家类型
							System.out.println("talk to NPC");
							GameCanvas.progress.showCompletionDialogue();	// 玩家与NPC交谈
							GameCanvas.talking = true;
						}
						GameCanvas.progress.triggerEvent(0, kind);	// NPC面对玩家
					}
				break;
		}
	}

	public void draw(Graphics g) {
		if(state != -1)
		{
			drawFrame(g);	// 绘制帧图像
			// 玩家可以互动
			if(kind == KIND_PATROL || kind == KIND_GUARD)//只有巡逻状态和警卫状态可以互动
				if(isActive2() && !GameCanvas.talking && !GameCanvas.menuOpen)
					drawBubble(g);
		}
	}
	
	// 绘制对话气泡
	private void drawBubble(Graphics g) {
		g.setFont(GameCanvas.font);
		g.setClip(0,0,240,320);
		int xx = posX - GameCanvas.cameraX;
		// Places the bubble 97 pixels above the neck point, converted to screen coordinates by
		// subtracting the camera.
		int yy = baseY + offsetY - 40 - 57 - GameCanvas.cameraY;
		g.setColor(0x000000);
		g.fillArc(xx-70, yy, 150, 60, 0, 360);
		xx += 6;yy += 15;
		g.setColor(0xd4c46c);
		g.drawString(dialogues[kind][lineIndex] + "    ",xx, yy, Graphics.TOP | Graphics.HCENTER);
		// Moves x to the right end of the centred text, where the marker is drawn.
		xx = xx + (GameCanvas.font.stringWidth(dialogues[kind][lineIndex]) >> 1);
		int yy2 = 0;
		// Counter values 2 and 3 modulo 4 raise the marker one pixel and 0 and 1 lower it, so it
		// bobs every two frames.
		if(GameCanvas.getFrameCounter() % 4 > 1)
			yy2 = yy - 1;
		else
			yy2 = yy + 1;
		g.setColor(0xa3ecf7);
		g.drawString("5", xx - 3, yy2 + 3, Graphics.TOP | Graphics.LEFT);
	}

	public int getCurrentFrame() {
		return frames[frameIndex];
	}

	public short[] getFrameData(int i) {
		return routes[kind][i];
	}

	public short[] getFrameImageData(int i) {
		// Image indices are 1-based and may be negative, so index 1 or -1 both select row 0.
		return regions[kind][Math.abs(i) - 1];
	}

	public Image getImage(int i) {
		// Each image is loaded once and cached in the shared array for all characters.
		if(images[i] == null)
			images[i] = Utils.loadResourceImage("/npc/N" + i + ".png");
		return images[i];
	}

	/**
	 * Compares squared distances to avoid a square root; the point must lie strictly inside radius
	 * k, with y measured against offsetY.
	 */
	public boolean isWithinRange(int i, int j, int k) {
		int dx = i - posX;
		int dy = j - offsetY;
		int r2 = k * k;
		if(dx * dx + dy * dy < r2)
			return true;
		return false;
	}

	public static void loadImages()  throws Exception {
	}

	static 
	{
		timings = (new int[][] {
		/* 巡逻 */ 	{1, 100, 0, 200, 0, 250, 0, 200},
		/* 守卫 */	{2, 150, 0, 260},
		/* 说话 */	{3, 150, 0, 260}
		});
		images = new Image[4];	// NPC图像
		indexMap = (new int[] {
		0, -1, -1, -1, -1, -1, -1, -1, -1, 1,
		-1, -1, -1, -1, -1, 2, -1, -1, -1, -1,
		-1, -1
		});
	}
}
