/*
 * Runs the player photo and album features: voting, secret-love marks, comments and their
 * hide/delete, photo deletion, album search and paging, image fetch and upload, and the camera
 * callback. Most photo data goes through sendMessage, which blocks the caller while an HTTP
 * request runs, and the action results go through MsgHandler.waitForRequest. Each action that
 * succeeds changes the local counters on the Photo and then has the UIHandler refresh its layer.
 * Instances carry one photo's metadata, counters and raw image bytes. A PHOTO_DETAIL bit in
 * intValue1 marks that the image is already loaded, so a later view skips the network.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.main.GameCanvas;
import com.hz.main.GameForm;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.main.WorldMessage;
import com.hz.net.HttpRequest;
import com.hz.net.HttpThread;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;
import com.belteria.common.CameraListener;
import com.belteria.common.Tool;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public class Photo implements CameraListener{
	
	public final static byte PHOTO_TYPE_DEFAULT = 0;
	public final static byte PHOTO_TYPE_IDENTIFY = 1;
	public static byte phototype;

	public final static byte STATUS_UNCHECK = 0;
	public final static byte STATUS_PASS    = 1;
	public final static byte STATUS_NOTPASS = 2;
	
	public final static byte IMG_TYPE_NONE = 0;
	public final static byte IMG_TYPE_JPG  = 1;
	public final static byte IMG_TYPE_PNG  = 2;
	public final static byte IMG_TYPE_BMP  = 3;
	
	public final static byte SEARCH_ALBUMS_SEARCH_TYPE1 = 1;
	public final static byte SEARCH_ALBUMS_SEARCH_TYPE2 = 2;
	public final static byte SEARCH_ALBUMS_SEARCH_TYPE3 = 3;
	public final static byte SEARCH_ALBUMS_SEARCH_TYPE4 = 4;
	public final static byte SEARCH_ALBUMS_SEARCH_TYPE5 = 5;
	
	public final static byte SEARCH_ALBUMS_MAN = 1;
	public final static byte SEARCH_ALBUMS_WOMAN = 2;
	public final static byte SEARCH_ALBUMS_RECOMMEND = 3;
	
	public final static int SEARCH_ALBUMS_DEFAULT = 0;
	public final static int SEARCH_ALBUMS_ID = 1;
	public final static int SEARCH_ALBUMS_NAME = 2;
	public final static int SEARCH_ALBUMS_CURRENT = 3;
	public final static int SEARCH_ALBUMS_NEW = 4;
	/**
	 * The album search menu is built with each entry's index as its value, so indices 1 to 5 match
	 * SEARCH_ALBUMS_SEARCH_TYPE1 to TYPE5 in doSearchAlbumsListMenuSelect. Index 0 matches no case
	 * there and does nothing.
	 */
	public final static String[] SearchAlbumsText = new String[]{GameText.getText(4), "搜索ID", "查看推荐", "只看美女", "只看帅哥", "查看全部"};
	
	//照片的评论类型
	public final static byte COMMENT_UP = 1;
	public final static byte COMMENT_DOWN = 2;
	
	public final static int PHOTO_DETAIL = 1;

	
	public int id;
	public byte status;
	public String createTime;
	public byte imgType = IMG_TYPE_PNG;
	/**
	 * Bit flags read and written by isTabStatus/setTabStatus; PHOTO_DETAIL is set here once
	 * imgData has been decoded into viewImage.
	 */
	private int intValue1;
	
	private int countTop;
	private int countDown;
	private int countLove;
	private int countComment;
	public Image viewImage;
	private byte[] imgData;

	public static boolean isSetPhoto = true;
	
	/**
	 * Dispatches a photo menu ID to its action. It returns true except when the delete case fails,
	 * so the caller can keep the menu open after a failed delete.
	 */
	public static boolean doMenuButton(UIHandler uiH, int menuID, Photo photo, Model model)
	{
		boolean isClose = true;
		switch(menuID)
		{
		case 11031:
			doPhotoUpDownAction(true, model, photo, uiH);
			break;
		case 11032:
			doPhotoUpDownAction(false, model, photo, uiH);
			break;
		case 11033:
			doPhotoLoveAction(model, photo, uiH);
			break;
		case 11034:
			doPhotoSayAction(model, photo, uiH);
			break;
		case 11035:
			UIHandler.createPhotoCommentListUI(model, uiH);
			break;
		case 11030:
			UIHandler.createPhotoViewUI(model, photo, uiH);
			break;
		case 11029:
			// After a successful delete the photo is removed from this handler's UI object and
			// from its parent's, and both are refreshed, so neither list still shows it.
			isClose = doDelPhoto(photo);
			if(isClose && uiH != null)
			{
				UIObject uiO = uiH.getUIObject();
				if(uiO != null)
				{
					uiO.removePhoto(photo);
				}				
				uiH.notifyLayerAction(50);
				uiH = uiH.getParent();
				if(uiH != null)
				{
					if(uiH.getUIObject() != null)
					{
						uiH.getUIObject().removePhoto(photo);						
					}
					uiH.notifyLayerAction(50);
				}
			}
			break;
		case 11300:
			doMenuPhotoSay(model, photo, uiH);
			break;
		case 11308:
			try{
				// Redirects drawing to the map's back buffer and draws every UI layer there, so
				// the screenshot taken from that buffer includes the open windows. Any exception
				// is swallowed and isClose stays true.
				GameCanvas.g = GameWorld.gameMap.m_bbGraphics;
				UIHandler.drawAll(GameCanvas.g);
				GameWorld.gameMap.setTag((byte) 2, true);
				String image = Tool.dotakeScreenShot(GameWorld.gameMap.m_bbImage, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
				UIAction.doMicroBlogShareMenu(uiH, image);
			}catch (Exception e) {
			}
			
			break;
		}
		return isClose;
	}
	
	
	/**
	 * The model here is a comment: the middle option becomes show or hide depending on the
	 * comment's 1048576 bit, which doPhotoCommentListMsg sets from the server's hide flag.
	 */
	public static void doMenuPhotoSay(Model model, Photo photo, UIHandler uiH)
	{
		if(model != null)
		{
			String message = GameText.getText(210);
			if(model.isTabStatus(1048576))	//已经隐藏了
				message = GameText.getText(209);
			Vector vector = new Vector();
			vector.addElement(GameText.getText(4));
			if(model.isTabStatus(1048576))	//已经隐藏了
				vector.addElement(GameText.getText(209));
			else
				vector.addElement(GameText.getText(210));
			vector.addElement(GameText.getText(52));
			// The two %U slots are filled in order with the hide/show label and the commenter's
			// name.
			message = Utilities.manageString("你可以选择/cff0000删除/p或/cff0000%U/p该评论：\n玩家名字：%U", new String[]{message, model.getName()});
			String[] menuText = com.hz.common.Tool.getStringArrayByVector(vector);		
			UIAction uiA = UIAction.getUIActionInstance();
			UIHandler.createAreaMessageWin(message, menuText, new Object[]{model, photo}, uiA, (byte) 42, uiH);
		}
	}
	
	/**
	 * Sends the comment's model ID and refreshes the layer only when the request succeeds;
	 * doPhotoSayShow mirrors this with the other message code.
	 */
	public static void doPhotoSayHide(Model model, Photo photo, UIHandler uiH)
	{
		if(uiH != null && model != null)
		{
			Message msgO = new Message(11068);
			msgO.putInt(model.getId());
			if(MsgHandler.waitForRequest(msgO))
			{
				if(uiH != null)
					uiH.notifyLayerAction(115);
			}
		}
	}
	public static void doPhotoSayShow(Model model, Photo photo, UIHandler uiH)
	{
		if(uiH != null && model != null)
		{
			Message msgO = new Message(11069);
			msgO.putInt(model.getId());
			if(MsgHandler.waitForRequest(msgO))
			{
				if(uiH != null)
					uiH.notifyLayerAction(115);
			}
		}
	}
	
	public static void doDeletePhotoSay(Model model, Photo photo, UIHandler uiH)
	{
		if(uiH == null || model == null)
			return;
		//需要二次确认时，选择取消则不删除
		if(uiH.isStatusFlag(2048) && UIHandler.waitForTwiceSureUI("删除评论", "您确定要删除该评论吗？", 3) == 20)
			return;
		Message msgO = new Message(11052);
		// The comment is identified to the server by its title, not its ID.
		msgO.putString(model.getTitle());
		if(MsgHandler.waitForRequest(msgO))
		{
			uiH.setStatusFlag(false, 2048);
			if(photo != null)
				photo.setCountComment(photo.getCountComment() - 1);
			// uiH was already checked non-null on entry, so this check always passes.
			if(uiH != null)
				uiH.notifyLayerAction(115);
		}
	}
	/**
	 * @param isUp
	 * @param model  表示照片的所属对象
	 * @param photo
	 * @param uiH
	 */
	public static void doPhotoUpDownAction(boolean isUp, Model model, Photo photo, UIHandler uiH)
	{
		if(model == null)
			return;		
		// Counters are bumped locally only after the request succeeds and a reply exists. They are
		// not re-read from the server, so they can drift from its totals.
		Message msgO = MsgHandler.createPhotoUpDownMsg(model.getId(), isUp?COMMENT_UP:COMMENT_DOWN);
		boolean isOK = MsgHandler.waitForRequest(msgO);
		if(isOK)
		{
			Message msg = MsgHandler.getReceiveMsg();
			if(msg != null)
			{
				int count = 0;
				if(photo != null)
				{
					if(isUp)
					{
						count = photo.getCountTop() + 1;
						photo.setCountTop(count) ;
					}
					else
					{
						count = photo.getCountDown() + 1;
						photo.setCountDown(count) ;
					}
				}
				if(uiH != null)
					uiH.notifyLayerAction(115);
			}
		}
	}
	
	public static void doPhotoLoveAction(Model model, Photo photo, UIHandler uiH)
	{
		if(model == null)
			return;
		
		// Dialog result 10 sends the love mark with the reveal flag on. Any other answer still
		// sends the request, with the flag off.
		short result = UIHandler.waitForTwiceSureUI("暗恋", "是否告诉对方？", "是", "否", 6);
		Message msgO = MsgHandler.createPhotoLoveMsg(model.getId(), result == 10);
		boolean isOK = MsgHandler.waitForRequest(msgO);
		if(isOK)
		{
			Player myPlayer = GameWorld.myPlayer;
			if(myPlayer != null)
				myPlayer.lovePlayer = model.getName();
			if(photo != null)
				photo.setCountLove(photo.getCountLove() + 1);
			if(uiH != null)
				uiH.notifyLayerAction(115);
		}
	}
	
	public static void doPhotoSayAction(Model model, Photo photo, UIHandler uiH)
	{
		if(model == null)
			return;
		// A null result means the input form produced no message, and no comment is sent.
		Message msg = GameForm.waitForGameForm(GameForm.createInputForm(27, "输入", "评论内容", "", 50, 0));
		if(msg != null)
		{
			String content = msg.getString();
			Message msgO = MsgHandler.createPhotoContentMsg(model.getId(), content);
			boolean isOK = MsgHandler.waitForRequest(msgO);
			if(isOK)
			{
				if(photo != null)
					photo.setCountComment(photo.getCountComment() + 1);
				if(uiH != null)
					uiH.notifyLayerAction(115);
			}
		}
	}

	
	/**
	 * Requires the safe-lock check to pass first. Any exception while sending is swallowed and
	 * reported as false.
	 */
	public static final boolean doDelPhoto(Photo photo)
	{
		boolean result = false;
		if(SafeLock.doSafeLockVerify())
		{
			if(photo != null)
			{
				try
				{
					Message msgO = MsgHandler.createPhotoDel(photo.id);
					if(MsgHandler.waitForRequest(msgO))
						result = true;
				}catch(Exception e)
				{
					
				}
			}
		}
		return result;
	}
	
	public static final UIObject doViewPhotoAlbums(Model model)
	{
		UIObject uiO = null;
		if(model != null)
		{
			uiO = new UIObject(null);
			uiO.setModel(model);
			
			boolean isOK = MsgHandler.waitForRequest(MsgHandler.createPhotoAlbumsMsg(model.getId()));
			if(isOK)
			{
				Message msg = MsgHandler.getReceiveMsg();
				if(msg != null)
				{
					// This Photo only carries the album's totals. Each short is masked to
					// unsigned, so a wire value of -1 becomes 65535.
					Photo photo = new Photo();
					photo.setCountTop(msg.getShort() & 0xFFFF);
					photo.setCountDown(msg.getShort() & 0xFFFF);
					photo.setCountLove(msg.getShort() & 0xFFFF);
					photo.setCountComment(msg.getShort() & 0xFFFF);
					uiO.setPhoto(photo);
					// The list can still be null here if its HTTP fetch fails; uiO is returned
					// anyway.
					Vector list = getPhotoList(model, true);
					uiO.object = list;
				}else
					uiO = null;
			}else
				uiO = null;
		}
		return uiO;
	}
	
	public static final Vector doViewMyPhotoList()
	{
		return getPhotoList(GameWorld.myPlayer, false);
	}
	
	public static final boolean doViewPhoto(Photo photo)
	{
		boolean result = false;
		if(photo != null)
		{
			try
			{
				// Once PHOTO_DETAIL is set, the image is already in memory and no request is made.
				if(photo.isTabStatus(PHOTO_DETAIL))	//说明适用图片信息
				{
					return true;
				}
				Message msg = sendMessage(MsgHandler.createPhotoView(photo.id), null);
				if(msg != null)
				{
					byte status = msg.getByte();
					// A negative status byte means the reply carries an error text instead of
					// image bytes.
					if(status < 0)
					{
						String message = msg.getString();
						UIHandler.alertMessage(message);
						return false;
					}
					photo.imgData = msg.getBytes();	
					photo.loadImage();
					photo.setTabStatus(true, PHOTO_DETAIL);
					
					return true;
				}
			}catch(Exception e)
			{
				
			}
		}
		return result;
	}
	
	/**
	 * Gives the list subtitle: empty for null, the under-review label for unchecked photos,
	 * otherwise the creation time.
	 */
	public static final String getListInfo(Photo photo)
	{
		if(photo == null)
			return "";
		if(photo.isUnCheck())
			return "审核中";
		return photo.createTime;
	}
	
	public int getCountComment() {
		return countComment;
	}

	public int getCountDown() {
		return countDown;
	}

	public void setCountDown(int countDown) {
		this.countDown = countDown;
	}

	public int getCountTop() {
		return countTop;
	}
	
	public void setCountTop(int countTop) {
		this.countTop = countTop;
	}

	public int getCountLove() {
		return countLove;
	}

	public void setCountLove(int countLove) {
		this.countLove = countLove;
	}

	public void setCountComment(int countComment) {
		this.countComment = countComment;
	}
	
	/**
	 * ID and name searches depend on a typed key, so they fall back to the default when a filter
	 * is chosen. For example SEARCH_ALBUMS_NAME (2) becomes 0, while SEARCH_ALBUMS_NEW (4) is
	 * kept.
	 */
	public static final int doResetSearchType(int currentSearchType)
	{
		switch(currentSearchType)
		{
		case SEARCH_ALBUMS_NAME:
		case SEARCH_ALBUMS_ID:
			return SEARCH_ALBUMS_DEFAULT;
		}
		return currentSearchType;
	}
	
	public static void doSearchAlbumsListMenu(UIObject uiO, UIHandler uiH)
	{
		if(uiO != null)
		{
			Vector vector = new Vector();
			Vector vector2 = new Vector();
			for(int i = 0; i < SearchAlbumsText.length; i++)
			{
				vector2.addElement(new Integer(i));
			}
			// The widest label plus 20 sets the menu width.
			int lenght = Utilities.getMenuWidth(SearchAlbumsText);
			UIHandler.createChoiceMenu(SearchAlbumsText, vector2, lenght + 20, UIAction.getUIActionInstance(), (short) 46, uiH);
		}
	}
	
	public static void doSearchAlbumsListMenuSelect(UIObject uiO, UIHandler uiH, int result)
	{
		if(uiO == null || uiH == null)
			return;
		int tmpResult = result;
		switch(tmpResult)
		{
		case SEARCH_ALBUMS_SEARCH_TYPE1:
			doSearchAlbumsList(uiO);
			break;
		case SEARCH_ALBUMS_SEARCH_TYPE2:
			uiO.intValue1 = doResetSearchType(uiO.intValue1);
			uiO.intValue2 = SEARCH_ALBUMS_RECOMMEND;
			uiO.doResetPageData();
			break;
		case SEARCH_ALBUMS_SEARCH_TYPE3:
			uiO.intValue1 = doResetSearchType(uiO.intValue1);
			uiO.intValue2 = SEARCH_ALBUMS_WOMAN;
			uiO.doResetPageData();
			break;
		case SEARCH_ALBUMS_SEARCH_TYPE4:
			uiO.intValue1 = doResetSearchType(uiO.intValue1);
			uiO.intValue2 = SEARCH_ALBUMS_MAN;
			uiO.doResetPageData();
			break;
		case SEARCH_ALBUMS_SEARCH_TYPE5:
			uiO.intValue1 = doResetSearchType(uiO.intValue1);
			// A sex filter of -1 means no sex filter, which matches the view-all entry.
			uiO.intValue2 = -1;
			uiO.doResetPageData();
			break;
		}
	}
		
	public static void doChangePhotoAlbumList(UIHandler uiH, int m_ID)
	{
		if(uiH == null)
			return;
		UIObject uiO = uiH.getUIObject();
		if(uiO == null)
			return;
		
		int searchType = uiO.intValue1;
		int searchSex = uiO.intValue2;
		
		switch(m_ID)
		{
		case 8408:
			uiO.intValue1 = 3;
			uiO.intValue2  = -1;
			break;
		case 8409:
			uiO.intValue1 = 4;
			uiO.intValue2 = -1;
			break;
		case 8407:
			uiO.intValue1 = 0;
			uiO.intValue2 = -1;
			break;
		}
		// Paging is reset only when the type or sex filter actually changed, so choosing the
		// current view again does not refetch.
		if(uiO.intValue1 != searchType || uiO.intValue2 != searchSex)
			uiO.doResetPageData();
	}
	
	public static final void doSearchAlbumsList(UIObject uiO)
	{
		if(uiO == null)
			return;
		GameForm gameF = GameForm.createSearchAlbums();
		Message msg = GameForm.waitForGameForm(gameF);
		if(msg != null)
		{				
			// The search form's reply holds the search type, then the key string, which is kept in
			// uiO.object for later page requests.
			int type = msg.getInt();
			uiO.intValue1 = type;
			uiO.intValue2 = -1;
			uiO.object = msg.getString();
			uiO.doResetPageData();
		}
	}
	
	public static final Object[] doGetAlbumsList(int type, String key, int pageNO, int pageSize, byte sex)
	{
		boolean isOK = MsgHandler.waitForRequest(MsgHandler.createGetAlbumsListMsg(type, key, pageNO, pageSize, sex));
		if(!isOK)
			return null;
		Message msg = MsgHandler.getReceiveMsg();
		if(msg == null)
			return null;
		
		// A negative result means an error text follows. A result of 0 shows the no-data alert but
		// still reads the list and returns it.
		byte result = msg.getByte();
		if(result>=0)	//数据正确
		{
			if(result ==0)
			{
				UIHandler.alertMessage(GameText.getText(15), "没有符合条件的数据");
			}
			Object[] objects;
			short size = msg.getShort();					
			Model model;
			Vector vector = new Vector();
			for(int i=0;i<size;i++)
			{
				model = new Model((byte) 3);
				// Each record is read as sex byte, ID, name and status byte. A VIP byte follows
				// only when status bit 1 or 2 is set, and only then is the sex byte stored, as the
				// second VIP level.
				byte sex_2 = msg.getByte();
				int mid =msg.getInt();
				String mname =msg.getString();
				model.setStatus(msg.getByte());
				if(model.isStatusBit(1) || model.isStatusBit(2))			
				{	
					byte viplevel = msg.getByte();
					model.setVipLevel(viplevel);
					model.setVipLevel2(sex_2);
					
				}
				model.setId(mid);
				model.setName(mname);
				vector.addElement(model);
			}
			// Returns the Vector of Model entries and the result code boxed as Integer.
			objects = new Object[2];
			objects[0] = vector;
			objects[1] = new Integer(result);
			return objects; 
		}
		UIHandler.errorMessage(msg.getString());
		return null;
		
	}
	
	public static Object[] doPhotoCommentListMsg(Model model, int pageNO, int pageSize)
	{
		if(model == null)
			return null;
		Message msg = sendMessage(MsgHandler.createPhotoCommentListMsg(model.getId(), pageNO, pageSize), null);
		if(msg == null)
			return null;
		
		// Unlike the album list, this reply comes over HTTP and starts with an int result. Each
		// record is name, info, title, hide flag and ID.
		int result = msg.getInt();
		if(result>=0)	//数据正确
		{
			short size = msg.getShort();
			Model comment;
			Vector vector = new Vector();
			for(int i=0;i<size;i++)
			{
				String name = msg.getString();
				String info = msg.getString();
				String title = msg.getString();
				boolean isHide = msg.getBoolean();
				int mid = msg.getInt();
				comment = new Model((byte) 3);
				comment.setName(name);
				comment.setInfo(info);
				comment.setTitle(title);
				// The hide flag goes into bit 1048576, which doMenuPhotoSay reads to label its
				// toggle.
				comment.setTabStatus(isHide, 1048576);
				comment.setId(mid);
				vector.addElement(comment);
			}
			return new Object[]{vector, new Integer(result)};
		}
		UIHandler.errorMessage(msg.getString());
		return null;
	}
	
	/**
	 * Returns null for a null model, a missing reply or any parse exception. It returns an empty
	 * list when the count is not positive.
	 */
	private static final Vector getPhotoList(Model model, boolean isAlbum)
	{
		Vector list = null;
		if(model == null)
			return list;
		try
		{
			Message msg = sendMessage(MsgHandler.createPhotoViewList(model.getId(), isAlbum), null);
			
			if(msg != null)
			{
				list = new Vector();
				Photo photo;
				// The count is a signed byte, so a value above 127 reads as negative and yields an
				// empty list.
				byte size = msg.getByte();
				if(size > 0)
				{
					for(int i=0;i<size;i++)
					{
						photo = new Photo();
						photo.id = msg.getInt();
						photo.status = msg.getByte();
						photo.createTime=msg.getString();
						list.addElement(photo);
					}
					// Only the first photo's image may be sent inline. When it is, that photo is
					// decoded and marked PHOTO_DETAIL so viewing it makes no second request.
					boolean isOk = msg.getBoolean();
					if(isOk)	//请求img成功
					{						
						photo = (Photo)list.elementAt(0);
						photo.imgData = msg.getBytes();	//读取第一张图片
						photo.loadImage();
						photo.setTabStatus(true, PHOTO_DETAIL);
					}					
				}
			}
		}catch(Exception e)
		{
			list = null;
		}
		return list;
	}
	
	/**
	 * Puts the session key, session ID and the serialized message into the query string; posData
	 * becomes the request body and may be null.
	 */
	public static final Message sendMessage(Message messageO, byte[] posData)
	{
		Message result = null;
		
		String getImgString = "http://"+ MsgHandler.PHOTO_IP+":28080/photo?P=" + GameWorld.ukey + "&S=" + GameWorld.sessionID;
		String buffer = MsgHandler.getSyncMessageData(messageO, false);
		if(buffer != null)
			getImgString += "&D=" + buffer;
		
		HttpRequest httpRequest = new HttpRequest(getImgString);
		httpRequest.setPostData(posData);
		//设置等待标识
		MsgHandler.isRequestWaiting = true;
		MsgHandler.waitingStartTime = System.currentTimeMillis();
		long timeOut = MsgHandler.waitingStartTime;
		boolean isAdd = HttpThread.addHttpSend(httpRequest);
		if(isAdd)
		{
			// Polls every 50 ms for up to 90 seconds until the request sets status bit 4. Each
			// pass keeps the socket heartbeat, soft sync and repaint running, so the game does not
			// stall while the call blocks.
			while (System.currentTimeMillis() < timeOut + 90000L)
			{
				MsgHandler.doSocketHeart();
				MsgHandler.doSoftSync();
				if(httpRequest.isTabStatus(4))
				{
					break;
				}
				GameCanvas.instance.doRepaint();
				com.hz.common.Tool.sleep(50);
			}
			MsgHandler.isRequestWaiting = false;
			MsgHandler.loadingText = "请稍候...";
			// Only HTTP 200 is parsed. A timeout or any other code returns null.
			if(httpRequest.responseCode == 200)
			{
				result = httpRequest.parsePhoto();//普通请求数据
			}
		}
		else
		{
			WorldMessage.addPromptMsg("网络繁忙，请稍候重试!");
			MsgHandler.isRequestWaiting = false;
			MsgHandler.loadingText = "请稍候...";
		}

		return result;	
	}
		
	/**
	 * The type is kept in the static phototype because the camera gets a fresh Photo as its
	 * listener, and onPhotoBack runs on that instance.
	 */
	public static final boolean enterCamera(byte type)
	{
		phototype = type;
		return Tool.enterCamera(new Photo());
	}
	
	public boolean doUploadPhoto()
	{
		if(imgData == null)
			return false;
		try { 
			// The message carries the image type and byte length, and the raw bytes go as the POST
			// body.
			Message msg = sendMessage(MsgHandler.createPhotoUpLoad(imgType, imgData.length), imgData);
			if(msg != null)
			{
				byte result = msg.getByte();
				if(result < 0)
				{
					String errmsg = msg.getString();
					UIHandler.errorMessage(errmsg);
					return false;
				}
				
				UIHandler.alertMessage("照片上传成功！");
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	/**
	 * With toImage false, the bytes are stored but viewImage is left unchanged until loadImage is
	 * called.
	 */
	public void setImageData(byte imgType, byte[] imgData, boolean toImage) {
		this.imgType = imgType;
		this.imgData = imgData;
		if(toImage)
			loadImage();
	}
	
	public void loadImage()
	{
		viewImage = Utilities.loadColorImage(imgData, null);
	}


	public byte[] getImgData() {
		return imgData;
	}


	public int getDataLength() {
		return imgData == null ? 0 : imgData.length;
	}


	/**
	 * Expects imgData to be set. Size shows whole kilobytes plus one tenth digit: 2560 bytes gives
	 * 2 and 512/100 = 5, so "2.5K".
	 */
	public String getInfo() {
		return Utilities.manageString("创建:%U大小:%U", new String[]{createTime + "    ", (imgData.length / 1024) + "."+(imgData.length%1024/100) + "K"});
	}

	@Override
	public boolean onPhotoBack(byte[] data)
	{
		if(data != null && data.length > 0)
		{
			Photo photo = new Photo();
			photo.setImageData(IMG_TYPE_JPG, data, true);
			GameForm.createPhotoPreviewForm(photo).setObj(photo);	
			return true;
		}
		return false;
	}

	/**
	 * Tests one bit of intValue1, for example PHOTO_DETAIL.
	 */
	public boolean isTabStatus(int value)
	{
		return com.hz.common.Tool.isBit(value, intValue1);
	}
	
	public void setTabStatus(boolean isSet, int value)
	{
		intValue1 = com.hz.common.Tool.setBit(isSet, value, intValue1);
	}
	
	public boolean isUnCheck()
	{
		return status == STATUS_UNCHECK;
	}


	public Photo() {
		super();
	}


	public Photo(int id) {
		super();
		this.id = id;
	}
	
}
