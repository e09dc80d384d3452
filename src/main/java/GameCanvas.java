import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

/**
 * The game's one canvas on a 240x320 screen: the main menu, loading, play with its pause menu,
 * pages, dialogue box and HUD. Its own thread updates then repaints at a steady frame time. All game
 * state is static, as its callers use it.
 */
public class GameCanvas extends Canvas implements Runnable {

	static final int screenWidth = 240;
	static final int FRAME_TIME = 50;

	static final int SCREEN_MENU = 0;
	static final int SCREEN_PLAY = 1;
	static final int SCREEN_LOADING = 4;
	static final int PAGE_NONE = 0;
	static final int PAGE_HELP = 1;
	static final int PAGE_ABOUT = 2;
	static final int PAGE_MISSIONS = 3;
	/** Key bits besides those of the play keys: the left (menu) and right (cancel) soft keys. */
	static final int KEY_LEFT_SOFT = 1024;
	static final int KEY_RIGHT_SOFT = 2048;
	static final String SAVE_NAME = "fight";

	static int screen = SCREEN_MENU;
	static int page = PAGE_NONE;
	static int menuIndex;
	static boolean menuOpen;
	static boolean paused;
	static boolean talking;
	static boolean demoRunning;
	static boolean specialStage;
	static boolean missionCompleted;
	static boolean killCountAtForty;
	static boolean gameOver;
	static boolean cutsceneOn;
	static boolean promptOn;
	static boolean fireHeld;
	static int currentLevel;
	static int sceneState;
	/** 1 turns music and sound effects off. */
	static int soundMode;
	static int debugValue;
	static int cameraX, cameraY, cameraSpeed, cameraMinX, cameraMaxX;
	/** Keys down now, keys pressed since the last frame, and that set as this frame reads it. */
	static int keys, pressed, hits;
	static int frameCounter;
	static int shakeTimer, shakePower;
	/** The next StageData record to bring in as the hero advances. */
	static int nextRecord;
	/** Where the hero goes once he has walked out of the level. */
	static int exitLevel;
	static int numberSlot;
	/** Pages of the open dialogue box, and the text last shown. */
	static Vector messages = new Vector();
	static String shownText;

	static Utils imageLoader = new Utils();
	static MissionManager progress = new MissionManager();
	static PlayerRole player = new PlayerRole();
	static Role[] enemies = new Role[3];
	static Role[] allies = new Role[0];
	static Npc[] npcs = new Npc[2];
	static Trap[] traps = new Trap[16];
	static Bullet[] bullets = new Bullet[4];
	static Skill[] creatures = new Skill[10];
	static PickupData[] pickups = new PickupData[16];
	static Door door = new Door();
	static Effect[] numbers = new Effect[8];
	static Role[] drawOrder = new Role[enemies.length + 1];
	static LightningEffect lightning = new LightningEffect();
	static Image[] hudImages = new Image[10];
	static Image title;
	static Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	static CheatConsole cheats;
	static LevelLoader loader = new LevelLoader();
	static Player music;
	private Thread thread;

	static {
		for (int i = 0; i < enemies.length; i++) enemies[i] = new Role();
		for (int i = 0; i < npcs.length; i++) npcs[i] = new Npc();
		for (int i = 0; i < traps.length; i++) traps[i] = new Trap();
		for (int i = 0; i < bullets.length; i++) bullets[i] = new Bullet();
		for (int i = 0; i < creatures.length; i++) creatures[i] = new Skill();
		for (int i = 0; i < pickups.length; i++) pickups[i] = new PickupData();
		for (int i = 0; i < numbers.length; i++) numbers[i] = new Effect();
	}

	public GameCanvas() {
		setFullScreenMode(true);
		Entity.init(this);
		cheats = new CheatConsole(this);
		hudImages[9] = Utils.loadResourceImage("/hud/9.png");
		title = Utils.loadResourceImage("/title.png");
	}

	/**
	 * The first time the canvas is shown, the splash plays over it and the game loop starts.
	 */
	protected void showNotify() {
		if (thread == null) {
			thread = new Thread(this);
			thread.start();
			new splashCanvas(FightMIDlet.instance, this);
		}
	}

	/**
	 * Pauses the game: in play the pause menu opens, and the same game goes on from it.
	 */
	public void hideNotify() {
		if (screen == SCREEN_PLAY && !menuOpen) {
			menuOpen = true;
			paused = true;
			menuIndex = 0;
		}
	}

	public void run() {
		while (true) {
			long start = System.currentTimeMillis();
			try {
				update();
				repaint();
				serviceRepaints();
				long wait = FRAME_TIME - (System.currentTimeMillis() - start);
				Thread.sleep(wait > 5 ? wait : 5);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	// ---------------------------------------------------------------- keys

	protected void keyPressed(int keyCode) {
		if (screen == SCREEN_PLAY) {
			cheats.handleKey(keyCode);
		}
		int bit = keyBit(keyCode);
		keys |= bit;
		pressed |= bit;
	}

	protected void keyReleased(int keyCode) {
		keys &= ~keyBit(keyCode);
	}

	int keyBit(int keyCode) {
		switch (keyCode) {
		case -6: return KEY_LEFT_SOFT;
		case -7: return KEY_RIGHT_SOFT;
		case KEY_NUM1: return 64;
		case KEY_NUM3: return 128;
		case KEY_NUM5: return 16;
		case KEY_NUM7: return 256;
		case KEY_NUM9: return 512;
		}
		int action = 0;
		try {
			action = getGameAction(keyCode);
		} catch (IllegalArgumentException e) {
		}
		switch (action) {
		case UP: return 1;
		case DOWN: return 2;
		case LEFT: return 4;
		case RIGHT: return 8;
		case FIRE: return 16;
		}
		return 0;
	}

	/** Down now. */
	static boolean isKeyDown(int bit) {
		return (keys & bit) != 0;
	}

	/** Pressed since the last frame. */
	static boolean wasKeyPressed(int bit) {
		return (hits & bit) != 0;
	}

	/** A run ends once neither left nor right is down. */
	static boolean noSideKeyDown() {
		return (keys & (4 | 8)) == 0;
	}

	// ---------------------------------------------------------------- update

	void update() {
		frameCounter++;
		hits = pressed;
		pressed = 0;
		switch (screen) {
		case SCREEN_MENU:
			updateMenu();
			break;
		case SCREEN_PLAY:
			updatePlay();
			break;
		case SCREEN_LOADING:
			if (!LevelLoader.running) {
				loader.start(4);
			}
			break;
		}
	}

	void updateMenu() {
		if (page != PAGE_NONE) {
			if (wasKeyPressed(KEY_RIGHT_SOFT)) page = PAGE_NONE;
			return;
		}
		menuIndex = moveSelection(menuIndex, 6);
		if (!wasKeyPressed(16 | KEY_LEFT_SOFT)) {
			return;
		}
		switch (menuIndex) {
		case 0:
			progress.resetAll();
			player.resetStats();
			specialStage = true;
			switchScreen(SCREEN_LOADING);
			break;
		case 1:
			if (load()) {
				specialStage = false;
				currentLevel = 0;
				switchScreen(SCREEN_LOADING);
			}
			break;
		case 2:
			switchSound();
			break;
		case 3:
			page = PAGE_HELP;
			break;
		case 4:
			page = PAGE_ABOUT;
			break;
		case 5:
			((FightMIDlet) FightMIDlet.instance).quit();
			break;
		}
	}

	static int moveSelection(int index, int count) {
		if (wasKeyPressed(1)) index = (index + count - 1) % count;
		if (wasKeyPressed(2)) index = (index + 1) % count;
		return index;
	}

	static void switchSound() {
		soundMode = soundMode == 1 ? 0 : 1;
		musicStart(0);
	}

	void updatePlay() {
		if (page != PAGE_NONE) {
			if (wasKeyPressed(KEY_RIGHT_SOFT)) page = PAGE_NONE;
			return;
		}
		if (menuOpen) {
			updatePauseMenu();
			return;
		}
		if (talking) {
			// Any key turns the page.
			if (hits != 0) {
				messages.removeElementAt(0);
				talking = messages.size() > 0;
			}
			return;
		}
		if (wasKeyPressed(KEY_LEFT_SOFT)) {
			menuOpen = true;
			paused = true;
			menuIndex = 0;
			return;
		}
		fireHeld = isKeyDown(16);
		if (!demoRunning && !player.retreating) {
			player.handleInput();
		}
		Collision.checkCollisions(this);
		if (demoRunning) {
			DemoController.tick();
		} else {
			player.update();
			for (int i = 0; i < enemies.length; i++) {
				if (enemies[i].isActive()) enemies[i].update();
			}
		}
		for (int i = 0; i < bullets.length; i++) {
			if (bullets[i].isActive()) bullets[i].update();
		}
		for (int i = 0; i < traps.length; i++) {
			if (traps[i].isActive() && traps[i].isOnScreen()) traps[i].update();
		}
		for (int i = 0; i < creatures.length; i++) {
			if (creatures[i].isActive() && inPlay(creatures[i])) creatures[i].update();
		}
		for (int i = 0; i < pickups.length; i++) {
			if (pickups[i].isActive()) pickups[i].update();
		}
		for (int i = 0; i < npcs.length; i++) {
			if (npcs[i].isAlive()) npcs[i].interact();
		}
		for (int i = 0; i < numbers.length; i++) {
			numbers[i].riseText();
		}
		if (!demoRunning && screen == SCREEN_PLAY) {
			if (!player.retreating) DemoController.updateCamera(DemoController.MODE_STAND, player.direction);
			bringEnemies();
			updateMissionFlow();
		}
		Actor.updateViewBounds();
		GameMap.update();
		if (shakeTimer > 0) shakeTimer--;
	}

	void updatePauseMenu() {
		if (wasKeyPressed(KEY_RIGHT_SOFT)) {
			menuOpen = false;
			paused = false;
			return;
		}
		menuIndex = moveSelection(menuIndex, Utils.submenuItems.length);
		if (!wasKeyPressed(16 | KEY_LEFT_SOFT)) {
			return;
		}
		switch (menuIndex) {
		case 0:
			menuOpen = false;
			paused = false;
			break;
		case 1:
			page = PAGE_MISSIONS;
			break;
		case 2:
			page = PAGE_HELP;
			break;
		case 3:
			switchSound();
			break;
		case 4:
			resetToMainMenu();
			break;
		}
	}

	/** Brings in the level's enemy records whose x the hero has reached, while a slot is free. */
	static void bringEnemies() {
		int count = StageData.enemyData.length / StageData.enemyRecordSize;
		while (nextRecord < count && player.posX >= StageData.enemyData[nextRecord * StageData.enemyRecordSize + 9]) {
			int slot = findFreeSlot(enemies);
			if (slot < 0) {
				return;
			}
			spawnEnemy(slot, nextRecord++);
		}
	}

	/**
	 * Survival time, the door opening on a cleared level, and the way out: through an open door to
	 * the mission's next level, or back to the camp once the mission's end condition is met. The hero
	 * walks out before the next level loads.
	 */
	static void updateMissionFlow() {
		progress.triggerEvent(8, 0);
		if (player.retreating) {
			walkOut();
			return;
		}
		if (missionCompleted && !talking) {
			missionCompleted = false;
			exitLevel = 0;
			player.startRetreat();
			return;
		}
		if (nextRecord * StageData.enemyRecordSize >= StageData.enemyData.length && allFree(enemies)) {
			door.setOpen(true);
		}
		if (door.isOpen() && door.isHit()) {
			int[] levels = MissionManager.missionLevels[progress.getCurrentMission()];
			exitLevel = currentLevel == 0 ? levels[0] : 0;
			for (int i = 0; i + 1 < levels.length; i++) {
				if (levels[i] == currentLevel) exitLevel = levels[i + 1];
			}
			player.startRetreat();
		}
	}

	/**
	 * The hero lines up on the band's middle, then walks off past the view or to the map's end; a
	 * hit taken on the way plays out first.
	 */
	static void walkOut() {
		if (!player.ready) {
			return;
		}
		if (player.aiPhase == 0) {
			player.updateAi();
		} else {
			player.approachPlayer();
		}
		if (!player.retreating || !canMoveX(player.posX, player.direction)) {
			player.retreating = false;
			currentLevel = exitLevel;
			switchScreen(SCREEN_LOADING);
		}
	}

	/** A small creature comes into play once the hero has reached its phase x. */
	static boolean inPlay(Skill creature) {
		return player.posX >= creature.phase;
	}

	static boolean allFree(Role[] slots) {
		for (int i = 0; i < slots.length; i++) {
			if (slots[i].isActive()) return false;
		}
		return true;
	}

	/** The first slot whose object is not active, or -1. */
	static int findFreeSlot(Object[] slots) {
		for (int i = 0; i < slots.length; i++) {
			boolean busy = slots[i] instanceof Bullet ? ((Bullet) slots[i]).isActive() : ((Actor) slots[i]).isActive();
			if (!busy) return i;
		}
		return -1;
	}

	/**
	 * At the camp: a completed mission shows its completion dialogue (a talk mission's is the talk
	 * the NPC showed) and pays its reward once. The first mission not yet done is readied with the
	 * per-mission counters from 0, starts when it can and shows its start dialogue; a mission
	 * already under way shows the partner's hint. The progress is saved.
	 */
	static void enterCamp() {
		int m = progress.getCurrentMission();
		if (MissionManager.missionState[m] == 2 && MissionManager.rewardItem != null) {
			if (MissionManager.getConditionType(m) != MissionManager.TYPE_TALK_TO_NPC) {
				progress.showCompletionDialogue();
			}
			progress.applyReward();
			progress.initTask();
		}
		int next = 0;
		while (next < MissionManager.missionState.length && MissionManager.missionState[next] == 2) {
			next++;
		}
		if (next < MissionManager.missionState.length && next != m) {
			m = next;
			progress.initTask();
			progress.prepareMission(m, m);
			progress.setCurrentMission(m);
		}
		progress.updateMission();
		int[] listed = progress.getActiveMissions();
		boolean shown = false;
		for (int i = 0; i < listed.length; i++) {
			if (listed[i] == m) shown = true;
		}
		if (MissionManager.missionState[m] == 1 && !shown) {
			progress.activateMission(m, m);
			progress.showStartDialogue();
		} else if (MissionManager.missionState[m] == 1) {
			progress.showProgressDialogue();
		}
		save();
	}

	// ---------------------------------------------------------------- called by the game's parts

	static void switchScreen(int n) {
		screen = n;
	}

	static void setState(int n) {
		sceneState = n;
	}

	static int getFrameCounter() {
		return frameCounter;
	}

	static boolean canMoveX(int x, int step) {
		return x + step >= 0 && x + step <= GameMap.getMapLength();
	}

	/** The walkable band runs from the level's top depth to its bottom depth. */
	static boolean canMoveZ(int z) {
		return z >= GameMap.getBandTop() && z <= GameMap.getBandBottom();
	}

	static void spawnEnemy(int slot, int record) {
		enemies[slot].spawn(slot, StageData.enemyData, record * StageData.enemyRecordSize);
	}

	/** A screen shake: power in pixels and length in frames. */
	static void shakeScreen(int power, int frames) {
		shakePower = power;
		shakeTimer = frames;
	}

	/** An impact on the ground shows a hit spark there. */
	static void triggerImpact(int x, int y, int z) {
		numbers[numberSlot++ % numbers.length].setup(0, x, y, z, 1, 0);
	}

	/** The damage a role takes rises from its head. */
	static void riseNumber(Actor role, int damage) {
		int top = role.offsetY - role.height;
		numbers[numberSlot++ % numbers.length].setupText(5, role.posX, top, role.baseY, top, String.valueOf(damage), 0);
	}

	static void onGoalReached() {
		door.setOpen(true);
	}

	/** The hero died: he comes back to life and the level starts again. */
	static void resetRound() {
		player.setHealth(player.getMaxHealth());
		switchScreen(SCREEN_LOADING);
	}

	static void setGameOverFlag() {
		gameOver = true;
	}

	static void resetToMainMenu() {
		demoRunning = false;
		specialStage = false;
		menuOpen = false;
		paused = false;
		talking = false;
		messages.removeAllElements();
		page = PAGE_NONE;
		menuIndex = 0;
		currentLevel = 0;
		screen = SCREEN_MENU;
	}

	/**
	 * Opens the dialogue box, or adds to the one open. Parts are split at \f; each starts with the
	 * speaker's digit. The same text twice in a row shows once.
	 */
	static void showMessage(int id, String text) {
		if (text == shownText) {
			return;
		}
		shownText = text;
		int from = 0;
		for (int i = 0; i <= text.length(); i++) {
			if (i == text.length() || text.charAt(i) == '\f') {
				messages.addElement(text.substring(from, i));
				from = i + 1;
			}
		}
		talking = true;
	}

	static void musicStart(int n) {
		try {
			if (music != null) {
				music.close();
				music = null;
			}
			if (soundMode != 1) {
				music = Manager.createPlayer(GameCanvas.class.getResourceAsStream("/res/music" + n + ".mid"), "audio/midi");
				music.setLoopCount(-1);
				music.start();
			}
		} catch (Exception e) {
			// A missing sound is silent.
			music = null;
		}
	}

	static void playSfx(int n) {
		if (soundMode == 1) {
			return;
		}
		try {
			Manager.createPlayer(GameCanvas.class.getResourceAsStream("/res/sfx" + n + ".wav"), "audio/x-wav").start();
		} catch (Exception e) {
			// A missing sound is silent.
		}
	}

	// ---------------------------------------------------------------- loading

	static void beginLoading() {
		demoRunning = false;
		talking = false;
		messages.removeAllElements();
		shownText = null;
	}

	/**
	 * Runs on the loader's thread once the level's data and images are in: places the hero, the
	 * level's objects and the camera, then starts play.
	 */
	static void finishLoading() throws Exception {
		for (int i = 0; i < enemies.length; i++) enemies[i].setActive(false);
		for (int i = 0; i < bullets.length; i++) bullets[i].deactivate();
		for (int i = 0; i < traps.length; i++) traps[i].deactivate();
		for (int i = 0; i < creatures.length; i++) creatures[i].deactivate();
		for (int i = 0; i < pickups.length; i++) pickups[i].setActive(false);
		for (int i = 0; i < npcs.length; i++) npcs[i].clear();
		door.reset();
		lightning.stop();
		if (gameOver) {
			gameOver = false;
			player.resetStats();
		}
		menuOpen = false;
		paused = false;
		page = PAGE_NONE;
		missionCompleted = false;
		shakeTimer = 0;
		nextRecord = 0;
		cameraX = 0;
		cameraY = 0;
		int middle = (GameMap.getBandTop() + GameMap.getBandBottom()) >> 1;
		player.initialize(0, 0, 0, specialStage ? 10 : 40, 0, specialStage ? 165 : middle, 1);
		player.setBody();
		if (specialStage) {
			DemoController.resetState();
			demoRunning = true;
		} else {
			placeLevel(currentLevel);
		}
		Actor.updateViewBounds();
		if (!specialStage && currentLevel == 0) {
			enterCamp();
		}
		screen = SCREEN_PLAY;
	}

	/**
	 * Traps from Trap.spawnData (x, height, depth, kind, variant: one trap per x, y, z group of the
	 * variant), NPCs from Npc.timings (kind, x, height, depth), goods, small creatures and the door at
	 * the map's end.
	 */
	static void placeLevel(int level) {
		short[] t = Trap.spawnData[level];
		int n = 0;
		for (int i = 0; i + 4 < t.length; i += 5) {
			int[] group = Trap.extraData[t[i + 3]][t[i + 4]];
			for (int j = 0; j + 2 < group.length && n < traps.length; j += 3, n++) {
				traps[n].spawn(n, t[i + 3], 0, t[i] + group[j], t[i + 1] + group[j + 1], t[i + 2] + group[j + 2], t[i + 3] == 2 ? 2 : 0);
			}
		}
		if (Npc.indexMap[level] >= 0) {
			int[] r = Npc.timings[Npc.indexMap[level]];
			for (int i = 0; i + 3 < r.length; i += 4) {
				npcs[i >> 2].setup(i >> 2, r[i], 0, r[i + 1], r[i + 3], r[i + 2]);
			}
		}
		short[] g = StageData.goods[level];
		for (int i = 0; i + 2 < g.length; i += 3) {
			pickups[i / 3].start(i / 3, g[i], 0, g[i + 1], 0, g[i + 2]);
		}
		int[][] s = Skill.spawnTable[level];
		for (int i = 0; i < s.length && i < creatures.length; i++) {
			creatures[i].spawn(s[i][7], s[i][0], s[i][8], s[i][1], s[i][2], s[i][3], s[i][4], s[i][5], s[i][6], s[i][9]);
		}
		door.initDoor(GameMap.getMapLength() - 40, GameMap.getBandTop(), 30, GameMap.getBandBottom() - GameMap.getBandTop());
		door.setOpen(level == 0);
	}

	// ---------------------------------------------------------------- saving

	static void save() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			out.writeInt(progress.getCurrentMission());
			out.writeInt(progress.getTaskId());
			out.writeInt(progress.getStep());
			out.writeInt(progress.completedCount);
			for (int i = 0; i < MissionManager.missionState.length; i++) {
				out.writeInt(MissionManager.missionState[i]);
			}
			int[] listed = progress.getActiveMissions();
			out.writeInt(listed.length);
			for (int i = 0; i < listed.length; i++) {
				out.writeInt(listed[i]);
			}
			out.writeInt(player.getMaxHealth());
			out.writeInt(player.getHealth());
			out.writeInt(player.getMaxRage());
			out.writeInt(player.getRage());
			out.writeInt(player.getAttackBonus());
			out.writeInt(player.getGold());
			byte[] data = bytes.toByteArray();
			RecordStore store = RecordStore.openRecordStore(SAVE_NAME, true);
			if (store.getNumRecords() == 0) {
				store.addRecord(data, 0, data.length);
			} else {
				store.setRecord(1, data, 0, data.length);
			}
			store.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Reads the saved progress back; false when nothing is saved. */
	static boolean load() {
		try {
			RecordStore store = RecordStore.openRecordStore(SAVE_NAME, false);
			byte[] data = store.getRecord(1);
			store.closeRecordStore();
			DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
			progress.resetAll();
			progress.setCurrentMission(in.readInt());
			progress.setTaskId(in.readInt());
			progress.setStep(in.readInt());
			progress.completedCount = in.readInt();
			for (int i = 0; i < MissionManager.missionState.length; i++) {
				MissionManager.missionState[i] = in.readInt();
			}
			for (int i = in.readInt(); i > 0; i--) {
				progress.addActiveMission(in.readInt());
			}
			player.setMaxHealth(in.readInt());
			player.setHealth(in.readInt());
			player.setMaxRage(in.readInt());
			player.setRage(in.readInt());
			player.setAttackBonus(in.readInt());
			player.setGold(in.readInt());
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	// ---------------------------------------------------------------- painting

	public void paint(Graphics g) {
		g.setClip(0, 0, 240, 320);
		g.setFont(font);
		switch (screen) {
		case SCREEN_MENU:
			paintMenu(g);
			break;
		case SCREEN_PLAY:
			paintPlay(g);
			break;
		default:
			g.setColor(0);
			g.fillRect(0, 0, 240, 320);
			g.setColor(0xffffff);
			g.drawRect(40, 200, 160, 8);
			g.fillRect(42, 202, (frameCounter * 4) % 157, 5);
			break;
		}
		if (page != PAGE_NONE) {
			paintPage(g);
		}
		if (screen == SCREEN_PLAY) {
			cheats.paint(g);
		}
	}

	void paintMenu(Graphics g) {
		g.setColor(0);
		g.fillRect(0, 0, 240, 320);
		if (title != null) {
			g.drawImage(title, 120, 40, Graphics.TOP | Graphics.HCENTER);
		}
		paintList(g, Utils.menuItems, 6, 130);
	}

	/** count items of a list from y, the selected one on a bar. */
	static void paintList(Graphics g, String[] items, int count, int y) {
		for (int i = 0; i < count; i++) {
			if (i == menuIndex) {
				g.setColor(0x804000);
				g.fillRect(60, y + i * 24 - 2, 120, font.getHeight() + 4);
			}
			Utils.drawOutlinedString(items[i], 120 - (font.stringWidth(items[i]) >> 1), y + i * 24, 0, 0x000000, g);
		}
	}

	void paintPage(Graphics g) {
		g.setColor(0x101030);
		g.fillRect(10, 10, 220, 300);
		g.setColor(0xffffff);
		g.drawRect(10, 10, 219, 299);
		int y = 20;
		switch (page) {
		case PAGE_HELP:
			drawText(g, Utils.helpText, 20, y, 200);
			break;
		case PAGE_ABOUT:
			drawText(g, FightMIDlet.instance.getAppProperty("MIDlet-Name") + "\n" + FightMIDlet.instance.getAppProperty("MIDlet-Version"), 20, y, 200);
			break;
		case PAGE_MISSIONS:
			int[] listed = progress.getActiveMissions();
			for (int i = 0; i < listed.length; i++) {
				int m = listed[i];
				y = drawText(g, MissionManager.missionTitles[m], 20, y, 200);
				y = drawText(g, MissionManager.missionDescriptions[m], 20, y, 200);
				y = drawText(g, MissionManager.taskVerbs[m][0] + " " + progress.goodsCount + "/" + MissionManager.getConditionTarget(m) + " " + MissionManager.taskVerbs[m][1], 20, y, 200) + 8;
			}
			break;
		}
	}

	/** Draws text wrapped to width w, breaking at \n too; returns the y under it. */
	static int drawText(Graphics g, String text, int x, int y, int w) {
		g.setClip(0, 0, 240, 320);
		int from = 0;
		for (int i = 0; i <= text.length(); i++) {
			boolean end = i == text.length() || text.charAt(i) == '\n';
			if (end || font.substringWidth(text, from, i + 1 - from) > w) {
				g.drawString(text.substring(from, i), x, y, Graphics.TOP | Graphics.LEFT);
				y += font.getHeight();
				from = end ? i + 1 : i;
			}
		}
		return y;
	}

	void paintPlay(Graphics g) {
		int shake = shakeTimer > 0 ? ((frameCounter & 1) == 0 ? shakePower : -shakePower) : 0;
		g.translate(0, shake);
		GameMap.paint(g);
		if (door.isActive()) {
			door.draw(g);
		}
		for (int i = 0; i < traps.length; i++) {
			traps[i].render(g);
		}
		for (int i = 0; i < pickups.length; i++) {
			pickups[i].draw(g);
		}
		for (int i = 0; i < npcs.length; i++) {
			npcs[i].draw(g);
			boolean icon = npcs[i].kind == Npc.KIND_PATROL ? cutsceneOn : (npcs[i].kind == Npc.KIND_GUARD && promptOn);
			if (npcs[i].isAlive() && npcs[i].isActive2() && icon) {
				g.setClip(0, 0, 240, 320);
				g.setColor(0xffff00);
				g.fillRect(npcs[i].posX - cameraX - 4, npcs[i].baseY - 60 - cameraY, 8, 8);
			}
		}
		// Roles are drawn from the back of the band to the front.
		int count = 0;
		drawOrder[count++] = player;
		for (int i = 0; i < enemies.length; i++) {
			if (enemies[i].isActive()) drawOrder[count++] = enemies[i];
		}
		for (int i = 1; i < count; i++) {
			for (int j = i; j > 0 && drawOrder[j].baseY < drawOrder[j - 1].baseY; j--) {
				Role r = drawOrder[j];
				drawOrder[j] = drawOrder[j - 1];
				drawOrder[j - 1] = r;
			}
		}
		for (int i = 0; i < count; i++) {
			drawOrder[i].draw(g);
		}
		for (int i = 0; i < bullets.length; i++) {
			if (bullets[i].isActive()) bullets[i].draw(g);
		}
		for (int i = 0; i < creatures.length; i++) {
			if (inPlay(creatures[i])) creatures[i].render(g);
		}
		for (int i = 0; i < numbers.length; i++) {
			numbers[i].drawEffect(g);
		}
		GameMap.paintClose(g);
		lightning.paint(g);
		g.translate(0, -shake);
		paintHud(g);
		if (talking) {
			paintMessage(g);
		}
		if (menuOpen) {
			g.setColor(0x101030);
			g.fillRect(50, 90, 140, 140);
			paintList(g, Utils.submenuItems, Utils.submenuItems.length, 100);
		}
	}

	/** Health and rage bars, the enrage time under them, gold and the combo count. */
	void paintHud(Graphics g) {
		g.setClip(0, 0, 240, 320);
		g.setColor(0xffffff);
		g.drawRect(4, 4, 101, 7);
		g.drawRect(4, 13, 101, 5);
		g.setColor(0xe02020);
		g.fillRect(5, 5, player.getHealth() * 100 / Math.max(1, player.getMaxHealth()), 6);
		g.setColor(0xf0c000);
		g.fillRect(5, 14, player.getRage() * 100 / Math.max(1, player.getMaxRage()), 4);
		if (player.isEnraged()) {
			g.setColor(0xff6000);
			g.fillRect(5, 20, player.getEnrageTimer() * 100 / PlayerRole.ENRAGE_DURATION, 2);
		}
		Utils.drawOutlinedString(String.valueOf(player.getGold()), 236 - font.stringWidth(String.valueOf(player.getGold())), 4, 0, 0, g);
		if (player.getHitCount() > 1) {
			Utils.drawOutlinedString(String.valueOf(player.getHitCount()), 200, 40, 0xffffff, 0xc00000, g);
		}
	}

	/** The open dialogue box: its first page, framed in the speaker's colour. */
	void paintMessage(Graphics g) {
		String part = (String) messages.elementAt(0);
		int speaker = part.length() > 0 ? part.charAt(0) - '0' : 0;
		int[] colours = {0x4080ff, 0x40c040, 0xe04040, 0xc060e0, 0xe0a040};
		g.setClip(0, 0, 240, 320);
		g.setColor(0x000000);
		g.fillRect(4, 222, 232, 94);
		g.setColor(speaker >= 0 && speaker < colours.length ? colours[speaker] : 0xffffff);
		g.drawRect(4, 222, 231, 93);
		g.fillRect(4, 222, 12, 12);
		g.setColor(0xffffff);
		drawText(g, part.length() > 0 ? part.substring(1) : part, 20, 226, 210);
	}
}
