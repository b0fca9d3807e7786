/*
 * Shows a bind page for one site in an embedded WebView. initData records the site, adapter and
 * status view, resets the WebView and loads bindUrl with mark, userId, appKey and the app's
 * package name as query parameters; s is set as the WebViewClient just before each load. Cache and
 * cookie clearing all depend on isCleanWebCache, which starts false and is not changed in this
 * class, so as shown they do nothing. cleanView drops the WebView, and the next initData inflates
 * the layout again.
 */
package com.brasanix.share.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CacheManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brasanix.share.android.activity.MCShareAppActivity;
import com.brasanix.share.android.widget.MCShareProgressBar;

import java.io.File;

public class MCShareWebView extends LinearLayout {

    com.brasanix.share.android.activity.a.a  adapter;

    String                                  appKey;

    String                                  bindUrl;
    
    private LayoutInflater                  inflater;

    /**
     * Gate for every cache, cookie and no-cache step in this class.
     */
    private boolean                         isCleanWebCache     = false;

    int                                     markId;

    MCShareStatusView                       mcShareStatusView;

    private RelativeLayout                  mcShareWebLoadingBox;

    private WebView                         mWebView;

    private View                            mView;

    protected MCShareProgressBar                     progressBar;

    com.brasanix.a.c.a                                siteModel;

    int                                     userId;

    private ImageButton                     backButton;
    
    private ImageButton                     refreshButton;

    public MCShareWebView(Context context) {
        super(context);
        initWidgets();
    }

    public MCShareWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidgets();
    }

    /**
     * Deletes the files directly inside the WebView cache base directory, then the directory
     * itself, then the two WebView databases. Any exception is printed and swallowed.
     */
    public void cleanCache() {
        if (isCleanWebCache) {
            try {
                File file = CacheManager.getCacheFileBaseDir();
                if (file != null && file.exists() && file.isDirectory()) {
                    File[] files = file.listFiles();
                    for (File child : files) {
                        child.delete();
                    }
                    file.delete();
                }
                getContext().deleteDatabase("webview.db");
                getContext().deleteDatabase("webviewCache.db");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * After this, mWebView is null, so initData runs initWidgets again before using it.
     */
    public void cleanView() {
        removeAllViews();
        mWebView = null;
    }

    /**
     * Recursively deletes entries last modified before curTime and returns how many deletes
     * succeeded; a directory is emptied first so its own delete can succeed. Example: a folder
     * with two old files and an old subfolder holding one old file returns 1 + 1 + 2 = 4. With the
     * gate off it returns -1 without touching the disk.
     */
    public int clearCacheFolder(File file, long curTime) {
        int deletedFiles = 0;
        if (isCleanWebCache) {

            if (file != null && file.isDirectory()) {
                try {
                    File[] children = file.listFiles();
                    for (File child : children) {
                        if (child.isDirectory()) {
                            deletedFiles += clearCacheFolder(child, curTime);
                        }
                        if (child.lastModified() < curTime) {
                            if (child.delete()) {
                                deletedFiles++;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else {
            deletedFiles = -1;
        }
        return deletedFiles;
    }

    /**
     * The Context must be an MCShareAppActivity; its d() is called after the cache cleanup.
     */
    public void closeWebView() {
        cleanCache();
        ((MCShareAppActivity) getContext()).d();
    }

    protected void fillWebViewPage(String targetUrl) {
        // The client is set before loadUrl so that the first load already goes through s.
        mWebView.setWebViewClient(new s(this));
        mWebView.loadUrl(targetUrl);
    }

    public WebView getWebView() {
        return mWebView;
    }

    protected void hideLoading() {
        mcShareWebLoadingBox.setVisibility(View.INVISIBLE);
    }

    

    public void initData(String bindUrl, int markId, int userId, String appKey,
                            com.brasanix.a.c.a siteModel, com.brasanix.share.android.activity.a.a adapter,
                            MCShareStatusView mcShareStatusView) {
        if (mWebView == null) {
            initWidgets();
        }
        this.markId = markId;
        this.userId = userId;
        this.bindUrl = bindUrl;
        this.appKey = appKey;
        this.siteModel = siteModel;
        this.mcShareStatusView = mcShareStatusView;
        this.adapter = adapter;
        if (isCleanWebCache) {
            try {
                CookieSyncManager.createInstance(getContext());
                CookieSyncManager.getInstance().startSync();
                CookieManager.getInstance().removeSessionCookie();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Clears the previous page and the back history so each bind page starts fresh, then
        // clears old files in the app cache directory, subject to the gate.
        mWebView.clearView();
        mWebView.clearHistory();
        clearCacheFolder(getContext().getCacheDir(), System.currentTimeMillis());
        // Example: markId 2, userId 7 and appKey "K" give bindUrl +
        // "?mark=2&userId=7&appKey=K&packageName=" + the app package, with the values concatenated
        // as they are.
        String targetUrl = bindUrl + "?" + "mark=" + markId + "&userId=" + userId + "&appKey="
                + appKey + "&packageName=" + getContext().getPackageName(); 
        com.brasanix.a.e.a.a("MCShareHttpClientUtil", "url = "+targetUrl);
        fillWebViewPage(targetUrl);
    }

    public void initWidgets() { 
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(com.brasanix.share.android.activity.b.f.a(getContext(), "layout", "mc_share_web_view"), null);
        addView(mView);
        mcShareWebLoadingBox = (RelativeLayout) mView.findViewById(com.brasanix.share.android.activity.b.f.a(getContext(), "id", "mcShareWebLoadingBox"));
        progressBar = (MCShareProgressBar) mView.findViewById(com.brasanix.share.android.activity.b.f.a(getContext(), "id", "mcShareWebProgressBar"));
        mWebView = (WebView) mView.findViewById(com.brasanix.share.android.activity.b.f.a(getContext(), "id", "mcShareWebView"));
        // JavaScript is enabled for the bind page; with the gate on, the cache is also bypassed.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.requestFocus(View.FOCUS_DOWN);
        if (isCleanWebCache) {
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        
        
        // The buttons are looked up from this view, which works because mView has already been
        // added as a child.
        backButton = (ImageButton) findViewById(com.brasanix.share.android.activity.b.f.a(getContext(), "id","mcShareWebBackBtn"));
        refreshButton = (ImageButton) findViewById(com.brasanix.share.android.activity.b.f.a(getContext(), "id","mcShareWebRefreshBtn"));
        
        backButton.setOnClickListener(new q(this));
        refreshButton.setOnClickListener(new r(this));
    }

    /**
     * Replaces the old web view in its parent layout with the new one, in the same position.
     */
    public void setWebView(WebView mWebView) {
        // A null replacement only removes the old view. The old view's index and layout params are
        // reused for the new one, and the field is updated even when the old view has no ViewGroup
        // parent.
        if (this.mWebView != null && this.mWebView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) this.mWebView.getParent();
            int index = parent.indexOfChild(this.mWebView);
            parent.removeView(this.mWebView);
            if (mWebView != null) {
                parent.addView(mWebView, index, this.mWebView.getLayoutParams());
            }
        }
        this.mWebView = mWebView;
    }

    protected void showLoading() {
        mcShareWebLoadingBox.setVisibility(View.VISIBLE);
        progressBar.show();
    }

}
