// Stand-in for the maker's feedback service: keeps the feedback sent in memory and gives it back.
package com.zzn.geetolsdk.yuanlilib.http;

import java.util.ArrayList;
import java.util.List;

public class FeedbackManager {

    private static final List<Feedback> sent = new ArrayList<>();

    /** Answered at once, on the caller's thread. */
    public interface Callback<T> {
        void onSuccess(T result);
    }

    public static void send(String type, String content, List<String> images, Callback<Feedback> callback) {
        Feedback feedback = new Feedback(type, content, new ArrayList<>(images));
        sent.add(0, feedback);
        callback.onSuccess(feedback);
    }

    /** Newest first. */
    public static void getList(Callback<List<Feedback>> callback) {
        callback.onSuccess(new ArrayList<>(sent));
    }

    public static class Feedback {
        private final String type;
        private final String content;
        private final List<String> images;

        public Feedback(String type, String content, List<String> images) {
            this.type = type;
            this.content = content;
            this.images = images;
        }

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public List<String> getImages() {
            return images;
        }
    }
}
