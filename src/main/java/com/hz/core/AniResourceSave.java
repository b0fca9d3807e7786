/*
 * Keeps a local cache of animation resource files in a folder on the first file-system root and
 * refreshes it from the server. doGetNewAniResource reads the cached version from version.txt and
 * asks the server which file ids changed. It then fetches each id and writes that id's files under
 * strAniFilePath, clearing the folder before the first batch. strAniFilePath is shared static
 * state that every read and write builds on. isHasGetNewAniResource makes later calls return at
 * once after a full sync.
 */
package com.hz.core;

import com.hz.common.Tool;
import com.hz.main.MsgHandler;
import com.hz.net.Message;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;

public class AniResourceSave {


	/**
	 * Folder URL with a trailing slash that file names are appended to; it stays empty until a
	 * folder check sets it, and reads return null while it is empty.
	 */
	public static String strAniFilePath = "";
	public static boolean isHasGetNewAniResource = false;
	public static boolean isJavaSupport = false;
	public static final String ANIRESOURCESAVE_ANI_PATH = "sjolani/";
	
	public AniResourceSave() {
	}

	public static byte[] doGetAniResourceFromBytes(String fileName){
		byte[] data = null;
		if(!Tool.isNullText(strAniFilePath) && !Tool.isNullText(fileName)){
			data = com.belteria.common.Tool.doGetDataFromFile(strAniFilePath, fileName);
		}
		return data;
	}
	
	/**
	 * Parses the integer before the first comma of the named file; for example, content "12,abc"
	 * gives 12. A missing file or empty name gives 0, and text with no comma makes indexOf return
	 * -1, so substring throws StringIndexOutOfBoundsException.
	 */
	public static int doGetAniResourceVersion(FileConnection fc, String name){
		int id = 0;
		byte[] data = null;
		if(!Tool.isNullText(name)){
			data = com.belteria.common.Tool.doGetDataFromFile(strAniFilePath, name);
			
			if(data!=null){
				String str = new String(data,0,data.length);
				String strId = str.substring(0, str.indexOf(","));
				if(!Tool.isNullText(strId)){
					id = Integer.parseInt(strId);
				}
			}
		}
		return id;
	}
	
	public static void doCheckHasFold(boolean needClean){

		FileConnection fc = null;
		
		// Only the first root reported by FileSystemRegistry is used, so the folder always lives
		// on that root; with no roots, nextElement throws.
		String names = (String)FileSystemRegistry.listRoots().nextElement();
		
		if(!Tool.isNullText(names)){
			
			String folderName = "file:///" + names + ANIRESOURCESAVE_ANI_PATH;
			
			try {
				fc = (FileConnection) Connector.open(folderName, Connector.READ_WRITE);

				// doDelDirFiles deletes only non-directories, so the folder itself survives
				// cleaning and the exists check below then skips mkdir.
				if(needClean){
					if (fc.exists()) {
						doDelDirFiles(folderName);
					}
				}
				
				if(!fc.exists()){
					fc.mkdir();
				}
				
				strAniFilePath = folderName;
				fc.close();
			} catch (IOException e) {
				if (fc != null) {
					if (fc.isOpen()) {
						try {
							fc.close();
						} catch (IOException e1) {
						}
					}
				}
			}finally{
				
				if (fc != null) {
					if (fc.isOpen()) {
						try {
							fc.close();
						} catch (IOException e) {
						}
					}
				}
			}
		}
	}
	
	/**
	 * Recursively deletes every file beneath path; directories are walked but never deleted. Each
	 * child name from list() is appended directly, so a directory path must end with a slash;
	 * JSR-75 directory names carry their own trailing slash, which keeps deeper paths well formed.
	 */
	public static void doDelDirFiles(String path){

		FileConnection fc = null;
		
		if (!Tool.isNullText(path)) {
			try {
				fc = (FileConnection) Connector.open(path, Connector.READ_WRITE);
				if (fc.exists()) {
					if (!fc.canWrite()) {
						fc.setWritable(true);
					}
					if (fc.isDirectory()) {
						Enumeration flist = fc.list();
						while (flist.hasMoreElements()) {
							Object nextName = flist.nextElement();
							doDelDirFiles(path + nextName);
						}
					} else {
						// 不是目录则删除
						fc.delete();
					}
				}
				fc.close();
			} catch (IOException e) {
				if (fc != null) {
					if (fc.isOpen()) {
						try {
							fc.close();
						} catch (IOException e1) {
						}
					}
				}
			} finally {
				// 必须关闭文件连接，释放系统资源
				if (fc != null) {
					if (fc.isOpen()) {
						try {
							fc.close();
						} catch (IOException e1) {
						}
					}
				}
			}
		}
	
	}
	
	
	/**
	 * True when any segment split by '/' or '\' is exactly two dots. For "a/../b", the second
	 * slash is reached with start 2 and i 4, so the two-character segment ".." matches, while
	 * "..." or "a..b" do not. The loop runs i up to len so the last segment is checked too.
	 */
	private static boolean hasParentSegment(String name) {
		if (name == null) {
			return false;
		}
		int len = name.length();
		int start = 0;
		for (int i = 0; i <= len; i++) {
			if (i == len || name.charAt(i) == '/' || name.charAt(i) == '\\') {
				if (i - start == 2 && name.startsWith("..", start)) {
					return true;
				}
				start = i + 1;
			}
		}
		return false;
	}
	
	public static void doSetFileData(FileConnection fc, String fileName, byte[] data) {

		if (Tool.isNullText(fileName)) {
		}
	}
	
	
	public static void doGetNewAniResource(){
	
		if(isHasGetNewAniResource){
			return;
		}
		
		strAniFilePath = com.belteria.common.Tool.doCheckHasFold(false);
		
		// The version sent to the server is 0 when version.txt is absent or has no leading number.
		int versionId = doGetAniResourceVersion(null, "version.txt");
		
		Message msg = new Message(10535);
		
		msg.putInt(versionId);
		
		boolean result = MsgHandler.waitForRequest(msg);

		if (result) {
			Message getMsg = MsgHandler.getReceiveMsg();
			if (getMsg != null) {
				Vector fileIds = null;
				// The reply gives the count of changed ids as a signed byte, then each id as an
				// int; a negative count yields no ids.
				byte b = getMsg.getByte();
				fileIds = new Vector();
				for(int i=0;i<b;i++){
					int id = getMsg.getInt();
					fileIds.addElement(new Integer(id));
				}
				for(int i=0;i<fileIds.size();i++){
					Object obj = fileIds.elementAt(i);
					if(obj!=null){
						int id = ((Integer)obj).intValue();
						msg = new Message(10534);
						msg.putInt(versionId);
						msg.putInt(id);
						result = MsgHandler.waitForRequest(msg);
						if (result) {
							getMsg = MsgHandler.getReceiveMsg();
							if (getMsg != null) {
								boolean isOp = getMsg.getBoolean();
								if(isOp){
									// Only a granted first id clears the folder, so files saved
									// for later ids in the same run are kept.
									if(i==0 ){
										strAniFilePath = com.belteria.common.Tool.doCheckHasFold(true);
									}
									
									short count1 = getMsg.getShort();
									for(int j=0;j<count1;j++){
										String fileName = getMsg.getString();
										byte[] data = getMsg.getBytes();
										// Names with a ".." segment are skipped so that every
										// write stays under strAniFilePath.
										if (hasParentSegment(fileName)) {
											continue;
										}
										com.belteria.common.Tool.doSavedataFile(strAniFilePath + fileName, data);
									}
								}
							}
							else{
								//连接失败
								return;
							}
						}
						else{
							//连接失败
							return;
						}
					}
				}
				// Set only after every id was processed; any failed request returns early and
				// leaves the flag false, so the next call retries the whole sync.
				isHasGetNewAniResource = true;
				
			}
		}
	}
	


	
	
}
