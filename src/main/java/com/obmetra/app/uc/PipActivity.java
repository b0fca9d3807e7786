/*
 * Runs a MIDlet inside an Android activity and serves as its Toolkit. onCreate shows a splash
 * layout, sends System.out and System.err to log streams and runs the partner SDK initialisers;
 * the first onResume builds the MIDlet from jad.properties on a background thread and starts it,
 * and later resumes start it again, while onPause and onDestroy pause and destroy it.
 * invokeAndWait lets other threads run code on the UI thread and block until it has run. Static
 * fields publish the current instance, splash view and display metrics, and Back presses and
 * activity results are passed to the MIDlet's current screen or to Tool callbacks.
 */
package com.obmetra.app.uc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belteria.android.io.LogOutputStream;
import com.belteria.android.lcdui.Toolkit;
import com.belteria.common.EgameFeeManager;
import com.belteria.common.FreeSkyManager;
import com.belteria.common.JiFengGameManager;
import com.belteria.common.NineOneGameManager;
import com.belteria.common.QQGameManager;
import com.belteria.common.QiHooGameManager;
import com.belteria.common.Tool;
import com.belteria.common.TxNetGameManager;
import com.belteria.common.UCGameManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

public class PipActivity extends Activity implements Toolkit {
	/**
	 * True from onResume until onStop.
	 */
	public static boolean isActive = false;
	/**
	 * Set in the constructor, so it refers to the most recently constructed instance.
	 */
	public static PipActivity DEFAULT_ACTIVITY;
	/**
	 * Volatile because the loader thread started in onResume writes it while the UI thread reads
	 * it.
	 */
	private volatile MIDlet midlet;
	// set once onResume has started the thread that creates the MIDlet
	private boolean midletLoading;
	private Handler handler;
	private Thread eventThread;
	public static View defaultView;
	private Menu menu;
	private static final String SYSTEM_ERR = "System.err";
	private static final String SYSTEM_OUT = "System.out";
	public static File baseDir;
	/**
	 * The Bundle given to onCreate, kept so onRestart and onResume can read and change its
	 * HAS_START flag.
	 */
	private Bundle scicle;
	private static String SCREEN_CHANGED = "screenChanged";
	private static String HAS_START = "HasStart";
	public static int orientation;
	public static int maxVolume;
	public static int displayHeight;
	public static int displayWidth;
	private static final String JAD_PROPERTIES = "jad.properties";
	private static final String MIDLET_PROPERTY = "MIDlet-Class";
	private static final Font DEFAULT_FONT = Font.getDefaultFont();
	public AudioManager audioMgr;
	public static TextView splash_text = null;
	public static Handler mHandler = null;

	
	private TxNetGameManager txManager = null;
	// guards the hand-off between invokeAndWait and the UI thread
	private Object lock = new Object();
	
	/**
	 * Returns null while no instance has been constructed.
	 */
	public static TxNetGameManager getTxManager(){
		if(DEFAULT_ACTIVITY == null)	return null;
		else  return DEFAULT_ACTIVITY.txManager;
	}
	
	/**
	 * Set by onConfigurationChanged and written into the saved state.
	 */
	boolean screenChanged;

	public PipActivity() {
		super();
		DEFAULT_ACTIVITY = this;
	}

	/**
	 * Runs on the loader thread. It copies every jad.properties entry into the system properties,
	 * sets microedition.platform to "Android." plus model, "-" and release, and publishes this
	 * activity as the MIDlet's activity, toolkit and properties before instantiating, so they are
	 * already set while the MIDlet constructor runs.
	 */
	private MIDlet createMIDlet() {
		Log.d("createMIDlet()", "-----------------------------------");
		final String PLATORM = "microedition.platform";

		initScreen();

		Properties properties = new Properties();
		try {
			Class<?> clazz = this.getClass();
			InputStream inputStream = clazz
					.getResourceAsStream("/" + JAD_PROPERTIES);
			// A missing resource gives a null stream, load then throws, and the error is rethrown
			// as a RuntimeException.
			properties.load(inputStream);
		} catch (Exception e) {
			throw new RuntimeException("error loading " + JAD_PROPERTIES, e);
		}

		Properties systemProperties = System.getProperties();
		Enumeration<Object> enumeration = properties.keys();
		while (enumeration.hasMoreElements()) {
			Object name = enumeration.nextElement();
			Object val = properties.get(name);
			systemProperties.put(name, val);
		}

		systemProperties.put(PLATORM, "Android." + Build.MODEL + "-"
				+ Build.VERSION.RELEASE);
		PrintStream printStream = System.out;
		String property = systemProperties.getProperty(PLATORM);
		property = PLATORM + "=" + property;
		printStream.println(property);

		MIDlet currMidlet = null;
		// Without a MIDlet-Class entry the name is null and Class.forName throws, which ends in
		// the RuntimeException below.
		String midletClassName = properties.getProperty(MIDLET_PROPERTY);
		ClassLoader classLoader = this.getClassLoader();
		MIDlet.DEFAULT_ACTIVITY = this;
		MIDlet.DEFAULT_TOOLKIT = this;
		MIDlet.DEFAULT_APPLICATION_PROPERTIES = properties;

		try {
			Class<?> klass = Class.forName(midletClassName, true,
					classLoader);
			currMidlet = (MIDlet) klass.newInstance();
		} catch (Exception e) {
			String msg = "unable to load class " + midletClassName;
			throw new RuntimeException(msg, e);
		}

		// Hands over a menu that onCreateOptionsMenu received before the MIDlet existed, then
		// drops it here.
		if (menu != null) {
			currMidlet.setMenu(menu);
			menu = null;
		}
		Log.v("createMIDlet()", "midletClassName=" + midletClassName);
		return currMidlet;
	}

	private void initScreen() {
		WindowManager wm = (WindowManager) this
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		displayWidth = display.getWidth();
		displayHeight = display.getHeight();
		orientation = display.getOrientation();

	}

	private void list(String path, AssetManager assets) throws IOException {
		String[] list = assets.list(path);
		Log.v(this.getClass().getName(), "found " + list.length
				+ " assets for " + path);
		for (int i = 0; i < list.length; i++) {
			String asset = list[i];
			Log.v(getClass().getName(), "asset " + i + "=" + asset);
			String absolutePath = path + asset;
			list(absolutePath, assets);
		}
	}

	public View getDefaultView() {
		return defaultView;
	}

	@Override
	public Handler getHandler() {
		return handler;
	}

	public MIDlet getMIDlet() {
		return midlet;
	}

	/**
	 * Resolves a dotted name against R by reflection; for "layout.splash" the first segment
	 * selects the nested class whose name ends in "$layout" and the last is read as a static int
	 * field. A missing class or field throws a RuntimeException, and the final throw is reached
	 * only when the split yields no segments, as for ".".
	 */
	@Override
	public int getResourceId(String name) {
		Log.d("PipActivity", "getResourceId(): " + name);
		String[] segments = name.split("\\.");
		Class<?> clazz = R.class;

		for (int i = 0; i < segments.length; i++) {
			String segment = segments[i];
			if (i < segments.length - 1) {
				Class<?>[] classes = clazz.getDeclaredClasses();
				String ending = "$" + segment;
				Class<?> candidate = null;
				for (int j = 0; j < classes.length; j++) {
					Class<?> element = classes[j];
					if (element.getName().endsWith(ending)) {
						candidate = element;
						break;
					}
				}
				if (candidate == null) {
					String msg = "no class " + name + "(" + segment + ") in "
							+ clazz.getName();
					throw new RuntimeException(msg);
				}
				clazz = candidate;
			} else {
				try {
					Field field = clazz.getField(segment);
					int val = field.getInt(null);
					return val;
				} catch (Exception e) {
					String msg = "no field " + segment + " in "
							+ clazz.getName();
					throw new RuntimeException(msg);
				}
			}
		}
		String msg = "no resource " + name;
		throw new RuntimeException(msg);
	}

	@Override
	public int getScreenHeight() {
		// Measures defaultView, which stays the splash root even after setCurrentDisplay, and is 0
		// until that view has been laid out.
		return defaultView.getHeight();
	}

	@Override
	public int getScreenWidth() {
		return defaultView.getWidth();
	}

	@Override
	public View inflate(int resource) {
		LayoutInflater inflater = getLayoutInflater();
		ViewGroup parent = null;
		boolean needRerun = false;
		// With no parent the layout's root LayoutParams are not applied and the view is not
		// attached.
		View view = inflater.inflate(resource, parent, needRerun);
		return view;
	}

	@Override
	public void invokeAndWait(final Runnable runnable) {
		// On the UI thread the runnable runs directly; posting and waiting would block the thread
		// that has to run it.
		if (Thread.currentThread() == eventThread) {
			runnable.run();
			return;
		}
		final Object LOCK = this.lock;
		Runnable target = new Runnable() {
			@Override
			public void run() {
				synchronized (LOCK) {
					runnable.run();
					LOCK.notify();
				}
			}
		};
		// The caller holds LOCK while posting and releases it only inside wait(), so the posted
		// wrapper cannot notify before the caller is waiting. An interrupt ends the wait early, so
		// the call can return before the runnable has run.
		synchronized (LOCK) {
			handler.post(target);
			// block
			try {
				LOCK.wait();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		Log.d("PipActivity",
				"============ onConfigurationChanged() ==================");
		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
			Log.d("PipActivity", "********this is a portrait");
		else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
			Log.d("PipActivity", "this is a landscape *************");
		// Marks a configuration change; it is saved with the instance state.
		screenChanged = true;
		// Refreshes the static display size and rotation for the new configuration.
		initScreen();
	}

	@Override
	protected void onCreate(Bundle icicle) {
		Log.d("", "&&&&&&&&&&&&&&&&&&==== onCreate() =====&&&&&&&&&&&&&&&&&&&&&&");
		scicle = icicle;
		// Saved state is taken as a return only while this instance has its MIDlet; a new instance,
		// as after the process ended in the background, sets up as on a first launch.
		if ((scicle != null) && (midlet != null)) {
			Log.d("onCreate()", "onCreate(), icicle=" + scicle.getBoolean(HAS_START));
			if (scicle.getBoolean(HAS_START)) {
				Log.d("onCreate()", " back form View Pause!!!!!!!!");
				super.onCreate(scicle);
				return;
			}
			screenChanged = scicle.getBoolean(SCREEN_CHANGED);
			Log.d("onCreate()", "icicle: screenChanged=" + screenChanged);
		
			if (screenChanged) {
				Log.d("onCreate()", "screenChanged have change!!!!!!!!!!!!");
				initScreen();
				screenChanged = false;
				return;
			}
		}

		// Reached on a first launch, or when saved state exists but this instance has no MIDlet
		// yet.
		super.onCreate(scicle);
		handler = new Handler();
		// Recorded so invokeAndWait can tell whether it is already on the UI thread.
		eventThread = Thread.currentThread();

		baseDir = getBaseContext().getFilesDir();

		// From here on System.out and System.err, including the platform line printed in
		// createMIDlet, go to the log streams.
		LogOutputStream errorStream = new LogOutputStream(SYSTEM_ERR);
		PrintStream errStream = new PrintStream(errorStream);
		System.setErr(errStream);

		LogOutputStream outStream = new LogOutputStream(SYSTEM_OUT);
		PrintStream out = new PrintStream(outStream);
		System.setOut(out);

		// full window
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// no title
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// splash
		LayoutInflater inflater = getLayoutInflater();
		// The fullscreen flag and no-title feature are set before setContentView because
		// requestWindowFeature throws once content has been added.
		View root = inflater.inflate(R.layout.splash, null, false);
		// Kept as the view that getDefaultView and the screen size getters use.
		defaultView = root;
		setContentView(root);

		splash_text = (TextView) findViewById(R.id.splash_text);

		checkQQLogin();
		QQGameManager.checkQQLogin(this);
		NineOneGameManager.check91Login(this);
		UCGameManager.checkUCLogin(this);
		JiFengGameManager.init(this);	//机锋初始化
		QiHooGameManager.Init(this);
		FreeSkyManager.doInit(this);
		EgameFeeManager.doInit(this);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Before the MIDlet exists the menu is held in the field until createMIDlet passes it on.
		if (midlet != null)
			midlet.setMenu(menu);
		else {
			this.menu = menu;
		}
		return super.onCreateOptionsMenu(menu);
	}

	private void checkQQLogin() {
	}

	@Override
	protected void onDestroy() {
		Log.d("", "&&&&&&&&&&&&&&&&&&==== onDestroy() =====&&&&&&&&&&&&&&&&&&&&&&");
		try {
			QQGameManager.onDestroy();
			if (midlet != null) {
				// When the activity is recreated for a configuration change the MIDlet is kept and
				// not destroyed.
				if (!isChangingConfigurations()) {
					boolean needRerun = true;
					// Any exception here or from the SDK call is rethrown, which skips
					// super.onDestroy and the exit below.
					midlet.doDestroyApp(needRerun);
					midlet = null;
				}
			}
		} catch (Exception e) {
			throw new RuntimeException("unable to destroy", e);
		}
		super.onDestroy();
		// terminate the process
		Log.d("onDestroy()", "onDestroy(), screenChanged=" + screenChanged);
		System.exit(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:

			// Without a MIDlet the Back key just closes the activity.
			if (midlet == null) {
				finish();
				return true;
			} else {
				if (curDisplay instanceof Form) {
					Form f = (Form) curDisplay;
					Vector cmdList = f.getCommands();
					// Fires the first command whose label matches either checked label through the
					// form's listener, as if the user had chosen it; a form without such a command
					// gets the default Back handling.
					for (int i = 0; i < cmdList.size(); i++) {
						String label = ((Command) cmdList.elementAt(i))
								.getLabel();
						if (label.equals("返回") || label.equals("取消")) {
							f.getCommandListener()
									.commandAction(
											(Command) cmdList.elementAt(i), f);
							return true;
						}
					}
					return super.onKeyDown(keyCode, event);
				} else {
					// A game listener that reports its own UI takes the Back press instead of the
					// exit prompt.
					if (Tool.gameListener != null && Tool.gameListener.isHasUI()) {
						Tool.gameListener.setAndroidBackListener();
						return true;
					}
					
					// Only the command whose label equals the one tested in the listener finishes
					// the activity; the other leaves the game running.
					Alert a = new Alert("提示", "确定要退出游戏吗？",
							null, AlertType.INFO);
					a.setCommandListener(new CommandListener() {

						@Override
						public void commandAction(Command c, Displayable d) {
							String label = c.getLabel();
							if("确认".equals(label)){
								PipActivity.this.finish();
							}
						}
					});
					a.addCommand(new Command("确认", Command.STOP, 0));
					a.addCommand(new Command("取消", Command.BACK, 0));
					javax.microedition.lcdui.Display d = javax.microedition.lcdui.Display.getDisplay(midlet);
					d.setCurrent(a);
					return true;
				}
			}

		// Every path of the Back case returns, so it never falls through to here.
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onPause() {
		Log.d("", "&&&&&&&&&&&=== onPause(), screenChanged = " + screenChanged);
		try {
			if (midlet != null) {
				// Pause failures are printed and then rethrown.
				midlet.doPauseApp();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new RuntimeException("unable to freeze app", ex);
		}
		super.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d("onRestart()", "&&&&&&&&&======= onRestart(), screenChanged="
				+ screenChanged);
		
		// Clears HAS_START in the kept bundle so that the onResume after a stop and restart skips
		// its saved-state branch and only restarts the MIDlet.
		if (scicle != null)
			scicle.putBoolean(HAS_START, false);
		Log.d("onRestart()", "===== onRestart() set has_start = false!!!!!!!");
	
	}

	@Override
	protected void onResume() {
		super.onResume();

		isActive = true;
		Log.d("onResume()",
				"---------------- onResume(), -------------------------------");

		// With a MIDlet, the kept bundle and HAS_START still true, super.onCreate is run again
		// with that bundle before the MIDlet is restarted below.
		if (midlet != null && scicle != null && scicle.getBoolean(HAS_START)) {
			Log.d("onResume()",
					"---------------- Back form View Pause!!!!!!!!!-----------------");
			super.onCreate(scicle);
		} else if (midlet == null && !midletLoading) {
			// The MIDlet is built and started off the UI thread, once; the midlet field is set
			// before doStartApp runs.
			midletLoading = true;
			Thread t = new Thread() {
				@Override
				public void run() {
					MIDlet created = createMIDlet();
					midlet = created;
					if (created != null) {
						try {
							created.doStartApp();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			};
			t.start();
			return;
		} else if (midlet == null) {
			// the thread started above is still creating the MIDlet, and starts it itself
			return;
		}

		try {
			// Reached on resume when the MIDlet already exists, also after the saved-state branch
			// above.
			midlet.doStartApp();
		} catch (Exception e) {
			e.printStackTrace();
			// A failure to start an existing MIDlet is printed and rethrown.
			throw new RuntimeException("couldn't start MIDlet");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		Log.d("PipActivity",
				"&&&& ============== onSaveInstanceState(), screenChanged="
						+ screenChanged);
		// HAS_START is always stored as true; a recreated activity has no MIDlet, so onCreate sets
		// it up in full.
		outState.putBoolean(SCREEN_CHANGED, screenChanged);
		outState.putBoolean(HAS_START, true);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.d("onStart()", "&&&&&&&&&============ onStart(), screenChanged="
				+ screenChanged);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.d("onStop()", "&&&&&&&&&&=========== onStop(), screenChanged="
				+ screenChanged + ",set isActive=false");
		// Cleared here so isActive is true only between onResume and onStop.
		isActive = false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		android.util.Log.d("CallBack", "onActivityResult: requestCode = " + requestCode + " resultCode=" + resultCode);
		// Codes 800 and 801 go to the JiFeng handlers for any result code; the other codes are
		// handled only when resultCode is -1, the value of Activity.RESULT_OK.
		if (requestCode == 800) {  //支付
			JiFengGameManager.doDealPay(requestCode, resultCode, intent);
		} 
		else if(requestCode == 801){
			JiFengGameManager.doDealCharge(requestCode, resultCode, intent);
		}
		else if (resultCode == -1) {
			try {
				if (requestCode == 600) {
					byte[] picBuf = null;
					// A photo written to Tool.cameraPhotoFileName is compressed from that file;
					// otherwise the "data" extra bitmap is encoded as JPEG at quality 100, and if
					// both are missing the listener gets null.
					if (Tool.cameraPhotoFileName != null) {
						File mFile = new File(Tool.cameraPhotoFileName);
						Uri photoUri = Uri.fromFile(mFile);
						Context context = PipActivity.DEFAULT_ACTIVITY.getApplicationContext();
						picBuf = Tool.compressImage(context, photoUri);
					} else {
						Bitmap bm = (Bitmap) intent.getExtras().get("data");
						if (bm != null) {
							System.out.println("onActivityResult: "
									+ bm.getWidth() + "," + bm.getHeight());
							ByteArrayOutputStream baos = new ByteArrayOutputStream();
							bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
							picBuf = baos.toByteArray();
						}
					}
					if (Tool.cameraLister != null) {
						Tool.cameraLister.onPhotoBack(picBuf);
					}
				} else if (requestCode == 700) {
					intent.getIntExtra("pay_state", -1);
				}
			} catch (Exception e) {
				// Failures such as a null intent are printed and swallowed so the result callback
				// never throws.
				e.printStackTrace();
			}
		}

	}

	@Override
	public void sendBackKeyDown() {
		Runnable target = new Runnable() {
			@Override
			public void run() {
				KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN,
						KeyEvent.KEYCODE_BACK);
				dispatchKeyEvent(key);
			}
		};
		invokeAndWait(target);
	}

	/**
	 * Set by setCurrentDisplay and read by onKeyDown to find the current Form's commands.
	 */
	public Displayable curDisplay;

	public void setCurrentDisplay(Displayable current) {
		curDisplay = current;
		View root = current.getView();
		// Replaces the content view, so this must be called on the UI thread, for example through
		// invokeAndWait.
		setContentView(root);
	}

	@Override
	public void setDefualTypeface(TextView tV) {
		// Applies the default MIDP font's typeface and a fixed size of 15, which
		// setTextSize(float) takes as scaled pixels.
		Typeface tf = DEFAULT_FONT.getTypefacePaint().getTypeface();
		tV.setTypeface(tf);
		tV.setTextSize(15.0f);
	}

}
