package com.umeng.message.tag;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.common.inter.ITagManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Stand-in for the push SDK's TagManager (com.umeng.message): keeps the device's push tags (a set,
 * stored on the device) and answers adding, deleting and listing them through the callbacks, before
 * the call returns.
 */
public class TagManager {
    private final SharedPreferences prefs;

    public interface TCallBack {
        void onMessage(boolean isSuccess, ITagManager.Result result);
    }

    public interface TagListCallBack {
        void onMessage(boolean isSuccess, List<String> result);
    }

    public TagManager(Context context) {
        prefs = context.getSharedPreferences("push_tags", 0);
    }

    public void addTags(TCallBack callBack, String... tags) {
        Set<String> all = tags();
        all.addAll(Arrays.asList(tags));
        callBack.onMessage(prefs.edit().putStringSet("tags", all).commit(), new ITagManager.Result());
    }

    public void deleteTags(TCallBack callBack, String... tags) {
        Set<String> all = tags();
        all.removeAll(Arrays.asList(tags));
        callBack.onMessage(prefs.edit().putStringSet("tags", all).commit(), new ITagManager.Result());
    }

    public void getTags(TagListCallBack callBack) {
        callBack.onMessage(true, new ArrayList<>(tags()));
    }

    private Set<String> tags() {
        return new TreeSet<>(prefs.getStringSet("tags", Collections.<String>emptySet()));
    }
}
