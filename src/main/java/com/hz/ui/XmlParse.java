/*
 * Builds GWidget trees from a binary UI description read from a DataInputStream. parseGWidgetLib
 * reads a count of top-level records and hands each to parseUI. That reads a type byte and
 * id-indexed attributes, then fromGWidget constructs the widget and applies its method records
 * through parseMethod, and finally child records are parsed recursively. Every widget built is
 * registered with the given layer, and coordinate values in some records are decoded by checkInt
 * relative to font height and screen size. The stream carries no record lengths, so each reader
 * must consume exactly the bytes the writer produced for that record.
 */
package com.hz.ui;

import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GGameBar;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GImageNumer;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GPixelLabel;
import com.hz.gui.GScrollBar;
import com.hz.gui.GSpinner;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;

import java.io.DataInputStream;
import java.util.Vector;

public class XmlParse {

	/**
	 * Opcodes read as the first byte of each method record and switched on in parseMethod; 20 has
	 * no opcode.
	 */
	public static final byte	ATTR_SET_BORDER						= 0;
	public static final byte	ATTR_SET_BOUNDS						= 1;
	public static final byte	ATTR_SET_LAYOUTMODE					= 2;
	public static final byte	ATTR_SET_FOCUSCOLORTABLE			= 3;
	public static final byte	ATTR_SET_NONEEDLAYOUT				= 4;
	public static final byte	ATTR_SET_POS						= 5;
	public static final byte	ATTR_SET_MINSIZE					= 6;
	public static final byte	ATTR_SET_MAXSIZE					= 7;
	public static final byte	ATTR_SET_OFFSETXY					= 8;
	public static final byte	ATTR_SET_SIZE						= 9;
	public static final byte	ATTR_SET_BACK						= 10;
	public static final byte	ATTR_SET_DATA_LINEPANEL				= 11;
	public static final byte	ATTR_SET_DATA_LABEL					= 12;
	public static final byte	ATTR_SET_BACK_LABEL					= 13;
	public static final byte	ATTR_SET_BACK_TEXTAREA				= 14;
	public static final byte	ATTR_SET_DATA_ICON					= 15;
	public static final byte	ATTR_SET_BACKGROUND_LABEL			= 16;
	public static final byte	ATTR_SET_FONT						= 17;
	public static final byte	ATTR_SET_LINECOLORTABLE				= 18;
	public static final byte	ATTR_SET_ADDLIB						= 19;
	public static final byte	ATTR_SET_BACKGROUND_GAMEICON		= 21;
	public static final byte	ATTR_SET_DATA_GAMEICON				= 22;
	public static final byte	ATTR_SET_BORDERCOLOR				= 23;
	public static final byte	ATTR_SET_BGCOLOR					= 24;
	public static final byte	ATTR_SET_FGCOLOR					= 25;
	public static final byte	ATTR_SET_VALUE						= 26;
	public static final byte	ATTR_SET_DATA_TEXTAREA				= 27;
	public static final byte	ATTR_SET_LINECOLOR					= 28;
	public static final byte	ATTR_SET_ADD_SCROLLBAR				= 29;
	public static final byte	ATTR_SET_WINDOW_CHILD_FOUCS			= 30;
	public static final byte	ATTR_SET_ICON_NUM_DATA				= 31;
	public static final byte	ATTR_SET_UNDERLINECOLOR				= 32;
	public static final byte	ATTR_SET_LEFT_RIGHT_BG_COLOR_DISABLE= 33;
	public static final byte	ATTR_SET_LINE_SPACE					= 34;
	public static final byte	ATTR_SET_SELECT_BORDERCOLOR			= 35;
	public static final byte	ATTR_SET_SHADE_COLOR_TABLE			= 36;
	public static final byte	ATTR_SET_FOCUS_SHADE_COLOR_TABLE	= 37;
	public static final byte	ATTR_SET_PIXEL_COLOR_TABLE			= 38;
	public static final byte	ATTR_SET_FOCUS_PIXEL_COLOR_TABLE	= 39;
	public static final byte	ATTR_SET_IMGNUMBER_DATA				= 40;
	public static final byte	ATTR_SET_IMGNUMBER_STRING			= 41;
	public static final byte	ATTR_SET_COLORTABLE					= 42;
	public static final byte	ATTR_SET_FRAGMENTTABLE				= 43;
	public static final byte	ATTR_SET_FOCUSFRAGMENTTABLE			= 44;
	public static final byte	ATTR_SET_DATA_SPINNER				= 45;
	public static final byte	ATTR_SET_GAMEBAR_TYPE				= 46;
	public static final byte	ATTR_SET_LABEL_STATUS				= 47;
	public static final byte	ATTR_SET_DRAW_VIEW_IMAGE			= 48;
	public static final byte	ATTR_NONE							= -1;

	public static final byte NONE         = 0;
	public static final byte BYTE         = 1;
	public static final byte SHORT        = 2;
	public static final byte INT          = 3;
	public static final byte INT_ARRAY    = 4;
	public static final byte BOOLEAN      = 5;
	public static final byte STRING       = 6;
	public static final byte STRING_ARRAY = 7;
	
	/**
	 * Values with absolute value below 1000 pass through unchanged. For example, 1201050 splits
	 * into base 50 and digits 1,2,0,1, giving 50 + SCREEN_WIDTH*1/2; the shi digit is 0, so no
	 * height term is added. For -1201050 the base is -50 while the added terms stay positive.
	 */
	public static final int checkInt(int i) {
		// The do/while(false) body runs exactly once.
		do {
			int j = Math.abs(i);
			j = j / 1000;
			if (j != 0) {
				// 低三位为基础值，其余各位按字高、屏宽、屏高比例追加
				int ret = i % 1000;
				// wan takes every digit above the lowest four of j, so a multiplier of FONT_HEIGHT
				// can exceed 9.
				int wan = j / 10000;
				j = j % 10000;
				int qian = j / 1000;
				j = j % 1000;
				int bai = j / 100;
				j = j % 100;
				int shi = j / 10;
				int ge = j % 10;
				if (wan > 0) {
					ret += wan * Utilities.FONT_HEIGHT;
				}
				// A term is added only when both its numerator digit and its divisor digit are
				// nonzero, which also avoids dividing by zero.
				if (qian > 0 && bai > 0) {
					ret += (qian * GameCanvas.SCREEN_WIDTH) / bai;
				}
				if (shi > 0 && ge > 0) {
					ret += (shi * GameCanvas.SCREEN_HEIGHT) / ge;
				}
				i = ret;
			}
		} while (false);
		return i;
	}

	/**
	 * 按类型创建控件
	 */
	private static final GWidget fromGWidget(UIHandler layer, int iWidgetType, int[] iDataBuffer, DataInputStream is)
			throws Exception {
		// Each case maps a type byte to a widget class built from the attribute buffer; a type
		// with no case leaves gw null, and parseMethod then returns at once for each record.
		GWidget gw = null;
		switch (iWidgetType) {
		case 1:
			gw = new GIcon(iDataBuffer);
			break;
		case 2:
			gw = new GGameIcon(iDataBuffer);
			break;
		case 4:
			gw = new GLabel(iDataBuffer);
			break;
		case 3:
			gw = new GImageNumer(iDataBuffer);
			break;
		case 7:
			gw = new GGameBar(iDataBuffer);
			break;
		case 8:
			gw = new GSpinner(iDataBuffer);
			break;
		case 51:
			gw = new GLinePanel(iDataBuffer);
			break;
		case 52:
			gw = new GTextArea(iDataBuffer);
			break;
		case 5:
			gw = new GPixelLabel(iDataBuffer);
			break;
		case 50:
			gw = new GContainer(iDataBuffer);
			break;
		case 6:
			gw = new GScrollBar(iDataBuffer);
			break;
		case 53:
			gw = new GWindow(iDataBuffer);
			break;
		}
		// The method count is a signed byte, so at most 127 records are read and a byte of 128 or
		// more reads as negative and runs no records.
		int iFuncCount = is.readByte();
		for (int i = 0; i < iFuncCount; i++) {
			parseMethod(layer, gw, is);
		}
		return gw;
	}

	/** 解析文件数据 */
	public static Vector parseGWidgetLib(UIHandler layer, DataInputStream is) throws Exception {
		Vector vGWidgetLibs = new Vector();
		// The top-level count is also a signed byte; the layer is passed down so that every widget
		// in every tree is registered with it.
		byte iLibCount = is.readByte();
		for (int i = 0; i < iLibCount; i++) {
			vGWidgetLibs.addElement(parseUI(layer, is));
		}

		return vGWidgetLibs;
	}

	/** 解析方法 */
	private static final void parseMethod(UIHandler layer, GWidget gWidget, DataInputStream is) {
		// The null check comes before the opcode is read.
		if (gWidget == null) return;
		// Every failure, including a ClassCastException from an unguarded cast or an EOF, is
		// rethrown as a RuntimeException, since the stream position is then unknown and later
		// records cannot be read reliably.
		try {
			// An opcode with no case consumes only this byte and changes nothing.
			byte iFuncOp = is.readByte();
			switch (iFuncOp) {
			/*------------------------------------ Widget --------------------------------------*/
			case ATTR_SET_BORDER:
				// Java evaluates arguments left to right, so in every case below the stream order
				// of operands matches the argument order of the call.
				gWidget.setBorder(is.readByte(), is.readByte(), is.readByte(), is.readByte());
				break;
			case ATTR_SET_BOUNDS:
				// All four values go through checkInt, so bounds may be given relative to font
				// height or screen size.
				gWidget.setBounds(checkInt(is.readInt()), checkInt(is.readInt()), checkInt(is.readInt()),
						checkInt(is.readInt()));
				break;
			case ATTR_SET_POS:
				gWidget.setPos(checkInt(is.readInt()), checkInt(is.readInt()));
				break;
			case ATTR_SET_SIZE:
				gWidget.setSize(checkInt(is.readInt()), checkInt(is.readInt()));
				break;
			case ATTR_SET_MINSIZE:
				gWidget.setMinSize(checkInt(is.readInt()), checkInt(is.readInt()));
				break;
			case ATTR_SET_MAXSIZE:
				gWidget.setMaxSize(checkInt(is.readInt()), checkInt(is.readInt()));
				break;
			case ATTR_SET_OFFSETXY:
				// Offsets are raw ints and are not decoded by checkInt, unlike position, size and
				// the min and max sizes.
				gWidget.setOffsetXY(is.readInt(), is.readInt());
				break;
			case ATTR_SET_NONEEDLAYOUT:
				// The stream stores a no-layout flag, so it is inverted before SetNeedLayout.
				gWidget.SetNeedLayout(!readBoolean(is));
				break;
			case ATTR_SET_FOCUSCOLORTABLE:
				gWidget.setFocusColorTable(readIntArray(is));
				break;
			case ATTR_SET_LAYOUTMODE:
				// The operands are read inside the guard, so the stream should carry this opcode
				// only for a GContainer.
				if (gWidget instanceof GContainer) {
					((GContainer) gWidget).setLayoutMode(is.readInt(), is.readInt(), is.readInt(), is.readInt(),
							is.readInt(), is.readInt());
				}
				break;
			case ATTR_SET_SHADE_COLOR_TABLE:
				gWidget.setShadeColorTable(readIntArray(is));
				break;
			case ATTR_SET_FOCUS_SHADE_COLOR_TABLE:
				gWidget.setFocusShadeColorTable(readIntArray(is));
				break;
			case ATTR_SET_COLORTABLE:
				gWidget.setColorTable(readIntArray(is));
				break;
			case ATTR_SET_FRAGMENTTABLE:
				// Fragment tables run each element through checkInt, while colour and shade tables
				// keep raw values.
				gWidget.setFragmentTable(readIntArray(is, true));
				;
				break;
			case ATTR_SET_FOCUSFRAGMENTTABLE:
				gWidget.setFocusFragmentTable(readIntArray(is, true));
				;
				break;
			/*------------------------------------ Container --------------------------------------*/
			case ATTR_SET_ADDLIB:
				if (gWidget instanceof GContainer) {
					// Reads a library index resolved through layer.getLibGWidget, then an int, a
					// checkInt-decoded int array, a string array and an int array, all passed to
					// batchAdd.
					GWidget gw = layer.getLibGWidget(is.readInt());
					((GContainer) gWidget).batchAdd(layer, gw, is.readInt(), readIntArray(is, true),
							readStringArray(is), readIntArray(is));
				}
				break;
			// Operands are a byte and four ints for GScrollBar.getScrollBar.
			case ATTR_SET_ADD_SCROLLBAR:
				((GContainer) gWidget).addScrollBar(GScrollBar.getScrollBar(is.readByte(), is.readInt(), is.readInt(),
						is.readInt(), is.readInt()));
				break;
			/*------------------------------------ linePanel --------------------------------------*/
			case ATTR_SET_DATA_LINEPANEL:
			// Two opcodes share one body, and the widget decides the operand layout: a GLinePanel
			// reads an int array, an image-set id and two ints, and a GLabel reads a UTF string
			// and three ints.
			case ATTR_SET_DATA_LABEL:
				if (gWidget instanceof GLinePanel) {
					GLinePanel panel = (GLinePanel) gWidget;
					int[] strIds = readIntArray(is);
					int img = is.readInt();
					panel.setData(strIds, GameView.getImageSet(img), is.readInt(), is.readInt());
				} else if (gWidget instanceof GLabel) {
					GLabel label = (GLabel) gWidget;
					label.setData(is.readUTF(), is.readInt(), is.readInt(), is.readInt());
				}
				break;
			case ATTR_SET_UNDERLINECOLOR:
				((GLinePanel) gWidget).setUnderLineColor(is.readInt());
				break;
			case ATTR_SET_LEFT_RIGHT_BG_COLOR_DISABLE:
				if (gWidget instanceof GLabel) {
					((GLabel) gWidget).setLeftRightBgColorDisable(readBoolean(is));
				} else if (gWidget instanceof GLinePanel) {
					((GLinePanel) gWidget).setLeftRightBgColorDisable(readBoolean(is));
				}
				break;
			case ATTR_SET_DRAW_VIEW_IMAGE:
				if (gWidget instanceof GLinePanel) {
					((GLinePanel) gWidget).setIsDrawViewImage(readBoolean(is));
				}
				break;
			/*------------------------------------ textArea --------------------------------------*/
			case ATTR_SET_BACK_LABEL:
			case ATTR_SET_BACK_TEXTAREA:
				// Again the widget type decides the layout: a GTextArea reads an int array, an
				// image-set id and one short, and a GLabel reads the same two items and then two
				// shorts.
				if (gWidget instanceof GTextArea) {
					GTextArea textArea = (GTextArea) gWidget;
					int[] strIds = readIntArray(is);
					int img = is.readInt();
					textArea.setBack(strIds, GameView.getImageSet(img), is.readShort());
				} else if (gWidget instanceof GLabel) {
					GLabel backLabel = (GLabel) gWidget;
					int[] strIds = readIntArray(is);
					int img = is.readInt();
					backLabel.setBack(strIds, GameView.getImageSet(img), is.readShort(), is.readShort());
				}
				break;
			// A GTextArea reads a UTF string, two ints and a boolean byte.
			case ATTR_SET_DATA_TEXTAREA:
				if (gWidget instanceof GTextArea) {
					((GTextArea) gWidget).setData(is.readUTF(), is.readInt(), is.readInt(), readBoolean(is));
				}
				break;
			case ATTR_SET_LINE_SPACE:
				((GTextArea) gWidget).setLineSpace(is.readInt());
				break;
			/*------------------------------------ label --------------------------------------*/
			case ATTR_SET_BACKGROUND_LABEL:
				GLabel label = (GLabel) gWidget;
				// The first int is an image-set id resolved by GameView.getImageSet, followed by
				// three ints.
				label.setBackground(GameView.getImageSet(is.readInt()), is.readInt(), is.readInt(), is.readInt());
				break;
			// Operands are an int array followed by a boolean byte.
			case ATTR_SET_LINECOLORTABLE:
				((GLabel) gWidget).setLineColorTable(readIntArray(is), readBoolean(is));
				break;
			case ATTR_SET_LABEL_STATUS:
				// Reads one int passed to setSetting with true.
				if (gWidget instanceof GLabel) {
					((GLabel) gWidget).setSetting(is.readInt(), true);
				}
				break;
			/*------------------------------------ gameicon --------------------------------------*/
			case ATTR_SET_BACKGROUND_GAMEICON:
				((GGameIcon) gWidget).setBackground(GameView.getImageSet(is.readInt()), is.readInt(), is.readInt());
				break;
			case ATTR_SET_DATA_GAMEICON:
				if (gWidget instanceof GGameIcon) {
					// Operands are a sprite id, a run flag and a flip flag; the flip flag goes to
					// setRotate before the sprite is chosen.
					int iId = is.readInt();
					boolean isRun = readBoolean(is);
					boolean isFlip = readBoolean(is);
					((GGameIcon) gWidget).setRotate(isFlip);
					GameSprite mgs = null;
					// Id 0 clones the current player's sprite, or gives null when there is no
					// player; a positive id creates a sprite by that id; a negative id gives null.
					if (iId == 0) {
						if (GameWorld.myPlayer != null) {
							mgs = GameSprite.cloneSprite(GameWorld.myPlayer.getPlayerSprite());
						} else {
							mgs = null;
						}
					} else if (iId > 0) {
						mgs = GameSprite.createSprite(iId);
					} else {
						mgs = null;
					}
					((GGameIcon) gWidget).setData(mgs, isRun);
				}
				break;
			/*------------------------------------ icon --------------------------------------*/
			case ATTR_SET_DATA_ICON:
				GIcon icon = (GIcon) gWidget;
				// The first int is an image-set id, followed by three ints; the number variant
				// below reads four.
				icon.setIconData(GameView.getImageSet(is.readInt()), is.readInt(), is.readInt(), is.readInt());
				break;
			case ATTR_SET_ICON_NUM_DATA:
				GIcon numIcon = (GIcon) gWidget;
				numIcon.setNumberData(GameView.getImageSet(is.readInt()), is.readInt(), is.readInt(), is.readInt(),
						is.readInt());
				break;
			/*------------------------------------ window --------------------------------------*/
			case ATTR_SET_WINDOW_CHILD_FOUCS:
				((GWindow) gWidget).setFocus(is.readInt());
				break;
			/*------------------------------------ font --------------------------------------*/
			case ATTR_SET_FONT:
				((GPixelLabel) gWidget).setFont(is.readByte());
				break;
			case ATTR_SET_PIXEL_COLOR_TABLE:
				((GPixelLabel) gWidget).setPixelColorTable(readIntArray(is));
				break;
			case ATTR_SET_FOCUS_PIXEL_COLOR_TABLE:
				((GPixelLabel) gWidget).setFocusPixelColorTable(readIntArray(is));
				break;
			/*------------------------------------ Other --------------------------------------*/
			case ATTR_SET_BORDERCOLOR:
				((GLabel) gWidget).setBorderColor(is.readInt());
				break;
			case ATTR_SET_BGCOLOR:
				// A GGameBar reads three ints here, and the FGCOLOR case below does the same.
				if (gWidget instanceof GGameBar) {
					((GGameBar) gWidget).setBgColor(is.readInt(), is.readInt(), is.readInt());
				}
				break;
			case ATTR_SET_FGCOLOR:
				if (gWidget instanceof GGameBar) {
					((GGameBar) gWidget).setFgColor(is.readInt(), is.readInt(), is.readInt());
				}
				break;
			case ATTR_SET_VALUE:
				if (gWidget instanceof GGameBar) {
					((GGameBar) gWidget).setValue(is.readInt(), is.readInt());
				}
				break;
			case ATTR_SET_LINECOLOR:
				if (gWidget instanceof GTextArea) {
					((GTextArea) gWidget).setLineColor(is.readInt());
				}
				break;
			case ATTR_SET_SELECT_BORDERCOLOR:
				((GLabel) gWidget).setSelectBorderColor(is.readInt());
				break;
			case ATTR_SET_IMGNUMBER_DATA:
				GImageNumer imageNumer = (GImageNumer) gWidget;
				imageNumer.setData(GameView.getImageSet(is.readInt()), is.readInt(), is.readInt());
				break;
			case ATTR_SET_IMGNUMBER_STRING:
				((GImageNumer) gWidget).setNumerString(is.readUTF());
				break;
			case ATTR_SET_DATA_SPINNER:
				((GSpinner) gWidget).setSpinnerData(GameView.getImageSet(is.readInt()), is.readInt(), is.readInt(),
						is.readInt());
				break;
			case ATTR_SET_GAMEBAR_TYPE:
				if (gWidget instanceof GGameBar) {
					((GGameBar) gWidget).setBarType(is.readInt(), is.readInt(), is.readInt());
				}
				break;
			}
		} catch (Exception e) {
			// Only the text of the caught exception is carried into the RuntimeException.
			throw new RuntimeException(e.toString());
		}
	}

	/** 解析指定界面 */
	public static GWidget parseUI(UIHandler layer, DataInputStream is) throws Exception {
		// A record holds a type byte, attributes, method records and then children, in that order.
		byte iType = is.readByte();
		// The attribute buffer is indexed by attribute id, so ids 0 to 20 fit; slot 19 defaults to
		// -1 and the others default to 0.
		int iAttrData[] = new int[21];
		iAttrData[19] = -1;
		// The attribute count is a signed byte; each attribute is an id byte followed by an int.
		int iAttrCount = is.readByte();
		byte iAttrType = ATTR_NONE;
		for (int i = 0; i < iAttrCount; i++) {
			iAttrType = is.readByte();
			int data = is.readInt();
			// Ids outside the buffer are still read and then dropped, which keeps the stream
			// aligned.
			if (iAttrType >= 0 && iAttrType < iAttrData.length) iAttrData[iAttrType] = data;
		}

		// The widget and all its method records are handled before any child is read.
		GWidget gw = fromGWidget(layer, iType, iAttrData, is);
		if (layer != null) {
			// Registration happens before the children are parsed, so the layer receives widgets
			// in pre-order, parent first.
			layer.addEventGWidget(gw);
		}
		// Children are parsed even when the parent is not a GContainer; their bytes are consumed
		// and the widgets are registered with the layer but not attached.
		int iChildCount = is.readByte();
		for (int i = 0; i < iChildCount; i++) {
			GWidget gwChild = parseUI(layer, is);
			if (gw instanceof GContainer) ((GContainer) gw).add(gwChild);
		}
		return gw;
	}

	private static final boolean readBoolean(DataInputStream is) throws Exception {
		// Only the byte value 1 counts as true; 0, 2 and -1 all read as false.
		return is.readByte() == 1;
	}

	private static final int[] readIntArray(DataInputStream is) throws Exception {
		return readIntArray(is, false);
	}

	private static final int[] readIntArray(DataInputStream is, boolean isCheck) throws Exception {
		// Array lengths are unsigned bytes from 0 to 255, unlike the signed counts used for
		// records.
		int len = is.readByte() & 0xff;
		int[] ret = new int[len];
		for (int i = 0; i < len; i++) {
			ret[i] = is.readInt();
		}
		// The checkInt pass runs only after all values are read, so it cannot affect how far the
		// stream is read.
		if (isCheck) {
			for (int i = 0; i < ret.length; i++) {
				ret[i] = checkInt(ret[i]);
			}
		}
		return ret;
	}
	private static final String[] readStringArray(DataInputStream is) throws Exception {
		// The length is an unsigned byte, and each element is read by readUTF with its own
		// two-byte length prefix.
		int len = is.readByte() & 0xff;
		String[] ret = new String[len];
		for (int i = 0; i < len; i++) {
			ret[i] = is.readUTF();
		}
		return ret;
	}
}
