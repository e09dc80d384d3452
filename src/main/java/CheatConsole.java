/*
 * A hidden key-sequence console that lets the player type "*<code>#" to pick one of the codes,
 * then type a number and '#' to apply it to game state. handleKey routes each key: while not in
 * input mode, handleMenuKey gathers the sequence in buffer and looks it up in codes, setting
 * selectedIndex and inputMode on a match. In input mode, digits build a number that applyValue
 * writes into the player, mission or canvas state chosen by selectedIndex. paint draws a code list
 * or memory readout for some indices, plus a prompt bar while a number is being typed.
 */
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

public class CheatConsole
{
  /**
   * The position of a code here becomes selectedIndex, which both applyValue and paint switch on.
   */
  private final String[] codes = { "4357", "636", "377", "53835", "25663", "66639", "288225", "5433" };
  private String input = "";
  private boolean inputMode;
  /**
   * Stays -1 until a code matches and is not reset after a value is applied, so paint keeps
   * drawing the screen for index 0 or 1.
   */
  private int selectedIndex = -1;
  private final int maxLength = 15;
  private StringBuffer buffer;
  private static GameCanvas canvas;

  public CheatConsole(GameCanvas gameCanvas)
  {
    canvas = gameCanvas;
    this.buffer = new StringBuffer();
  }

  public void handleKey(int key)
  {
    // '*' (42) drops everything typed and leaves input mode, so the same key then falls through to
    // handleMenuKey and starts a new sequence with '*'.
    if (key == 42)
    {
      this.input = "";
      clearBuffer();
      this.inputMode = false;
    }

    if (this.inputMode)
    {
      int i;
      if (key == 35)
      {
        // '#' confirms the typed number; the buffer holds the digits, input may still be the prompt
        char[] digits = this.buffer.toString().toCharArray();
        int j = 0;
        // Positional decimal parse: "42" gives 4*10^1 + 2*10^0 = 42. An empty buffer gives 0.
        for (i = 0; i < digits.length; i++)
        {
          int k = digits[i] - '0';
          j += k * power(10, digits.length - i - 1);
        }
        applyValue(j);
        this.input = "";
        clearBuffer();
        this.inputMode = false;
      }
      else if (key >= '0' && key <= '9')
      {
        // Only digits are typed into the number; the game's other keys go on to play.
        this.buffer.append((char)key);
        // Going past 15 characters discards every digit typed so far, including the one just
        // added.
        if (this.buffer.length() > 15)
          clearBuffer();
        this.input = this.buffer.toString();
      }
    }
    else
    {
      handleMenuKey(key);
    }
  }

  // Collects keys until '#' and checks whether "*<code>#" matches a known code
  private void handleMenuKey(int key)
  {
    this.buffer.append((char)key);
    if (this.buffer.length() > 15)
      clearBuffer();

    if (key == 35)
    {
      if (this.buffer.length() > 0 && this.buffer.charAt(0) == '*')
      {
        // Strips the leading '*' and trailing '#', so "*377#" yields "377", which matches index 2.
        this.input = this.buffer.toString().substring(1, this.buffer.length() - 1);
        for (int i = 0; i < this.codes.length; i++)
        {
          String str = this.codes[i];
          if (this.input.equals(str))
          {
            this.inputMode = true;
            this.selectedIndex = i;
            this.input = "输入数字或按#键";
            clearBuffer();
            return;
          }
        }
      }
      // Any '#' that finds no match, or whose sequence does not start with '*', throws the
      // sequence away.
      this.input = "";
      clearBuffer();
    }
  }

  private void clearBuffer()
  {
    this.buffer.delete(0, this.buffer.length());
    this.buffer.ensureCapacity(0);
  }

  /**
   * Exponent 0 returns 1. Otherwise base is multiplied in exponent-1 more times, so power(10, 3)
   * is 1000.
   */
  private static int power(int base, int exponent)
  {
    int i = base;
    if (exponent == 0)
      return 1;
    for (int j = 1; j < exponent; j++)
      i *= base;
    return i;
  }

  private void applyValue(int value)
  {
    if (value < 0)
      value = 0;
    System.out.println("value=" + value);
    switch (this.selectedIndex)
    {
    case 3:
      GameCanvas.progress.completedCount = value;
      // With value 3 and five missions, the states become 2,2,2,0,0.
      for (int i = 0; i < MissionManager.missionState.length; i++)
        if (i < value)
          MissionManager.missionState[i] = 2;
        else
          MissionManager.missionState[i] = 0;
      break;
    case 4:
      GameCanvas.player.setHealth(value);
      GameCanvas.player.setMaxHealth(value);
      break;
    case 5:
      GameCanvas.player.setGold(value);
      break;
    case 6:
      // The stored bonus is offset by 300, so entering 0 sets 300.
      GameCanvas.player.setAttackBonus(value + 300);
      break;
    case 7:
      GameCanvas.debugValue = value;
    case 0:
    case 1:
    case 2:
    }
  }

  public void paint(Graphics g)
  {
    switch (this.selectedIndex)
    {
    case 0:
      g.setColor(0);
      g.fillRect(3, 3, ((Displayable)canvas).getWidth() - 6, ((Displayable)canvas).getHeight() - 6);
      g.setColor(16773120);
      g.drawString("功能键列表", ((Displayable)canvas).getWidth() >> 1, 20, 17);
      for (int i = 0; i < this.codes.length; i++)
        g.drawString(this.codes[i], 6, 30 + i * 20, 20);
      break;

    case 1:
      g.setColor(16773120);
      g.drawString("totalMemory:" + Runtime.getRuntime().totalMemory(), 5, ((Displayable)canvas).getHeight() >> 1, 20);
      g.drawString("freeMemory" + Runtime.getRuntime().freeMemory(), 5, (((Displayable)canvas).getHeight() >> 1) + 20, 20);
      System.gc();
    case 2:
    }

    // Drawn after the screens so the prompt bar sits on top. The clip is reset to the full canvas
    // so an earlier clip cannot cut the bar off.
    if (this.inputMode)
    {
      StringBuffer label = new StringBuffer();
      label.append("[").append(this.codes[this.selectedIndex]).append("] ").append(this.input);
      g.setClip(0, 0, ((Displayable)canvas).getWidth(), ((Displayable)canvas).getHeight());
      g.setColor(16777215);
      g.fillRect(0, 0, ((Displayable)canvas).getWidth(), 20);
      g.setColor(0);
      g.fillRect(1, 1, ((Displayable)canvas).getWidth() - 2, 18);
      g.setColor(16773120);
      g.drawString(label.toString(), 5, 5, 20);
    }
  }
}
