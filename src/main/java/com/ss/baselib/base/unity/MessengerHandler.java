/*
 * A Handler whose only recorded state is whether a message with what 0 has arrived;
 * getCurrentMoney reports that flag, and every other message code is ignored.
 */
package com.ss.baselib.base.unity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.google.gson.Gson;

public class MessengerHandler extends Handler {
    private boolean isMessengerInited = false;
    private static final int GET_CURRENT_MONEY_RESULT = 1;
    private static final int MESSENGER_INITED = 0;
    private Gson gson = new Gson();

    public MessengerHandler() {
        super();
    }

    /**
     * Messages are handled on the thread of the given looper, so the flag is set there.
     */
    public MessengerHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        switch (msg.what) {
            case MESSENGER_INITED:
                isMessengerInited = true;
                break;
        }
    }

    /**
     * Returns the init flag, not an amount: false until a what-0 message has been handled.
     */
    public boolean getCurrentMoney() {
        return isMessengerInited;
    }
}
