/*
 * Shows a startup sequence and then hands the display to the game screen: a logo for two seconds,
 * a sound on/off prompt answered by keys, then a frame-by-frame logo animation with an optional
 * sound. A thread started by the constructor steps through the stages using the static flags
 * showGameLogo, showSoundAsk and showLogoEffect, calling repaint so paint draws the current stage,
 * while keyPressed clears showSoundAsk from the event thread. When run ends it switches to the
 * back screen, releases images and the player, and starts or silences the game's music.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.midlet.MIDlet;

public class splashCanvas extends Canvas implements Runnable {

    int screenWidth;
    int screenHeight;
    int deviceScreenWidth;
    int deviceScreenHeight;
    MIDlet theMidlet;
    Displayable backCanvas;

    int leftKey = -6;
    int rightKey = -7;
    
    public static boolean isPlay=false;
    /**
     * Drawing assumes a fixed 240x320 area; images and the player are loaded before the canvas is
     * shown and the thread started, so the first repaint finds them ready.
     */
    public splashCanvas(MIDlet midlet, Displayable backScreen) {
        setFullScreenMode(true);
        theMidlet = midlet;
        backCanvas = backScreen;

        deviceScreenWidth = getWidth();
        deviceScreenHeight = getHeight();
        screenWidth = 240;
        screenHeight = 320;
        init();
        initSound();

        Display.getDisplay(theMidlet).setCurrent(this);

        sendThread = new Thread(this);
        sendThread.start();
    }

    private volatile Thread sendThread;

    public static boolean enableSoundEffect = false;
    public static boolean showLogoEffect = true;
    public static boolean showGameLogo = true;
    public static boolean showSoundAsk = true;

    /**
     * Only answers during the prompt; -6 turns sound on and -7 off, and either clears showSoundAsk
     * so run moves on to the animation.
     */
    public void keyPressed(int key) {
        if (showSoundAsk && !showGameLogo) {
            if (key == leftKey) {
                enableSoundEffect = true;
                showLogoEffect = true;
                showSoundAsk = false;
                isPlay=true;
            } else if (key == rightKey) {
                enableSoundEffect = false;
                showLogoEffect = true;
                showSoundAsk = false;
                isPlay=false;
            }
        }

    }

    public void keyReleased(int key) {
    }

    public void paint(Graphics g) {
        g.setClip(0, 0, screenWidth, screenHeight);

        if (showGameLogo) {
            g.setColor(0);
            g.fillRect(0,0,screenWidth,screenHeight);
            g.drawImage(this.logo[2], screenWidth >> 1, (screenHeight >> 1)+10, 3);
        } else if (showSoundAsk) {

            g.setColor(0);
            g.fillRect(0,0,screenWidth,screenHeight);
            g.drawImage(lastbg, 0, 0, 0);
            g.drawImage(title, screenWidth >> 1, (screenHeight >> 1) - 50, 3);
            g.drawImage(this.logo[2], screenWidth >> 1, (screenHeight >> 1)+10, 3);
            g.drawImage(soundask, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
        } else if (showLogoEffect && index < logoInfo.length) {
            drawLogo(g);
        } else {
            g.setColor(0);
            g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
        }
    }

    public synchronized void StopThread() {
        if (sendThread != null) {
            sendThread = null;
        }
    }

    long lastTime = 0;
    public static int sleeptime = 40;

    public void run() {
        try {
            
            // The game logo stays for 2000 ms; the prompt is then redrawn every 200 ms until a key
            // clears showSoundAsk.
            if (showGameLogo) {
                repaint();
                Thread.sleep(2000);
                showGameLogo = false;
            }
            while (true) {
                if (showSoundAsk) {
                    repaint();
                    Thread.sleep(200);

                    continue;
                }
                if (!showLogoEffect) {
                    break;
                }
              
                if (index == 0) {
                    // The sound starts with the first frame, or the player is closed if sound was
                    // declined.
                    playSound();
                }
                repaint();
                // Each frame waits for the delay in column 6 of its logoInfo row, so the 34 rows
                // take about 500 + 32 x 40 + 1000 = 2780 ms plus drawing time.
                Thread.sleep(logoInfo[index][6]);
                index++;
                // The extra sleep tops the time since the previous frame up to sleeptime; every
                // delay in logoInfo is at least sleeptime, so it only matters for a shorter delay,
                // and the first frame just records the time.
                if (lastTime == 0) {
                    lastTime = System.currentTimeMillis();
                } else {
                    long delta = System.currentTimeMillis() - lastTime;
                    if (delta < sleeptime) {
                        Thread.sleep(sleeptime - delta);
                    }
                    lastTime = System.currentTimeMillis();
                }
                if (index >= logoInfo.length) {
                    showLogoEffect = false;
                }
            }
        } catch (Exception e) {
            // ignored; the splash always hands over to the game screen below
        } finally {
            // finally also runs after an exception in run, so the display still switches to the
            // back screen when one was given.
            StopThread();
            if (backCanvas != null) {
                Display.getDisplay(theMidlet).setCurrent(backCanvas);
                clear();
                // isPlay holds the prompt answer: sound on starts the game music with
                // GameCanvas.musicStart(0), otherwise GameCanvas.soundMode is set to 1.
                if(isPlay)
                	GameCanvas.musicStart(0);
                else
                	GameCanvas.soundMode=1;
            }

        }


    }
    Image transImg1 = null;
    Image transImg2 = null;

    public void init() {
        try {
        	// The four screen images load only if still null; one try covers every load, so a
        	// failure skips all later images and leaves them null.
        	if(soundask==null)
        		soundask = Image.createImage("/logo/soundAsk.png");
        	if(bg==null)
        		bg = Image.createImage("/logo/bg.png");
        	if(lastbg==null)
        		lastbg = Image.createImage("/logo/last.png");
        	if(title==null)
        		title = Image.createImage("/res/title.png");

        	// logo0 to logo5 are indexed by the values in logoInfo; logo51 and logo52 are the
        	// transition frames drawn for image 5.
        	logo = new Image[6];
    		for(int i=0;i<6;i++)
    		{
    			logo[i]=Image.createImage("/logo/logo"+i+".png");
    		}
            transImg1 = Image.createImage("/logo/logo51.png");
            transImg2 = Image.createImage("/logo/logo52.png");
            } catch (Exception e) {
            System.out.println("there is a error when init");
        }
    }

    public void initSound() {
        try {
            // Realize and prefetch happen here so playSound only has to call start; errors are
            // swallowed and playSound catches its own, so a failed player only silences the
            // splash.
            play = Manager.createPlayer((theMidlet.getClass().getResourceAsStream("/logo/sound1.mp3")), "audio/mpeg");
            play.realize();
            VolumeControl vc = (VolumeControl) play.getControl("VolumeControl");
			if(vc!=null)
				vc.setLevel(60);
            play.prefetch();
        } catch (Exception j) {
        }
    }

    public void playSound() {
        try{
        // Declining sound closes and drops the player straight away to release the audio.
        if (enableSoundEffect) {
            if (play != null) {
                play.start();
            }
        } else {
            if(play!=null){
            play.close();
            play = null;
            }
        }} catch(Exception e) {}
    }

    public void clear() {
        soundask = null;
        bg=null;
        logo=null;

        transImg1 = null;
        transImg2 = null;

        // Clearing the references lets the images be collected once the game screen is showing;
        // the player is closed first, so its audio is released before the game's music starts.
        if (play != null) {
            play.close();
        }
        play = null;

        lastbg = null;
        title = null;
    }
    
    Image bg = null;
   
    Image[] logo;

    /**
     * Static frame counter into logoInfo; run advances it and drawLogo reads it, and it is left
     * past the last row when the animation ends.
     */
    static public int index = 0;

    /**
     * Column x centres in bg coordinates; widoff[i] is used for column i, except that image 3
     * always uses the first and image 4 the third.
     */
    int[] widoff = {35, 88, 140};
    /**
     * Vertical offsets added to baseHeight + 28 for the centre of a logo image; heioff1 values
     * also select which transition frame image 5 shows, and -1 in an image slot leaves that column
     * empty.
     */
    int[] heioff0 = {16, 14, 5, 1, -3, -2, 2};
    int[] heioff1 = {18, 15, -2, 0};
    int[] heioff2 = {16, 12, 2, -8, -12};

    int baseHeight = 72;

    // Each frame: (logo index, height offset) for the three columns, then the frame delay
    int[][] logoInfo = new int[][]{
        {2, heioff0[6], 0, heioff0[6], 1, heioff0[6], 500},
        {2, heioff0[2], 0, heioff0[2], 1, heioff0[2], sleeptime},
        {2, heioff0[1], 0, heioff0[1], 1, heioff0[1], sleeptime},
        {2, heioff0[0], 0, heioff0[0], 1, heioff0[0], sleeptime, 2},
        {-1, heioff1[0], -1, heioff1[0], -1, heioff1[0], sleeptime},
        {-1, heioff1[0], 5, heioff1[0], -1, heioff1[0], sleeptime},
        {-1, heioff1[0], 5, heioff1[1], -1, heioff1[0], sleeptime},
        {-1, heioff1[0], 5, heioff1[2], -1, heioff1[0], sleeptime},
        {-1, heioff1[0], 5, heioff1[3], -1, heioff1[0], sleeptime},
        {-1, heioff1[0], 5, heioff1[0], -1, heioff1[0], sleeptime},
        {-1, heioff1[0], 5, heioff1[1], 5, heioff1[0], sleeptime, 1},
        {-1, heioff1[0], 5, heioff1[2], 5, heioff1[1], sleeptime},
        {5, heioff1[0], 5, heioff1[3], 5, heioff1[2], sleeptime},
        {5, heioff1[1], 5, heioff1[0], 5, heioff1[3], sleeptime},
        {5, heioff1[2], 5, heioff1[1], 5, heioff1[0], sleeptime},
        {5, heioff1[3], 5, heioff1[2], 5, heioff1[1], sleeptime},
        {5, heioff1[0], 5, heioff1[3], 5, heioff1[2], sleeptime},
        {5, heioff1[1], 5, heioff1[0], 5, heioff1[3], sleeptime},
        {5, heioff1[2], 2, heioff0[0], 5, heioff1[0], sleeptime},
        {5, heioff1[3], 2, heioff0[1], 5, heioff1[1], sleeptime},
        {5, heioff1[0], 2, heioff0[2], 5, heioff1[2], sleeptime},
        {5, heioff1[1], 2, heioff0[3], 5, heioff1[3], sleeptime},
        {5, heioff1[2], 2, heioff0[4], 5, heioff1[0], sleeptime},
        {5, heioff1[3], 2, heioff0[5], 5, heioff1[1], sleeptime},
        {3, heioff0[0], 2, heioff0[6], 5, heioff1[2], sleeptime},
        {3, heioff0[1], 2, heioff0[6], 5, heioff1[3], sleeptime},
        {3, heioff0[2], 2, heioff0[6], 5, heioff1[0], sleeptime},
        {3, heioff0[3], 2, heioff0[6], 5, heioff1[1], sleeptime},
        {3, heioff0[4], 2, heioff0[6], 5, heioff1[2], sleeptime},
        {3, heioff0[5], 2, heioff0[6], 5, heioff1[3], sleeptime},
        {4, heioff0[0], 2, heioff0[6], 3, heioff0[6], sleeptime},
        {4, heioff0[1], 2, heioff0[6], 3, heioff0[6], sleeptime},
        {4, heioff0[2], 2, heioff0[6], 3, heioff0[6], sleeptime},
        {4, heioff0[6], 2, heioff0[6], 3, heioff0[6], 1000}


    };

    Image soundask;
    Image lastbg;
    Image title;
    Player play;

    public void drawLogo(Graphics g) {

        // bg is centred by translating the origin only in the sign combinations tested below; the
        // same tests at the end undo the shift so later drawing with this Graphics is not offset.
        int t_x = (screenWidth - bg.getWidth()) / 2;
        int t_y = (screenHeight - bg.getHeight()) / 2;

        g.setClip(0, 0, g.getClipWidth(), g.getClipHeight());
        g.setColor(0xffffff);
        g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());

        g.drawImage(lastbg, 0, 0, 0);

        if (t_x > 0 && t_y > 0) {
            g.translate(t_x, t_y);
        }
        if (t_x < 0 && t_y > 0) {
            g.translate(0, t_y);
        }

        if (t_x > 0 && t_y < 0) {
            g.translate(t_x, 0);
        }
        g.drawImage(bg, 0, 0, 0);

        for (int i = 0; i < 3; i++) {
            if (logoInfo[index][i * 2] != -1) {
                int www = widoff[i];
                if (logoInfo[index][i * 2] == 3) {
                    www = widoff[0];
                } else if (logoInfo[index][i * 2] == 4) {
                    www = widoff[2];
                }

                // Image 5 is a transition chosen by the offset value: 18 draws transImg1
                // top-anchored at baseHeight + 1, 15 draws logo[5] centred 28 below baseHeight, -2
                // draws transImg2, and 0 draws nothing; jiaozhengx moves the second and third
                // columns one pixel left for the transition frames.
                if (logoInfo[index][i * 2] == 5) {
                    int[] jiaozhengx = {0, -1, -1};
                    if (logoInfo[index][i * 2 + 1] == heioff1[0]) {
                        g.drawImage(transImg1, www + jiaozhengx[i], baseHeight + 1, Graphics.TOP | Graphics.HCENTER);
                    } else if (logoInfo[index][i * 2 + 1] == heioff1[1]) {
                        g.drawImage(this.logo[logoInfo[index][i * 2]], www, baseHeight + 28, Graphics.VCENTER | Graphics.HCENTER);
                    } else if (logoInfo[index][i * 2 + 1] == heioff1[2]) {
                        g.drawImage(transImg2, www + jiaozhengx[i], baseHeight, Graphics.TOP | Graphics.HCENTER);
                    }
                } else {
                    // Other images are centred at baseHeight + 28 plus the offset; in the first
                    // row, column 0 draws logo[2] at (35, 102) in bg coordinates.
                    g.drawImage(logo[logoInfo[index][i * 2]], www, logoInfo[index][i * 2 + 1] + baseHeight + 28, Graphics.VCENTER | Graphics.HCENTER);
                }
            }

        }

        if (t_x > 0 && t_y > 0) {
            g.translate(-t_x, -t_y);
        }
        if (t_x < 0 && t_y > 0) {
            g.translate(0, -t_y);
        }

        if (t_x > 0 && t_y < 0) {
            g.translate(-t_x, 0);
        }
    }
}
