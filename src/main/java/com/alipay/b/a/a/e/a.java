/*
 * Holds seven strings fixed at construction and renders them in toString as one comma-separated
 * log line. The line starts with a yyyyMMddHHmmssSSS timestamp taken at call time, so the same
 * object yields a new stamp on every call.
 */
package com.alipay.b.a.a.e;

import com.alipay.b.a.a.a.a_2;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class a {

    private String a;

    private String b;

    private String c;

    private String d;

    private String e;

    private String f;

    private String g;

    public a(String tag, String cates, String source, String action,
             String message, String detail, String extra) {
        super();
        this.a = tag;
        this.b = cates;
        this.c = source;
        this.d = action;
        this.e = message;
        this.f = detail;
        this.g = extra;
    }

    /**
     * 存储格式：yyyyMMddHHmmssSSS 时间戳后接逗号分隔的各字段，
     * 后三个字段长度达到20时截取前20个字符
     */
    @Override
    public final String toString() {
        // The initial capacity of 5 is only a starting size; StringBuffer grows as the appends
        // need.
        StringBuffer log = new StringBuffer(5);

        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmssSSS");

        String w_time = format.format(Calendar.getInstance().getTime());
        log.append(w_time);

        log.append("," + a);
        log.append("," + b);
        log.append("," + c);
        log.append("," + d);

        // Each of the last three fields is cut only when a_2.a returns false for it and its length
        // is at least 20. A 25-character value keeps its first 20 characters, while a value of
        // exactly 20 comes out whole, because substring(0, 20) equals the full string.
        if (!a_2.a(e)
                && e.length() >= 20) {
            log.append("," + e.substring(0, 20));
        } else {
            log.append("," + e);
        }

        if (!a_2.a(f)
                && f.length() >= 20) {
            log.append("," + f.substring(0, 20));
        } else {
            log.append("," + f);
        }

        if (!a_2.a(g)
                && g.length() >= 20) {
            log.append("," + g.substring(0, 20));
        } else {
            log.append("," + g);
        }
        return log.toString();
    }
}
