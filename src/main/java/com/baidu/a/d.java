/*
 * Handler that turns engine messages into calls on the listener stored in a_2.
 */
package com.baidu.a;

import android.os.Handler;
import android.os.Message;

class d extends Handler {

    final a_2 a;

    d(a_2 engine) {
        this.a = engine;
    }

    @Override
    public void handleMessage(Message msg) {

        // For 2010, arg2 values 4 and 1 run g.a again and report status 2 only the first time,
        // through h. Values 0 and 2 are ignored, and any other value reports b(300). 2010 never
        // falls through.
        if (msg.what == 2010) {
            if (msg.arg2 == 4 || msg.arg2 == 1) {
                a.g.a(a.e, a.f);
                if (a.h == false) {
                    if (a.a != null) {
                        a.h = true;
                        a.a.a(2);
                    }
                }
            } else if (msg.arg2 != 2 && msg.arg2 != 0) {
                if (a.a != null) {
                    a.a.b(300);
                }
            }
            return;
        } else if (msg.what == 65289) {
            return;
        }

        // Any other code except 65289 maps arg2 3 to a(3), and arg2 2, 404 or 5 to a(2).
        if (msg.arg2 == 3) {
            if (a.a != null) {
                a.a.a(3);
            }
        }

        if (msg.arg2 == 2 || msg.arg2 == 404 || msg.arg2 == 5) {
            if (a.a != null) {
                a.a.a(2);
            }
        }

    }
}
