package com.melretia.onlinelibrary.chatmanager;

import android.app.Application;
import android.text.TextUtils;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

/**
 * A process-wide singleton that holds the Application and sends the app key and the header
 * parameters as headers of every request.
 */
public class ChatManager {

    private Application chatContext;
    private ChatManager() {

    }

    public Application getChatContext() {
        return chatContext;
    }

    /**
     * The instance is created when the holder class is loaded, so every call returns the same
     * object.
     */
    public static ChatManager getInstance() {
        return ChatManagerHolder.INSTANCE;
    }

    /**
     * @param context context，只能传递Applicaiton
     * @param appkey  appkey
     * @param param   附加在头部的参数
     */
    public void initSdk(Application context, String appkey, Map<String, String> param) {
        // Store the context first, so getChatContext returns it from this point on.
        // The context is null before initSdk has been called.
        this.chatContext = context;
        RxHttp.addCommonHeader("appKey", appkey);
        // A null or empty map skips header setup entirely.
        if (param != null && param.size() > 0) {
            addHeadParam(param);
        }
    }


    /**
     * 添加头部参数
     *
     * @param key
     * @param values
     */
    public void addHeadParam(String key, String values) {
        RxHttp.addCommonHeader(key, values);
    }

    /**
     * 批量添加头部参数
     *
     * @param map
     */
    public void addHeadParam(Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Entries with an empty or null key or value are skipped without notice.
            if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                RxHttp.addCommonHeader(entry.getKey(), entry.getValue());
            }
        }
    }

    public static class ChatManagerHolder {
        private static ChatManager INSTANCE = new ChatManager();

        private ChatManagerHolder() {}
    }

}
