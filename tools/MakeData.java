import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

/**
 * Writes the placeholder game resources under src/main/resources/:
 * the binary tables res/data/actor and res/data/effect (read by Actor.loadData and
 * Effect.loadEffectData) and flat one-colour PNG images.
 *
 * Run from the repository root:  java tools/MakeData.java
 */
public class MakeData {

    static final String RES = "src/main/resources/";

    // ---------------------------------------------------------------- actor tables

    /** actorFrames[type] = slices {x, y, w, h}; one slice covering the whole sheet A<type>.png. */
    static final int[][][] ACTOR_FRAMES = {
        {{0, 0, 30, 50}},   // type 0 hero, A0
        {{0, 0, 20, 50}},   // type 1 normal enemy, A1
        {{0, 0, 80, 50}},   // type 2 big enemy, A2
    };

    /** frameData[type][frame] = parts {image number n of A<n>.png, slice (1-based), xOff, yOff}. */
    static final int[][][] FRAME_DATA = {
        {{0, 1, -15, -50}},
        {{1, 1, -10, -50}},
        {{2, 1, -40, -50}},
    };

    /** Flat colour of sheet A0, A1, A2. */
    static final int[] SHEET_COLOR = {0x3060C0, 0x808080, 0x806040};

    /** Hero animation lengths; animation s is played in state s (0..29). */
    static final int[] HERO_ANIMS = {
        2, 4, 1, 2, 2, 4,       // 0 idle, 1 walk, 2 dead, 3 hurt, 4 thrown, 5 lying/get up
        4, 4, 4, 4,             // 6-8 combo hits, 9 combo finisher
        4, 4, 4, 4,             // 10 run, 11 dash attack, 12 jump, 13 jump attack
        4, 4, 4,                // 14-15 enraged hits, 16 enraged finisher
        6, 10,                  // 17 fire pillar, 18 air slash (slides 8 frames, then leaps)
        1, 1, 2,                // 19, 20, 21 thrown
        1, 1, 1, 1,             // 22-25 idle copies
        2, 2, 2, 4,             // 26 landing, 27 low-health idle, 28 charge, 29 blade-wave throw
    };

    /** Hero hits: {state, hit frame, damage, hitType, pose, box dx, dy, w, h}. */
    static final int[][] HERO_HITS = {
        { 6, 2,  8, 0, 0,   0, -45, 40, 40},
        { 7, 2,  8, 0, 0,   0, -45, 40, 40},
        { 8, 2,  8, 0, 0,   0, -45, 40, 40},
        { 9, 2, 12, 1, 1,   0, -45, 40, 40},
        {11, 2, 10, 1, 1,   0, -45, 40, 40},
        {13, 2, 10, 0, 0,   0, -45, 40, 40},
        {14, 2, 12, 0, 2,   0, -45, 40, 40},
        {15, 2, 12, 0, 2,   0, -45, 40, 40},
        {16, 2, 16, 1, 2,   0, -45, 40, 40},
        {17, 3, 25, 1, 3, -20, -60, 80, 60},
        {18, 3, 20, 1, 3, -20, -60, 80, 60},
    };

    /** Enemy animations: 0 idle, 1 walk, 2 dead, 3 hurt, 4 thrown, 5 lying/get up, 6 attack, 7 drop-in. */
    static final int[] ENEMY_ANIMS = {2, 4, 1, 2, 2, 4, 4, 1};

    /** Enemy animation per state 0..29 (20 drop-in, 21 thrown, other unused states idle). */
    static final int[] ENEMY_STATES = {
        0, 1, 2, 3, 4, 5, 6, 0, 0, 0,
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
        7, 4, 0, 0, 0, 0, 0, 0, 0, 0,
    };

    /** Per actor row 0..12: {type, enemy attack damage}. Row 0 is the hero. */
    static final int[][] ROWS = {
        {0,  0},   // 0 hero
        {1,  5},   // 1 copy of row 2
        {1,  5},   // 2 normal enemy
        {2, 15},   // 3 copy of row 12
        {1,  5},   // 4 copy of row 2
        {1,  5},   // 5 copy of row 2
        {2,  8},   // 6 big enemy, recoloured A2
        {1,  5},   // 7 copy of row 2
        {1,  5},   // 8 copy of row 2
        {2, 15},   // 9 copy of row 12
        {1, 12},   // 10 normal enemy, recoloured A1
        {1,  5},   // 11 copy of row 2
        {2, 15},   // 12 big enemy
    };

    /** actorIdTable: A<n> image numbers per row; -m = recoloured image m (IMAGE_SOURCE[m-1]). */
    static final int[][] ROW_IMAGES = {
        {0}, {1}, {1}, {2}, {1}, {1}, {-1}, {1}, {1}, {2}, {-2}, {1}, {2},
    };

    /** imageSource: {source image number, colour pair p}. */
    static final int[][] IMAGE_SOURCE = {{2, 0}, {1, 1}};

    /** colorTable: row 2p = old colours, row 2p+1 = new colours. */
    static final int[][] COLOR_TABLE = {
        {0x806040}, {0xA02828},   // pair 0: A2 brown -> red
        {0x808080}, {0x30A030},   // pair 1: A1 grey  -> green
    };

    static final int[] ENEMY_BOX = {0, -40, 35, 35};

    static void writeActorData() throws IOException {
        int n = ROWS.length;
        int[][][] anims = new int[n][][], values = new int[n][][], boxes = new int[n][][], info = new int[n][][];
        int[][] stateAnim = new int[n][], action = new int[n][];
        int[] types = new int[n];
        for (int r = 0; r < n; r++) {
            int[] lengths = r == 0 ? HERO_ANIMS : ENEMY_ANIMS;
            int[][] hits = r == 0 ? HERO_HITS : new int[][] {{6, 2, ROWS[r][1], 0, 0,
                ENEMY_BOX[0], ENEMY_BOX[1], ENEMY_BOX[2], ENEMY_BOX[3]}};
            types[r] = ROWS[r][0];
            anims[r] = new int[lengths.length][];
            for (int a = 0; a < lengths.length; a++) {
                anims[r][a] = new int[lengths[a]];          // every frame is frame 0 of the type
            }
            stateAnim[r] = new int[30];
            for (int s = 0; s < 30; s++) {
                stateAnim[r][s] = r == 0 ? s : ENEMY_STATES[s];
            }
            action[r] = filled(30, -1);
            values[r] = new int[hits.length][];
            boxes[r] = new int[hits.length][];
            info[r] = new int[hits.length][];
            for (int a = 0; a < hits.length; a++) {
                int[] h = hits[a];
                action[r][h[0]] = a;
                values[r][a] = filled(lengths[stateAnim[r][h[0]]], -1);
                values[r][a][h[1]] = a;                     // the one hitting frame uses frameInfo[a]
                boxes[r][a] = new int[] {h[5], h[6], h[7], h[8]};
                info[r][a] = new int[] {h[2], h[3], h[4], 0};
            }
        }
        try (DataOutputStream out = open("res/data/actor")) {
            write3(out, ACTOR_FRAMES, true);
            write3(out, FRAME_DATA, true);
            write3(out, anims, true);
            write3(out, values, false);
            write3(out, boxes, false);
            write3(out, info, false);
            write2(out, stateAnim);
            write2(out, action);
            write1(out, types);
            write2(out, ROW_IMAGES);
            write2(out, IMAGE_SOURCE);
            write2(out, COLOR_TABLE);
        }
    }

    // ---------------------------------------------------------------- effect tables

    /** Effect kinds 0..4 (0-3 hit sparks, 4 charge aura): {slice w, slice h, sequence length, colour}. */
    static final int[][] EFFECTS = {
        {24, 24, 4, 0xFFFF80},
        {24, 24, 4, 0xFFC040},
        {24, 24, 4, 0xFF6020},
        {24, 24, 4, 0xFF2020},
        {40, 50, 6, 0x80C0FF},
    };

    static void writeEffectData() throws IOException {
        int n = EFFECTS.length;
        int[][][] parts = new int[n][][], sprites = new int[n][][], sequences = new int[n][][];
        for (int k = 0; k < n; k++) {
            int w = EFFECTS[k][0], h = EFFECTS[k][1];
            parts[k] = new int[][] {{0, 0, w, h}};
            sprites[k] = new int[][] {{k, 1, -w / 2, -h / 2}};      // image k, slice 1, centred
            sequences[k] = new int[][] {new int[EFFECTS[k][2]]};    // sequence 0: sprite 0 repeated
            flat("res/effects/" + k + ".png", w, h, EFFECTS[k][3]);
        }
        try (DataOutputStream out = open("res/data/effect")) {
            write3(out, parts, true);
            write3(out, sprites, true);
            write3(out, sequences, true);
        }
    }

    // ---------------------------------------------------------------- flat images

    /** {path, width, height, colour}; paths relative to src/main/resources/. */
    static final Object[][] IMAGES = {
        {"logo/soundAsk.png", 240, 40, 0x202040},
        {"logo/bg.png", 200, 150, 0x404060},
        {"logo/last.png", 240, 320, 0x101020},
        {"logo/logo0.png", 40, 40, 0xC0C0E0},
        {"logo/logo1.png", 40, 40, 0xC0C0E0},
        {"logo/logo2.png", 40, 40, 0xC0C0E0},
        {"logo/logo3.png", 40, 40, 0xC0C0E0},
        {"logo/logo4.png", 40, 40, 0xC0C0E0},
        {"logo/logo5.png", 40, 40, 0xC0C0E0},
        {"logo/logo51.png", 40, 40, 0xA0A0C0},
        {"logo/logo52.png", 40, 40, 0xA0A0C0},
        {"res/title.png", 200, 60, 0xE0C040},
        // bullets: max x+w, y+h over Bullet.animationFrames slices drawn with image i
        {"res/bullet/B0.png", 34, 257, 0xFF8000},
        {"res/bullet/B1.png", 39, 34, 0xFF8000},
        {"res/bullet/B2.png", 28, 6, 0xFF8000},
        {"res/bullet/B3.png", 196, 40, 0xFF8000},
        {"res/bullet/B4.png", 57, 32, 0xFF8000},
        {"res/bullet/B5.png", 155, 105, 0xFF8000},
        {"res/bullet/B6.png", 13, 55, 0xFF8000},
        // traps: the same from Trap.partData / Trap.layoutData
        {"res/trap/T0.png", 11, 65, 0x800080},
        {"res/trap/T1.png", 196, 40, 0x800080},
        {"res/trap/T2.png", 47, 92, 0x800080},
        {"res/trap/T3.png", 96, 26, 0x800080},
        // npcs: Npc.regions
        {"res/npc/N0.png", 24, 42, 0x00A0A0},
        {"res/npc/N1.png", 79, 49, 0x00A0A0},
        {"res/npc/N2.png", 29, 33, 0x00A0A0},
        {"res/npc/N3.png", 39, 47, 0x00A0A0},
        // maps: only the files GameMap.loadLevel opens for levels 0..20
        {"res/map/0/0.png", 480, 120, 0x608040},
        {"res/map/0/ground.png", 240, 220, 0x705030},
        {"res/map/0/tent.png", 80, 60, 0xC0A060},
        {"res/map/1/0.png", 240, 120, 0x608040},
        {"res/map/1/ground.png", 240, 220, 0x705030},
        {"res/map/1/back0.png", 240, 120, 0x6090C0},
        {"res/map/2/0.png", 240, 120, 0x608040},
        {"res/map/2/1.png", 240, 120, 0x608040},
        {"res/map/2/2.png", 240, 120, 0x608040},
        {"res/map/2/ground.png", 240, 220, 0x705030},
        {"res/map/3/0.png", 240, 120, 0x608040},
        {"res/map/3/1.png", 240, 120, 0x608040},
        {"res/map/3/2.png", 240, 120, 0x608040},
        {"res/map/3/ground.png", 240, 220, 0x705030},
        {"res/map/3/close.png", 240, 40, 0x304020},
        {"res/map/4/0.png", 240, 120, 0x608040},
        {"res/map/4/1.png", 240, 120, 0x608040},
        {"res/map/4/2.png", 240, 120, 0x608040},
        {"res/map/4/ground.png", 240, 220, 0x705030},
        {"res/map/4/cloud0.png", 60, 20, 0xF0F0F0},
        {"res/map/4/cloud1.png", 60, 20, 0xF0F0F0},
        {"res/map/4/cloud2.png", 60, 20, 0xF0F0F0},
        // hud digits (ten 7x8), pickups (six 16x16), skill creature strips (frameLimits x size)
        {"res/hud/9.png", 70, 8, 0xFFFFFF},
        {"res/pickup/P.png", 96, 16, 0x40E040},
        {"res/skill/S0.png", 48, 16, 0xE04080},
        {"res/skill/S1.png", 48, 16, 0xE04080},
        {"res/skill/S2.png", 144, 24, 0xE04080},
        {"res/skill/S3.png", 168, 24, 0xE04080},
        {"res/skill/S4.png", 48, 16, 0xE04080},
    };

    public static void main(String[] args) throws IOException {
        writeActorData();
        writeEffectData();
        for (int t = 0; t < ACTOR_FRAMES.length; t++) {
            int[] s = ACTOR_FRAMES[t][0];
            flat("res/actor/A" + t + ".png", s[0] + s[2], s[1] + s[3], SHEET_COLOR[t]);
        }
        for (Object[] i : IMAGES) {
            flat((String) i[0], (Integer) i[1], (Integer) i[2], (Integer) i[3]);
        }
        System.out.println("Wrote resources under " + RES);
    }

    // ---------------------------------------------------------------- helpers

    /** A one-colour indexed PNG, so it carries a PLTE chunk (Utils.recolorPng edits it). */
    static void flat(String path, int w, int h, int rgb) throws IOException {
        byte[] r = {(byte) (rgb >> 16)}, g = {(byte) (rgb >> 8)}, b = {(byte) rgb};
        IndexColorModel palette = new IndexColorModel(1, 1, r, g, b);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_BYTE_BINARY, palette);
        ImageIO.write(img, "png", file(path));                  // all pixels are index 0
    }

    static File file(String path) {
        File f = new File(RES + path);
        f.getParentFile().mkdirs();
        return f;
    }

    static DataOutputStream open(String path) throws IOException {
        return new DataOutputStream(new FileOutputStream(file(path)));
    }

    static int[] filled(int length, int value) {
        int[] a = new int[length];
        java.util.Arrays.fill(a, value);
        return a;
    }

    /** Length-prefixed (int) arrays at every level; innermost values as shorts or ints. */
    static void write3(DataOutputStream out, int[][][] a, boolean asShort) throws IOException {
        out.writeInt(a.length);
        for (int[][] b : a) {
            out.writeInt(b.length);
            for (int[] c : b) {
                out.writeInt(c.length);
                for (int v : c) {
                    if (asShort) out.writeShort(v); else out.writeInt(v);
                }
            }
        }
    }

    static void write2(DataOutputStream out, int[][] a) throws IOException {
        out.writeInt(a.length);
        for (int[] b : a) {
            write1(out, b);
        }
    }

    static void write1(DataOutputStream out, int[] a) throws IOException {
        out.writeInt(a.length);
        for (int v : a) {
            out.writeInt(v);
        }
    }
}
