package com.hz.ui;
import com.hz.actor.Model;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.ActivityData;
import com.hz.core.Define;
import com.hz.core.MessageFrame;
import com.hz.core.PetComposite;
import com.hz.core.Photo;
import com.hz.core.PlayerCard;
import com.hz.core.Raiders;
import com.hz.gui.GContainer;
import com.hz.gui.GGameIcon;
import com.hz.gui.GIcon;
import com.hz.gui.GLabel;
import com.hz.gui.GLinePanel;
import com.hz.gui.GTextArea;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.GameStore;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import java.util.Vector;
import javax.microedition.lcdui.Image;

/**
 * Static helpers that copy the data held by a UIHandler's UIObject into its widgets, which are
 * looked up by event type.
 */
public class UIHandler {
    /**
     * 数据对象
     */
    private Object obj;

    /**
     * 更新数据到PetCompositeDataUI
     * @param uihandler UIHandler
     */
    public static void updateDataToPetCompositeDataUI(UIHandler uihandler) {
        if (uihandler == null) {
            return;
        }
        // Any exception, such as a ClassCastException when a child is not the expected widget
        // type, ends the update silently. Widgets already set keep their new values.
        try {
            UIObject uiobject = uihandler.getUIObject();
            if (uiobject == null) {
                return;
            }
            PetComposite focuspetcomposite = uiobject.getPetcomposite();
            Vector petcompositelist = (Vector) uiobject.object;

            GWindow petdatawin = uihandler.getGWindowByEventType(12101);
            if (petdatawin != null) {
                // Focus is set only when nothing is focused, so a refresh keeps the row the player
                // was on.
                if (petdatawin.focusWidget == null) {
                    petdatawin.setFirstFocus();
                }
                //选中宠物信息
                GLabel selectlabel = (GLabel) uihandler.getGWidgetByEventType(12107);
                if (selectlabel != null) {
                    selectlabel.setPowerText(focuspetcomposite != null ?
                            focuspetcomposite.getSelectInfo() : "");
                }
                //已经满无法合成
                GLabel fulllabel = (GLabel) uihandler.getGWidgetByEventType(12106);
                if (fulllabel != null) {
                    fulllabel.setShow(focuspetcomposite != null ?
                            focuspetcomposite.isFullFit() : false);
                }
                // Child i of the window shows list element i. Rows with no matching entry are
                // bound to null, which hides the icon and the full mark and empties the info text.
                for (int i = 0; i < petdatawin.getChildNum(); i++) {
                    GContainer item = (GContainer) petdatawin.getJavaChild(i);
                    if (item != null) {
                        PetComposite petcomposite = Tool.isArrayIndexOutOfBounds(i, petcompositelist) ?
                                null : (PetComposite) petcompositelist.elementAt(i);
                        item.setObj(petcomposite);
                        //选中
                        GIcon icon = (GIcon) item.getJavaChildByEvent(12103);
                        if (icon != null) {
                            icon.setFocus(petcomposite != null ? petcomposite.ischoice : false);
                            icon.setShow(petcomposite != null);
                        }
                        //信息
                        GLabel infolabel = (GLabel) item.getJavaChildByEvent(12104);
                        if (infolabel != null) {
                            String infostr = "";
                            if (petcomposite != null) {
                                // The text is the level pattern from GameText 177 filled with
                                // petlevel, then two spaces, then the pet name coloured by its
                                // grade.
                                infostr = Utilities.manageString(GameText.getText(177),
                                        String.valueOf(petcomposite.petlevel)) + "  " +
                                        PowerString.makeColorString(petcomposite.petname,
                                        Define.getGradeColor(petcomposite.petgrade));
                            }
                            infolabel.setPowerText(infostr);
                        }
                        //满
                        GLabel petfulllabel = (GLabel) item.getJavaChildByEvent(12105);
                        if (petfulllabel != null) {
                            petfulllabel.setShow(petcomposite != null);
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Unlike the other update methods this one has no try/catch, so exceptions reach the caller.
     */
    public static void updateDataToPetCompositeInfo(GContainer petcompositejingling,
            PetComposite petcomposite) {
        if (petcompositejingling == null) {
            return;
        }
        //名字
        GLabel petcompositejinglingnamelb = (GLabel) petcompositejingling.
                getJavaChildByEvent(918);
        if (petcompositejinglingnamelb != null) {
            petcompositejinglingnamelb.setText(petcomposite != null ?
                    petcomposite.petcompositepet.getName() : "");
        }
        //头像
        GIcon petcompositejinglingheadico = (GIcon) petcompositejingling.
                getJavaChildByEvent(917);
        if (petcompositejinglingheadico != null) {
            // The head icon is always shown. With no composite both icon values are -1, and with
            // no pet the grade alone is -1.
            petcompositejinglingheadico.setShow(true);
            if (petcomposite != null) {
                petcompositejinglingheadico.setIconIndex(petcomposite.petbackicon,
                        petcomposite.petcompositepet != null ?
                        (int) petcomposite.petcompositepet.grade : -1);
            } else {
                petcompositejinglingheadico.setIconIndex(-1, -1);
            }
        }
        //背景
        GIcon petcompositejinglingbackicon = (GIcon) petcompositejingling.
                getJavaChildByEvent(962);
        if (petcompositejinglingbackicon != null) {
            // The background icon and label are always hidden in this view, whatever the data.
            petcompositejinglingbackicon.setShow(false);
        }
        GLabel petcompositejinglingbacklabel = (GLabel) petcompositejingling.
                getJavaChildByEvent(961);
        if (petcompositejinglingbacklabel != null) {
            petcompositejinglingbacklabel.setShow(false);
        }
    }

    /**
     * 更新数据到PetRaidersUI
     * @param uihandler UIHandler
     */
    public static void updateDataToPetRaidersUI(UIHandler uihandler) {
        if (uihandler == null) {
            return;
        }
        try {
            UIObject uiobject = uihandler.getUIObject();
            if (uiobject == null) {
                return;
            }
            Raiders raiders = uiobject.getRaiders();
            if (raiders == null) {
                return;
            }
            GWindow petraiderswin = uihandler.getGWindowByEventType(12301);
            if (petraiderswin != null) {
                if (petraiderswin.focusWidget == null) {
                    petraiderswin.setFirstFocus();
                }
                for (int i = 0; i < petraiderswin.getChildNum(); i++) {
                    GContainer item = (GContainer) petraiderswin.getJavaChild(i);
                    if (item != null) {
                        // Each row gets the Raiders that doGetRaidersfromV returns for its index.
                        // A null result leaves the name and job labels empty.
                        Raiders itemraiders = raiders.doGetRaidersfromV(i);
                        item.setObj(itemraiders);

                        //精灵描述
                        GLabel petinfo = (GLabel) item.getJavaChildByEvent(12303);
                        if (petinfo != null) {
                            String petinfostr = "";
                            if (itemraiders != null && itemraiders.pet != null) {
                                petinfostr = itemraiders.pet.getName();
                            }
                            petinfo.setText(petinfostr);
                        }

                        //攻略职业
                        GLabel petjobevent = (GLabel) item.getJavaChildByEvent(12304);
                        if (petjobevent != null) {
                            String petjoblistr = "";
                            if (itemraiders != null && itemraiders.pet != null) {
                                petjoblistr = Define.getJobString(itemraiders.
                                        pet.getJob());
                            }
                            petjobevent.setText(petjoblistr);
                        }
                    }
                }
                //精灵
                GGameIcon pet = (GGameIcon) uihandler.getGWidgetByEventType(12305);
                if (pet != null) {
                    Raiders itemraiders = null;
                    // The focused row's object was set by the loop above, so this must run after
                    // the loop. Otherwise the preview would use the objects from the previous
                    // refresh.
                    if (petraiderswin.focusWidget != null) {
                        itemraiders = (Raiders) petraiderswin.focusWidget.
                                getObj();
                        if (itemraiders != null && itemraiders.pet != null) {
                            pet.setSprite(GameSprite.createPetSpriteByIcon(
                                    itemraiders.pet.getIcon1(), false));
                        }
                    }
                    // The preview is shown whenever the focused row holds a Raiders. The sprite is
                    // replaced only when that Raiders has a pet.
                    pet.setShow(itemraiders != null);
                }

                //竖向攻略
                GLabel jobevent = (GLabel) uihandler.getGWidgetByEventType(12308);
                if (jobevent != null) {
                    jobevent.setText(raiders != null ? raiders.getpetJobEvent() :
                            "");
                }
            }

        } catch (Exception ex) {
        }
    }

    /**
     * 更新数据到PhotoAlbumsListUI
     * @param uihandler UIHandler
     */
    public static void updateDataToPhotoAlbumsListUI(UIHandler uihandler) {
        // With no list this only requests the page data again.
        updateDataToPhotoAlbumsListUI(uihandler, null, true);
    }

    /**
     * 更新数据到PhotoAlbumsListUI
     * @param uihandler UIHandler
     * @param list 数据列表对像 Vector
     */
    public static void updateDataToPhotoAlbumsListUI(UIHandler uihandler,
            Vector list) {
        // Renders the given list without requesting the page again.
        updateDataToPhotoAlbumsListUI(uihandler, list, false);
    }

    /**
     * 更新数据到PhotoAlbumsListUI
     * @param uihandler UIHandler
     * @param list 数据列表对像 Vector
     * @param isreselect boolean
     */
    private static void updateDataToPhotoAlbumsListUI(UIHandler uihandler,
            Vector list, boolean isreselect) {
        if (uihandler == null) {
            return;
        }
        try {
            UIObject page = (UIObject) uihandler.getObj();
            if (page == null) {
                return;
            }
            // When reselecting, only page.getPageData() is called and no widget is touched. Rows
            // are filled by the overload that takes a list.
            if (isreselect) {
                page.getPageData();
            } else {
                GWindow albumswin = uihandler.getGWindowByEventType(8410);
                if (albumswin != null && albumswin.focusWidget == null) {
                    albumswin.setFirstFocus();
                }
                GLabel photoalbumstitle = (GLabel) uihandler.getGWidgetByEventType(8411);
                if (photoalbumstitle != null) {
                    // page.intValue1 picks the title: 4 means latest uploads, 3 means today's
                    // popularity, and any other value means the popularity ranking.
                    switch (page.intValue1) {
                    case 4:
                        photoalbumstitle.setText("最新上传");
                        break;
                    case 3:
                        photoalbumstitle.setText("本日人气");
                        break;
                    default:
                        photoalbumstitle.setText("人气排行");
                        break;
                    }
                }
                GWindow albumlist = uihandler.getGWindowByEventType(8403);
                if (albumlist != null) {
                    if (albumlist.focusWidget == null) {
                        albumlist.setFirstFocus();
                    }
                    Model item;
                    GContainer model;
                    GLabel modelname;
                    for (int i = 0; i < albumlist.getChildNum(); i++) {
                        item = Tool.isArrayIndexOutOfBounds(i, list) ? null :
                                (Model) list.elementAt(i);
                        model = (GContainer) albumlist.getJavaChild(i);
                        model.setObj(item);

                        // VIP
                        modelname = ( (GLabel) model.
                                getJavaChildByEvent(8404));
                        // Setting 16384 is cleared on every row first, so a row that earlier
                        // showed a VIP model does not keep its icon when it is reused for a model
                        // without one. setIconValue sets it again only for VIP level above zero.
                        modelname.setSetting(16384, false); 
                        if( item != null && item.getVipLevel() > 0 )
                        {
                            modelname.setIconValue( item.getVipLevel2(), 16384);
                        }    

                        if (modelname != null) {
                            // Each row reads as the page index for row i, the separator 、 and the
                            // name. For example, index 3 gives "3、" followed by the name.
                            modelname.setText(item != null ?
                                               String.valueOf(page.getIndex(i)) + "、" +
                                              item.getName() : "");

                        }
                        GLabel modellabel = (GLabel) model.getJavaChildByEvent(8405);
                        if (modellabel != null) {
                            // Label 8405 is shown only on rows that hold a model.
                            modellabel.setShow(item != null);
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }

    }

    /**
     * 更新数据到PhotoCommentListUI
     * @param uihandler UIHandler
     * @param list 数据列表对像 Vector
     * @param isreselect true时重新读取分页数据
     * @return boolean
     */
    public static boolean updateDataToPhotoCommentListUI(UIHandler uihandler,
            Vector list, boolean isreselect) {
        if (uihandler == null) {
            return false;
        }
        try {
            UIObject page = (UIObject) uihandler.getObj();
            if (page == null) {
                return false;
            }
            if (isreselect) {
                // When reselecting, the result of getPageData is returned and the widgets are left
                // as they are.
                return page.getPageData();
            }
            Model model = page.getModel();
            if (model == null) {
                return false;
            }

            GWindow commentlist = uihandler.getGWindowByEventType(8303);
            if (commentlist != null) {

                if (commentlist.focusWidget == null) {
                    commentlist.setFirstFocus();
                }
                for (int i = 0; i < commentlist.getChildNum(); i++) {
                    Model item = Tool.isArrayIndexOutOfBounds(i, list) ? null :
                                 (Model) list.elementAt(i);
                    GTextArea commentinfolabel = (GTextArea) commentlist.
                            getJavaChild(i);
                    commentinfolabel.setObj(item);
                    if (item != null) {
                        // Comments with tab status 1048576 show a fixed hidden-content notice
                        // instead of their text.
                        if (item.isTabStatus(1048576)) {

                            commentinfolabel.setText("该评论内容已被隐藏。");
                        } else {
                            // The pattern takes the page index as the floor number, then the name
                            // and then the comment info.
                            commentinfolabel.setText(Utilities.manageString("%U楼、%U：%U",
                                    new String[] {
                                    String.valueOf(page.getIndex(i)),
                                    item.getName(), item.getInfo()}));
                        }

                    } else {
                        commentinfolabel.setText("");
                    }

                    //护卫
                    GIcon info = (GIcon) commentinfolabel.getJavaChildByEvent(11300);
                    if (info != null) {
                        // Icon 11300 is shown only on filled rows, and only when the album owner
                        // is the current player.
                        if (model.getId() == GameWorld.getPlayerID() &&
                            item != null) {
                            info.setShow(true);
                        } else {
                            info.setShow(false);
                        }
                    }
                }
                // Returns true only when the comment window exists. A missing window or an
                // exception gives false.
                updatePhotoAlbumsUI(uihandler);
                return true;
            }
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * 更新数据到PhotoListUI
     * @param uihandler UIHandler
     * @param isreselect boolean
     */
    public static void updateDataToPhotoListUI(UIHandler uihandler,
            boolean isreselect) {
        if (uihandler == null) {
            return;
        }
        try {
            UIObject page = uihandler.getUIObject();
            if (page == null) {
                return;
            }
            Vector list = (Vector) page.object;
            GWindow photolistwin = uihandler.getGWindowByEventType(8602);
            if (photolistwin != null) {
                // A reselect rebuilds the grid. Rows with data are bound, rows past the end of the
                // list are hidden, and then every hidden child is removed from the window.
                if (isreselect) {
                    Model model = page.getModel();
                    GLabel name = (GLabel) uihandler.getGWidgetByEventType(8601);
                    if (name != null) {
                        String photoname = Utilities.manageString("%U的照片",
                                model.getName());
                        // The owner's own album gets a fixed title. Any other album is titled with
                        // the owner's name.
                        name.setText((model.getId() == GameWorld.getPlayerID()) ?
                                      "我的相册" : photoname);
                    }
                    //更新窗口数据
                    GWidget item;
                    for (int i = 0; i < photolistwin.getChildNum(); i++) {
                        item = photolistwin.getJavaChild(i);
                        if (Tool.isArrayIndexOutOfBounds(i, list)) {
                            item.setShow(false);
                        } else {
                            item.setObj(list.elementAt(i));
                        }
                    }
                    //删除未被使用的控件
                    for (int i = photolistwin.getChildNum() - 1; i >= 0; i--) {
                        item = photolistwin.getJavaChild(i);
                        if (!item.isShow()) {
                            photolistwin.remove(item, false);
                        }
                    }
                }
                // Focus is chosen after the unused rows are pruned, and only when nothing has
                // focus yet.
                if (photolistwin.focusWidget == null) {
                    photolistwin.setFirstFocus();
                }
                Image zoom = null;
                if (photolistwin.focusWidget != null) {
                    Photo ph = (Photo) photolistwin.focusWidget.getObj();
                    zoom = ph.viewImage;
                }
                GGameIcon icon = (GGameIcon) uihandler.getGWidgetByEventType(8608);
                if (icon != null) {
                    // The focused photo's view image is scaled to the icon's own width and height.
                    // With nothing focused, null is passed.
                    icon.setImage(Utilities.zoomImage(zoom, icon.getW(),
                            icon.getH(), true));
                }
                updatePhotoAlbumsUI(uihandler);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * 更新数据到PhotoViewUI
     * @param uihandler UIHandler
     */
    public static void updateDataToPhotoViewUI(UIHandler uihandler) {
        if (uihandler == null) {
            return;
        }
        try {
            UIObject page = (UIObject) uihandler.getObj();
            if (page == null) {
                return;
            }
            Photo photo = page.getPhoto();
            if (photo == null) {
                return;
            }
            GGameIcon icon = (GGameIcon) uihandler.getGWidgetByEventType(8501);
            if (icon != null) {
                icon.setImage(Utilities.zoomImage(photo.viewImage, icon.getW(),
                        icon.getH(), true));
            }
            GLabel label = (GLabel) uihandler.getGWidgetByEventType(8503);
            if (label != null) {
                label.setText(photo.getInfo());
            }
        } catch (Exception ex) {
        }

    }

    /**
     * 更新数据到PlayerActivityUI
     * @param uihandler UIHandler
     * @param isreselect boolean
     */
    public static void updateDataToPlayerActivityUI(UIHandler uihandler,
            boolean isreselect) {
        if (uihandler == null) {
            return;
        }
        try {
            UIObject page = uihandler.getUIObject();
            if (page == null) {
                return;
            }
            //更新活动公告数据到UI
            GWindow activitywin = uihandler.getGWindowByEventType(8102);
            if (activitywin != null) {
                // takeAway runs before any clone is added. Rows are appended with add on every
                // call.
                activitywin.takeAway();
                GLinePanel prtodol = (GLinePanel) uihandler.
                        getGWidgetByEventType(8103);
                if (prtodol != null) {
                    // If page.object is not a Vector, nothing is added after takeAway.
                    if (page.object != null && (page.object instanceof Vector)) {
                        Vector vactivitylist = (Vector) page.object;
                        int i = 0;
                        for (i = 0; i < vactivitylist.size(); i++) {
                            Object parobj = vactivitylist.elementAt(i);
                            // Entries that are null or are not ActivityData are skipped, so row
                            // order follows only the valid entries.
                            if (parobj != null && (parobj instanceof ActivityData)) {
                                ActivityData ad = (ActivityData) parobj;
                                // prtodol is only a template. Each ActivityData gets its own
                                // clone, and the template itself is never filled or added.
                                GLinePanel activityitemprotodol = (GLinePanel) prtodol.
                                        getClone();
                                activityitemprotodol.setObj(ad);
                                //活动时间
                                GLabel timelabel = (GLabel) activityitemprotodol.
                                        getJavaChildByEvent(8104);
                                if (timelabel != null) {
                                    timelabel.setPowerText(ad != null ?
                                            ad.dateInfo : "");
                                }
                                //活动名称
                                GLabel activitytlable = (GLabel) activityitemprotodol.
                                        getJavaChildByEvent(8105);
                                if (activitytlable != null) {
                                    // The title is shown only for activities with neither a map
                                    // nor a shop. Otherwise the shop button takes its place below.
                                    if (ad == null || (!ad.isHasMap() &&
                                            !ad.isHasShop())) {
                                        activitytlable.setShow(true);
                                        activitytlable.setPowerText(ad != null ?
                                                ad.title : "");
                                    } else {
                                        activitytlable.setShow(false);
                                    }

                                }
                                //前往地图按钮
                                GLabel activitygotomapbutton = (GLabel)
                                        activityitemprotodol.
                                        getJavaChildByEvent(8108);
                                // The go-to-map button is always hidden, whatever the activity
                                // holds.
                                if (activitygotomapbutton != null) {
                                    activitygotomapbutton.setShow(false);
                                }
                                //进去商场按钮
                                GLabel activitymapshopbutton = (GLabel)
                                        activityitemprotodol.
                                        getJavaChildByEvent(8110);
                                if (activitymapshopbutton != null && ad != null) {
                                    if (!ad.isHasMap() && !ad.isHasShop()) {
                                        activitymapshopbutton.setShow(false);
                                    } else {
                                        activitymapshopbutton.setShow(true);
                                    }
                                }
                                activitywin.add(activityitemprotodol);
                            }

                        }
                        // The window is shown and focus is set once, after every row has been
                        // added.
                        activitywin.show();
                        if (activitywin.focusWidget == null) {
                            activitywin.setFirstFocus();
                        }
                    }
                }

            }
        } catch (Exception ex) {
        }
    }

    /**
     * 更新数据到PlayerCardUI
     * @param uihandler UIHandler
     * @param card PlayerCard
     */
    private static final void updateDataToPlayerCardUI(UIHandler uihandler,
            PlayerCard card) {
        try {
            //首次进入时显示截图引导
            if (!GameStore.isGuideSetting(4)) {
                GameStore.setGuideSetting(true, 4);
                GameStore.saveSystem();
                GWidget guidewidget = uihandler.getGWidgetByEventType(11308);
                if (guidewidget != null) {
                    int guidex = guidewidget.getAbsX();
                    int halfw = guidewidget.getW() / 2;
                    int guidey = guidewidget.getAbsY();
                    MessageFrame frame = new MessageFrame(1);
                    // The hint points at the horizontal centre of the top edge of widget 11308.
                    // For example, absX 100, width 40 and absY 200 give the point (120, 200).
                    frame.doUpdateGuide("点击这里可以截图保存", guidex + halfw,
                            guidey, 4);
                    uihandler.getFrameContainer().addTopDraw(frame);
                }
            }
            //名字
            GLabel namelabel = (GLabel) uihandler.getGWidgetByEventType(9405);
            if (namelabel != null) {
                namelabel.setText(card.actorname);
            }
            //等级
            GLabel levellabel = (GLabel) uihandler.getGWidgetByEventType(9408);
            if (levellabel != null) {
                // Uses the same level pattern, GameText 177, as the pet composite rows.
                levellabel.setText(Utilities.manageString(GameText.getText(177),
                        String.valueOf(card.level)));
            }
            //职业
            GLabel joblabel = (GLabel) uihandler.getGWidgetByEventType(9409);
            if (joblabel != null) {
                joblabel.setText(Define.getJobString(card.job));
            }
            //称号
            GLabel titlelabel = (GLabel) uihandler.getGWidgetByEventType(9412);
            if (titlelabel != null) {
                titlelabel.setText(card.title);
            }
            //国家
            GLabel countrylabel = (GLabel) uihandler.getGWidgetByEventType(9407);
            if (countrylabel != null) {
                countrylabel.setText(card.countryName);
            }
            //角色
            GGameIcon actoricon = (GGameIcon) uihandler.getGWidgetByEventType(9403);
            if (actoricon != null) {
                actoricon.setSprite(card.getActorSprite());
            }
            //精灵
            GGameIcon peticon = (GGameIcon) uihandler.getGWidgetByEventType(9404);
            if (peticon != null) {
                peticon.setSprite(card.getPetSprite());
            }
            //签名
            GTextArea signaturearea = (GTextArea) uihandler.getGWidgetByEventType(9411);
            if (signaturearea != null) {
                signaturearea.setText(card.signature);
            }
            //描述
            GTextArea descarea = (GTextArea) uihandler.getGWidgetByEventType(9413);
            if (descarea != null) {
                descarea.setText(card.getDesc());
            }
            //武器
            GLabel weaponlabel = (GLabel) uihandler.getGWidgetByEventType(9414);
            if (weaponlabel != null) {
                weaponlabel.setText(card.weaponInfoName);
            }
            //成就
            GLabel achievementlabel = (GLabel) uihandler.getGWidgetByEventType(9415);
            if (achievementlabel != null) {
                achievementlabel.setText(card.achievementName);
            }
        } catch (Exception ex) {
        }
    }
    
}
