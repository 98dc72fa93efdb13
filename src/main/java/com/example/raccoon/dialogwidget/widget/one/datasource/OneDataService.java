/*
 * Runs as a data-source service. handleAction makes one blocking GET to SENTENCE_URL and parses
 * the JSON body with Gson into Sentence. On success it writes the sentence and its source to the
 * widget's feature, stamps the widget's update time and redraws it. Any failure leaves the stored
 * sentence as it was and only reports a message.
 */
package com.example.raccoon.dialogwidget.widget.one.datasource;

import android.content.Intent;
import android.text.TextUtils;

import com.example.raccoon.dialogwidget.app.service.DataSourceService;
import com.example.raccoon.dialogwidgetx.appwidget.FrameWorkWidget;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.ApiEndpoints;
import unnamed.StringUtil;

/**
 * Fetches one sentence and its source for the sentence widget (OneView) from the sentence server,
 * stores them on the widget with the time of the fetch (OneView's tap throttle reads it) and
 * redraws it.
 */
public class OneDataService extends DataSourceService {
    /**
     * The sentence server's address, a setting: the system property dialogwidget.sentence, else the
     * backend's (ApiEndpoints; its stand-in is tools/server.sh). It answers GET with
     * {"hitokoto": sentence, "from": source}.
     */
    public static String SENTENCE_URL = System.getProperty("dialogwidget.sentence", ApiEndpoints.BASE_URL + "dialogwidget/hitokoto");

    public OneDataService() {
        super("OneDataService");
    }

    @Override
    public void handleAction(Intent intent) {
        Sentence sentence;
        // try-with-resources closes the response on every path. A non-success status, a network
        // error or malformed JSON all end as a null sentence.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(SENTENCE_URL).build()).execute()) {
            sentence = response.isSuccessful() ? new Gson().fromJson(response.body().string(), Sentence.class) : null;
        } catch (IOException | JsonParseException e) {
            sentence = null;
        }
        // An answer with no hitokoto, or an empty one, counts as a failure, so an empty sentence
        // never replaces a stored one.
        if (sentence == null || TextUtils.isEmpty(sentence.hitokoto)) {
            notifyWidgetUpdate("句子获取失败，请稍后再试");
            return;
        }
        feature.setChatContent(sentence.hitokoto);
        feature.setHitokotoAnother(sentence.from);
        // The feature is saved, then the widget's time stamp, and only then the redraw runs, so
        // the redraw reads the new values.
        feature.update(feature.getId());
        widget.setUpdateTime(StringUtil.currentTime());
        widget.update(widget.getId());
        FrameWorkWidget.updateWidget(widget);
        notifyWidgetUpdate("句子集已刷新");
    }

    /** The server's answer. */
    static class Sentence {
        /**
         * The field names match the JSON keys Gson fills; a missing key leaves its field null.
         */
        String hitokoto;
        String from;
    }
}
