package com.norvarel.jinzhu.v.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.norvarel.jinzhu.m.SharedPreUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Chat sensitive-word filter and course VIP labels.
 */
public class Common {
    private static final String KEY_WORDS = "lives_kill_list";
    private static List<String> sensitiveWords;

    /**
     * Keeps the word list from the start-up update reply: words separated by commas (ASCII or
     * full-width) or white space. It is also saved, so a later process has it before the next
     * update reply.
     */
    public static void initSensitiveWordSet(Context context, String words) {
        SharedPreUtil.put(context, KEY_WORDS, words);
        sensitiveWords = parse(words);
    }

    /**
     * The text with every sensitive word replaced by as many '*' as it has characters. Longer
     * words go first, so a word containing a shorter one is masked whole.
     */
    public static String wordsPlace(Activity activity, String text) {
        if (sensitiveWords == null) {
            sensitiveWords = parse(SharedPreUtil.getString(activity, KEY_WORDS));
        }
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        String result = text;
        for (String word : sensitiveWords) {
            StringBuilder stars = new StringBuilder();
            for (int i = 0; i < word.length(); i++) stars.append('*');
            result = result.replace(word, stars);
        }
        return result;
    }

    /**
     * Badge text of a course's VIP level: "VIP" for a level above 0, "" for free courses (level
     * 0, empty or not a number).
     */
    public static String getVipName(String vipLevel) {
        if (TextUtils.isEmpty(vipLevel)) {
            return "";
        }
        try {
            return Integer.parseInt(vipLevel.trim()) > 0 ? "VIP" : "";
        } catch (NumberFormatException e) {
            return "";
        }
    }

    private static List<String> parse(String words) {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(words)) {
            for (String w : words.split("[,，\\s]+")) {
                if (!w.isEmpty()) list.add(w);
            }
        }
        Collections.sort(list, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                return b.length() - a.length();
            }
        });
        return list;
    }
}
