/*
 * Keeps one screen's data objects and pages its list, with the UIHandler it is bound to. The
 * constructor registers the object with the handler. getPageData fills the current page in one of
 * two ways: a server request chosen by the handler's type, or a slice of the local pageObjList
 * when the client-data bit is set. initPageParam then recomputes page bounds, and
 * updatePageDataToUI redraws the widgets for that type along with the "current/max" page label.
 * Several paged lists can share one object: initMultiplePage stores a PageObj snapshot per key,
 * getMultipleData restores it, and getPageData writes it back.
 */
package com.hz.ui;

import com.hz.actor.ListPlayer;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Achieve;
import com.hz.core.ActivityData;
import com.hz.core.ActorLoginReward;
import com.hz.core.Arena;
import com.hz.core.City;
import com.hz.core.CostReward;
import com.hz.core.Country;
import com.hz.core.CountryBoss;
import com.hz.core.CountryWar;
import com.hz.core.Enchant;
import com.hz.core.Escort;
import com.hz.core.Furnace;
import com.hz.core.GameUpGrade;
import com.hz.core.GuessGame;
import com.hz.core.InfoData;
import com.hz.core.Item;
import com.hz.core.LoginLotteryDraw;
import com.hz.core.LotteryDraw;
import com.hz.core.Mail;
import com.hz.core.MarryWish;
import com.hz.core.MessageFrame;
import com.hz.core.Milestone;
import com.hz.core.Mission;
import com.hz.core.MountRaiders;
import com.hz.core.NewArena;
import com.hz.core.NewArenaRank;
import com.hz.core.NewEscort;
import com.hz.core.PayDescribe;
import com.hz.core.PayInfo;
import com.hz.core.PetComposite;
import com.hz.core.Photo;
import com.hz.core.PlayerCard;
import com.hz.core.PlayerRaiders;
import com.hz.core.PlayerRaidersComment;
import com.hz.core.QQPayInfo;
import com.hz.core.Raiders;
import com.hz.core.ShopItem;
import com.hz.core.Skill;
import com.hz.core.SkyArena;
import com.hz.core.SpriteGuide;
import com.hz.core.TeamBoss;
import com.hz.core.Vitality;
import com.hz.core.WarArmy;
import com.hz.core.WaterPipeGame;
import com.hz.gui.GLabel;
import com.hz.main.ChatMsg;
import com.hz.main.GameWorld;

import java.util.Hashtable;
import java.util.Vector;

public class UIObject {
	private Arena arena;
	private Item item;
	private InfoData infoData;
	private Skill skill;
	private QQPayInfo qqPayInfo;
	private Player player;
	private NPC npc;
	private Model model;
	private Mission mission;
	private ChatMsg chatMsg;
	private Milestone milestone;
	private Furnace furnace;
	private Enchant enchant;
	private City city;
	private LoginLotteryDraw loginLotterDraw;
	private LotteryDraw lotteryDraw;
	private ListPlayer listPlayer;
	private SpriteGuide spriteguide;
	private Item orderItem;
	private Escort escort;
	private NewEscort newescort;
	private Mail mail;
	private Mercenary mercenary;
	private MyPet pet;
	private Achieve achieve;
	private Photo photo;
	private Vitality vitality;
	private PlayerCard card;
	private Country country;
	private CountryWar countryWar;
	private CountryBoss countryBoss;
	private Vector pageObjList;
	private TeamBoss teamBoss;
	private WarArmy warArmy;
	private ShopItem shopItem;
	private WaterPipeGame waterPipeGame;
	private CostReward costReward;
	private SkyArena skyarena;
	private GuessGame guessGame;
	private Raiders raiders;
	private MountRaiders mountraiders;
	private PlayerRaiders playerraiders;
	private PlayerRaidersComment playerraidersComment;
	private PetComposite petcomposite;
	private NewArena newArena;
	/**
	 * Free-form extra input for the list requests: types 68, 151 and 207 cast it to Object[], type
	 * 84 casts it to String. Types 121, 168 and 201 have it replaced with the current page list
	 * before the redraw.
	 */
	public Object object;
	public String strValue = "";
	/**
	 * Request arguments with no fixed meaning. getPageData passes intValue1 to several list calls,
	 * and intValue2 picks the shop branch (62 or 114) and is passed as the album byte for type 84.
	 */
	public int intValue1;
	public int intValue2;
	public int intValue3;
	public int intValue4;
	public Vector tempObjList;
	/**
	 * Items of the page on screen. In server mode it is the Vector returned by the request; in
	 * client mode it is a new slice of pageObjList.
	 */
	private Vector curPageObjList;
	private NewArenaRank newArenaRank;
	private PayDescribe paydescribe;
	private PayInfo payInfo;
	/**
	 * Zero-based page index; requests send curPage + 1, and initPageParam clamps it to maxPage -
	 * 1.
	 */
	private int curPage;
	private int maxPage;
	private int pageDisplayNum;
	private int totalNum;
	/**
	 * Bit set of the PAGE_SET_* and IS_GUIDE flags below, read through isStatusBit and changed
	 * through setStatusBit.
	 */
	private int status;
	/**
	 * Maps an Integer page key to its PageObj; it is created lazily by initMultiplePage, which
	 * must run before getMultipleData reads it.
	 */
	Hashtable pageHash;
	UIHandler uiHandler;
	/**
	 * The snapshot most recently restored by getMultipleData; getPageData saves the paging fields
	 * back into it while the multiple bit is set.
	 */
	PageObj pageObj;
	private ActivityData activiteData;
	private ActorLoginReward actorloginreward;
	/**
	 * The flags are distinct powers of two (1, 2, 4, 8, 16), so any combination fits in the one
	 * status int.
	 */
	public static final int PAGE_SET_LOAD = 1;
	public static final int PAGE_SET_CLIENT_DATA = 2;
	public static final int PAGE_SET_REQUEST_UPDATE = 4;
	public static final int PAGE_SET_MULTIPLE = 8;
	public static final int IS_GUIDE = 16;
	private GameUpGrade gameupgrade;

	
	/**
	 * Saved copy of the outer paging fields for one page key, so switching tabs does not lose each
	 * list's page and data.
	 */
	private class PageObj{
		private int totalNum;
		private Vector pageObjList;
		private int curPage;
		private Vector curPageObjList;
		private int maxPage;
		private int pageDisplayNum;
		private int status;
		
		public PageObj(int pageDisplayNum,int status,Vector pageObjList){
			// The multiple bit is forced on, so once this snapshot is restored, every getPageData
			// copies the new page state back into it.
			this.status=Tool.setBit(true, UIObject.PAGE_SET_MULTIPLE, status);
			this.pageDisplayNum=pageDisplayNum;
			this.pageObjList=pageObjList;
		}

		/** 将缓存的分页信息恢复到外部对象 */
		public void getData(){
			// Only references are assigned, so the outer object and the snapshot share the same
			// Vector instances.
			UIObject.this.totalNum=totalNum;
			UIObject.this.pageObjList=pageObjList;
			UIObject.this.curPage=curPage;
			UIObject.this.curPageObjList=curPageObjList;
			UIObject.this.maxPage=maxPage;
			UIObject.this.pageDisplayNum=pageDisplayNum;
			UIObject.this.status=status;
		}
		
		/**
		 * Called from getPageData after each load, which keeps the snapshot in step with the page
		 * last shown.
		 */
		public void setData(){
			this.totalNum=UIObject.this.totalNum;
			this.pageObjList=UIObject.this.pageObjList;
			this.curPage=UIObject.this.curPage;
			this.curPageObjList=UIObject.this.curPageObjList;
			this.maxPage=UIObject.this.maxPage;
			this.pageDisplayNum=UIObject.this.pageDisplayNum;
			this.status=UIObject.this.status;
		}
		
		public void setNoLoad(){
			// Clearing the load bit makes the next getMultipleData without reload fetch again
			// instead of only redrawing.
			status=Tool.setBit(false, PAGE_SET_LOAD, status);
		}


	}
	
	/**
	 * @param pageKey 页缓存的键
	 * @param pageDisplayNum 每页显示数量
	 * @param status 初始状态位
	 * @param pageObjList 页面数据列表
	 */
	public void initMultiplePage(int pageKey,int pageDisplayNum,int status,Vector pageObjList){
		// Registering a key again replaces its snapshot, which starts at page 0 with no loaded
		// data.
		PageObj p=new PageObj(pageDisplayNum, status, pageObjList);
		if(pageHash==null)pageHash=new Hashtable();
		pageHash.put(new Integer(pageKey), p);
	}
	
	public boolean getMultipleData(int pageKey){
		return getMultipleData(pageKey,false);
	}
	
	/**
	 * isReload false goes through doLoadPageData, which fetches only when the load bit is clear
	 * and otherwise redraws cached data; true always fetches. An unknown key shows an alert and
	 * returns false without touching the current paging fields.
	 */
	public boolean getMultipleData(int pageKey,boolean isReload){
		pageObj=(PageObj)pageHash.get(new Integer(pageKey));
		if(pageObj==null){
			UIHandler.alertMessage(Utilities.manageString("页缓存错误,key=%U还没有初始化!", "" + pageKey));
			return false;
		}else{
			pageObj.getData();
			if(!isReload)doLoadPageData();
			else
			getPageData();
		}
		return true;
	}
	
	/**
	 * A null handler is accepted, but getPageData then returns false and updatePageDataToUI does
	 * nothing.
	 */
	public UIObject(UIHandler uiHandler) {
		this.uiHandler=uiHandler;
		if(uiHandler!=null){
			uiHandler.setObj(this);
		}
	}
	
	public static UIObject getUIObj(UIHandler uiHandler){
		return new UIObject(uiHandler);
	}

	public Arena getArena() {
		return arena;
	}

	public ShopItem getShopItem() {
		return shopItem;
	}

	public InfoData getInfoData() {
		return infoData;
	}

	public Skill getSkill() {
		return skill;
	}

	public LoginLotteryDraw getLoginLotterDraw() {
		return loginLotterDraw;
	}
	
	
	public LotteryDraw getLotteryDraw() {
		return lotteryDraw;
	}

	public QQPayInfo getQqPayInfo() {
		return qqPayInfo;
	}

	public Player getPlayer() {
		return player;
	}

	public MyPet getMyPet() {
		return pet;
	}
	
	public NewArenaRank getNewArenaRank() {
		return newArenaRank;
	}
	
	
	public NPC getNpc() {
		return npc;
	}

	public Model getModel() {
		return model;
	}

	public Mission getMission() {
		return mission;
	}

	public ChatMsg getChatMsg() {
		return chatMsg;
	}

	public Milestone getMilestone() {
		return milestone;
	}
	public Vector getCurObjList() {
		return curPageObjList;
	}
	
	public Furnace getFurnace() {
		return furnace;
	}

	public Enchant getEnchant() {
		return enchant;
	}

	public City getCity() {
		return city;
	}

	public ListPlayer getListPlayer() {
		return listPlayer;
	}
	public SkyArena getSkyarena() {
		return skyarena;
	}
	
	public SpriteGuide getSpriteguide() {
		return spriteguide;
	}

	public Item getOrderItem() {
		return orderItem;
	}

	public Escort getEscort() {
		return escort;
	}

	public NewArena getNewArena() {
		return newArena;
	}

	public NewEscort getNewescort() {
		return newescort;
	}

	public Mercenary getMercenary() {
		return mercenary;
	}

	public Mail getMail() {
		return mail;
	}

	public Achieve getAchieve() {
		return achieve;
	}

	public Photo getPhoto() {
		return photo;
	}

	public Item getItem() {
		return item;
	}

	public Vitality getVitality() {
		return vitality;
	}
	public TeamBoss getTeamBoss() {
		return teamBoss;
	}
	public PlayerCard getPlayerCard() {
		return card;
	}
	public Country getCountry() {
		return country;
	}
	public CountryBoss getCountryBoss() {
		return countryBoss;
	}	
	public CountryWar getCountryWar() {
		return countryWar;
	}
	public WarArmy getWarArmy() {
		return warArmy;
	}	
	public WaterPipeGame getWaterPipeGame() {
		return waterPipeGame;
	}
	public CostReward getCostReward() {
		return costReward;
	}
	public GuessGame getGuessGame() {
		return guessGame;
	}
	public Raiders getRaiders() {
		return raiders;
	}
	public MountRaiders getMountraiders() {
		return mountraiders;
	}
	public PlayerRaiders getPlayerraiders() {
		return playerraiders;
	}
	public PlayerRaidersComment getPlayerraidersComment() {
		return playerraidersComment;
	}
	
	public void setArena(Arena arena) {
		this.arena = arena;
	}

	public void setSkyarena(SkyArena skyarena) {
		this.skyarena = skyarena;
	}
	public void setListPlayer(ListPlayer listPlayer) {
		this.listPlayer = listPlayer;
	}

	public void setShopItem(ShopItem shopItem) {
		this.shopItem = shopItem;
	}

	public void setQqPayInfo(QQPayInfo qqPayInfo) {
		this.qqPayInfo = qqPayInfo;
	}

	public void setInfoData(InfoData infoData) {
		this.infoData = infoData;
	}

	public void setPlayer(Player player) {
		this.player = player;
	}

	public void setMyPet(MyPet pet) {
		this.pet = pet;
	}

	public void setNpc(NPC npc) {
		this.npc = npc;
	}

	public void setSkill(Skill skill) {
		this.skill = skill;
	}

	public void setLoginLotterDraw(LoginLotteryDraw loginLotterDraw) {
		this.loginLotterDraw = loginLotterDraw;
	}
	
	public void setLotteryDraw(LotteryDraw lotteryDraw) {
		this.lotteryDraw = lotteryDraw;
	}

	public void setModel(Model model) {
		this.model = model;
	}

	public void setMission(Mission mission) {
		this.mission = mission;
	}

	public void setChatMsg(ChatMsg chatMsg) {
		this.chatMsg = chatMsg;
	}

	public void setMilestone(Milestone milestone) {
		this.milestone = milestone;
	}

	public void setFurnace(Furnace furnace) {
		this.furnace = furnace;
	}

	public void setItem(Item item) {
		this.item = item;
	}

	public void setEnchant(Enchant enchant) {
		this.enchant = enchant;
	}

	public void setCity(City city) {
		this.city = city;
	}

	public void setSpriteguide(SpriteGuide spriteguide) {
		this.spriteguide = spriteguide;
	}

	public void setVitality(Vitality vitality) {
		this.vitality = vitality;
	}

	public void setOrderItem(Item orderItem) {
		this.orderItem = orderItem;
	}

	public void setEscort(Escort escort) {
		this.escort = escort;
	}
	
	public void setNewArena(NewArena newArena) {
		this.newArena = newArena;
	}
	
	public void setNewescort(NewEscort newescort) {
		this.newescort = newescort;
	}

	public void setMercenary(Mercenary mercenary) {
		this.mercenary = mercenary;
	}

	public void setMail(Mail mail) {
		this.mail = mail;
	}

	/**
	 * Returns this so the call can be chained after construction.
	 */
	public UIObject setAchieve(Achieve achieve) {
		this.achieve = achieve;
		return this;
	}

	public void setPhoto(Photo photo) {
		this.photo = photo;
	}

	public void setPlayerCard(PlayerCard card) {
		this.card = card;
	}
	public void setCountry(Country country) {
		this.country = country;
	}
	public void setTeamBoss(TeamBoss teamBoss) {
		this.teamBoss = teamBoss;
	}
	public void setCountryWar(CountryWar countryWar) {
		this.countryWar = countryWar;
	}
	public void setWarArmy(WarArmy warArmy) {
		this.warArmy = warArmy;
	}
	public void setCountryBoss(CountryBoss countryBoss) {
		this.countryBoss = countryBoss;
	}
	public void setWaterPipeGame(WaterPipeGame waterPipeGame) {
		this.waterPipeGame = waterPipeGame;
	}
	public void setCostReward(CostReward costReward) {
		this.costReward = costReward;
	}
	public void setNewArenaRank(NewArenaRank newArenaRank) {
		this.newArenaRank = newArenaRank;
	}
	
	public PayDescribe getPaydescribe() {
		return paydescribe;
	}

	public void setPaydescribe(PayDescribe paydescribe) {
		this.paydescribe = paydescribe;
	}

	public void setGuessGame(GuessGame guessGame) {
		this.guessGame = guessGame;
	}
	public void setRaiders(Raiders raiders) {
		this.raiders = raiders;
	}
	public void setMountraiders(MountRaiders mountraiders) {
		this.mountraiders = mountraiders;
	}
	public void setPlayerraiders(PlayerRaiders playerraiders) {
		this.playerraiders = playerraiders;
	}
	public void setPlayerraidersComment(PlayerRaidersComment playerraidersComment) {
		this.playerraidersComment = playerraidersComment;
	}
	public PayInfo getPayInfo() {
		return payInfo;
	}
	public void setPayInfo(PayInfo payInfo) {
		this.payInfo = payInfo;
	}
	public PetComposite getPetcomposite() {
		return petcomposite;
	}
	public void setPetcomposite(PetComposite petcomposite) {
		this.petcomposite = petcomposite;
	}
	public void setActiviteData(ActivityData activiteData) {
		this.activiteData = activiteData;
	}
	public ActivityData getActiviteData() {
		return activiteData;
	}
	
	public ActorLoginReward getActorloginreward() {
		return actorloginreward;
	}
	public void setActorloginreward(ActorLoginReward actorloginreward) {
		this.actorloginreward = actorloginreward;
	}

	/** 设置页面当前状态位 */
	public void setStatusBit(boolean isSet, int typeBit) {
		// In multiple-page mode the change reaches the stored snapshot only on the next
		// getPageData, which copies status back.
		status = Tool.setBit(isSet, typeBit, status);
	}
	
	/**
	 * While the load bit is set, doLoadPageData only redraws the cached page instead of fetching.
	 */
	public void setPageLoad(boolean isSet) {
		setStatusBit(isSet, PAGE_SET_LOAD);
	}
	
	/** 设置下次需要进行页加载时获取客户端数据 */
	public void setPageClientData(boolean isSet) {
		setStatusBit(isSet, PAGE_SET_CLIENT_DATA);
	}

	/** 设置页面需要进行更新 */
	public void setPageRequestUpdate(boolean isSet) {
		setStatusBit(isSet, PAGE_SET_REQUEST_UPDATE);
	}
	
	/** 判断页面状态位是否已设置 */
	public boolean isStatusBit(int typeBit) {
		return Tool.isBit(typeBit, status);
	}

	public int getTotalNum() {
		return totalNum;
	}

	public Vector getPageObjList() {
		return pageObjList;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	public void setPageDisplayNum(int pageDisplayNum) {
		this.pageDisplayNum = pageDisplayNum;
	}

	public int getPageDisplayerNum() {
		return pageDisplayNum;
	}

	/**
	 * A null list is replaced with an empty Vector, so client-side paging then yields an empty
	 * page and a total of 0.
	 */
	public void setPageObjList(Vector pageObjList) {
		this.pageObjList = pageObjList;
		if (this.pageObjList == null) {
			this.pageObjList = new Vector();
		}
	}

	public boolean isCurPageObjListEmpty() {
		return curPageObjList == null || curPageObjList.isEmpty();
	}

	/**
	 * Copies items curPage*pageDisplayNum up to the next pageDisplayNum indices, skipping indices
	 * past the end, and sets totalNum to the full list size. Example: 23 items, 10 per page,
	 * curPage 2 gives start 20 and len 30, so items 20 to 22. Returns false only when pageObjList
	 * is null; an empty page still counts as true.
	 */
	private boolean setCurPageObjList() {
		if (pageObjList != null) {
			this.totalNum = pageObjList.size();
			curPageObjList = new Vector();
			int start = curPage * pageDisplayNum;
			int len = start + pageDisplayNum;
			for (int i = start; i < len; i++) {
				if (!Tool.isArrayIndexOutOfBounds(i, this.pageObjList)) {
					curPageObjList.addElement(pageObjList.elementAt(i));
				}
			}

			// When deletions leave the page empty but items remain, it steps back one page and
			// slices again, recursing until a page has items or page 0 is reached. Example: 20
			// items at curPage 2 falls back to page 1, items 10 to 19.
			if (curPageObjList.isEmpty()) {
				if (totalNum > 0) {
					if (curPage > 0) {
						curPage--;
						setCurPageObjList();
					}
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Ceiling division: 23 items at 10 per page gives 2 with remainder 3, so maxPage is 3. With 0
	 * items maxPage is raised to 1, so the label reads "1/1". If pageDisplayNum is 0 or less,
	 * maxPage and curPage are left unchanged.
	 */
	private void initPageParam() {
		if (this.pageDisplayNum > 0) {
			maxPage = totalNum / pageDisplayNum;
			if (totalNum % pageDisplayNum > 0) {
				maxPage++;
			}

			if (maxPage < 1) {
				maxPage = 1;
			}

			if (curPage > maxPage - 1) {
				curPage = maxPage - 1;
			}
		}
	}
	
	/**
	 * At the last page only an alert is shown and false is returned; otherwise the result is
	 * whatever getPageData returns for the new page.
	 */
	private boolean nextPage() {
		boolean flag = false;
		if (curPage >= maxPage - 1) {
			UIHandler.alertMessage("已到尾页！");
		} else {
			curPage++;
			flag=getPageData();
		}
		return flag;
	}

	private boolean prevPage() {
		boolean flag = false;
		if (curPage <= 0) {
			UIHandler.alertMessage("已到首页！");
		} else {
			curPage--;
			flag=getPageData();
		}
		return flag;
	}

	/**
	 * The two checks mirror nextPage and prevPage, so callers can test a boundary without
	 * triggering the alert.
	 */
	public boolean isNextPage() {
		return curPage < maxPage - 1;
	}

	public boolean isPrevPage() {
		return curPage > 0;
	}

	private void resetCurPage() {
		curPage = 0;
	}

	/** 902 翻到上一页, 903 翻到下一页 */
	public boolean doUpAndDownPageEvent(int eventType) {
		boolean flag = true;
		
		if (eventType == 902) {
			prevPage();
		} else if (eventType == 903) {
			nextPage();
		} else {
			flag = false;
		}
		return flag;
	}

	/**
	 * Maps command 2 to the previous-page event and 3 to the next-page event; any other command
	 * becomes -1 and returns false.
	 */
	public boolean doUpAndDownPageAction(int cmd) {
		int eventType = -1;
		if (cmd == 2) {
			eventType = 902;
		} else if (cmd == 3) {
			eventType = 903;
		} 
		return doUpAndDownPageEvent(eventType);
	}

	/**
	 * Returns to the first page and reloads it, whatever the load or update bits say.
	 */
	public void doResetPageData() {
		resetCurPage();
		getPageData();
	}

	/**
	 * 获取页面数据。未设置客户端数据位时向服务器请求当前页数据，
	 * 否则从本地列表中截取当前页数据。
	 * @return 返回true代表有数据
	 */
	public boolean getPageData() {
		if (uiHandler != null) {
			Object[] result = null;
			// This local flag, not the status field, decides whether the UI is redrawn. The
			// PAGE_SET bits are still read from the field through isStatusBit.
			boolean status = true;
			if (!isStatusBit(PAGE_SET_CLIENT_DATA)) {
				int type = uiHandler.getType();
				short id = uiHandler.getSubType();
				// Server requests number pages from 1, while curPage counts from 0.
				int dbIndex = curPage + 1;
				// Chooses the request by handler type; types not listed leave result null, so the
				// method returns false with the list and UI untouched.
				if (type == 44) {
					result = Mail.doMailListMsg(intValue1,
							pageDisplayNum, dbIndex);
				} else if (type == 61) {
					result = Mercenary.doMercenaryListMsg(pageDisplayNum,
							dbIndex);
				} else if (type == 60) {
					result = ListPlayer.doRelationListMsg(uiHandler,pageDisplayNum,
							dbIndex);
				} else if (((type == 68||type==151) && intValue2 == 62)) {
					result = ShopItem.doGoodsSellFindMsg((Object[])object,
							pageDisplayNum, dbIndex);
				} else if (type == 207 && intValue2 != 114) {
					result = ShopItem.doGoodsSellFindMsg((Object[])object,
							pageDisplayNum, dbIndex);
				} else if (((type == 68||type==151||type==207) && intValue2 == 114)) {
					result = ShopItem.doGoodsPurchaseListMsg(intValue1, orderItem, pageDisplayNum, dbIndex);
				} else if (type == 82) {
					result = ListPlayer.doMonsterBookListMsg(this,intValue1,pageDisplayNum,
							dbIndex);
				} else if (type == 79) {
					// Type 79 uses the handler subtype: 0, 1 and 3 choose one of the three country
					// lists; any other subtype returns false.
					if (id == 0) {
						result = Country.doCountryList(country, pageDisplayNum, dbIndex);
					} else if (id == 1) {
						result = Country.doWarDeclareList(country, pageDisplayNum, dbIndex);
					} else if (id == 3) {
						result = Country.doCommandCreateWarDeclareList(country, pageDisplayNum, dbIndex);
					} else {
						result = null;
					}
				} else if (type == 74) {
					result = Country.doCountryMemberList(country,pageDisplayNum,dbIndex);
				} else if (type == 89) {
					result = Escort.doEscortRobListMsg(pageDisplayNum,
							dbIndex);
				} else if (type == 112) {
					result = NewEscort.doEscortRobListMsg(pageDisplayNum,dbIndex);
				} else if (type == 223) {
					result = MarryWish.doMarryWishListMsg(pageDisplayNum,dbIndex);
				}  else if (type == 92) {
					result = Achieve.doAchieveListMsg(achieve, intValue1,
							pageDisplayNum, dbIndex);
				}else if (type == 206) {
					result = Achieve.doSeeAchieveListMsg(achieve, pageDisplayNum, dbIndex);
				} else if (type == 83) {
					result = Photo.doPhotoCommentListMsg(model, pageDisplayNum,
							dbIndex);
				} else if (type == 84) {
					result = Photo.doGetAlbumsList(intValue1,(String)object,pageDisplayNum,dbIndex,(byte)intValue2);
				} else if (type == 98) {
					result=Country.doCountryAssignMemList(pageDisplayNum,dbIndex,intValue1,country);
				} else if(type==131){
					result=CountryWar.doWarArmyList(countryWar, intValue1, pageDisplayNum, dbIndex);
				} else if (type == 136) {
					result=Country.doGetSoldierList(country,pageDisplayNum,dbIndex);
				} else if (type == 141) {
					result=Country.doUIGetUnionList(uiHandler,country,pageDisplayNum,dbIndex);
				}else if (type == 140) {
					result=Country.doUIGetWarTopList(uiHandler,country,pageDisplayNum,dbIndex);
				}  else if (type == 202) {
					result=InfoData.doViewRankInfo(infoData,pageDisplayNum,dbIndex);
				}else if (type == 204) {
					result=ListPlayer.doActorBuy(listPlayer,pageDisplayNum, dbIndex);
				}else if (type == 208) {
					result=ListPlayer.doMasterList(listPlayer, pageDisplayNum, dbIndex);
				}else if (type == 209) {
					result=LotteryDraw.doActorLotteryDrawList(uiHandler,lotteryDraw,pageDisplayNum, dbIndex);
				}
				else if (type == 205) {
					result = Arena.doArenaNearActorList(uiHandler,arena,intValue1,pageDisplayNum, dbIndex);
				} else if (type == 115) {
					result = Achieve.doPayAchieveList(achieve, pageDisplayNum, dbIndex);
				} else if (type == 123) {
					result = Raiders.doPetRaidersGetData(raiders, pageDisplayNum, dbIndex);
				} else if (type == 124) {
					result = MountRaiders.doGetMountRaidersData(mountraiders, pageDisplayNum, dbIndex);
				} else if (type == 125) {
					result = PlayerRaiders.doGetPlayerRaidersData(playerraiders, pageDisplayNum, dbIndex);
				} else if (type == 126) {
					result = PlayerRaidersComment.doPlayerRaidersCommentGetData(playerraidersComment, pageDisplayNum, dbIndex);
				}
				 else if (type == 175) {
					 result = NewArenaRank.doNewArenaRankActorList(uiHandler,newArenaRank, intValue1, pageDisplayNum, dbIndex);
				 }
				if (result != null) {
					this.curPageObjList = new Vector();
					this.totalNum=0;

					// A usable reply has exactly two entries: the page's Vector and an Integer
					// total. Any other length leaves an empty page and total 0, and the redraw is
					// skipped.
					if (result != null && result.length == 2) {
						this.curPageObjList = (Vector) result[0];
						this.totalNum = ((Integer) result[1]).intValue();
						status = true;
					} else {
						status = false;
					}
				} else {
					return false;
				}
			} else {
				// Client mode never contacts the server; it slices the list already held in
				// pageObjList.
				status = setCurPageObjList();
			}

			// Bounds are recomputed from the new totalNum before the snapshot is saved and the
			// page label is drawn.
			initPageParam();

			if (isStatusBit(PAGE_SET_MULTIPLE) && pageObj != null) {
				pageObj.setData();
			}
			
			if(status){
				updatePageDataToUI();
			}
			// True only when the page on screen has at least one item, even if the redraw ran.
			return !isCurPageObjListEmpty();
		}
		return false;
	}

	private String getPageText() {
		// curPage 0 with maxPage 3 gives "1/3".
		return new StringBuilder(String.valueOf(curPage + 1)).append("/")
				.append(maxPage).toString();
	}

	private void updatePageDataToUI() {
		if (uiHandler != null) {
			int type = uiHandler.getType();
			try {
				// Redraws the widgets for this screen type. Types 121, 168 and 201 first store the
				// page list into object so the UI code can read it there. Types not listed only
				// get the label and message-frame steps.
				switch (type) {
				case 44 :
					UIHandler.updateDataToMailListUI(uiHandler, this.curPageObjList);
					break;
				case 61 :
					UIHandler.updateDataToMercenaryListUI(uiHandler,this.curPageObjList);
					break;
				case 60:
					UIHandler.updateDataToRelationListUI(uiHandler,this.curPageObjList);
					break;
				case 151:
					UIHandler.updateDataToKeyGoodListUI(uiHandler,
							this.curPageObjList);
					break;
				case 41:
					UIHandler.updateDataToKeyShopUI(uiHandler,
							this.curPageObjList);
					break;
				case 153:
					UIHandler.updateDataToGoodTypeUI(uiHandler,
							this.curPageObjList);
					break;
				case 42:
					UIHandler.updateDataToShopItemUI(uiHandler,
							this.curPageObjList);
					break;
				case 68:
				case 207:
					UIHandler.updateDataToShopItemUI(uiHandler,
							this.curPageObjList);
					UIHandler.updateDataToPlayerMoney(uiHandler,GameWorld.myPlayer, true);
					break;
				case 82:
					UIHandler.updateDataToMonsterListUI(uiHandler,
							this.curPageObjList);
					break;
				case 79:
					UIHandler.updateCountryStatusUI(uiHandler,this.country, false);
					break;
				case 74:
					UIHandler.updateCountryInfoMemberUI(uiHandler,this.country, true);
					break;
				case 73:
					UIHandler.updateDataToNearPlayerUI(uiHandler, this.curPageObjList);
					break;
				case 83:
					UIHandler.updateDataToPhotoCommentListUI(uiHandler,this.curPageObjList, false);
					break;
				case 84:
					UIHandler.updateDataToPhotoAlbumsListUI(uiHandler,
							this.curPageObjList);
					break;
				case 89:
					UIHandler.updateDataToEscortRobListUI(uiHandler,
							this.curPageObjList);
					break;
				case 112:
					UIHandler.updateDataToNewEscortRobListUI(uiHandler,
							this.curPageObjList);
					break;
				case 92:
					UIHandler.updateDataToAchieveListUI(uiHandler,
							this.curPageObjList,false);
					break;
				case 206:
					UIHandler.updatedataToSeeAchieveUI(uiHandler);
					break;
				case 115:
					UIHandler.updateDataToPayAchieveUI(uiHandler);
					break;
				case 98:
					UIHandler.updateCountryAssignMember(uiHandler,this.curPageObjList);
					break;
				case 131:
					UIHandler.updateCountryWarArmyListUI(uiHandler,false);
					break;
				case 136:
					UIHandler.updateCountryArmySoldierUI(uiHandler, country, false);
					break;
				case 140:
					UIHandler.updateWarTopUI(uiHandler, country, false);
					break;
				case 141:
					UIHandler.updateWarUnionUI(uiHandler, country, false);
					break;
				case 201:
					object=this.curPageObjList;
					UIHandler.updateShopUI(uiHandler, false);
					break;					
				case 202:
					UIHandler.updateRankListUI(uiHandler);
					break;
				case 204:
					UIHandler.updateActorBuyListUI(uiHandler,false);
					break;
				case 208:
					UIHandler.updateDataToMasterListUI(uiHandler,false);
					break;
				case 209:
					UIHandler.updateDataToLotteryDrawUI(uiHandler,false);
					// Type 209 updates only the lottery draw UI for this handler.
					break;
				case 205:
					UIHandler.updateArenaUI(uiHandler, false);
					break;	
				case 223:
					MarryWish.updateDataToMarryWishListUI(uiHandler,curPageObjList);
					break;	
				case 121:
					object=this.curPageObjList;
					UIHandler.updateDataToPetCompositeDataUI(uiHandler);
					break;	
				case 123:
					UIHandler.updateDataToPetRaidersUI(uiHandler);
					break;
				case 124:
					UIHandler.updateDataToMountRaidersUI(uiHandler);
					break;
				case 125:
					UIHandler.updateDataToPlayerRaidersUI(uiHandler);
					break;
				case 126:
					UIHandler.updateDataToPlayerRaidersCommentUI(uiHandler);
					break;
				case 175:
					UIHandler.updateNewArenaRankUI(uiHandler);
					break;
				case 173:
					UIHandler.updateDatatoNewArena(uiHandler,this.curPageObjList);
					break;		
				case 168:
					object=this.curPageObjList;
					UIHandler.updateDatatoEnchantUI(uiHandler);		
					break;				
				}

				// Widgets registered under event types 904 and 964 both show the same page text;
				// either may be absent.
				GLabel textPage = (GLabel) uiHandler
						.getGWidgetByEventType(904);

				if (textPage != null) {
					textPage.setText(getPageText());
				}

				GLabel paySpendTextPage = (GLabel) uiHandler
						.getGWidgetByEventType(964);

				if (paySpendTextPage != null) {
					paySpendTextPage.setText(getPageText());
				}
				// Any exception from the calls above is caught and discarded, which also skips the
				// remaining label and frame steps.
				MessageFrame.clearUIMsgFrame(uiHandler.getFrameContainer());
			} catch (Exception e) {
			}
		}
	}

	public void doLoadPageData() {
		// The load bit is set before fetching, so later calls only redraw the cached page until
		// setPageLoad(false) or setMultpleNoLoad clears it.
		if (!isStatusBit(PAGE_SET_LOAD)) {
			setStatusBit(true, PAGE_SET_LOAD);
			getPageData();
		} else {
			updatePageDataToUI();
		}
	}

	public void doRequestPageUpdate() {
		// The request-update bit is not cleared here, so every call keeps fetching until
		// setPageRequestUpdate(false) is called.
		if (isStatusBit(PAGE_SET_REQUEST_UPDATE)) {
			getPageData();
		} else {
			updatePageDataToUI();
		}
	}
	
	/**
	 * Acts only on the stored snapshot; an unknown key or a missing table is ignored.
	 */
	public void setMultpleNoLoad(int pageKey){
		if(pageHash!=null){
			PageObj p=(PageObj)pageHash.get(new Integer(pageKey));
			if(p!=null)p.setNoLoad();
		}
	}
	
	/**
	 * Searches the Vector held in object, not pageObjList, and removes only the first Photo whose
	 * id matches. Nothing happens when object is not a Vector.
	 */
	public void removePhoto(Photo photo){
		if(photo!=null&&object!=null&&object instanceof Vector){
			Vector data=(Vector)object;
			for (int i = 0; i < data.size(); i++) {
				Object obj=data.elementAt(i);
				if(obj!=null&&obj instanceof Photo){
					Photo p=(Photo)obj;
					if(p.id==photo.id){
						data.removeElement(p);
						return;
					}
				}
			}
		}
	}
	/**
	 * Only the full list is changed; the page on screen keeps the item until the next getPageData
	 * slices again.
	 */
	public void removePageObj(Object obj){
		if(obj!=null){
			if(pageObjList!=null&&!pageObjList.isEmpty()){
				pageObjList.removeElement(obj);
			}
		}
	}
	/**
	 * Reads object as a Hashtable keyed by Integer. Returns the Integer value as text, or "无" when
	 * object is not a Hashtable, the key is absent, or the value is not an Integer.
	 */
	public String getHashtableValue(int code){
		if(!(object instanceof Hashtable)){
			return "无";
		}
		Hashtable data=(Hashtable)object;
		Object v=data.get(new Integer(code));
		if(v!=null&&v instanceof Integer){
			return v.toString();
		}
		return "无";
	}
	
	/**
	 * Turns a row on the current page into a one-based position in the whole list: curPage 2, 10
	 * per page, row 4 gives 25.
	 */
	public int getIndex(int pageindex){
		return curPage*pageDisplayNum+pageindex+1;
	}

	public GameUpGrade getGameupgrade() {
		return gameupgrade;
	}

	public void setGameupgrade(GameUpGrade gameupgrade) {
		this.gameupgrade = gameupgrade;
	}
	
}
