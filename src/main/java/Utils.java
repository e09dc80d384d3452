/*
 * Static helpers for the game: random numbers, a fixed-point sine and cosine, string tables, color
 * blending and clipped drawing of sprite frames and digits. Sine and cosine read a 0 to 90 degree
 * table with mirroring and tenth-degree interpolation. getColoredImage reads a PNG resource fully
 * and has recolorPng swap palette colors in place. recolorPng also rewrites the chunk CRC through
 * crcUpdate, and the bytes then become an Image. Drawing works by clipping to a target rectangle
 * and drawing the sheet offset, so only one frame or digit shows.
 */
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Utils {
	public static final int MAX_LEVEL = 100;

	public Utils() {
	}

	public static int randomNonNegativeInt(int i) {
		// Clearing the sign bit before the modulo gives 0 to i-1, and i must be positive because 0
		// throws ArithmeticException. randomInt below keeps the sign, so it can return -(i-1) to
		// i-1.
		return (random.nextInt() & 0x7fffffff) % i;
	}

	public static int randomInt(int i) {
		return random.nextInt() % i;
	}

	// Converts degrees to the angle units used by sinOf/cosOf.
	public static int degreesToAngle(int i) {
		char k = '\u3244';
		int j = (i * k) / 180;
		return j;
	}

	// Fixed-point sine scaled to 4096; a full turn is 25736 angle units.
	public static int sinOf(int i) {
		int fullTurn = 25736;
		int tenDegrees = 714;
		// Adds whole turns until the angle is non-negative, so -100 becomes 25636. Exactly
		// fullTurn is kept and later reads as 360 degrees, giving 0.
		for (; i < 0; i += fullTurn) {

		}
		if (i > fullTurn) {
			i %= fullTurn;
		}
		// Worked through for cosOf(0), where i = 6435: degrees = 64350 / 714 = 90 and tenths =
		// 643500 / 714 - 900 = 1. interpolateSin(90, 1) then returns sinTable[90] = 4096.
		int degrees = i * 10 / tenDegrees;
		int tenths = 0;
		if (i != 0 && i != fullTurn / 4 && i != fullTurn / 2 && i != (3 * fullTurn) / 4 && i != fullTurn) {
			tenths = i * 100 / tenDegrees - degrees * 10;
		}
		if (degrees <= 90) {
			return interpolateSin(degrees, tenths);
		}
		// Mirrored in tenths of a degree, so 135.5 reads 44.5.
		if (degrees <= 180) {
			return interpolateSin((1800 - degrees * 10 - tenths) / 10, (1800 - degrees * 10 - tenths) % 10);
		}
		if (degrees <= 270) {
			return -interpolateSin(degrees - 180, tenths);
		} else {
			return -interpolateSin((3600 - degrees * 10 - tenths) / 10, (3600 - degrees * 10 - tenths) % 10);
		}
	}

	private static int interpolateSin(int i, int j) {
		// The difference is divided by 10 before multiplying, so the step is truncated: i = 30, j
		// = 5 gives 2048 + 61 / 10 * 5 = 2078. The i >= 90 test keeps i + 1 inside the 91-entry
		// table.
		if (j <= 0 || j >= 10 || i >= 90) {
			return sinTable[i];
		} else {
			return sinTable[i] + (sinTable[i + 1] - sinTable[i]) / 10 * j;
		}
	}

	public static int cosOf(int i) {
		// 6435 is about a quarter of the 25736-unit turn, so the cosine is the sine a quarter turn
		// ahead.
		return sinOf(i + 6435);
	}

	public static final String menuItems[] = { "\u65B0\u7684\u6E38\u620F",
			"\u7EE7\u7EED\u6E38\u620F", "\u97F3\u4E50\u8BBE\u7F6E",
			"\u5E2E\u52A9\u4FE1\u606F", "\u5173\u4E8E\u4FE1\u606F",
			"\u9000\u51FA\u6E38\u620F", "\u65B0\u7684\u6E38\u620F" };
	public static final String submenuItems[] = { "\u7EE7\u7EED\u6E38\u620F",
			"\u67E5\u770B\u4EFB\u52A1", "\u64CD\u4F5C\u8BF4\u660E",
			"\u97F3\u4E50\u5F00\u5173", "\u7ED3\u675F\u6E38\u620F" };
	public static final String helpText = "\u884C\u8D70\uFF1A\u65B9\u5411\u952E\n\u653B\u51FB\uFF1A\u4E2D\u95F4\u952E\n\u8DF3\u8DC3\uFF1A1/3\u952E\n\u8DD1\u52A8\uFF1A\u8FDE\u63092\u6B21\n\u65B9\u5411\u5DE6\u952E\u6216\u53F3\u952E\n\u5200\u6CE2\uFF1A\u6309\u4F4F\u4E2D\u95F4\n\u952E\u84C4\u529B\n\u706B\u67F1\uFF1A7\u952E\n\u7A7A\u65A9\uFF1A9\u952E\n\u83DC\u5355\uFF1A\u5DE6\u8F6F\u952E\n\u53D6\u6D88\uFF1A\u53F3\u8F6F\u952E";
	static final int sinTable[] = { 0, 71, 142, 214, 285, 357, 428, 499, 570,
			641, 711, 781, 851, 921, 990, 1060, 1128, 1197, 1265, 1333, 1400,
			1468, 1534, 1600, 1665, 1730, 1795, 1859, 1922, 1985, 2048, 2109,
			2170, 2230, 2290, 2349, 2407, 2464, 2521, 2577, 2632, 2686, 2740,
			2793, 2845, 2896, 2946, 2995, 3043, 3091, 3137, 3183, 3227, 3271,
			3313, 3355, 3395, 3434, 3473, 3510, 3547, 3582, 3616, 3649, 3681,
			3712, 3741, 3770, 3797, 3823, 3849, 3872, 3895, 3917, 3937, 3956,
			3974, 3991, 4006, 4020, 4033, 4045, 4056, 4065, 4073, 4080, 4086,
			4090, 4093, 4095, 4096 };
	static Random random = new Random();

	/**
	 * Any failure prints a message and returns null. This includes a missing resource, whose null
	 * stream throws on the first read.
	 */
	Image getColoredImage(String png, int[] oldRGBs, int[] newRGBs) {
		Image img = null;
		try {
			InputStream is = this.getClass().getResourceAsStream(png);

			// Read to the end: available() and one read can return less than the whole file.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			for (int n = is.read(buffer); n > 0; n = is.read(buffer)) {
				bytes.write(buffer, 0, n);
			}
			byte[] data = bytes.toByteArray();
			is.close();

			recolorPng(data, oldRGBs, newRGBs);

			img = Image.createImage(data, 0, data.length);
		} catch (Exception e) {
			System.out.println("getColoredImage error " + e);
			return null;
		}
		return img;
	}

	// Replaces palette colors in the PNG's PLTE chunk and rewrites the chunk CRC.
	void recolorPng(byte[] data, int[] oldRGBs, int[] newRGBs) {
		// Edits data in place. Without a PLTE chunk the start index stays 0, and reading data[-4]
		// throws before anything changes, so the bytes stay as they were.
		try {
			int plts_start_index = 0;
			int crc = 0xffffffff;

			for (int i = 0; i < data.length; i++) {
				if (data[i] == 'P' && data[i + 1] == 'L' && data[i + 2] == 'T'
						&& data[i + 3] == 'E') {
					plts_start_index = i;
					break;
				}
			}

			// The 4 bytes before the chunk type hold its big-endian data length; each palette
			// entry is 3 bytes of red, green and blue.
			int pltsLength = (data[plts_start_index - 4] & 255) << 24
					| (data[plts_start_index - 3] & 255) << 16
					| (data[plts_start_index - 2] & 255) << 8
					| data[plts_start_index - 1] & 255;

			// Pairs are applied in order over the same palette, so a later pair can re-map an
			// earlier result: old {A, B} with new {B, C} turns A into C.
			for (int i = 0; i < oldRGBs.length; i++) {
				for (int j = 0; j < pltsLength / 3; j++) {
					int location = plts_start_index + 4 + j * 3;
					int r = data[location] & 0xff;
					int g = data[location + 1] & 0xff;
					int b = data[location + 2] & 0xff;

					if (r == ((oldRGBs[i] >> 16) & 0xff)
							&& g == ((oldRGBs[i] >> 8) & 0xff)
							&& b == (oldRGBs[i] & 0xff)) {
						data[location] = (byte) ((newRGBs[i] >> 16) & 0xff);
						data[location + 1] = (byte) ((newRGBs[i] >> 8) & 0xff);
						data[location + 2] = (byte) (newRGBs[i] & 0xff);
					}
				}
			}

			// The CRC covers the 4 type bytes plus the data and is stored big-endian in the 4
			// bytes right after the data, as PNG requires.
			for (int i = plts_start_index; i < plts_start_index + pltsLength
					+ 4; i++) {
				crc = crcUpdate(data[i], crc);
			}
			crc = crc ^ 0xffffffff;
			data[plts_start_index + 4 + pltsLength] = (byte) (crc >> 24);
			data[plts_start_index + 4 + pltsLength + 1] = (byte) (crc >> 16);
			data[plts_start_index + 4 + pltsLength + 2] = (byte) (crc >> 8);
			data[plts_start_index + 4 + pltsLength + 3] = (byte) crc;
		} catch (Exception e) {
			System.out.println("imgConvert error " + e);
			return;
		}
	}

	// One byte step of CRC-32.
	int crcUpdate(byte data, int i) {
		// Reflected CRC-32 with polynomial 0xedb88320, taking the byte's bits lowest first.
		// Callers start from all ones and invert at the end.
		int b = data & 0xff;
	    i = i ^ b;
	    for (int j = 0; j < 8; j++) {
	      if ((i & 1) != 0) {
	    	  i = (i >>> 1) ^ 0xedb88320;// 右移误区，右移要使用无符号右移
	      } else {
	    	  i = i >>> 1;
	      }
	    }
	    return i;
	}

	static void drawFrame(Graphics g, short frameRect[], int x, int y,
			int trans, Image imgn) {
		drawTransformedRegion(g, frameRect[0], frameRect[1], frameRect[2],
				frameRect[3], x, y, trans, imgn);
	}

	/**
	 * Index 0..3 maps to trans 1, 0, 3, 2. An index above 3 throws.
	 */
	static void drawFrameIndexed(Graphics g, short frameData[], int x, int y,
			int index, Image imgn) {
		byte trans[] = { 1, 0, 3, 2 };
		drawTransformedRegion(g, frameData[0], frameData[1], frameData[2],
				frameData[3], x, y, trans[index], imgn);
	}

	static void drawTransformedRegion(Graphics g, int xSrc, int ySrc,
			int width, int height, int x, int y, int trans, Image imgn) {
		// The clip is left set on return. trans values other than 0 to 3 draw nothing, and anchor
		// 20 is TOP | LEFT.
		g.setClip(x, y, width, height);

		switch (trans) {
		case 0:
			g.drawImage(imgn, x - xSrc, y - ySrc, 20);
			break;

		case 1:
			g.clipRect(x, y, width, height);
			g.drawRegion(imgn, xSrc, ySrc, width, height, Sprite.TRANS_MIRROR,
					x, y, 20);
			break;

		case 2:
			g.clipRect(x, y, width, height);
			g.drawRegion(imgn, xSrc, ySrc, width, height, Sprite.TRANS_MIRROR_ROT180,
					x, y, 20);
			break;

		case 3:
			g.clipRect(x, y, width, height);
			g.drawRegion(imgn, xSrc, ySrc, width, height, Sprite.TRANS_ROT180,
					x, y, 20);
			break;
		}
	}

	// Blends color i toward color j by the fraction k / l, per channel.
	static final int blendColor(int i, int j, int k, int l) {
		// k == 0 and k == l return the end colors exactly. Otherwise each channel moves (target -
		// source) * k / l from the source, so blue 0x00 toward 0xFF with k = 1 and l = 2 gives
		// 0x7F.
		if (k == 0) {
			return i;
		}
		if (k == l) {
			return j;
		}
		int red = i & 0xff0000;
		int green = i & 0xff00;
		int blue = i & 0xff;
		int result = (((j & 0xff0000) - red) * k) / l & 0xff0000;
		int part = red + result;
		result = (((j & 0xff00) - green) * k) / l & 0xff00;
		result += green;
		result |= part;
		part = ((j & 0xff) - blue) * k / l + blue;
		result |= part;
		return result;
	}

	static final void drawDigitString(Graphics g, String s, int w, int h, int x,
			int y, Image imgn) {
		int i = s.length();
		byte srcX = 0;
		byte srcY = 0;
		byte yOffset = 0;
		byte[] num = new byte[i];
		for (int n = 0; n < i; n++) {
			// Each character must be a digit, or parseInt throws NumberFormatException. Digit d is
			// cut from x = d * w of a one-row strip, so "42" with w = 8 draws source x 32, then
			// 16.
			num[n] = (byte) Integer.parseInt(s.substring(n, n + 1));
		}

		for (int k = 0; k <= i - 1; k++) {
			drawTransformedRegion(g, srcX + num[k] * w, srcY, w, h, x + k * w,
					y + yOffset, 0, imgn);
		}

	}

	static final void drawNumber(Graphics g, Image imgn, int x, int y, int w,
			int h, int v, int align) {
		String s = new StringBuffer().append(v).toString();
		// Digits are drawn right to left from i. For v = 123 and w = 8, align 2 starts at x + 16,
		// so the number begins at x. Align 3 and other values start at x, so the number ends
		// there. The do-while still draws one 0 for v = 0.
		int i = x;
		if (align == 1) {
			i = x + (w * s.length()) / 2 - 1 - w;
		} else {
			if (align == 2) {
				i = x + w * (s.length() - 1);
			} else if (align == 3) {
				i = x;
			}
		}
		do {
			g.setClip(i, y, w, h);
			g.drawImage(imgn, i - (v % 10) * w, y, 20);
			v /= 10;
			i -= w;
		} while (v != 0);
		g.setClip(0, 0, 240, 320);
	}

	static void drawOutlinedString(String s, int i, int j, int fontColor,
			int edgeColor, Graphics g) {
		g.setClip(0, 0, 240, 320);
		// 字体描边
		g.setColor(edgeColor);
		g.drawString(s, i + 1, j, 20);
		g.drawString(s, i, j + 1, 20);
		g.drawString(s, i - 1, j, 20);
		g.drawString(s, i, j - 1, 20);
		//字体中心
		if (fontColor != 0) {
			g.setColor(fontColor);
		} else {
			g.setColor(16310537);
		}
		g.drawString(s, i, j, 20);
	}

	static int getImageWidth(Image imgn) {
		return imgn.getWidth();
	}

	static int getImageHeight(Image imgn) {
		return imgn.getHeight();
	}

	static int getStringWidth(String s) {
		Font f = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		return f.stringWidth(s);
	}

	public static Image loadResourceImage(String path) {
		Image i = null;
		try {
			i = Image.createImage("/res" + path);
		} catch (Exception e) {
			i = null;
			System.out.println("createImage error = " + e + path);
		}
		return i;
	}
}
