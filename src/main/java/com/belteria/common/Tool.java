/*
 * Static helpers that all run against the single host activity held in
 * PipActivity.DEFAULT_ACTIVITY, covering photo capture and downscaling, an ad cache in a private
 * SQLite database, a saved order record in shared preferences, network checks, file reads and
 * writes, and screenshots. Nearly every helper returns early or fails quietly when that activity
 * is null. State is shared through static fields: mSQLiteDatabase is reopened and closed by each
 * database helper, and shotBitmap carries a cropped frame from dotakeScreenShot to takeScreenShot
 * on the activity handler. enterCamera leaves the expected photo path in cameraPhotoFileName for
 * later result handling, and isconnect is updated asynchronously by doNetWorking.
 */
package com.belteria.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.belteria.app.PipActivity;
import com.brasanix.share.android.activity.helper.MCShareLaunchShareHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import org.apache.http.conn.util.InetAddressUtils;

public class Tool {

	/**
	 * Holds the listener passed to enterCamera, stored before the camera intent is launched so
	 * result handling can reach it.
	 */
	public static CameraListener cameraLister = null;
	/**
	 * Folder that enterCamera asks the camera to write into; set to null when no external storage
	 * is mounted.
	 */
	public static String cameraPhotoPath = null;
	/**
	 * Full path of the photo file enterCamera expects; null when the camera was launched without
	 * an output file.
	 */
	public static String cameraPhotoFileName = null;
	public static GameListener gameListener = null;
	/**
	 * Built lazily on the first isConnectAble call and reused after that.
	 */
	static ConnectivityManager manager = null;

	/**
	 * Request codes for startActivityForResult; the activity's result handler must use these same
	 * values to tell a camera shot from a gallery pick.
	 */
	public static final int SELECT_PICTURE_FROM_CAMERA = 600;
	public static final int SELECT_PICTURE_FROM_FILE = 605;

	/**
	 * Bounding box for a landscape photo; getOptRatio and getSizeOpt swap the two values when the
	 * image is taller than it is wide.
	 */
	public static final int PHOTO_MAX_WIDTH = 320;
	public static final int PHOTO_MAX_HEIGHT = 240;
	/**
	 * Cropped frame handed from dotakeScreenShot to takeScreenShot, which saves it and then clears
	 * it.
	 */
	private static Bitmap shotBitmap;

	/**
	 * Private database and table used as the ad cache by doInitAd, doSaveDataToTable and
	 * delDataTable.
	 */
	private static final String DATABASE_NAME = "sjad.db";
	private static final String TABLE_NAME = "table1";

	public static final String TAB = "WORLD";

	// 列
	private static final String TABLE_ID = "_id";
	/**
	 * Column names used for lookups in doInitAd; the CREATE and INSERT statements in
	 * doSaveDataToTable spell the same names out literally, so both places must change together.
	 */
	private static final String TABLE_IMG = "imgdata";
	private static final String TABLE_DESC = "addesc";
	private static final String TABLE_URL = "adurl";
	private static final String TABLE_TYPE = "adtype";
	private static final String TABLE_CPID = "adcpid";
	private static final String TABLE_SCREEN = "adscreen";

	/**
	 * Request and result codes kept for use outside this class; no method shown here reads them.
	 */
	public static final int SANSUNG_PAY = 1001;// 三星支付;
	public static final int QQ_LOGIN_RESULT = 700;
	public static final int JIFENG_PAY = 800;

	public static final int JIFENG_CHARGE = 801;
	public static final int UC_LOGIN = 900;

	public static final int QQ_PAY_QB = 701;// QQB支付;
	public static final int QQ_PAY_QBCARD = 702;// QQ点卡支付;
	public static final int QQ_PAY_SZF = 703;// 神州付支付;
	public static final int QQ_PAY_SMS = 704;// 短信支付;

	public static final int ESURFING_REQUEST_CODE = 201;

	/**
	 * Screenshot folder, computed once when the class loads; both savePic and the path returned by
	 * dotakeScreenShot use it.
	 */
	public static String filePath = Environment.getExternalStorageDirectory()
			.getPath() + "/DCIM/Camera/";

	/**
	 * Each database helper assigns a freshly opened handle here and closes it in a finally block,
	 * so no connection stays open between calls.
	 */
	private static SQLiteDatabase mSQLiteDatabase = null;

	/**
	 * 
	 * 压缩图片，本方法调用了getOptRatio，getSizeOpt
	 * 
	 * @return 压缩后的图片的byte
	 * */
	public static byte[] compressImage(Context context, Uri imgUri) {

		byte[] imgbyte = null;
		InputStream input = null;
		try {

			// Decodes bounds only, picking an inSampleSize that fits the photo box; this throws if
			// there is no host activity, and the catch below then turns that into a null result.
			BitmapFactory.Options newop = getSizeOpt(imgUri);// 获得图片缩放的比例
			System.out.println("compressImage() (80)options.inSampleSize = "
					+ newop.inSampleSize);
			System.out.println("compressImage() (80)options.outWidth = "
					+ newop.outWidth);
			System.out.println("compressImage() (80)options.outHeight = "
					+ newop.outHeight);

			// The URI is opened again because the bounds passes in getSizeOpt already used up
			// their own streams.
			input = context.getContentResolver().openInputStream(imgUri);
			Bitmap zoomedBitmap = BitmapFactory.decodeStream(input, null, newop);
			input.close();
			// 对缩放后的图片进行质量压缩
			if (zoomedBitmap != null) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// Only JPEG quality is reduced here, since the pixel dimensions were already cut
				// down by the sample size.
				zoomedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);// 质量压缩方法，把压缩后的数据存放到baos中
				imgbyte = baos.toByteArray();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (imgbyte != null) {
			System.out.println("compressImage() " + imgbyte.length);
		}
		// Returns null on any failure or when decoding produces no bitmap.
		return imgbyte;
	}

	/**
	 * 删除数据库内数据表
	 * */
	public static void delDataTable() {
		// openOrCreateDatabase creates the database file if it does not exist yet.
		if (PipActivity.DEFAULT_ACTIVITY != null)
			mSQLiteDatabase = PipActivity.DEFAULT_ACTIVITY.openOrCreateDatabase(
					DATABASE_NAME, PipActivity.DEFAULT_ACTIVITY.MODE_PRIVATE, null);
		if (mSQLiteDatabase != null) {
			try {
				// The table is dropped only when it exists, so clearing an empty cache is not an
				// error; SQL errors are ignored.
				boolean isexist = tabbleIsExist(mSQLiteDatabase, TABLE_NAME);
				if (isexist) {
					mSQLiteDatabase.execSQL("drop table " + TABLE_NAME);
				}
			} catch (SQLException sqle) {

			} finally {
				if (mSQLiteDatabase != null)
					mSQLiteDatabase.close();
			}
		}
	}

	/**
	 * Frees the pixel memory behind the Image; the isRecycled check makes repeated calls harmless,
	 * but the Image cannot be drawn afterwards.
	 */
	public static void distoryBitmap(Image img) {
		// 在卸载改图片之前，再进行释放Bitmap的操作
		if (img != null && img.getBitmap() != null
				&& !img.getBitmap().isRecycled()) {
			img.getBitmap().recycle();
		}
	}

	/**
	 * 检查是否有存储图片的文件夹
	 * 
	 * @return 文件夹的路径
	 */
	public static String doCheckHasFold(boolean isempty) {
		// Returns null without an activity; otherwise the folder sits under the app's internal
		// files directory.
		String folderPath = null;
		if (PipActivity.DEFAULT_ACTIVITY == null) {
			return folderPath;
		}

		folderPath = PipActivity.DEFAULT_ACTIVITY.getFilesDir().getAbsolutePath()
				+ "/sjolani/";
		File folder = new File(folderPath);

		// With isempty true, the whole folder is deleted recursively and then recreated below, so
		// the caller gets an empty folder.
		if (isempty && folder.exists()) {
			doDelFoldFiles(folder);
		}

		if (!folder.exists()) {
			folder.mkdirs();
			System.out.println("Tool.doCheckHasFold()() !folder.exists()");
		} else {
			System.out.println("Tool.doCheckHasFold()() folder.exists()222222");
		}

		return folderPath;
	}

	/**
	 * 判断是否联网
	 * */
	public static boolean doCheckNetWorking() {
		if (PipActivity.DEFAULT_ACTIVITY == null) {
			return false;
		}

		// When offline, this shows a dialog that cannot be cancelled and returns false at once;
		// pressing its button ends the process.
		if (!isConnect(PipActivity.DEFAULT_ACTIVITY)) {
			new AlertDialog.Builder(PipActivity.DEFAULT_ACTIVITY)
					.setCancelable(false).setTitle("网络错误")
					.setMessage("网络连接失败，请确认网络连接")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
							// Both branches end the process, so the button ends the app whatever
							// the value of which.
							if (which == KeyEvent.KEYCODE_SEARCH) {
								android.os.Process.killProcess(android.os.Process
										.myPid());
								System.exit(0);
							}
							android.os.Process.killProcess(android.os.Process
									.myPid());
							System.exit(0);

						}
					}).show();

			return false;
		} else {
			return true;
		}
	}

	/**
	 * 删除文件夹内的所有文件及文件夹
	 * 
	 * @param foldFile
	 * */
	public static void doDelFoldFiles(File foldFile) {
		// Deletes depth first, because File.delete cannot remove a directory that still has
		// entries; failed deletes are ignored.
		if (foldFile.exists()) {
			// 如果是文件的话直接删除
			if (foldFile.isFile()) {
				foldFile.delete();
			} else if (foldFile.isDirectory()) {
				File files[] = foldFile.listFiles();

				// listFiles returns null on an I/O error, and that case is handled like an empty
				// folder.
				if (files == null || files.length == 0) {
					// 如果这个文件夹下面没有文件直接删除
					foldFile.delete();
				} else {
					for (File eachFile : files) {
						doDelFoldFiles(eachFile);
					}
					// 最后删除本身
					foldFile.delete();
				}
			}
		}
	}

	public static void doDelMMPayInfo() {
		if (PipActivity.DEFAULT_ACTIVITY == null) {
			return;
		}

		// Writes back the same defaults doGetMMPayInfo uses (-1 and an empty string), so a later
		// read looks as if nothing had been saved.
		SharedPreferences mysharedPreferences = PipActivity.DEFAULT_ACTIVITY
				.getSharedPreferences("shared_cmccmmpay", Activity.MODE_PRIVATE);

		if (mysharedPreferences != null) {
			System.out.println("111111111111111====Tool.doDelMMPayInfo()");
			SharedPreferences.Editor editor = mysharedPreferences.edit();
			editor.putInt("defineid", -1);
			editor.putString("orderid", "");
			editor.commit();
		}
	}

	/**
	 * 从文件中取数据
	 */
	public static byte[] doGetDataFromFile(String dir, String fileName) {
		byte[] databyte = null;
		if (dir == null || dir == "" || PipActivity.DEFAULT_ACTIVITY == null) {
			return databyte;
		}

		FileInputStream fin = null;
		try {
			// Reads the whole file in 1 KB chunks into memory; a missing file or a read error
			// returns null.
			fin = new FileInputStream(new File(dir, fileName));
			byte[] buff = new byte[1024];
			ByteArrayOutputStream os = new ByteArrayOutputStream();

			try {
				while (true) {
					int len = fin.read(buff);
					if (len == -1) {
						break;
					}

					os.write(buff, 0, len);
				}
				byte[] result = os.toByteArray();
				os.close();
				fin.close();
				databyte = result;
			} catch (IOException e) {
				e.printStackTrace();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		return databyte;
	}

	public static MMBill doGetMMPayInfo() {
		MMBill mmbill = null;
		if (PipActivity.DEFAULT_ACTIVITY == null) {
			return mmbill;
		}

		SharedPreferences mysharedPreferences = PipActivity.DEFAULT_ACTIVITY
				.getSharedPreferences("shared_cmccmmpay", Activity.MODE_PRIVATE);

		if (mysharedPreferences != null) {
			// A non-null MMBill is returned whenever an activity exists, holding -1 and an empty
			// string when nothing was saved.
			mmbill = new MMBill();
			int defineid = mysharedPreferences.getInt("defineid", -1);
			String orderid = mysharedPreferences.getString("orderid", "");

			mmbill.defineid = defineid;
			mmbill.orderid = orderid;
			System.out.println("111111111111111====Tool.doGetMMPayInfo() " + defineid
					+ " ,orderid= " + orderid);

		}
		return mmbill;
	}

	/**
	 * 从数据库中取广告数据
	 * */
	public static Vector doInitAd(int cpid, int screen) {
		// Returns null when there is no activity or no table, and an empty Vector when no row
		// matches.
		Vector vecData = null;
		Cursor cursor = null;
		try {
			if (PipActivity.DEFAULT_ACTIVITY != null)
				mSQLiteDatabase = PipActivity.DEFAULT_ACTIVITY.openOrCreateDatabase(
						DATABASE_NAME, PipActivity.DEFAULT_ACTIVITY.MODE_PRIVATE,
						null);
			else
				return vecData;

			boolean isexist = tabbleIsExist(mSQLiteDatabase, TABLE_NAME);
			if (isexist) {
				vecData = new Vector();
				// Selects only rows with adtype 0 and the given cpid and screen; the two ints are
				// placed straight into the SQL text.
				String selsql = "SELECT * FROM " + TABLE_NAME + " where "
						+ TABLE_TYPE + " = 0 " + "and " + TABLE_CPID + " = " + cpid
						+ " " + "and " + TABLE_SCREEN + " = " + screen;
				cursor = mSQLiteDatabase.rawQuery(selsql, null);
				if (cursor != null && cursor.moveToFirst()) {
					do {
						int indexImg = cursor.getColumnIndex(TABLE_IMG);
						byte[] adImgData = cursor.getBlob(indexImg);
						int indexDesc = cursor.getColumnIndex(TABLE_DESC);
						String addDesc = cursor.getString(indexDesc);
						int indexUrl = cursor.getColumnIndex(TABLE_URL);
						String addUrl = cursor.getString(indexUrl);
						int indexType = cursor.getColumnIndex(TABLE_TYPE);
						int adType = cursor.getInt(indexType);

						// Rows with a zero-length image are skipped; adcpid and adscreen are not
						// copied into the returned objects.
						if (adImgData.length > 0) {
							AndAdvertisement andad = new AndAdvertisement();
							andad.adImgData = adImgData;
							andad.adDesc = addDesc;
							andad.adUrl = addUrl;
							andad.adtype = adType;
							vecData.addElement(andad);
						}

					} while (cursor.moveToNext());
				}
			} else {
				return null;
			}
		} catch (SQLException sqle) {

		} finally {
			// The cursor is closed before the database, on success and on a caught SQL error
			// alike.
			if (cursor != null)
				cursor.close();
			if (mSQLiteDatabase != null)
				mSQLiteDatabase.close();
		}

		return vecData;
	}

	/**
	 * 检测网是否可用
	 */
	public static boolean doNetWorking() {
		if (PipActivity.DEFAULT_ACTIVITY == null) {
			return isconnect;
		}

		// The check is posted to the activity's handler and the method returns isconnect right
		// away, so the result reflects the last check that finished, which starts as true.
		PipActivity.DEFAULT_ACTIVITY.getHandler().post(new Runnable() {

			public void run() {
				if (!isConnect(PipActivity.DEFAULT_ACTIVITY)) {
					isconnect = false;
				} else {
					isconnect = true;
				}
			}
		});

		return isconnect;
	}

	/**
	 * 将广告数据保存到数据库
	 * */
	public static void doSaveDataToTable(Vector vecData) {
		// Drops the old table first so the save fully replaces the cache; a null or empty vector
		// leaves the cache with no table at all.
		delDataTable();
		if (vecData != null && vecData.size() > 0) {
			// delDataTable closed its handle, so the database is opened again here.
			if (PipActivity.DEFAULT_ACTIVITY != null)
				mSQLiteDatabase = PipActivity.DEFAULT_ACTIVITY.openOrCreateDatabase(
						DATABASE_NAME, PipActivity.DEFAULT_ACTIVITY.MODE_PRIVATE,
						null);
			if (mSQLiteDatabase != null) {
				try {
					mSQLiteDatabase
							.execSQL("CREATE TABLE IF NOT EXISTS "
									+ TABLE_NAME
									+ " ("
									+ "_id INTEGER PRIMARY KEY,"
									+ "imgdata BLOB,addesc TEXT,adurl TEXT,adtype INTERGER,adcpid INTERGER,adscreen INTERGER)");
				} catch (SQLException sqle) {

				}

				try {
					boolean isexist = tabbleIsExist(mSQLiteDatabase, TABLE_NAME);
					if (isexist) {
						for (int i = 0; i < vecData.size(); i++) {
							AndAdvertisement andad = (AndAdvertisement) vecData
									.elementAt(i);
							if (andad != null) {
								byte[] imgdata = andad.adImgData;
								String adDesc = andad.adDesc;
								String adUrl = andad.adUrl;
								int adtype = andad.adtype;
								int adcpid = andad.adcpid;
								int adscreen = andad.adscreen;

								// Values are bound as arguments, so text and blobs need no
								// escaping, and _id is assigned automatically as an INTEGER
								// PRIMARY KEY. Rows are inserted one by one with no transaction,
								// so an SQL error stops the loop and keeps the rows already
								// written.
								mSQLiteDatabase
										.execSQL(
												"INSERT INTO "
														+ TABLE_NAME
														+ "(imgdata, addesc ,adurl ,adtype ,adcpid ,adscreen) values(?,?,?,?,?,?)",
												new Object[] { imgdata, adDesc,
														adUrl, adtype, adcpid, adscreen });
								Log.i("sjad", "CreateTable iiiiiiii ");
							}
						}

					}
				} catch (SQLException sqle) {

				} finally {
					if (mSQLiteDatabase != null)
						mSQLiteDatabase.close();
				}

				Log.i("testSeedDB", "CreateSeedTable");
			}
		}
	}

	public static void doSaveMMPayInfo(int defineid, String orderid) {
		if (PipActivity.DEFAULT_ACTIVITY == null) {
			return;
		}

		SharedPreferences mysharedPreferences = PipActivity.DEFAULT_ACTIVITY
				.getSharedPreferences("shared_cmccmmpay", Activity.MODE_PRIVATE);

		if (mysharedPreferences != null) {
			System.out.println("111111111111111====Tool.doSaveMMPayInfo()" + "defineid "
					+ defineid + " ,orderid= " + orderid);
			SharedPreferences.Editor editor = mysharedPreferences.edit();
			editor.putInt("defineid", defineid);
			editor.putString("orderid", orderid);
			// commit writes synchronously, so the values are on disk before the method returns.
			editor.commit();
		}
	}

	/**
	 * dir is the full file path, and any existing file there is overwritten; a null array fails
	 * inside the try and is only logged.
	 */
	public static void doSavedataFile(String dir, byte[] databyte) {
		if (dir == null || dir == "") {
			return;
		}

		FileOutputStream out = null;
		try {
			out = new FileOutputStream(new File(dir));
			out.write(databyte);
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void doSendMsg(String content) {
		// Sends the content to a fixed number with no sent or delivery callbacks; this requires
		// the SMS send permission.
		SmsManager smsManager = SmsManager.getDefault();
		String sendnum = "106000000";
		smsManager.sendTextMessage(sendnum, null, content, null, null);

	}

	public static void doShowDialog(String title) {

		if (PipActivity.DEFAULT_ACTIVITY == null) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(
				PipActivity.DEFAULT_ACTIVITY);
		builder.setMessage(title);
		builder.setTitle("系统提示");
		// Both buttons only dismiss the dialog; nothing else is done with the choice.
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}

		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/***** 打开链接地址 ****/
	public static void doUrlRequest(String url) {
		// Opens the URL with ACTION_VIEW; any failure, including no app able to handle it or a
		// null activity, is silently ignored.
		try {
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(url);
			intent.setData(content_url);
			PipActivity.DEFAULT_ACTIVITY.startActivity(intent);
		} catch (Exception e) {
		}
	}

	/**
	 * 截图
	 */
	public static String dotakeScreenShot(Image img, int maxWidth, int maxHeight) {
		if (img == null) {
			return "";
		}

		int imgHeight = img.getHeight();
		int imgWidth = img.getWidth();

		// Clamps the crop to the image size, so it is taken from the top-left corner. For example,
		// an 800x480 image with limits of 320x240 gives a 320x240 crop, while a 200x100 image is
		// kept whole.
		if (imgHeight < maxHeight) {
			maxHeight = imgHeight;
		}

		if (imgWidth < maxWidth) {
			maxWidth = imgWidth;
		}

		shotBitmap = Bitmap.createBitmap(img.getBitmap(), 0, 0, maxWidth,
				maxHeight);

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss",
				Locale.US);
		// Locale.US keeps the digits in the timestamp file name ASCII.
		final String filename = sdf.format(new Date()) + ".jpg";

		// Saving happens later on the handler thread, so the returned path may not exist yet when
		// the caller gets it.
		PipActivity.DEFAULT_ACTIVITY.getHandler().post(new Runnable() {

			public void run() {
				Tool.takeScreenShot(filename);
			}
		});

		String path = Tool.filePath + filename;
		return path;
	}

	public static void drawZoomImage(Graphics g, Image image, int w, int h,
			boolean keepRatio) {
		g.drawZoomImage(image, w, h, keepRatio);
	}

	public static boolean enterCamera(CameraListener listener) {
		boolean can = false;
		try {
			cameraLister = listener;
			// With external storage, any old camera.jpg is deleted first, so a file found at that
			// path after the result must be the new shot.
			if (Environment.getExternalStorageState().equals(
					android.os.Environment.MEDIA_MOUNTED)) {// 存在sd卡

				cameraPhotoPath = Environment.getExternalStorageDirectory()
						.getPath() + "/shijie/";
				cameraPhotoFileName = cameraPhotoPath + "camera.jpg";

				File photoDirFile = new File(cameraPhotoPath);
				if (!photoDirFile.exists()) {
					photoDirFile.mkdirs();
				}
				File photoFile = new File(cameraPhotoFileName);
				if (photoFile.exists()) {
					photoFile.delete();
				}
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
				PipActivity.DEFAULT_ACTIVITY.startActivityForResult(intent,
						SELECT_PICTURE_FROM_CAMERA);
			} else {// 不存在sd卡
				cameraPhotoPath = null;
				cameraPhotoFileName = null;
				// With no output URI, the camera app returns only a small thumbnail in the result
				// intent.
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				PipActivity.DEFAULT_ACTIVITY.startActivityForResult(intent,
						SELECT_PICTURE_FROM_CAMERA);
			}
			// true means the intent was started, not that a photo was taken.
			can = true;
		} catch (Exception e) {
			e.printStackTrace();
			can = false;
		}

		return can;

	}

	/**
	 * 弹出手机里的图片文件夹
	 * */
	public static boolean enterPictureDir() {
		boolean can = false;
		try {
			// Lets the user pick any image; the chosen URI comes back in the result for
			// SELECT_PICTURE_FROM_FILE.
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			PipActivity.DEFAULT_ACTIVITY.startActivityForResult(intent,
					SELECT_PICTURE_FROM_FILE);
			can = true;
		} catch (Exception e) {
			e.printStackTrace();
			can = false;
		}
		return can;
	}

	public static String getLocalIpAddress() {
		try {
			// Returns the first non-loopback IPv4 address in enumeration order, or an empty string
			// when there is none or on a socket error.
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
						.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						if (InetAddressUtils.isIPv4Address(inetAddress.getHostAddress()))
							return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {

		}
		return "";
	}

	public static String getLocalMacAddress() {
		WifiManager wifi = (WifiManager) PipActivity.DEFAULT_ACTIVITY
				.getSystemService(Context.WIFI_SERVICE);
		// Reads the address of the current Wi-Fi connection through the Wi-Fi service of the host
		// activity.
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();

	}

	/**
	 * 获取图片缩放的比例
	 * 
	 * @param stream
	 *          被缩放的图片流
	 * @return 缩放的比例，返回0表示不需要缩放
	 */
	public static double getOptRatio(InputStream stream) {
		int width = PHOTO_MAX_WIDTH;
		int height = PHOTO_MAX_HEIGHT;

		BitmapFactory.Options o = new BitmapFactory.Options();
		// This pass decodes bounds only and closes the stream it was given, so callers must open a
		// fresh one for the next decode.
		o.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(stream, null, o);
		try {
			stream.close();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		int optionWidth = o.outWidth;
		int optionHeight = o.outHeight;

		// For portrait images the box becomes 240 wide by 320 high.
		if (optionHeight > optionWidth) {
			height = PHOTO_MAX_WIDTH;
			width = PHOTO_MAX_HEIGHT;
		}

		System.out.println("compressImage() displayWidth = " + width
				+ ", displayHeight=" + height);
		System.out.println("compressImage() optionWidth = " + optionWidth
				+ ", optionHeight=" + optionHeight);

		double ratio = 0.0d;
		// Stays 0 when the image already fits, and an inSampleSize of 0 is treated as 1. The
		// division is integer division: 1024x768 gives 1024/320 = 3, and 768x1024 gives 1024/240 =
		// 4.
		if ((optionWidth > width) || (optionHeight > height)) {
			// 以长边除以显示宽度作为缩放比例
			if (optionWidth > optionHeight) {
				ratio = optionWidth / width;
			} else {
				ratio = optionHeight / width;
			}
		}
		return ratio;
	}

	public static String getPhone() {
		TelephonyManager telManager = (TelephonyManager) PipActivity.DEFAULT_ACTIVITY
				.getSystemService(Context.TELEPHONY_SERVICE);
		String number = telManager.getLine1Number();
		return number;
	}

	public static String getPhoneStatus() {
		return Build.MODEL;
	}

	/**
	 * 取根据媒体文件的URI和缩放比例计算出图片的缩放大小
	 * 
	 * @param imgUri
	 *          媒体文件URI
	 * @return 按缩放比例存放的options
	 * @throws IOException
	 */
	public static BitmapFactory.Options getSizeOpt(Uri imgUri) throws IOException {
		// 设置图片的压缩尺寸
		int width = PHOTO_MAX_WIDTH;
		int height = PHOTO_MAX_HEIGHT;

		// Throws if there is no host activity.
		Context context = PipActivity.DEFAULT_ACTIVITY.getApplicationContext();

		InputStream input = null;

		BitmapFactory.Options options = new BitmapFactory.Options();

		// 用getOptRatio得到初始的缩放比例
		options.inSampleSize = (int) getOptRatio(context.getContentResolver()
				.openInputStream(imgUri));
		options.inJustDecodeBounds = true;

		input = context.getContentResolver().openInputStream(imgUri);
		BitmapFactory.decodeStream(input, null, options);
		input.close();
		int optionWidth = options.outWidth;
		int optionHeight = options.outHeight;

		// Which way to orient the box is decided from the bounds decoded with the starting sample
		// size.
		if (optionHeight > optionWidth) {
			height = PHOTO_MAX_WIDTH;
			width = PHOTO_MAX_HEIGHT;
		}

		// Raises inSampleSize by one on each pass until the decoded bounds fit the box; each pass
		// opens a new stream because a decode uses one up.
		while (true) {
			if (optionWidth > width || optionHeight > height) {
				options.inSampleSize = options.inSampleSize + 1;
				input = context.getContentResolver().openInputStream(imgUri);
				BitmapFactory.decodeStream(input, null, options);
				input.close();
				optionWidth = options.outWidth;
				optionHeight = options.outHeight;
			} else {
				break;
			}
		}

		// Turned off so the caller's decode with these options returns pixels and not only sizes.
		options.inJustDecodeBounds = false;
		return options;
	}

	public static String getgetDeviceId() {
		TelephonyManager telManager = (TelephonyManager) PipActivity.DEFAULT_ACTIVITY
				.getSystemService(Context.TELEPHONY_SERVICE);
		String deviceid = telManager.getDeviceId();
		return deviceid;
	}

	/**
	 * 检测当前手机是否连网
	 */
	public static boolean isConnect(Context context) {
		try {
			// true only when an active network exists and is connected; any exception, such as a
			// missing permission, is logged and gives false.
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				NetworkInfo info = connectivity.getActiveNetworkInfo();
				if (info != null && info.isConnected()) {
					if (info.getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		} catch (Exception e) {
			Log.v("error", e.toString());
			System.out.println(e.toString());
		}

		return false;
	}

	public static boolean isConnectAble() {
		// The connectivity service is fetched once and cached; this needs a host activity on the
		// first call.
		if (manager == null) {
			manager = (ConnectivityManager) PipActivity.DEFAULT_ACTIVITY
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (manager == null) {
				return false;
			}
		}

		// getNetworkInfo returns null on devices without that network type; the mobile result is
		// checked before use.
		NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		// Counts a connection that is still being set up as available, for both mobile and Wi-Fi.
		boolean isMobile = mobileInfo != null
				&& mobileInfo.isConnectedOrConnecting(); // 检测移动网络（Mobile）是否可用，是否处于连接状态
		boolean isWifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
				.isConnectedOrConnecting(); // 检测wifi是否处于连接状态

		Log.d(TAB, "Tool.isConnectAble() isMobile=" + isMobile + " isWifi="
				+ isWifi);
		return isMobile || isWifi;
	}

	public static void microBlogShare(int type, String imagePath) {
		// Only type 0 does anything: the share call is posted to the activity handler with an
		// empty text, the given image and a fixed link, and other types are ignored.
		switch (type) {
			case 0:
				PipActivity.DEFAULT_ACTIVITY.getHandler().post(new Runnable() {

					public void run() {
						try {

							MCShareLaunchShareHelper
									.shareContentWithImageFile(
											"",
											imagePath,
											"http://downloads.example/d.action", "http://downloads.example/d.action",
											PipActivity.DEFAULT_ACTIVITY);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});

				break;

			default:
				break;
		}
	}

	/**
	 * strFileName is a folder: its parent is created one level deep, the folder itself is created,
	 * and the image is written inside it as name.
	 */
	private static boolean savePic(Bitmap bmp, String strFileName, String name) {
		File file = new File(strFileName);
		if (!file.getParentFile().exists()) {
			file.getParentFile().mkdir();
		}

		if (!file.exists()) {
			file.mkdir();
		}

		FileOutputStream fos = null;

		try {

			fos = new FileOutputStream(strFileName + File.separator + name);
			if (null != fos) {
				// Saves at JPEG quality 100, so the screenshot is not further degraded.
				bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
				fos.flush();
				fos.close();
				return true;
			} else {
				return false;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
				}
			}
		}

		// After a caught I/O error this reports failure.
		return false;
	}

	/**
	 * 
	 * @param gameListener
	 *          the gameListener to set
	 */
	public static void setGameListener(GameListener gameListener) {
		// Replaces the shared listener; only the most recent one is kept.
		Tool.gameListener = gameListener;
	}

	/**
	 * 设置TextField的文本值
	 */
	public static void setTextField(TextField textField, String str) {
		if (textField != null) {
			textField.setThreadString(str);
		}
	}

	/**
	 * 检测某个表是否已经建过
	 * */
	public static boolean tabbleIsExist(SQLiteDatabase db, String table) {
		// Counts entries in sqlite_master whose name matches the trimmed table name; returns false
		// for null arguments or on any error.
		boolean result = false;

		if (db == null || table == null) {
			return result;
		}
		Cursor cursor = null;

		try {
			String sql = "select count(*) as c from sqlite_master where type ='table' and name =? ";
			cursor = db.rawQuery(sql, new String[] { table.trim() });

			if (cursor.moveToNext()) {
				int count = cursor.getInt(0);
				if (count > 0) {
					result = true;
				}
			}
		} catch (Exception e) {
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		return result;
	}

	/**
	 * Runs on the activity handler, posted by dotakeScreenShot, and shows a toast for success,
	 * failure or missing storage.
	 */
	public static void takeScreenShot(String filename) {
		try {
			PipActivity act = PipActivity.DEFAULT_ACTIVITY;

			if (act != null) {
				if (Environment.getExternalStorageState().equals(
						Environment.MEDIA_MOUNTED)) {
					if (savePic(shotBitmap, filePath, filename)) {
						Toast.makeText(act, "截图成功(路径:" + filePath + ")", Toast.LENGTH_LONG)
								.show();
					} else {
						Toast.makeText(act, "截图失败", Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(act, "截图前请插入SD卡", Toast.LENGTH_LONG).show();
				}

				// The frame is dropped whenever an activity exists, whether or not it was saved.
				shotBitmap = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Image zoomImage(Image image, int w, int h, boolean keepRatio) {
		if (image == null) {
			return null;
		}
		// 取图像数据
		Bitmap innerBitmap = image.getBitmap();
		if (innerBitmap == null) {
			return null;
		}

		int width = innerBitmap.getWidth();
		int height = innerBitmap.getHeight();

		// 精确的缩放比例
		float sx = (float) w / (float) width;
		float sy = (float) h / (float) height;
		// 产生resize后的Bitmap对象
		Matrix m = new Matrix();

		// 缩放比例是否保持一致
		if (keepRatio) {
			// With keepRatio, both factors become the smaller one. For a 200x100 image asked to
			// fit 100x100, sx is 0.5 and sy is 1.0, both become 0.5, and the result is 100x50;
			// without keepRatio it would be stretched to 100x100.
			sx = (sy < sx ? sy : sx);
			sy = (sy < sx ? sy : sx);
			m.postScale(sx, sy);
		} else {
			m.postScale(sx, sy);
		}

		// Passing true turns on filtering, which smooths the scaled pixels.
		Bitmap resizeBitmap = Bitmap.createBitmap(innerBitmap, 0, 0, width, height,
				m, true);
		Image ret = new Image(resizeBitmap);
		return ret;
	}

	/**
	 * Starts as true and is rewritten only by the runnable that doNetWorking posts.
	 */
	public static boolean isconnect = true;
}
