/*
 * Loads, shows and posts comments on a recommended player. doPlayerRaidersCommentGetData requests
 * one page of comments about the actor set in actorjob and actorid. It stores the GM comment and a
 * Vector of parsed entries on the passed object, then returns that Vector with the total for
 * paging. doCommentPlayer posts new text about the same actor and, on success, asks the current
 * and parent UI to reload their page.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class PlayerRaidersComment {
	//"16013申请，点评。16014查看评论，"
	Vector vRaidersCommentList;
	public String conent,publishname,id,actorname,gmcomment;//内容/发布者名字/点评ID/被评论者名字/gm评论
	public int actorid,publisherid;//被评者ID/发布者ID
	public byte actorjob;//被评者职业
	/**
	 * Builds a choice menu whose first entry carries event -1, followed by the plain and GM
	 * comment actions, routed under id 55.
	 */
	public static void doCommentKeyMenu(UIHandler parent){
   		Vector menuStr= new Vector();
   		Vector menuIndex = new Vector();
   		Vector iconIndexVec = new Vector();
   		Tool.addChoiceMenu(menuStr, GameText.getText(4), menuIndex,-1);
   		Tool.addChoiceMenu(menuStr, "评论", menuIndex, 12605);
   		Tool.addChoiceMenu(menuStr, "GM评论", menuIndex, 12604);
   		UIHandler.createChoiceMenu(Tool.getStringArrayByVector(menuStr), menuIndex, -1,UIAction.getUIActionInstance(), (short) 55, parent);
		    }

	/**
	 * Returns null for a null argument, a failed request or a missing reply, and also after
	 * alerting the error text when the leading total is negative.
	 */
	public static Object[] doPlayerRaidersCommentGetData(PlayerRaidersComment comment,int page, int pageCount){
		 Object[]obj;
		 obj=null;
		 if(comment==null){
			 return null;
		 }
		 Message msg = new Message(16014);
		 msg.putShort((short)page);
		 msg.putInt(pageCount);
		 //16014: 推荐指定玩家评论（评论显示）
		 //	   Short,integer,byte,integer
		 //	   当前页数，每页刷新的数量，职业ID，现在玩家ID
		 msg.putByte(comment.actorjob);
		 msg.putInt(comment.actorid);
		 
		 if (MsgHandler.waitForRequest(msg)) {
				Message rmsg = MsgHandler.getReceiveMsg();
				if (rmsg != null) {
					int CommentData = rmsg.getInt();
					if (CommentData>=0) {
						/*
						 * 正确【integer】：
						 * 推荐玩家的评论总量，用于计算分页。
						 * 【string】：
						 * GM评论信息
						 * 【byte】：
						 * 推荐玩家评论列表数量
						 * 【Array】：
						 * 【string】：
						 * 评论人昵称
						 *【string】：
						 * 评论内容
						 *【string】：
						 * 点评ID
						 * 【integer】
						 * 玩家ID（点评按钮ID）
						 */
						comment.gmcomment=(rmsg.getString());

						comment.vRaidersCommentList=new Vector();
						// The count is a signed byte, so a negative value reads no entries.
						byte count=rmsg.getByte();
						for(int i=0;i<count;i++){
							PlayerRaidersComment item = getPlayerRaidersComfromBytes(rmsg);
							if(item!=null){
								comment.vRaidersCommentList.addElement(item);
							}
						}
						obj = new Object[2];
						obj[0] = comment.vRaidersCommentList;
						obj[1] = new Integer(CommentData);
						return obj;
					}else{
						UIHandler.alertMessage(rmsg.getString());
					}
				}
			}
		 return obj;
	 }
	/**
	 * Only name, content, comment id and publisher id are read, so the other fields keep their
	 * defaults.
	 */
	public static PlayerRaidersComment getPlayerRaidersComfromBytes(Message msg){

		 PlayerRaidersComment comment;
		 if(msg==null){
			 return null;
		 }
		 comment=new PlayerRaidersComment();
		 comment.publishname=msg.getString();
		 comment.conent=(msg.getString());
		 comment.id=msg.getString();
		 comment.publisherid=(msg.getInt());
		
		 return  comment;
	}
		
	 /**
	  * A null parent, a cancelled form or text rejected by Tool.isNullText sends nothing. The
	  * reply's message is always alerted, but only a non-negative result reloads page data for the
	  * parent UI and its own parent.
	  */
	 public void doCommentPlayer(UIHandler parent) {
			if (parent != null) {
				String enterText="<请输入内容>";
				Message rMsg2=null;
				GameForm Enter2 = GameForm.createInputForm(61,GameText.getText(15), enterText,"",  100,0);
				rMsg2 = GameForm.waitForGameForm(Enter2);
					if (rMsg2 != null) {
						String cont = rMsg2.getString();
						if(!Tool.isNullText(cont)){
							Message msg = new Message(16013);
							msg.putString(cont);
							msg.putByte(actorjob);
							msg.putInt(actorid);
							if (MsgHandler.waitForRequest(msg)) {
								Message rmsg = MsgHandler.getReceiveMsg();
								if (rmsg != null) {
									byte Result = rmsg.getByte();
									UIHandler.alertMessage(rmsg.getString());
									if (Result>=0) {
										UIObject obj = parent.getUIObject();
										if (obj != null) {
											obj.getPageData();
										}
										UIHandler fatherUI = parent.getParent();
										if (fatherUI != null) {
											fatherUI.getUIObject().getPageData();
										}
									}
								}
							}	
					          	}
				          }	
					}
	 }
		
	 /**
	  * Returns null when the list is missing or empty, or when index is out of range.
	  */
	 public PlayerRaidersComment doGetRaidersCommentfromV(int index) {
			if (vRaidersCommentList == null || vRaidersCommentList.isEmpty()
					|| Tool.isArrayIndexOutOfBounds(index, vRaidersCommentList)) {
				return null;
			}
			return ((PlayerRaidersComment) vRaidersCommentList.elementAt(index));
		}
	
}
