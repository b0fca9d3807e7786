/*
 * Holds one city's profile and treasury as decoded from a server reply, and carries out the
 * owner's actions on it: renaming, changing the signature, withdrawing money and entering the
 * city. doCityMenuButton maps menu subtypes to these actions and redraws the city info UI when an
 * action reports success. Each action blocks on MsgHandler.waitForRequest and changes local fields
 * only after that call returns true. getMasterSprite builds the city's sprite lazily from the icon
 * fields.
 */
package com.hz.core;

import com.hz.actor.Player;
import com.hz.main.GameForm;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.ui.UIHandler;

public class City {

	//---------------------------------- 公有成员 --------------------------------①
	public boolean isOtherPlayer = false; // 是否是别的玩家城堡
	public int masterId; // 城主ID
	public byte race = 0; // 城堡种族
	public String cityScaleName = ""; // 城堡级别名 ：村、镇、城
	public byte cityBranch = 0; //城堡的分支
	public byte cityStatus = 0; // 城堡状态
	public String cityStatusName = ""; // 城堡状态名
	public int prosperityDegree = 0; //繁荣度
	public int armyStrength = 0; //军队强度
	public int money1 = 0; // 钱分三种
	public int money2 = 0;
	public int money3 = 0;
	public byte storageNum = 0; // 仓库数量
	
	//------------------
	public String cityName = ""; // 城名
	public String citySign = ""; // 城池签名
	public int icon1 = 0;
	public int icon2 = 0;
	public int icon3 = 0; // 头3D icon
	public byte masterLevel = 0; // 城主等级
	public String masterName = ""; // 城主名称
	
	//--------------------------------帮派、国家
	public String masterCountryName = ""; //城主的国家名
	public String masterUnionName = ""; //城主的帮派名
	
	//---------------------------------- 包内成员 --------------------------------②
	GameSprite sprite; //城堡的形象
	
	//---------------------------------- 公有方法 --------------------------------③
	
	public static City doViewCityInfo(int cityId){
		// Returns null when the request fails or no reply message is available.
		if(MsgHandler.waitForRequest(MsgHandler.createBrowseCityInfoMsg(cityId))){
			Message msgRecv = MsgHandler.getReceiveMsg();
			if(msgRecv != null)
				return City.fromBytes(msgRecv);
		}
		return null;
	}
	
	/**
	 * Fields are read in a fixed wire order. Any exception is swallowed, so a short message gives
	 * a City with the fields read so far and defaults for the rest. This method never returns
	 * null.
	 */
	public static City fromBytes (Message msg){
		City city = new City();
		try {
		city.cityName = msg.getString();
		city.cityScaleName = msg.getString();
		city.cityStatusName = msg.getString();
		city.citySign = msg.getString();
		city.masterId = msg.getInt();
		city.masterName = msg.getString();
		city.masterLevel = msg.getByte();
		city.icon1 = msg.getInt();
		city.icon2 = msg.getInt();
		city.icon3 = msg.getInt();
		city.prosperityDegree = msg.getInt();
		city.armyStrength = msg.getInt();
		city.masterCountryName = msg.getString(); //国家名
		city.masterUnionName = msg.getString(); //帮派名
		city.money1 = msg.getInt();
		city.money2 = msg.getInt();
		city.money3 = msg.getInt();
		} catch (Exception e) {}
		return city;
	}
	/**
	 * 改城名
	 */
	public boolean doCityNameModify() {
		boolean isOk = false;
		// Renaming requires the safe-lock check first, and the signature change does not. The
		// input form limits the name to 20, against 100 for the signature.
		if (SafeLock.doSafeLockVerify()){
			Message msgRecv = GameForm.waitForGameForm(GameForm.createInputForm(11,
					"修改城市名称", "城市名", cityName, 20, 0));
			// A null form reply sends nothing, and the method returns false.
			if(msgRecv != null){
				String str = msgRecv.getString();
				Message msg = MsgHandler.createModifyCityNameMsg(masterId, str);
				if(MsgHandler.waitForRequest(msg)){
					// The local name changes only after the server accepts the request.
					cityName = str; // 改名了
					isOk = true;
				}
			}
		}
		return isOk;
	}
	
	/**
	 * 改签名
	 */
	public boolean doCitySignModify() {
		boolean isOk = false;
		Message msgRecv = GameForm.waitForGameForm(GameForm.createInputForm(12,
				"修改城市签名", "签名内容", citySign, 100, 0));
		if(msgRecv != null){
			String str = msgRecv.getString();
			Message msg = MsgHandler.createModifyCitySignMsg(masterId, str);
			if(MsgHandler.waitForRequest(msg)){
				citySign = str;
				isOk = true;
			}
		}
		return isOk;
	}
	
	/**
	 * 取城堡里的钱
	 */
	public boolean doGetMoney() {
		boolean isOk = false;
		// When all three balances are zero, no request is sent and false is returned.
		if(money1 == 0 && money2 == 0 && money3 == 0){
			UIHandler.alertMessage("城市金库已经没有金钱可以提现！");
		}
		else{
			Message msg = MsgHandler.createGetCityMoneyMsg(masterId);
			if(MsgHandler.waitForRequest(msg)){
				Message msgRecv = MsgHandler.getReceiveMsg();
				// A missing reply returns false with the balances unchanged.
				if(msgRecv == null) return false;
				
				int t_money1 = msgRecv.getInt();
				int t_money2 = msgRecv.getInt();
				int t_money3 = msgRecv.getInt();
				// The reply holds the amounts actually withdrawn. They are taken off the city and
				// added to player values 11, 12 and 13. For example, money1 500 with a reply of
				// 500 leaves the city at 0 and gives the player +500.
				money1 -= t_money1;
				money2 -= t_money2;
				money3 -= t_money3;
				
				Player player = GameWorld.myPlayer;
				if(player != null){
					player.addValue(11, t_money1);
					player.addValue(12, t_money2);
					player.addValue(13, t_money3);
				}
				isOk = true;
			}
		}
		return isOk;
	}
	
	/**
	 * @return 城堡的精灵
	 */
	public GameSprite getMasterSprite() {
		// The sprite is built once and cached, so later icon changes do not rebuild it.
		if (sprite == null)
			sprite = GameSprite.createSpriteByIcon(icon1, icon2, icon3, false);
		return sprite;
	}
	
	public static void doCityMenuButton(int subType, City city, UIHandler uiPlayer){
		if(city == null) return;
		boolean isNeedFlashForm = false;
		switch(subType){
			case 11140: isNeedFlashForm = city.doCityNameModify(); break;
			case 11141: isNeedFlashForm = city.doCitySignModify(); break;
			case 11142: isNeedFlashForm = city.doGetMoney(); break;
			// Before jumping, clears status bit 16 on the UI object and its message frames. The
			// refresh flag stays false here, so no redraw follows.
			case 11143:
				if(uiPlayer != null && uiPlayer.getUIObject() != null){
					uiPlayer.getUIObject().setStatusBit(false, 16);
					MessageFrame.clearUIMsgFrame(uiPlayer.getFrameContainer());
				}
				doEnterCity(city.getMasterId());
				break;
		}
		//刷新帧
		if(isNeedFlashForm && uiPlayer != null)
			UIHandler.updateCityInfoUI(uiPlayer, city, false);
	}
	
	public static boolean doEnterCity(int cityId){
		Message msg = MsgHandler.createJumpCityMessage(cityId, 64);
		return MsgHandler.waitForRequest(msg, 90, 180);
	}
	
	public int getMasterId(){
		return masterId;
	}
}
