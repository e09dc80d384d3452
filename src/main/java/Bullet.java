/*
 * Runs one projectile slot: launch arms it, update moves it by a rule chosen by its type, and draw
 * builds its picture from parts in the static tables. The type index held in actorIndex picks the
 * row of every table: spawn offset, frame scripts, part layouts, source rectangles, hit box and
 * body sizes. A slot is live while script is not -1. update returns it to idle through deactivate
 * when it leaves the camera's width, lands or has hit. The frame counter moves only in draw, so
 * the end-of-sequence checks in update see the count left by the last draw.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Bullet extends Entity {

    /**
     * 0 means the bullet travels left and its parts are drawn mirrored; launch and setMotion treat
     * any other value as right, and drawParts draws only for 0 and 1.
     */
    int facing;
    int hitTarget = -1;
    /**
     * Position inside the frames sequence, not a layout index; currentFrame turns it into one.
     */
    int frame;
    /**
     * -1 marks an idle slot (see isActive); otherwise it is the row of moveScripts for this type.
     */
    int script;
    int velocityX;
    /**
     * Added to offsetY on each move; offsetY is height above the ground point posY, negative
     * upward, and hit boxes and parts are drawn at posY + offsetY.
     */
    int offsetVelocity;
    int velocityY;
    static final byte STATE_STRAIGHT = 0;
    static final byte STATE_SLOW = 1;
    static final byte STATE_HOMING = 2;
    static final byte STATE_TIMED = 3;
    static final byte STATE_BURST = 4;
    static final byte STATE_IMPACT = 5;
    static final int[][] trajectoryTable;
    static Image[] bulletImages = new Image[7];
    private short frames[];
    private boolean finished;
    // Source rectangles {x, y, width, height} inside the bullet images, per bullet type
    static final short animationFrames[][][] = {
        {
            {0, 0, 34, 60}, {0, 60, 34, 65}, {0, 125, 34, 64}, {0, 189, 33, 68}
        }, {
            {0, 0, 15, 34}, {15, 0, 14, 33}, {30, 5, 9, 23}
        }, {
            {0, 0, 28, 6}
        }, {
            {5, 20, 16, 12}, {0, 0, 26, 20}, {26, 1, 31, 29}, {0, 0, 51, 11}, {51, 0, 43, 11}, {94, 0, 37, 11}, {131, 0, 24, 13}, {0, 11, 80, 18}, {80, 13, 75, 16}, {0, 29, 75, 21}, {75, 33, 12, 13}, {87, 29, 68, 17}, {0, 50, 34, 30}, {34, 51, 31, 29}, {65, 51, 20, 29}, {85, 53, 13, 13}, {99, 46, 56, 14}, {99, 60, 30, 8}, {87, 68, 37, 11}, {0, 80, 11, 25}, {11, 81, 16, 24}, {27, 82, 12, 23}, {39, 88, 11, 17}, {39, 81, 52, 5}, {91, 79, 22, 6}, {113, 79, 16, 5}, {50, 87, 30, 18}, {80, 86, 15, 6}, {96, 85, 7, 6}, {104, 85, 10, 8}, {115, 84, 14, 9}, {81, 92, 5, 13}, {90, 92, 13, 13}, {104, 95, 4, 10}, {109, 93, 20, 12}, {129, 63, 26, 42}
        }, {
            {0, 0, 50, 40}, {50, 1, 48, 38}, {98, 0, 50, 37}, {148, 1, 48, 38}
        }, {
            {0, 0, 13, 55}, {0, 0, 13, 42}
        }
    };
    // Groups of {image, animation frame (negative = mirrored), x offset, y offset} per bullet type and frame
    static final short partLayouts[][][] = {
        {
            {0, 1, -17, -60}, {0, 2, -17, -65}, {0, 3, -17, -64}, {0, 4, -16, -68}
        }, {
            {1, 1, -7, -34}, {1, 2, -7, -33}, {1, 3, 7, -26}
        }, {
            {2, 1, -14, -3}
        }, {
            {4, 1, -8, -20}, {4, 2, -13, -24}, {4, 3, -16, -29}, {5, 36, -26, -42, 5, -36, 0, -42}, {5, 6, -17, -13, 5, 17, -28, -27}, {5, 24, -26, -6, 5, 19, -20, -17, 5, 12, -39, -34}, {5, 26, -7, -8, 5, 5, -22, -19, 5, 10, -40, -40}, {5, 25, -11, -8, 5, 7, -25, -21, 5, 11, -1, -21, 5, 16, 11, -21, 5, 9, -38, -37}, {5, 18, -14, -10, 5, 4, -26, -21, 5, 8, -42, -39}, {5, 13, -22, -32, 5, 22, 12, -36, 5, 21, -38, -40, 5, 34, 6, -43, 5, 31, 25, -35}, {5, 28, -5, -8, 5, 14, -16, -37, 5, 20, -27, -37, 5, 23, -17, -32}, {5, 35, -6, -15, 5, 27, -16, -33, 5, 32, 19, -29, 5, 30, -25, -34}, {5, 15, -6, -34, 5, 29, 20, -31, 5, 33, -19, -33}
        }, {
            {3, 1, -25, -40}, {3, 2, -24, -39}, {3, 3, -25, -39}, {3, 4, -24, -39}
        }, {
            {6, 1, -7, -55}, {6, 2, -7, -42}
        }
    };
    // Frame sequences per bullet type and script
    static final short moveScripts[][][] = {
        {
            {0, 1, 2, 3}
        }, {
            {0, 1}
        }, {
            {0}
        }, {
            {0, 1, 2},
            {3, 4, 5, 6, 7, 8, 9, 10, 11, 12}
        }, {
            {0, 1, 2, 3}, {0, 1, 2, 3}
        }, {
            {0}, {1, 1, 1, 1, 1, 1, 1, 1, 1, 1}
        }
    };
    /**
     * {x offset, y offset, width, height} per type, added to posX and posY + offsetY in getHitBox.
     */
    static int hitBoxes[][] = {
        {
            -14, -60, 28, 60
        }, {
            -15, -26, 26, 26
        }, {
            -14, -3, 26, 6
        }, {
            -15, -25, 30, 25
        }, {
            -7, -55, 14, 55
        }, {
            -14, -3, 28, 6
        }
    };
    /**
     * Four values per type, copied in order into slots 4 to 7 of getBodyInfo.
     */
    static int bodySizes[][] = {
        {
            15, 1, 1, 0
        }, {
            30, 1, 1, 0
        }, {
            20, 1, 1, 0
        }, {
            30, 1, 1, 0
        }, {
            25, 1, 1, 0
        }, {
            12, 1, 1, 0
        }
    };
    // Spawn offsets {x, y} relative to the shooter, per bullet type
    static int kindOffsets[][] = {
        {
            30, 0
        }, {
            21, -9
        }, {
            31, -33
        }, {
            50, -25
        }, {
            0, 0
        }, {
            0, 0
        }
    };

    /**
     * Starts idle so the slot is not updated or hit-tested before launch.
     */
    public Bullet() {
        script = -1;
    }

    /**
     * The sign of direction is ignored; facing alone picks the heading. For example, type 0 with
     * facing 0, posX 100 and direction 5 gives posX 70 and velocityX -5. The type's y offset is
     * added to offsetY, and setScript(0) is what makes the slot live.
     */
    public void launch(int kind, int actorIndex, int script, int posX, int offsetY, int posY, int direction, int offsetVelocity, int velocityY, int facing, int hitTarget) {
        frame = 0;
        // A slot emptied while its bullet had hit (a level left mid-flight) starts a new flight.
        finished = false;
        this.kind = kind;
        this.actorIndex = actorIndex;
        this.script = script;
        this.facing = facing;
        if (this.facing == 0) {
            this.posX = posX - kindOffsets[actorIndex][0];
            velocityX = -Math.abs(direction);
        } else {
            this.posX = posX + kindOffsets[actorIndex][0];
            velocityX = Math.abs(direction);
        }
        this.offsetVelocity = offsetVelocity;
        this.velocityY = velocityY;
        this.offsetY = offsetY + kindOffsets[actorIndex][1];
        this.posY = posY;
        this.hitTarget = hitTarget;
        setScript(0);
    }

    /**
     * The frame is reset so the new sequence starts at its first entry; types 0, 1 and 2 have only
     * script 0.
     */
    public void setScript(int i) {
        frame = 0;
        script = i;
        setFrames(moveScripts[actorIndex][script]);
    }

    /**
     * k equal to 0 heads left; any other value heads right, with the speed's own sign dropped.
     */
    public void setMotion(int speed, int i, int j, int k) {
        if (k == 0) {
            facing = 0;
            velocityX = -Math.abs(speed);
        } else {
            facing = 1;
            velocityX = Math.abs(speed);
        }
        offsetVelocity = i;
        velocityY = j;
    }

    public void setFrames(short parts[]) {
        frames = parts;
    }

    // Drawing transform for a signed animation frame index: 0 for positive, 1 (mirrored) for negative
    public int sign(int i) {
        if (i > 0) {
            return 0;
        }
        if (i < 0) {
            return 1;
        }
        return -1;
    }

    public void update() {
        switch (actorIndex) {
            case 0:
                // Types 0 and 1 speed up by 1 each tick in their heading, so -5 becomes -6; a
                // speed of 0 counts as leftward.
                velocityX += ((velocityX <= 0) ? -1 : 1);
                if (posX < GameCanvas.cameraX || posX > GameCanvas.cameraX + GameCanvas.screenWidth) {
                    deactivate();
                    hitTarget = -1;
                    setFinished(false);
                }
                move();
                break;

            case 1:
                velocityX += ((velocityX <= 0) ? -1 : 1);
                // Like type 2, it ends once it has hit.
                if (posX < GameCanvas.cameraX || posX > GameCanvas.cameraX + GameCanvas.screenWidth || isFinished()) {
                    deactivate();
                    hitTarget = -1;
                    setFinished(false);
                }
                move();
                break;

            case 2:
                if (posX < GameCanvas.cameraX || posX > GameCanvas.cameraX + GameCanvas.screenWidth || isFinished()) {
                    deactivate();
                    hitTarget = -1;
                    setFinished(false);
                }
                move();
                break;

            case 3:
                if (posX < GameCanvas.cameraX || posX > GameCanvas.cameraX + GameCanvas.screenWidth) {
                    deactivate();
                    hitTarget = -1;
                    setFinished(false);
                }
                // Script 0 flies until it reaches the ground. If it has already hit it ends there;
                // otherwise it stays in place playing the ten-entry script 1 and ends on that
                // sequence's last entry.
                switch (script) {
                    case 0:
                        if (offsetY >= 0) {
                            if (isFinished()) {
                                offsetY = 0;
                                deactivate();
                                hitTarget = -1;
                                setFinished(false);
                            } else {
                                setScript(1);
                            }
                        } else {
                            move();
                        }
                        break;

                    case 1:
                        // The frame reaches its last index only through draw calls.
                        if (frame >= frames.length - 1) {
                            offsetY = 0;
                            deactivate();
                            hitTarget = -1;
                            setFinished(false);
                        }
                        break;
                }
                break;

            case 4:
                // Gravity of 1 per tick, pulling offsetY back toward the ground.
                offsetVelocity += 1;
                move();
                // A rock that has hit ends at once; one that misses bounces to a stop.
                if (isFinished()) {
                    deactivate();
                    setFinished(false);
                    break;
                }
                if (offsetY < 0) {
                    break;
                }
                // Bounce on the ground, losing speed each time
                offsetVelocity = -offsetVelocity >> 2;
                if (offsetVelocity == 0) {
                    GameCanvas.shakeScreen(2, 6);
                    deactivate();
                    setFinished(false);
                }
                break;

            case 5:
                move();
                switch (script) {
                    case 0:
                        // Type 5 falls at twice the rock's gravity.
                        byte gravity = 2;
                        offsetVelocity += gravity;
                        // On landing the height is clamped to the ground before script 1 starts,
                        // so the following frames draw it resting there.
                        if (offsetY >= 0) {
                            offsetY = 0;
                            offsetVelocity = 0;
                            GameCanvas.shakeScreen(2, 4);
                            setFinished(false);
                            setScript(1);
                        }
                        break;

                    case 1:
                        // Script 1 keeps moving along the ground until its last frame, then causes
                        // an impact at its ground position.
                        if (frame < frames.length - 1) {
                            break;
                        }
                        offsetY = 0;
                        // Any exception from the impact is printed, so the slot is still
                        // deactivated below.
                        try {
                            GameCanvas.triggerImpact(posX, 0, posY);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        deactivate();
                        setFinished(false);
                        break;
                }
                break;
        }
    }

    /**
     * posX and posY move across the ground plane; offsetY alone is height.
     */
    protected void move() {
        offsetY += offsetVelocity;
        posX += velocityX;
        posY += velocityY;
    }

    /**
     * The shadow is drawn first so the parts cover it, and the frame advances after drawing, so
     * the first draw after setScript shows entry 0.
     */
    public void draw(Graphics g) {
        drawShadow(g);
        drawParts(g);
        advanceFrame();
    }

    protected void advanceFrame() {
        frame++;
        if (frame >= frames.length) {
            frame = 0;
        }
    }

    /**
     * Each layout is a flat run of groups of four {image, signed frame, x offset, y offset}, and j
     * << 2 is the start of group j.
     */
    protected void drawParts(Graphics g) {
        if (frame >= 0) {
            int i = currentFrame();
            short parts[] = getPartLayout(i);
            for (int j = 0; j < parts.length >> 2; j++) {
                short frameRect[] = getAnimationFrame(parts[(j << 2) + 1]);
                int k = sign(parts[(j << 2) + 1]);
                Image image = loadImage(parts[j << 2]);
                if (image != null) {
                    switch (facing) {
                        case 0:
                            // When facing left, the x offset is applied the other way and the
                            // rectangle's width is subtracted. For the first type-0 layout (x
                            // offset -17, width 34) both headings start the part at the bullet's
                            // screen x minus 17.
                            int pivotDrawX = posX - GameCanvas.cameraX - parts[j * 4 + 2] - frameRect[2];
                            int pivotDrawY = (posY + offsetY) - GameCanvas.cameraY + parts[j * 4 + 3];
                            Utils.drawFrameIndexed(g, frameRect, pivotDrawX, pivotDrawY, k, image);
                            break;

                        case 1:
                            int drawX = posX - GameCanvas.cameraX + parts[j * 4 + 2];
                            int drawY = (posY + offsetY) - GameCanvas.cameraY + parts[j * 4 + 3];
                            Utils.drawFrame(g, frameRect, drawX, drawY, k, image);
                            break;
                    }
                } else {
                    // A missing image skips only this part; the other parts are still drawn.
                    System.out.println((new StringBuffer()).append("PIC NOT EXIST ERROR = ").append(parts[j * 4]).toString());
                }
            }

        }
    }

    /**
     * The 20 by 6 ellipse is centred on the ground point and ignores offsetY, so the shadow stays
     * on the ground while the bullet rises. The clip is reset to 240 by 320 first.
     */
    protected void drawShadow(Graphics g) {
        g.setClip(0, 0, 240, 320);
        g.setColor(0);
        g.fillArc(posX - 10 - GameCanvas.cameraX, posY - 3 - GameCanvas.cameraY, 20, 6, 0, 360);
    }

    /**
     * Returns the layout index stored at the current position of the sequence.
     */
    public int currentFrame() {
        return frames[frame];
    }

    public short[] getPartLayout(int i) {
        return partLayouts[actorIndex][i];
    }

    /**
     * The entry's sign is dropped here, so 36 and -36 both pick rectangle 35 and differ only in
     * the transform from sign.
     */
    public short[] getAnimationFrame(int i) {
        return animationFrames[actorIndex][Math.abs(i) - 1];
    }

    /**
     * Loads the image on first use and caches it in the shared static array; init fills all seven
     * ahead of time.
     */
    public Image loadImage(int i) {
        if (bulletImages[i] == null) {
            bulletImages[i] = Utils.loadResourceImage("/bullet/B" + i + ".png");
        }
        return bulletImages[i];
    }

    /**
     * The fifth element is the ground posY. Idle slots return null, so callers must check before
     * using the box.
     */
    public int[] getHitBox() {
        int box[] = hitBoxes[actorIndex];
        if (isActive()) {
            return (new int[]{
                posX + box[0], posY + offsetY + box[1], box[2], box[3], posY
            });
        } else {
            return null;
        }
    }

    /**
     * Built even for an idle slot, from its last position. Slot 1 is the raw height and does not
     * include posY.
     */
    public int[] getBodyInfo() {
        int info[] = new int[8];
        info[0] = posX;
        info[1] = offsetY;
        info[2] = posY;
        info[3] = facing;
        info[4] = bodySizes[actorIndex][0];
        info[5] = bodySizes[actorIndex][1];
        info[6] = bodySizes[actorIndex][2];
        info[7] = bodySizes[actorIndex][3];
        return info;
    }

    /**
     * Idle is marked only through script; position, velocity and frame are left as they were until
     * the next launch.
     */
    public void deactivate() {
        script = -1;
    }

    public boolean isActive() {
        return script != -1;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean flag) {
        finished = flag;
    }

    /**
     * Clamps a frame past the end to the last index and reports it as done.
     */
    public boolean isAtEnd() {
        if (frame >= frames.length) {
            frame = frames.length - 1;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Unlike loadImage, any failure here is passed to the caller.
     */
    public static void init()
            throws Exception {
        for (int i = 0; i < bulletImages.length; i++) {
            bulletImages[i] = Utils.loadResourceImage("/bullet/B" + i + ".png");
        }
    }

    static {
        trajectoryTable = (new int[][]{
            {
                60, -200, 0, 100, -200, 0, -60, -200, 0, -100, 
                -200, 0
            }, {
                60, -200, 0, 0, -200, -30, -60, -200, 0, 0, 
                -200, 30
            }, {
                60, -200, -30, 60, -200, 0, 60, -200, 30
            }, {
                -60, -200, -30, -60, -200, 0, -60, -200, 30
            }
        });
    }
}
