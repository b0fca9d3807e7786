/*
 * Eight int transform codes, 0 through 7, one per constant and no two alike, that drawRegion takes
 * as its transform argument.
 */
package javax.microedition.lcdui.game;

/**
 * The transforms that Graphics.drawRegion applies to an image region.
 */
public class Sprite {
	public static final int TRANS_NONE = 0;
	public static final int TRANS_MIRROR_ROT180 = 1;
	public static final int TRANS_MIRROR = 2;
	public static final int TRANS_ROT180 = 3;
	public static final int TRANS_MIRROR_ROT270 = 4;
	public static final int TRANS_ROT90 = 5;
	public static final int TRANS_ROT270 = 6;
	public static final int TRANS_MIRROR_ROT90 = 7;
}
