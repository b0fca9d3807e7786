/*
 * Finds and loads packed binary resources, meaning map images, animation frames, sprite data and
 * UI images, by numeric ID. Each pack pair has a .pn file with a sorted ID table and a .pd file
 * with the data. Range functions pick a pack number from an ID, and getAniData binary-searches
 * that pack's ID table, then reads the entry's bytes using an offset table. loadAllIDList preloads
 * the map ID list and the frame ID and data lists into static arrays, which getPackImageData and
 * isMapImageInPack search later. Loaded map image bytes are kept in mapImage, and checkMapCache
 * trims that table against a size limit.
 */
package com.hz.main;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.map.GameMap;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

public class ResourceHandler {
    public static final int PACKAGE_DATA_MAP = 1;
    public static final int PACKAGE_DATA_PL = 2;
    public static final int PACKAGE_DATA_FR = 3;

    /**
     * Sorted ID lists, where each position matches the same position in the data array below.
     */
    public static short[] packImgIDList;
    public static short[] packFrIDList;

    public static byte[][] packImgData;
    public static byte[][] packFrData;

    /**
     * Holds map image bytes under Integer keys, and is trimmed by checkMapCache.
     */
    public static Hashtable mapImage = new Hashtable();
    /**
     * Size limit for mapImage, counted as the sum of the byte array lengths.
     */
    public static final int MAX_MAP_CACHE = 50000;

    private final static int ANI_PNG_PAK = 19;

    public static void allClear() {
        mapImage.clear();
    }

    /**
     * Once the total reaches the limit, removes entries in enumeration order until the running
     * total is at or below the limit. For example, a 60000 total with a 12000-byte first entry
     * stops after one removal, at 48000.
     */
    public static void checkMapCache() {
        int totalMapData = Tool.countByteArrayHashSize(mapImage);
        if (totalMapData >= ResourceHandler.MAX_MAP_CACHE) {
            Enumeration keys = mapImage.keys();
            while (keys.hasMoreElements()) {
                Integer key = (Integer) keys.nextElement();
                byte[] mapData = (byte[]) mapImage.get(key);
                if (mapData != null) {
                    totalMapData -= mapData.length;
                    mapImage.remove(key);
                    if (totalMapData <= ResourceHandler.MAX_MAP_CACHE) {
                        break;
                    }
                }
            }
        }
    }

    public static void clearPageData() {
        packImgData = null;
    }


    /**
     * The .pd layout is a short entry count, then for each entry a short length and that many
     * bytes.
     */
    private static final byte[][] formBytesPackData(DataInputStream dis)
            throws IOException {
        short numPack = dis.readShort();
        int length;
        byte[][] result = new byte[numPack][];
        for (int i = 0; i < numPack; i++) {
            length = dis.readShort();
            result[i] = new byte[length];
            dis.readFully(result[i]);
        }
        return result;
    }

    /**
     * The .pn layout is a short count followed by that many shorts.
     */
    private static final short[] formBytesPackName(DataInputStream dis)
            throws IOException {
        int length = dis.readShort();
        short[] result = new short[length];
        for (int i = 0; i < length; i++) {
            result[i] = dis.readShort();
        }
        return result;
    }

    /**
     * The offset table has the same layout as the ID table, so it reuses that reader.
     */
    private static final short[] fromBytesOffsetName(DataInputStream dis) throws IOException {
        return formBytesPackName(dis);
    }
    
    /**
     * Reads folder + father + ".pd" as an ID table, then an offset table, then the data. Offsets
     * are taken as unsigned shorts, counted from the position just after both tables. Entry i
     * spans from offset[i] to offset[i+1], so the offset table needs one more value than the ID
     * table. For example, offsets {0,120,300} and index 1 give a skip of 120 and a 180-byte read.
     * Returns null if the ID is not found or any read fails.
     */
    public static byte[] getAniData(int id, int father, String folder) { 
        DataInputStream is = null;
        short[] sListId, sListOffset;
        int index;
        byte[] data = null;
        try {
            is = new DataInputStream(Utilities.getResourceAsStream(folder + father + ".pd"));
            if (is == null) {
                return data;
            }
            sListId = formBytesPackName(is);
            // Binary search needs the ID table to be sorted in ascending order.
            index = Tool.binarySearch(sListId, id);
            if (index < 0) {
                return data;
            }
            sListOffset = fromBytesOffsetName(is);
            if (sListOffset == null) {
                return data;
            }
            byte[] buffer = new byte[(sListOffset[index + 1] & 0xffff) - (sListOffset[index] & 0xffff)];
            is.skip(sListOffset[index] & 0xffff);
            is.readFully(buffer);
            is.close();
            data = buffer;
        } catch (Exception e) {
        } finally {
            Tool.safeCloseInputStream(is);
        }
        return data;
    }


    public static byte[] getAniPlDataInPack(int id) {
        int father = getAniPlPakIDByIndex(id);
        if (father < 0) {
            return null;
        }
        return getAniData(id, father, "/ani/");
    }

    /**
     * IDs map to packs 200 to 204 by range, so 8100 goes to 202 and any ID of 20000 or more gives
     * -1.
     */
    private static final int getAniPlPakIDByIndex(int index) {
        if (index < 6000) {
            return 200;
        } 
        if (index < 8000) {
            return 201;
        }
        if (index < 8385) {
            return 202;
        }
        if (index < 10000) {
            return 203;
        }
        if (index < 20000) {
            return 204;
        } else {
            return -1;
        }        
    }

    // Images of the ANI_PNG_PAK range are stored as separate png files, not in a pack
    public static byte[] getAniPngDataInPack(int id) {
        int father = getAniPngPakIDByIndex(id);
        if (father == ANI_PNG_PAK) {
            return Utilities.getFileByte("/ani/" + id + ".png");
        }
        if (father < 0) {
            return null;
        }
        
        return getAniData(id, father, "/ani/");
    }

    /**
     * Picks a pack by ascending upper bounds, so the first bound above the index wins. For
     * example, 8100 gives 31 and 14100 gives 49. IDs from 12117 to 13999 use pack 22 instead of
     * 17.
     */
    private static final int getAniPngPakIDByIndex(int index) {
        if (index < 2000) {
            return 10;
        } 
        if (index < 4000) {
            return 11;
        }
        if (index < 5000) {
            return 12;
        }
        if (index < 6000) {
            return 13;
        }
        if (index < 7000) {
            return 14;
        }
        if (index < 8000) {
            return 15;
        }
        if (index < 8065) {
            return 30;
        }
        if (index < 8129) {
            return 31;
        }
        if (index < 8193) {
            return 32;
        }
        if (index < 8257) {
            return 33;
        }
        if (index < 8321) {
            return 34;
        }
        if (index < 8385) {
            return 35;
        }
        if (index < 8449) {
            return 36;
        }
        if (index < 8513) {
            return 37;
        }
        if (index < 8577) {
            return 38;
        }
        if (index < 8641) {
            return 39;
        }
        if (index < 8705) {
            return 40;
        }
        if (index < 8833) {
            return 41;
        }
        if (index < 12000) {
            return 16;
        }        
        if (index < 14000) {
            if(index >= 12117) {
                return 22;
            }
            return 17;
        }
        if (index < 14061) {
            return 18;
        }
        if (index < 14125) {
            return 49;
        }
        if (index < 15000) {
            return 48;
        }
        if (index < 16000) {
            return 19;
        }
        if (index < 17000) {
            return 20;
        }
        if (index < 18082) {
            return 21;
        } 
        if (index < 19000) {
            return 23;
        }
        if (index < 20000) {
            return 24;
        } else {
            return -1;
        }
        
    }

    /**
     * Fails with null for IDs that no sprite range covers, such as 1400 to 1999.
     */
    public static byte[] getAniSprDataInPack(int id) {
        int father = getAniSprPakIDByIndex(id);
        if (father < 0) {
            return null;
        }
        return getAniData(id, father, "/ani/");
    }
    /**
     * IDs from 2000 to 3999 get one pack per hundred, starting at 120, and IDs from 30000 to 34998
     * get one per hundred, starting at 150. Two tails of those ranges are moved to other packs.
     * For example, 2963 computes (963/100)+120 = 129, which becomes 130, and 30463 computes 154,
     * which becomes 180.
     */
    private static final int getAniSprPakIDByIndex(int index) {
        int id;
        if (index < 100) {
            id = 50;
        } else if (index < 200) {
            id = 100;
        } else if (index < 300) {
            id = 101;
        } else if (index < 400) {
            id = 102;
        } else if (index < 500) {
            id = 103;
        } else if (index < 600) {
            id = 104;
        } else if (index < 621) {
            id = 105;
        } else if (index < 700) {
            id = 98;
        }else if (index < 800) {
            id = 106;
        }else if (index < 1100) {
            id = 109;
        }else if (index < 1300) {
            id = 107;
        }else if (index < 1400) {
            id = 108;
        } else if (2000 <= index && index < 4000) {
            id = ((index - 2000) / 100) + 120;
            if (id == 129 && index >= 2963 && index < 3000) {
                id = 130;
            }
        } else if (30000 <= index && index < 34999) {
            id = ((index - 30000) / 100) + 150;
            if (id == 154 && index >= 30463 && index < 30500) {
                id = 180;
            }
        } else {
            return -1;
        }
        return id;
    }

    /**
     * idList must be sorted and parallel to dataList. The index parameter is replaced by the found
     * position, and null is returned when it is absent.
     */
    public static byte[] getPackImageData(byte[][] dataList, short[] idList, int index) {
        if (dataList == null || dataList.length <= 0) {
            return null;
        }
        index = Tool.binarySearch(idList, index);
        return index < 0 ? null : dataList[index];
    }

    public static short[] getRequireMapImageAndPlList() {
        GameMap map = GameWorld.gameMap;
        return map == null ? null : map.getReqImageAndPlList();
    }

    public static byte[] getUIDataInPack(int id) {
        int father = getUIPakIDByIndex(id);
        if (father < 0) {
            return null;
        }
        return getAniData(id, father, "/ui/");
    }

    /**
     * UI IDs below 300 fall into packs 1 to 5 by range; for example, 75 goes to pack 2.
     */
    private static final int getUIPakIDByIndex(int index) {
        int father;
        if (index < 60) {
            father = 1;
        } else if (index < 80) {
            father = 2;
        } else if (index < 110) {
            father = 3;
        } else if (index < 160) {
            father = 4;
        } else if (index < 300) {
            father = 5;
        } else {
            return -1;
        }
        return father;
    }

    public static boolean isMapImageInPack(short mapImageID) {
        int index = Tool.binarySearch(packImgIDList, mapImageID);
        return index >= 0;
    }


    /**
     * True for IDs below 11000 and for the 12000–12999 and 14000–14999 ranges.
     */
    public static boolean isNeedChangeColorId(int imageID) {
        return ((imageID < 11000) || (imageID >= 12000 && imageID < 13000) || (imageID >= 14000 && imageID < 15000));
    }

    /**
     * Loads map IDs from /map/1.pn and frame IDs and data from /ani/3.pn and /ani/3.pd. It does
     * not fill packImgData.
     */
    public static void loadAllIDList() {
        packImgIDList = loadPackageName("/map/", PACKAGE_DATA_MAP);
        packFrIDList = loadPackageName("/ani/", PACKAGE_DATA_FR);
        packFrData = loadPackageData("/ani/", PACKAGE_DATA_FR);
    }

    /**
     * Returns null when the resource cannot be opened or read, since all exceptions are swallowed.
     */
    public static byte[][] loadPackageData(String folder, int father) {
        byte[][] result = null;
        DataInputStream dis = null;
        try {
            dis = new DataInputStream(Utilities.getResourceAsStream(folder + father + ".pd"));
            result = formBytesPackData(dis);
        } catch (Exception e) {
        } finally {
            Tool.safeCloseInputStream(dis);
        }
        return result;
    }

    public static short[] loadPackageName(String folder, int father) {
        short[] result = null;
        DataInputStream dis = null;
        try {
            dis = new DataInputStream(Utilities.getResourceAsStream(folder + father + ".pn"));
            result = formBytesPackName(dis);
        } catch (Exception e) {
        } finally {
            Tool.safeCloseInputStream(dis);
        }
        return result;
    }
}
