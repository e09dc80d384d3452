/**
 * Plays a scripted scene in which the player and enemies run through fixed tables of steps, spawns
 * and dialog fire at set frame counts, and the camera follows. initFrameTables must run before
 * tick, because it builds the running totals that advanceRoleStep and advanceEnemies compare their
 * counters against; configureEnemies points the stage spawn data at this class's own record table.
 * Each step row holds ten ints: an action code in slot 0, a facing value in slot 1, a flag in slot
 * 2 read as true when it is 0, three motion values in slots 3 to 5, and a duration in the last
 * slot. When the player's table runs out, endRoleSequence leaves the scene and resetState zeroes
 * the indexes and counters for the next run.
 */
public class DemoController {

    /**
     * Camera modes for updateCamera: 0 follows the player near the screen edges, 1 pans by a fixed
     * direction each tick.
     */
    static final int MODE_STAND     = 0;
    static final int MODE_WALK      = 1;
    static final int MODE_IDLE      = 2;
    static final int MODE_JUMP      = 3;
    static final int MODE_FALL      = 4;

    /**
     * Set only by the constructor; every static method below reaches the canvas through
     * GameCanvas's static members instead.
     */
    GameCanvas canvas;

    public DemoController(GameCanvas canvas) {
        this.canvas = canvas;
    }

    // Builds the cumulative frame counts; the last element of each step is its duration.
    public static void initFrameTables() {
        GameCanvas.currentLevel = 18;
        // The sum carries across all player rows, so roleTotals[i] is the frame count at which row
        // i ends; durations 12, 20, 1 give totals 12, 32, 33.
        int sum = 0;
        roleTotals = new int[roleSteps.length];
        for (int i = 0; i < roleTotals.length; i++) {
            sum += (roleSteps[i])[(roleSteps[i]).length - 1];
            roleTotals[i] = sum;
        }
        // The sum restarts for each enemy, so every enemy has its own timeline; enemy 0's
        // durations 1, 10, 2, 1, 10 give 1, 11, 13, 14, 24.
        enemyTotals = new int[enemySteps.length][];
        for (int i = 0; i < enemyTotals.length; i++) {
            sum = 0;
            enemyTotals[i] = new int[enemySteps[i].length];
            for (int i1 = 0; i1 < enemyTotals[i].length; i1++) {
                sum += enemySteps[i][i1][enemySteps[i][i1].length - 1];
                enemyTotals[i][i1] = sum;
            }
        }
    }

    public static void tick() {
        if (GameCanvas.paused) return;
        // frameCounter rises only on ticks where the player's actionTimer is 0, so comparing
        // against this snapshot keeps the triggers silent on ticks that did not advance the
        // script.
        int before = frameCounter;
        advanceRoleStep();
        advanceEnemies();
        // This is an equality match. The counter rises by at most one per tick, so any frame below
        // 146 is hit, once: only on the tick the counter reaches it.
        for (int i = 0; i < triggerActions.length; i++)
            if (frameCounter != before && frameCounter == triggerActions[i]) spawnEnemies(i);
        // Dialog index i pairs dialogFrames[i] with dialogLines[i], so both arrays must keep the
        // same length and order.
        for (int i = 0; i < dialogFrames.length; i++)
            if (frameCounter != before && frameCounter == dialogFrames[i]) triggerDialog(i);

        // camera movement
        int camMode = 0;
        // With no active, on-screen player and no locked ally, the camera stays in mode 0 with
        // direction 0.
        int camDir = 0;
        if (GameCanvas.player.isActive() && GameCanvas.player.isOnScreen()) {
            camMode = MODE_STAND;
            camDir = GameCanvas.player.direction;
        }
        // Only the first camera-locked ally counts because of the break; it switches the camera to
        // pan mode at that ally's direction.
        for (int i = 0; i < GameCanvas.allies.length; i++) {
            if (!GameCanvas.allies[i].isCameraLocked()) continue;
            camMode = MODE_WALK;
            camDir = GameCanvas.allies[i].direction;
            // Any active enemy at or left of cameraX + 120 stops the pan; with cameraX 100, an
            // enemy at 220 zeroes dir, while one at 221 does not.
            for (int i1 = 0; i1 < GameCanvas.enemies.length; i1++) {
                if (!GameCanvas.enemies[i1].isActive()) continue;
                if (GameCanvas.enemies[i1].posX <= GameCanvas.cameraX + 120) {
                    camDir = 0;
                }
            }
            break;
        }
        updateCamera(camMode, camDir);
    }

    public static void applyRoleStep(int[] step) {
        int x1 = step[0];
        int x2 = step[1];
        boolean localtransformed = (step[2] == 0);
        int x3 = step[3];
        int x4 = step[4];
        int x5 = step[5];
        int x6 = step[6];
        int x7 = step[7];
        int x8 = step[8];
        int x9 = step[9];
        // Most codes set facing from slots 1 and 2 and motion from slots 3 to 5. Codes 12 and 18
        // start a fall with a vertical speed from computeFall, and code 18 also keeps the facing
        // and zeroes horizontal motion. Other codes, such as 11 and 29, get only the setState from
        // the caller. The first row {1,1,0,4,...} gives facing 1 with a true flag and motion (4,
        // 0, 0).
        switch (x1) {
        case 0:
            GameCanvas.player.setFacing(x2, localtransformed);
            GameCanvas.player.setMotion(x3, x4, x5);
            break;
        case 1:
            GameCanvas.player.setFacing(x2, localtransformed);
            GameCanvas.player.setMotion(x3, x4, x5);
            break;
        case 6:
        case 7:
        case 8:
        case 9:
        case 14:
        case 15:
        case 16:
        case 17:
            GameCanvas.player.setFacing(x2, localtransformed);
            GameCanvas.player.setMotion(x3, x4, x5);
            break;
        case 10:
            GameCanvas.player.setFacing(x2, localtransformed);
            GameCanvas.player.setMotion(x3, x4, x5);
            break;
        case 12:
            GameCanvas.player.setFacing(x2, localtransformed);
            GameCanvas.player.ready = false;
            GameCanvas.player.setSubPhase(3);
            GameCanvas.player.setMotion(x3, GameCanvas.player.computeFall(GameCanvas.player.getStage(), 50), 0);
            break;
        case 18:
            GameCanvas.player.ready = false;
            GameCanvas.player.setSubPhase(2);
            GameCanvas.player.setMotion(0, GameCanvas.player.computeFall(GameCanvas.player.getStage(), 60), 0);
            break;
        case 28:
            GameCanvas.player.setFacing(x2, localtransformed);
            GameCanvas.player.setMotion(x3, x4, x5);
            break;
        default:
            break;
        }
    }

    public static void applyEnemyStep(int[] step, int idx) {
        int x1 = step[0];
        int x2 = step[1];
        boolean localtransformed = (step[2] == 0);
        int x3 = step[3];
        int x4 = step[4];
        int x5 = step[5];
        int x6 = step[6];
        int x7 = step[7];
        int x8 = step[8];
        int x9 = step[9];
        // Code 0 stops the enemy whatever slots 3 to 5 hold. Code 20, the first row of every enemy
        // table, clears ready and sets sub-phase 2 before moving; enemy 1's first row gives motion
        // (0, 3, 0).
        switch (x1) {
        case 0:
            GameCanvas.enemies[idx].setFacing(x2, localtransformed);
            GameCanvas.enemies[idx].setMotion(0, 0, 0);
            break;
        case 1:
            GameCanvas.enemies[idx].setFacing(x2, localtransformed);
            GameCanvas.enemies[idx].setMotion(x3, x4, x5);
            break;
        case 10:
            GameCanvas.enemies[idx].setFacing(x2, localtransformed);
            GameCanvas.enemies[idx].setMotion(x3, x4, x5);
            break;
        case 20:
            GameCanvas.enemies[idx].setFacing(x2, localtransformed);
            GameCanvas.enemies[idx].ready = false;
            GameCanvas.enemies[idx].setSubPhase(2);
            GameCanvas.enemies[idx].setMotion(x3, x4, x5);
            break;
        default:
            break;
        }
    }

    public static void advanceRoleStep() {
        // A step is applied and counted only while the player's action timer is idle, but update
        // runs on every tick so that running actions still play out.
        if (GameCanvas.player.actionTimer == 0) {
            GameCanvas.player.setState(roleSteps[roleIndex][0]);
            applyRoleStep(roleSteps[roleIndex]);
            frameCounter++;
            // Once the counted frames reach the current row's total, play moves to the next row;
            // after 12 counted frames, roleIndex goes from 0 to 1.
            if (frameCounter >= roleTotals[roleIndex]) {
                roleIndex++;
                // Clamping to the last row keeps roleSteps from being indexed past its end before
                // endRoleSequence resets everything.
                if (roleIndex > roleTotals.length - 1) {
                    roleIndex = roleTotals.length - 1;
                    System.out.println("role action finish!!!");
                    endRoleSequence();
                }
                System.out.println(new StringBuffer(String.valueOf("demoRoleStep:")).append(roleIndex).toString());
            }
        }
        GameCanvas.player.update();
    }

    public static void advanceEnemies() {
        for (int i = 0; i < GameCanvas.enemies.length; i++) {
            // Inactive enemies neither advance nor update, so their step index and counter pause
            // until they are active again.
            if (!GameCanvas.enemies[i].isActive()) continue;
            if (GameCanvas.enemies[i].actionTimer == 0) {
                GameCanvas.enemies[i].setState(enemySteps[i][enemyIndex[i]][0]);
                applyEnemyStep(enemySteps[i][enemyIndex[i]], i);
                enemyFrameCounter[i]++;
                if (enemyFrameCounter[i] >= enemyTotals[i][enemyIndex[i]]) {
                    enemyIndex[i]++;
                    // Enemies keep their last row instead of ending the scene. Because the counter
                    // keeps passing the last total, every further counted frame reapplies that
                    // final row.
                    if (enemyIndex[i] > enemyTotals[i].length - 1)
                        enemyIndex[i] = enemyTotals[i].length - 1;
                    System.out.println(new StringBuffer(String.valueOf("demoEnemyStep:")).append(enemyIndex[i]).toString());
                }
            }
            GameCanvas.enemies[i].update();
        }
    }

    public static void triggerDialog(int idx) {
        GameCanvas.showMessage(idx, dialogLines[idx]);
    }

    public static void placeholder() { }

    public static void updateCamera(int mode, int dir) {
        // The new x is built in a local copy and written back only after clamping, with
        // cameraSpeed recording the shift chosen this tick.
        int attackOffset = 4;
        int camOrigX = GameCanvas.cameraX;
        int camOrigY = GameCanvas.cameraY;
        GameCanvas.cameraSpeed = 0;
        GameCanvas.cameraMinX = 0;
        GameCanvas.cameraMaxX = GameMap.getMapLength();
        switch (mode) {
        case 0:
            // An attacking player nudges the camera by 4 toward the side it faces when within 150
            // of that screen edge. Otherwise, the camera moves by dir within 120. With cameraX
            // 100, posX 230 and facing 0, the gap of 130 shifts the camera to 96 with speed -4.
            if (GameCanvas.player.isAttacking()) {
                if (GameCanvas.player.facing == 0) {
                    if (GameCanvas.player.posX - GameCanvas.cameraX < 150) {
                        GameCanvas.cameraSpeed = -attackOffset;
                        camOrigX -= attackOffset;
                    }
                } else if (GameCanvas.cameraX + GameCanvas.screenWidth - GameCanvas.player.posX < 150) {
                    GameCanvas.cameraSpeed = attackOffset;
                    camOrigX += attackOffset;
                }
            } else if (GameCanvas.player.facing == 0) {
                if (GameCanvas.player.posX - GameCanvas.cameraX < 120) {
                    GameCanvas.cameraSpeed = dir;
                    camOrigX += dir;
                }
            } else if (GameCanvas.cameraX + GameCanvas.screenWidth - GameCanvas.player.posX < 120) {
                GameCanvas.cameraSpeed = dir;
                camOrigX += dir;
            }
            // An off-screen player adds a 20 step toward itself on top of any shift above, and the
            // speed becomes plus or minus 20.
            if (!GameCanvas.player.isOnScreen()) {
                if (GameCanvas.player.posX >= GameCanvas.cameraX) {
                    camOrigX += 20;
                    GameCanvas.cameraSpeed = 20;
                } else {
                    camOrigX -= 20;
                    GameCanvas.cameraSpeed = -20;
                }
            }
            break;
        case 1:
            camOrigX += dir;
            GameCanvas.cameraSpeed = dir;
            break;
        default:
            break;
        }
        // Clamps first to 0 and to map length minus 240, so a map 1000 long caps x at 760; any
        // clamp also stops the speed.
        if (camOrigX <= GameCanvas.cameraMinX) {
            camOrigX = GameCanvas.cameraMinX;
            GameCanvas.cameraSpeed = 0;
        } else if (camOrigX >= GameCanvas.cameraMaxX - 240) {
            camOrigX = GameCanvas.cameraMaxX - 240;
            GameCanvas.cameraSpeed = 0;
        }
        GameCanvas.cameraX = camOrigX;
        // Vertical position is written back unchanged, since only the horizontal axis is scrolled
        // here.
        GameCanvas.cameraY = camOrigY;
        // A second clamp uses the real screen width against the map length and likewise zeroes the
        // speed when it applies.
        if (GameCanvas.cameraX < 0) {
            GameCanvas.cameraX = 0;
            GameCanvas.cameraSpeed = 0;
        } else if (GameCanvas.cameraX + GameCanvas.screenWidth > GameMap.getMapLength()) {
            GameCanvas.cameraX = GameMap.getMapLength() - GameCanvas.screenWidth;
            GameCanvas.cameraSpeed = 0;
        }
    }

    public static void spawnEnemies(int spawnIdx) {
        // The record count is the data length divided by the record size; after configureEnemies,
        // that is 30 / 10 = 3 records.
        for (int k = 0; k < StageData.enemyData.length / StageData.enemyRecordSize; k++) {
            int slot = GameCanvas.findFreeSlot(GameCanvas.enemies);
            System.out.println(new StringBuffer(String.valueOf("enemy_id:")).append(slot).toString());
            // A record with no free slot (a negative result) is skipped, and a failure while
            // spawning one record is printed without stopping the loop.
            if (slot >= 0) {
                try {
                    GameCanvas.spawnEnemy(slot, k);
                    System.out.println("x=" + GameCanvas.enemies[slot].posX + ",y=" + GameCanvas.enemies[slot].offsetY + ",z=" + GameCanvas.enemies[slot].baseY);
                    // Record k is paired with step table k, so the spawn records line up in order
                    // with the enemy tables.
                    applyEnemyStep(enemySteps[k][enemyIndex[k]], k);
                    System.out.println("speedx=" + GameCanvas.enemies[slot].direction + ",speedy=" + GameCanvas.enemies[slot].speed + ",speedz=" + GameCanvas.enemies[slot].rangeLimit);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void endRoleSequence() {
        // The scene is flagged as stopped and the screen is switched before resetState, so the
        // next run starts again from row 0.
        GameCanvas.demoRunning = false;
        GameCanvas.resetToMainMenu();
        GameCanvas.setGameOverFlag();
        GameCanvas.setState(0);
        GameCanvas.switchScreen(GameCanvas.SCREEN_LOADING);
        resetState();
    }

    /**
     * Fresh four-entry arrays replace the per-enemy indexes and counters; roleTotals and
     * enemyTotals stay as built, since the tables never change.
     */
    public static void resetState() {
        roleIndex = 0;
        roleCounter = 0;
        enemyIndex = new int[4];
        frameCounter = 0;
        spareCounter = 0;
        enemyFrameCounter = new int[4];
    }

    public static void configureEnemies() {
        // A record size of 10 splits the 30 shorts of enemySpawnData into three spawn records.
        StageData.enemyRecordSize = 10;
        StageData.enemyData = enemySpawnData;
    }

    /**
     * Three records of ten shorts, read by GameCanvas.spawnEnemy for record k.
     */
    static final short[] enemySpawnData = new short[]
    {2,2,1,1,250,-221,135,30,-1,250,2,2,1,1,300,-221,170,60,-1,250,2,2,1,1,250,-221,200,30,-1,250};

    static final String[] dialogLines = new String[]
    {  
        "0\u2026\u2026\uff1f\uff1f\uff1f\uff01\uff01\uff01",
        "0\u770b\u60c5\u51b5\u4f3c\u4e4e\u662f\u4e2d\u57cb\u4f0f\u4e86\uff0c\u8fd9\u4e9b\u5bb6\u4f19\u679c\u7136\u662f\u65e0\u6240\u4e0d\u5728\u554a\u3002\f2\u53ef\u6076\u7684\u4eba\u7c7b\uff0c\u8fd9\u56de\u770b\u4f60\u5f80\u54ea\u8dd1\u3002\f0\u53ea\u51ed\u4f60\u4eec\u8fd9\u51e0\u53ea\u5f31\u5c0f\u7684\u5730\u9f99\u5c31\u60f3\u56f0\u4f4f\u6211\uff1f\f2\u5c45\u7136\u6562\u5c0f\u770b\u6211\u4eec\uff0c\u6740\u4e86\u8fd9\u4e2a\u4eba\u7c7b\uff01",
        "2\u54fc\uff0c\u6211\u4eec\u8d70\u7740\u77a7\uff01\u64a4\u9000\uff01\uff01\uff01\f0\u2026\u2026",
        "0\u603b\u7b97\u628a\u4efb\u52a1\u5b8c\u6210\u4e86\uff0c\u8be5\u56de\u8425\u5730\u597d\u597d\u4f11\u606f\u51e0\u5929\u4e86\u3002"
    };

    /**
     * At frame 30, spawnEnemies receives index 0.
     */
    static final int[] triggerActions = new int[]
    {
        30
    };

    /**
     * Each frame shows the dialog line with the same index.
     */
    static final int[] dialogFrames = new int[]
    {
      15,50,82,133
    };

    static int[] roleTotals;
    /**
     * Twenty-one rows whose durations add up to 146, the final value of roleTotals.
     */
    static final int[][] roleSteps = new int[][]
    {
        {  1, 1, 0, 4, 0, 0, 250, 0, 165, 12 },
        {  0, 1, 0, 0, 0, 0,   0, 0, 165, 20 },
        {  1, 0, 1, 7, 0, 0,   0, 0, 165,  1 },
        {  0, 1, 0, 0, 0, 0,   0, 0, 165, 20 },
        { 10, 1, 0, 6, 0, 0,   0, 0, 165,  1 },
        { 11, 1, 0, 0, 0, 0,   0, 0, 165,  1 },
        {  6, 1, 0, 0, 0, 0,   0, 0, 165,  1 },
        {  7, 1, 0, 0, 0, 0,   0, 0, 165,  1 },
        {  8, 1, 0, 0, 0, 0,   0, 0, 165,  1 },
        {  9, 1, 0, 0, 0, 0,   0, 0, 165,  1 },
        {  6, 0, 0, 0, 0, 0,   0, 0, 165,  1 },
        {  7, 0, 0, 0, 0, 0,   0, 0, 165,  1 },
        {  8, 0, 0, 0, 0, 0,   0, 0, 165,  1 },
        { 17, 0, 0, 0, 0, 0,   0, 0, 165,  1 },
        {  1, 0, 0, 4, 0, 0, 250, 0, 165,  1 },
        { 18, 0, 0, 0, 0, 0,   0, 0, 165,  1 },
        {  0, 1, 0, 0, 0, 0,   0, 0, 165, 20 },
        { 28, 1, 0, 0, 0, 0,   0, 0, 165, 10 },
        { 29, 1, 0, 0, 0, 0,   0, 0, 165,  1 },
        {  0, 1, 0, 0, 0, 0,   0, 0, 165, 40 },
        { 10, 1, 0, 6, 0, 0,   0, 0, 165, 10 },
    };

    /**
     * One table per spawned enemy, indexed by enemy slot; the tables have 5, 5 and 6 rows.
     */
    static final int[][][] enemySteps;
    static int[][] enemyTotals;
    static final int[][] emptyTables;
    static final int MAX_ROLE_ACTION = 18;
    /**
     * Current row in roleSteps, kept between 0 and the last row.
     */
    static int roleIndex;
    static int roleCounter;

    static int[] enemyIndex;
    /**
     * Counted player frames, which also act as the clock for the spawn and dialog triggers in
     * tick.
     */
    static int frameCounter;
    static int spareCounter;
    static int[] enemyFrameCounter;

static {
    enemySteps = new int[][][] {
        {
            { 20, 0, 0, 0, 1, 0, 0, 0, 125,  1 },
            {  0, 0, 0, 0, 0, 0, 0, 0, 125, 10 },
            {  1, 0, 0, 2, 0, 0, 0, 0, 125,  2 },
            {  1, 1, 0, 3, 0, 3, 0, 0, 125,  1 },
            {  0, 1, 0, 0, 0, 0, 0, 0, 125, 10 },
        },
        {
            { 20, 0, 0, 0, 3, 0, 0, 0, 155,  1 },
            {  0, 0, 0, 0, 3, 0, 0, 0, 155, 12 },
            {  1, 0, 0, 2, 0, 0, 0, 0, 125,  1 },
            {  0, 0, 0, 0, 0, 0, 0, 0, 125, 60 },
            {  1, 1, 0, 3, 0, 0, 0, 0, 165, 80 },
        },
        {
            { 20, 0, 0, 0, 6,  0, 0, 0, 175,  1 },
            {  0, 0, 0, 0, 0,  0, 0, 0, 175, 14 },
            {  1, 0, 0, 2, 0,  0, 0, 0, 125,  2 },
            {  0, 0, 0, 0, 0,  0, 0, 0, 125, 10 },
            {  1, 1, 0, 3, 0, -2, 0, 0, 125,  1 },
            {  0, 1, 0, 0, 0,  0, 0, 0, 125, 10 },
        },
    };
    emptyTables = new int[][] { new int[0], new int[0] };
    // Sized 4, matching the arrays that resetState creates.
    enemyIndex = new int[4];
    enemyFrameCounter = new int[4];
}
}
