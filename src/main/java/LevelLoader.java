/**
 * Loads a level's resources on a background thread. running stays true until loading ends.
 */
public class LevelLoader implements Runnable {

    /**
     * Set true before the thread starts, so a caller polling it never sees false before loading
     * has begun.
     */
    public static boolean running;

    public static int level;


    public void start(int l) {
        // level is stored before thread.start, so the new thread reads this call's value.
        level = l;
        running = true;
        Thread thread = new Thread(this);
        thread.start();
    }

    private void runLevel(int l) throws Exception {
        // Only value 4 does any work; any other value loads nothing, and run clears running at
        // once.
        switch (l) {
            default:
                break;
            case 4:
                GameCanvas.beginLoading();
                // The special stage always loads map 18 and sets up the demo controller in place
                // of stage data.
                if (GameCanvas.specialStage) {
                    Actor.loadData();
                    DemoController.initFrameTables();
                    DemoController.configureEnemies();
                    GameMap.loadLevel(18);
                    Actor.loadImages();
                    Effect.loadAll();
                    PickupData.loadAll();
                    Skill.init();
                    GameCanvas.finishLoading();
                } else {
                    Actor.loadData();
                    StageData.prepare(GameCanvas.currentLevel);
                    // The map is loaded after Actor.loadData and StageData.prepare, and before the
                    // actor images.
                    GameMap.loadLevel(GameCanvas.currentLevel);
                    Actor.loadImages();
                    PickupData.loadAll();
                    Trap.preload();
                    Effect.loadAll();
                    Bullet.init();
                    Skill.init();
                    // The progress display is turned off for level 0 only.
                    GameCanvas.progress.setActive(GameCanvas.currentLevel != 0);
                    GameCanvas.finishLoading();
                }
                break;
        }
    }

    public void run() {
        try {
            runLevel(level);
        } catch (Exception e) {
            // A failure is printed and swallowed; it does not undo the loading steps that already
            // ran.
            e.printStackTrace();
        }
        // A load that fails ends too, so a caller polling running does not wait forever.
        running = false;
    }
}
