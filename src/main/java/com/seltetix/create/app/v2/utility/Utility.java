package com.seltetix.create.app.v2.utility;

import android.net.Uri;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Utility {

    /**
     * The API's 24-hour "HH:mm:ss" time as 12-hour time with AM or PM: "18:30:00" gives "6:30 PM".
     */
    public static String getTimeInNormalFormat(String time) throws ParseException {
        return new SimpleDateFormat("h:mm a", Locale.US).format(new SimpleDateFormat("HH:mm:ss", Locale.US).parse(time));
    }

    /**
     * The video id of a YouTube link: its "v" parameter, or else its last path segment.
     * "watch?v=abc123&t=5" and "youtu.be/abc123" both give "abc123".
     */
    public static String getVideoId(String link) {
        Uri uri = Uri.parse(link);
        String id = uri.getQueryParameter("v");
        return id != null ? id : uri.getLastPathSegment();
    }
}
