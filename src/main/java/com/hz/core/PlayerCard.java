/*
 * Holds one player's name card and the UI actions around it. fromBytes fills a card from a server
 * reply. doGetPlayerCard uses it to view a model's card, and doPlayerCardGenerate uses it after
 * sending the edited title, background, style and signature, re-reading the reply into the same
 * object. The other methods open edit menus and forms, and build sprites and text for display.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class PlayerCard {
    public static byte INFO_TYPE_LEVEL = 1;
		public static byte INFO_TYPE_WEAPON = 2;
		public static byte INFO_TYPE_SEXVOCATION = 3;
		public static byte INFO_TYPE_ACHIEVEMENT = 4;
		public static byte INFO_TYPE_TITLE = 5;
		public static byte INFO_TYPE_RANDOM = 6;
		public static byte INFO_TYPE_FIXED = 7;
		
		public static byte WEAPON_TYPE_SINGLE = 1;
		public static byte WEAPON_TYPE_DOUBLE = 2;
		public static byte WEAPON_TYPE_NONE = 3;
		
		/**
		 * The index equals the background value, so getBgText and the event values in doChangeBG
		 * depend on this order.
		 */
		public static final String[] bgText = new String[] {
			Utilities.manageString("背景%U", "1"),
			Utilities.manageString("背景%U", "2"),
			Utilities.manageString("背景%U", "3")
		};
		
		public static final String[] styleText = new String[] {
			"风格1",
			"风格2",
			"风格3"
		};
		
	public int actorid;
	public String actorname = "";
	public short titleID = -1;
	public String title = "";
	public byte sex;
	public short level;
	public byte job;
	public String countryName = "";
	public int actorIcon1;
	public int actorIcon2;
	public int actorIcon3;
	public int petIcon1;
	
	public byte background;
	public byte style;
	public String signature = "";
	public String weaponInfoName = "";
	public String achievementName = "";
	
	public String[] descList;
	
	/**
	 * Blocks on the card-view request for the model's id. Returns null when model is null, the
	 * request fails or no reply message is present.
	 */
	public static PlayerCard doGetPlayerCard(Model model) {
		if (model != null) {
			Message msg = MsgHandler.createPlayerCardViewMsg(model.getId());
			if (MsgHandler.waitForRequest(msg)) {
				Message rmsg = MsgHandler.getReceiveMsg();
				if (rmsg != null) {
					PlayerCard card = PlayerCard.fromBytes(rmsg);
					return card;
				}
			}
			
		}
		return null;
	}
	
	/**
	 * Shows the view-or-regenerate prompt, passing model and card as window data to the UI action
	 * under id 43. If any argument is null, nothing opens.
	 */
	public static void doPlayerCardSeeOrCreate(Model model, PlayerCard card, UIHandler parent) {
		if (model != null && card != null && parent != null) {
			Vector cVec = new Vector();
			cVec.addElement("查看已有名片");
			cVec.addElement("重新生成名片");
			cVec.addElement(GameText.getText(4));
			String[] cStr = Tool.getStringArrayByVector(cVec);
			UIAction uiAction = UIAction.getUIActionInstance();
			String areaMsg = "/cff0000查看已有名片/p不会改变名片已有内容，你可以查看上次保留的名片效果。\n/cff0000重新生成名片/p则会重新生成名片内容，每次重新生成，名片的内容都可能改变。";
			UIHandler.createAreaMessageWin(areaMsg, cStr, new Object[] {model, card}, uiAction, (byte) 43, parent);
		}
	}
	
	public static PlayerCard fromBytes(Message msg) {
		PlayerCard card = new PlayerCard();
		fromBytes(card, msg);
		return card;
	}
	
	/**
	 * Reads the fields in this exact wire order, so the sender must write them the same way. Any
	 * exception ends parsing silently, leaving fields already read updated and the rest unchanged.
	 * For example, a negative description count makes the array allocation throw, so descList
	 * keeps its old value.
	 */
	public static void fromBytes(PlayerCard card, Message msg) {
		try {
			card.actorid = msg.getInt();//id
			card.actorname = msg.getString();
			card.titleID = msg.getShort();
			card.title = msg.getString();
			card.sex = msg.getByte();
			card.level = msg.getShort();
			card.job = msg.getByte();
			card.countryName = msg.getString();
			card.actorIcon1 = msg.getInt();
			card.actorIcon2 = msg.getInt();
			card.actorIcon3 = msg.getInt();
			card.petIcon1 = msg.getInt();
			
			card.background = msg.getByte();
			card.style = msg.getByte();
			card.signature = msg.getString();
			card.weaponInfoName = msg.getString();
			card.achievementName = msg.getString();
			int count = msg.getByte();
			card.descList = new String[count];
			for (int i = 0 ; i < card.descList.length; i++) {
				card.descList[i] = msg.getString();
			}
		}catch (Exception e) {
		}
	}
	
	/**
	 * Negative or too-large indexes give an empty string; for example, bg 3 against three labels
	 * returns "".
	 */
	public static String getBgText(int bg) {
		if (bg >= 0 && bg < bgText.length) {
			return bgText[bg];
		}
		return "";
	}
	
	public static String getStyleText(int sty) {
		if (sty >= 0 && sty < styleText.length) {
			return styleText[sty];
		}
		return "";
	}
	
	/**
	 * Lists every background with its index as the event value. The choice is handled under UI
	 * action id 22, so this call itself leaves background unchanged.
	 */
	public void doChangeBG(UIHandler parent) {
		Vector bgVec = new Vector();
		for (int i = 0 ;i < bgText.length; i++) {
			bgVec.addElement(new Integer(i));
		}
		UIAction ui = UIAction.getUIActionInstance();
		UIHandler uiH = UIHandler.createChoiceMenu(bgText, bgVec, -1, ui, (short) 22, parent);
	}
	
	/**
	 * Same as doChangeBG, but for the style labels under UI action id 24.
	 */
	public void doChangeSytle(UIHandler parent) {
		Vector styleVec = new Vector();
		for (int i = 0; i < styleText.length; i++) {
			styleVec.addElement(new Integer(i));
		}
		UIAction ui = UIAction.getUIActionInstance();
		UIHandler uiH = UIHandler.createChoiceMenu(styleText, styleVec, -1, ui, (short) 24, parent);
	}
	
	public void doChangeTitle(UIHandler parent) {
		Achieve.doOpenTitleListUI(parent, Achieve.doAchieveTitleListMsg(parent));
	}
	
	public void doEnterSignModify(UIHandler parent) {
		// The form is prefilled with the current signature. A null result leaves it unchanged;
		// otherwise the entered text replaces it and the parent receives notification 50.
		Message rMsg = GameForm.waitForGameForm( GameForm.createInputForm(28, "输入", "名片签名", signature, 50, 0));
		if (rMsg != null) {
			signature = rMsg.getString();
			if (parent != null) {
				parent.notifyLayerAction(50);
			}
		}
	}
	
	/**
	 * On a reply, overwrites this card with the server's regenerated content. Returns false, with
	 * the card untouched, if the request fails or no reply arrives.
	 */
	public boolean doPlayerCardGenerate() {
		Message msg = MsgHandler.createPlayerCardGenerateMsg(titleID, background, style, signature);
		if (MsgHandler.waitForRequest(msg)) {
			Message rmsg = MsgHandler.getReceiveMsg();
			if (rmsg != null) {
				fromBytes(this, rmsg);
				return true;
			}
		}
		return false;
	}
	
	public GameSprite getActorSprite() {
		GameSprite spr = GameSprite.createSpriteByIcon(actorIcon1, actorIcon2, actorIcon3, false);
		return spr;
	}
	
	public GameSprite getPetSprite() {
		GameSprite spr = null;
		// A zero pet icon means there is no pet, so null is returned; otherwise a temporary Model
		// built with type byte 4 creates the sprite.
		if (petIcon1 != 0) {
			Model model = new Model((byte) 4);
			model.setIcon1(petIcon1);
			spr = model.createSprite(false);
		}
		return spr;
	}
	
	/**
	 * Each line gets a trailing newline, so {"a","b"} gives "a\nb\n". A null list gives an empty
	 * string.
	 */
	public String getDesc() {
		if (descList != null) {
			StringBuffer sBuf = new StringBuffer();
			for (int i = 0; i < descList.length; i++) {
				sBuf.append(descList[i]);
				sBuf.append("\n");
			}
			return sBuf.toString();
		}
		return "";
	}
}
