package com.hz.main;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.MonsterGroup;
import com.hz.core.PlayerBag;
import com.hz.map.GameMap;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;
import java.util.Vector;

public class GameWorld{
	
	public static Player myPlayer = null;
	public static GameMap gameMap = null;
	public static int battleSend;
	public static Vector globalControlList = new Vector();

	public static boolean doWorldUseItemAction(Player player, Item item, boolean isTip, Item selectedPet, MyPet selectedPetModel, int num, boolean isOneKey){
		if(player == null){
			return false;
		}
		if(!SafeLock.isAbleToAddHPMP(item)&&!SafeLock.doSafeLockVerify()){
			return false;
		}
		PlayerBag pBag = player.bag;
		if (pBag==null) {
			return false;
		}
		if (item==null) {
			return false;
		}else{
			if(item.isNotOperate()){
				UIHandler.alertMessage("摆摊中的物品不能使用!");
				return false;
			}
		}

		short slotPos = item.slotPos;
		Item bagItem = pBag.getBagItemBySlotPos(slotPos);
		if (bagItem==null) {
			return false;
		}
		StringBuffer changeValue =new StringBuffer();
		if (!Item.isValidEquipRequire(player, bagItem, changeValue)) {
			UIHandler.alertMessage(GameText.getText(14), changeValue.toString(), false);
			return false;
		}
		StringBuffer info = new StringBuffer();
		// 1: 在世界中使用
		if (!bagItem.isCanUse(1)){
			UIHandler.alertMessage(GameText.getText(14), "不能在世界中使用！", false);
			return false;
		}
		if (item.isChangeNameItem()) {
			return doModifyActorName(false, slotPos);
		}else if (Define.isChangeJobItem(item.id)) {
			String str = Utilities.manageString("您即将转职为:%U\n敬告：\n1.转职后角色将会自动洗点，自动洗点不会消耗任何金钱。\n2.转职后将会删除所有角色技能，所有技能的sp点会全部返还，但学习技能已消耗的金钱包括黄金、金叶、铜币均不返还。\n3.角色背包、仓库及所有装备物品不会发生变更。", PowerString.makeColorString(item.name, 0xFF0000));
			// 对话框返回10为确定，20为取消
			int result = UIHandler.waitForTwiceSureUI(GameText.getText(15), str, 3);
			if(result!=10){
				return false;
			}
			if(!doChangeJobCheck()){
				UIHandler.alertMessage("输入不正确。");
				return false;
			}
		}
		// 发送给服务器的使用类型
		byte sendType = 0;
		if (Define.isChangeJobItem(item.id)) {
			sendType = 18;
		}else if (item.isPetEgg()) {
			sendType = 1;
		} else if (item.isChestItem()) {
			sendType = 4;
		} else if (item.isCountryBook()) {
			sendType = 8;
		} else if (item.isOpenStoreItem()) {
			sendType = 10;
		} else if (item.isPetAddSkill()) {
			sendType = 19;
		} else if (item.isPetAgeItem()) {
			sendType = 14;
		} else if (item.isPetResetItem()) {
			sendType = 13;
		} else if(item.isPetExpItem()){
			sendType = 12;
		} else if(item.isPlayerExpItem()){
			sendType = 11;
		} else if(item.isRepairItem()){
			sendType = 15;
		} else if(item.isTitleItem()){
			sendType = 16;
		} else if(item.isChangeSexItem()){
			sendType = 21;
		} else if(item.isCpPointAddItem()){
			sendType = 22;
		} else if(item.isSpPointAddItem()){
			sendType = 23;
		} else if(item.isProsperityDegreePointAddItem()){
			sendType = 24;
		}else if(item.isSkillPlayerItem()){
			sendType = 25;
		}else if(item.isSkillPetItem()){
			sendType = 26;
		}else {
			// Items with no dedicated type still go through the server (type 20) in stages 53, 51
			// and 62, in escort or sky arena status, or when the item is timed or VIP. Anything
			// else keeps type 0 and is used without waiting for a reply.
			if (GameCanvas.gStage == 53
					|| GameCanvas.gStage == 51
					|| GameCanvas.gStage == 62
					|| GameCanvas.isEscortStatus() || item.isTimeItem()
					|| item.isVipItem() || GameCanvas.isSkyArenaStatus()) {
				sendType = 20;
			}
		}
		
		Item petValue = null;
		short petSlotPos = -1;
		if(selectedPet!=null){
			petValue = selectedPet;
			petSlotPos = petValue.slotPos;
		}
		// Pet items with no pet chosen fall back to bag item 1 and the player's current pet. Both
		// must exist before anything is sent.
		if(item.isPetCanUseItem()&&petSlotPos==-1){
			 petValue= player.bag.getItem(1);
			 selectedPetModel = (MyPet) player.getPet();
			if(petValue==null||selectedPetModel==null){
				UIHandler.alertMessage("你还没有选择出战的宠物!");
				return false;
			}
			petSlotPos = petValue.slotPos;
		}
		// Here 20 is the cancel result, so any other result lets the reset go ahead.
		if(selectedPetModel != null){
			if(selectedPetModel.getLevel() > 1 && item.isPetResetItem()){
				int dialogSelected = UIHandler.waitForTwiceSureUI("道具提示", Utilities.manageString("您的宠物等级为%U级,该道具会使您的/cff0000宠物变为1级/p,您确定要使用该道具吗?", selectedPetModel.getLevel() + ""), 3);
				if(dialogSelected == 20){
					return false;
				}
			}
		}
		if(item.isChangeSexItem()){
			if(UIHandler.waitForTwiceSureUI("道具提示", "你确定要改变性别？", 3) == 20){
				return false;
			}
		}
		// Change sex needs two confirmations: the one above and this general one.
		if(item.isChangeSexItem()||item.isCpPointAddItem()||item.isSpPointAddItem()||item.isProsperityDegreePointAddItem()||item.isSkillPlayerItem()||item.isSkillPetItem()){
			if(UIHandler.waitForTwiceSureUI("道具提示", Utilities.manageString("你确定要使用%U吗？", PowerString.makeColorString(item.name, 0xFFFFFF)), 3)==20){
				return false;
			}
		}
		
		Message msg =null;
		// One-key use sends mode 8 with the count num. A normal use sends mode 3 without a count.
		if (isOneKey) {
			msg = MsgHandler.createPlayerBagMessage(sendType, (byte) 8, item, petSlotPos,false,num);
		}else {
			msg = MsgHandler.createPlayerBagMessage(sendType, (byte) 3, item, petSlotPos);
		}
		int dirTemp = 0;
		String name = "";
		if (sendType==0) {
			// 无需等待服务器返回
			MsgHandler.addSyncMessage(msg);
			// Local removal happens only after the message is queued; a count other than 1 aborts
			// before usePower and the feedback dialog run.
			int count = pBag.removeBagItemByPos(slotPos, num);
			if (count!=1) {
				return false;
			}
		}else {
			boolean isWait = MsgHandler.waitForRequest(msg);
			if (isWait) {
				Message receiveMsg = MsgHandler.getReceiveMsg();
				if (receiveMsg==null) {
					return false;
				}else {
					//删除物品
					int count = pBag.removeBagItemByPos(slotPos, num);
					if (count!=1) {
						return false;
					}
					// The reply starts with a type byte that selects how the rest of the message
					// is read. Each case must read its fields in the order the server wrote them.
					byte type = receiveMsg.getByte();
					switch (type) {
					case 1: // 宠物蛋
					case 4: // 宝箱
					{
						// A nonzero bagType means another stack left the bag along with the chest
						// or egg. Its slot is removed locally, and bagType is passed as the
						// removal count.
						byte bagType = receiveMsg.getByte();//有时，宝箱和物品一起返回
						if (bagType!=0) {
							short showPos=receiveMsg.getShort(); 
							// This int is read only to move past it in the message; its value is
							// not used.
							receiveMsg.getInt();
							pBag.removeBagItemByPos(showPos, bagType);
						}
						MsgHandler.processAddItemMsg(receiveMsg,2);
						info.append(receiveMsg.getMsgInfo());
						if (type == 1) {
							doQuickEquipPet(player);
						}
					}break;
					case 15: // 修理装备
						dirTemp = PlayerBag.repairEquip(myPlayer, (short) -1, false);
						break;
					case 10: // 开店
						byte num2 = receiveMsg.getByte();
						player.numStroe = num2;
						break;
					case 16: // 称号
						name = receiveMsg.getString();
						break;
					case 8: // 国家指令书
						break;
					case 11: // 玩家经验
					{
						MsgHandler.processUpLevelMsg(receiveMsg, player, info);
					}break;
					case 12: // 宠物经验
					{
						MsgHandler.parsePetReward(receiveMsg, selectedPetModel, info);
						Item.fromBytes(petValue, receiveMsg);
					}break;
					case 14: // 恢复宠物寿命
					{
						if(selectedPetModel!=null){
							// The reply carries the remaining lifetime, and adding the current
							// time turns it into an absolute expiry time.
							selectedPetModel.ageTime = receiveMsg.getLong() + System.currentTimeMillis();
							UIHandler.alertMessage("宠物寿命已恢复！");
						}
					}break;
					case 13: // 宠物洗髓
					{
						// The growth and comprehension ratings are captured before the reply is
						// parsed, so the summary can show old and new values side by side.
						String grow0 = dogetResetItemInfo(selectedPetModel.grow);
						String compre0=dogetResetItemInfo(selectedPetModel.compre);
						Item.fromBytes(petValue, receiveMsg);
						MyPet.fromBytesDetail(receiveMsg, selectedPetModel);
						String grow1 = dogetResetItemInfo(selectedPetModel.grow);
						String compre1=dogetResetItemInfo(selectedPetModel.compre);
						StringBuilder sb = new StringBuilder();
						sb.append(Utilities.manageString("剩余宠物洗髓石%U个", pBag.getItemNumByID(40004)+""));
						sb.append("\n");
						sb.append(Utilities.manageString("成长率: %U", grow0+" --> "+grow1));
						sb.append("\n");
						sb.append(Utilities.manageString("领悟率: %U", compre0+" --> "+compre1));
						sb.append("\n");
						// The follow-up reset menu opens only for item 40004, the item whose
						// remaining count is reported above.
						if(item.id==40004){
							doPetUseResetItemMenu(player, selectedPetModel, petValue, sb.toString());
						}
					}break;
					case 25: // 玩家技能道具
					{
						String replyMsg = receiveMsg.getString();
						UIHandler.alertMessage(replyMsg);
					}break;
					case 26: // 宠物技能道具
					{
						String replyMsg = receiveMsg.getString();
						UIHandler.alertMessage(replyMsg);
					}break;
					case 19: // 宠物加技能
					{
						doPetAddSkill(player, selectedPetModel, receiveMsg, pBag, bagItem, item, petValue);
					}break;
					case 18: // 转职
					{
						MsgHandler.processDataPlayerDetail(receiveMsg, player);
						player.skillList = MsgHandler.processDataPlayerSkillMsg(receiveMsg, true);
						setModelSetting(player, 16384, true);
						UIHandler.alertMessage(Utilities.manageString("你的新职业:/cff0000%U/p\n角色已自动洗点并删除技能。\n请注意/c00ff00重新分配属性点和学习新技能/p！", Define.getJobString(player.getJob())));
					}break;
					case 21:{ // 变性
						int icon1=receiveMsg.getInt();
						int icon2=receiveMsg.getInt();
						int icon3=receiveMsg.getInt();
						byte sex = receiveMsg.getByte();
						String msgStr=receiveMsg.getString();
						player.setIcon1(icon1);
						player.setIcon2(icon2);
						player.setIcon3(icon3);
						player.setSex(sex);
						player.refreshPlayerAllSprite();
						UIHandler.alertMessage(msgStr);
					}break;
					case 22:{ // 增加cp
						short cp=receiveMsg.getShort();
						String msgStr=receiveMsg.getString();
						player.cp=cp;
						UIHandler.alertMessage(msgStr);
					}break;
					case 23:{ // 增加sp
						int sp=receiveMsg.getInt();
						String msgStr=receiveMsg.getString();
						player.sp=sp;
						UIHandler.alertMessage(msgStr);
					}break;
					case 24:{ // 增加繁荣度
						// This int is read only to keep the message aligned with the string that
						// follows it.
						receiveMsg.getInt();
						String msgStr=receiveMsg.getString();
						UIHandler.alertMessage(msgStr);
					}break;
					
					default:
						break;
					}
				}
			}else {
				return false;
			}
		}
		// Item effects are applied only after the item has been removed from the bag.
		bagItem.usePower(player);
		//是否需要反馈
		if(isTip){
			if (item.isPetEgg()) {
				UIHandler.alertMessage("宠物蛋", info.toString());
			}else if (item.isChestItem()) {
				String str = info.toString();
				if(Tool.isNullText(str)){
					str = "真倒霉，箱子里什么都没有！/f01";
				}
				UIHandler.alertMessage("开启宝箱获得", str);
			}else if (item.isRepairItem()) {
				String str = Utilities.manageString("身上所有装备修理成功%U", dirTemp > 0 ? Utilities.manageString(",节省%U", dirTemp + Model.getMoneyText(13)) : "。");
				UIHandler.alertMessage("修理装备", str);
				UIHandler.updateWorldIconPoint();
			} else if(item.isCountryBook()){
				// Contribution is 100 per book. For example, num 3 shows +3 books and +300
				// contribution, and num 0 shows the single-use text.
				String str = (num > 0 ? Utilities.manageString("您的国家指令书 +%U。个人贡献度 +%U", new String[]{num +"", (100 * num) + ""}) : "您的国家指令书 +1。个人贡献度 +100");
				UIHandler.alertMessage("使用成功", str);
			}else if(item.isTitleItem()){
				String str = Utilities.manageString("获取新称号/c00FF00%U/p", name);
				UIHandler.alertMessage("使用成功", str);
			}else if(isOneKey&&item.isCanUseByOneKeyItem()){
				UIHandler.alertMessage("使用成功", bagItem.getPowerDesc()+"X"+num,true);
			}else{
				UIHandler.alertMessage("使用成功", bagItem.getPowerDesc(),true);
			}	
		}
		UIHandler.updateWorldPlayerInfoUI();
		return true;
	}
	
	/**
	 * Maps a stat to a star rating using half its value in steps of 5. For example, 46 gives 23,
	 * shown as ★★, and 100 or more gives five stars. Negative input gives ☆.
	 */
	public static String dogetResetItemInfo(int get){
		int dir = get / 2;
		String str = "";
		if(dir < 10){
			str = "☆";
		}else if(dir >= 10 && dir < 15){
			str = "★";
		}else if(dir >= 15 && dir < 20){
			str = "★☆";
		}else if(dir >= 20 && dir < 25){
			str = "★★";
		}else if(dir >= 25 && dir < 30){
			str = "★★☆";
		}else if(dir >= 30 && dir < 35){
			str = "★★★";
		}else if(dir >= 35 && dir < 40){
			str = "★★★☆ ";
		}else if(dir >= 40 && dir < 45){
			str = "★★★★ ";
		}else if(dir >= 45 && dir < 50){
			str = "★★★★☆";
		}else if(dir >= 50){
			str = "★★★★★";
		}
		return str;
	}
	/**
	 * Only the head control runs each call. Once it reaches status 2 it is removed and its
	 * controlStage is returned; otherwise the result is 0.
	 */
	public static int executeGlobalControlList(){
		if(globalControlList != null && globalControlList.size() > 0){
			Control control = (Control)globalControlList.elementAt(0);
			control.execute();
			if(control.isStatus(2)){
				globalControlList.removeElement(control);
				return control.controlStage;
			}
		}
		return 0;
	}
	/**
	 * Walks back from the target cell along searchStep distances, prepending a direction byte each
	 * time. The result is a path ordered from start to target: 0 means left, 1 right, 2 up, 3
	 * down.
	 */
	private static void findPath(int currRow, int currColumn, int column,
			int row, byte step, Vector path) {
		// If no neighbour holds step-1, the loop keeps decrementing step without moving, so the
		// path can come out shorter than step.
		while (step > 0) {
			step--;
			int nextColumn = column;
			int nextRow = row;
			// column is overwritten before each check. A horizontal match leaves it holding the
			// new column, while a vertical match resets it to nextColumn.
			column = nextColumn - 1;
			nextRow = row;
			if (column >= 0
					&& gameMap.searchStep[nextRow][column] == step) {
				path.insertElementAt(new Byte((byte) 0), 0);
				continue;
			}
			column = nextColumn + 1;
			nextRow = row;
			if (column < gameMap.mapColumns
				 && gameMap.searchStep[nextRow][column] == step) {

				path.insertElementAt(new Byte((byte) 1), 0);
				continue;
			}
			column = nextColumn;
			nextRow = row - 1;
			if (nextRow >= 0
					&& gameMap.searchStep[nextRow][column] == step) {
				path.insertElementAt(new Byte((byte) 2), 0);
				row = nextRow;
				continue;
			}
			column = nextColumn;
			nextRow = row + 1;
			if (nextRow < gameMap.mapRows
					&& gameMap.searchStep[nextRow][column] == step) {
				path.insertElementAt(new Byte((byte) 3), 0);
				row = nextRow;
				continue;
			}
		}
	}
	public static Battle getBattleByGroupID(int groupID) {
		MonsterGroup group = getMonsterGroup(groupID);
		// An unknown group adds a system chat message and returns null, so callers must check for
		// null.
		if (group == null) {
			ChatMsg.addChatSystemMsg(Utilities.manageString("找不到本地怪物组%U", groupID + ""));
			return null;
		}
		Player[] players = MonsterGroup.getLocalBattlePlayerList(myPlayer, group);
		// The seed is advanced before each local battle, so successive battles get different
		// seeds.
		battleSend = Tool.nextSeed(battleSend);
		Battle b = Battle.createLocalBattle(battleSend, players, group);
		return b;
	}
}
