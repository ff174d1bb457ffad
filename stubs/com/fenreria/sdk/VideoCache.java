// Stand-in for the splash SDK's video file cache: one file per URL in the app's cache folder.
package com.fenreria.sdk;

import android.content.Context;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class VideoCache {

    private static VideoCache instance;

    private final File dir;

    private VideoCache(Context context) {
        dir = new File(context.getCacheDir(), "fenreria_video");
    }

    public static synchronized VideoCache getInstance(Context context) {
        if (instance == null) {
            instance = new VideoCache(context.getApplicationContext());
        }
        return instance;
    }

    /** Returns null when the URL's file has not been downloaded. */
    public File getCachedFile(String url) {
        File file = fileFor(url);
        return file.isFile() ? file : null;
    }

    File fileFor(String url) {
        return new File(dir, UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8)).toString());
    }
}
