/*
 * Handles chat-up requests with the server and decodes the list of players that comes back.
 * doChatUp sends message 11111 with a target id and shows the reply text. doSeeChatUpLists sends
 * 11113, decodes each entry through getChatUpfromByte and passes the list to the chat-up list UI.
 * doChatUpRefresh reacts to a pushed message. The shared static isShowGlint is changed through
 * doSetSpriteGuideGlintShow, which also refreshes the world panel icons.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.main.MsgHandler;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class ChatUp {
	public static ChatUp chatUp = null;
	public static Vector vChatUp = null;
	
	public Model player;
	public long time;
	public boolean isNew;
	public static boolean isShowGlint = false;
	
	public ChatUp() {
		super();
	}
	
	
	/**
	 * Reads fields in the order the server writes them: int id, string name, byte sex, three int
	 * icons, long time, boolean isNew. It returns null only when msg is null.
	 */
	public static ChatUp getChatUpfromByte(Message msg){
		if (msg == null) return null;
			ChatUp _chatUp = new ChatUp();
			_chatUp.player = new Model((byte) 3);
			_chatUp.player.setId(msg.getInt());
			_chatUp.player.setName(msg.getString());
			_chatUp.player.setSex(msg.getByte());
			_chatUp.player.setIcon1(msg.getInt());
			_chatUp.player.setIcon2(msg.getInt());
			_chatUp.player.setIcon3(msg.getInt());
			_chatUp.time = msg.getLong();
			_chatUp.isNew = msg.getBoolean();
			return _chatUp;
	}
	
	public static void doChatUp(int id){
		Message msg = new Message(11111);
		msg.putInt(id);
		if(MsgHandler.waitForRequest(msg)){
			Message msgRecv = MsgHandler.getReceiveMsg();
			if(msgRecv == null) return;
			// The status byte is skipped, and the text after it is shown whatever the status was.
			msgRecv.getByte();
			UIHandler.alertMessage(msgRecv.getString());
		}
	}
	
	public static void doChatUpRefresh(Message msg){
		boolean isShow = msg.getBoolean();
		UIHandler uiHandler = UIHandler.getUIByType(161);
		// The list is re-requested only when UI type 161 is already open, but the glint flag
		// follows isShow either way.
		if(isShow && uiHandler != null)
			doSeeChatUpLists();
		doSetSpriteGuideGlintShow(isShow);
	}
	
	public static void doSeeChatUpLists(){
		Message msg;
		Message msgRecv;
		// The glint is cleared before the request, so opening the list clears the indicator even
		// if the request fails.
		doSetSpriteGuideGlintShow(false);
		msg = new Message(11113);
		if(MsgHandler.waitForRequest(msg)){
			msgRecv = MsgHandler.getReceiveMsg();
			if(msgRecv == null) return;
			// A negative status byte means an error string follows instead of a list.
			if(msgRecv.getByte() >= 0){
				ChatUp t;
				Vector vData = new Vector();
				int num = msgRecv.getInt();
				for (int i = 0; i < num; i++) {
					// Each entry is prefixed by a boolean, and a false entry carries no further
					// bytes. For example, num 3 with flags true, false, true yields two ChatUp
					// objects.
					if(!msgRecv.getBoolean())
						continue;
					t = getChatUpfromByte(msgRecv);
					if(t == null) continue;
					vData.addElement(t);
				}
				UIHandler.createChatUpListUI(vData);
			} else
				UIHandler.alertMessage(msgRecv.getString());
		}
	}
	
	public static void doSetSpriteGuideGlintShow(boolean b){
		isShowGlint = b;
		UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
	}
}
