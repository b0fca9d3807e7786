/*
 * Keeps the game's system settings in one record of a device record store and restores them at
 * start-up. saveSystem writes the login name, an optional password, server info, the proxy flag,
 * the last player ID and three settings values into a byte array. saveRecord then stores that
 * array as record REC_SYSTEM. readSystem loads the record and reads the same fields back in the
 * same order into GameWorld, ServerInfo, HttpConnector and this class's static fields. Settings
 * are int bit masks tested and changed one bit at a time through Tool.
 */
package com.hz.main;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.net.HttpConnector;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public class GameStore {
   
    /**
     * Bit flags for game options, taken from the player by saveSetting and persisted by
     * saveSystem.
     */
    private static int gameSetting;
    /**
     * Bit flags of guide steps, using the GUIDE_* values as single bits.
     */
    private static int guideSetting;
    public static String newGameIP ="";
    public static boolean isFirstInstance;
   
   
    
    private static final byte REC_SYSTEM = 0; // 系统记录
  

    
    public static int getGameSetting() {
        return gameSetting;
    }
    
    /**
     * Keeps only bits 18 to 30 of gameSetting; for example, gameSetting (1<<18)|1 gives 1<<18.
     */
    public static int getLoginSetting() {
        int result = 0;
        for (int i = 18; i <= 30; i++) {
            int bit = 1 << i;
            if(Tool.isBit(bit, gameSetting)) {
                result |= bit;
            }
        }
        return result;
    }

    public static boolean isGameSetting(int bit) {
        return Tool.isBit(bit, gameSetting);
    }

    public static boolean isGuideSetting(int bit) {
        return Tool.isBit(bit, guideSetting);
    }

    private static final String RECORD_STORE = "ucsj";


    
    /**
     * Maps the zero-based recordID to RMS record ID recordID + 1, because RMS IDs start at 1.
     * Returns null when the store is empty, the index is past the end, or any error occurs.
     * Opening with create set to true makes an empty store on first use.
     */
    public static byte[] loadRecord(String recordName, int recordID) {
        RecordStore recordStore = null;
        byte[] record = null;
        try {
            recordStore = RecordStore.openRecordStore(recordName, true);
            int numRecord = recordStore.getNumRecords();
            if (numRecord != 0 && recordID < numRecord) {
                return recordStore.getRecord(recordID + 1);
            }
        } catch (Exception e) {
        } finally {
            safeCloseRecord(recordStore);
        }
        return record;
    }

    public static void readSystem() {
        ByteArrayInputStream bais = null;
        DataInputStream dis = null;
        try {
            // The record is decoded in exactly the order saveSystem writes it, so any field added
            // on one side must be added at the same place on the other.
            byte[] record = loadRecord(RECORD_STORE, 0);
            if (record != null) {
                bais = new ByteArrayInputStream(record);
                dis = new DataInputStream(bais);
                GameWorld.username = dis.readUTF();
                GameWorld.isSave = dis.readBoolean();
                GameWorld.password = dis.readUTF();
                // The temp copies start out equal to the loaded credentials.
                GameWorld.tempUsername = GameWorld.username;
                GameWorld.tempPassword = GameWorld.password;
                // ServerInfo reads its own part of the stream here, between the password and the
                // proxy flag.
                ServerInfo.loadRMS(dis);
                HttpConnector.proxy = dis.readBoolean();
                GameWorld.lastPlayerID = dis.readInt();
                gameSetting = dis.readInt();
                guideSetting = dis.readInt();
                newGameIP = dis.readUTF();               
                isFirstInstance = dis.readBoolean();
            }
        } catch (Exception e) {
        }
        Tool.safeCloseInputStream(dis);
        Tool.safeCloseInputStream(bais);
    }


    private static final void safeCloseRecord(RecordStore record) {
        if (record != null) {
            try {
                record.closeRecordStore();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Appends empty records until the store's next record sits at recordID + 1. For example, with
     * no records and recordID 2, it adds two empty records, then the data as the third record. An
     * existing slot is overwritten in place instead. Errors are swallowed.
     */
    public static void saveRecord(String recordName, int recordID, byte[] record) {
        RecordStore recordStore = null;
        try {
            recordStore = RecordStore.openRecordStore(recordName, false);
            int numRecord = recordStore.getNumRecords();
            if (numRecord <= recordID) {
                for (int i = numRecord; i < recordID; i++) {
                    recordStore.addRecord(null, 0, 0);
                }
                recordStore.addRecord(record, 0, record.length);
            } else {
                recordStore.setRecord(recordID + 1, record, 0, record.length);
            }
        } catch (Exception e) {
        }
        safeCloseRecord(recordStore);
    }

    /**
     * Does nothing while there is no player, so a stored setting is not replaced before one
     * exists.
     */
    public static void saveSetting() {
        Player myPlayer = GameWorld.myPlayer;
        if(myPlayer == null) {
            return;
        }
        gameSetting = myPlayer.getSetting();
        saveSystem();
    }
    
    public static void saveSystem() {
        ByteArrayOutputStream baos = null;
        DataOutputStream dos = null;
        try {
            baos = new ByteArrayOutputStream();
            dos = new DataOutputStream(baos);
            dos.writeUTF(GameWorld.username.trim());
            dos.writeBoolean(GameWorld.isSave);
            // An empty string is written when the password is not to be kept, so the record layout
            // stays the same for readSystem.
            if(GameWorld.isSave) {
                dos.writeUTF(GameWorld.password.trim());
            }
            else {
                dos.writeUTF("");
            }
            ServerInfo.saveRMS(dos);
            dos.writeBoolean(HttpConnector.proxy);
            dos.writeInt(GameWorld.lastPlayerID);
            dos.writeInt(gameSetting);
            dos.writeInt(guideSetting);
            dos.writeUTF(newGameIP);
            dos.writeBoolean(isFirstInstance);
            saveRecord(RECORD_STORE, REC_SYSTEM, baos.toByteArray());
        } catch (Exception e) {
        }
        Tool.safeCloseOutputStream(dos);
        Tool.safeCloseOutputStream(baos);
    }

    public static void setGameSetting(int setting) {
        gameSetting = setting;
    }

    public static void setGuideSetting(boolean enable, int bit) {
        guideSetting = Tool.setBit(enable, bit, guideSetting);
    }


    /**
     * Each value is a distinct bit for isGuideSetting and setGuideSetting.
     */
    public static final int GUIDE_INTO_CITY = 1;
    public static final int GUIDE_PLAYER = 2;
    public static final int GUIDE_CARD_SCREENSHOT = 4;
}
