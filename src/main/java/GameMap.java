/*
 * Holds all map state for the one level in play, in static fields. loadLevel records the level,
 * drops the previous images through resetState, loads an image set chosen by level number, then
 * lays random middle images end to end; their summed width becomes the map length. paint draws the
 * back images, clouds, middle strip and ground in that order, shifted by GameCanvas.cameraX and
 * cameraY, while paintClose draws a separate foreground strip. update advances a shared frame
 * counter and may start lightning. loadLevel must finish before any paint call.
 */
import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameMap {

    private static final int TYPE_PLAIN = 0;
    private static final int TYPE_NARROW = 1;
    private static final int TYPE_TALL = 2;
    private static final int TYPE_WIDE = 3;
    private static final int TYPE_SPECIAL = 4;
    /**
     * Per-level folder number used in every image path, so level 7 loads from "/map/4/". Index 0
     * is never set in the static block and stays 0.
     */
    static short[] mapIds = new short[21];
    /**
     * Number of middle images loaded by loadTentImages, loadBackImages and loadGroundImages; the
     * other loaders load a fixed three.
     */
    static short[] layerCounts = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    /**
     * Number of middle slots buildMidLayers lays out per level, so level 1 gets six slots and
     * level 0 gets one.
     */
    static short[] midLayerCounts = {1, 6, 1, 6, 6, 6, 1, 1, 6, 1, 6, 6, 6, 6, 6, 1, 6, 1, 6, 6, 1};
    /**
     * Two values per level: [level*2] is read by getBandBottom and [level*2+1] by getBandTop.
     * 42 entries cover the 21 levels.
     */
    private static short[] levelParams = {210, 110, 210, 110, 210, 110, 210, 110, 210, 110, 210, 100, 210, 100, 177, 110, 210, 110, 210, 110, 210, 110, 210, 110, 210, 100, 210, 100, 210, 110, 210, 110, 177, 110, 177, 110, 210, 110, 210, 110, 210, 110};
    /**
     * Candidate images for the middle strip; null from resetState until a loader runs.
     */
    private static Image[] midImages;
    private static Image[] backImages;
    private static Image groundImage;
    private static Image tentImage;
    private static Image closeImage;
    private static Image[] cloudImages;
    private static int[] effectOffsets;
    private static int[] auxOffsets;
    private GameCanvas canvas;
    private Utils imageLoader;
    /**
     * Parallel to midLayerPositions: one entry per slot, holding the midImages index drawn there.
     */
    private static int[] midLayerImageIndex;
    /**
     * Left edge of each slot in map coordinates.
     */
    private static int[] midLayerPositions;
    static int offsetX;
    static int[] cloudOffsets;

    /**
     * Total width in pixels of the middle strip, rebuilt from 0 on each load; the tent is placed
     * at its right end.
     */
    private static int mapLength;

    private static int level;

    /**
     * Counter kept in 0..1000 by advanceFrame; paintBackImages uses it to pick an image.
     */
    private static int frame;

    static {
        mapIds[1] = 1;

        mapIds[2] = 1;

        mapIds[3] = 2;

        mapIds[4] = 2;

        mapIds[5] = 3;

        mapIds[6] = 3;

        mapIds[7] = 4;

        mapIds[8] = 5;

        mapIds[9] = 5;

        mapIds[10] = 1;

        mapIds[11] = 1;

        mapIds[12] = 3;

        mapIds[13] = 3;

        mapIds[14] = 2;

        mapIds[15] = 2;

        mapIds[16] = 4;

        mapIds[17] = 4;

        mapIds[18] = 5;

        mapIds[19] = 5;

        mapIds[20] = 5;

    }

    /**
     * Stores the canvas and the shared image loader; every other member is static and does not
     * read these fields.
     */
    public GameMap(GameCanvas canvasRef) {
        this.canvas = canvasRef;
        this.imageLoader = GameCanvas.imageLoader;
    }

    public static int getMapLength() {
        return mapLength;
    }

    /**
     * levelIndex must be 0..20, since the per-level arrays hold 21 entries.
     */
    public static void loadLevel(int levelIndex) throws Exception {
        level = levelIndex;
        // Clearing first releases the previous level's images before the new set loads and resets
        // mapLength to 0 for buildMidLayers.
        resetState();
        switch (level) {
            case 0:
                loadTentImages();
                break;
            case 1:
            case 2:
                loadBackImages();
                break;
            case 3:
            case 4:
                loadGroundImages();
                break;
            case 5:
            case 6:
                loadCloseImages();
                break;
            case 7:
                loadCloudImages();
                break;
            case 8:
            case 9:
                loadDefaultImages();
                break;
            case 10:
            case 11:
                loadBackImages();
                break;
            case 12:
            case 13:
                loadCloseImages();
                break;
            case 14:
            case 15:
                loadGroundImages();
                break;
            case 16:
            case 17:
                loadCloudImages();
                break;
            case 18:
            case 19:
            case 20:
                loadDefaultImages();
                break;
        }
        // Must follow the loader, because it reads midImages and adds their widths to mapLength.
        buildMidLayers();
        prepareFrame();
    }

    private static void loadMapData() throws Exception {
        DataInputStream in = new DataInputStream(Runtime.getRuntime().getClass().getResourceAsStream("/res/data/mapbase"));
        mapIds = new short[in.readInt()];
        for (int idx = 0; idx < mapIds.length; idx++) {
            mapIds[idx] = in.readShort();
        }
        layerCounts = new short[in.readInt()];
        for (int idx = 0; idx < layerCounts.length; idx++) {
            layerCounts[idx] = in.readShort();
        }
        midLayerCounts = new short[in.readInt()];
        for (int idx = 0; idx < midLayerCounts.length; idx++) {
            midLayerCounts[idx] = in.readShort();
        }
        levelParams = new short[in.readInt()];
        for (int idx = 0; idx < levelParams.length; idx++) {
            levelParams[idx] = in.readShort();
        }
        in.close();
    }

    // Picks a random image for each middle-layer slot and lays them out side by side.
    private static void buildMidLayers() throws Exception {
        // With no candidate images the slot arrays stay null.
        if (midImages.length <= 0) {
            return;
        }
        midLayerImageIndex = new int[midLayerCounts[level]];
        midLayerPositions = new int[midLayerCounts[level]];
        for (int idx = 0; idx < midLayerImageIndex.length; idx++) {
            midLayerImageIndex[idx] = Utils.randomNonNegativeInt(midImages.length);
            // Each slot starts where the previous one ended: widths 100 then 80 give positions 0
            // and 100, and mapLength 180.
            midLayerPositions[idx] = mapLength;
            mapLength += midImages[midLayerImageIndex[idx]].getWidth();
            System.out.println(new StringBuffer("midLayerImageIndex[").append(idx).append("]:").append(midLayerImageIndex[idx]).append("    midLayerImagePos[").append(idx).append("]:").append(midLayerPositions[idx]).toString());
        }
        System.out.println(new StringBuffer("mapLen:").append(mapLength).toString());
    }

    private static void prepareFrame() throws Exception {
    }

    /**
     * Used only for level 0; the tent is drawn at the map's right end by paintGround.
     */
    private static void loadTentImages() throws Exception {
        midImages = new Image[layerCounts[level]];
        for (int idx = 0; idx < midImages.length; idx++) {
            midImages[idx] = Utils.loadResourceImage("/map/" + mapIds[level] + "/" + idx + ".png");
        }
        groundImage = Utils.loadResourceImage("/map/" + mapIds[level] + "/ground.png");
        tentImage = Utils.loadResourceImage("/map/" + mapIds[level] + "/tent.png");
    }

    private static void loadBackImages() throws Exception {
        midImages = new Image[layerCounts[level]];
        for (int idx = 0; idx < midImages.length; idx++) {
            midImages[idx] = Utils.loadResourceImage("/map/" + mapIds[level] + "/" + idx + ".png");
        }
        groundImage = Utils.loadResourceImage("/map/" + mapIds[level] + "/ground.png");
        backImages = new Image[1];
        backImages[0] = Utils.loadResourceImage("/map/" + mapIds[level] + "/back0.png");
    }

    private static void loadGroundImages() throws Exception {
        midImages = new Image[layerCounts[level]];
        for (int idx = 0; idx < midImages.length; idx++) {
            midImages[idx] = Utils.loadResourceImage("/map/" + mapIds[level] + "/" + idx + ".png");
        }
        groundImage = Utils.loadResourceImage("/map/" + mapIds[level] + "/ground.png");
    }

    /**
     * Always loads three middle images; close.png is what paintClose tiles.
     */
    private static void loadCloseImages() throws Exception {
        midImages = new Image[3];
        for (int idx = 0; idx < midImages.length; idx++) {
            midImages[idx] = Utils.loadResourceImage("/map/" + mapIds[level] + "/" + idx + ".png");
        }
        groundImage = Utils.loadResourceImage("/map/" + mapIds[level] + "/ground.png");
        closeImage = Utils.loadResourceImage("/map/" + mapIds[level] + "/close.png");
    }

    /**
     * cloudOffsets starts at zero for each cloud. A non-null cloudImages is what lets
     * updateWeather start lightning.
     */
    private static void loadCloudImages() throws Exception {
        midImages = new Image[3];
        for (int idx = 0; idx < midImages.length; idx++) {
            midImages[idx] = Utils.loadResourceImage("/map/" + mapIds[level] + "/" + idx + ".png");
        }
        groundImage = Utils.loadResourceImage("/map/" + mapIds[level] + "/ground.png");
        cloudImages = new Image[3];
        cloudOffsets = new int[cloudImages.length];
        for (int idx = 0; idx < cloudImages.length; idx++) {
            cloudImages[idx] = Utils.loadResourceImage("/map/" + mapIds[level] + "/cloud" + idx + ".png");
        }
    }

    /**
     * Ignores mapIds and always loads from folder 2.
     */
    private static void loadDefaultImages() throws Exception {
        midImages = new Image[3];
        for (int idx = 0; idx < midImages.length; idx++) {
            midImages[idx] = Utils.loadResourceImage("/map/2/" + idx + ".png");
        }
        groundImage = Utils.loadResourceImage("/map/2/ground.png");
    }

    public static void resetState() {
        mapLength = 0;
        midLayerImageIndex = null;
        midLayerPositions = null;
        offsetX = 0;
        midImages = null;
        backImages = null;
        groundImage = null;
        tentImage = null;
        closeImage = null;
        cloudImages = null;
        effectOffsets = null;
        auxOffsets = null;
        // Requests collection after dropping every image reference so their memory can be reused
        // by the next level's images.
        System.gc();
    }

    private static int getFrame() {
        return frame;
    }

    private static void advanceFrame() {
        // 1000 becomes 1001, which is reset to 0.
        frame++;
        if (frame > 1000) {
            frame = 0;
        }
    }

    public static void update() {
        advanceFrame();
        updateLayers();
        updateEnemies();
        updateEffects();
        updateWeather();
        updatePlayer();
    }

    public static void updatePlayer() {
    }

    public static void updateWeather() {
        // A cloud level has storms: now and then lightning flashes over the map.
        if (cloudImages != null && !GameCanvas.lightning.active && Utils.randomNonNegativeInt(100) == 0) {
            // Starts only while no flash is active and only when the random draw returns 0.
            GameCanvas.lightning.start();
        }
    }

    public static void updateEffects() {
    }

    public static void updateEnemies() {
    }

    public static void updateLayers() {
    }

    public static void paint(Graphics g) {
        // step records the last stage started, so a RuntimeException prints which layer failed;
        // the frame is abandoned and drawing retries on the next call.
        byte step = 0;
        try {
            paintBackImages(g);
            step = 1;
            paintClouds(g);
            step = 2;
            paintMidLayers(g);
            step = 3;
            paintGround(g);
            step = 4;
            step = 5;
        } catch (RuntimeException ex) {
            System.out.println(new StringBuffer("debug:").append(step).toString());
            ex.printStackTrace();
        }
    }

    public static void paintClose(Graphics g) {
        g.setClip(0, 0, 240, 320);
        if (closeImage == null) {
            return;
        }
        int imageWidth = closeImage.getWidth();
        // With a 100-pixel image: 240/100+1 = 3, and 3*100-240 = 60 is under 100, so 4 tiles; a
        // shift of up to 99 still leaves 0..240 covered.
        int count = 240 / imageWidth + 1;
        if (count * imageWidth - 240 < imageWidth) {
            count++;
        }
        int shift = GameCanvas.cameraX % imageWidth;
        for (int k = count - 1; k >= 0; k--) {
            // Anchor 20 is TOP|LEFT; tiles move left as cameraX grows.
            g.drawImage(closeImage, k * imageWidth - shift, 0, 20);
        }
    }

    public static void paintGround(Graphics g) {
        g.setClip(0, 0, 240, 320);
        int groundWidth = groundImage.getWidth();
        int groundHeight = groundImage.getHeight();
        int count = 240 / groundWidth + 1;
        if (count * groundWidth - 240 < groundWidth) {
            count++;
        }
        int shift = GameCanvas.cameraX % groundWidth;
        for (int k = count - 1; k >= 0; k--) {
            // Anchor 36 is BOTTOM|LEFT, so the ground's bottom edge sits at map y 320.
            g.drawImage(groundImage, k * groundWidth - shift, 320 - GameCanvas.cameraY, 36);
        }
        if (tentImage != null) {
            int tentWidth = tentImage.getWidth();
            int tentHeight = tentImage.getHeight();
            // The tent stands at the right end of the map, resting on top of the ground.
            int tentX = getMapLength() - tentWidth;
            int tentY = 320 - groundHeight - tentHeight;
            if (isVisible(tentX, tentY, tentWidth, tentHeight)) {
                // The clip is narrowed to the tent's rectangle, then restored to the full screen
                // for later layers.
                g.setClip(tentX - GameCanvas.cameraX, tentY - GameCanvas.cameraY, tentWidth, tentHeight);
                g.drawImage(tentImage, tentX - GameCanvas.cameraX, tentY - GameCanvas.cameraY, 20);
                g.setClip(0, 0, 240, 320);
            }
        }
    }

    public static void paintMidLayers(Graphics g) {
        g.setClip(0, 0, 240, 320);
        if (midImages == null) {
            return;
        }
        for (int idx = 0; idx < midLayerImageIndex.length; idx++) {
            int x = midLayerPositions[idx];
            int y = 0;
            int imageWidth = midImages[midLayerImageIndex[idx]].getWidth();
            int imageHeight = midImages[midLayerImageIndex[idx]].getHeight();
            if (!isVisible(x, y, imageWidth, imageHeight)) {
                continue;
            }
            // Slots are drawn at map y 0 with anchor TOP|LEFT.
            g.drawImage(midImages[midLayerImageIndex[idx]], x - GameCanvas.cameraX, y - GameCanvas.cameraY, 20);
        }
    }

    public static void paintClouds(Graphics g) {
        byte step = 0;
        if (cloudImages == null) {
            return;
        }
        for (int idx = 0; idx < cloudImages.length; idx++) {
            int width = cloudImages[idx].getWidth();
            // Cloud idx moves idx+1 pixels per paint call, so later clouds drift faster.
            int spacing = idx + 1;
            int x = 0;
            cloudOffsets[idx] += spacing + step;
            // Once a cloud has travelled past 240 plus its width, it restarts from the right edge.
            if (cloudOffsets[idx] > 240 + width) {
                cloudOffsets[idx] = 0;
            }
            x = GameCanvas.cameraX + GameCanvas.screenWidth + width - cloudOffsets[idx];
            // The two cameraX terms cancel, so the drawn x is screenWidth minus the offset. Clouds
            // ignore the camera and move right to left in rows at y 20, 40 and 60.
            g.drawImage(cloudImages[idx], x - width - GameCanvas.cameraX, 20 + idx * 20, 20);
        }
    }

    public static void paintBackImages(Graphics g) {
        if (backImages == null) {
            return;
        }
        // With a single back image this is always 0.
        int index = getFrame() % backImages.length;
        g.setClip(0, 0, backImages[index].getWidth(), backImages[index].getHeight());
        int shift = GameCanvas.cameraX % backImages[index].getWidth();
        // Anchor 17 is TOP|HCENTER. The two copies sit one width apart, so shifting by cameraX
        // modulo the width scrolls them seamlessly.
        g.drawImage(backImages[index], 120 - shift, 0, 17);
        g.drawImage(backImages[index], 120 - shift + backImages[index].getWidth(), 0, 17);
    }

    public static Image getMidImage(int index) {
        // A negative index selects the same image as its positive value.
        return midImages[Math.abs(index)];
    }

    public static int getBandBottom() {
        // Level 7 reads levelParams[14], which is 177.
        return levelParams[level * 2];
    }

    public static int getBandTop() {
        // Level 7 reads levelParams[15], which is 110; level 5 gives 100.
        return levelParams[level * 2 + 1];
    }

    // Whether a rectangle in map coordinates overlaps the 240x320 screen.
    public static boolean isVisible(int x, int y, int width, int height) {
        // The checks are strict, so a rectangle whose edge just touches the screen edge still
        // counts as visible.
        if (x + width < GameCanvas.cameraX || y + height < GameCanvas.cameraY || x > GameCanvas.cameraX + GameCanvas.screenWidth || y > GameCanvas.cameraY + 320) {
            return false;
        }
        return true;
    }
}
