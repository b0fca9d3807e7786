/*
 * Drives a share-compose screen. initData stores the share parameters, and fillView shows a scaled
 * preview of the image file and the preset text with a character counter; a p task is then
 * started. Clicks on the inflated widgets go through listener objects into package-level methods
 * that share by mail, by SMS or through the publish path. Two lists are shared state:
 * userSyncSiteModelList holds bound sites, from which getSelectSite picks the publish targets, and
 * sites backs the grid adapter. The hosting Context must be an Activity, because fillView and
 * shareInfo cast it.
 */
package com.brasanix.share.android.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.brasanix.share.android.widget.MCShareProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MCShareStatusView extends LinearLayout {

    private Button addShareToSomeOneBtn;

    private Button addShareToTopicBtn;

    private Button backBtn;

    private LayoutInflater inflater;

    private Button  mcShareMailBtn;

    public TextView mcSharePubTitle;

    private ImageView mcShareImageView;

    private ImageView mcShareImageViewBox;

    private Button mcShareSmsBtn;

    private Button  mcShareWebBtn;

    private View mView;
    
    private RelativeLayout mcShareLoadingBox;
    
    protected MCShareProgressBar progressBar;

    private Bitmap resizedBitmap;

    private String shareAppContent;
    
    Button shareBtn;
    
    String shareImageFilePath;
    
    String sharePic;

    private ImageView mcShareExpandImage;

    private ImageView mcShareHideImage;

    private LinearLayout mcShareBtnLayout1;

    private LinearLayout mcShareBtnLayout2;

    EditText contentEditText;
    
    public TextView upperLimitText;

    private String smsUrl;

    String shareUrl;
    
    /**
     * Length of the preset text as set by fillView; it is the left side of the counter.
     */
    int shareContentLength = 0;
    
    /**
     * Character limit, shown in the counter as "length/140" and checked by shareToWeb before
     * publishing.
     */
    int upperLimit = 140;
    
    Handler mHandler = new Handler();
    
    /**
     * Stays -1 until initData supplies the user id; getSiteModels passes it to the site manager.
     */
    int uid = -1;
    
    /**
     * Package-visible and not assigned in this class; updatAllSites calls it, so it must be set
     * before that call.
     */
    com.brasanix.share.android.activity.a.a adapter;
    
    private final int SHARE_BOX_HIDE = 0;
    
    private final int SHARE_BOX_SHOW = 1;
    
    /**
     * Starts hidden. showShareBox and hideShareBox act only when the state differs, so repeated
     * calls do nothing.
     */
    private int shareBoxSate = SHARE_BOX_HIDE;
    
    /**
     * Records the source of getSiteModels' last list: true when it came from a non-empty cache
     * entry, false when it came from the site manager call that takes appKey and the domain URL.
     */
    private boolean isNetUpdate = true;
    
    
    GridView siteGridView;
    
    /**
     * Bound sites, read by isSiteBind and getSelectSite and changed by updatBindSites.
     */
    List userSyncSiteModelList;
    
    /**
     * Full site list for the grid; updatAllSites replaces entries in place and hands the whole
     * list to adapter.
     */
    List sites;

    String appKey;
    
    String lan;
    
    String cty;
    
    /**
     * Both constructors inflate and bind the layout first, then start with empty site lists.
     */
    public MCShareStatusView(Context context) {
        super(context);
        initWidgets();
        userSyncSiteModelList = new ArrayList();
        sites = new ArrayList();
    }

    public MCShareStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWidgets();
        userSyncSiteModelList = new ArrayList();
        sites = new ArrayList();
    }
    
    
    
    private void fillView() {
        // A null or empty path hides both image views. Otherwise the preview is decoded only when
        // the path names an existing regular file, so a missing file leaves the views as they
        // were.
        if(shareImageFilePath!=null&&!"".equals(shareImageFilePath)) {
            String imgPath =shareImageFilePath;
            Activity activity = (Activity) this.getContext();
            DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
            int density = dm.densityDpi;
            // Target longest side, in pixels, for choosing the sample step. Only low, medium and
            // high densities change it; any other density keeps 60.
            float imageWidth = 60f; // 设置图片大小

            if (density == DisplayMetrics.DENSITY_LOW) {
                imageWidth = 60f;
            } else if (density == DisplayMetrics.DENSITY_MEDIUM) {
                imageWidth = 48f;
            } else if (density == DisplayMetrics.DENSITY_HIGH) {
                imageWidth = 120f;
            }
            Bitmap bitmap = null;
            File localFile = new File(imgPath);
            if (localFile.exists() && localFile.isFile()) {
                BitmapFactory.Options bfo = new BitmapFactory.Options();
    
                // The first pass fills only outWidth and outHeight, without allocating pixels.
                bfo.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imgPath, bfo);
    
                bfo.inJustDecodeBounds = false;
                int temp = bfo.outHeight > bfo.outWidth ? bfo.outHeight : bfo.outWidth;
                // Example: a 1200x800 image on a high-density screen gives temp 1200 and 1200 /
                // 120 = 10. A 40-pixel image on medium density gives 40 / 48 = 0, which the check
                // below raises to 1.
                bfo.inSampleSize = (int) (temp / imageWidth);
                if (bfo.inSampleSize <= 0) {
                    bfo.inSampleSize = 1;
                }
    
                bitmap = BitmapFactory.decodeFile(imgPath, bfo);
            }
            if(bitmap!=null){
                mcShareImageViewBox.setVisibility(View.VISIBLE);
                mcShareImageView.setVisibility(View.VISIBLE);
                // The bitmap returned by b.b.a is what gets displayed and kept in resizedBitmap,
                // which getResizedBitmap exposes.
                resizedBitmap = com.brasanix.share.android.activity.b.b.a(bitmap);
                mcShareImageView.setImageBitmap(resizedBitmap);
            }
        }else {
            mcShareImageViewBox.setVisibility(View.INVISIBLE);
            mcShareImageView.setVisibility(View.INVISIBLE);
        }
        
        // The cursor is put after the last character, and 12 preset characters show as "12/140".
        // With no preset text, shareContentLength keeps its previous value, 0 at first.
        if(shareAppContent!=null&&!"".equals(shareAppContent)) {
            contentEditText.setText(shareAppContent);
            shareContentLength = shareAppContent.length();
            contentEditText.setSelection(shareContentLength);
        }
        upperLimitText.setText(shareContentLength + "/" + upperLimit);       
    }

    /**
     * Returns, in list order, the bound sites whose f() is 1; returns an empty list when none
     * match.
     */
    private List getSelectSite() {
        List list = new ArrayList();
        for (int i = 0; i < userSyncSiteModelList.size(); i++) {
            com.brasanix.a.c.a userSyncSiteModel = (com.brasanix.a.c.a) userSyncSiteModelList.get(i);
            if (userSyncSiteModel.f() == 1) {
                list.add(userSyncSiteModel);
            }
        }
        return list;
    }

    /**
     * needLocal true tries the cached entry for uid first. needLocal false always uses the site
     * manager call with appKey, the mc_share_domain_url string, openUrl and appFrom.
     */
    final List getSiteModels(String openUrl, String appFrom, boolean needLocal) {
        com.brasanix.a.d.b siteManager = new com.brasanix.a.d.a.b(getContext());
        List destSiteList = new ArrayList();
        List backSiteModelList = null;
        if (needLocal) {
            com.brasanix.a.c.b cacheModel = siteManager.a(uid);
            // The cache is used only when an entry exists and its c() text is not "[]"; otherwise
            // the same call as the needLocal false branch is made.
            if (cacheModel != null && !cacheModel.c().equals("[]")) {
                backSiteModelList = com.brasanix.a.d.a.a.b.a(uid, cacheModel.c());
                isNetUpdate = true;
            } else {
                backSiteModelList = siteManager.a(uid, appKey, getResources().getString(com.brasanix.share.android.activity.b.f.a(getContext(), "string",
                        "mc_share_domain_url")), openUrl, appFrom);
                isNetUpdate = false;
            }
        } else {
            backSiteModelList = siteManager.a(uid, appKey, getResources().getString(com.brasanix.share.android.activity.b.f.a(getContext(), "string",
                    "mc_share_domain_url")), openUrl, appFrom);
            isNetUpdate = false;
        }

        // Keeps only sites that are not already bound (matched on a() by isSiteBind) and calls
        // c(3) on each kept one before adding it.
        int siteListSize = backSiteModelList.size();
        for (int i = 0; i < siteListSize; i++) {
            com.brasanix.a.c.a siteModel = (com.brasanix.a.c.a) backSiteModelList.get(i);
            if (!isSiteBind(siteModel)) {
                siteModel.c(3);
                destSiteList.add(siteModel);
            }
        }
        return destSiteList;
    }
    
    
    final void hideShareBox() {
        // Returns to the collapsed state. The second row becomes INVISIBLE, so it still takes its
        // layout space.
        if(shareBoxSate == SHARE_BOX_SHOW) {
            shareBoxSate = SHARE_BOX_HIDE;
            mcSharePubTitle.setVisibility(View.VISIBLE);
            mcShareBtnLayout1.setVisibility(View.VISIBLE);
            mcShareBtnLayout2.setVisibility(View.INVISIBLE);
        }        
    }

    /**
     * Inflates the layout into this view and sets every widget field from the id the f.a call
     * returns for its name. fillView and the share methods rely on these fields, so this must run
     * before either.
     */
    private void initWidgets() {
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(com.brasanix.share.android.activity.b.f.a(getContext(), "layout", "mc_share_status"), null);
        addView(mView);
        
        mcShareLoadingBox = (RelativeLayout) mView.findViewById(com.brasanix.share.android.activity.b.f.a(getContext(), "id", "mcShareLoadingBox"));
        progressBar = (MCShareProgressBar) mView.findViewById(com.brasanix.share.android.activity.b.f.a(getContext(), "id", "mcShareProgressBar"));
        
        mcSharePubTitle = (TextView) mView.findViewById(com.brasanix.share.android.activity.b.f.a(getContext(), "id", "mcSharePubTitle"));
        backBtn = (Button) mView.findViewById(com.brasanix.share.android.activity.b.f.a(getContext(), "id", "mcShareBackBtn"));
        shareBtn = (Button) mView.findViewById(com.brasanix.share.android.activity.b.f.a(getContext(), "id", "mcSharePublishBtn"));

        mcShareBtnLayout1 = (LinearLayout) mView.findViewById(com.brasanix.share.android.activity.b.f.a(getContext(), "id", "mcShareBtnLayout1"));
        mcShareBtnLayout2 = (LinearLayout) mView.findViewById(com.brasanix.share.android.activity.b.f.a(getContext(), "id", "mcShareBtnLayout2"));

        mcShareExpandImage = (ImageView) mView.findViewById(com.brasanix.share.android.activity.b.f.a(getContext(), "id", "mcShareExpandImage"));
        mcShareHideImage = (ImageView) mView.findViewById(com.brasanix.share.android.activity.b.f.a(getContext(), "id", "mcShareHideImage"));

        mcShareSmsBtn = (Button) mView.findViewById(com.brasanix.share.android.activity.b.f.a(getContext(), "id", "mcShareSmsBtn"));
        mcShareMailBtn = (Button) mView.findViewById(com.brasanix.share.android.activity.b.f.a(getContext(), "id", "mcShareMailBtn"));
        mcShareWebBtn = (Button) mView.findViewById(com.brasanix.share.android.activity.b.f.a(getContext(), "id", "mcShareWebBtn"));

        addShareToSomeOneBtn = (Button) mView.findViewById(com.brasanix.share.android.activity.b.f.a(getContext(), "id", "mcShareToBtn"));
        addShareToTopicBtn = (Button) mView.findViewById(com.brasanix.share.android.activity.b.f.a(getContext(), "id", "mcShareToTopicBtn"));

        contentEditText = (EditText) mView.findViewById(com.brasanix.share.android.activity.b.f.a(getContext(), "id", "mcShareContentEditText"));
        
        upperLimitText = (TextView) mView.findViewById(com.brasanix.share.android.activity.b.f.a(getContext(), "id", "mcShareWordsUpperLimit"));
        
        mcShareImageView = (ImageView) mView.findViewById(com.brasanix.share.android.activity.b.f.a(getContext(), "id", "mcShareImageView"));

        mcShareImageViewBox = (ImageView) mView.findViewById(com.brasanix.share.android.activity.b.f.a(getContext(), "id", "mcShareImageViewBox"));
        
        siteGridView = (GridView) mView.findViewById(com.brasanix.share.android.activity.b.f.a(getContext(), "id", "mcShareSitesGridView"));
        
        // Each click target gets its own listener object holding this view; the text watcher on
        // contentEditText is attached last.
        backBtn.setOnClickListener(new a(this));

        mcShareExpandImage.setOnClickListener(new g(this));

        mcShareHideImage.setOnClickListener(new h(this));

        com.brasanix.share.android.activity.b.h.a(mcShareExpandImage);

        com.brasanix.share.android.activity.b.h.a(mcShareHideImage);

        mcShareSmsBtn.setOnClickListener(new i(this));

        mcShareMailBtn.setOnClickListener(new j(this));

        mcShareWebBtn.setOnClickListener(new k(this));

        addShareToSomeOneBtn.setOnClickListener(new l(this));

        addShareToTopicBtn.setOnClickListener(new m(this));

        shareBtn.setOnClickListener(new n(this));

        contentEditText.addTextChangedListener(new b(this));
    }
    

    private void shareInfo(String content) {
        // Disabled before any check, so each of the three outcomes below leaves the button
        // disabled.
        shareBtn.setEnabled(false);
        if (userSyncSiteModelList == null || userSyncSiteModelList.isEmpty()) {
            Toast.makeText(this.getContext(), com.brasanix.share.android.activity.b.f.a(getContext(), "string",
                    "mc_share_bind_at_least_one"), Toast.LENGTH_LONG).show();
        } else {
            List selectedSite = getSelectSite();
            if (selectedSite.isEmpty()) {
                // Bound sites exist but none has f() of 1, so the d runnable is posted to the
                // handler and nothing is published.
                mHandler.post(new d(this));
            } else {
                Toast.makeText(getContext(), com.brasanix.share.android.activity.b.f.a(getContext(), "string", "mc_share_sharing"),
                        Toast.LENGTH_LONG).show();                
                // Publishing runs on thread e with the selected sites and the text. The Activity
                // is finished right after start, so the thread keeps running after the screen
                // closes.
                e publishThread = new e(this, selectedSite, content);
                publishThread.start();
                ((Activity)getContext()).finish();
            }
        }
    }

    /**
     * Builds the text from what was typed, then appends " <addr label> shareUrl" and " <from
     * label> smsUrl" when each is non-blank. For example, "Hi" with only shareUrl set becomes "Hi
     * " + label + " " + shareUrl.
     */
    final void shareToMail() {
        String content = "";
        if (contentEditText.getText().toString() == null) {
            content = "";
        } else {
            content = contentEditText.getText().toString();
        }

        if (shareUrl != null && !"".equals(shareUrl.trim()))
            content = content
                    + " "
                    + getResources().getString(
                            com.brasanix.share.android.activity.b.f.a(getContext(), "string", "mc_share_content_addr")) + " "
                    + shareUrl;
        
        if (smsUrl != null && !"".equals(smsUrl.trim()))
            content = content
                    + " "
                    + getResources().getString(
                            com.brasanix.share.android.activity.b.f.a(getContext(), "string", "mc_share_content_from")) + " "
                    + smsUrl;
        
        
        Intent intent = new Intent(Intent.ACTION_SEND); 
        intent.putExtra(Intent.EXTRA_TEXT, content); 
        // With an image the file is sent as a stream with type "image/jpeg"; otherwise plain text
        // only.
        if(shareImageFilePath!=null&&!"".equals(shareImageFilePath)){
            Uri data = Uri.fromFile(new File(shareImageFilePath));   
            intent.putExtra(Intent.EXTRA_STREAM, data); 
            intent.setType("image/jpeg");
        }else {
            intent.setType("text/plain");
        }
        // Any launch failure, such as no app handling ACTION_SEND, is caught and ignored, and the
        // screen stays as it was.
        try {
            getContext().startActivity(intent);
        } catch (Exception e) {
        }
        
        
        
    }

    /**
     * Uses the same text building as shareToMail. With an image it sends an MMS-style ACTION_SEND;
     * without one it opens an SMS compose.
     */
    final void shareToSms() {
        String content = "";
        if (contentEditText.getText().toString() == null) {
            content = "";
        } else {
            content = contentEditText.getText().toString();
        }
        if (shareUrl != null && !"".equals(shareUrl.trim()))
            content = content
                    + " "
                    + getResources().getString(
                            com.brasanix.share.android.activity.b.f.a(getContext(), "string", "mc_share_content_addr")) + " "
                    + shareUrl;
        
        if (smsUrl != null && !"".equals(smsUrl.trim()))
            content = content
                    + " "
                    + getResources().getString(
                            com.brasanix.share.android.activity.b.f.a(getContext(), "string", "mc_share_content_from")) + " "
                    + smsUrl;
        
        if(shareImageFilePath!=null&&!"".equals(shareImageFilePath)){
            //图文短信版本
            Intent i = new Intent(); 
     
            i.setClassName("com.android.mms", "com.android.mms.ui.ComposeMessageActivity");
  
            // The stock MMS compose activity is targeted explicitly only if the package manager
            // resolves it; otherwise the ACTION_SEND intent is left open to any handler.
            boolean hasRes = (this.getContext().getPackageManager().resolveActivity(i, 0)!= null);
     
            Intent it = new Intent(Intent.ACTION_SEND); 
            if (hasRes)  
                it.setClassName("com.android.mms", "com.android.mms.ui.ComposeMessageActivity"); 
            
            
            // The same text goes into both the "subject" and "sms_body" extras, and the image file
            // is attached as the stream.
            it.putExtra("subject", content); 
            it.putExtra("sms_body", content); 
            
            Uri data = Uri.fromFile(new File(shareImageFilePath));     
            
            it.putExtra(Intent.EXTRA_STREAM, data); 
            it.setType("image/jpeg"); 
            try {
                getContext().startActivity(it);
            } catch (Exception e) {
            }
             
        }else {
            //纯文本短信版本
            Uri smsToUri = Uri.parse("smsto:");   
            // "smsto:" has no number, so the user picks the recipient; the text travels in
            // "sms_body".
            Intent sendIntent = new Intent(Intent.ACTION_SENDTO, smsToUri);   
            sendIntent.putExtra("sms_body", content);   
            try {
                getContext().startActivity(sendIntent);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Checks the text before publishing. Empty text turns the hint red with a prompt. Text over
     * the limit replaces the counter with a tip. Any other text goes to shareInfo.
     */
    final void shareToWeb() {
       String content = contentEditText.getText().toString();
       if (content == null || content.equals("")) {
           contentEditText.setHint(com.brasanix.share.android.activity.b.f.a(
                   getContext(), "string", "mc_share_say_something"));
           contentEditText.setHintTextColor(getResources().getColor(com.brasanix.share.android.activity.b.f
                   .a(getContext(), "color", "mc_share_red")));
       } else {
           // Example: 150 characters give 140 - 150 = -10, so the tip is formatted with "140" and
           // nothing is published; exactly 140 characters give 0 and publish.
           int leavWordsNum = upperLimit - contentEditText.getText().length();
           if (leavWordsNum < 0) {
               int tipResId = com.brasanix.share.android.activity.b.f.a(getContext(), "string", "mc_share_publish_words_tip");
               String sreNum = "" + upperLimit;
               String[] args = {sreNum};
               upperLimitText.setText(com.brasanix.share.android.activity.b.g.a(tipResId, args, getContext()));
           } else {
               shareInfo(content);
           }
       }
    }

    final void showShareBox() {
        // The opposite of hideShareBox: the second row is shown and the title and first row are
        // hidden.
        if(shareBoxSate == SHARE_BOX_HIDE) {
            shareBoxSate = SHARE_BOX_SHOW;
            mcShareBtnLayout1.setVisibility(View.INVISIBLE);
            mcSharePubTitle.setVisibility(View.INVISIBLE);
            mcShareBtnLayout2.setVisibility(View.VISIBLE);
        }
    }
    
    
    final void showSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested first, because the input method shows only for the focused view.
        view.requestFocus();
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public Bitmap getResizedBitmap() {
        return resizedBitmap;
    }

    public List getSites() {
        return sites;
    }

    public int getUid() {
        return uid;
    }

    public List getUserSyncSiteModelList() {
        return userSyncSiteModelList;
    }

    public void hideProgressBar(){
        mcShareLoadingBox.setVisibility(View.INVISIBLE);
    }
    
    /**
     * Stores every parameter before fillView so the preview and text use the new values, then
     * starts a p task with false as its only argument. Call it on the UI thread, since fillView
     * changes views.
     */
    public void initData(int uid, String appKey, String lan, String cty, String shareUrl,
                        String smsUrl,
                        String shareAppContent, String sharePic, String shareImageFilePath) { 
        this.uid = uid; 
        this.appKey = appKey;
        this.lan = lan;
        this.cty = cty;
        this.shareUrl = shareUrl;
        this.smsUrl = smsUrl;
        this.shareAppContent = shareAppContent;
        this.sharePic = sharePic;
        this.shareImageFilePath = shareImageFilePath;
        fillView();
        p task = new p(this, (byte)0);
        task.execute(new Boolean[]{false});
    }
    
    public boolean isNetUpdate() {
        return isNetUpdate;
    }

    /**
     * Compares a() values with == and returns at the first match. A null list gives false.
     */
    public boolean isSiteBind(com.brasanix.a.c.a siteModel) {
        boolean flag = false;

        if (userSyncSiteModelList != null) {
            for (int i = 0; i < userSyncSiteModelList.size(); i++) {
                com.brasanix.a.c.a _site = (com.brasanix.a.c.a) userSyncSiteModelList.get(i);
                if (_site.a() == siteModel.a()) {
                    return true;
                }
            }
        } else {
            return flag;
        }
        return flag;
    }
    
    public void showProgressBar(){
        mcShareLoadingBox.setVisibility(View.VISIBLE);
        progressBar.show();
    }
    
    
    /**
     * Replaces only the first entry whose a() matches. If none matches, the list is unchanged but
     * is still passed to adapter.a.
     */
    public void updatAllSites(com.brasanix.a.c.a siteModel){
        if(sites == null) {
            sites = new ArrayList();
        }
        for (int i = 0; i < sites.size(); i++) {
            com.brasanix.a.c.a _site = (com.brasanix.a.c.a) sites.get(i);
            if (_site.a() == siteModel.a()) {
                sites.set(i, siteModel);
                break;
            }
        }
        adapter.a(sites);
    }
    
    
    /**
     * An f() of 1 or 2 adds the model unless contains() already finds it, an f() of 3 removes it,
     * and any other value leaves the list as is. contains and remove use equals, unlike
     * isSiteBind, which compares a().
     */
    public void updatBindSites(com.brasanix.a.c.a siteModel){
        if (userSyncSiteModelList == null) {
            userSyncSiteModelList = new ArrayList();
        }
        if(siteModel.f() == 1 || siteModel.f()==2){
            if (!userSyncSiteModelList.contains(siteModel))
                userSyncSiteModelList.add(siteModel);
        }else if(siteModel.f() == 3){
            if(userSyncSiteModelList.contains(siteModel))
                userSyncSiteModelList.remove(siteModel);
        }
    }

}
