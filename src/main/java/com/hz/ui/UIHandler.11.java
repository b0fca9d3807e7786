package com.hz.ui;

import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Achieve;
import com.hz.core.CountryWar;
import com.hz.core.Item;
import com.hz.core.MessageFrame;
import com.hz.core.MountGuide;
import com.hz.core.MountRaiders;
import com.hz.core.NewArenaRank;
import com.hz.core.NewArenaReward;
import com.hz.core.OnLineReWard;
import com.hz.core.OpenVip;
import com.hz.core.PayDescribe;
import com.hz.core.PayInfo;
import com.hz.core.PetComposite;
import com.hz.core.PetEvolve;
import com.hz.core.PetGuide;
import com.hz.core.Photo;
import com.hz.core.PlayerCard;
import com.hz.core.PlayerRaiders;
import com.hz.core.PlayerRaidersComment;
import com.hz.core.Raiders;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameCanvas;
import com.hz.main.GameWorld;
import com.hz.main.SafeLock;
import java.util.Vector;

/**
 * Static factories for the game's screens. Each one loads a layout by number with createUIFromXML,
 * attaches data through a UIObject, sets a listener, and fills the widgets. Only after that does
 * it call addUI, so any path that returns before addUI leaves that screen unregistered.
 */
public class UIHandler {
  private GContainer uiFrame;

  // subType 0: mercenary shop, 1: own mercenaries, 2 and 4: pet lists
  public static void createMercenaryListUI(Player player, byte subType){
    UIHandler uiHandler = createUIFromXML(61);
    UIObject uiObj = UIObject.getUIObj(uiHandler);
    uiObj.setPlayer(player);
    uiHandler.setSubType(subType);
    uiHandler.setDefaultListener();

    GLabel titleLabel = (GLabel)uiHandler.getGWidgetByEventType(6104);
    // Both the title label and the tab window must exist in the layout. Otherwise the method
    // returns before anything is shown or added.
    if(titleLabel == null){return;}
    GWindow tabWindow = uiHandler.getGWindowByEventType(240);
    if(tabWindow == null){return;}

    // Any subType other than 0, 1, 2 or 4 leaves the title text unchanged and the tab window
    // visible.
    if(subType == 2 || subType == 4){
      titleLabel.setText("\u5ba0\u7269\u5217\u8868");
      titleLabel.setShow(false);
      uiObj.setPageClientData(true);
      uiObj.setPageRequestUpdate(true);
      Model.cleanDelType(player);
    } else if(subType == 1){
      titleLabel.setText("\u4f63\u5175\u5217\u8868");
      titleLabel.setShow(false);
      uiObj.setPageClientData(true);
      uiObj.setPageRequestUpdate(true);
      Model.cleanDelType(player);
    } else if(subType == 0){
      titleLabel.setText("\u4f63\u5175\u5546\u5e97");
      tabWindow.setShow(false);
    }

    GWindow subWindow = uiHandler.getGWindowByEventType(6101);
    if(subWindow != null){
      uiObj.setPageDisplayNum(subWindow.getChildNum());
      if(subType == 1){
        Vector mercenaryList = Mercenary.doMercenaryMyListMsg(player);
        // Only a null list stops here. A non-null empty list still goes on to the update step.
        if(mercenaryList == null){
          alertMessage("\u4f63\u5175\u5217\u8868",
              "\u60a8\u8fd8\u672a\u62e5\u6709\u5c5e\u4e8e\u81ea\u5df2\u7684\u4f63\u5175\uff01");
          return;
        }
        uiObj.tempObjList = mercenaryList;
      } else if(subType == 2){
        Vector petList = MyPet.doGetBagPetItem(player);
        // For subType 2 the mercenary list is stored as well, even when pets exist. The alert
        // fires only when both the pet list and the mercenary list are null or empty.
        uiObj.tempObjList = Mercenary.doMercenaryMyListMsg(player);
        if((petList == null || petList.size() <= 0)
            && (uiObj.tempObjList == null || uiObj.tempObjList.size() <= 0)){
          alertMessage("\u5ba0\u7269\u548c\u4f63\u5175\u5217\u8868",
              "\u4f60\u8fd8\u672a\u62e5\u6709\u81ea\u5df2\u7684\u5ba0\u7269\u6216\u4f63\u5175\uff01");
          return;
        }
      } else if(subType == 4){
        // For subType 4 the returned pet list is not kept in tempObjList.
        MyPet.doGetBagPetItem(player);
        GWidget gWidget = uiHandler.getGWidgetByEventType(11213);
        if(gWidget != null){
          gWidget.setShow(false);
        }
      }

      // The screen is shown and registered only when the update reports success.
      if(updateDataToMercenaryListUI(uiHandler)){
        uiHandler.show();
        addUI(uiHandler);
      }
    }
  }

  public static UIHandler createMissionUI(String title, String questContent, Vector praiseContent, Vector missionAward, Item[] goods, byte sotType, UIObject uiObj){
	  return createMissionUI(title, questContent, praiseContent, missionAward, goods, sotType, uiObj, null);
  }

  public static UIHandler createMissionUI(String title, String questContent, Vector praiseContent, Vector missionAward, Item[] goods, byte sotType, UIObject uiObj, UIHandler parent){
    UIHandler uiHandler = null;
    // The mission screen is built only if there is non-empty praise content or non-empty quest
    // text. Otherwise this returns null, no guide step is set, and callers must cope with the
    // null.
    if((praiseContent != null && praiseContent.size() > 0) || !Tool.isNullText(questContent)){
      uiHandler = createUIFromXML(46);
      uiHandler.setParent(parent);
      uiHandler.setDefaultListener();
      uiHandler.setSubType(sotType);
      uiHandler.setObj(uiObj);
      updateDataToMissionUI(uiHandler, title, questContent, praiseContent, missionAward, goods);
      uiHandler.show();
      addUI(uiHandler);
      // The guide step is set only after the screen has been added.
      GameWorld.setGuide(2);
    }

    return uiHandler;
  }

public static void createNewArenaRankUI(NewArenaRank data) {
    // The type stays 0 when data is null or has no rank at index 0. data is still passed to
    // setNewArenaRank even when null.
    byte type = 0;
    if(data != null) {
      NewArenaRank rank = data.getNewArenaSearchByIndex(0);
      if(rank != null) {
        type = rank.ranktype;
      }
    }

    UIHandler uiHandler = createUIFromXML(175);
    UIObject uiObj = UIObject.getUIObj(uiHandler);
    GWindow window = uiHandler.getGWindowByEventType(17502);
    if(window != null){
      uiObj.setPageDisplayNum(window.getChildNum());
      uiObj.setNewArenaRank(data);
      uiObj.intValue1 = type;
      uiHandler.setDefaultListener();

      // Shown and added only when the first page of data loads.
      boolean result = uiObj.getPageData();
      if(result){
        uiHandler.show();
        addUI(uiHandler);
      }
    }
  }

  public static void createPetInfoUI(MyPet pet, UIHandler parent){
    createPetInfoUI(pet, parent, (byte)0);
  }

  public static void createNewArenaRewardUI(NewArenaReward data) {
    if(data != null){
      UIHandler uiHandler = createUIFromXML(176);
      UIObject uiObj = UIObject.getUIObj(uiHandler);
      uiObj.object = data;

      uiHandler.setDefaultListener();
      uiHandler.show();
      updateNewArenaRewardUI(uiHandler);
      addUI(uiHandler);
    }
  }

  public static void createPetInfoUI(MyPet pet, UIHandler parent, byte subType){
    if(pet != null){
      UIHandler uiHandler = createUIFromXML(52);
      uiHandler.setListener(new PlayerInfoUIAction(pet));
      uiHandler.setParent(parent);
      uiHandler.setObj(pet);
      uiHandler.setSubType(subType);

      // subType 1 hides widget 31. The two-argument overload always passes 0, so it keeps that
      // widget visible.
      if(subType == 1){
        GWidget gWidget = uiHandler.getGWidgetByEventType(31);
        if(gWidget != null){
          gWidget.setShow(false);
        }
      }

      PlayerInfoUIAction.updatePetOpeMenuNew(uiHandler,pet);//update menu
      PlayerInfoUIAction.updateDataToPetMerInfoUI(uiHandler,pet,-1,true);
      uiHandler.show();
      addUI(uiHandler);
    }
  }

  public static void createMonsterListUI() {
    UIHandler uiHandler = createUIFromXML(82);
    UIObject uiObj = new UIObject(uiHandler);
    uiHandler.setDefaultListener();
    uiHandler.show();
    // A full-width message frame is drawn on top of this screen.
    uiHandler.getFrameContainer().addTopDraw(new MessageFrame(MessageFrame.WIDTH_MAX, 2, true));

    // Paging starts with intValue1 set to 1 here, whereas most list screens start from 0.
    uiObj.intValue1 = 1;
    GWindow subWindow = uiHandler.getGWindowByEventType(8201);
    if(subWindow != null) {
      uiObj.setPageDisplayNum(subWindow.getChildNum());

      uiObj.getPageData();
      addUI(uiHandler);
    }
  }

  public static void createMountGuideUI(MountGuide guide) {
    if(guide != null) {
      UIHandler uiHandler = createUIFromXML(164);
      UIObject uiObj = UIObject.getUIObj(uiHandler);
      uiObj.object = guide;

      uiHandler.setDefaultListener();
      uiHandler.show();
      updateDatatoMountGuideUI(uiHandler);
      addUI(uiHandler);
    }
  }

  public static void createPetGuideUI(PetGuide guide) {
    if(guide != null) {
      UIHandler uiHandler = createUIFromXML(163);
      UIObject uiObj = UIObject.getUIObj(uiHandler);
      uiObj.object = guide;

      uiHandler.setDefaultListener();
      uiHandler.show();
      updateDatatoPetGuideUI(uiHandler);
      addUI(uiHandler);
    }
  }

  public static void createPetEvolveUI(PetEvolve evolve) {
    if(evolve != null) {
      UIHandler uiHandler = createUIFromXML(165);
      UIObject uiObj = UIObject.getUIObj(uiHandler);
      uiObj.object = evolve;

      uiHandler.setDefaultListener();
      uiHandler.show();
      updateDatatoPetEvolveUI(uiHandler);
      addUI(uiHandler);
    }
  }

  public static void createPetRaidersUI() {
    UIHandler uiHandler = createUIFromXML(123);
    UIObject uiObj = UIObject.getUIObj(uiHandler);

    GWindow window = uiHandler.getGWindowByEventType(12301);
    if(window != null) {
      uiObj.setPageDisplayNum(window.getChildNum());
      uiObj.setRaiders(new Raiders());
      uiHandler.setDefaultListener();
      uiHandler.show();

      if(uiObj.getPageData()) {
        addUI(uiHandler);
      }
    }
  }

  public static void createMountRaidersUI() {
    UIHandler uiHandler = createUIFromXML(124);
    UIObject uiObj = UIObject.getUIObj(uiHandler);

    GWindow window = uiHandler.getGWindowByEventType(12401);
    if(window != null) {
      uiObj.setPageDisplayNum(window.getChildNum());
      uiObj.setMountraiders(new MountRaiders());
      uiHandler.setDefaultListener();
      uiHandler.show();

      if(uiObj.getPageData()) {
        addUI(uiHandler);
      }
    }
  }

  public static void createPlayerRaidersUI() {
    Player player = GameWorld.myPlayer;
    if(player != null) {
      UIHandler uiHandler = createUIFromXML(125);
      UIObject uiObj = UIObject.getUIObj(uiHandler);
      uiObj.object = new Vector();

      GWindow window = uiHandler.getGWindowByEventType(12501);
      if(window != null) {
        uiObj.setPageDisplayNum(window.getChildNum());
        PlayerRaiders raiders = new PlayerRaiders();
        raiders.pjobindex = player.getJob();
        uiObj.setPlayerraiders(raiders);
        uiHandler.setDefaultListener();
        uiHandler.show();

        // Registered if the page request succeeds, or if the raiders object already holds a list.
        if(uiObj.getPageData() || raiders.playerraiders != null) {
          addUI(uiHandler);
        }
      }
    }
  }

  public static void createPlayerRaidersCommentUI(PlayerRaiders playerRaiders, UIHandler parent) {
    // A parent is required, and it becomes this screen's parent.
    if(playerRaiders != null && parent != null) {
      UIHandler uiHandler = createUIFromXML(126);
      UIObject uiObj = UIObject.getUIObj(uiHandler);
      uiObj.object = new Vector();

      GWindow window = uiHandler.getGWindowByEventType(12601);
      if(window != null) {
        uiObj.setPageDisplayNum(window.getChildNum());

        PlayerRaidersComment comment = new PlayerRaidersComment();
        comment.actorid = playerRaiders.pid;
        comment.actorjob = playerRaiders.pjob;
        comment.actorname = playerRaiders.pname;
        uiObj.setPlayerraidersComment(comment);

        uiHandler.setParent(parent);
        uiHandler.setDefaultListener();
        uiHandler.show();
        uiObj.getPageData();
        addUI(uiHandler);
      }
    }
  }

  public static void createPetCompositeDataUI(MyPet pet) {
    if(pet != null) {
      UIHandler uiHandler = createUIFromXML(121);
      UIObject uiObj = UIObject.getUIObj(uiHandler);
      uiObj.object = new Vector();

      GWindow window = uiHandler.getGWindowByEventType(12101);
      if(window != null) {
        uiObj.setPageDisplayNum(window.getChildNum());
        PetComposite petComposite = PetComposite.doPetCompositeSelectPetData(pet);
        if(petComposite != null) {
          Vector vcompositeList = petComposite.vcompositeList;
          // Nothing is shown unless the composite data and its list are both non-null. The list is
          // paged on the client side, and intValue1 carries petneednum for the listener.
          if(vcompositeList != null) {
            uiObj.setPageObjList(vcompositeList);
            uiObj.setPageClientData(true);

            uiObj.setPetcomposite(petComposite);
            uiObj.intValue1 = petComposite.petneednum;

            uiObj.getPageData();
            uiHandler.setDefaultListener();
            uiHandler.show();

            addUI(uiHandler);
          }
        }
      }
    }
  }

  public static void createPayInfoListUI() {
    // Tourist accounts get no pay screen at all.
    if(GameWorld.checkTourist()) {return;}

    isPayMultilayer();
    PayInfo pInfo = PayInfo.getOnlyInstance();
    if(pInfo == null) {
      alertMessage("\u5145\u503c\u529f\u80fd\u51fa\u9519!");
      return;
    }

    createUCAndroidPayInfoUI(pInfo);
  }

  public static void createPayInfoListUI2(PayInfo oldPayInfo) {
    if(oldPayInfo == null) {return;}
    // The new instance is requested with forUI false and keeps the isNew flag of the old one.
    boolean forUI = false;
    boolean bNew  = oldPayInfo.isNew;
    PayInfo payInfo = PayInfo.getNewOnlyInstance(oldPayInfo,forUI, bNew);
    if(payInfo == null) {
      alertMessage("\u5145\u503c\u529f\u80fd\u51fa\u9519!");
      return;
    }

    UIHandler uiHandler = createUIFromXML(102);
    UIObject uiObj = UIObject.getUIObj(uiHandler);
    uiObj.setPayInfo(payInfo);

    updateDataToPayInfoListUI(uiHandler, true);
    uiHandler.setDefaultListener();
    uiHandler.show();
    addUI(uiHandler);
  }

  public static void createPayDescribeUI(PayDescribe data){
    UIHandler uiHandler = UIHandler.createUIFromXML(116);
    // This is the only factory here that checks the result of createUIFromXML. When the data or
    // the frame is missing, it falls back to the pay list screen.
    if(data == null || uiHandler == null || uiHandler.uiFrame == null){
      createPayInfoListUI();
      return;
    }

    UIObject uiObj = UIObject.getUIObj(uiHandler);
    uiObj.setPaydescribe(data);
    // The division happens before the multiplication. With SCREEN_WIDTH 240 the width is 240 / 3 *
    // 2 = 160, and with 241 it is 80 * 2 = 160, so the result is truncated.
    MessageFrame messageFrame = new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2,true);
    uiHandler.getFrameContainer().addTopDraw(messageFrame);

    updateDataToPayDescribe(uiHandler, 0, false);
    uiHandler.setDefaultListener();
    uiHandler.show();
    addUI(uiHandler);
  }

  public static void createPayAchieveUI(){
    UIHandler uiHandler = UIHandler.createUIFromXML(115);
    UIObject uiObj = UIObject.getUIObj(uiHandler);
    Achieve achieve = new Achieve();
    uiObj.setAchieve(achieve);

    GWindow subWindow = uiHandler.getGWindowByEventType(11501);
    if(subWindow != null) {
      uiObj.setPageDisplayNum(subWindow.getChildNum());

      uiObj.getPageData();
      uiHandler.setDefaultListener();
      uiHandler.show();
      addUI(uiHandler);
    }
  }

  public static void createOpenVIPUI(OpenVip data){
    UIHandler uiHandler = UIHandler.createUIFromXML(118);
    uiHandler.setDefaultListener();
    uiHandler.show();

    updateDataToOpenVIPUI(uiHandler, data);
    addUI(uiHandler);
  }


  public static void createOnLineRewardUI(){
    if(OnLineReWard.onLineReWardInit != null) {
      UIHandler uiHandler = createUIFromXML(162);
      UIObject uiObj = UIObject.getUIObj(uiHandler);
      uiObj.object = OnLineReWard.onLineReWardInit;
      uiHandler.setDefaultListener();
      uiHandler.show();
      updateDatatoOnLineRewardUI(uiHandler);
      addUI(uiHandler);
    }
  }

  public static void createPlayerCardUI(Model model, PlayerCard playerCard){
    UIHandler uiHandler = UIHandler.createUIFromXML(94);
    uiHandler.setDefaultListener();

    UIObject uiObj = new UIObject(uiHandler);
    uiObj.setModel(model);
    uiObj.setPlayerCard(playerCard);

    uiHandler.show();
    updateDataToPlayerCardUI(uiHandler, playerCard);
    addUI(uiHandler);
  }

  public static void createPhotoAlbumsListUI(){
    UIHandler uiHandler = UIHandler.createUIFromXML(84);
    UIObject uiObj = UIObject.getUIObj(uiHandler);
    uiHandler.setDefaultListener();
    uiHandler.show();

    GWindow subWindow = uiHandler.getGWindowByEventType(8403);
    if(subWindow != null) {
      uiObj.setPageDisplayNum(subWindow.getChildNum());
      // Page index 0, selection -1 and an empty object form the starting paging state for the
      // album list.
      uiObj.intValue1 = 0;

      uiObj.intValue2 = -1;
      uiObj.object = "";

      updateDataToPhotoAlbumsListUI(uiHandler);
      addUI(uiHandler);
    }
  }

  public static void createPhotoListUI(Model model){
    if(model != null) {
      // The data comes back from doViewPhotoAlbums. When it is null, no screen is created.
      UIObject data = Photo.doViewPhotoAlbums(model);
      if(data != null) {
        UIHandler uiHandler = UIHandler.createUIFromXML(86);
        uiHandler.setObj(data);
        uiHandler.setDefaultListener();
        uiHandler.show();

        updateDataToPhotoListUI(uiHandler, true);
        addUI(uiHandler);
      }
    }
  }

  public static void createPhotoViewUI(Model actor, Photo photo, UIHandler parent){
    if(photo != null) {
      // The view request for the photo is made before the screen is built, and it happens even if
      // building fails afterwards.
      Photo.doViewPhoto(photo);

      UIHandler uiHandler = UIHandler.createUIFromXML(85);
      UIObject uiObj = new UIObject(uiHandler);
      uiObj.setPhoto(photo);
      uiObj.setModel(actor);

      uiHandler.setParent(parent);
      uiHandler.setDefaultListener();
      uiHandler.show();
      updateDataToPhotoViewUI(uiHandler);
      addUI(uiHandler);
    }
  }

  public static void createPhotoCommentListUI(Model model, UIHandler parent){
    // The parent's UIObject must hold the photo, because the comment list takes its photo from the
    // parent.
    if(model == null || parent == null){return ;}

    UIHandler uiHandler = UIHandler.createUIFromXML(83);
    UIObject uiObj = UIObject.getUIObj(uiHandler);
    uiHandler.setParent(parent);

    uiHandler.setDefaultListener();
    uiHandler.show();
    uiHandler.setStatusFlag(true,2048);

    GLabel label = (GLabel)uiHandler.getGWidgetByEventType(8301);
    if(label != null){
      String text = Utilities.manageString("%U\u7684\u8bc4\u8bba",model.getName());
      // When the model is the local player, a fixed title replaces the name-based one.
      if(model.getId() == GameWorld.getPlayerID()){
        text = "\u6211\u7684\u8bc4\u8bba";
      }
      label.setText(text);
    }

    GWindow window = uiHandler.getGWindowByEventType(8303);
    if(window != null){
      uiObj.setPageDisplayNum(window.getChildNum());
      uiObj.setPageRequestUpdate(true);
      uiObj.setModel(model);
      uiObj.setPhoto(parent.getUIObject().getPhoto());

      // On failure an alert is shown and the screen is not added.
      if(!updateDataToPhotoCommentListUI(uiHandler,null,true)){
        alertMessage("\u6682\u65f6\u8fd8\u6ca1\u6709\u8be5\u73a9\u5bb6\u76f8\u518c\u7684\u8bc4\u8bba\uff01");
      }else{
        addUI(uiHandler);
      }
    }
  }

  public static void createNearPlayerUI(int type){
    // With no other models nearby, an alert is shown and no screen is built.
    if(GameWorld.otherModels.size() <= 0){
      alertMessage("\u5468\u56f4\u73a9\u5bb6", "\u9644\u8fd1\u6ca1\u6709\u5176\u4ed6\u73a9\u5bb6\uff01");
      return;
    }

    UIHandler uiHandler = createUIFromXML(73);
    UIObject uiObj = new UIObject(uiHandler);
    uiObj.setPageClientData(true);
    uiObj.setPageRequestUpdate(true);

    uiObj.intValue1 = 0;
    uiHandler.setDefaultListener();
    uiHandler.show();

    GWindow subWindow = uiHandler.getGWindowByEventType(7302);
    if(subWindow != null) {
      uiObj.setPageDisplayNum(subWindow.getChildNum());

      GWindow window = uiHandler.getGWindowByEventType(240);
      if(window != null) {
        // type is used as the focused child index of the tab window.
        window.setFocus(type);
      }
      updateDataToNearPlayerUI(uiHandler);
      addUI(uiHandler);
    }
  }

  public static void createMyTeamUI(CountryWar countryWar){
    // GameWorld.myPlayer is used without a null check, so it must be set before this is called.
    if (!GameWorld.myPlayer.isPlayerTeam())
    {
    	alertMessage("\u4f60\u8fd8\u6ca1\u6709\u5f00\u59cb\u7ec4\u961f\u5462\uff0c\u519b\u961f\u4e2d\u53ea\u6709\u4f60\u4e00\u4eba\uff01");
    	return;
    }

    {
        UIHandler uiHandler = createUIFromXML(133);
        UIObject uiObj = UIObject.getUIObj(uiHandler);

        uiObj.setCountryWar(countryWar);
        uiHandler.setDefaultListener();
        uiHandler.show();

        updateMyTeamUI(uiHandler);
        addUI(uiHandler);
    }
  }

  public static void createPlayerEventUI(){
    GameWorld.refreshPlayerEvent();
    UIHandler uiHandler = createUIFromXML(104);
    uiHandler.setDefaultListener();
    uiHandler.show();

    updateDataToPlayerEventUI(uiHandler);
    addUI(uiHandler);
  }

  public static void createNewEscortRobListUI(){
    // Safe-lock verification must pass before the list opens.
    if (!SafeLock.doSafeLockVerify()) {return;}

    UIHandler uiHandler = createUIFromXML(112);
    UIObject uiObj = UIObject.getUIObj(uiHandler);
    uiHandler.setDefaultListener();
    uiHandler.show();

    GWindow subWindow = uiHandler.getGWindowByEventType(11201);
    if(subWindow != null) {
      uiObj.setPageDisplayNum(subWindow.getChildNum());

      // Without any page data, the alert is shown and the method returns before addUI.
      if (!uiObj.getPageData()){
        alertMessage("\u6ca1\u6709\u961f\u4f0d\u6b63\u5728\u6267\u884c\u4efb\u52a1!");
        return;
      }
      addUI(uiHandler);
    }
  }

  public static UIHandler createPlayerMissionListUI(byte sotType, int key){
    UIHandler uiHandler = createUIFromXML(37);
    UIObject uiObj = UIObject.getUIObj(uiHandler);
    uiObj.object = null;
    uiHandler.setDefaultListener();
    uiHandler.setSubType(sotType);
    // The default tab event is 12. A positive key overrides it and also moves the tab window's
    // focus to the child that handles that event. A key of zero or less keeps 12 without changing
    // the focus.
    int defaultEventType = 12;
    // Only sotType 0 gets the full-width message frame.
    if(sotType == 0){
      MessageFrame messageFrame = new MessageFrame(MessageFrame.WIDTH_MAX, 2,true);
      uiHandler.getFrameContainer().addTopDraw(messageFrame);
    }

    if(key > 0) {
        defaultEventType = key;
        GWindow window = uiHandler.getGWindowByEventType(11);
        if(window != null) {
          int findChildIndexByEventType = window.getJavaChildByEvent(defaultEventType);
          window.setFocus(findChildIndexByEventType);
      }
    }
    
    // The tab event is dispatched before show, so the list is filled by the time the screen first
    // appears.
    UIAction.doPlayerMissionListEvent(uiHandler, defaultEventType, null);
    uiHandler.show();
    addUI(uiHandler);

    // The login flag is cleared as soon as it is seen, so guide step 4 fires once per time the
    // flag is set.
    if(GameWorld.isLoginSetting(2048)) {
      GameWorld.setLoginSetting(false,2048);
      GameWorld.setGuide(4);
    }
    return uiHandler;
  }

  public static void createQQSaFeLoceQuestionUI( SafeLock safeLock, short subType){
     if(safeLock != null) {
        UIHandler uiHandler = UIHandler.createUIFromXML(177);
        // The safe lock travels in UIObject.object for the listener and the update to read.
        UIObject.getUIObj(uiHandler).object = safeLock;
        uiHandler.setSubType(subType);
        uiHandler.setDefaultListener();
        uiHandler.show();
        updateQQSaFeLoceQuestionUI(uiHandler);
        addUI(uiHandler);
      }
   }

  public static UIHandler createRaidersPlayerInfoUI(Player player, int jobindex) {
	    UIHandler uiHandler = null;
	    if(player != null) {
	      uiHandler = createUIFromXML(127);
	      UIObject obj = UIObject.getUIObj(uiHandler);
	      obj.setPlayer(player);
	      uiHandler.setListener(new PlayerInfoUIAction(player));

	      uiHandler.show();
	      MessageFrame messageFrame = new MessageFrame(GameCanvas.SCREEN_WIDTH / 3 * 2, 2,true);
	      uiHandler.getFrameContainer().addTopDraw(messageFrame);

	      PlayerInfoUIAction.updateDataToRadiersPlayerInfoUI(uiHandler, player, jobindex, true);
	      addUI(uiHandler);
	      // Model setting 16384 is cleared for this player only after the screen has been added.
	      GameWorld.setModelSetting(player, 16384,false);

	      return uiHandler;
	    }
	    // Returns null when player is null.
	    return null;
	  }
}
