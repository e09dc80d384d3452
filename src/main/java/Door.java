/*
 * Holds a door rectangle in world coordinates: the constructor leaves it inactive and closed,
 * initDoor places it and makes it active, and draw outlines it relative to the camera.
 */
import javax.microedition.lcdui.Graphics;

public class Door extends GameObject {

    boolean open;

    final static int[][] emptyRows = new int[][]{{}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {}, {},
    {}, {}, {}, {}, {}, {}, {}};
    
    public Door()
	{
		reset();
	}
    public void initDoor(int px, int py, int w1, int h1){
    	System.out.println("init a door  x:" + px + ",y:" + py + ",width:" + w1 + ",height:" + h1);
    	doorIndex = 0;
    	doorX = px;
    	doorY = py;
    	width = w1;
    	doorHeight = h1;
    	open = false;
    	
    }
    
    public void draw(Graphics g)
	{
		g.setClip(0, 0, 240, 320);
		g.setColor(0xfff000);
		g.drawRect(doorX - GameCanvas.cameraX, doorY - GameCanvas.cameraY, width, doorHeight);
		
	}
    
    public void reset()
	{
		setOpen(false);
		doorIndex = -1;
	}
    
    public void setOpen(boolean flag)
	{
		open = flag;
	}
    
    public boolean isActive()
	{
		// reset sets doorIndex to -1 and initDoor sets it to 0, so a door is active only between
		// initDoor and the next reset.
		if(doorIndex != -1)
			return true;
		else
			return false;
	}
    
    public boolean isOpen()
	{
		return open;
	}
    
}
