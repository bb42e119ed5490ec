package com.umeng.message;

import android.content.Context;

import com.umeng.message.tag.TagManager;

/**
 * Stand-in for the push SDK's PushAgent (com.umeng.message, not served by any registry): the
 * device's push agent, giving its tag manager.
 */
public class PushAgent {
    private final TagManager tagManager;

    private PushAgent(Context context) {
        tagManager = new TagManager(context.getApplicationContext());
    }

    public static PushAgent getInstance(Context context) {
        return new PushAgent(context);
    }

    public TagManager getTagManager() {
        return tagManager;
    }
}
