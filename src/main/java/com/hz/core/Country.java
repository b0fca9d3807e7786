/*
 * Client-side model of one country in the game, holding its treasury, buildings, members,
 * missions, storage and national-war data, together with the actions that change them. Most
 * actions follow one path: a SafeLock check, a confirmation dialog or GameForm input, then
 * MsgHandler.waitForRequest and getReceiveMsg. The reply is then read field by field in a fixed
 * order, this object or GameWorld.myPlayer is updated, and a UIHandler layer is notified or an
 * alert is shown. One shared int of load flags, written by setLoadStatus and tested by isLoad,
 * records which lists are already loaded and marks union owner and applicant entries. fromBytes
 * reads a leading info-type byte and hands the rest of the reply to the matching reader, so every
 * reply layout must match its reader exactly.
 */
package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.lang.reflect.Array;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Country 
{
	/**
	 * These int constants are distinct powers of two, used as slots in the load-flag int through
	 * setLoadStatus and isLoad; the WAR_* slots further down share the same int.
	 */
	public static final int IS_OPERATE_MISSION = 2048;
	public static final int LOAD_DONATE_LIST = 4096;
	public static final int LOAD_FIRST_ASSIGN = 1024;
	public static final int SET_STORAGE_SYSTEM = 32;
	public static final int LOAD_COUNTRY_LIST = 16;
	public static final int LOAD_POWER = 4;
	public static final int LOAD_MISSION = 8;
	public static final int LOAD_MEMBER_LIST = 2;
	public static final int LOAD_BUILDING = 1;
	public static final int LOAD_MAIN_MENU = 8192;
	/**
	 * Info-type codes: getCountryInfo sends one with the browse request, and fromBytes reads one
	 * back as the first byte of the reply to choose which block of fields follows.
	 */
	public static final byte INFO_BUILDING = 1;
	public static final byte INFO_COMMAND = 2;
	public static final byte INFO_MISSION = 3;
	public static final byte INFO_ENTER = 5;
	public static final byte INFO_REFRESH = 4;
	public static final byte INFO_NORMAL = 0;
	//建筑属性
	public static final int BUILDING_ATTR_SIZE = 13;
	/**
	 * Indexes into the int[BUILDING_ATTR_SIZE] kept per building in buildingList; slots 0 and 1
	 * come from fromBytesBuildingList and slots 2 to 9 from fromBytesBuildingAttr, while the
	 * higher slots are never written here and stay zero.
	 */
	public static final int BUILDING_ID = 0;
	public static final int BUILDING_LEVEL = 1;
	public static final int BUILDING_REQ_MONEY1 = 2;
	public static final int BUILDING_REQ_MONEY3 = 3;
	public static final int BUILDING_REQ_WOOD = 4;
	public static final int BUILDING_REQ_STONE = 5;
	public static final int BUILDING_REQ_IRON = 6;
	public static final int BUILDING_REQ_LAND = 7;
	public static final int BUILDING_REQ_SCALE = 8;
	public static final int BUILDING_REQ_PROSPERITY = 9;
	
	//国家任务难度
    public static final byte COUNTRY_MISSION_LEVEL_ALL =0;//all
    public static final byte COUNTRY_MISSION_LEVEL_LOW = 1;//low
    public static final byte COUNTRY_MISSION_LEVEL_MID = 2;//mid
    public static final byte COUNTRY_MISSION_LEVEL_HIGH = 3;//high
	
	//国家状态
	public static final byte STATUS_NORMAL = 1;
	/**
	 * The same status byte also holds UNION_STATUS_* values for union and war-list entries, and
	 * fromBytes copies it straight from the reply, so what it means depends on which loader filled
	 * the object.
	 */
	public static final byte STATUS_INACTIVE = 2;
	public static final byte STATUS_INVALID = 3;
	//盟国状态
	public static final byte UNION_STATUS_NORMAL = 0;
	public static final byte UNION_STATUS_PROTECT = 1;
	public static final byte UNION_STATUS_WAR = 2;
	public static final byte UNION_STATUS_TEST = 3;
	public static final byte UNION_STATUS_APPLY = 4;
    
    //国战支付类型
    public static final byte WAR_TYEP_MONEY = 0x01;
    public static final byte WAR_TYEP_BUILD = 0x02;
    public static final byte WAR_TYEP_XXX = 0x00;

    
    //对方是否同意支付
    public static final byte WAR_DECLARE_ASK_AGREE = 1;
    /**
     * Passed as the type argument of doWarDeclareAsk, which sends it and picks the matching
     * success alert.
     */
    public static final byte WAR_DECLARE_ASK_REFUSE = 2;

    //士兵类型
    public static final byte SOLDIER_TYPE_WAR_MENBER = 1;
    /**
     * soldierType defaults to SOLDIER_TYPE_WAR_MENBER and is sent both with the soldier-list
     * request and with apply decisions, so it selects which roster those calls act on.
     */
    public static final byte SOLDIER_TYPE_APPLY = 2;
    public static final byte SOLDIER_TYPE_HPLT_APPLY = 3;

    public static final int MAX_TAX_RATE = 100;
	
	//国家激活默认费用
	public static int ACTIVATE_MONEY[] = {11,200};

	public Player sellPlayer;
    public String name;
    public int kingId;
    public String kingName;
    public byte createRace;
    public long createTime;
    public int campLevel = 0;
    /**
     * Package-private, so outside code reads it through getStatus; the constructor starts it at
     * STATUS_INACTIVE and doCountryActive moves it to STATUS_NORMAL.
     */
    byte status;
    /**
     * Zero-based level: getScale and getStatusLevel add one, so a stored 4 is shown as level 5,
     * and building scale requirements are compared the same way.
     */
    public byte scale;
    public int prosperity;
    public int prosperityMax;
    public int armyStrength;
    public int populaceNum;
    public int populaceMax;
    public int maxPeopleNum;
    public int allPeopleNum;
    public int applyPeopleNum;		//申请人数
    public int freeLand;
    /**
     * Read as a byte in fromBytesReflash but as a short in the building remove and upgrade
     * replies.
     */
    public short freeBuild;
    /**
     * For the country's own data this is its count of command books; in the war-declare list
     * entries it is instead the book cost of the declaration, copied to every entry.
     */
    public short bookNum;
    public long lastKingLogin;
    public boolean isOpenRecruit;
    public boolean onlineNotify;
    public int money1;
    public int money2;
    public int money3;
    public int wood;
    public int stone;
    public int iron;
    public int taxRate;
    public int entryTaxMoney1;
    public int entryTaxMoney3;
    /**
     * Set per entry from the country-list reply; the matching idefinecationInfo text is stored
     * once on the guest country that ran the search.
     */
    public boolean idefinecation;
	public String idefinecationInfo;
    public String affiche;
    public Vector memberList;
    public Vector countryList;
    public Vector missionCommonList;
    public Vector missionAppointList;
    /**
     * Keyed by Integer player id and holding ListPlayer entries for members already assigned;
     * doCountryAssignMemList rebuilds it, and clearLoadAssign sets it to null, after which
     * isAssignMem and doCountryAssignMission treat it as having no members.
     */
    public Hashtable assignModelList;
    /**
     * Each element is an int[]{type, target} pair read from the main-menu reply.
     */
    public Vector taskMainType;
    public Vector missionPublicList;
    /**
     * Snapshot of the ids of missions in missionPublicList whose status bit 1 is set, taken by
     * saveIdPublicList; isSameIdPublicList compares the current list against it.
     */
    public Vector idPublicList;
    public int issuePoint;			//发布任务
	public int usePoint;
	public boolean isMyMission;
    /**
     * donateText and donateObj are filled once by getLoadDonateData in matching order and indexed
     * by type minus 10301.
     */
    Vector donateText;
    Vector donateObj;
	/**
	 * Filled by getLoadResourseData with three groups and indexed by type minus 10303; new groups
	 * are appended on every call and never cleared.
	 */
	Vector resourseText;
	Vector resourseObj;

	/**
	 * soldierRank starts at -1 and is sent with soldierType as the filter for the soldier-list
	 * request.
	 */
	public byte soldierType;
    public byte soldierRank;
    public Vector soldierList;
    /**
     * soldierNum, soldierMax, helpNum and helpMax are filled only by doGetCampInfo.
     */
    public int soldierNum;
    public int soldierMax;
    public int helpNum;
    public int helpMax;


	//国战
    public static final int WAR_LOAD_BUILD_LIST = 1048576;
    public static final int WAR_LOAD_SOLDIER_LIST = 2097152;
    //申请盟国
    public static final int WAR_IS_APPLY_UNION = 4194304;
    //是否是联盟老大
    public static final int WAR_IS_UNION_OWNER = 8388608;
    
    
    /**
     * Static, so one search text is shared by every Country and sent with every doCountryList
     * request until it is changed.
     */
    public static String SEARCH_COUNTRY_NAME = "";
    /**
     * Holds "win / lose" text built by doGetWarTopCountry.
     */
    public String warInfo;
    
	//国战
    public Vector myUnionList;
    /**
     * Each entry stands for one union: its leagueid and name describe the union, and its own
     * myUnionList holds that union's member countries.
     */
    public Vector unionList;
    public Vector myWarList;
    public Vector warList;
    public Vector topCountryList;
    public Vector topWarPlayerList;
    public Vector topCountryPlayerList;
    public Vector warnInfoList;
    /**
     * War buildings in reply order; getWarBuild returns null for an index outside the array or
     * while the list has not been loaded.
     */
    public WarBuild[] buildList;
    
    /**
     * Defender's answer code, shown through getWarTypeText (0, 1 or 2).
     */
    public byte fightType;//国战类型
    
    
    /**
     * A negative id marks a temporary object (isTemp); list loaders construct with -1 and then
     * overwrite id from the reply.
     */
    public int id;                      
    public short myBookNum;
    /**
     * When above zero, list replies carry the level of this building per entry in
     * searchBuildingLevel instead of the country scale.
     */
    public byte searchBuildingID = 0;
    /**
     * A value of 3 makes doCountryMemberList fetch the applicant list with its shorter layout
     * instead of the member list.
     */
    public byte searchMemberStatus = 0;
    public byte searchRankID = 0;
	public byte searchBuildingLevel;
	/**
	 * doGetCampInfo treats -1 as no pending war, and in that case the reply carries no
	 * fightCountry, time or stake fields.
	 */
	public int fightID;
	public String fightCountry;
	public int fightMoney1;
	public int fightMoney3;
	public int militaryStrength;
	/**
	 * Absolute time in milliseconds: doGetCampInfo adds the current clock to the remaining time
	 * sent in the reply, so getFightTime only has to subtract the clock again.
	 */
	public long fightTime;
	/**
	 * Gold cost of a forced attack, copied to every entry by doCommandCreateWarDeclareList and
	 * shown in the doCommandCreateWarDeclare prompt.
	 */
	public int costmoney;
	/**
	 * One row per command from getComandList (ten rows), where row n-1 belongs to command n; [0]
	 * holds a Boolean cool-down flag and [1] an Integer of remaining uses. It stays null until an
	 * INFO_COMMAND reply is read, and rows missing from that reply stay null.
	 */
	public Object[][] commandCoolList = null;
	
	/**
	 * In war-list entries the first country is the attacker and the second the defender, which is
	 * the order getWarFightInfo2 prints them in.
	 */
	public String countryName1;
	public String countryName2;
	public int countryID1;
	public int countryID2;
	
	/**
	 * Preformatted time text taken from the reply and printed as it is.
	 */
	public String countryFightTime;
	
	// ****************************************************** //
	public String createwarinfo;
	/**
	 * Storage capacity read from the list reply; -1 makes every position valid in
	 * isValidStoragePos.
	 */
	public int numStore;
	public Vector storeItemList;
	public boolean isAttack;			//判断是否攻方
	public short warCount;				//战争总次数
	public byte warWinRate;				//胜率
	public long leagueid;				//联盟id
	public String unionName;			//联盟名称
	public int unionNum;				//联盟成员数
	// ****************************************************** //
	public Vector buildingList;
	/**
	 * Read in fromBytes and replaced with the reply's value after doCountryBecomeKing.
	 */
	public byte coolKingChange;
	//加载状态标志位
	private int loadFlags; 
	
	/**
	 * Gives every field a neutral start: inactive status, kingId -1, a null name, empty basic
	 * lists and the current time as lastKingLogin. War and union lists such as myUnionList,
	 * buildList and warList are left null, so readers check them for null before use.
	 */
	public Country(int id)
    {
		scale = 0;
		prosperity = 0;
		prosperityMax = 0;
		armyStrength = 0;
		populaceNum = 500;
		populaceMax = 0;
		maxPeopleNum = 0;
		allPeopleNum = 1;
		applyPeopleNum = 0;
		freeLand = 0;
		freeBuild = 0;
		bookNum = 0;
		lastKingLogin = System.currentTimeMillis();
		isOpenRecruit = false;
		onlineNotify = false; 
		money1 = 0;
		money2 = 0;
		money3 = 0;
		wood = 0;
		stone = 0;
		iron = 0;
		taxRate = 0;
		entryTaxMoney1 = 0;
		entryTaxMoney3 = 0;
		idefinecation = false;
		idefinecationInfo = "";
		affiche = "";
		memberList = new Vector();
		countryList = new Vector();
		missionCommonList = new Vector();
		missionAppointList = new Vector();
		assignModelList = new Hashtable();
		taskMainType = new Vector();
		missionPublicList = new Vector();
		idPublicList = new Vector();
		issuePoint = 0;
		usePoint = 0;	
		//联盟
		leagueid = 0;
		unionName = "";
		unionNum = 0;
		usePoint = 0;
		issuePoint = 0;
		//
		donateText = new Vector();
		donateObj = new Vector();
		resourseText = new Vector();
		resourseObj = new Vector();
	    soldierType = SOLDIER_TYPE_WAR_MENBER;
	    soldierRank = -1;
		//国战
        this.id = id;
        armyStrength = 0;
        militaryStrength = 0;
        fightID = 0;
        fightMoney1 = 0;
        fightMoney3 = 0;
        fightCountry = null;
        fightTime = 0;
        costmoney = 0;
        kingName = "";
        
        //
        isMyMission = true;
        //
        createRace = 0;
        name = null;
        kingId = -1;
        status = STATUS_INACTIVE;
        loadFlags = 0;
        buildingList = new Vector();
        coolKingChange = 0;
        
    }

	/**
	 * Ids 1 and 2 can never be removed; any other building can be removed only once it has been
	 * built. Example: (3, 0) gives false and (3, 2) gives true.
	 */
	public static boolean isBuildingCanDelete(int buildingID, int level)
	{
		boolean flag = false;
	    switch(buildingID) 
	    {
	    	case 1:
	    	case 2:
	    		break;
	    	default:
	    		if(level>0)
	    		{
	    			flag = true;
	    		}
	    		break;
	    }
	    return flag;
	}

	/**
	 * -字符串 - 获取盟国的状态
	 */
	public static final String getUnionStatusText(int status)
	{
		// UNION_STATUS_APPLY and any other value fall to the default GameText entry.
		String resultText;
		switch(status) 
		{
			case UNION_STATUS_NORMAL:
				resultText = "正常";
				break;
			case UNION_STATUS_PROTECT:
				resultText = "保护";
				break;
			case UNION_STATUS_WAR:
				resultText = "国战";
				break;
			case UNION_STATUS_TEST:
				resultText = "演习";
				break;
			default:
				resultText = GameText.getText(70);
		}
		
		return resultText;
	}

	/**
	 * 国战支付类型   0- 未决定 ,1=同意支付,2 = 拒绝支付
	 */
	public static final String getWarTypeText(int type)
	{
		// Maps fightType: 0 is undecided, 1 agreed to pay and 2 refused; any other value falls to
		// the default GameText entry.
		String resultText;
		switch(type) 
		{
			case 0:
				resultText = "未决定支付";
				break;
			case 1:
				resultText = "同意支付";
				break;
			case 2:
				resultText = "拒绝支付";
				break;
			default:
				resultText = GameText.getText(70);
		}
		
		return resultText;
	}

	/**
	 * 按建筑ID获取建筑属性
	 */
	private int getBuildAttr(int buildID, int index)
	{
		// Linear scan by building id that returns the requested slot of the first match, or 0 when
		// no entry matches. doCountryBookUse calls getBuildAttr(3, 1) to get the current level of
		// building 3.
		int resultID = 0;
		if(buildingList !=null)
		{
			for(int i=0; i<buildingList.size(); i++)
			{
				int[] buildingAttr = getBuildingAttr(i);
				if(buildingAttr!=null && buildingAttr[BUILDING_ID]==buildID)
				{
					return buildingAttr[index];
				}
			}
		}
		return resultID;
	}

	/**
	 * 获取建筑信息
	 */
	private final int[] getBuildingAttr(int index)
	{
		// The cast assumes the int[] elements written by fromBytesBuildingList.
		if(index>=0 && index < buildingList.size())
		{
			return (int[])buildingList.elementAt(index);
		}
		return null;
	}
	
	/**
	 * 获取盟国的国战信息
	 */
	public String getWarFightInfo()
	{
		// Builds the detail text for an own-union entry filled by doGetMyUnion. Statuses outside
		// the five union values return an empty string, and the war and drill cases share one
		// branch that adds a mode line.
		String resultText = "";
		switch(status)
		{
			case UNION_STATUS_NORMAL:
				resultText = "并无参与任何国战";
			break;

			case UNION_STATUS_PROTECT:
				resultText = "在国家战争中被击败，处于系统保护状态中，暂时不会受到攻击。";
			break;

			case UNION_STATUS_WAR:
			case UNION_STATUS_TEST:
				if(status==UNION_STATUS_WAR)
				{
					resultText += "国战模式：正式\n";
				}
				else if(status==UNION_STATUS_TEST)
				{
					resultText +="国战模式：演习\n";
				}
				// isAttack decides the order: this country goes in the attacker slot when it
				// attacks, otherwise the opponent named in fightCountry does.
				if(isAttack)
				{
					resultText += Utilities.manageString("%U(攻)\nvs\n%U(守)\n", new String[]{ name, fightCountry});
				}
				else
				{
					resultText += Utilities.manageString("%U(攻)\nvs\n%U(守)\n", new String[]{ fightCountry , name});
				}
				resultText += Utilities.manageString("时间：%U\n", countryFightTime);
				// The stake and the defender's answer are shown only for a formal war, because
				// drills carry no stake.
				if(status == UNION_STATUS_WAR)
					resultText += Utilities.manageString("对赌金：/cFFFF00%U/p  /cc45712%U/p\n防守方应答：%U",  //
								new String[]{"黄金"+fightMoney1,"铜币"+fightMoney3,getWarTypeText(fightType)});
			break;

			case UNION_STATUS_APPLY:
				resultText = "该国家处于申请中状态";
			break;
		}
		return resultText;
	}

	//国战列表中的对战信息
	public String getWarFightInfo2()
	{
		// Used for entries built by doGetWarList, where countryName1 is always the attacker and
		// status was set to WAR or TEST from the reply's drill flag.
		String resultText = "";

		if(status == UNION_STATUS_WAR)
			resultText +=  "国战模式：正式\n";
		else if(status == UNION_STATUS_TEST)
				resultText += "国战模式：演习\n";
	
			resultText += Utilities.manageString("%U(攻)\nvs\n%U(守)\n", new String[]{countryName1 , countryName2});
			resultText += Utilities.manageString("时间：%U\n", countryFightTime);
	
			if(status == UNION_STATUS_WAR)
				resultText += Utilities.manageString("国战资金：/cFFFF00%U/p  /cc45712%U/p\n防守方应答：%U",  //
							new String[]{"黄金"+fightMoney1,"铜币"+fightMoney3,getWarTypeText(fightType)});
				return resultText;
	}


    /**
     * Name followed by the 1-based level formatted through GameText 177.
     */
    public String getUnionInfo1()
    {
        String unionInfo = name+"("+Utilities.manageString(GameText.getText(177),String.valueOf(getScale()))+")";
        return unionInfo;
    }

    /**
     * Prefixes the member count of myUnionList, showing 0 while that list is null.
     */
    public String getUnionInfo2()
    {
        int num = (myUnionList!=null)?myUnionList.size():0;
        String unionInfo = "【"+num+"】"+name;
        return unionInfo;
    }
    
    
    public String getUnionInfo3()
    {
        String unionInfo = name+"("+Utilities.manageString(GameText.getText(177),String.valueOf(getScale()))+getUnionStatus()+")";
        return unionInfo;
    }
    
    /**
     * The applicant slot is tested first, so an applying entry is labelled as applying even if its
     * owner slot were also set.
     */
    public String getUnionStatus()
    {
        String unionInfo = "";

        if(isApplyUnion()) 
        	unionInfo="正在申请";
        
        else if(isUnionOwner()) 
	         unionInfo="盟主";
        else
	        unionInfo="盟国";
        return unionInfo;
    }

    /**
     * A null or empty union name displays as "无".
     */
    public String getUnionName()
    {
        return Tool.isNullText(unionName) ? "无" : unionName;
    }


	public WarBuild getWarBuild(int index)
	{
		if(buildList != null && index >=0 && index < buildList.length)
			return buildList[index];
		return null;
	}

	public String getFightCountry()
	{
		return Tool.isNullText(fightCountry) ? "无" : fightCountry;
	}

	public String getFightMoney1()
	{
		return Tool.getMoneyText(fightMoney1, 1);
	}

	public String getFightMoney3()
	{
		return Tool.getMoneyText(fightMoney3, 1);
	}

	/**
	 * Remaining time is rounded up to whole minutes; when none remains the text shows the war as
	 * under way if an opponent is set, else "无".
	 */
	public String getFightTime()
	{
		long remainTime = fightTime - System.currentTimeMillis();
		String timeText;
		if(remainTime<=0)
		{
			timeText = fightCountry!=null ? "正在开战中" : "无";
		}
		else
		{
			// Example: 90,000 ms left gives minutes = 1 with a remainder of 30,000, so 2 minutes
			// are shown; exactly 120,000 ms shows 2.
			int minutes = (int)(remainTime/60000);
			//不足一分钟按一分钟计
			timeText = Utilities.manageString("剩余%U", Utilities.getTimeStrByMin(remainTime%60000>0 ? minutes+1 : minutes, true));
		}
		return timeText;
	}

	/**
	 * All six resource getters format their value the same way through Tool.getMoneyText with a
	 * second argument of 1.
	 */
	public String getMoney1()
	{
		return Tool.getMoneyText(money1, 1);
	}

	public String getMoney2()
	{
		return Tool.getMoneyText(money2, 1);
	}

	public String getMoney3()
	{
		return Tool.getMoneyText(money3, 1);
	}

	public String getWood()
	{
		return Tool.getMoneyText(wood, 1);
	}

	public String getStone()
	{
		return Tool.getMoneyText(stone, 1);
	}

	public String getIron()
	{
		return Tool.getMoneyText(iron, 1);
	}

	//仓库是否是系统仓库
	public boolean isSystemStore()
	{
	    // Reflects the isSystem flag of the most recent doCountryStorageList call.
	    return isLoad(SET_STORAGE_SYSTEM);
	}

	//仓库位置是否有效
    public boolean isValidStoragePos(int itemID)
    {
        // Example: with numStore 10, positions 0 to 9 are valid and 10 is not; with numStore -1
        // every position passes.
        return numStore == -1 || (itemID >= 0 && itemID <= numStore-1);
    }

	//仓库中找到物品
	public final Item getStoreItem(int index) 
	{
		// Returns null for a bad index instead of throwing.
		if(!Tool.isArrayIndexOutOfBounds(index, storeItemList))
			return (Item)storeItemList.elementAt(index);
		return null;
	}
   
	//仓库中删除物品
	public final boolean removeStoreItem(Item item)
	{
		// Returns true whenever the list exists, whether or not the item was actually in it.
		if(storeItemList !=null)
		{
			storeItemList.removeElement(item);
			return true;
		}
		return false;
	}

	/**
	 * 国家请愿
	 */
	public boolean doCountryApply()
	{
		// Refuses when the player already belongs to this country; otherwise returns true only
		// after the join request has been answered.
		if(SafeLock.doSafeLockVerify())
		{
			if(id==GameWorld.myPlayer.getCountryId())
			{
				UIHandler.alertMessage("您已经是该国家的成员!");
				return false;
			}
			else
			{
				if(MsgHandler.waitForRequest(MsgHandler.createCountryApply(id)))
				{
					UIHandler.alertMessage("申请入国发送成功，请等待国王确认！");
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Land gained per command book at a zero-based level: level 0 gives 300 and level 4 gives 500.
	 */
	public static final int getLandScale(int level)
    {
        return 300 + 50*level;
    }

    /**
     * Uses the same 300 + 50 × level rule as getLandScale.
     */
    public static final int getPopScale(int level)
    {
         return 300 + 50*level ;
    }

    /**
     * Percentage of prosperityMax granted per book, falling by 10 per level with a floor of 10.
     * Example: level 0 gives 90, level 3 gives 60, and level 8 or above gives 10; with
     * prosperityMax 1000 and scale 2 the prompt offers 700.
     */
    public static final int getProScale(int level)
    {
    	int value = 90-10*level;
        return value>10 ? value : 10;
    }

	/**
	 * 获取建筑名称
	 */
	public final String getBuildingName(int buildID, int level)
	{
		// Unbuilt buildings (level 0 or below) get a red marker instead of a level suffix.
		String buildName = Define.getBuildingText(buildID);
		if(level<=0)
		{
			buildName += PowerString.makeColorString("(未建)", 16711680);
		}
		else
		{
			buildName +="("+Utilities.manageString(GameText.getText(177), String.valueOf(level))+")";
		}
		return buildName; 
	}

	/**
	 * 获取建筑信息
	 */
	public int getBuildingAttrByIndex(int index, int attribute)
	{
		int[] attr = getBuildingAttr(index);
		// Returns 0 when the attribute index falls outside the building's array.
		return Tool.isArrayIndexOutOfBounds(attribute, attr) ? 0 : attr[attribute];
	}

	/**
	 * 建造或升级建筑的需求说明
	 */
	public String getBuildingInfo(int index, boolean isConfirm)
	{
		// Builds the requirement text shown before a build or upgrade; isConfirm swaps the name
		// header for a confirmation question.
		StringBuffer sb = new StringBuffer();
		int[] attr = getBuildingAttr(index);
		if(attr!=null)
		{
			int buildID = attr[BUILDING_ID];
			int level = attr[BUILDING_LEVEL];
			if(isConfirm)
			{
				sb.append(Utilities.manageString("您确定要%U吗？", PowerString.makeColorString(getBuildingTitle(buildID, level), 65280)));
				sb.append("\n");
			}
			else
			{
				sb.append(getBuildingName(buildID, level)+"\n");
			}
			if(level<=0)
			{
				sb.append(PowerString.makeColorString("建造需求:", 16776960)+"\n");
			}
			else
			{
				// The pre-increment shows the target level, so a building at level 2 reads as the
				// requirement to reach level 3.
				sb.append(PowerString.makeColorString(Utilities.manageString("升至%U级需求:", String.valueOf(++level)), 16776960)+"\n");
			}
			// Each resource line is dropped when its requirement is 0, through
			// getCompareBuildingReqText.
			sb.append(getCompareBuildingReqText("国库黄金: ", attr[BUILDING_REQ_MONEY1], money1, false));
			sb.append(getCompareBuildingReqText("国库铜币: ", attr[BUILDING_REQ_MONEY3], money3, false));
			sb.append(getCompareBuildingReqText("木材: ", attr[BUILDING_REQ_WOOD], wood, false));
			sb.append(getCompareBuildingReqText("石材: ", attr[BUILDING_REQ_STONE], stone, false));
			sb.append(getCompareBuildingReqText("铁矿: ", attr[BUILDING_REQ_IRON], iron, false));
			sb.append(getCompareBuildingReqText("空余土地: ", attr[BUILDING_REQ_LAND], freeLand, false));
			if(attr[BUILDING_REQ_SCALE]>0)
			{
				// Scale requirement and current scale are both zero-based, so one is added to each
				// for display, and the row appears only when a scale is required.
				sb.append(getCompareBuildingReqText("国家等级: ", attr[BUILDING_REQ_SCALE]+1, scale+1, true));
			}
			sb.append(getCompareBuildingReqText("国家繁荣度: ", attr[BUILDING_REQ_PROSPERITY], prosperity, false));
		}
		return sb.toString();
	}

	/**
	 比较建筑要求
	 */
	private static final String getCompareBuildingReqText(String preLabel, int value, int curValue, boolean isLevel)
	{
		// Example: requirement 500 with 300 held returns the label, 500 and "(现有300)" coloured
		// red; a requirement of 0 returns an empty string so the line is left out.
		if(value==0)
		{
			return "";
		}
		else
		{
			String curValueText = Utilities.manageString("(现有%U)", String.valueOf(curValue));
			if(isLevel)
			{
				curValueText = Utilities.manageString("(当前%U级)", String.valueOf(curValue));
			}
			if(curValue<value)
			{
				curValueText = PowerString.makeColorString(curValueText, 16711680);
			}
			return preLabel+value+" "+curValueText+"\n";
		}
	}

	/*
	 * 升级国战建筑
	 */
	public static final void doBuildUpdateLevel(Country country, WarBuild b, UIHandler handler)
	{
		// Runs only after the level-up request succeeds: costs are deducted locally before the
		// level changes, and the reply's boolean tells whether next-level data follows to be
		// stored in nextWarBuild.
		if(country !=null && b!=null)
		{
			if(MsgHandler.waitForRequest(MsgHandler.createWarBuildLevel(b.buildPos)))
			{
				Message msg = MsgHandler.getReceiveMsg();
				if(msg!=null)
				{
					b.exeDeductUpdateLevel(country);
					b.doUpdateLevel();
					//判断是否有下一级建筑的数据
					if(msg.getBoolean())
					{
						b.nextWarBuild = WarBuild.formBytesToList(msg, true);
					}
					if(handler!=null)
					{
						handler.notifyLayerAction(131);
					}
					UIHandler.alertMessage(Utilities.manageString("%U升级成功！", b.buildName));
				}
			}
		}
	}

	public static final void doWinActionDo(Country myCountry)
	{
		if(myCountry!=null)
		{
			// The form reply supplies two indexes chosen by the user: one into buildingList and
			// one into warnInfoList.
			Message msg = GameForm.waitForGameForm(GameForm.createWinActionDo(myCountry));
			if(msg==null)
			{
				return ;
			}
			int buildIndex = msg.getInt();
			int infoIndex = msg.getInt();
			byte buildID = 0;
			// Indexes that fall outside either list leave the id or info type at 0, which is sent
			// as it is.
			if(!Tool.isArrayIndexOutOfBounds(buildIndex, myCountry.buildingList))
			{
				// Reads byte[] pairs, matching what doWinActionInfo stores in this temporary
				// country.
				buildID = ((byte[])(myCountry.buildingList.elementAt(buildIndex)))[0];
			}

			byte infoType = 0;
			if(!Tool.isArrayIndexOutOfBounds(infoIndex, myCountry.warnInfoList))
			{
				infoType = ((Byte)((Object[])(myCountry.warnInfoList.elementAt(infoIndex)))[0]).byteValue();
			}
			if(MsgHandler.waitForRequest(MsgHandler.createWinActionDo(myCountry.id, buildID, infoType)))
			{
				UIHandler.alertMessage("执行惩罚成功！");
			}
		}
	}

	public static final void doWinActionInfo()
	{
		if(SafeLock.doSafeLockVerify())
		{
			if(MsgHandler.waitForRequest(MsgHandler.createWinActionInfo()))
			{
				Message msg = MsgHandler.getReceiveMsg();
				if(msg!=null)
				{
					// Builds a temporary country from the reply instead of touching the player's
					// own country.
					Country myCountry = new Country(msg.getInt());	
					myCountry.name = msg.getString();
					// Read as an int and later passed to getTimeStrByMin as the remaining time in
					// minutes shown in the dialog.
					myCountry.createTime = msg.getInt();

					//读建筑资料
					int buildingNum = msg.getByte();
					for(int i=0; i<buildingNum; i++)
					{
						byte buildID = msg.getByte();
						byte buildLevel = msg.getByte();
						// Stored as byte[]{id, level}, unlike the int[] layout used by
						// fromBytesBuildingList.
						myCountry.buildingList.addElement(new byte[]{buildID, buildLevel});			
					}

					//读消息资料
					myCountry.warnInfoList = new Vector();
					int infoNum = msg.getByte();
					for(int i=0; i<infoNum; i++)
					{
						byte infoID = msg.getByte();
						String info = msg.getString();
						// Each warning entry is Object[]{Byte infoType, String text}, the shape
						// doWinActionDo reads back.
						myCountry.warnInfoList.addElement(new Object[]{new Byte(infoID),info});
					}
					//选项
					Vector optionTextList = new Vector();
					Vector optionIDList = new Vector();

					Tool.addChoiceMenu(optionTextList,GameText.getText(4), optionIDList, -1);
					Tool.addChoiceMenu(optionTextList,"执行惩罚", optionIDList, 30106);

					UIHandler win = UIHandler.createAreaMessageWin(Utilities.manageString("你可以对 【%U】国 执行以下所有惩罚：\n1.降低对方建筑一个等级\n2.发送警告信息给对方所有国民，信息持续保留48小时\n3.减少敌军军力值50%，降低对方繁荣度上限的30%繁荣值\n4.掠夺对方国库15%的资金和材料\n请在国战结束后2小时内选择惩罚，否则视为放弃。\n(有效剩余时间%U)", new String[]{myCountry.name, Utilities.getTimeStrByMin((int)myCountry.createTime, true)}), 
													Tool.getStringArrayByVector(optionTextList), optionIDList, UIAction.getUIActionInstance(), (byte)22, null);

						// The country is attached to the window's UIObject through setCountry so
						// that it travels with the window.
						UIObject obj = UIObject.getUIObj(win);
						obj.setCountry(myCountry);
				}
			}
		}
	}
	
	public static final void doCreateUnion(Country myCountry, UIHandler handler)
	{
		if(SafeLock.doSafeLockVerify())
		{
			if(myCountry!=null)
			{
				// The union name comes from a form; an empty or null name stops the action before
				// any request is sent.
				Message msg = GameForm.waitForGameForm(GameForm.createUnionCreate());
				if(msg!=null)
				{
					String unionName = msg.getString();
					if(!Tool.isNullText(unionName))
					{
						if(MsgHandler.waitForRequest(MsgHandler.createWarUnionCreate(unionName)))
						{
							Message m = MsgHandler.getReceiveMsg();
							if(m!=null)
							{
								myCountry.leagueid = m.getInt();
								myCountry.unionName = unionName;

								// myUnionList is replaced by a single entry for the player's
								// country, flagged as owner and given the caller's scale.
								myCountry.myUnionList = new Vector();
								Player myPlayer = GameWorld.myPlayer;
								if(myPlayer!=null)
								{
									Country own = new Country(myPlayer.getCountryId());
									own.name = myPlayer.getCountryName();
									own.scale = myCountry.scale;
									own.status = UNION_STATUS_NORMAL;
									//自己为盟主
									own.setLoadStatus(true, Country.WAR_IS_UNION_OWNER);
									myCountry.myUnionList.addElement(own);
								}
								if(handler!=null)
								{
									handler.notifyLayerAction(134);
								}
								UIHandler.alertMessage("创建势力成功！");
							}
						}
					}
				}
			}
		}
	}

	public static final void doDealApplyUnion(Country myCountry, Country unionCountry, boolean agree, UIHandler handler)
	{
		if(SafeLock.doSafeLockVerify())
		{
			if(unionCountry!=null)
			{
				// Agreeing clears the applicant slot and keeps the entry in the list; refusing
				// removes the entry from myUnionList.
				if(MsgHandler.waitForRequest(MsgHandler.createWarUnionDealApply(unionCountry.id, agree)))
				{
					//如果是同意,解除申请状态
					if(agree)
						unionCountry.setLoadStatus(false, Country.WAR_IS_APPLY_UNION);
					else if(myCountry!=null && myCountry.myUnionList!=null)
						myCountry.myUnionList.removeElement(unionCountry);

					if(handler!=null)
					{
						handler.notifyLayerAction(134);
					}
					String agreeText = GameText.getText(66);
					if(agree)
					{
						agreeText = "同意";
					}
					UIHandler.alertMessage(Utilities.manageString("成功%U申请！", agreeText));
				}
			}
		}
	}

	public static final void doUnionChange(Country myCountry, Country unionCountry, UIHandler handler)
	{
		if(SafeLock.doSafeLockVerify())
		{
			if(unionCountry!=null)
			{
				// After success the owner slot is cleared on the current owner found by
				// getUnionOwer and then set on the new owner, so the flag moves to the target.
				if(MsgHandler.waitForRequest(MsgHandler.createWarUnionChange(unionCountry.id)))
				{
					if(myCountry!=null)
					{
						Country oldOwner = myCountry.getUnionOwer();
						if(oldOwner!=null)
						{
							oldOwner.setLoadStatus(false, Country.WAR_IS_UNION_OWNER);
						}
					}
					unionCountry.setLoadStatus(true, Country.WAR_IS_UNION_OWNER); 
					//
					if(handler!=null)
					{
						handler.notifyLayerAction(134);
					}
					UIHandler.alertMessage("成功转让势力！");
				}
			}
		}
	}

	public static final void doUnionDelMember(Country myCountry, Country unionCountry, UIHandler handler)
	{
		if(SafeLock.doSafeLockVerify())
		{
			if(unionCountry!=null)
			{
				// The kick proceeds only when the two-step prompt returns something other than 20,
				// and the entry is removed locally only after the request succeeds.
				if(UIHandler.waitForTwiceSureUI(GameText.getText(57), Utilities.manageString("你确定要把【%U】踢出势力吗？", unionCountry.name), 3)!=20)
				{
					if(MsgHandler.waitForRequest(MsgHandler.createWarUnionDelMember(unionCountry.id)))
					{
						if(myCountry!=null && myCountry.myUnionList!=null)
						{
							myCountry.myUnionList.removeElement(unionCountry);
						}
						//
						if(handler!=null)
						{
							handler.notifyLayerAction(134);
						}
						UIHandler.alertMessage("踢出势力成功！");
					}
				}
			}
		}
	}

	public static final void doUnionApplyHelp( Country unionCountry)
	{
		if(unionCountry!=null)
		{
			int countryID = unionCountry.id;
			// Only positive country ids are sent.
			if(countryID>0)
			{
				if(MsgHandler.waitForRequest(MsgHandler.createWarUnionApplyHelp(countryID)))
				{
					UIHandler.alertMessage("申请援军成功，请耐心等候对方处理结果！");
				}
			}
		}
	}

	public static final void doQuitUnion(Country myCountry, UIHandler handler)
	{
		if(SafeLock.doSafeLockVerify())
		{
			if(myCountry!=null)
			{
				if(UIHandler.waitForTwiceSureUI(GameText.getText(57), "你确定要退出势力同盟吗？", 3)!=20)
				{
					if(MsgHandler.waitForRequest(MsgHandler.createWarUnionQuit()))
					{
						// Sets leagueid to -1 and clears the name so getUnionName falls back to
						// "无"; myUnionList is left as it is.
						myCountry.leagueid = -1;
						myCountry.unionName = "";
						//
						if(handler!=null)
						{
							handler.notifyLayerAction(134);
						}
						UIHandler.alertMessage("成功退出势力");
					}
				}
			}
		}
	}

	public static final boolean doWarDeclare(Country unionCountry, boolean needAlert)
	{
		if(unionCountry!=null)
		{
			// needAlert true declares a drill with no stake; false declares a formal war whose
			// stake comes from a form.
			String typeText = needAlert?"国战演习":"正式宣战";
			String alertText = Utilities.manageString(		//
				"需要消耗/cFFFF00军力值%U/p\n 需要消耗/cFFFF00指令书%U/p\n您确定向/cFFFF00【%U】/p国家%U吗？",//
					new String[]{String.valueOf(unionCountry.armyStrength), String.valueOf(unionCountry.bookNum), unionCountry.name, typeText});

			if(UIHandler.waitForTwiceSureUI("国家宣战",//
					alertText, 3)!=20)
			{
				int cost1 = 0;
				int cost3 = 0;
				if(!needAlert)
				{
					Message msg = GameForm.waitForGameForm(GameForm.createWarDeclare());
					if(msg==null)
					{
						return false;
					}
					cost1 = msg.getInt();
					cost3 = msg.getInt();
					// Negative stakes are rejected before anything is sent; a drill sends both
					// stakes as 0.
					if(cost1 <0 || cost3 <0)
					{
						UIHandler.alertMessage("国战资金不能小于0");
						return false;
					}
				}

				if(MsgHandler.waitForRequest(MsgHandler.createWarDeclare(unionCountry.id, cost1, cost3, needAlert)))
				{
					UIHandler.alertMessage(needAlert?"演习宣战成功":"正式宣战成功");
					return true;
				}
			}
		}
		return false;
	}

	public static final Country doGetCampInfo()
	{
		if(MsgHandler.waitForRequest(MsgHandler.createCampInfo()))
		{
			Message msg = MsgHandler.getReceiveMsg();
			if(msg!=null)
			{
				// The reply order is fixed and optional blocks depend on earlier fields, so reads
				// must stay in this exact sequence.
				Country c = new Country(msg.getInt());
				c.name = msg.getString();
				c.kingId = msg.getInt();
				c.kingName = msg.getString();
				c.campLevel = msg.getByte();
				c.leagueid = msg.getLong();
				// Union name and member count are present only when leagueid is above zero.
				if(c.leagueid>0)
				{
					c.unionName = msg.getString();
					c.unionNum = msg.getByte();
				}
				c.armyStrength = msg.getInt();
				c.militaryStrength = msg.getInt();
				c.soldierNum = msg.getShort();
				c.soldierMax = msg.getShort();
				c.helpNum = msg.getShort();
				c.helpMax = msg.getShort();
				c.warCount = msg.getShort();
				c.warWinRate = msg.getByte();
				c.fightID = msg.getInt();
				if(c.fightID!=-1)
				{
					c.fightCountry = msg.getString();
					// Converts the remaining time into an absolute clock value for getFightTime.
					c.fightTime = msg.getLong() + System.currentTimeMillis();
					c.fightMoney1 = msg.getInt();
					c.fightMoney3 = msg.getInt();
				}

				c.money1 = msg.getInt();
				c.money2 = msg.getInt();
				c.money3 = msg.getInt();
				c.wood = msg.getInt();
				c.stone = msg.getInt();
				c.iron = msg.getInt();
				c.bookNum = msg.getShort();
				return c;

			}
		}
		return null;
	}
	
	/**
	 * Returns the command id at that index of getComandList, or 0 out of range; for example index
	 * 9 gives 10.
	 */
	public byte getCommandType(int index)
	{
		byte[] cmd = getComandList();
		if(Tool.isArrayIndexOutOfBounds(index, cmd))
			return  0;
		return cmd[index];
	}
	
	public boolean doCommandCreateWarDeclare(Country unionCountry)
	{	
		// Forced-attack declaration: after confirmation and a stake form, the reply may carry a
		// refresh block that updates the country held by the open status window.
		if(unionCountry!=null)
		{
			String alertText = Utilities.manageString(		//
				"需要消耗：/cFFFF00军力值%U/p\n 需要消耗：/cFFFF00国库黄金%U/p\n 需要消耗：/cFFFF00指令书%U/p\n您确定向/cFFFF00【%U】/p国家发动强制攻击吗？",//
					new String[]{String.valueOf(unionCountry.armyStrength), String.valueOf(unionCountry.costmoney), String.valueOf(unionCountry.bookNum), unionCountry.name});
			if(UIHandler.waitForTwiceSureUI("国家宣战",//
					alertText, 3)!=20)
			{
				Message msg = GameForm.waitForGameForm(GameForm.createWarDeclare());
				if(msg==null)
				{
					return false;
				}
				int cost1 = msg.getInt();
				int cost3 = msg.getInt();
				if(cost1 <0 || cost3 <0)
				{
					UIHandler.alertMessage("国战资金不能小于0");
					return false;
				}
				
				if(MsgHandler.waitForRequest(MsgHandler.createCountryCreateWarCommand(unionCountry.id, cost1, cost3, false)))
				{
					Message m = MsgHandler.getReceiveMsg();
					if(m!=null)
					{
						boolean flag = m.getBoolean();
						// Looks up the open window of type 79 with slot 0; the method returns true
						// only when that window, its UIObject and its country all exist.
						UIHandler win = UIHandler.getUIByType(79, 0);
						if(win!=null)
						{
							UIObject obj = win.getUIObject();
							if(obj!=null)
							{
								Country c = obj.getCountry();
								if(c!=null)
								{
									if(flag)
									{
										Country.fromBytesReflash(c, m);	
									}
									obj.setCountry(c);

									// Slot 9 is command 10. Its entry is marked as cooling down
									// and its remaining uses are reduced by one, to match what the
									// server has just counted. The state window's country may hold
									// no cool downs (no INFO_COMMAND reply).
									if(c.commandCoolList!=null && c.commandCoolList[9]!=null) 
									{
										c.commandCoolList[9][0] = new Boolean(true);
										int cooldown = ((Integer)c.commandCoolList[9][1]).intValue();
										c.commandCoolList[9][1] = new Integer(cooldown-1);
									}
									UIHandler.updateCountryInfoUI(win, c, true);
									UIHandler.alertMessage("正式宣战成功");
									return true;
								}
							}
						}
					}
				}
			}
		}
		return false;
	}
	
	
	
	public static final void doWarDeclareAsk(int type)
	{
		if(SafeLock.doSafeLockVerify())
		{
			if(MsgHandler.waitForRequest(MsgHandler.createWarDeclareAsk(type)))
			{
				// Only the two known answer codes produce an alert; any other code is still sent.
				if(type==Country.WAR_DECLARE_ASK_AGREE)
				{
					UIHandler.alertMessage("成功同意支付国战资金");	
				}
				else if(type==Country.WAR_DECLARE_ASK_REFUSE)
				{
					UIHandler.alertMessage("成功拒绝支付国战资金");	
				}
			}
		}
	}
	
	public static final Object[] doWarDeclareList(Country myCountry, int page, int numPerPage)
	{
		if(myCountry!=null)
		{
			if(MsgHandler.waitForRequest(MsgHandler.createWarDeclareList(myCountry.searchBuildingID, (short)page, numPerPage)))
			{
				Message msg = MsgHandler.getReceiveMsg();
				if(msg!=null)
				{
					// A negative total means the next field is an error text; otherwise the page
					// size, the army and book costs shared by all entries, and then the entries
					// follow.
					int num = msg.getInt();
					if(num <0)
					{
						UIHandler.errorMessage(msg.getString());
						return null;
					}
					int pageSize = msg.getByte();
					//军力，指令书
					int army = msg.getInt();
					byte bookNum = msg.getByte();
					Vector countryList = new Vector(pageSize);
					for(int i=0; i<pageSize; i++)
					{
						Country c = new Country(-1);
						c.id = msg.getInt();
						c.name = msg.getString();
						// The per-entry byte is a scale or a building level, depending on whether
						// a building filter is active.
						if(myCountry.searchBuildingID <=0)
						{
							c.scale = msg.getByte();
						}
						else
						{
							c.searchBuildingLevel = msg.getByte();
						}
						c.armyStrength = army;
						c.bookNum = bookNum;
						countryList.addElement(c);
					}
					myCountry.countryList = countryList;
					return new Object[]{countryList, new Integer(num)};
				}
			}
		}
		return null;
	}
	
	//强制攻击的国家列表
	public static final Object[] doCommandCreateWarDeclareList(Country myCountry, int page, int numPerPage)
	{
		// Same as doWarDeclareList except that the army cost, book cost and gold cost come before
		// the page size, and a trailing createwarinfo string follows the entries.
		if(myCountry!=null)
		{
			if(MsgHandler.waitForRequest(MsgHandler.createCommandCreateWarDeclareList(myCountry.searchBuildingID, (short)page, numPerPage)))
			{
				Message msg = MsgHandler.getReceiveMsg();
				if(msg!=null)
				{
					int num = msg.getInt();
					if(num <0)
					{
						UIHandler.errorMessage(msg.getString());
						return null;
					}
					//军力，指令书
					int army = msg.getInt();
					byte bookNum = msg.getByte();
					int costmoney = msg.getInt();
					int pageSize = msg.getByte();
					Vector countryList = new Vector(pageSize);
					for(int i=0; i<pageSize; i++)
					{
						Country c = new Country(-1);
						c.id = msg.getInt();
						c.name = msg.getString();
						if(myCountry.searchBuildingID <=0)
						{
							c.scale = msg.getByte();
						}
						else
						{
							c.searchBuildingLevel = msg.getByte();
						}
						c.armyStrength = army;
						c.bookNum = bookNum;
						c.costmoney = costmoney;
						countryList.addElement(c);
					}
					myCountry.countryList = countryList;
					myCountry.createwarinfo = msg.getString();
					
					return new Object[]{countryList, new Integer(num)};
				}
			}
		}
		return null;
	}
	
	
	public static final Object[] doGetWarList(Country myCountry, int warType ,int page, int numPerPage)
	{
		if(myCountry!=null)
		{
			if(MsgHandler.waitForRequest(MsgHandler.createWarUnionWarList(warType, page, numPerPage)))
			{
				Message msg = MsgHandler.getReceiveMsg();
				if(msg!=null)
				{
					// A negative total means an error text follows; each entry then carries a
					// time, both countries, the fight id, stakes, the answer code and a drill
					// flag.
					int num = msg.getInt();
					if(num < 0)
					{
						UIHandler.errorMessage(msg.getString());
						return null;
					}
					int pageSize = msg.getByte();
					Vector warList = new Vector(pageSize);
					for(int i=0; i<pageSize; i++)
					{
						Country c = new Country(-1);
						c.countryFightTime = msg.getString();

						c.countryID1 = msg.getInt();
						c.countryName1 = msg.getString();
						c.countryID2 = msg.getInt();
						c.countryName2 = msg.getString();

						c.fightID = msg.getInt();
						c.fightMoney1 = msg.getInt();
						c.fightMoney3 = msg.getInt();
						c.fightType = msg.getByte();
						boolean isTest = msg.getBoolean();
						if(isTest)
							c.status = UNION_STATUS_TEST;
						else
							c.status = UNION_STATUS_WAR;
						
						warList.addElement(c);
					}
					// warType 1 stores the page in myWarList and 2 in warList; any other type is
					// only returned.
					if(warType==1)
						myCountry.myWarList = warList;
					else if(warType==2)
						myCountry.warList = warList;
					return new Object[]{warList, new Integer(num)};
				}
			}
		}
		return null;
	}


	//----------------------------------------------------------------
	public static final Object[] doGetUnionList(Country myCountry, int page, int numPerPage)
	{
		// Reads a nested layout: the union count, the caller's scale, then each union's id and
		// name followed by its own list of member countries.
		if(myCountry!=null)
		{
			if(MsgHandler.waitForRequest(MsgHandler.createWarUnionList(page, numPerPage)))
			{
				Message msg = MsgHandler.getReceiveMsg();
				if(msg!=null)
				{
					int num = msg.getInt();
					if(num < 0)
					{
						UIHandler.errorMessage(msg.getString());
						return null;
					}
					myCountry.scale = msg.getByte();
					int pageSize = msg.getByte();
					myCountry.unionList = new Vector(pageSize);
					for(int i=0; i<pageSize; i++)
					{
						Country c = new Country(-1);
						// The union id is read as an int here but as a long in doGetCampInfo and
						// fromBytesReflash.
						c.leagueid = msg.getInt();
						c.name = msg.getString();
						
						c.myUnionList = new Vector();
						int pageSize2 = msg.getByte();
						for(int j=0; j<pageSize2; j++)
						{
							Country ca = new Country(msg.getInt());
							ca.name = msg.getString();
							ca.scale = msg.getByte();
							c.myUnionList.addElement(ca);	
						}
						myCountry.unionList.addElement(c);
					}
					return new Object[]{myCountry.unionList, new Integer(num)};
				}
			}
		}
		return null;
	}

	public static final void doGetMyUnion(Country myCountry)
	{
		if(myCountry!=null)
		{
			if(MsgHandler.waitForRequest(MsgHandler.createWarUnionMy()))
			{
				Message msg = MsgHandler.getReceiveMsg();
				if(msg!=null)
				{
					myCountry.scale = msg.getByte();
					// A scale of -1 in the reply means an error text follows instead of union
					// data.
					if(myCountry.scale == -1)
					{
						UIHandler.errorMessage(msg.getString());
						return ;
					}

					// The boolean tells whether the country is in a union; when false, leagueid,
					// unionName and myUnionList keep their previous values.
					if(msg.getBoolean())
					{
						myCountry.leagueid = msg.getInt();
						myCountry.unionName = msg.getString();

						//获取我的联盟
						myCountry.myUnionList = new Vector();
						int ownNum = msg.getByte();
						for(int i=0; i<ownNum; i++)
						{
							Country own = new Country(msg.getInt());
							own.name = msg.getString();
							own.scale = msg.getByte();
							//第一个为盟主
							if(i==0)
							{
								own.setLoadStatus(true, Country.WAR_IS_UNION_OWNER);
							}
							//获取国家状态
							own.status = msg.getByte();
							// Fight details are present only for members at war or in a drill.
							if(own.status==UNION_STATUS_WAR || own.status==UNION_STATUS_TEST)
							{
								own.fightCountry = msg.getString();
								own.fightID = msg.getInt();
								own.countryFightTime = msg.getString();
								own.isAttack = msg.getBoolean();
								own.fightMoney1 = msg.getInt();
								own.fightMoney3 = msg.getInt();
								//国战类型
								own.fightType = msg.getByte();
							}
							myCountry.myUnionList.addElement(own);
						}
						//申请列表
						int applyNum = msg.getByte();
						for(int i=0; i<applyNum; i++)
						{
							Country apply = new Country(msg.getInt());
							apply.name = msg.getString();
							apply.scale = msg.getByte();
							apply.status = UNION_STATUS_APPLY;
							// Applicants are added after the members with both the APPLY status
							// and the applicant slot, which getUnionStatus tests.
							apply.setLoadStatus(true, Country.WAR_IS_APPLY_UNION);
							myCountry.myUnionList.addElement(apply);
						}
					}

				}
			}
		}
	}
    
	/**
	 * Extra confirmation in which the user must type "ok"; input is trimmed and lowercased, so "
	 * OK " is accepted.
	 */
	public static final boolean doSureCountryAddArmyUseLand()
	{
		GameForm form = GameForm.createInputForm(62, GameText.getText(15), "请输入ok确认:", "", 6, 0);
		GameForm.appendString(form, "正确输入后，消耗50%土地数，增加等额军力值。超上限则浪费。");
		Message msg = GameForm.waitForGameForm(form);
		if(msg != null)
		{
			String text = msg.getString().trim().toLowerCase();
			if(text.equals("ok"))
			{
				return true;
			}
		}

		return false;
	}
	
	/**
	 * Same typed "ok" check, used as the second confirmation of doCountryBecomeKing.
	 */
	public static final boolean doSureCountryBecomeKing()
	{
		GameForm form = GameForm.createInputForm(61, GameText.getText(15), "请输入ok确认:", "", 6, 0);
		GameForm.appendString(form, "正确输入后，将转让国王。");
		Message msg = GameForm.waitForGameForm(form);
		if(msg != null)
		{
			String text = msg.getString().trim().toLowerCase();
			if(text.equals("ok"))
			{
				return true;
			}
		}

		return false;
	}
	
    /**
     * The first element of ACTIVATE_MONEY is passed as a money type and the second as the amount
     * shown; GameWorld.getMoneyArrayValue turns the pair into three amounts for checkEnoughMoney,
     * which must pass before the request is sent.
     */
    public static final boolean doCountryActive(int toCountryId, Country updateCountry)
	{
		if(SafeLock.doSafeLockVerify())
		{
			if(UIHandler.waitForTwiceSureUI("国家激活", Utilities.manageString("只有激活国家后，国家才能招募更多的同伴，并且让你的国家出现在国家列表之中。\n激活需求:%U",//
	    		ACTIVATE_MONEY[1]+Model.getMoneyText(ACTIVATE_MONEY[0])), 6)!=20)		//
			{
				int[] moneyAttr = GameWorld.getMoneyArrayValue(ACTIVATE_MONEY);
					if(!Model.checkEnoughMoney(moneyAttr[0], moneyAttr[1], moneyAttr[2]))
					{
						return false;
					}
					Message msg = MsgHandler.createCountryActiveMsg(toCountryId);
	                if(MsgHandler.waitForRequest(msg))
			        {
			            Message m = MsgHandler.getReceiveMsg();
			            if(m!=null)
			            {
			            	if(updateCountry!=null)
			            	{
			            		updateCountry.status = STATUS_NORMAL;
			            	}
			                // The reply carries the money type and the player's new balance for
			                // it, applied through setMoneyByType.
			                byte moneyType = m.getByte();
			                int newValue = m.getInt(); 
			                Player player = GameWorld.myPlayer;
			                if(player!=null)
			                {
			                	player.setMoneyByType(moneyType, newValue);
			                }
			                return true;
			            }
			        }
			}
		}
		return false;
	}


	/**
	 * Loads full INFO_NORMAL data and opens the info window in mode 0; returns null when the load
	 * fails. doViewWarCountryInfo differs only in passing mode 1.
	 */
	public static final Country doViewCountryInfo(int countryID)
	{
		Country country = new Country(countryID);
		if(getCountryInfo(country))
		{
			UIHandler.createCountryInfo(country, null, (byte)0);
		
			return country;
		}
			return null;
	}

	public static final Country doViewWarCountryInfo(int countryID)
	{
		Country country = new Country(countryID);
		if(getCountryInfo(country))
		{
			UIHandler.createCountryInfo(country, null, (byte)1);
			return country;
		}
			return null;
	}

	
	/**
	 * The slot is set before the request, so a failed or empty reply still counts as loaded for
	 * later calls.
	 */
	public static final void doGetBuildList(Country myCountry)
	{
		if(myCountry!=null && !myCountry.isLoad(Country.WAR_LOAD_BUILD_LIST))
		{
			myCountry.setLoadStatus(true, Country.WAR_LOAD_BUILD_LIST);
			if(MsgHandler.waitForRequest(MsgHandler.createWarBuildList()))
			{
				Message msg = MsgHandler.getReceiveMsg();
				if(msg!=null)
				{
					int buildNum = msg.getByte();
					myCountry.buildList = new WarBuild[buildNum];
					for(int i=0; i<buildNum; i++)
					{
						// Each building may be followed by a boolean and the data of its next
						// level.
						myCountry.buildList[i] = WarBuild.formBytesToList(msg, false);
						//是否有下一级建筑的数据
						if(msg.getBoolean())
						{
							myCountry.buildList[i].nextWarBuild = WarBuild.formBytesToList(msg, true);
						}
					}
				}
			}
		}
	}


	/**
	 * One-time guard; the list itself is loaded by UIHandler.updateCountryArmyUI.
	 */
	public static final void doLoadSoldierList(Country myCountry, UIHandler handler)
	{
		if(myCountry!=null && !myCountry.isLoad(Country.WAR_LOAD_SOLDIER_LIST))
		{
			myCountry.setLoadStatus(true, Country.WAR_LOAD_SOLDIER_LIST);
			UIHandler.updateCountryArmyUI(handler, myCountry, true);
		}
	}

	public static final void doSoldierDelete(Model model, UIHandler handler)
	{
		if(SafeLock.doSafeLockVerify() && model!=null)
		{
			if(UIHandler.waitForTwiceSureUI("踢出军队", Utilities.manageString("您确定把玩家%U踢出军队吗？", PowerString.makeColorString("【"+model.getName()+"】", 65280)), 3)!=20)
			{
				if(MsgHandler.waitForRequest(MsgHandler.createDeleteSoldier(model.getId())))
				{
					// Sets tab bit 64 on the model, the same bit doCountryApplyDeal and
					// doCountryDelMem test to skip entries already handled.
					model.setTabStatus(true, 64);	
					if(handler!=null)
					{
						handler.notifyLayerAction(132);
					}
					UIHandler.alertMessage("成功把玩家踢出军队！");
				}
			}
		}
	}

	public static final void doSoldierDealApply(Country myCountry, Model model, boolean agree, UIHandler handler)
	{
		if(SafeLock.doSafeLockVerify())
		{
			if(model!=null)
			{
				// Sends the model's id with the current soldierType so the decision applies to the
				// roster being shown.
				if(MsgHandler.waitForRequest(MsgHandler.createSoldierDealApply(model.getId(), agree, myCountry.soldierType)))
				{
					model.setTabStatus(true, 64);
					if(handler!=null)
					{
						handler.notifyLayerAction(132);
					}
					String agreeText = GameText.getText(66);
					if(agree)
					{
						agreeText = "同意";
					}
					UIHandler.alertMessage(Utilities.manageString("成功%U申请！", agreeText+model.getName()));
				}
			}
		}
	}

	public static final void doSoldierDealApply(Country myCountry, boolean agree, UIHandler handler)
	{
		if(SafeLock.doSafeLockVerify())
		{
			// The id -1 applies the decision to every pending application.
			if(MsgHandler.waitForRequest(MsgHandler.createSoldierDealApply(-1, agree, myCountry.soldierType)))
			{
				if(handler!=null)
				{
					handler.notifyLayerAction(133);
				}
				String agreeText = GameText.getText(66);
				if(agree)
				{
					agreeText = "同意";
				}
				UIHandler.alertMessage(Utilities.manageString("全部成功%U申请！", agreeText));
			}
		}
	}


	public static final void doSoldierApply()
	{
		if(MsgHandler.waitForRequest(MsgHandler.createSoldierApply()))
		{
			UIHandler.alertMessage("申请成为士兵成功，请耐心等待处理结果！");
		}
	}

	public static final Object[] doGetSoldierList(Country myCountry, int page, int numPerPage)
	{
		if(myCountry!=null)
		{
			if(myCountry!=null)
			{
				if(MsgHandler.waitForRequest(MsgHandler.createSoldierList(myCountry.soldierType, myCountry.soldierRank, page, numPerPage)))
				{
					Message msg = MsgHandler.getReceiveMsg();
					if(msg!=null)
					{
						// Total count is a short here; each entry is either online (status bit 1)
						// or carries a last-seen time int.
						int num = msg.getShort();

						int pageSize = msg.getByte();
						myCountry.soldierList = new Vector();
						for(int i=0; i<pageSize; i++)
						{
							ListPlayer model = new ListPlayer();
							model.setVipLevel2(msg.getByte());
							model.setId(msg.getInt());
							model.setName(msg.getString());
							model.setLevel(msg.getByte());
							model.setJob(msg.getByte());
							model.setSex(msg.getByte());
							model.setCountryRank(msg.getByte());
							model.setCountryName(msg.getString());

							boolean isOnline = msg.getBoolean();
							if(isOnline)
								model.setStatusBit(1);
							else
								model.times = msg.getInt();
							myCountry.soldierList.addElement(model);
						}
						return new Object[]{myCountry.soldierList, new Integer(num)};
					}
				}
			}
		}
		return null;
	}

    /**
     * 获取建造或升级建筑的标题
     */
    private static final String getBuildingTitle(int buildingType, int buildLevel)
    {
        // Builds the dialog title from two GameText entries: a different entry is used when level
        // is 0 or below, and the level shown is level + 1, so an unbuilt building reads as level
        // 1.
        String buildName="";
        String doWhat = GameText.getText(140);

        if(buildLevel<=0)
            doWhat = GameText.getText(142);
        
        buildName += Define.getBuildingText(buildingType);

        String doThing = doWhat+Utilities.manageString(GameText.getText(177), String.valueOf(buildLevel+1));
        buildName = doThing+buildName;
        
        return buildName;
    }

    public static final Object[] doGetWarTopCountry(Country myCountry, int page, int numPerPage)
    {
        if(myCountry!=null)
        {
            if(MsgHandler.waitForRequest(MsgHandler.createWarTopCountry(page, numPerPage)))
            {
                Message msg = MsgHandler.getReceiveMsg();
                if(msg!=null)
                {
					// The list is replaced before the error check, so an error leaves it empty.
					myCountry.topCountryList = new Vector();
                    int num = msg.getInt();
                    if(num < 0)
                    {
                        UIHandler.errorMessage(msg.getString());
                        return null;
                    }
                    int pageSize = msg.getByte();
                    for(int i=0; i<pageSize; i++)
                    {
                        Country c = new Country(msg.getInt());
                        c.name = msg.getString();
                        c.scale = msg.getByte();
                        
                        short win = msg.getShort();
                        short lose = msg.getShort();
                        // Stored as "win / lose" from two shorts read win first.
                        c.warInfo = win+" / "+lose;
                        myCountry.topCountryList.addElement(c);
                    }
                    return new Object[]{myCountry.topCountryList, new Integer(num)};
                }
            }
        }
        return null;
    }

    public static final Object[] doGetWarTopPlayer(Country myCountry, int page, int numPerPage)
    {
        if(myCountry!=null)
        {
            if(MsgHandler.waitForRequest(MsgHandler.createWarTopPlayer(page, numPerPage)))
            {
                Message msg = MsgHandler.getReceiveMsg();
                if(msg!=null)
                {
                    myCountry.topWarPlayerList = new Vector();
                    int num = msg.getInt();
                    if(num < 0)
                    {
                        UIHandler.errorMessage(msg.getString());
                        return null;
                    }
                    int pageSize = msg.getByte();
                    for(int i=0; i<pageSize; i++)
                    {
                        ListPlayer friend = new ListPlayer();
                        friend.setId(msg.getInt());
                        friend.setName(msg.getString());
                        friend.setLevel(msg.getByte());
                        friend.setJob(msg.getByte());

                        // This reply sends the loss count before the win count.
                        short lose = msg.getShort();
                        short win = msg.getShort();
                        friend.killInfo = win+" / "+lose;
                        myCountry.topWarPlayerList.addElement(friend);
                    }
                    return new Object[]{myCountry.topWarPlayerList, new Integer(num)};
                }
            }
        }
        return null;
    }
    
    public static final Object[] doGetWarTopCountryPlayer(Country myCountry, int page, int numPerPage)
    {
        if(myCountry!=null)
        {
            if(MsgHandler.waitForRequest(MsgHandler.createWarTopCountryPlayer(page, numPerPage)))
            {
                Message msg = MsgHandler.getReceiveMsg();
                if(msg!=null)
                {
                    myCountry.topCountryPlayerList = new Vector();
                    int num = msg.getInt();
                    if(num < 0)
                    {
                        UIHandler.errorMessage(msg.getString());
                        return null;
                    }
                    int pageSize = msg.getByte();
                    for(int i=0; i<pageSize; i++)
                    {
                        ListPlayer friend = new ListPlayer();
                        friend.setId(msg.getInt());
                        friend.setName(msg.getString());
                        friend.setLevel(msg.getByte());
                        friend.setJob(msg.getByte());
                        // Counts are ints here, again loss first.
                        int lose = msg.getInt();
                        int win = msg.getInt();
                        friend.killInfo = win+" / "+lose;
                        myCountry.topCountryPlayerList.addElement(friend);
                    }
                    return new Object[]{myCountry.topCountryPlayerList, new Integer(num)};
                }
            }
        }
        return null;
    }

    public static final Object[] doUIGetWarTopList(UIHandler handler, Country myCountry, int page, int numPerPage)
    {
        if(handler!=null)
        {
            // Dispatches on the event type of the focused tab in window 14001, returning null when
            // no known tab has focus.
            GWindow win = handler.getGWindowByEventType(14001);
            if(win!=null)
            {
                GWidget widget = win.focusWidget;
                if(widget!=null)
                {
                    switch(widget.getEventType()) 
                    {
                        case 14002:
                            return doGetWarTopPlayer(myCountry, page, numPerPage);

                        case 14003:
                            return doGetWarTopCountryPlayer(myCountry, page, numPerPage);

                        case 14004:
                            return doGetWarTopCountry(myCountry, page, numPerPage);
                    }
                }
            }
        }
        return null;
    }
	

	public static final Object[] doUIGetUnionList(UIHandler handler, Country myCountry, int page, int numPerPage)
    {
        if(handler!=null)
        {
            // Tabs of window 14101 map to own wars (type 1), all wars (type 2) or the union list.
            GWindow win = handler.getGWindowByEventType(14101);
            if(win!=null)
            {
                GWidget widget = win.focusWidget;
                if(widget!=null)
                {
                    switch(widget.getEventType()) 
                    {
                        case 14103:
							return Country.doGetWarList(myCountry, 1, page, numPerPage);

                        case 14104:
						  return Country.doGetWarList(myCountry, 2, page, numPerPage);

                        case 14105:
							return doGetUnionList(myCountry, page, numPerPage);
                    }
                }
            }
        }
        return null;
    }

	public static final void doGetWarDeclareInfo()
	{
		// Builds the answer window for a war or drill invitation; the reply type is stored in
		// intValue1 of the window's UIObject for the menu actions.
		if(!SafeLock.doSafeLockVerify() )
		{
			return;
		}
		
		if(MsgHandler.waitForRequest(MsgHandler.createWarAnswerInfo()))
		{
			Message msg = MsgHandler.getReceiveMsg();
			if(msg!=null)
			{
				String info = "";
				int type = msg.getInt();
				
				String countryName = msg.getString();
				// The level arrives zero-based and is shown one higher.
				int level = msg.getByte()+1;
				int cost1 = msg.getInt();
				int cost3 = msg.getInt();
				boolean needAlert = msg.getBoolean();

				if(needAlert)
				{
					info += Utilities.manageString("%U(%U级)邀请你的国家进行国战练习。\n国战练习仅为国家演练使用，不会损耗任何国家资源和建筑。",//
								new String[]{countryName,String.valueOf(level)});

				}
				else
				{
					info += Utilities.manageString("%U(%U级)对你宣战：\n国战资金：/cFFFF00%U/p  /cc45712%U/p\n你可以选择支付与敌国相同的国战资金，国战胜利方将可以赢取所有国战资金。\n如果你拒绝支付，在国战胜利后仍可赢取对方的国战资金，战争资金由国库扣除。\n" +//
												"但如果国战失败，你的国家将受到以下惩罚：\n" +//
												"1. 任意建筑被降低一个等级\n" +//
												"2. 受到对手警告，持续48小时\n" +//
												"3. 现有军力值减少50%，繁荣度下降当前等级上限的30%\n" +//
												"4. 失去国库15%的资金和材料"
												,//
								new String[]{countryName,String.valueOf(level),"黄金"+cost1,"铜币"+cost3});
				}

				//------------------------------------------
				Vector vector = new Vector();
				Vector vector2 = new Vector();
								
				Tool.addChoiceMenu(vector,GameText.getText(4), vector2, -1);
				Tool.addChoiceMenu(vector,GameText.getText(10), vector2, 30100);
				Tool.addChoiceMenu(vector,needAlert?"同意邀请":"同意支付资金", vector2, 30101);
				Tool.addChoiceMenu(vector,needAlert?"拒绝邀请":"拒绝支付资金", vector2, 30102);
				// Menu ids 30100 to 30102 follow the invitation kind: for a drill the texts accept
				// or decline the invitation, and for a war they agree or refuse to pay.
				UIHandler win = UIHandler.createAreaMessageWin(info, Tool.getStringArrayByVector(vector), vector2, UIAction.getUIActionInstance(), (byte)20, null);
				UIObject uiObj = UIObject.getUIObj(win);
				uiObj.intValue1 = type;
			}
		}
	}

	public static final boolean doCountryResourseAction(Country myCountry,int[] typeAndNum)
	{
		boolean resultFlag = false;
		// Requires exactly five elements but sends only the first, as book command 3.
		if(typeAndNum!=null && typeAndNum.length==5)
		{
		    Message msg = MsgHandler.createCountryBookMsg((byte)3,typeAndNum[0]);
	        if(MsgHandler.waitForRequest(msg))
	        {
	            Message m = MsgHandler.getReceiveMsg();
	            if(m!=null)
	            {
				   // The leading boolean says whether a refresh block follows; success is reported
				   // whether or not it does.
				   if(m.getBoolean())
				   {
				    	Country.fromBytesReflash(myCountry,m);
				   }
				   UIHandler.alertMessage("恭喜您兑换资源成功!");
				   resultFlag = true;
	            }
	        }
		}
    	return resultFlag;
	}

	/**
	 * Applies the refresh block to this country when the reply flags one; returns true for any
	 * received reply.
	 */
	public boolean doCountryResourceChange(int type, int modeID, int countryID)
	{
		Message msg = MsgHandler.createCountryChangeResource(type, modeID, countryID);
		if(MsgHandler.waitForRequest(msg))
		{
	        Message m = MsgHandler.getReceiveMsg();
	        if(m!=null)
	        {
	        	if(m.getBoolean())
	        	{
	        		Country.fromBytesReflash(this, m);
	        	}
				return true; 
	        }
		}
		return false;
	}

	/**
	 * Example: type 10301 gives index 0 (the first donate table) and 10305 gives index 4; anything
	 * outside the list returns null.
	 */
	public final String[][] getCountryDonateText(int type)
	{
		int index = type-10301;
		if(!Tool.isArrayIndexOutOfBounds(index, donateText))
			return (String[][])donateText.elementAt(index);
		return null;
	}

	public final int[][] getCountryDonateObj(int type)
	{
		int index = type-10301;
		if(!Tool.isArrayIndexOutOfBounds(index, donateObj))
			return (int[][])donateObj.elementAt(index);
		return null;
	}

	/**
	 * Loads once per object; the order of addElement calls defines the type-to-index mapping used
	 * by the two getters.
	 */
	public void getLoadDonateData()
	{
		if(isLoad(Country.LOAD_DONATE_LIST))
		{
			return; 
		}
		setLoadStatus(true, Country.LOAD_DONATE_LIST);
		donateText.addElement(Define.DONATE_MONEY3);
		donateText.addElement(Define.DONATE_MONEY1);
		donateText.addElement(Define.DONATE_WOOD);
		donateText.addElement(Define.DONATE_STONE);
		donateText.addElement(Define.DONATE_IRON);

		donateObj.addElement(Define.DONATE_MONEY3_VALUE);
		donateObj.addElement(Define.DONATE_MONEY1_VALUE);
		donateObj.addElement(Define.DONATE_WOOD_VALUE);
		donateObj.addElement(Define.DONATE_STONE_VALUE);
		donateObj.addElement(Define.DONATE_IRON_VALUE);
	}



	/**
	 * Clearing the slot makes the next doCountryAssignMemList request a first load again.
	 */
	public void clearLoadAssign()
	{
		setLoadStatus(false, Country.LOAD_FIRST_ASSIGN);
		this.assignModelList = null;
	}

	/**
	 * Matches by player id rather than object identity.
	 */
	public boolean isAssignMem(Model m)
	{
		if(m!=null && assignModelList!=null)
		{
			for(Enumeration e = assignModelList.keys();e.hasMoreElements();)
			{
				Integer key = (Integer)e.nextElement();
				Model entry = (Model)assignModelList.get(key);
				if(entry!=null)
				{
					if(entry.getId()==m.getId())
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Type 10303 gives index 0, up to the third group at 10305.
	 */
	public final int[][] getCountryResourseObj(int type)
	{
		int index = type-10303;
		if(!Tool.isArrayIndexOutOfBounds(index, resourseObj))
			return (int[][])resourseObj.elementAt(index);
		return null;
	}

	public final String[][] getCountryResourseText(int type)
	{
		int index = type-10303;
		if(!Tool.isArrayIndexOutOfBounds(index, resourseText))
			return (String[][])resourseText.elementAt(index);
		return null;
	}

	public void getLoadResourseData()
	{
		//向服务器请求兑换数据
		Message msg = MsgHandler.createCountryExchargeData();
		if(MsgHandler.waitForRequest(msg))
		{
	        Message m = MsgHandler.getReceiveMsg();
	        if(m!=null)
	        { 
	        	// The reply holds three groups; in each group every entry is five shorts, and its
	        	// two texts come from the pairs (1, 2) and (3, 4).
	        	for(int i=0;i<3;i++)
	        	{
		    		Class stringClass = String.class;
		    		int num = m.getByte();
		    		String[][] modeText = (String[][])Array.newInstance(stringClass, num, 2);
		    		int[][] modeObj = (int[][])Array.newInstance(int.class, num, 5);
		    		
		    		for(int j=0;j<num;j++)
		    		{
		    			for(int k=0;k<5;k++)
		    			{
		    				modeObj[j][k] = m.getShort();
		    			}
		    			modeText[j][0] = Define.getResourseText(modeObj[j][1],modeObj[j][2]);
		    			modeText[j][1] = Define.getResourseText(modeObj[j][3],modeObj[j][4]);
		    		}
		    		
		    		// Groups are appended, so repeated loads grow the lists while the type-10303
		    		// indexes keep reading the first groups loaded.
		    		resourseText.addElement(modeText);
		    		resourseObj.addElement(modeObj);
	        	}
	        }
		}
	
	}

	public void doCountryMissionAppointList()
	{
		if(MsgHandler.waitForRequest(MsgHandler.createCountryAssingMission()))
		{
	        Message m = MsgHandler.getReceiveMsg();
	        if(m!=null)
	        { 
	        	Vector temp = new Vector();
	        	int num = m.getByte();
	        	for(int i=0;i<num;i++)
	        	{
	        		temp.addElement(ObjectData.fromCountryAppointListBytes(m));
	        	}
	        	// Replaced only when a reply arrives; otherwise the old list stays.
	        	missionPublicList = temp;
	        }
		}
	}

	
	public final boolean isUnionOwner()
	{
		return isLoad(Country.WAR_IS_UNION_OWNER);
	}

	/**
	 * Returns the first member carrying the owner slot, or null.
	 */
	public Country getUnionOwer()
	{
		Country c = null;
		if(myUnionList!=null && !myUnionList.isEmpty())
		{
			for(int i=0; i<myUnionList.size(); i++)
			{
				c = (Country)myUnionList.elementAt(i);
				if(c!=null && c.isUnionOwner())
				{
					return c;
				}
			}
		}
		return null;
	}

	public final boolean isTemp()
	{
		return id<0;
	}

	/**
	 * isLoad selects the slot with the same constant, so a slot has to be set and read with the
	 * same value.
	 */
	public final void setLoadStatus(boolean isLoad, int slot)
	{
	    loadFlags = Tool.setBit(isLoad, slot, loadFlags);
	}

	public final boolean isMyCountry(Model m)
	{
		return m!=null && id==m.getCountryId();
	}

	public final int getBuildingListNum()
	{
		return buildingList.size();
	}

	/**
	 * Counts buildings whose level is above zero.
	 */
	public final int getHaveBuildNum()
	{
		int num = 0;
		for(int i=0;i<buildingList.size();i++)
		{
			int level = getBuildingAttrByIndex(i, BUILDING_LEVEL);
			if(level>0)
				num++;
		}
		return num;
	}

	public boolean isLoad(int slot)
	{
		return Tool.isBit(slot, loadFlags);
	}

	//需要交纳入境费用的人数
	public static final int doGetNeedPayMemberNum(Country targetCountry)
	{
		// Counts who pays the entry tax: the player when foreign, plus each member that is not
		// type 5 and not from the target country. Example: a foreign player with one native and
		// one foreign teammate gives 2.
		int num = 0;
			if(targetCountry!=null)
			{
				Player myPlayer = GameWorld.myPlayer;
				if(myPlayer!=null)
				{
					if(!targetCountry.isMyCountry(myPlayer))
					{
						num ++;
					}

					//
				   	Vector memTempList = myPlayer.getMembers();
					if(memTempList!=null && memTempList.size()>0)
					{
						for(int i=memTempList.size()-1; i>=0; i--)
						{
							Model mem = (Model)memTempList.elementAt(i);
							if(mem!=null && mem.getType()!=5)
							{
								if(targetCountry.isMyCountry(mem))
								{
									//本国成员不收费
									continue;
								}
								num ++;
							}
						}
					}
				}
			}
		return num;
	}

	public static final boolean doEnterCountry(Country openCountry, UIHandler handler)
	{
		if(openCountry==null)
		{
			return false;
		}
		int memNum = doGetNeedPayMemberNum(openCountry);
		
		// The fee prompt appears only when someone pays and at least one tax is set; the total is
		// tax × payers, so 100 gold for 3 payers shows 300.
		if(memNum>0)
		{
			//入境费用
			if(openCountry.entryTaxMoney1>0 || openCountry.entryTaxMoney3>0)
			{
				if(!SafeLock.doSafeLockVerify())
				{
					return false;
				}
				String dangTip = "";
				if(memNum==1 && !GameWorld.myPlayer.isInTeam())
				{
					dangTip += "进入该国家需要交纳费用\n";
				}
				else
				{
					dangTip += "队伍进入国家，队长需要为/c00ff00所有队员/p交纳入境费用\n";
				}
				dangTip += PowerString.makeColorString(//
						(openCountry.entryTaxMoney1>0?     "黄金"+openCountry.entryTaxMoney1*memNum+"\n":""),16776960)+//
						PowerString.makeColorString(
						(openCountry.entryTaxMoney3>0?     "铜币"+memNum*openCountry.entryTaxMoney3+"\n":""),0xc45712
						);
				
				if(UIHandler.waitForTwiceSureUI(//
					  "入境费用", Utilities.manageString("%U是否确定？\n/cFFFF00(援军进入盟国不需要缴纳入境费)/p",//
						dangTip), 3)==20)
				{
					return false;
				}
			}
		}

		// The request carries the taxes as currently known so that a changed tax can be detected.
		Message msg = MsgHandler.createJumpCountryMessage(openCountry.id,64,
		openCountry.entryTaxMoney1,openCountry.entryTaxMoney3);
		if(MsgHandler.waitForRequest(msg, 90, 3*60))
		{
	        Message m = MsgHandler.getReceiveMsg();
	        if(m==null)
	        {
	        	return false;
	        }
			byte failCode = m.getByte();
			// A negative code means an error text follows; code 1 means the tax changed, so the
			// new taxes are stored and the user has to confirm again.
			if(failCode<0)
			{
				UIHandler.errorMessage(m.getString());
				return false;
			}
			//需要重新确定
			else if(failCode==1)
			{
				openCountry.entryTaxMoney1 = m.getInt();
				openCountry.entryTaxMoney3 = m.getInt();
				UIHandler.alertMessage(Utilities.manageString("该国家入境税已经改为<%U>请您再次确认!",Model.getMoneyText(11)+openCountry.entryTaxMoney1+","+Model.getMoneyText(13)+openCountry.entryTaxMoney3));
				if(handler!=null)
				{
					handler.notifyLayerAction(118);
				}
				return false;
			}
			else
			{
				Player myself = GameWorld.myPlayer;
				// On success the reply carries the player's new gold and copper, then a data-block
				// section handled by processDataBlockFlagMsg.
				myself.money1 = m.getInt();
				myself.money3 = m.getInt();

	            MsgHandler.processDataBlockFlagMsg(m);
			}

		}
		else
		{
			return false;
		}
		return true;
	}
	    
	public static Object[] doCountryMemberList(Country c, int page, int pageSize)
	{
		if(c ==null)
		{
			return null;
		}

		boolean needAppleList = false;
		// Status 3 switches to the applicant request and its shorter reply layout.
		if(c.searchMemberStatus ==3)
		{
			needAppleList = true;
		}
		Message msg = !needAppleList?
		MsgHandler.createCountryMemberListMsg(c.id, c.searchRankID, (short)page, pageSize, c.searchMemberStatus):
		MsgHandler.createCountryMemberAppleListMsg((short)page, pageSize);
		if(MsgHandler.waitForRequest(msg))
		{
			Message m = MsgHandler.getReceiveMsg();
			if(m!=null)
			{
				int num = m.getInt();
				if(num<0)
				{
					// On error the list becomes empty and the total 0 rather than null, so the
					// caller's page still renders.
					UIHandler.errorMessage(m.getString());
					c.memberList = new Vector();
					return new Object[]{c.memberList, new Integer(0)};
				}
				c.memberList = Country.fromBytesMemberList(m, needAppleList);
				// The "no matching members" alert is shown only for the regular list.
				if((c.memberList ==null || c.memberList.size()<=0) && !needAppleList)
				{
					UIHandler.alertMessage("没有符合条件的成员!");
				}
				return new Object[]{c.memberList, new Integer(num)};
			}
		}
		return null;
	}

	public static Vector fromBytesMemberList(Message msg, boolean isApplyList)
	{
		Vector memberList = new Vector();
		short num = msg.getShort();
		for(int i=0;i<num;i++)
		{
			ListPlayer player = new ListPlayer();
			// Members carry rank, honor, book count and an online flag or last-seen time;
			// applicants carry only the join time.
			if(!isApplyList)
			{
				player.setVipLevel2(msg.getByte());
				player.setId(msg.getInt());
				player.setName(msg.getString());
				player.setLevel(msg.getByte());
				player.setJob(msg.getByte());
				player.setSex(msg.getByte());
				player.setCountryRank(msg.getByte());
				player.countryHonor = msg.getInt();
				player.countryBookNum = msg.getShort();
				if(msg.getBoolean())
					player.setStatusBit(1);
				else
					player.times = msg.getInt();
				byte vipFlag = msg.getByte();
				// The VIP level byte is present only when the flag has bit 1 or bit 2 set, so
				// reading it at any other time would shift later fields.
				if(Tool.isBit(1, vipFlag) || Tool.isBit(2, vipFlag))
				{
					player.setVipLevel(msg.getByte());
				}
				byte mark = msg.getByte();
				// Mark 1 sets status bit 262144 and mark 2 sets 65536.
				if(mark==1)
					player.setStatusBit(262144);
				else if(mark==2)
					player.setStatusBit(65536);
			}
			else
			{
				player.setVipLevel2(msg.getByte());
				player.setId(msg.getInt());
				player.setName(msg.getString());
				player.setLevel(msg.getByte());
				player.setJob(msg.getByte());
				player.setSex(msg.getByte());
				player.times = msg.getInt();
				byte vipFlag = msg.getByte();
				if(Tool.isBit(1, vipFlag) || Tool.isBit(2, vipFlag))
				{
					player.setVipLevel(msg.getByte());
				}
				byte mark = msg.getByte();
				if(mark==1)
					player.setStatusBit(262144);
				else if(mark==2)
					player.setStatusBit(65536);
			}
			memberList.addElement(player);
		}
		return memberList;
	}

	
    public static final void fromBytes(Country country, Message msg)
    {
    	// The first byte chooses the block; an unknown type reads nothing further.
    	byte infoType = msg.getByte();
        if(infoType ==Country.INFO_NORMAL)
        {
            country.myBookNum = msg.getShort();
            country.id = msg.getInt();
            country.name = msg.getString();
            country.createTime = msg.getLong();
            country.status = msg.getByte();
            country.taxRate = msg.getInt();
            country.entryTaxMoney1 = msg.getInt();
            
            country.entryTaxMoney3 = msg.getInt();
            country.kingName = msg.getString();
            country.affiche = msg.getString();
            country.unionName = msg.getString();
            country.warCount = msg.getShort();
            country.warWinRate = msg.getByte();
            country.applyPeopleNum = msg.getInt();
            
            // The normal block embeds the refresh block in the middle, followed by the king-change
            // cool-down and the player's honor.
            Country.fromBytesReflash(country, msg);
            country.coolKingChange = msg.getByte();
            
		     int honor =  msg.getInt(); 
            // A negative honor leaves the player's value unchanged.
            if(honor >=0)
            {
		         GameWorld.myPlayer.countryHonor = honor;
            }
        }
        else if(infoType == Country.INFO_REFRESH)
        {
            Country.fromBytesReflash(country, msg);
        }
        else if(infoType == INFO_BUILDING)
        {
        	Country.fromBytesBuildingList(country, msg);
        }
        else if(infoType == INFO_ENTER)
        {
            country.entryTaxMoney1 = msg.getInt();
            country.entryTaxMoney3 = msg.getInt();
        }
        else if(infoType == INFO_MISSION)
        {
        	//公共任务
        	byte num = msg.getByte();
        	country.missionCommonList = new Vector();
        	for(int i=0;i<num;i++)
        	{
        		country.missionCommonList.addElement(ObjectData.fromCountryValidListBytes(msg));	
        	}
        	
        	//指派任务
        	num = msg.getByte();
        	country.missionAppointList = new Vector();
        	for(int i=0;i<num;i++)
        	{
        		country.missionAppointList.addElement(ObjectData.fromCountryValidListBytes(msg));	
        	}
        }
        else if(infoType ==Country.INFO_COMMAND)
        {
        	// Sized from getComandList, so ten rows; command ids outside 1 to 10 are read and
        	// dropped, and rows the reply leaves out stay null.
        	country.commandCoolList = (Object[][])Array.newInstance(Object.class, country.getComandList().length, 2);
        	 
        	byte num = msg.getByte();
        	for(int i=0;i<num;i++)
        	{
        	    byte command = msg.getByte();
        	    boolean coolDown = msg.getBoolean();
        	    int remainTimes = msg.getInt();
        	    
        	    if(command-1>=0 &&//
        	    		command-1 < country.commandCoolList.length)
        	    {
        	    	country.commandCoolList[command-1][0] = new Boolean(coolDown); 
        	    	country.commandCoolList[command-1][1] = new Integer(remainTimes);  
        	    }
        	}
        	country.onlineNotify = msg.getBoolean();
        }
    }

     //重新刷新国家
    public static final void fromBytesReflash(Country country, Message msg)
    {
         // Fixed field order shared by fromBytes and several action replies, so a change here must
         // match all of those replies.
         country.scale = msg.getByte();
         country.prosperity = msg.getInt();
         country.armyStrength = msg.getInt();
         country.populaceNum = msg.getInt();
         country.maxPeopleNum = msg.getInt();
         country.allPeopleNum = msg.getInt();
         country.freeLand = msg.getInt();
         country.leagueid = msg.getLong();
         country.bookNum = msg.getShort();
         country.isOpenRecruit = msg.getBoolean();
         country.money1 = msg.getInt();
         country.money2 = msg.getInt();
         country.money3 = msg.getInt();
         country.wood = msg.getInt();
         country.stone = msg.getInt();
         country.iron = msg.getInt();
         country.freeBuild = msg.getByte();            	//空余建筑数
         country.issuePoint = msg.getByte();			//发布任务
         country.prosperityMax = msg.getInt();
         country.populaceMax = msg.getInt();
    }

	public static final void fromBytesBuildingList(Country country, Message msg)
	{
		int num = msg.getByte();
		// The list is emptied first, so the reply fully replaces it.
		country.buildingList.removeAllElements();
		for(int i=0;i<num;i++)
		{
			int[] attribute = new int[BUILDING_ATTR_SIZE];
			attribute[Country.BUILDING_ID] = msg.getByte();
			attribute[Country.BUILDING_LEVEL] = msg.getByte();
			country.buildingList.addElement(attribute);
			// Reads the requirement block into the entry just added, found again by id; if an id
			// repeats, the block goes to the first entry with that id.
			Country.fromBytesBuildingAttr(country, attribute[Country.BUILDING_ID], attribute[Country.BUILDING_LEVEL], msg);
		}
	}
	/**
	*读建筑信息
	*/
	public static final void fromBytesBuildingAttr(Country country, int buildingID, int level, Message msg)
	{
		// The requirement fields are read only when an entry with this id exists, and the stored
		// level is set to the caller's level after the read.
		if(country!=null)
		{
			for(int i=0;i<country.buildingList.size();i++)
			{
				int[] attribute = (int[])country.buildingList.elementAt(i);
				if(attribute !=null && attribute[0] == buildingID)
				{
					attribute[BUILDING_REQ_MONEY1] = msg.getInt();
					attribute[BUILDING_REQ_MONEY3] = msg.getInt();
					attribute[BUILDING_REQ_WOOD] = msg.getInt();
					attribute[BUILDING_REQ_STONE] = msg.getInt();
					attribute[BUILDING_REQ_IRON] = msg.getInt();
					attribute[BUILDING_REQ_LAND] = msg.getInt();
					attribute[BUILDING_REQ_SCALE] = msg.getByte();
					attribute[BUILDING_REQ_PROSPERITY] = msg.getInt();
					attribute[BUILDING_LEVEL] = level;
					break;
				}
			}
		}
	}

	public static final void doCountryBecomeKing(UIHandler handler,Model newKing)
	{
		if(SafeLock.doSafeLockVerify())
		{
			// Needs the two-step prompt and then the typed "ok" check before the request is sent.
			if(!(newKing!=null && UIHandler.waitForTwiceSureUI("国王让位", Utilities.manageString("你确定要让位给%U吗？", newKing.getName()), 6)!=20))		//
			{
				return ;
			}
			if(!doSureCountryBecomeKing())
			{
				return ;
			}

			Message msg = MsgHandler.createCountryBecomeKingMessage(newKing.getId());
	        if(MsgHandler.waitForRequest(msg))
	        {
	            Message m = MsgHandler.getReceiveMsg();
	            if(m==null)
	            {
	                return ;
	            }

	            // The new king gets rank 1, and the reply gives the caller's own new rank and the
	            // next cool-down.
	            newKing.setCountryRank((byte)1);
	            Player myself = GameWorld.myPlayer;
	            byte newMyRank = m.getByte();
	            if(myself!=null)
	            {
	            	myself.setCountryRank(newMyRank);
	            }

				byte coolDown = m.getByte();
				if(handler!=null)
				{
					//更新国家
					UIObject uiObj = handler.getUIObject();
					if(uiObj!=null)
					{
						Country targetCountry = uiObj.getCountry();
						if(targetCountry!=null)
						{
							targetCountry.coolKingChange = coolDown;
							targetCountry.kingName = newKing.getName();
						}
						// Clearing the page-load flag makes the window reload its data.
						uiObj.setPageLoad(false);
					}
					handler.notifyLayerAction(50);
				}
	        }
		}
	}
	
	/**
	 * 任命或免除
	 */
	public static final void doCountryAdjustJob(UIHandler handler,Model target)
	{
		// Offers ranks from the caller's rank + 1 up to 4, so a rank-2 caller sees 3 and 4, and a
		// caller at rank 4 or below gets the "no position" alert.
		if(!SafeLock.doSafeLockVerify() || target==null)
		{
			return;
		}
	
		Vector vector = new Vector();
		Vector vector2 = new Vector();

		//只能任命比自己低的职位
		for(int i=GameWorld.myPlayer.getCountryRank()+1; i<=4; i++)
		{
			Tool.addChoiceMenu(vector,Define.getRankString((byte)i), vector2, i);
		}

		if(vector.isEmpty())
		{
			UIHandler.alertMessage("没有可任免的职位!");
			return;
		}
		else
		{
			// Dismissal (id 100) is offered unless the target's rank is 5, 7, 10 or 11.
			if(target.getCountryRank()!=5 &&
			   target.getCountryRank()!=10 &&
			   target.getCountryRank()!=11 &&
			   target.getCountryRank()!=7 )
			{
				Tool.addChoiceMenu(vector,"罢免",vector2, 100);
			}
			Tool.addChoiceMenu(vector,GameText.getText(4), vector2, -1);
		}
		UIObject o = UIObject.getUIObj(UIHandler.createChoiceMenu(Tool.getStringArrayByVector(vector), vector2,
			-1, UIAction.getUIActionInstance(), (short)23, handler));
		o.setModel(target);
	}

	public static final void doCountryAdjustJob(UIHandler handler,Model target, int rank)
	{
		if(target==null)
		{
			return;
		}
		String content = Utilities.manageString("您确定将%U任职为%U吗?", new String[]{target.getName(), Define.getRankString((byte)rank)});
		//100 表示罢免
		if(rank==100)
		{
			rank = -1;
			content = Utilities.manageString("您确定罢免%U吗?", target.getName());
		}
		if(UIHandler.waitForTwiceSureUI(GameText.getText(198), content, 3)!=20)
		{
			if(MsgHandler.waitForRequest(MsgHandler.createCountryAdjustJobMessage(target.getId(), rank)))
			{
				Message m = MsgHandler.getReceiveMsg();
				if(m!=null)
				{
					target.setCountryRank(m.getByte());
					if(handler!=null)
					{
						handler.notifyLayerAction(50);
					}
				}
			}
		}
	}


	public static final boolean doCountryApplyDeal(UIHandler handler, Country targetCountry, ListPlayer targetPlayer, boolean agree)
	{
		// Entries already marked with tab bit 64 are skipped, and the caller needs rank 1 to 4.
		if(!SafeLock.doSafeLockVerify() || targetPlayer==null || targetPlayer.isTabStatus(64))
		{
			return false;
		}
	
		if(!targetCountry.isDealApply(GameWorld.myPlayer))
		{
			UIHandler.alertMessage("只有将军或将军以上阶级才能处理申请功能");
			return false;
		}
	
		Message msg = MsgHandler.createCountryApplyDealMsg(targetPlayer.getId(), agree);
		if(MsgHandler.waitForRequest(msg))
		{
			Message m = MsgHandler.getReceiveMsg();
			if(m!=null)
			{
				String agreeText = GameText.getText(66);
				if(agree)
				{
					agreeText = "同意";
				}
				UIHandler.alertMessage("申请处理", Utilities.manageString("您已经成功%U玩家%U的申请！", //
					new String[]{agreeText,targetPlayer.getName()}));
				targetPlayer.setTabStatus(true, 64);
				handler.notifyLayerAction(50);
				return true;
			}
		}
		return false;
	}
	public static final boolean doCountryApplyAllDeal(UIHandler handler, Country targetCountry, boolean agree)
	{
		if(!SafeLock.doSafeLockVerify())
		{
			return false;
		}
	
		if(!targetCountry.isDealApply(GameWorld.myPlayer))
		{
			UIHandler.alertMessage("只有将军或将军以上阶级才能处理申请功能");
			return false;
		}
	
		// The id -1 handles every pending application; the page is then reloaded through
		// getPageData.
		Message msg = MsgHandler.createCountryApplyDealMsg(-1, agree);
		if(MsgHandler.waitForRequest(msg))
		{
			String agreeText = GameText.getText(66);
			if(agree)
			{
				agreeText = "同意";
			}
			UIHandler.alertMessage("申请全部处理", Utilities.manageString("您已经成功%U全部玩家的申请！", //
				agreeText));
			handler.getUIObject().getPageData();
			return true;
		}
		return false;
	}

	
	public static final boolean doCountryDelMem(UIHandler handler, Model targetPlayer)
	{
	
		// Stops on a failed lock, a null or already-handled target, or a prompt result of 20.
		if( !SafeLock.doSafeLockVerify() || 
			targetPlayer==null || 
			targetPlayer.isTabStatus(64) || 
			UIHandler.waitForTwiceSureUI("踢除成员", Utilities.manageString("您确定要踢除成员%U吗?\n", targetPlayer.getName()), 3)==20)
			return false;

			Message msg = MsgHandler.createCountryDelMemMsg(targetPlayer.getId());
		if(!MsgHandler.waitForRequest(msg) || MsgHandler.getReceiveMsg()==null)
			return false;
		
		UIHandler.alertMessage("踢除成员", Utilities.manageString("您已经成功把玩家%U踢出国家！", targetPlayer.getName()));
		targetPlayer.setTabStatus(true, 64);
		if(handler!=null){
			handler.notifyLayerAction(50);
			UIObject o = handler.getUIObject();
			if(o!=null)
			{
				// Lowers the window's total so paging matches the removal.
				o.setTotalNum(o.getTotalNum()-1);
			}
		}
	
		return true;
	}

	/**
	 * Ranks 1 to 3 may edit the notice; the country id is not checked.
	 */
	public final boolean isChangeNotice(Player myPlayer)
	{
		if(myPlayer!=null)
		{
			byte rank = myPlayer.getCountryRank();
			if(rank == 1 || rank == 2 || rank == 3)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Ranks 1 to 4 may handle applications, whichever country the player is in.
	 */
	public final boolean isDealApply(Player targetPlayer)
	{
		if(targetPlayer!=null)
		{
			byte rank = targetPlayer.getCountryRank();
			if(rank == 1 || 
					rank == 2 || 
					rank == 3 || 
					rank == 4)
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Assigning missions requires the player to be in this country and at rank 1 to 4.
	 */
	public final boolean isAssignMission(Player targetPlayer)
	{
		if(targetPlayer!=null)
		{
			if(targetPlayer.getCountryId() == id)
			{
				byte rank = targetPlayer.getCountryRank();
				if(rank == 1 || //
					rank == 2 || //
					rank == 3 || //
					rank == 4)
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Publishing missions is limited to ranks 1 and 2 of this country.
	 */
	public final boolean isPublishMission(Player targetPlayer)
	{
		if(targetPlayer!=null)
		{
			if(targetPlayer.getCountryId() == id)
			{
				byte rank = targetPlayer.getCountryRank();
				if(rank == 1 || rank == 2)
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Building or upgrading is limited to ranks 1 and 2 of this country.
	 */
	public final boolean isCreateBuild(Player targetPlayer)
	{
		if(targetPlayer!=null)
		{
			if(targetPlayer.getCountryId() == id)
			{
				byte rank = targetPlayer.getCountryRank();
				if(rank == 1 || //
					rank == 2)
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Removing buildings is limited to rank 1 of this country.
	 */
	public final boolean isRemoveBuild(Player targetPlayer)
	{
		if(targetPlayer!=null)
		{
			if(targetPlayer.getCountryId() == id)
			{
				byte rank = targetPlayer.getCountryRank();
				if(rank == 1)
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * King means rank 1 within this country.
	 */
	public boolean isKing(Model targetPlayer)
	{
		return targetPlayer!=null && targetPlayer.getCountryId()==id && targetPlayer.getCountryRank()==1;
	}

	public final byte getStatus()
	{
		return status;
	}

    public final int getScale()
    {
        return scale+1;
    }

	/**
	 * With no building filter this is the 1-based scale; with a filter it is the searched
	 * building's level from the list reply.
	 */
	public final byte getStatusLevel(int buildID)
	{
		if(buildID<=0)
		{
			return (byte)(scale+1);
		}
		return searchBuildingLevel;
	}
    
    public static final boolean doCountryPeopleDonateAction(Country myCountry, int[] typeAndNum)
    {
    	boolean resultFlag = false;
    	Player player = GameWorld.myPlayer;
    	if(player!=null)
    	{

    		PlayerBag bag = player.bag;
    		if(bag!=null)
    		{
    			if(typeAndNum ==null || typeAndNum.length !=2)
    			{
    				return resultFlag;
    			}
    			int subscriptNum ;
    			int type = typeAndNum[0];
        		int quantity = typeAndNum[1];
        		// Types 1 and 2 check the player's copper and gold, and types 3 to 5 check bag
        		// items 1000 to 1002. Example: holding 300 and donating 500 shows a shortfall of
        		// 200.
        		switch(type)
        		{
	        		case 1:
	        			subscriptNum = player.get(13)-quantity;
		    			if(subscriptNum<0)
		    			{
		    				UIHandler.alertMessage(Utilities.manageString("捐赠的数量不够，还差%U",//
		    					PowerString.makeColorString((-subscriptNum)+"铜币", 16711680)));
		    				return resultFlag;
		    			}
	        			break;
	        		case 2:
	        			subscriptNum = player.get(11)-quantity;
		    			if(subscriptNum<0)
		    			{
		    				UIHandler.alertMessage(Utilities.manageString("捐赠的数量不够，还差%U",//
		    					PowerString.makeColorString((-subscriptNum)+"黄金", 16711680)));
		    				return resultFlag;
		    			}
	        			break;
	        		case 3:
	        			subscriptNum = bag.getItemNumByID(1000)-quantity;
		    			if(subscriptNum<0)
		    			{
		    				UIHandler.alertMessage(Utilities.manageString("捐赠的数量不够，还差%U",//
		    					PowerString.makeColorString((-subscriptNum)+"木材", 16711680)));
		    				return resultFlag;
		    			}
	        			break;
	        		case 4:
	        			subscriptNum = bag.getItemNumByID(1001)-quantity;
		    			if(subscriptNum<0)
		    			{
		    				UIHandler.alertMessage(Utilities.manageString("捐赠的数量不够，还差%U",//
		    					PowerString.makeColorString((-subscriptNum)+"石材", 16711680)));
		    				return resultFlag;
		    			}
	        			break;
	        		case 5:
	        			subscriptNum = bag.getItemNumByID(1002)-quantity;
		    			if(subscriptNum<0)
		    			{
		    				UIHandler.alertMessage(Utilities.manageString("捐赠的数量不够，还差%U",//
		    					PowerString.makeColorString((-subscriptNum)+"铁矿", 16711680)));
		    				return resultFlag;
		    			}
	        			break;
	    			default:
	    				UIHandler.alertMessage("捐赠数据出错");
	    				break;
        		}

    			Message msg = MsgHandler.createCountryPeopleDonate(type, quantity);
    			if(MsgHandler.waitForRequest(msg))
    			{
    				Message m  = MsgHandler.getReceiveMsg();
    				if(m!=null)
    				{
    					// The reply lists bag slots and counts to remove, each followed by an int
    					// that is skipped, then the player's honor and two money values.
    					byte num = m.getByte();
    					for(int i=0;i<num;i++)
    					{
    						short pos = m.getShort();
    						byte nums = m.getByte();
    						m.getInt();
    						Item obj = player.bag.getItem(pos);
    						if(obj!=null)
    						{
    							int id= obj.id;
    						}
    						player.bag.removeBagItemByPos(pos,nums);
    					}
						int honor = m.getInt();
						int nowMoney = m.getInt();
						int oldMoney = m.getInt();

						player.countryHonor = honor;
						player.setMoneyByType(11, nowMoney);
						player.setMoneyByType(13, oldMoney);
						
						if(myCountry!=null)
						{
						    switch(type) 
				    		{
			    		    	// Treasury is updated locally by type; for copper, a sum that
			    		    	// wraps negative is clamped to Integer.MAX_VALUE, for example
			    		    	// 2,147,483,000 + 1,000.
			    		    	case 1:
								//防止国库溢出
								if(myCountry.money3 >0 && quantity>0 && myCountry.money3+quantity<0)
								{
									myCountry.money3 = Integer.MAX_VALUE;
									break;
								}
			    		    	myCountry.money3 += quantity;
								if(myCountry.money3<0)
									myCountry.money3 = 0;

			    		    	break;
			    		        case 2:
			    		    		myCountry.money1 += quantity;
			    		    		break;
			    		        case 3:
			    		    		myCountry.wood += quantity;
			    		    		break;
			    		        case 4:
			    		    		myCountry.stone += quantity;
			    		    		break;
			    		        case 5:
			    		    		myCountry.iron += quantity;
			    		    		break;
						    }
						}
    					UIHandler.alertMessage(Utilities.manageString("恭喜您捐献成功!当前贡献度为%U", 
    						String.valueOf(honor)));
    					return true;
    				}
    			}
    		}
    	}
    	return resultFlag;
    }

	public static final void doAddUnion(Country unionCountry, Country ownCountry)
	{
		if(!SafeLock.doSafeLockVerify() || unionCountry==null || ownCountry==null)
		{
			return ;
		}
		// The costs shown are fixed text in the prompt. The request sends the chosen union's leagueid,
		// narrowed to int.
		ownCountry.getScale();
		if(UIHandler.waitForTwiceSureUI(GameText.getText(57), //
			Utilities.manageString(	//
					"需求国家/cFFFF005级或以上/p\n消耗/cFFFF00指令书/p\n消耗/cFFFF00%U/p\n消耗/cFFFF00%U/p\n你确定要申请加入势力吗？", //	
						new String[]{"黄金"+100,//
									 "铜币"+500000}), 
									3)
			!=20)
		{
			if(MsgHandler.waitForRequest(MsgHandler.createWarUnionApply((int)unionCountry.leagueid)))
			{
				UIHandler.alertMessage("申请加入势力成功，请耐心等候对方处理申请！");
			}
		}

    }

	public final Model getSoldier(int index)
	{
		// Returns null for an empty or unloaded list or a bad index.
		if(soldierList!=null && !soldierList.isEmpty() && !Tool.isArrayIndexOutOfBounds(index, soldierList))
		{
			return (Model)soldierList.elementAt(index);
		}
		return null;
	}

	public final boolean isApplyUnion()
	{
		return isLoad(WAR_IS_APPLY_UNION);
	}

	/**
	* 领取奖励
	*/
	public static final void doCountryGetVipItem()
    {
    	// A negative leading byte means an error text follows; otherwise three amounts are added
    	// to the player's money when positive, and the item text is appended.
    	Player player = GameWorld.myPlayer;
		if(player!=null)
		{
			Message msg = new Message(15074);
	        if(MsgHandler.waitForRequest(msg))
	        {
	            Message m = MsgHandler.getReceiveMsg();
	            if(m!=null)
	            {
	            	if(m.getByte()<0)
	            	{
	            		UIHandler.alertMessage(m.getString());
	            	}
	            	else
	            	{
		            	StringBuffer sb = new StringBuffer();
						int num1 = m.getInt();
						int num2 = m.getInt();
						int num3 = m.getInt();
						//
						if(num1 >0)
						{
							player.money1 += num1;
							sb.append(num1+Model.getMoneyText(11));
						}
						//
						if(num2 >0)
						{
							player.money2 += num2;
							sb.append(num2+Model.getMoneyText(12));
						}
						
						if(num3 >0)
						{
							player.money3 += num3;
							sb.append(num3+Model.getMoneyText(13));
						}
		            	UIHandler.alertMessage(sb.append(MsgHandler.processAddItemMsg(m,-1)).toString());
	            	}
	            }
	        }
		}
	}

	public void doCountryMissionList(int missionType)
    {
		// The list is cleared before the request, so a failed request leaves it empty.
		missionPublicList = new Vector();
		Message msg = MsgHandler.createCountryGetMission(missionType);
        if(MsgHandler.waitForRequest(msg))
        {
            Message m = MsgHandler.getReceiveMsg();
            if(m!=null)
            {
	            int num = m.getByte();
	            for(int i=0;i<num;i++)
	            {
	            	missionPublicList.addElement(ObjectData.fromCountryNotValidListBytes(m));
	            }
	            usePoint = m.getByte();
	            issuePoint = m.getByte();
	            // Takes a new snapshot of the ids with status 1 for isSameIdPublicList.
	            saveIdPublicList();
            }	
        }
		
    }

	public boolean isSameIdPublicList()
	{
		// Returns false when the sizes differ or when a snapshot id is missing from the current
		// ids; it returns true when either list is null. Example: snapshot [4, 7] against current
		// [7, 4] is the same.
		Vector tempIdPublicList = getIdPublicList();
		if(tempIdPublicList!=null && idPublicList!=null)
		{
			if(tempIdPublicList.size() == idPublicList.size())
			{
				for(int i=0;i<idPublicList.size();i++)
				{
					if(idPublicList.elementAt(i)!=null)
					{
						int value = ((Integer)idPublicList.elementAt(i)).intValue();
						for(int j=0;j<tempIdPublicList.size();j++)
						{
							if(tempIdPublicList.elementAt(j)!=null)
							{
								int tempValue = ((Integer)tempIdPublicList.elementAt(j)).intValue();
								if(tempValue==value)
									break;
								if(j==tempIdPublicList.size()-1)
									return false;
							}
						}
					}
				}
			}
			else
				return false;
		}
		
		return true;
	}

	public void saveIdPublicList()
	{
		idPublicList = getIdPublicList();
	}

	/**
	 * Collects ids only of missions whose status bit 1 is set.
	 */
	public Vector getIdPublicList()
	{
		Vector tempList = new Vector();
		Integer tempInteger ;
		ObjectData info;
		for(int i=0;i<missionPublicList.size();i++)
		{
			info = (ObjectData)missionPublicList.elementAt(i);
			if(info!=null)
			{
				if(info.isStatus(1))
				{
					tempInteger = new Integer(info.getCountryMission().getId());
					tempList.addElement(tempInteger);
				}
			}
		}
		return tempList;
	}

	
	public static final boolean doCountryPublishMission(int type, Country myCountry)
    {
		if(!myCountry.isPublishMission(GameWorld.myPlayer))
		{	
			UIHandler.alertMessage("您没有权限发布任务");
			return false;
		}
		// The IS_OPERATE_MISSION slot is set before sending and stays set even if the request
		// fails.
		Vector missionVector = myCountry.getIdPublicList();
		myCountry.setLoadStatus(true, Country.IS_OPERATE_MISSION);
		
        Message msg = MsgHandler.createCountryPublishMission(type, missionVector);
        if(MsgHandler.waitForRequest(msg))
        {
        	myCountry.saveIdPublicList();
        	UIHandler.alertMessage("操作任务成功");
        	return true;
        }
		return false;
    }

	
	public static final boolean doCountryAssignMission(int type, Country c)
	{
		if(c!=null)
		{
			if(!c.isAssignMission(GameWorld.myPlayer))
			{
				UIHandler.alertMessage("您没有权限指派成员");
				return false;
			}

			// A null assignment table stops the request.
			if(c.assignModelList==null)
			{
				return false;
			}

			Vector vector = new Vector();
			Enumeration e = c.assignModelList.keys();
			while(e.hasMoreElements())
			{
				Integer key = (Integer)e.nextElement();
				Model m = (Model)c.assignModelList.get(key);
				if(m!=null)
				{
 					vector.addElement(new Integer(m.getId()));
				}
			}

			Message msg = MsgHandler.createCountryAssignMission(type, vector);
			if(MsgHandler.waitForRequest(msg))
			{
				UIHandler.alertMessage("指派成员任务成功!");
				return true;
			}
		}
		return false;
	}
	
    public static Object[] doCountryAssignMemList(int page, int pageSize,int missionId,Country c)
    {
        if(c==null)
        {
            return null;
        }
        // The first call after a clear sends the first-load flag and sets the slot, so later calls
        // do not.
        boolean loadFirstAssign = false;
        if(!c.isLoad(Country.LOAD_FIRST_ASSIGN)){
        	loadFirstAssign = true;
        	c.setLoadStatus(true, Country.LOAD_FIRST_ASSIGN);
        }
        
        Message msg = MsgHandler.createCountryAssignMem(page, pageSize, missionId, loadFirstAssign);
        if(MsgHandler.waitForRequest(msg))
        {
            Message m = MsgHandler.getReceiveMsg();
            if(m!=null)
            {
                int num = m.getInt();
                if(num<0)
                {
                    UIHandler.errorMessage(m.getString());
                    return null;
                }
                
                short countryNum = m.getShort();
                Vector assignList = new Vector();
                for(int i=0;i<countryNum;i++)
                {
                	assignList.addElement(ListPlayer.fromBytesToCountryAssingMem(m));	
                }

				// The assigned set is rebuilt only when the reply flags it, keyed by player id.
				if(m.getBoolean())
				{
					byte havenNum = m.getByte();
					c.assignModelList = new Hashtable();
	                for(int i=0;i<havenNum;i++)
	                {
	                	ListPlayer friend = ListPlayer.fromBytesToCountryAssingMem(m);
	                	if(friend!=null)
	                	{
							c.assignModelList.put(new Integer(friend.getId()), friend);
	                	}	
	                }
				}
                return new Object[]{assignList, new Integer(num)};
            }
        }
        return null;
    }
    
    public boolean doCountryEnterRateModify()
    {
        if(!SafeLock.doSafeLockVerify())
        {
            return false;
        }

        
        if(!isKing(GameWorld.myPlayer))
        {
            UIHandler.alertMessage("您不是国王没有权利操作!");
            return false;
        }
        
		Message msg2 = GameForm.waitForGameForm(GameForm.createCountryEnterRateModify(
			entryTaxMoney1, entryTaxMoney3
			));
		if(msg2==null)
		{
			return false;
		}
			
		// Each field falls back to the current tax when it cannot be parsed; local values change
		// only after the request succeeds.
		int gold = Tool.parseInt(msg2.getString(),entryTaxMoney1);
		int copper = Tool.parseInt(msg2.getString(),entryTaxMoney3);

        Message msg = MsgHandler.createCountryEnterRate(
            id, 
            gold,
            copper
            );
        if(MsgHandler.waitForRequest(msg))
        {
        	entryTaxMoney1 = gold;
        	entryTaxMoney3 = copper;
            return true;
        }

        return false;
        
    }

    public boolean doCountryTaxRateModify()
    {
        if(!SafeLock.doSafeLockVerify())
        {
            return false;
        }

        if(!isKing(GameWorld.myPlayer))
        {
            UIHandler.alertMessage("您不是国王没有权利操作!");
            return false;
        }

		Message msg2 = GameForm.waitForGameForm(GameForm.createCountryTaxRate(taxRate));
		if(msg2==null)
		{
			return false;
		}

		// The parsed rate is narrowed to short before it is sent and stored.
		short rate = (short)Tool.parseInt(msg2.getString(), taxRate);
        if(MsgHandler.waitForRequest(MsgHandler.createCountryTaxRate(id, rate)))
        {
        	taxRate = rate;
            return true;
        }

        return false;
    }
	
    //兑换仓库物品
	public static final boolean doCountryStoreGet(Country myCountry, Item myItem)
	{
		// Works only on ShopItem entries; the honor check runs after the confirmation, and items
		// from the system storage stay in the list.
		if(!SafeLock.doSafeLockVerify())
		{	
			return false;
		}
		if(myCountry!=null && myItem!=null)
		{
			if(!(myItem instanceof ShopItem))
			{
				return false;
			}
			Player player = GameWorld.myPlayer;
			if(player==null)
			{
				return false;
			}
			int needHoner = ((ShopItem)myItem).honor;
			int temp_honor = player.countryHonor;

			if(UIHandler.waitForTwiceSureUI("兑换物品", Utilities.manageString("该物品需要的贡献度为%U\n你当前拥有的贡献度为%U\n" +//
				"是否继续兑换？", new String[]{needHoner+"", temp_honor+""}), 3)==20)
				return false;

			if(temp_honor < needHoner)
			{
				UIHandler.alertMessage(Utilities.manageString("你的贡献度不够,需要%U贡献度!", needHoner+""));
				return false;
			}
			
			boolean status = myCountry.isSystemStore();
			Message msg = MsgHandler.createCountryStorageGet(status, ((ShopItem)myItem).uid);
			if(!MsgHandler.waitForRequest(msg))
			{
				return false;
			}
			if(MsgHandler.getReceiveMsg()==null)
			{
				return false;
			}
			//系统仓库的物品不移除
			if(!status)
			{
				myCountry.removeStoreItem(myItem);
			}
			return true;
		}
		return false;
	}
    //删除仓库物品
	public static final boolean doCountryStoreDel(Country myCountry, Item myItem)
       {
           // Removes the item locally once the delete request succeeds.
           if(!SafeLock.doSafeLockVerify())
           {
               return false;
           }

           if(myCountry!=null && myItem!=null)
           {
			   if(!(myItem instanceof ShopItem))
			   {
			  	  return false;
			   }
               Message msg = MsgHandler.createCountryStorageDel(((ShopItem)myItem).uid);
               if(MsgHandler.waitForRequest(msg))
               {
					myCountry.removeStoreItem(myItem);
			   return true;
               }
           }
           return false;
       }

	public boolean doCountryStorageList(boolean isSystem)
	{
		if(MsgHandler.waitForRequest(MsgHandler.createCountryStorageList(isSystem)))
		{
			Message m = MsgHandler.getReceiveMsg();
			if(m!=null)
			{
				// Records which storage was loaded, and numStore and the item list are replaced
				// from the reply.
				setLoadStatus(isSystem, SET_STORAGE_SYSTEM);
				numStore = m.getByte();
				storeItemList = new Vector();
				short num = m.getShort();
				for(int i=0;i<num;i++)
				{
				    storeItemList.addElement(ShopItem.fromBytesCountryStoreItem(m));
				}
				return true;
			}
		}
		return false;
	}
	
	//物品放入国家仓库
	public static final boolean doCountryStoragePut(Country myCountry,Player player, Item myItem)
    {
		// The quantity and honor price come from a form, and a quantity above the stack size is
		// rejected before sending.
		if(!SafeLock.doSafeLockVerify())
		{
			return false;
		}
		if(myCountry!=null && player!=null && player.bag!=null && myItem!=null)
		{
			Message cc = GameForm.waitForGameForm(GameForm.createCountryStorePut(myItem.quantity));
			if(cc != null)
			{
				int quantity = cc.getInt();
				int honer = cc.getInt();

				if(quantity > myItem.quantity)
				{
					UIHandler.alertMessage("输入的数量大于物品的数量!");
					return false;
				}

				Message msg = MsgHandler.createCountryStoragePut(myItem.slotPos, quantity, myItem.id, honer);
				if(MsgHandler.waitForRequest(msg))
				{
					Message m = MsgHandler.getReceiveMsg();
					if(m!=null)
					{
						// The reply gives the new storage uid and name; the new ShopItem copies
						// the bag item and appends the honor price to its name.
						long uid = m.getLong();
						String name = m.getString();

						player.bag.removeBagItemByPos(myItem.slotPos, quantity);
						ShopItem newCountryItem = new ShopItem();
						
						myItem.setItemDataTo(newCountryItem);
						newCountryItem.status = myItem.status;
						newCountryItem.quantity = (short)quantity;
						newCountryItem.uid = uid;
						newCountryItem.honor = honer;
						if(!Tool.isNullText(name))
							newCountryItem.name = name;
						newCountryItem.name = newCountryItem.name +Utilities.manageString("(贡献度%U)", honer+"");
							
						myCountry.storeItemList.addElement(newCountryItem);

						return true;
					}
				}
			}
		}
		return false;
	}

	public static final void doSeeCountryStoragePet(Item myPet)
	{
		if(myPet!=null)
		{
			// Assumes a ShopItem for its uid; a negative leading byte means an error text follows
			// instead of pet details.
			Message msg = new Message(15075);
			msg.putLong(((ShopItem)myPet).uid);
		    if(MsgHandler.waitForRequest(msg))
		    {
		        Message m = MsgHandler.getReceiveMsg();
		        if(m!=null)
		        {
					if(m.getByte()<0)
					{
						UIHandler.alertMessage(m.getString());
						return ;
					}
					MyPet p = new MyPet(null);
					MyPet.fromBytesDetail(m, p);
					p.refreshWorldSprite();
					UIHandler.createPetInfoUI(p,null, (byte)6);
		        }
		    }
		}
	}
		
	public boolean doCountryChangeName(byte doWhat)
    {
        if(!SafeLock.doSafeLockVerify())
        {
            return false;
        }

       
        if(!isKing(GameWorld.myPlayer))
        {
            UIHandler.alertMessage("您不是国王没有权利操作!");
            return false;
        }
        
        // The form is prefilled with the current name, which is replaced locally only after the
        // request succeeds.
        Message cc = GameForm.waitForGameForm(GameForm.createCountryNameForm(
            Define.getCountryBookText(doWhat),name));
        if(cc!=null)
        {
            String newName = cc.getString();
            
            Message msg = MsgHandler.createCountryChangeName(newName);
	        if(MsgHandler.waitForRequest(msg))
	        {
	        	name = newName;
	            return true;
	        }
        }

        return false;
        
    }

	public boolean doCountryCreateWarCommand(byte doWhat)
	{
		if(!SafeLock.doSafeLockVerify())
		{
			return false;
		}

		if(!isKing(GameWorld.myPlayer))
		{
			UIHandler.alertMessage("您不是国王没有权利操作!");
			return false;
		}

		// Loads a fresh copy of this country, opens the status window in mode 3 and alerts that
		// window's createwarinfo; returns true even if no window is found.
		Country country = new Country(id);
		if(!country.isTemp())
		{
			getCountryInfo(country);
		}
		UIHandler.createCountryStatusUI(country, (byte)3);
		UIHandler win = UIHandler.getUIByType(79, 3);
		if(win!=null)
		{
			UIObject obj = win.getUIObject();
			if(obj!=null)
			{
				Country c = obj.getCountry();
				if(c!=null)
				{
					UIHandler.alertMessage(c.createwarinfo);
				}
			}
		}
		return true;
	}
	
	public boolean doCountryBookUse(byte doWhat)
    {
        if(!SafeLock.doSafeLockVerify())
        {
            return false;
        }

        
        if(!isKing(GameWorld.myPlayer))
        {
            UIHandler.alertMessage("您不是国王没有权利操作!");
            return false;
        }

        String title;
        String content;
        // Prompt texts by command: 2 shows prosperityMax × getProScale(scale) / 100, and 4 takes
        // the level of building 3 and shows getPopScale(level − 1), so level 3 shows 400.
        if(doWhat ==2)
        {
            title = "增加繁荣度"; 
            content = Utilities.manageString("目前国家为(%U)级,需要%U繁荣度来提升等级。使用该项特殊指令,可以获得增加%U繁荣度。该指令获取量随国家等级提升而减少。" +//
            		"请注意：国家提升等级时会清零繁荣度。所以获取超等级需要上限的繁荣度会被浪费。使用该功能需要消耗1个指令书。是否确认？",
				new String[]{(scale+1)+"", prosperityMax+"", prosperityMax*Country.getProScale(scale)/100+""});
        }
		else if(doWhat == 4)
        {
			int needAddPupulace = getBuildAttr(3, 1);

			title = "增加民众数";
			content = Utilities.manageString("目前民居为%U级，民众数上限为%U。目前使用该项指令可获取%U民众数。该指令获取量随国家等级提升而增加效果。" +//
							"请注意：民众总数不会超过上限。超上限的民众数会被浪费。" +//
							"使用该功能需要消耗1个指令书。是否确认？", 
				new String[]{needAddPupulace+"",populaceMax+"",Country.getPopScale(needAddPupulace-1)+""});// 
        }
        else if(doWhat == 5)
        {
        	// Example: scale 2 shows getLandScale(2) = 400 land.
        	title = "增加空余土地";
            content = Utilities.manageString("目前国家为%U级，目前使用该项指令可获取%U空余土地。" +//
            		"该指令获取量随国家等级提升而增加效果。使用该功能需要消耗1个指令书。是否确认？", 
				new String[]{(scale+1)+"",Country.getLandScale(scale)+""});
        }
		else if(doWhat == 6)
        {
        	title = "增加军力值";
        	content = "使用指令书，增加当前军力值上限的5%。是否确认？";
        }
		else if(doWhat == 7)
        {
        	title = "增加军力（消耗土地）";
        	content = "消耗50%土地数，增加等额军力值。超上限则浪费。";
        }
        else
        {
            title = "使用指令书";
            content = "使用该功能需要消耗1个指令书。是否确认？";
        }
        if(UIHandler.waitForTwiceSureUI(title, content, 3)==20)
        {
            return false;
        }

		// Command 7 also needs the typed "ok" check.
		if(doWhat == 7 && !doSureCountryAddArmyUseLand())
		{
			return false;
		}
        
		Message msg = MsgHandler.createCountryBookMsg(doWhat);

        if(MsgHandler.waitForRequest(msg))
        {
            Message mm = MsgHandler.getReceiveMsg();
            if(mm==null)
            {
                return false;
            }
            // A refresh block replaces the counts when flagged; otherwise only the local book
            // count is lowered by one.
            if(mm.getBoolean())
            {
                Country.fromBytesReflash(this, mm);
            }
            else
            {
                //减少指令书
                bookNum--;
            }
            
			// Row doWhat − 1 of commandCoolList is marked as cooling down and its uses are reduced
			// by one.
			int indexSubscript = doWhat -1;
			
            if(commandCoolList[indexSubscript]!=null) 
	        {
	        	commandCoolList[indexSubscript][0] = new Boolean(true);
	        	int cooldown = ((Integer)commandCoolList[indexSubscript][1]).intValue();
	        	commandCoolList[indexSubscript][1] = new Integer(cooldown-1);
	        }

            
            UIHandler.alertMessage("使用指令书成功!");
            return true;
        }
        return false;
        
    }

	public boolean doCountryBuildingRemove(int index)
	{
		if(!SafeLock.doSafeLockVerify())
		{
			return false;
		}

		// Only the king may remove a building, and the id must pass isBuildingCanDelete.
		if(!isRemoveBuild(GameWorld.myPlayer))
		{
			UIHandler.alertMessage("您没有权限拆除建筑");
			return false;
		}

		int buildID = getBuildingAttrByIndex(index, BUILDING_ID);
		int level = getBuildingAttrByIndex(index, BUILDING_LEVEL);
		if(!isBuildingCanDelete(buildID, level))
		{
			UIHandler.alertMessage("该建筑不能拆除!");
			return false;
		}
		if(UIHandler.waitForTwiceSureUI("拆除建筑", Utilities.manageString("您确定要拆除%U吗？", 
			PowerString.makeColorString(getBuildingName(buildID, level), 16711680)), 6)!=20)
		{
			if(MsgHandler.waitForRequest(MsgHandler.createCountryBuildingRemoveMsg(buildID)))
			{
				Message m = MsgHandler.getReceiveMsg();
				if(m!=null)
				{
					// The reply gives free land, the free building count and the requirement block
					// for level 0.
					freeLand = m.getInt();
					freeBuild = m.getShort();
					Country.fromBytesBuildingAttr(this, buildID, 0, m);
					NPC npc = GameWorld.getNpcByID(buildID);
					if(npc!=null)
					{
						// Clears tab bit 4096 on the building's NPC.
						npc.setTabStatus(false, 4096);
					}
					return true;
				}
			}
		}
		return false;
	}

	public boolean doCountryBuildingUpgrade(int index)
	{
		if(!SafeLock.doSafeLockVerify())
		{
			return false;
		}

		if(!isCreateBuild(GameWorld.myPlayer))
		{
			UIHandler.alertMessage("您没有权限建造或升级建筑");
			return false;
		}

		int buildID = getBuildingAttrByIndex(index, BUILDING_ID);
		int level = getBuildingAttrByIndex(index, BUILDING_LEVEL);
		String info = getBuildingInfo(index, true);
		if(UIHandler.waitForTwiceSureUI(getBuildingTitle(buildID, level), info, 6)!=20)
		{
			if(MsgHandler.waitForRequest(MsgHandler.createCountryBuildingUpgradeMsg(buildID)))
			{
				Message m = MsgHandler.getReceiveMsg();
				if(m!=null)
				{
					// Costs are deducted before fromBytesBuildingAttr overwrites the requirement
					// slots with next-level costs, so deducting later would subtract the wrong
					// amounts.
					updateBuildingUpgadeCost(index);
					freeBuild = m.getShort();
					level++;
					Country.fromBytesBuildingAttr(this, buildID, level, m);
					issuePoint = m.getByte();
					NPC npc = GameWorld.getNpcByID(buildID);
					if(npc!=null)
					{
						npc.setTabStatus(false, 4096);
					}
					return true;
				}
			}
		}
		return false;
	}

	//扣除升级建筑的消耗
	public void updateBuildingUpgadeCost(int index)
	{
		// Subtracts every requirement held in the array except scale, which is a threshold and not
		// a cost.
		int[] attr = getBuildingAttr(index);
		if(attr!=null)
		{
			money1 -= attr[BUILDING_REQ_MONEY1];
			money3 -= attr[BUILDING_REQ_MONEY3];
			wood -= attr[BUILDING_REQ_WOOD];
			stone -= attr[BUILDING_REQ_STONE];
			iron -= attr[BUILDING_REQ_IRON];
			freeLand -= attr[BUILDING_REQ_LAND];
			prosperity -= attr[BUILDING_REQ_PROSPERITY];
		}
	}

	public boolean doCountryKingCommand(byte doWhat)
    {
        if(!SafeLock.doSafeLockVerify())
        {
            return false;
        }

        
        if(!isKing(GameWorld.myPlayer))
        {
            UIHandler.alertMessage("您不是国王没有权利操作!");
            return false;
        }
		
		Message msg2 = GameForm.waitForGameForm(GameForm.createkingCommandForm());
		if (msg2 == null)
		{
			return false;
		}
		int percentNum = msg2.getInt();

		// Accepts 10 to 100, which also keeps the byte cast below in range.
		if (percentNum < 10 || percentNum > 100)
		{
			UIHandler.alertMessage("请输入 10-100 之间的指令书数量。");
			return false;
		}

		Message msg = MsgHandler.createCountryKingCommand((byte) percentNum);

        if(MsgHandler.waitForRequest(msg))
        {
            Message mm = MsgHandler.getReceiveMsg();
            if(mm==null)
            {
                return false;
            }

            short addNum = 0 ;
            // The refresh block and the bonus percentage arrive only when the boolean is true;
            // otherwise the alert shows 0.
            if(mm.getBoolean())
            {
                Country.fromBytesReflash(this, mm);
				addNum = mm.getShort();
            }

            // Marks row doWhat − 1 of commandCoolList as cooling down, as doCountryBookUse does.
            int indexSubscript = doWhat -1;
            
            if(commandCoolList[indexSubscript]!=null) 
	        {
	        	commandCoolList[indexSubscript][0] = new Boolean(true);
	        	int cooldown = ((Integer)commandCoolList[indexSubscript][1]).intValue();
	        	commandCoolList[indexSubscript][1] = new Integer(cooldown-1);
	        }


            UIHandler.alertMessage(Utilities.manageString("您已成功使用“繁荣增幅”指令。您的国家通过任务可获得的繁荣度将提高/c00FF00%U%/p。效果维持24小时。",addNum+""));
            return true;
        }
        return false;
        
    }
    
    
	public boolean doCountryRecruit(boolean isOpenRecruit)
	{
        if(!SafeLock.doSafeLockVerify())
        {
            return false;
        }


        if(!isKing(GameWorld.myPlayer))
        {
            UIHandler.alertMessage("您不是国王没有权利操作!");
            return false;
        }
        
        Message msg = MsgHandler.createCountryRecruitMsg(id, isOpenRecruit);
        if(MsgHandler.waitForRequest(msg))
        {
        	// Local state changes only after the request succeeds.
        	this.isOpenRecruit = isOpenRecruit;
        	return true;
        }
        return false;
	}

	public boolean doCountrySetOnlineNotify(boolean notify)
	{
        if(!SafeLock.doSafeLockVerify())
        {
            return false;
        }

        Message msg = MsgHandler.createCountrySetOnlineNotify(id, notify);
        if(MsgHandler.waitForRequest(msg))
        {
        	onlineNotify = notify;
        	return true;
        }
        return false;
        
	}

	/**
	 * A new array on every call; its length sizes commandCoolList and command n maps to row n − 1.
	 */
	public byte[] getComandList()
	{
		return new byte[]//
		{	
			1, 2, 3, 4, 5, 6, 7, 8, 9, 10
		};
	}

    
    public static final boolean doLeaveCountry(Country targetCountry)
    {
        if(!SafeLock.doSafeLockVerify())
        {
            return false;
        }

        Player myself = GameWorld.myPlayer;
        // On success the player's country is cleared and every window is closed.
        if(myself!=null && UIHandler.waitForTwiceSureUI("离开国家", Utilities.manageString("您确定要离开国家%U吗?\n", targetCountry.name),3)!=20)
        {
            Message msg = MsgHandler.createCountryLeaveMsg();
            if(MsgHandler.waitForRequest(msg))
            {
                myself.clearCountry();
                UIHandler.closeAllUI();
                UIHandler.alertMessage(Utilities.manageString("您成功离开了国家<%U>", PowerString.makeColorString(targetCountry.name,16776960)));
                return true;
             }
            
        }
        return false;
    }


    public static final int doCreateCountry(String countryName)
    {
        // Returns -1 when the lock fails, the request fails or there is no player; otherwise the
        // player becomes rank 1 of the new country.
        if(!SafeLock.doSafeLockVerify())
        {
            return -1;
        }
        int resultID = -1;
        Message msg = MsgHandler.createCountryCreateMsg(countryName);
        if(MsgHandler.waitForRequest(msg))
        {
            Message m = MsgHandler.getReceiveMsg();
            if(m!=null)
            {
                Player myself = GameWorld.myPlayer;
                if(myself!=null)
                {
                    resultID = m.getInt();
                    short moneyType = m.getShort();
                    int newValue = m.getInt();
                    myself.setCountryId(resultID);
                    myself.setCountryName(countryName);
                    myself.setCountryRank((byte)1);
                    myself.setMoneyByType(moneyType, newValue);
                }
            }
        }
		return resultID;
    }


	/*======================================================
	*职责:
	*获取国家列表
	*=======================================================*/
	public static final Object[] doCountryList(Country guestCountry,int page,int numPerPage)
	{
		// The reply is read after m.reset(): the total, a short page size, then for each entry its
		// id, name, both taxes, scale or building level, and the flag; a trailing text goes to
		// idefinecationInfo.
		if(guestCountry!=null)
		{
			Message msg = MsgHandler.createCountryListMsg(guestCountry.searchBuildingID,(short)page,numPerPage, SEARCH_COUNTRY_NAME);
			if(MsgHandler.waitForRequest(msg))
			{
				Message m = MsgHandler.getReceiveMsg();
				if(m!=null)
				{
					m.reset();
					int countryTotalNum = m.getInt();
					int pageSize = m.getShort();
					Vector countryList = new Vector();
					for(int i=0;i<pageSize;i++)
					{
						Country tempCountry = new Country(-1);
						tempCountry.id = m.getInt();
						tempCountry.name = m.getString();
						tempCountry.entryTaxMoney1 = m.getInt();
						tempCountry.entryTaxMoney3 = m.getInt();
						if(guestCountry.searchBuildingID <=0)
						{
							tempCountry.scale = m.getByte();
						}
						else
						{
							tempCountry.searchBuildingLevel = m.getByte();
						}
						tempCountry.idefinecation = m.getBoolean();
						countryList.addElement(tempCountry);
					}

					guestCountry.idefinecationInfo = m.getString();
					guestCountry.countryList = countryList;
					
					return new Object[]{countryList,new Integer(countryTotalNum)};
				}
			}
		}
		return null;
	}

	public static final Country doViewCountryStatus(int countryID)
	{
		Country country = new Country(countryID);
		
		// Temporary ids skip loading, but the status window always opens in mode 0.
		if(!country.isTemp())
		{
			getCountryInfo(country);
		}

		UIHandler.createCountryStatusUI(country, (byte)0);
		return country;
	}

	public static void getCountryBuildingInfo(Country country)
	{
		// The slot is set after the request whether or not it succeeds.
		if(!country.isLoad(LOAD_BUILDING))
		{
			getCountryInfo(country, INFO_BUILDING);
			country.setLoadStatus(true, LOAD_BUILDING);
		}
	}

	public static final boolean getCountryInfo(Country country)
	{
		return getCountryInfo(country,Country.INFO_NORMAL);
	}

	public static final boolean getCountryInfo(Country country, byte type)
    {
		if(country!=null)
		{
			// The type is sent, and fromBytes reads the type back from the reply to choose the
			// block.
			Message msg = MsgHandler.createBrowseCountryInfoMsg(country.id, type);
			if(MsgHandler.waitForRequest(msg))
			{
				Message m = MsgHandler.getReceiveMsg();
				if(m!=null)
				{
					Country.fromBytes(country, m);
					return true;
				}
			}
		}
		return false;
    }

	public static void getCountryMainMenu(Country country, boolean isRefresh)
	{
		Message msg = MsgHandler.createCountryMainMenu();
        if(MsgHandler.waitForRequest(msg))
        {
            Message m = MsgHandler.getReceiveMsg();
			if(m!=null)
        	{
				// The reply holds the two point counts, then byte pairs of type and target stored
				// as int[]{type, target}.
				byte usePoint  = m.getByte();
				byte issuePoint  = m.getByte();

				country.usePoint = usePoint;
				country.issuePoint = issuePoint;
        		byte typeNum = m.getByte();
        		country.taskMainType = new Vector();
        		for(int i=0;i<typeNum;i++)
        		{
        			byte type = m.getByte();
					byte target = m.getByte();
        			country.taskMainType.addElement(new int[]{type,target});
        		}
        	}
		}
	}

	public static void getCountryMissionInfo(Country country)
	{
		if(MsgHandler.waitForRequest(MsgHandler.createCountryGetAllMission()))
		{
			Message m = MsgHandler.getReceiveMsg();
			if(m!=null)
			{
				//公共任务
				byte num = m.getByte();
				country.missionCommonList = new Vector();
				for(int i=0;i<num;i++)
				{
					country.missionCommonList.addElement(ObjectData.fromCountryAllMissionBytes(m));
				}

				//指派任务
				num = m.getByte();
				country.missionAppointList = new Vector();
				for(int i=0;i<num;i++)
				{
					country.missionAppointList.addElement(ObjectData.fromCountryAllMissionBytes(m));
				}
			}
		}
	}

	public static boolean getCountryValidMission(Country country)
	{
		if(country!=null && MsgHandler.waitForRequest(MsgHandler.createCountryValidMission()))
		{
			Message m = MsgHandler.getReceiveMsg();
			if(m!=null)
			{
				//公共任务
				short num = m.getShort();
				country.missionCommonList = new Vector();
				for(int i=0;i<num;i++)
				{
					country.missionCommonList.addElement(ObjectData.fromCountryValidListBytes(m));
				}

				//指派任务
				num = m.getShort();
				country.missionAppointList = new Vector();
				for(int i=0;i<num;i++)
				{
					country.missionAppointList.addElement(ObjectData.fromCountryValidListBytes(m));
				}
				country.isMyMission = m.getBoolean();
				return true;
			}
		}
		return false;
	}

	/**
	 * 处理国家任务, 返回 0-提交 1-查看进度 2-接受 3-条件不足 -1-无效
	 */
	public static int handleCountryMissionAction(Mission mission, Vector missionList, UIHandler handler)
	{
		// The view code depends on the state: 10 when the accepted mission is complete, 8 when it
		// is in progress, and 5 or 7 for an acceptable one depending on isDirectSubmit.
		Player myPlayer = GameWorld.myPlayer;
		int result;
		if(myPlayer!=null && mission!=null)
		{
			if(myPlayer.getMissionById(mission.getId())!=null)
			{
				if(mission.isComplete(myPlayer))
				{
					NPC.doMissionInfoView(myPlayer, mission, handler.getUIObject().getNpc(), (byte)10, handler);
					result = 0;
				}
				else
				{
					NPC.doMissionInfoView(myPlayer, mission, handler.getUIObject().getNpc(), (byte)8, handler);
					result = 1;
				}
			}
			else if(mission.isCanAccept(myPlayer))
			{
				int viewType = mission.isDirectSubmit() ? 5 : 7;
				NPC.doMissionInfoView(myPlayer, mission, handler.getUIObject().getNpc(), (byte)viewType, handler);
				result = 2;
			}
			else
			{
				UIHandler.alertMessage(Tool.isNullText(mission.dialogNotStartNotReady) ? "条件不足!" : mission.dialogNotStartNotReady);
				result = 3;
			}
		}
		else
		{
			result = -1;
		}
		return result;
	}
	
	public boolean doCountryAfficheModify()
    {
        if(!SafeLock.doSafeLockVerify())
        {
            return false;
        }

        
        // Only ranks 1 to 3 may edit; the form is prefilled with the current notice, which is
        // replaced locally only after the request succeeds.
        if(!isChangeNotice(GameWorld.myPlayer))
        {
            UIHandler.alertMessage("只有国王、宰相才能修改公告!");
            return false;
        }
		
		Message msg2 = GameForm.waitForGameForm(GameForm.createInputForm(23, "修改国家公告", "公告内容", affiche,100, 0));
		if(msg2==null)
		{
			return false;
		}
			
		String newAffiche = msg2.getString();
        Message msg = MsgHandler.createCountryAfficheModifyMsg(newAffiche);
        if(MsgHandler.waitForRequest(msg))
        {
        	affiche = newAffiche;
            return true;
        }

        return false;
        
    }

}
