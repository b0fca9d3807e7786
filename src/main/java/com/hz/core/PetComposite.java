/*
 * Drives the client side of pet composition at the current shop. Blocking requests fetch the
 * shop's pets with their per-grade recipes, then the candidate material pets for one recipe, and
 * finally submit the chosen materials and costs. One class plays three roles: a shop entry (a pet,
 * an icon, and a nested petcomposite whose vcompositeList holds recipe entries), a recipe entry
 * decoded by getPetCompositefrombytes, and a selection holder whose vcompositeList holds candidate
 * material pets flagged by ischoice. The instance helpers count, check and format those
 * selections, and getSelectslotposArray gives the slot positions that are sent to the server.
 * Every reply is read field by field, so the reads must keep the exact order in which the server
 * writes them.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.util.Vector;

public class PetComposite {
	public MyPet petcompositepet;						//宠物
	public byte petbackicon;
	/**
	 * Set only on shop entries; its vcompositeList carries the recipe entries, one per grade this
	 * pet can be composed at.
	 */
	public PetComposite petcomposite;					//宠物合成
	/**
	 * Costs in the three currencies. The display text skips any cost that is 0 or less, and
	 * confirmation sends the costs back unchanged.
	 */
	public int petneedmoney1;						//合成需要钱
	public int petneedmoney2;
	public int petneedmoney3;
	public String petneedinfo;
	/**
	 * Number of material pets a recipe needs. isFullFit treats 0 or less as already met, and
	 * getSelectslotposArray sizes its result by this value.
	 */
	public byte petneednum;								//需要数量
	/**
	 * Grade whose colour tints the material name in getPetCompositeInfo.
	 */
	public byte petneegrade;							//品质
	/**
	 * On a selection holder this holds candidate material pets; on the nested holder of a shop
	 * entry it holds recipe entries.
	 */
	public Vector vcompositeList;						//可用于宠物合成的材料
	public short pettype;							//宠物类型
	public byte petgrade;								//宠物品质
	/**
	 * Bag slot of a candidate material pet; updateVcompositeList matches entries by it, and it is
	 * what gets sent on confirmation.
	 */
	public short petslotpos;							//位置
	public int petid;
	public byte petlevel;								//等级
	public String petname;
	/**
	 * Only candidates with this flag count toward petneednum and are sent as materials.
	 */
	public boolean ischoice;							//是否选中
	
	/**
	 * 得到宠物合成店的宠物数据列表
	 * @return
	 */
	public static Vector doGetPetCompositeShopData() {
		// Stays null when the request fails, no reply arrives or the server returns a negative
		// error code, so callers must handle null; zero pets gives an empty list instead.
		Vector vPetShopList = null;
		Message msg = new Message(11509);				//宠物合成店的宠物数据
		msg.putShort(GameWorld.shopID);
		if (MsgHandler.waitForRequest(msg)) {
			msg = MsgHandler.getReceiveMsg();
			if (msg != null) {
				Vector vtem = new Vector();										//存储信息
				// A negative code is followed by an error text, which is shown in place of any
				// data.
				byte errCode = msg.getByte();
				if( errCode< 0 ){
					UIHandler.alertMessage(msg.getString());
				}else{
					byte petcount = msg.getByte();
					for (int i = 0; i < petcount; i++) {
						PetComposite pc = new PetComposite();
						pc.petcomposite = new PetComposite();
						// Each pet record reads in order: pet data, name, back icon byte, an int
						// count of recipe entries, then those entries.
						pc.petcompositepet = MyPet.fromBytesInfo(msg, GameWorld.myPlayer);		//宠物信息
						pc.petcompositepet.setName(msg.getString());
						pc.petbackicon = msg.getByte();
						int vcount = msg.getInt();
						pc.petcomposite.vcompositeList = new Vector();
						for (int j = 0; j < vcount; j++) {
							PetComposite petcomposite = PetComposite.getPetCompositefrombytes(msg);
							if (petcomposite != null) {
								pc.petcomposite.vcompositeList.addElement(petcomposite);
							}
						}
						vtem.addElement(pc);
					}
					vPetShopList = vtem;
				}
			}
		}
		return vPetShopList;
	}

	 /**
	  * Returns true only when the safe lock passes, the dialog returns 10, the money check passes
	  * and a reply arrives; every other path returns false.
	  */
	 public static boolean doPetCompositeEnSure(short petType,byte petGrade,short[] vcomposite,String neeInfo,
				int petneedmoney1,int petneedmoney2,int petneedmoney3,int petneedid ){
			int openAgain = 0;
			
			Player myPlayer = GameWorld.myPlayer;
			if (myPlayer == null) {
				return openAgain>0?true:false;
			}
			PlayerBag bag = myPlayer.bag;
			if (bag == null) {
				return openAgain>0?true:false;
			}
			
			// The && short-circuits, so the confirm dialog appears only after the safe-lock check
			// succeeds, and the money check runs only after the dialog returns 10.
			if (SafeLock.doSafeLockVerify()
					&& UIHandler.waitForTwiceSureUI(GameText.getText(15), neeInfo,
							3) == 10) {	
				if (Model.checkEnoughMoney(petneedmoney1,
								petneedmoney2, petneedmoney3)) {
					Message msg = new Message(11512);
					msg.putShort(petType);
					msg.putByte(petGrade);
					msg.putShort(GameWorld.shopID);
					// The material count is sent as a single byte, ahead of one short slot
					// position per material.
					msg.putByte((byte) vcomposite.length);
					for (int i = 0; i < vcomposite.length; i++) {
						msg.putShort(vcomposite[i]);
					}
					msg.putInt(petneedmoney1);
					msg.putInt(petneedmoney2);
					msg.putInt(petneedmoney3);
					msg.putInt(petneedid);
					if (MsgHandler.waitForRequest(msg)) {
						msg = MsgHandler.getReceiveMsg();
						if (msg != null) {
							// The item grant text is read first because it comes before the
							// balances in the reply.
							String content = MsgHandler.processAddItemMsg(
									msg, 2);
							
							// The server's balances overwrite local money; the costs are not
							// subtracted on the client.
							int money1 = msg.getInt();
							int money2 = msg.getInt();
							int money3 = msg.getInt();
							myPlayer.money1 = money1;
							myPlayer.money2 = money2;
							myPlayer.money3 = money3;
							
							// An int count of consumed bag slots follows, and each slot is then
							// read as a short and removed from the bag.
							int pos = msg.getInt();
							for (int i = 0; i < pos; i++) {
								bag.removeItem(msg.getShort());
							}
							openAgain = 1;
							
							UIHandler.alertMessage(content);
							UIHandler.updateWorldPlayerInfoUI();
							// Refreshes the money shown on the UI found by type 201 and 4, but
							// only when such a UI is open.
							UIHandler ui = UIHandler.getUIByType(
									201,
									4);
							if (ui != null) {
								UIHandler.updateDataToPlayerMoney(ui,
										myPlayer);
							}
						}
					}
				}
			} 
			return openAgain>0?true:false;
		}
	 
		/**
		 * Lets the server choose the materials for this pet's type and grade. When it reports
		 * usable ones, they go straight to doPetCompositeEnSure along with the returned costs;
		 * otherwise its text is shown as an alert.
		 */
		public static void doPetCompositeImmediately(UIHandler uiPetComposite , MyPet pet){
				if (pet == null) {
					return;
				}
				Message msg = new Message(11513);
				msg.putShort(pet.pettype);
				msg.putByte(pet.grade);
				msg.putShort(GameWorld.shopID);
				msg.putInt(pet.petneedid);
				if (MsgHandler.waitForRequest(msg)) {
					msg = MsgHandler.getReceiveMsg();
					if (msg != null) {
						boolean canComposite = msg.getBoolean();		//有没有材料可以使用
						// The info text is read before branching because both outcomes use it,
						// either as the confirm text or as the alert.
						String neeInfo = msg.getString();
						if( canComposite ){
							int count = msg.getByte();
							short[] material = new short[count];
							for( int i=0;i<count;i++ ){
								material[i] = msg.getShort();
							}
							int petneedmoney1 = msg.getInt();
							int petneedmoney2 = msg.getInt();
							int petneedmoney3 = msg.getInt();
							doPetCompositeEnSure( pet.pettype,pet.grade,material,neeInfo,
									petneedmoney1, petneedmoney2, petneedmoney3,pet.petneedid);
						}else{
							UIHandler.alertMessage(neeInfo);
						}
					}
				}
		}
	
	
	/**
	 * Fetches full detail for the pet a recipe produces and opens its info panel over ui. The type
	 * and maximum age that follow the detail block override those fields, and petid is stored as
	 * petneedid so later requests can send it back.
	 */
	public static void doPetCompositeSelect(UIHandler ui, PetComposite petComposite) {
		if ( ui!= null && petComposite != null ) {
			Message msg = new Message(11511);
			msg.putShort(petComposite.pettype);
			msg.putByte(petComposite.petgrade);
			msg.putShort(GameWorld.shopID);
			msg.putInt(petComposite.petid);
			if (MsgHandler.waitForRequest(msg)) {
				msg = MsgHandler.getReceiveMsg();
				if (msg != null) {
					petComposite.petcompositepet = new MyPet(null);
					MyPet.fromBytesDetail(msg, petComposite.petcompositepet);
					short pettype = msg.getShort();
					byte age = msg.getByte();
					if (petComposite.petcompositepet != null) {
						petComposite.petcompositepet.pettype = pettype;
						petComposite.petcompositepet.petmaxage = age;
						petComposite.petcompositepet.petneedid = petComposite.petid;
						petComposite.petcompositepet.refreshWorldSprite();
						UIHandler.createPetInfoUI(petComposite.petcompositepet, ui, (byte) 4);
					}
				}
			}
		}
	}
	
	
	/**
	 * Builds a menu whose first option, text 4 from GameText, maps to -1, followed by one "合成
	 * <grade>" option per recipe entry with that entry as its parallel data. The window header
	 * lists every recipe's requirements, and the choice goes to UIAction with code 55.
	 */
	public static void doPetCompositeSelectMenu(UIHandler ui, PetComposite petComposite) {
		if (ui == null || petComposite == null || petComposite.petcomposite.vcompositeList == null
				|| petComposite.petcomposite.vcompositeList.size() <= 0) {
			return;
		}
	
	
			Vector vChoice = new Vector();
			Vector vNPC = new Vector();
			Tool.addChoiceMenu(vChoice, GameText.getText(4), vNPC, -1);
			for (int i = 0; i < petComposite.petcomposite.vcompositeList.size(); i++) {
				PetComposite itemComposite = (PetComposite) petComposite.petcomposite.vcompositeList
						.elementAt(i);
				if (itemComposite != null) {
					vChoice.addElement("合成" + Define.getGradeString(itemComposite.petgrade, true));
					vNPC.addElement(itemComposite);
				}
			}
			UIHandler.createAreaMessageWin(petComposite.getPetCompositeNeedInfo(),
					Tool.getStringArrayByVector(vChoice), vNPC,
					UIAction.getUIActionInstance(), (byte) 55, ui);
		
	}
	
	/**
	 * Returns null only when selectPet is null or no reply arrives. When the server reports no
	 * usable materials, it shows the reason and still returns an empty PetComposite whose
	 * vcompositeList is null.
	 */
	public static PetComposite doPetCompositeSelectPetData(MyPet selectPet) {
		if (selectPet != null) {
			Message msg = new Message(11510);
			msg.putShort(selectPet.pettype);
			msg.putByte(selectPet.grade);
			msg.putShort(GameWorld.shopID);
			msg.putInt(selectPet.petneedid);
			if (MsgHandler.waitForRequest(msg)) {
				msg = MsgHandler.getReceiveMsg();
	
				if (msg != null) {
					PetComposite petComposite = new PetComposite();
					boolean isAddData = msg.getBoolean();		//有没有材料可以使用
					if( isAddData ){
						// Keeps the requested pet's petneedid so that confirmation can send it.
						petComposite.petid = selectPet.petneedid;
						petComposite.petneednum = msg.getByte();
						petComposite.pettype = msg.getShort();
						petComposite.petgrade = msg.getByte();
						petComposite.vcompositeList = new Vector();							//附带的东西
						byte count = msg.getByte();
						for (int i = 0; i < count; i++) {
							PetComposite composite = new PetComposite();
							// Each candidate reads as: a preselected flag, bag slot, name, level
							// and grade; the server may mark some candidates as already chosen.
							composite.ischoice = msg.getBoolean();
							composite.petslotpos = msg.getShort();
							composite.petname = msg.getString();
							composite.petlevel = msg.getByte();
							composite.petgrade = msg.getByte();
							if ( composite != null) {
								petComposite.vcompositeList.addElement(composite);
							}
						}
						petComposite.petneedmoney1 = msg.getInt();
						petComposite.petneedmoney2 = msg.getInt();
						petComposite.petneedmoney3 = msg.getInt();
						petComposite.petneedinfo = msg.getString();
						return petComposite;
					}else{
						UIHandler.alertMessage(msg.getString());
						return petComposite;
					}
				}
			}
			
		} 
		return null;
	}

	/**
	 * Builds one line per recipe entry, e.g. the grade label, " : ", the name coloured by
	 * petneegrade, "X2" when petneednum is 2, then each positive cost with its currency word, as
	 * in " 黄金100". Empty when no player is loaded.
	 */
	private String getPetCompositeInfo(){
		String str = "";
		
		if( GameWorld.myPlayer == null)	{
			return str;
		}
		str += Define.getGradeString(petgrade, true) + " : "+ 
		PowerString.makeColorString(petname, Define.getGradeColor(petneegrade)) 
		+ (petneednum>0?"X" + (int)petneednum:"");
		if (petneedmoney1 > 0 ) {
			str += " 黄金" + petneedmoney1;
		}
		if (petneedmoney2 > 0 ) {
			str += " 金叶" + petneedmoney2;
		}
		if (petneedmoney3 > 0 ) {
			str += " 铜币" + petneedmoney3;
		}
		return str;
	}
	
	
	/**
	 * A header naming the pet, then one getPetCompositeInfo line per recipe entry; it needs
	 * petcompositepet and petcomposite, which only shop entries have set.
	 */
	private String getPetCompositeNeedInfo(){
		String petCompositeInfo = Utilities.manageString("合成不同品质的%U需要以下材料：", petcompositepet.getName());
		for (int i = 0; i < petcomposite.vcompositeList.size(); i++) {
			PetComposite itemComposite = (PetComposite) petcomposite.vcompositeList
					.elementAt(i);
			if (itemComposite != null) {
				petCompositeInfo += "\n" + itemComposite.getPetCompositeInfo();		//具体的合成内容信息
			}
		}
		return petCompositeInfo;
	}
	
	
	
	/**
	 * Field order must match the server's recipe record: id, name, type, grade, count, three
	 * costs, name grade.
	 */
	public static PetComposite getPetCompositefrombytes(Message msg) {
		PetComposite object = null;
		if (msg == null) {
			return object;
		}
		object = new PetComposite();
		object.petid  = msg.getInt();
		object.petname = msg.getString();
		object.pettype= msg.getShort();
		object.petgrade = msg.getByte();
		object.petneednum = msg.getByte();
		object.petneedmoney1 = msg.getInt();
		object.petneedmoney2 = msg.getInt();
		object.petneedmoney3 = msg.getInt();
		object.petneegrade = msg.getByte();
		return object;
	}

	/**
	 * Confirmation text: each required currency with its cost (red when the player is short), then
	 * the chosen materials grouped with counts, then a fixed warning and petneedinfo. Empty when
	 * no player is loaded.
	 */
	public String getEnSureSelectInfo() {
		String result = "";

		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer == null)
			return result;
		String infoMoney = "";
		if (petneedmoney1 > 0) {
			infoMoney += "黄金"
					+ getMoneyStr(myPlayer.money1, petneedmoney1,
							11) + "\n";
		}
		if (petneedmoney2 > 0) {
			infoMoney += "金叶"
					+ getMoneyStr(myPlayer.money2, petneedmoney2,
							12) + "\n";
		}
		if (petneedmoney3 > 0) {
			infoMoney += "铜币"
					+ getMoneyStr(myPlayer.money3, petneedmoney3,
							13) + "\n";
		}

		if (vcompositeList != null && vcompositeList.size() > 0) {
			Vector names = new Vector();
			int[] nameNums = new int[vcompositeList.size()];
			int count = 0;
			for (int i = 0; i < vcompositeList.size(); i++) {
				PetComposite component = (PetComposite) vcompositeList.elementAt(i);
				if (component != null && component.ischoice == true) {
					String curName = "/c"
							+ Integer.toHexString(Define.getGradeColor(component.petgrade))
							+ component.petname + "/p  "+Utilities.manageString(GameText
									.getText(177), component.petlevel+"");
					// Entries whose colour, name and level text are identical merge into one line;
					// two chosen level-10 pets with the same name and grade give one line ending "
					// × 2". nameNums follows insertion order, matching names.
					if (!names.contains(curName)) {
						names.addElement(curName);
						nameNums[count] = 1;
						count++;
					} else {
						int index = names.lastIndexOf(curName);
						nameNums[index] += 1;
					}
				}
			}

			for (int i = 0; i < names.size(); i++) {
				String curName = (String) names.elementAt(i);
				int num = nameNums[i];
				infoMoney += curName + " × " + num + "\n";
			}
		}

		result = Utilities.manageString("确认使用以下：\n%U\n\n合成后作为材料的宠物将会消失，不可返还。\n%U",
				new String[] { infoMoney, petneedinfo });
		return result;
	}

	/**
	 * The cost text is red whenever money is below costMoney. Otherwise type 11, 12 or 13 picks
	 * that currency's colour, and any other type stays red; for example, money 50 with cost 80
	 * gives "80" in 0xff0000.
	 */
	public String getMoneyStr(int money, int costMoney, int type) {
		int color = 0xff0000;
		if (money >= costMoney) {
			switch (type) {
			case 13:
				color = 0xc45712;
				break;
			case 12:
				color = 0x9acaff;
				break;
			case 11:
				color = 0xffff00;
				break;
			}
		}
		return PowerString.makeColorString(costMoney + "", color);
	}
	
	
	/**
	 * Builds a label such as "选择合成材料  × 3 (2)". The chosen count is red until it equals petneednum
	 * and green once it does, and the bracket is left out when nothing is chosen.
	 */
	public String getSelectInfo() {
		String result = "";
		result += " × " + petneednum;
		if (vcompositeList != null && vcompositeList.size() > 0) {
			int count = 0;
			for (int i = 0; i < vcompositeList.size(); i++) {
				PetComposite ic = (PetComposite) vcompositeList.elementAt(i);
				if (ic != null && ic.ischoice) {
					count++;
				}
			}
			if (count > 0) {
				int color = count != petneednum ? 0xFF0000 : 0x00FF00;
				String countStr = PowerString.makeColorString(count + "", color);
				result += " (" + countStr + ")";
			}
		}
		result = Utilities.manageString("选择合成材料 %U", result);
		return result;
	}
	
	//已选择合成东东的位置
	public short[] getSelectslotposArray(){
		// The array length is petneednum. The first that many chosen candidates in list order fill
		// it, any extra choices are dropped, and unfilled entries stay 0. Returns null when there
		// are no candidates.
		short[] result = null;
		if (vcompositeList == null || vcompositeList.size() <= 0)
			return result;
		result = new short[petneednum];
		int count = 0;
		for (int i = 0; i < vcompositeList.size(); i++) {
			PetComposite ic = (PetComposite) vcompositeList.elementAt(i);
			if (ic == null || ic.ischoice == false) {
				continue;
			}
			if (count > petneednum - 1 ) {
				break;
			}
			result[count++] = ic.petslotpos;
		}
		
		return result;
	}


	/**
	 * True when exactly petneednum candidates are chosen or none are required; choosing more or
	 * fewer than needed gives false.
	 */
	public boolean isFullFit() {
		if (petneednum <= 0) {
			return true;
		}

		if (vcompositeList == null || vcompositeList.size() <= 0)
			return false;
		int count = 0;
		for (int i = 0; i < vcompositeList.size(); i++) {
			PetComposite ic = (PetComposite) vcompositeList.elementAt(i);
			if (ic != null && ic.ischoice) {
				count++;
			}
		}

		return petneednum == count;
	}


	/**
	 * Replaces every candidate whose slot equals petComposite's slot with that object, e.g. to
	 * store a toggled ischoice; an unknown slot changes nothing.
	 */
	public void updateVcompositeList(PetComposite petComposite) {
		if (vcompositeList != null && vcompositeList.size() > 0) {
			for (int i = 0; i < vcompositeList.size(); i++) {
				PetComposite component = (PetComposite) vcompositeList
						.elementAt(i);
				if (component != null
						&& component.petslotpos == petComposite.petslotpos) {
					vcompositeList.setElementAt(petComposite, i);
				}
			}
		}
	}
}
