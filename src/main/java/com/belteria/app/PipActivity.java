/*
 * Runs a Java ME MIDlet inside an Android activity and connects it to a set of payment and login
 * SDK managers. onCreate stores the UI handler and thread, sends System.out and System.err to the
 * log, shows a splash view and initialises the SDKs. The first onResume builds the MIDlet on a
 * background thread from the class named in jad.properties and starts it. Later lifecycle
 * callbacks pause, start or destroy the MIDlet and call the SDKs whose flags are set. The activity
 * also serves as the MIDlet's Toolkit, and the saved-state keys HasStart and screenChanged decide
 * whether onCreate and onResume rebuild or restore.
 */
package com.belteria.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.belteria.android.io.LogOutputStream;
import com.belteria.android.lcdui.Toolkit;
import com.belteria.common.EgameFeeManager;
import com.belteria.common.FreeSkyManager;
import com.belteria.common.HuaWeiManager;
import com.belteria.common.JiFengGameManager;
import com.belteria.common.LenovoManager;
import com.belteria.common.LiebaoManager;
import com.belteria.common.NewCmccManager;
import com.belteria.common.NineOneGameManager;
import com.belteria.common.QQGameManager;
import com.belteria.common.QxzManager;
import com.belteria.common.ShuiZhuManage;
import com.belteria.common.TangTengManager;
import com.belteria.common.Tool;
import com.belteria.common.TxNetGameManager;
import com.belteria.common.UCGameManager;
import com.belteria.common.UniPayManager;
import com.belteria.common.VivoUnionGameManager;
import com.belteria.common.XiaoMiManager;
import com.belteria.common.YSDKManager;
import com.belteria.common.YYHManager;
import com.belteria.common.YouMiManager;
import com.belteria.common.zfb.PayResult;
import com.obmetra.app.uc.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

public class PipActivity extends Activity implements Toolkit
{
  private static final String JAD_PROPERTIES = "jad.properties";
  private static final String SYSTEM_OUT = "System.out";
  private static final String SYSTEM_ERR = "System.err";
  private static final String MIDLET_PROPERTY = "MIDlet-Class";
  /**
   * Screen size and orientation of the default display. initScreen sets them when the MIDlet is
   * created and after each configuration change.
   */
  public static int displayWidth;
  public static int displayHeight;
  public static int orientation;
  public static View defaultView;
  /**
   * Set by the constructor to the newest instance. The static helpers and the payment handler use
   * it as their context.
   */
  public static PipActivity DEFAULT_ACTIVITY;
  /**
   * Handler made on the thread that ran onCreate, so work posted to it runs on the UI thread.
   */
  private Handler handler;

  public static int maxVolume;
  /**
   * Thread that ran onCreate. invokeAndWait compares against it to decide whether to run a task
   * directly.
   */
  private Thread eventThread;
  private TxNetGameManager txManager = null;
  /**
   * Written by the loader thread in onResume and read by lifecycle callbacks on the UI thread,
   * hence volatile.
   */
  private volatile MIDlet midlet;
  /** Set once onResume has started the thread that creates the MIDlet. */
  private boolean midletLoading;
  public AudioManager audioMgr;
  public Displayable curDisplay;
  public static boolean isActive;
  /**
   * Bundle given to onCreate. onRestart clears its HasStart flag, and onResume reads that flag to
   * choose its path.
   */
  private Bundle scicle;
  /**
   * Cleared in onStop when the process is no longer in the foreground. The next onResume then
   * calls NineOneGameManager.dondndPause and sets it back to true.
   */
  private boolean isAppForeground = true;
  /**
   * Options menu that arrived before the MIDlet existed. createMIDlet hands it over and drops this
   * reference.
   */
  private Menu menu;

  /**
   * App-private files directory, set in onCreate.
   */
  public static File baseDir;

  private static final Font DEFAULT_FONT = Font.getDefaultFont();

  /**
   * Bundle keys written by onSaveInstanceState and read by onCreate and onResume.
   */
  private static String SCREEN_CHANGED = "screenChanged";
  private static String HAS_START = "HasStart";

  /**
   * True after a configuration change. It is saved in the bundle, and onCreate resets it when it
   * restores after a screen change.
   */
  boolean screenChanged;
  public static Handler mHandler = null;
  /**
   * Set to mHandler3 in onCreate, so other code can post payment results to the UI thread.
   */
  public static Handler AlixHandler = null;

  static Activity context;
  public static TextView splash_text = null;

  public PipActivity()
  {
    DEFAULT_ACTIVITY = this;
  }

  private void checkQQLogin() {
  }

  /**
   * Runs on the loader thread started by onResume. The loaded properties are copied into the
   * system properties, and microedition.platform is set to the device model and Android release,
   * for example "Android.Pixel-13". The MIDlet's static defaults are set before the class is
   * instantiated, so they already hold when its constructor runs. A missing jad.properties or an
   * unloadable class ends in a RuntimeException.
   */
  private MIDlet createMIDlet() {
    Log.d("createMIDlet()", "-----------------------------------");
    initScreen();

    Properties props = new Properties();
    try {
      // The leading slash resolves the name from the classpath root, not from this class's
      // package.
      props.load(getClass().getResourceAsStream("/jad.properties"));
    } catch (Exception e) {
      throw new RuntimeException("error loading jad.properties", e);
    }

    Properties p = System.getProperties();
    Enumeration e = props.keys();
    while (e.hasMoreElements()) {
      Object k = e.nextElement();
      p.put(k, props.get(k));
    }
    p.put("microedition.platform", "Android." + Build.MODEL + "-" + Build.VERSION.RELEASE);
    System.out.println("microedition.platform=" + p.getProperty("microedition.platform"));

    String midletClassName = props.getProperty("MIDlet-Class");

    ClassLoader classLoader = getClassLoader();

    MIDlet.DEFAULT_ACTIVITY = this;
    MIDlet.DEFAULT_TOOLKIT = this;
    MIDlet.DEFAULT_APPLICATION_PROPERTIES = props;

    MIDlet midlet = null;
    try {
      midlet = (MIDlet)Class.forName(
        midletClassName, true, classLoader).newInstance();
    } catch (Exception e1) {
      throw new RuntimeException(
        "unable to load class " + midletClassName, e1);
    }
    // Passes on a menu that onCreateOptionsMenu stored while the MIDlet was still null.
    if (this.menu != null) {
      midlet.setMenu(this.menu);
      this.menu = null;
    }

    Log.v("createMIDlet()", "midletClassName=" + midletClassName);

    return midlet;
  }

  /**
   * Returns null when no activity has been constructed yet.
   */
  public static TxNetGameManager getTxManager() {
    if (DEFAULT_ACTIVITY == null) {
      return null;
    }
    return DEFAULT_ACTIVITY.txManager;
  }

  private void initScreen() {
    WindowManager wm = (WindowManager)getSystemService("window");
    Display display = wm.getDefaultDisplay();
    displayWidth = display.getWidth();
    displayHeight = display.getHeight();
    orientation = display.getOrientation();
  }

  /**
   * Receives results on the UI thread. For what == 1, msg.obj is a result string parsed by
   * PayResult: status "9000" shows the success toast, "8000" shows the pending toast and any other
   * status shows the failure toast. For what == 2, msg.obj is shown after a fixed prefix. Any
   * other what value is ignored.
   */
  private static Handler mHandler3 = new Handler()
  {
    @SuppressWarnings("deprecation")
    public void handleMessage(Message msg)
    {
      switch (msg.what) {
	case 1:
          PayResult payResult = new PayResult((String)msg.obj);

          payResult.getResult();

          String resultStatus = payResult.getResultStatus();
          if (TextUtils.equals(resultStatus, "9000"))
          {
            Toast.makeText(PipActivity.DEFAULT_ACTIVITY, "支付成功", 0).show();
          } else if (TextUtils.equals(resultStatus, "8000"))
          {
            Toast.makeText(PipActivity.DEFAULT_ACTIVITY, "支付结果确认中", 0).show();
          }
          else {
            Toast.makeText(PipActivity.DEFAULT_ACTIVITY,"支付失败", 0).show();
          }

          break;
	case 2:
          Toast.makeText(PipActivity.DEFAULT_ACTIVITY, "检查结果为：" + msg.obj, 0).show();
          break;

      }
    }
  };

  /**
   * Logs every asset under dir depth-first, building each child path by appending the entry name
   * directly to dir. The recursion stops where list returns no entries.
   */
  private void list(String dir, AssetManager am)
    throws IOException
  {
    String[] subDirs = am.list(dir);
    Log.v(getClass().getName(), "found " + subDirs.length + " assets for " + dir);

    for (int i = 0; i < subDirs.length; i++) {
      String subDir = subDirs[i];
      Log.v(getClass().getName(), "asset " + i + "=" + subDir);
      list(dir + subDir, am);
    }
  }

  public View getDefaultView()
  {
    return defaultView;
  }

  public Handler getHandler()
  {
    return this.handler;
  }

  public MIDlet getMIDlet() {
    return this.midlet;
  }

  /**
   * Resolves a dotted name against the generated R class. Every part except the last picks a
   * nested class whose name ends with "$" plus that part; the last part is read as a static int
   * field. For "layout.splash", R$layout is found and then the value of its splash field is
   * returned. A missing class or field throws a RuntimeException.
   */
  public int getResourceId(String name)
  {
    Log.d("PipActivity", "getResourceId(): " + name);
    String[] subNames = name.split("\\.");
    Class Cls = R.class;
    for (int i = 0; i < subNames.length; i++)
    {
      String sub = subNames[i];
      if (i < subNames.length - 1)
      {
        Class[] Cs = Cls.getDeclaredClasses();

        Class subCls = null;
        for (Class C : Cs) {
          if (!C.getName().endsWith("$" + sub)) {
            continue;
          }
          subCls = C;
          break;
        }
        if (subCls == null) {
          throw new RuntimeException("no class " + name + "(" + sub + ") in " + Cls.getName());
        }

        Cls = subCls; } else {
        try {
          Field fld = Cls.getField(sub);
          int value = fld.getInt(null);
          return value;
        } catch (Exception e) {
          throw new RuntimeException("no field " + sub + " in " + Cls.getName());
        }
      }
    }
    throw new RuntimeException("no resource " + name);
  }

  /**
   * Uses the current default view's size, which stays 0 until that view has been laid out. It is
   * not the display size kept in displayWidth and displayHeight.
   */
  public int getScreenHeight() {
    return defaultView.getHeight(); 
  }

  public int getScreenWidth() {
    return defaultView.getWidth();
  }

  public View inflate(int resourceId) {
    return getLayoutInflater().inflate(resourceId, null, false);
  }

  private Object lock = new Object();

  /**
   * Runs the task on the UI thread and blocks until it finishes, or runs it directly when the
   * caller is already the UI thread. The caller holds lock while posting and releases it only
   * inside wait(). The posted task must take the same lock before it runs and notifies, so the
   * notify cannot happen before the caller waits.
   */
  public void invokeAndWait(final Runnable runnable)
  {
    if (Thread.currentThread() == this.eventThread) {
      runnable.run();
    } else {
      Runnable ra = new Runnable() {
        public void run() {
          synchronized (PipActivity.this.lock) {
            runnable.run();
            PipActivity.this.lock.notify();
          }
        }
      };
      synchronized (this.lock) {
        this.handler.post(ra);
        try {
          this.lock.wait();
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }
  }

  /**
   * True only when a running process has the package's name and importance 100, the foreground
   * level. A null process list counts as not in the foreground.
   */
  public boolean isAppOnForeground()
  {
    ActivityManager activityManager = (ActivityManager)getApplicationContext().getSystemService("activity");

    String packageName = getApplicationContext().getPackageName(); // 包路径
    List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
    if (appProcesses == null) {
      return false;
    }
    Iterator iterator = appProcesses.iterator();
    while (iterator.hasNext())
    {
      ActivityManager.RunningAppProcessInfo appProcess = (ActivityManager.RunningAppProcessInfo)iterator.next();
      if ((appProcess.processName.equals(packageName)) && (appProcess.importance == 100))
        return true;                    //app进程处于可见状态,若不可见则返回false
    }
    return false;
  }

  /**
   * YSDK sees every result first. Request codes 800 and 801 go to JiFengGameManager whatever the
   * result code. The other requests are handled only when resultCode is -1 (RESULT_OK), and their
   * exceptions are printed, not rethrown.
   */
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    Log.d("CallBack", "onActivityResult: requestCode = " + requestCode + " resultCode=" + resultCode);

    if (YSDKManager.isYSDK) {
      YSDKManager.onActivityResult(requestCode, resultCode, data);
    }

    if (requestCode == 800) {
      JiFengGameManager.doDealPay(requestCode, resultCode, data);
    } else if (requestCode == 801) {
      JiFengGameManager.doDealCharge(requestCode, resultCode, data);
    } else
      if (resultCode == -1)
        try {
          // Photo result. A file path stored by Tool gives a compressed image; without one, the
          // bitmap in the extras is encoded as JPEG at quality 100. The listener also gets null
          // when neither yields bytes.
          if (requestCode == 600) {
            byte[] images = null;
            if (Tool.cameraPhotoFileName != null)
            {
              File file = new File(Tool.cameraPhotoFileName);

              Uri uri = Uri.fromFile(file);

              images = Tool.compressImage(DEFAULT_ACTIVITY.getApplicationContext(), uri);
            } else {
              Bitmap bmp = (Bitmap)data.getExtras().get("data");
              if (bmp != null) {
                System.out.println("onActivityResult: " + bmp.getWidth() + "," + bmp.getHeight());
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                images = baos.toByteArray();
              }
            }

            if (Tool.cameraLister != null) {
              Tool.cameraLister.onPhotoBack(images);
            }
          } else if (requestCode == 605) {
          } else if (requestCode == 700) {
            data.getIntExtra("pay_state", -1);
          }
        }
        catch (Exception e) {
          e.printStackTrace();
        }
  }

  public void onConfigurationChanged(Configuration newConfig)
  {
    super.onConfigurationChanged(newConfig);
    Log.d("PipActivity", "============ onConfigurationChanged() ==================");

    // Orientation 1 is portrait and 2 is landscape; here they are only logged.
    if (getResources().getConfiguration().orientation == 1)
      Log.d("PipActivity", "********this is a portrait");
    else if (getResources().getConfiguration().orientation == 2) {
      Log.d("PipActivity", "this is a landscape *************");
    }

    // Marks the change; it is saved with the instance state.
    this.screenChanged = true;
    // Refreshes the static screen size for the new configuration.
    initScreen();
  }

  /**
   * A restored bundle is only taken as a return to this instance while it has its MIDlet: with
   * HasStart true only the base onCreate runs and no setup is repeated, and a restore after a screen
   * change returns without calling super.onCreate. A new instance, as after the process ended in
   * the background, has no MIDlet, so it sets up as on a first launch.
   */
  protected void onCreate(Bundle icicle)
  {
    Log.d("", "&&&&&&&&&&&&&&&&&&==== onCreate() =====&&&&&&&&&&&&&&&&&&&&&&");

    YouMiManager.YouMiInit(this);

    this.scicle = icicle;
    if ((this.scicle != null) && (this.midlet != null))
    {
      Log.d("onCreate()", "onCreate(), icicle=" + this.scicle.getBoolean(HAS_START));

      if (this.scicle.getBoolean(HAS_START)) {
        Log.d("onCreate()", " back form View Pause!!!!!!!!");
        super.onCreate(this.scicle);
        return;
      }
      this.screenChanged = this.scicle.getBoolean(SCREEN_CHANGED);
      Log.d("onCreate()", "icicle: screenChanged=" + this.screenChanged);

      if (this.screenChanged) {
        Log.d("onCreate()", "screenChanged have change!!!!!!!!!!!!");
        initScreen();

        this.screenChanged = false;
        return;
      }
    }

    // From here on, this is a first launch or a fresh instance. The UI handler and thread are
    // captured before the SDKs start, so they can post to the UI thread.
    super.onCreate(this.scicle);

    this.handler = new Handler();
    this.eventThread = Thread.currentThread();

    baseDir = getBaseContext().getFilesDir();
    // System.err and System.out are redirected to the log, tagged with their stream names.
    System.setErr(new PrintStream(new LogOutputStream("System.err")));
    System.setOut(new PrintStream(new LogOutputStream("System.out")));

    // Flag 1024 is the full-screen window flag. Feature 1 removes the title bar and has to be
    // requested before setContentView adds content.
    getWindow().setFlags(1024, 1024);

    requestWindowFeature(1);

    // The splash layout is the default view until setCurrentDisplay shows a MIDlet displayable.
    defaultView = getLayoutInflater().inflate(R.layout.splash, null, false);

    setContentView(defaultView);

    splash_text = (TextView)findViewById(R.id.splash_text);

    checkQQLogin();

    QQGameManager.checkQQLogin(this);
    NineOneGameManager.check91Login(this);
    UCGameManager.checkUCLogin(this);
    JiFengGameManager.init(this);
    UniPayManager.initSDK();

    if (LenovoManager.isLenovo) {
      LenovoManager.InitLennovoSDK(this);
    }

    FreeSkyManager.doInit(this);
    EgameFeeManager.doInit(this);
    AlixHandler = mHandler3;
    ShuiZhuManage.checkUCLogin(this);
    NewCmccManager.checkCmcc(this);
    YYHManager.initSDK(this);
    LiebaoManager.checkLiebaoLogining(this);
    if (YSDKManager.isYSDK) {
      YSDKManager.doInit(this);
    }

    if (TangTengManager.isTangTeng) {
      TangTengManager.initSDK(this);
    }

    if (XiaoMiManager.isXiaoMiManager) {
      XiaoMiManager.checkLogin(this);
    }

    if (HuaWeiManager.isHuaWeiManager) {
      HuaWeiManager.initSDK(this);
    }

    if (QxzManager.isQxzManager) {
      QxzManager.doInit(this);
    }

    if (VivoUnionGameManager.isVIVO)
      VivoUnionGameManager.initSDK(this);
  }

  /**
   * Android may build the menu before the loader thread has created the MIDlet, so in that case
   * the menu is held for createMIDlet.
   */
  public boolean onCreateOptionsMenu(Menu menu)
  {
    if (this.midlet != null)
      this.midlet.setMenu(menu);
    else {
      this.menu = menu;
    }
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Cleans up the SDKs, destroys the MIDlet and ends the process with System.exit, so static
   * fields do not outlive the activity. A failing cleanup is rethrown as a RuntimeException, which
   * skips super.onDestroy and the exit.
   */
  protected void onDestroy()
  {
    Log.d("", "&&&&&&&&&&&&&&&&&&==== onDestroy() =====&&&&&&&&&&&&&&&&&&&&&&");
    YouMiManager.YouMiLogout();
    try {
      QQGameManager.onDestroy();
      NineOneGameManager.doOnDestroy();
      if (HuaWeiManager.isHuaWeiManager) {
        HuaWeiManager.onDestory();
      }
      if (YSDKManager.isYSDK) {
        YSDKManager.doOnDestroy();
      }

      if (TangTengManager.isTangTeng) {
        TangTengManager.onDestroy();
      }

      // The MIDlet is destroyed unless the activity is being recreated for a configuration change.
      if ((this.midlet != null) && (!isChangingConfigurations())) {
        this.midlet.doDestroyApp(true);
        this.midlet = null;
      }
    }
    catch (Exception e) {
      throw new RuntimeException("unable to destroy", e);
    }
    super.onDestroy();

    Log.d("onDestroy()", "onDestroy(), screenChanged=" + this.screenChanged);

    System.exit(0);
  }

  /**
   * Handles key code 4, the back key. Without a MIDlet, it finishes the activity. On a Form, it
   * fires the first command labelled "返回" or "取消", or falls back to default handling. Otherwise, a
   * game listener with its own UI takes the event, or else the first enabled vendor exit runs, and
   * the key is consumed.
   */
  public boolean onKeyDown(int keyCode, KeyEvent msg)
  {
    if (keyCode == 4)
    {
      if (this.midlet == null) {
        finish();
        return true;
      } else if ((this.curDisplay instanceof Form)) {
        Form form = (Form)this.curDisplay;
        Vector commands = form.getCommands();
        for (int i = 0; i < commands.size(); i++) {
          String label = ((Command)commands.elementAt(i)).getLabel();
          if ((label.equals("返回")) || 
            (label.equals("取消"))) {
            form.getCommandListener().commandAction((Command)commands.elementAt(i), form);

            return true;
          }
        }
        return super.onKeyDown(keyCode, msg);
      }if ((Tool.gameListener != null) && (Tool.gameListener.isHasUI()))
        Tool.gameListener.setAndroidBackListener();
      else if (XiaoMiManager.isXiaoMiManager)
        XiaoMiManager.dondExit();
      else if (LenovoManager.isLenovo)
        LenovoManager.logout();
      else {
        UCGameManager.doExit();
      }

      return true;
    }
    return super.onKeyDown(keyCode, msg);
  }

  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (YSDKManager.isYSDK)
      YSDKManager.onNewIntent(intent);
  }

  /**
   * The MIDlet is paused before super.onPause. A failure is printed and rethrown as a
   * RuntimeException.
   */
  protected void onPause()
  {
    Log.d("", "&&&&&&&&&&&=== onPause(), screenChanged = " + this.screenChanged);
    try
    {
      if (YSDKManager.isYSDK) {
        YSDKManager.doOnPause();
      }
      if (HuaWeiManager.isHuaWeiManager) {
        HuaWeiManager.onPause();
      }
      if (this.midlet != null)
        this.midlet.doPauseApp();
    }
    catch (Exception e) {
      e.printStackTrace();

      throw new RuntimeException("unable to freeze app", e);
    }
    super.onPause();
    NineOneGameManager.doOnPause();
  }

  protected void onRestart()
  {
    super.onRestart();
    if (YSDKManager.isYSDK) {
      YSDKManager.doOnRestart();
    }
    Log.d("onRestart()", "&&&&&&&&&======= onRestart(), screenChanged=" + this.screenChanged);
    // The bundle is null when the activity was created without saved state, and then there is
    // nothing to clear. Clearing HasStart makes the next onResume call doStartApp on the existing
    // MIDlet instead of re-running onCreate.
    if (this.scicle != null) {
      this.scicle.putBoolean(HAS_START, false);
    }
    Log.d("onRestart()", "===== onRestart() set has_start = false!!!!!!!");
  }

  protected void onResume()
  {
    super.onResume();
    // Pairs with onStop, which clears this flag when the app has left the foreground.
    if (!this.isAppForeground) {
      NineOneGameManager.dondndPause();
      this.isAppForeground = true;
    }
    if (YSDKManager.isYSDK) {
      YSDKManager.doOnResume();
    }
    NineOneGameManager.doOnResume();
    if (HuaWeiManager.isHuaWeiManager) {
      HuaWeiManager.onResume();
    }

    if (TangTengManager.isTangTeng) {
      TangTengManager.onResume();
    }
    // Cleared again in onStop.
    isActive = true;
    Log.d("onResume()", "---------------- onResume(), -------------------------------");

    // After a saved-state return to an instance with its MIDlet, only onCreate is re-run. Without a
    // MIDlet, one is built and started on a new thread, once, because loading it can be slow; the
    // early returns skip the doStartApp below, which that thread runs.
    if ((this.midlet != null) && (this.scicle != null) && (this.scicle.getBoolean(HAS_START))) {
      Log.d("onResume()", "---------------- Back form View Pause!!!!!!!!!-----------------");
      super.onCreate(this.scicle);
    } else if ((this.midlet == null) && (!this.midletLoading)) {
      this.midletLoading = true;
      new Thread()
      {
        public void run() {
          MIDlet mi = PipActivity.this.createMIDlet();
          PipActivity.this.midlet = mi;
          if (mi != null)
            try {
              mi.doStartApp();
            }
            catch (Exception e) {
              e.printStackTrace();
            }
        }
      }
      .start();
      return;
    } else if (this.midlet == null) {
      return;
    }
    try {
      // Reached when the MIDlet already exists.
      this.midlet.doStartApp();
    } catch (Exception e) {
      e.printStackTrace();
      throw new RuntimeException("couldn't start MIDlet");
    }
  }

  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    Log.d("PipActivity", "&&&& ============== onSaveInstanceState(), screenChanged=" + this.screenChanged);

    outState.putBoolean(SCREEN_CHANGED, this.screenChanged);
    // HasStart is always saved as true, so the next onCreate or onResume with this bundle takes
    // the restore path while the instance has its MIDlet; onRestart clears it again.
    outState.putBoolean(HAS_START, true);
  }

  protected void onStart()
  {
    super.onStart();
    Log.d("onStart()", "&&&&&&&&&============ onStart(), screenChanged=" + this.screenChanged);
  }

  /**
   * Checks the foreground state after super.onStop. The result decides whether the next onResume
   * tells NineOneGameManager it is coming back from the background.
   */
  protected void onStop()
  {
    super.onStop();
    if (!isAppOnForeground()) {
      this.isAppForeground = false;
    }
    if (YSDKManager.isYSDK) {
      YSDKManager.doOnStop();
    }

    if (TangTengManager.isTangTeng) {
      TangTengManager.onStop();
    }
    Log.d("onStop()", "&&&&&&&&&&=========== onStop(), screenChanged=" + this.screenChanged + ",set isActive=false");
    isActive = false;

    NineOneGameManager.doOnStop();
  }

  /**
   * Dispatches a back-key down event on the UI thread, where it reaches onKeyDown. The caller
   * blocks until it is handled, and no key-up event is sent.
   */
  public void sendBackKeyDown()
  {
    invokeAndWait(new Runnable() {
      public void run() {
        KeyEvent down = new KeyEvent(0, 4);

        PipActivity.this.dispatchKeyEvent(down);
      }
    });
  }

  /**
   * Records the displayable so onKeyDown can check for a Form, then shows its view as the content.
   */
  public void setCurrentDisplay(Displayable d) {
    this.curDisplay = d;
    setContentView(d.getView());
  }

  /**
   * Text size 15 is in scaled pixels, the default unit of setTextSize(float).
   */
  public void setDefualTypeface(TextView tv)
  {
    tv.setTypeface(DEFAULT_FONT.getTypefacePaint().getTypeface());
    tv.setTextSize(15.0F);
  }
}
