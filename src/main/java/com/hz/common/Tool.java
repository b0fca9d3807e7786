package com.hz.common;

import android.os.Build;

import com.hz.GameMIDlet;
import com.hz.main.FragmentData;
import com.hz.main.GameText;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Array;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * The game's small helpers: menus, bits, ranges, text, numbers and streams.
 */
public class Tool {

	private static final Random random = new Random();

	/**
	 * Adds one menu entry: its text to menu and its event value (an Integer) to events, so both
	 * stay index-aligned. A null text is added too, as a placeholder.
	 */
	public static void addChoiceMenu(Vector menu, String text, Vector events, int event) {
		menu.addElement(text);
		events.addElement(new Integer(event));
	}

	/**
	 * As addChoiceMenu, with the entry's hot key position (-1 for none) added to hots.
	 */
	public static void addChoiceMenu(Vector menu, String text, Vector events, int event, Vector hots, int hot) {
		addChoiceMenu(menu, text, events, event);
		hots.addElement(new Integer(hot));
	}

	/** The strings of vec as an array; null for a null vector. */
	public static String[] getStringArrayByVector(Vector vec) {
		if (vec == null) {
			return null;
		}
		String[] array = new String[vec.size()];
		vec.copyInto(array);
		return array;
	}

	/** The Integers of vec as an int array; null for a null vector. */
	public static int[] getIntArrayByVector(Vector vec) {
		if (vec == null) {
			return null;
		}
		int[] array = new int[vec.size()];
		for (int i = 0; i < array.length; i++) {
			array[i] = ((Integer) vec.elementAt(i)).intValue();
		}
		return array;
	}

	/** A copy of data. */
	public static int[] getCopyData(int[] data) {
		return data == null ? null : data.clone();
	}

	/**
	 * Whether index is outside array, which may be a Vector or any array; a null array holds no
	 * index.
	 */
	public static boolean isArrayIndexOutOfBounds(int index, Object array) {
		return array == null || index < 0
				|| index >= (array instanceof Vector ? ((Vector) array).size() : Array.getLength(array));
	}

	/** True for null or empty text. */
	public static boolean isNullText(String text) {
		return text == null || text.length() == 0;
	}

	/** True for a non-empty text of digits only. */
	public static boolean isNumberString(String text) {
		if (isNullText(text)) {
			return false;
		}
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) < '0' || text.charAt(i) > '9') {
				return false;
			}
		}
		return true;
	}

	/**
	 * Whether phone is an 11-digit mobile number starting with 1. Otherwise the reason is appended
	 * to error.
	 */
	public static boolean isPhoneString(String phone, StringBuffer error) {
		String reason = null;
		if (isNullText(phone)) {
			reason = GameText.STR_TEL_PHONE_ERROR;
		} else if (phone.length() != 11) {
			reason = GameText.STR_TEL_PHONE_NUM_ERROR;
		} else if (!isNumberString(phone) || phone.charAt(0) != '1') {
			reason = GameText.STR_TEL_PHONE_TYPE_ERROR;
		}
		if (reason != null && error != null) {
			error.append(reason);
		}
		return reason == null;
	}

	/** text cut at every sep (taken literally), keeping empty parts. */
	public static String[] split(String text, String sep) {
		return text.split(Pattern.quote(sep), -1);
	}

	/** strs[begin] to strs[end - 1] joined. */
	public static String appendString(String[] strs, int begin, int end) {
		StringBuffer sb = new StringBuffer();
		for (int i = begin; i < end; i++) {
			sb.append(strs[i]);
		}
		return sb.toString();
	}

	/** text as a decimal int, or 0 when it isn't one. */
	public static int parseInt(String text) {
		return parseInt(text, 0);
	}

	/** text as a decimal int, or def when it isn't one. */
	public static int parseInt(String text, int def) {
		try {
			return Integer.parseInt(text);
		} catch (Exception e) {
			return def;
		}
	}

	/** text as a hexadecimal int, or def when it isn't one. */
	public static int parseInt16(String text, int def) {
		try {
			return Integer.parseInt(text, 16);
		} catch (Exception e) {
			return def;
		}
	}

	/**
	 * value read as a fixed-point number with the given decimals, e.g. 705 with 1 gives "70.5".
	 */
	public static String getPointValue(int value, int decimals) {
		int base = 1;
		for (int i = 0; i < decimals; i++) {
			base *= 10;
		}
		String text = (value < 0 && value > -base ? "-" : "") + value / base;
		return decimals > 0 ? text + "." + String.valueOf(base + Math.abs(value % base)).substring(1) : text;
	}

	/**
	 * An amount as text: below 10000 as it is, then in 万 and from 100000000 in 亿, with the given
	 * decimals cut off, e.g. 123456 with 1 gives "12.3万".
	 */
	public static String getMoneyText(int money, int decimals) {
		if (money < 10000) {
			return String.valueOf(money);
		}
		boolean isHundredMillion = money >= 100000000;
		int unit = isHundredMillion ? 100000000 : 10000;
		for (int i = 0; i < decimals; i++) {
			unit /= 10;
		}
		return Utilities.manageString(isHundredMillion ? GameText.STR_HUNDRED_MILLION : GameText.STR_TEN_THOUSAND,
				getPointValue(money / unit, decimals));
	}

	/** value + add, kept within min..max. */
	public static int sumValue(int value, int add, int min, int max) {
		long sum = (long) value + add;
		return (int) (sum < min ? min : sum > max ? max : sum);
	}

	/** A byte read as unsigned, 0 to 255. */
	public static short byte2short(byte b) {
		return (short) (b & 0xFF);
	}

	/** Whether any bit of bit is set in value. */
	public static boolean isBit(int bit, int value) {
		return (value & bit) != 0;
	}

	/** value with the bits of bit set or cleared. */
	public static int setBit(boolean isSet, int bit, int value) {
		return isSet ? value | bit : value & ~bit;
	}

	/** The number of bits value needs, e.g. 4 for 15. */
	public static int getBitNum(int value) {
		return 32 - Integer.numberOfLeadingZeros(value);
	}

	/** Big-endian int at data[offset]. */
	public static int getInt(byte[] data, int offset) {
		return (data[offset] & 0xFF) << 24 | (data[offset + 1] & 0xFF) << 16 | (data[offset + 2] & 0xFF) << 8
				| data[offset + 3] & 0xFF;
	}

	/** x and y (each 16 bits, signed) packed into one int. */
	public static int setKeyXY(int x, int y) {
		return x << 16 | y & 0xFFFF;
	}

	/** The x that setKeyXY packed into key. */
	public static int getXKey(int key) {
		return key >> 16;
	}

	/** The y that setKeyXY packed into key. */
	public static int getYKey(int key) {
		return (short) key;
	}

	/** Whether point (px, py) lies in the rect at (x, y) of size w by h. */
	public static boolean rectIn(int x, int y, int w, int h, int px, int py) {
		return px >= x && px < x + w && py >= y && py < y + h;
	}

	/** Whether the two rects (x, y, w, h) overlap. */
	public static boolean isColliding(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
	}

	/** The overlap of two rects as {x, y, w, h}; width and height are 0 when they don't overlap. */
	public static int[] rectGetIntersection(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
		int x = Math.max(x1, x2);
		int y = Math.max(y1, y2);
		return new int[] { x, y, Math.max(0, Math.min(x1 + w1, x2 + w2) - x),
				Math.max(0, Math.min(y1 + h1, y2 + h2) - y) };
	}

	/**
	 * Camera offset that centres pos on a screen of screenSize (centre at screenCenter), kept so
	 * the map still covers the screen. A map smaller than the screen is centred.
	 */
	public static int getOffsetValue(int pos, int mapSize, int screenSize, int screenCenter) {
		if (mapSize <= screenSize) {
			return (screenSize - mapSize) / 2;
		}
		return sumValue(screenCenter - pos, 0, screenSize - mapSize, 0);
	}

	/**
	 * One eased step from cur toward target: half the distance when fast, a quarter otherwise,
	 * and at least 1.
	 */
	public static int entropy(int cur, int target, boolean fast) {
		int step = (target - cur) / (fast ? 2 : 4);
		if (step == 0) {
			step = target > cur ? 1 : target < cur ? -1 : 0;
		}
		return cur + step;
	}

	/** Path cost between two points: their Manhattan distance. */
	public static int getCost(int x1, int y1, int x2, int y2) {
		return Math.abs(x1 - x2) + Math.abs(y1 - y2);
	}

	/** Random number from 0 to n - 1. */
	public static int rand(int n) {
		return random.nextInt(n);
	}

	/** Random number from min to max, both included. */
	public static int rand(int min, int max) {
		return min + rand(max - min + 1);
	}

	/** The seed after seed, kept within 0..32767 so it still fits when sent as a short. */
	public static int nextSeed(int seed) {
		return (seed * 1103515245 + 12345) >>> 16 & 0x7FFF;
	}

	/** Index of key in the ascending list, or a negative value when absent. */
	public static int binarySearch(short[] list, int key) {
		return key == (short) key ? Arrays.binarySearch(list, (short) key) : -1;
	}

	/** Total bytes held by the table's values (byte arrays or FragmentData). */
	public static int countByteArrayHashSize(Hashtable table) {
		int size = 0;
		if (table != null) {
			for (Enumeration e = table.elements(); e.hasMoreElements();) {
				Object value = e.nextElement();
				if (value instanceof byte[]) {
					size += ((byte[]) value).length;
				} else if (value instanceof FragmentData) {
					FragmentData fd = (FragmentData) value;
					size += (fd.data == null ? 0 : fd.data.length) + (fd.pngData == null ? 0 : fd.pngData.length);
				}
			}
		}
		return size;
	}

	/** data as lower-case hex, two digits a byte, for the request's query string. */
	public static String encode(byte[] data) {
		StringBuffer sb = new StringBuffer(data.length * 2);
		for (int i = 0; i < data.length; i++) {
			sb.append(Character.forDigit(data[i] >> 4 & 0xF, 16)).append(Character.forDigit(data[i] & 0xF, 16));
		}
		return sb.toString();
	}

	/** Closes is, if any, ignoring errors. */
	public static void safeCloseInputStream(InputStream is) {
		try {
			if (is != null) {
				is.close();
			}
		} catch (Exception e) {
		}
	}

	/** Closes os, if any, ignoring errors. */
	public static void safeCloseOutputStream(OutputStream os) {
		try {
			if (os != null) {
				os.close();
			}
		} catch (Exception e) {
		}
	}

	/** Prints a debug line. */
	public static void debug(String msg) {
		System.out.println(msg);
	}

	/** Sleeps the current thread; an interrupt just ends the sleep. */
	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}

	/** Hands url to the platform (browser, dialer...) through the MIDlet. */
	public static void platformRequest(String url) {
		try {
			GameMIDlet.instance.platformRequest(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Whether the game runs on an emulator rather than a phone. */
	public static boolean isEmulator() {
		return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
				|| Build.MODEL.contains("Android SDK");
	}
}
