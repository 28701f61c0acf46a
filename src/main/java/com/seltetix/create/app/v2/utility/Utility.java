package com.seltetix.create.app.v2.utility;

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
}
