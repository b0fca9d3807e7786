/*
 * Cleans up a log directory and reports on its newest past log. b() lists and sorts the file names
 * and skips today's yyyyMMdd.log. It passes the directory path and the chosen name to
 * com.alipay.b.a.a.a.b.a and wraps the resulting string in a JSON object. That JSON goes to the
 * uploader b_3, and older files are then deleted. a() starts a new thread running a c built from
 * this instance. Every pass in b() runs inside synchronized(this), so passes on one instance run
 * one at a time.
 */
package com.alipay.b.a.a.e;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class b {


    private File a = null;

    /**
     * uploader
     */
    private com.alipay.b.a.a.c.b.a b_3 = null;


    /**
     * Log rotation constructor
     *
     * @param logDirectory
     */
    public b(String logDirectory, com.alipay.b.a.a.c.b.a uploader) {
        this.a = new File(logDirectory);
        this.b_3 = uploader;
    }

    /**
     * Builds {"type":"id","error":...}; if either put throws, it returns an empty string instead
     * of partial JSON.
     */
    private static String a(String error) {
        JSONObject obj = new JSONObject();
        String json = "";
        try {
            obj.put("type", "id");
            obj.put("error", error);
        } catch (Exception e) {
            return json;
        }
        json = obj.toString();
        return json;
    }

    /**
     * 遍历log文件夹，上报最近一份历史log的结果并删除旧log
     */
    final void b() throws JSONException {
        synchronized (this) {
            // Returns without work when the directory is missing, not a directory, or empty, so
            // fileList below always has at least one entry.
            if (a == null || !a.exists() || !a.isDirectory()
                    || a.list().length == 0) {
                return;
            }

            List<String> fileList = new ArrayList<String>();
            String[] list = a.list();
            for (String file : list) {
                fileList.add(file);
            }
            // After sorting, the lexically greatest name is last; for yyyyMMdd.log names, that is
            // the latest day.
            Collections.sort(fileList);

            // 判断最后一个文件是否为当前log
            String lastFile = fileList.get(fileList.size() - 1);
            int maxFileNum = fileList.size();// 指定要处理的log文件数量

            Date today = Calendar.getInstance().getTime();
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
            String todayFile = format.format(today) + ".log";
            // When the newest file is today's log, it is neither reported nor deleted. With three
            // files ending in today's, the second one is reported and maxFileNum becomes 2. With
            // only today's file, the pass ends here.
            if (lastFile.equals(todayFile)) {
                if (fileList.size() >= 2) {
                    lastFile = fileList.get(fileList.size() - 2);
                } else {
                    return;
                }
                maxFileNum = fileList.size() - 1;
            }

            String error = com.alipay.b.a.a.a.b.a(a.getAbsolutePath(), lastFile);

            String errorJson = a(error);

            // 上报失败时保留最近一份历史log
            if (!b_3.a(errorJson)) {
                --maxFileNum;
            }

            for (int i = 0; i < maxFileNum; i++) {
                String filename = fileList.get(i);
                File logFile = new File(a, filename);
                // The result of delete is ignored, so a file that cannot be removed is simply left
                // in place.
                logFile.delete();
            }
        }
    }

    /**
     * cleaner start method to cleanup dir
     */
    public final void a() {
        c task = new c(this);
        new Thread(task).start();
    }
}
