/*
 * Drives identity verification, from a choice menu to the upload of a document photo.
 * handlerLockMenuAction sends menu data 1 and 2 to doEnterAuthentication, which builds a fresh
 * instance with isUpdate set and hands it to the identity UI. Menu data 3 sends a status query
 * instead. When image data arrives, doUploadIdentify takes that instance back from the UI of type
 * 174 and routes the upload by isUpdate. A successful modify request clears the form and sets
 * isUpdate false and isModify true, so the next upload takes the submit path and reports itself as
 * a modification.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.ServerInfo;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class Authentication {
    public static final byte CHINA_PASSPORT = 1;//中国护照
    /**
     * Menu data values that createIdentifyChooiceMenu attaches and handlerLockMenuAction switches
     * on: 1 starts a submission, 2 starts a modification and 3 queries status.
     */
    public static final int EVENT_AUTHENTICATION_ALTER = 2;//认证修改
    public static final int EVENT_AUTHENTICATION_CHECK = 3;
    public static final int EVENT_AUTHENTICATION_TESTING = 1;
    public static final byte FOREIGN_PASSPORT = 2;//外国护照
    public static final byte HONGKONG_IDENTIFICATION_CARD = 4;//港澳身份证
    public static final byte IDENTIFICATION_CARD = 0;//身份证
    public static final byte MTP = 3;//台胞证
    public static boolean isAuthenticationShow = false;
    public static String identifyId = "";//身份证
    public static String identifyEnddate = "";//身份证日期
    public static String selectName = "";
    public static boolean isIdentifyLoad = false;
    public static boolean isIdenfityChange = false;
    public static boolean isChange = false;
    public static short type = 0;
    public static final byte SOLDER_CERTIFICATE = 5;//军官士兵证
    public static final byte STUDENT_CARD = 6;//学生证
    /**
     * Display names indexed by the card type codes above, in the same order: index 3 is MTP's
     * "台胞证", and each entry matches the card name that getIdentifyTypeByIndex returns for that
     * code.
     */
    public static final String[] identifyCard = {"身份证", "中国护照", "外国护照", "台胞证", "港澳身份证", "军官士兵证", "学生证"};
    /**
     * Per-form state: cardNum and cardDate hold the entered document number and expiry, and
     * selectindex holds the chosen card type code. isUpdate chooses the modify request on upload,
     * and isModify is sent along with a submission.
     */
    public String cardDate;
    public String cardNum;
    public boolean isModify;
    public boolean isUpdate;
    public byte selectindex;

    /**
     * Runs only while a player is logged in. It sends request 9 through Photo.sendMessage with a
     * fixed two-byte payload and shows the reply's string, showing nothing when no reply comes
     * back.
     */
    public static void checkAut() {
        if (GameWorld.myPlayer != null) {
            Message message = Photo.sendMessage(new Message((short) 9), new byte[]{48, 49});
            if (message != null) {
                UIHandler.alertMessage(message.getString());
                return;
            }
            return;
        }
        return;
    }

    /**
     * The first entry carries only its text and -1, while the other three carry menu data 1, 2 and
     * 3; the menu is opened with id 58 and the shared UIAction handler.
     */
    @SuppressWarnings("unchecked")
    public static void createIdentifyChooiceMenu() {
        Vector vMenuName = new Vector();
        Vector vMenuDataMod = new Vector();
        Vector vMenuDataModType = new Vector();
        Tool.addChoiceMenu(vMenuName, GameText.getText(4), vMenuDataMod, -1);
        Tool.addChoiceMenu(vMenuName, "身份验证", vMenuDataMod, 1, vMenuDataModType, -1);
        Tool.addChoiceMenu(vMenuName, "修改身份验证", vMenuDataMod, 2, vMenuDataModType, -1);
        Tool.addChoiceMenu(vMenuName, "查询身份验证", vMenuDataMod, 3, vMenuDataModType, -1);
        UIHandler.createChoiceMenu(Tool.getStringArrayByVector(vMenuName), vMenuDataMod, -1, UIAction.getUIActionInstance(), (short) 58, null);
    }

    /**
     * Each entry starts a new form with card type code 0 and isModify false; a true
     * isUpdateIdentifyData makes the first upload a modification request.
     */
    public static void doEnterAuthentication(boolean isUpdateIdentifyData) {
        Authentication authentication = new Authentication();
        authentication.isUpdate = isUpdateIdentifyData;
        authentication.isModify = false;
        authentication.selectindex = 0;

        UIHandler.createIdentifyUI(authentication);
    }

    /**
     * Entry point for picked image data; it does nothing without image data, an open UI of type
     * 174, or an Authentication attached to that UI.
     */
    public static void doUploadIdentify(byte[] imageData, byte fileType) {
        if (imageData != null) {
            UIHandler uiHandler = UIHandler.getUIByType(174);
            if (uiHandler != null) {
                UIObject uIObject = uiHandler.getUIObject();
                if (uIObject != null) {
                    Authentication authentication = (Authentication) uIObject.object;
                    if (authentication != null) {
                        if (authentication.isUpdate) {
                            doUploadIdentifyPhotoModify(imageData, fileType);
                        } else {
                            doUploadIdentifyPhoto(imageData, fileType);
                        }
                    }
                }
            }
        }
    }

    public static void doUploadIdentifyPhoto(byte[] imageData, byte fileType) {
        if (imageData != null) {
            try {
                UIHandler uiHandler = UIHandler.getUIByType(174);
                if (uiHandler != null) {
                    UIObject uIObject = uiHandler.getUIObject();
                    if (uIObject != null) {
                        Authentication authentication = (Authentication) uIObject.object;
                        if (authentication != null) {
                            // Fields go out in the order card type, number, expiry, file type,
                            // image length, last login line id, isModify, and the image bytes are
                            // passed alongside to Photo.sendMessage.
                            Message sendMessage = new Message((short) 7);
                            sendMessage.putByte(authentication.selectindex);
                            sendMessage.putString(authentication.cardNum);
                            sendMessage.putString(authentication.cardDate);
                            sendMessage.putByte(fileType);
                            sendMessage.putInt(imageData.length);
                            sendMessage.putShort(ServerInfo.lastLoginLineId);
                            sendMessage.putBoolean(authentication.isModify);
                            Message receiveMsg = Photo.sendMessage(sendMessage, imageData);
                            if (receiveMsg != null) {
                                // A negative status shows the server's error text and leaves the
                                // form open, zero closes all UI and confirms the submission, and a
                                // positive value shows nothing.
                                byte ret = receiveMsg.getByte();
                                if (ret < 0) {
                                    UIHandler.errorMessage(receiveMsg.getString());
                                    return;
                                } else if (ret == 0) {
                                    UIHandler.closeAllUI();
                                    UIHandler.alertMessage("身份验证提交成功，等待审核中...");
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                UIHandler.errorMessage("身份验证提交失败，请稍后再试。");
            }
        }
    }

    public static void doUploadIdentifyPhotoModify(byte[] imageData, byte fileType) {
        if (imageData != null) {
            try {
                UIHandler uiHandler = UIHandler.getUIByType(174);
                if (uiHandler != null) {
                    UIObject uIObject = uiHandler.getUIObject();
                    if (uIObject != null) {
                        Authentication authentication = (Authentication) uIObject.object;
                        if (authentication != null && authentication.isUpdate &&
                                GameWorld.myPlayer != null) {
                            // Unlike a submission, the modification request carries no line id and
                            // no isModify flag, and it is only sent while the form is in update
                            // mode.
                            Message sendMessage = new Message((short) 8);
                            sendMessage.putByte(authentication.selectindex);
                            sendMessage.putString(authentication.cardNum);
                            sendMessage.putString(authentication.cardDate);
                            sendMessage.putByte(fileType);
                            sendMessage.putInt(imageData.length);
                            Message receiveMsg = Photo.sendMessage(sendMessage, imageData);
                            if (receiveMsg != null) {
                                byte ret = receiveMsg.getByte();
                                if (ret < 0) {
                                    UIHandler.closeAllUI();
                                    UIHandler.alertMessage(receiveMsg.getString());
                                    return;
                                } else {
                                    // Any non-negative reply turns the form into a fresh
                                    // submission: the next upload goes to doUploadIdentifyPhoto
                                    // with isModify true, and the cleared fields and card type 0
                                    // are pushed back to the open UI.
                                    UIHandler.alertMessage("请继续上传新的证件资料（如不上传新的证件资料，则保留原验证成功证件信息。）");
                                    authentication.isUpdate = false;
                                    authentication.isModify = true;
                                    authentication.cardNum = "";
                                    authentication.cardDate = "";
                                    authentication.selectindex = 0;


                                    UIHandler.updateDataToIdentifyUI(uiHandler);
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                UIHandler.errorMessage("修改身份验证失败，请稍后再试。");
            }
        }
    }

    /**
     * Returns the card's name when isCardName is true and its input hint otherwise; for example, 3
     * with true gives "台胞证". Any code outside 0 to 6 gives an empty string in both modes.
     */
    public static String getIdentifyTypeByIndex(short identifyindex, boolean isCardName) {
        String dataStr;
        switch (identifyindex) {
            case Authentication.CHINA_PASSPORT:
                dataStr = (isCardName ? "中国护照" : "提示：请输入中国护照号码和证件有效期.");
                break;
            case Authentication.FOREIGN_PASSPORT:
                dataStr = (isCardName ? "外国护照" : "提示：请输入外国护照号码和证件有效期.");
                break;
            case Authentication.HONGKONG_IDENTIFICATION_CARD:
                dataStr = (isCardName ? "港澳身份证" : "提示：请输入港澳身份证号码和证件有效期.");
                break;
            case Authentication.IDENTIFICATION_CARD:
                dataStr = (isCardName ? "身份证" : "提示：请输入身份证号码和证件有效期,身份证号码位数为18位.");
                break;
            case Authentication.MTP:
                dataStr = (isCardName ? "台胞证" : "提示：请输入台胞证号码和证件有效期.");
                break;
            case Authentication.SOLDER_CERTIFICATE:
                dataStr = (isCardName ? "军官士兵证" : "提示：请输入军官士兵证号码和证件有效期.");
                break;
            case Authentication.STUDENT_CARD:
                dataStr = (isCardName ? "学生证" : "提示：请输入学生证号码和证件有效期.");
                break;
            default:
                dataStr = "";
        }
        return dataStr;
    }

    /**
     * Menu data 2 passes true to doEnterAuthentication and 1 passes false; any value other than 1,
     * 2 or 3 is ignored.
     */
    public static void handlerLockMenuAction(int menuData) {
        switch (menuData) {
            case EVENT_AUTHENTICATION_TESTING:
            case EVENT_AUTHENTICATION_ALTER:
                doEnterAuthentication(menuData == EVENT_AUTHENTICATION_ALTER);
                break;
            case EVENT_AUTHENTICATION_CHECK:
                checkAut();
                break;
        }
    }
}
