/*
 * Runs a four-kind hazard actor whose animation, sprite-part, hit-box and stat tables are all
 * indexed by actorIndex. spawn places the actor and calls setState, which picks a frame sequence.
 * Each tick, update moves kinds 1 and 2 by their velocities. render draws a ground shadow for
 * kinds other than 0, then the parts of the current frame, then steps the frame. Sprite sheets sit
 * in a static cache shared by every instance, filled lazily by loadImage or all at once by
 * preload, and a sequenceIndex of -1 marks the actor inactive.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Trap extends Actor {

    /**
     * Chooses the drawing path in drawParts: 0 mirrors the x offset and subtracts the part's third
     * value, 1 adds the offset, and any other value draws nothing.
     */
    int style;
    /**
     * One slot per image number used in layoutData; slot n holds "/trap/T" + n + ".png".
     */
    static Image[] imageCache = new Image[4];
    /**
     * The active frame sequence; its entries are frame numbers into layoutData for this kind.
     */
    private short[] frames;
    /**
     * -1 means inactive; any other value indexes frameSequences[actorIndex].
     */
    int sequenceIndex;
    static final int STATE_OFF = 0;
    /**
     * speedX, velocityY and driftY are the per-tick deltas that applyVelocity adds to posX,
     * offsetY and baseY.
     */
    int speedX;
    int velocityY;
    int driftY;
    static final short KIND_NONE = 0;
    static final short KIND_SMALL = 1;
    static final short KIND_MEDIUM = 2;
    static final short KIND_LARGE = 3;
    /**
     * Per kind, a list of four-short rectangles; getPart takes entry |n|-1, so part index 1
     * selects the first row.
     */
    static final short[][][] partData = new short[][][]{
        {
            {0, 0, 11, 3},
            {0, 3, 11, 4},
            {2, 7, 7, 29},
            {2, 7, 7, 43},
            {2, 7, 7, 58}
        },
        {
            {0, 0, 50, 40},
            {50, 1, 48, 38},
            {98, 0, 50, 37},
            {148, 1, 48, 38}
        },
        {
            {0, 0, 47, 92},
            {0, 0, 47, 44}
        },
        {
            {0, 0, 32, 26},
            {32, 0, 32, 26},
            {64, 0, 32, 26}
        }
    };
    /**
     * Per kind, one row per frame number. Kind 2's single frame stacks part 1 at y -92, then part
     * 2, which is 44 tall, at -136, -180 and -224, each 44 above the last.
     */
    static final short[][][] layoutData = new short[][][]{
        {
            {0, 1, -5, -7, 0, 2, -5, -4, 0, 5, -3, -62},
            {0, 1, -5, -7, 0, 2, -5, -4, 0, 4, -3, -47},
            {0, 1, -5, -7, 0, 2, -5, -4, 0, 3, -3, -33},
            {0, 1, -5, -7, 0, 2, -5, -4}
        },
        {
            {1, 1, -25, -40},
            {1, 2, -24, -39},
            {1, 3, -25, -39},
            {1, 4, -24, -39}
        },
        {
            {2, 1, -24, -92, 2, 2, -24, -136, 2, 2, -24, -180, 2, 2, -24, -224}
        },
        {
            {3, 1, -16, -26},
            {3, 2, -16, -26},
            {3, 3, -16, -26}
        }
    };
    /**
     * Per kind, sequences selected by setState; advanceFrame steps one entry per render, so kind 0
     * rises through frames 0-2 two renders each, holds frame 3, then falls back.
     */
    static final short[][][] frameSequences = new short[][][]{
        {
            {0, 0, 1, 1, 2, 2, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 2, 2, 1, 1}
        },
        {
            {0, 1, 2, 3}
        },
        {
            {0}
        },
        {
            {0},
            {1},
            {2}
        }
    };
    /**
     * Per kind: x offset, y offset and two sizes. getBounds adds the offsets to the position.
     */
    static int[][] hitBoxes = new int[][]{
        {-5, -50, 15, 50},
        {-27, -3, 50, 10},
        {-13, -20, 25, 10},
        {-13, -20, 20, 20}
    };
    /**
     * Copied unchanged into positions 4-7 of getState; kind 3's stats are all zero.
     */
    static int[][] stats = new int[][]{
        {
            12, 1, 1, 0
        },
        {
            12, 1, 1, 0
        },
        {
            12, 1, 1, 0
        },
        {
            0, 0, 0, 0
        }
    };
    static int[] defaults = new int[]{
        3, -1, -1, -1
    };
    /**
     * Each non-empty row holds groups of five shorts.
     */
    static final short[][] spawnData = new short[][]{
        new short[0],
        {
            100, 0, 120, 3, 0, 1055, 0, 124, 0, 0, 1080, 0, 150, 3, 0, 1120, -200, 150, 1, 0
        },
        {
            150, 0, 200, 3, 0
        },
        {
            400, -70, 160, 2, 0, 800, 0, 160, 3, 0
        },
        {
            500, 0, 140, 0, 1, 500, 0, 170, 3, 0, 700, -200, 150, 1, 1
        },
        {
            500, 0, 134, 0, 2, 600, 0, 150, 3, 0
        },
        {
            150, 0, 140, 3, 0
        },
        {
            150, 0, 140, 3, 0
        },
        {
            400, 0, 200, 3, 0, 600, -70, 130, 2, 1
        },
        new short[0],
        new short[0],
        {
            700, 0, 134, 0, 3, 900, 0, 200, 3, 0, 1200, 0, 130, 3, 0
        },
        {
            300, -70, 140, 2, 2, 500, -200, 150, 1, 2,
            600, 0, 150, 3, 0
        },
        {
            1250, 0, 160, 3, 0, 1300, 0, 134, 0, 2
        },
        {
            1250, 0, 130, 3, 0
        },
        new short[0],
        {
            1250, 0, 130, 3, 0
        },
        {
            100, 0, 100, 3, 0, 150, 0, 100, 3, 0
        },
        {
            400, 0, 134, 0, 4, 750, 0, 150, 3, 0, 8005, -70, 130, 2, 2
        },
        {
            800, 0, 130, 3, 0, 1000, -200, 150, 1, 3, 1300, 0, 130, 3, 0
        },
        {
            150, 0, 130, 3, 0
        }
    };
    /**
     * Row lengths are multiples of three.
     */
    static final int[][][] extraData = new int[][][]{
        {
            {0, 0, 0, -6, 0, 22, -12, 0, 49, -19, 0, 77},
            {0, 0, 0, 41, 0, 27, 0, 0, 52},
            {0, 0, 0, 9, 0, 17, 16, 0, 36, 25, 0, 59},
            {0, 0, 0, 63, 0, 21, 119, 0, 0, 7, 0, 58, 122, 0, 56},
            {0, 0, 0, 10, 0, 20, 20, 0, 40, 35, 0, 62, 85, 0, 0, 95, 0, 20, 105, 0, 40, 120, 0, 62}
        },
        {
            {0, 0, 0, 0, 0, 30},
            {0, 0, 0, 0, 0, 40, 100, 0, 20},
            {0, 0, 0, 100, 0, -10, 100, 0, 20},
            {0, 0, 0, 80, 0, 0}
        },
        {
            {0, 0, 0, 100, 0, -10, 100, 0, 20},
            {0, 0, 0, 0, 0, 30, 0, 0, 60, 100, 0, 10, 100, 0, 40},
            {0, 0, 0, 0, 0, 50, 150, 0, 0, 150, 0, 50},
            {0, 0, 0, 0, 0, 50}
        },
        {
            {0, 0, 0}
        }
    };

    public Trap() {
        // Starts inactive, so render draws nothing until spawn.
        this.sequenceIndex = -1;
    }

    /**
     * n becomes actorIndex and must be 0-3 to index every table.
     */
    public void spawn(final int id, final int n, final int sequenceIndex, final int posX, final int offsetY, final int baseY, final int velocityY) {
        this.id = id;
        this.actorIndex = n;
        this.sequenceIndex = sequenceIndex;
        this.posX = posX;
        this.offsetY = offsetY;
        this.baseY = baseY;
        // A trap reaches from its shadow on the ground up to where it hangs, so it is on screen
        // while its shadow is.
        this.height = -offsetY;
        this.frameIndex = 0;
        this.velocityY = velocityY;
        // Overrides the sequenceIndex argument, so every spawned trap starts active on sequence 0
        // with its frames set.
        this.setState(0);
    }

    public void setState(final int sequenceIndex) {
        this.frameIndex = 0;
        this.sequenceIndex = sequenceIndex;
        // On -1 the old frames array stays, but render never reads it while inactive.
        if (this.sequenceIndex != -1) {
            this.setFrames(frameSequences[this.actorIndex][this.sequenceIndex]);
        }
        switch (this.actorIndex) {
            case 3: {
                // when this kind is switched off it hands a random kind to a free slot at its position
                if (this.sequenceIndex == -1 && GameCanvas.pickups != null) {
                    // 0 appears twice, so it is chosen half the time, and 1 and 4 a quarter each.
                    final int[] array = {0, 1, 0, 4};
                    final int slot = GameCanvas.findFreeSlot(GameCanvas.pickups);
                    // With no free slot (-1), no pickup is started.
                    if (slot != -1) {
                        GameCanvas.pickups[slot].start(slot, array[Utils.randomNonNegativeInt(array.length)], 0, this.posX, this.offsetY, this.baseY);
                        break;
                    }
                    break;
                }
                break;
            }
        }
    }

    public void setVelocity(final int speedX, final int velocityY, final int driftY) {
        this.speedX = speedX;
        this.velocityY = velocityY;
        this.driftY = driftY;
    }

    protected void applyVelocity() {
        this.offsetY += this.velocityY;
        this.posX += this.speedX;
        this.baseY += this.driftY;
    }

    public void setFrames(final short[] frames) {
        this.frames = frames;
    }

    // maps a part index to a draw transform: positive -> 0, zero -> -1, negative -> 1
    public int sign(final int n) {
        if (n > 0) {
            return 0;
        }
        return (n >= 0) ? -1 : 1;
    }

    public void update() {
        switch (this.actorIndex) {
            // Falls with gravity and bounces at a quarter of its speed. From offsetY -4 and
            // velocityY 8: velocityY becomes 9, offsetY 5, and the bounce gives -9>>2 = -3. Next
            // tick: -2, offsetY 3, still at or below ground, so velocityY becomes 2>>2 = 0 and the
            // trap deactivates.
            case 1: {
                ++this.velocityY;
                this.applyVelocity();
                if (this.offsetY >= 0) {
                    GameCanvas.shakeScreen(2, 6);
                    // The arithmetic shift rounds toward minus infinity, so a downward landing
                    // speed of 1 or more always yields at least -1.
                    this.velocityY = -this.velocityY >> 2;
                    if (this.velocityY == 0) {
                        this.deactivate();
                        return;
                    }
                    break;
                }
                break;
            }
            // Bounces between the ground and 70 above it. The check runs before the move, so
            // offsetY can pass either limit by one step before it turns.
            case 2: {
                if (this.offsetY >= 0) {
                    this.velocityY = -this.velocityY;
                }
                else if (this.offsetY < -70) {
                    this.velocityY = -this.velocityY;
                }
                this.applyVelocity();
                break;
            }
        }
    }

    public void render(final Graphics graphics) {
        if (this.sequenceIndex != -1) {
            if (this.actorIndex != 0) {
                this.drawShadow(graphics);
            }
            this.drawParts(graphics);
            // Frames advance per render call, not per update, so animation speed follows the draw
            // rate.
            this.advanceFrame();
        }
    }

    protected void advanceFrame() {
        ++this.frameIndex;
        // Wraps to the sequence start, so animations loop while active.
        if (this.frameIndex >= this.frames.length) {
            this.frameIndex = 0;
        }
    }

    // each layout entry holds four shorts: image number, part index, x offset, y offset
    protected void drawParts(final Graphics graphics) {
        if (this.frameIndex >= 0) {
            final short[] layout = this.getLayout(this.currentFrame());
            // A row of 8 shorts, such as kind 0 frame 3, draws two parts.
            for (int i = 0; i < layout.length >> 2; ++i) {
                final short[] part = this.getPart(layout[(i << 2) + 1]);
                // The sign of the part index picks the transform, while getPart uses only its
                // magnitude.
                final int sign = this.sign(layout[(i << 2) + 1]);
                final Image image = this.loadImage(layout[i << 2]);
                if (image != null) {
                    switch (this.style) {
                        case 0: {
                            // For kind 2 part 1 at posX 100 with camera 0: x = 100 + 24 - 47 = 77.
                            // Style 1 would draw at 76.
                            Utils.drawFrameIndexed(graphics, part, this.posX - GameCanvas.cameraX - layout[i * 4 + 2] - part[2], this.baseY + this.offsetY - GameCanvas.cameraY + layout[i * 4 + 3], sign, image);
                            break;
                        }
                        case 1: {
                            Utils.drawFrame(graphics, part, this.posX - GameCanvas.cameraX + layout[i * 4 + 2], this.baseY + this.offsetY - GameCanvas.cameraY + layout[i * 4 + 3], sign, image);
                            break;
                        }
                    }
                }
            }
        }
    }

    protected void drawShadow(final Graphics graphics) {
        // Opens the clip to the full 240x320 area so the shadow is not cut by any clip still set.
        graphics.setClip(0, 0, 240, 320);
        graphics.setColor(0);
        // A 20 by 6 ellipse centred on posX at baseY. It stays on the ground whatever offsetY is.
        graphics.fillArc(this.posX - 10 - GameCanvas.cameraX, this.baseY - 3 - GameCanvas.cameraY, 20, 6, 0, 360);
        graphics.setColor(65535);
    }

    public int currentFrame() {
        return this.frames[this.frameIndex];
    }

    public short[] getLayout(final int n) {
        return Trap.layoutData[this.actorIndex][n];
    }

    public short[] getPart(final int n) {
        // Part indices are 1-based and must be non-zero.
        return Trap.partData[this.actorIndex][Math.abs(n) - 1];
    }

    public Image loadImage(final int n) {
        // n must be 0-3. A null result stays null, so the next call tries again and drawParts
        // skips the part meanwhile.
        if (Trap.imageCache[n] == null) {
            Trap.imageCache[n] = Utils.loadResourceImage("/trap/T" + n + ".png");
        }
        return Trap.imageCache[n];
    }

    public int[] getBounds() {
        final int[] array = Trap.hitBoxes[this.actorIndex];
        // Box x, box y, the two sizes, then baseY as a fifth value.
        return new int[] { this.posX + array[0], this.baseY + this.offsetY + array[1], array[2], array[3], this.baseY };
    }

    public int[] getState() {
        // posX, offsetY, baseY and style, followed by the kind's four stats.
        return new int[] { this.posX, this.offsetY, this.baseY, this.style, Trap.stats[this.actorIndex][0], Trap.stats[this.actorIndex][1], Trap.stats[this.actorIndex][2], Trap.stats[this.actorIndex][3] };
    }

    /**
     * Unlike setState(-1), this hands off no pickup for kind 3.
     */
    public void deactivate() {
        this.sequenceIndex = -1;
    }

    public boolean isActive() {
        return this.sequenceIndex != -1;
    }

    /**
     * Loads all four sheets eagerly and replaces any cached ones; a failed load propagates as an
     * exception.
     */
    public static void preload() throws Exception {
        for (int i = 0; i < imageCache.length; i++) {
            imageCache[i] = Utils.loadResourceImage("/trap/T" + i + ".png");
        }
    }
    
}
