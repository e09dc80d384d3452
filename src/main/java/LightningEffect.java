/*
 * Draws a lightning storm over a 240x320 area: start arms a 50-paint countdown, and each paint
 * while active may flash the screen and may build and draw a new bolt until stop clears the flag.
 * A bolt is one x value per row in three arrays, with -1 for rows a branch misses.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class LightningEffect {
	
	void start(){
		active = true;
		countdown = 50;
	}

	// Builds one jagged main line from the top and two branches that split off it at random rows
	void generateWalls(){
		screenWidth = 240;
		screenHeight = 320;
		allocate();
		leftWalls[0] = Math.abs(random.nextInt()%screenWidth);
		rightWalls[0] = leftWalls[0];
		midWalls[0] = leftWalls[0];
		// Branches split at rows 2..319, leaving room for the j1-2 lookback, and end up to 160
		// rows later.
		int i = Math.abs(random.nextInt()%(screenHeight-2))+2;
		int j = Math.abs(random.nextInt()%(screenHeight-2))+2;
		int k = i+(Math.abs(random.nextInt()%screenHeight) >> 1)+1;
		int l = j+(Math.abs(random.nextInt()%screenHeight) >> 1)+1;
		for (int i1=1; i1<screenHeight; i1++){
			// Values 0..5 step left and 6..9 step right, so the main line drifts slightly
			// leftward.
			leftWalls[i1] = leftWalls[i1-1]+(Math.abs(random.nextInt()%10) <= 5 ? -1 : 1);
			rightWalls[i1] = -1;
			midWalls[i1] = -1;
		}
		rightWalls[i] = leftWalls[i];
		for (int j1=i+1; j1<screenHeight; j1++){
			// After a leftward step a branch goes left or stays, otherwise right or stays; since
			// row i-1 holds -1, a branch from a non-negative column only drifts right.
			if (rightWalls[j1-2] > rightWalls[j1-1])
				rightWalls[j1] = rightWalls[j1-1]+(Math.abs(random.nextInt()%10) <= 5 ? 0 : -1);
			else
				rightWalls[j1] = rightWalls[j1-1]+(Math.abs(random.nextInt()%10) <= 5 ? 1 : 0);
		}
		midWalls[j] = leftWalls[j];
		for (int k1=j+1; k1<screenHeight; k1++){
			if (midWalls[k1-2] > midWalls[k1-1])
				midWalls[k1] = midWalls[k1-1]+(Math.abs(random.nextInt()%10) <= 5 ? 0 : -1);
			else
				midWalls[k1] = midWalls[k1-1]+(Math.abs(random.nextInt()%10) <= 5 ? 1 : 0);
		}
		for (int l1=k; l1<screenHeight; l1++){
			rightWalls[l1] = -1;
		}
		for (int i2=l; i2<screenHeight; i2++){
			midWalls[i2] = -1;
		}
	}

	void drawWalls(Graphics g1){
		int i = screenHeight;
		for (int j=1; j<screenHeight; j++){
			// The 2..237 range hides -1 rows and keeps the one-pixel glow on screen.
			if (leftWalls[j] >= 2 && leftWalls[j] < screenWidth-2){					
				g1.setColor(0x90f0f8);	
				g1.drawLine(leftWalls[j]-1, j, leftWalls[j]-1, j);
				g1.drawLine(leftWalls[j]+1, j, leftWalls[j]+1, j);
				g1.setColor(0xffffff);
				g1.drawLine(leftWalls[j], j, leftWalls[j], j);
			}

			if (rightWalls[j] >= 2 && rightWalls[j] < screenWidth-2){
				g1.setColor(0x90f0f8);
				g1.drawLine(rightWalls[j]-1, j, rightWalls[j]-1, j);
				g1.drawLine(rightWalls[j]+1, j, rightWalls[j]+1, j);
				g1.setColor(0xffffff);
				g1.drawLine(rightWalls[j], j, rightWalls[j], j);
			}

			if (midWalls[j] >= 2 && midWalls[j] < screenWidth-2){
				g1.setColor(0x90f0f8);
				g1.drawLine(midWalls[j]-1, j, midWalls[j]-1, j);
				g1.drawLine(midWalls[j]+1, j, midWalls[j]+1, j);
				g1.setColor(0xffffff);
				g1.drawLine(midWalls[j], j, midWalls[j], j);
			}
		}
	}

	void allocate(){
		leftWalls = new int[screenHeight];
		rightWalls = new int[screenHeight];
		midWalls = new int[screenHeight];
	}

	void paint(Graphics g1){
		if (active){
			g1.setClip(0, 0, screenWidth, screenHeight);
			int i = Math.abs(random.nextInt()%100);
			if (i < 12){
				// About 12 percent of paints flash the whole area with a grey level of 192..255.
				int j = Math.abs(random.nextInt()%64)+192;
				g1.setColor(j, j, j);
				g1.fillRect(0, 0, screenWidth, screenHeight);
			}
			int k = Math.abs(random.nextInt()%100);
			// Half the paints draw a new random bolt, so it flickers and changes shape.
			if (k < 50){
				generateWalls();
				drawWalls(g1);
			}
			countdown--;
			if (countdown <= 0){
				countdown = 0;
				stop();
			}
		}
	}

	void stop(){
		active = false;
	}

	int screenWidth = 240;
	int screenHeight = 320;
	static Random random = new Random();	
	int[] leftWalls;
	int[] rightWalls;
	int[] midWalls;
	boolean active;
	int countdown;
}
