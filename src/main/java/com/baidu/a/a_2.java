/*
 * Entry object for the map engine. Loading the class loads two native libraries. a(key, listener)
 * resolves the app label and creates the helpers. It registers handler d for messages 2000 and
 * 2010 and stores the listener that d reports to. If the engine starts for the context, it returns
 * g.a(key, label).
 */
package com.baidu.a;

import android.content.Context;
import android.os.Handler;

import com.baidu.map.search.x;
import com.baidu.a.c.f;

public class a_2 {

    static {
        System.loadLibrary("vi_voslib");
        System.loadLibrary("app_BaiduMapApplib_v2_1_2");
    }

    private Context c = null;
    private com.baidu.platform.comapi.a_2 b = null;
    private Handler d = null;
    b_2 a = null;
    String e = null;
    String f = null;
    f g = null;
    /**
     * Set by d when it first reports status 2 after a 2010 message, so that notice is sent only
     * once.
     */
    boolean h = false;

    public a_2(Context context) {
        this.c = context;
    }

    /**
     * Needs a(key, listener) to have run first, since b is created there.
     */
    public boolean a() {
        return b.a();
    }

    public boolean a(String key, b_2 listener) {
        e = key;
        try {
            f = c.getPackageManager().getPackageInfo(c.getPackageName(), 0).applicationInfo.loadLabel(
                c.getPackageManager()).toString();
        } catch (Exception ex) {
            // If the label cannot be read, null is passed on as the label.
            f = null;
        }
        // g and b are created only once, so repeated init calls reuse them.
        if (g == null) {
            g = new f();
        }

        if (null == this.b) {
            this.b = new com.baidu.platform.comapi.a_2();
        }
        com.baidu.a.c.a_2.a(c);
        x.a(c);
        this.a = listener;
        // A new handler is created on every call and registered for both message codes.
        d = new d(this);
        com.baidu.platform.comjni.engine.b_2.a(2000, d);
        com.baidu.platform.comjni.engine.b_2.a(2010, d);

        // When the engine does not start, false is returned and g.a is skipped.
        if (b.a(c)) {
            a();
            return g.a(e, f);
        }
        return false;
    }

    public Context b() {
        return c;
    }

}
