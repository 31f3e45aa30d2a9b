/*
 * Fetches one page of items from a YouTube playlist through the YouTube Data API and delivers them
 * as VideoInfo objects to a consumer supplied by the caller. run builds an Observable that
 * performs the HTTP GET and the JSON parsing on the computation scheduler, then hands the
 * resulting list to the consumer on the main thread. apiKeyRequestParam appends the API key taken
 * from the app configuration.
 */
package com.bralatro.android.mvp.youtube;

import android.util.Log;

import com.bralatro.android.model.AppConfigurationUtil;
import com.bralatro.android.mvp.utils.schedulers.SchedulerHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YouTubePlaylistDownloader {

    /**
     * Holds the title, video id and medium thumbnail URL of one playlist entry; thumbUrl may be
     * null.
     */
    public static class VideoInfo {
        public VideoInfo(String title, String videoId, String thumbUrl) {
            this.title = title;
            this.videoId = videoId;
            this.thumbUrl = thumbUrl;
        }
        public final String title;
        public final String videoId;
        public final String thumbUrl;
    }

    private final Consumer<List<VideoInfo>> replyTo;
    private final String playlist;

    public YouTubePlaylistDownloader(Consumer<List<VideoInfo>> replyTo, String playlistIdToFollow) {
        this.replyTo = replyTo;
        this.playlist = playlistIdToFollow;
    }

    public void run() {
        // With no consumer or no playlist id, no request is made.
        if (replyTo == null || playlist == null) return;

        final String baseURL = "https://www.googleapis.com/youtube/v3";

        // The blocking network call runs on the computation scheduler and the list reaches replyTo
        // on the main thread; the returned subscription is not kept.
        Observable.create(new ObservableOnSubscribe<List<YouTubePlaylistDownloader.VideoInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<YouTubePlaylistDownloader.VideoInfo>> observableEmitter) {
                HttpURLConnection urlConnection = null;
                try {
                    // maxResults=50 asks for up to 50 entries, and only this single response is
                    // read because no page token is sent.
                    String urlPath = baseURL + "/playlistItems?playlistId=" + playlist + "&maxResults=50&part=snippet" + apiKeyRequestParam();
                    URL url = new URL(urlPath);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setRequestMethod("GET");
                    // getInputStream throws IOException on a connection failure or an HTTP error
                    // status, which lands in the catch below.
                    InputStream in = new BufferedInputStream(urlConnection.getInputStream());
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                    String result = "";
                    String line;
                    // Lines are joined without their line breaks, which the JSON parser does not
                    // need.
                    while ((line = reader.readLine()) != null) {
                        result += line;
                    }
                    reader.close();
                    JSONObject jsonObj = new JSONObject(result);
                    JSONArray jsonArray = jsonObj.getJSONArray("items");
                    List<YouTubePlaylistDownloader.VideoInfo> list = new ArrayList<>();
                    //get array objects of the response to play
                    for(int n = 0; n < jsonArray.length(); n++) {
                        JSONObject aPlaylist = (JSONObject)jsonArray.get(n);
                        // snippet, title, resourceId and videoId are required; if any is missing,
                        // a JSONException stops parsing of the whole response.
                        JSONObject snippet = aPlaylist.getJSONObject("snippet");
                        String title = snippet.getString("title");
                        JSONObject resId = snippet.getJSONObject("resourceId");
                        String vId = resId.getString("videoId");

                        String thumbUrl = null;
                        // If thumbnails or its medium entry is absent, thumbUrl stays null; a
                        // medium entry without url still throws.
                        JSONObject thumbnails = snippet.optJSONObject("thumbnails");
                        if (thumbnails != null) {
                            JSONObject _default = thumbnails.optJSONObject("medium");
                            if (_default != null) {
                                thumbUrl = _default.getString("url");
                            }
                        }
                        list.add(new YouTubePlaylistDownloader.VideoInfo(title, vId, thumbUrl));
                    }
                    // The list is emitted once, and then the stream completes.
                    observableEmitter.onNext(list);
                    observableEmitter.onComplete();
                } catch (IOException | JSONException e) {
                    e.printStackTrace();
                } finally {
                    // The connection is released whether the download succeeded or failed.
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }
        })
                .subscribeOn(SchedulerHelper.getInstance().computationThread())
                .observeOn(SchedulerHelper.getInstance().mainThread())
                .subscribe(replyTo, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throw new NullPointerException("MIPE" + throwable.getMessage());
                    }
                });
    }

    private String apiKeyRequestParam() {
        // Without a configured key, an error is logged and the query goes out with no key
        // parameter; otherwise "&key=" plus the key is appended directly.
        if (AppConfigurationUtil.instance.getGoogleAPIKey() == null) {
            Log.e(YouTubePlaylistDownloader.class.getSimpleName(), "Failed to obtain Google API key from configuration!");
            return "";
        }
        return "&key=" + AppConfigurationUtil.instance.getGoogleAPIKey();
    }

}
