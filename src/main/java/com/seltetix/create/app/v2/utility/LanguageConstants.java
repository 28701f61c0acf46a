/*
 * Holds display names and locale code strings for eleven languages, with each name constant paired
 * with a constant of the same prefix ending in _LOCALE. All values are fixed strings meant for
 * equality comparisons.
 */
package com.seltetix.create.app.v2.utility;

public class LanguageConstants {

    public static final String ENGLISH = "English";
    public static final String MANDARIN = "Mandarin";
    public static final String INDONESIAN = "Indonesian";
    public static final String TRADITIONAL_CHINESE = "Traditional Chinese";
    public static final String MALAY = "Malay";
    public static final String JAPANESE = "Japanese";
    public static final String KOREAN = "Korean";

    public static final String GERMAN = "German";
    public static final String FRENCH = "French";
    public static final String SPANISH = "Spanish";
    public static final String PORTUGUESE = "Portuguese";

    /**
     * The codes are compared exactly as written; some, such as ko_kr, are not bare two-letter
     * language codes, so callers must use these strings rather than building codes themselves.
     */
    public static final String ENGLISH_LOCALE = "en";
    public static final String MANDARIN_LOCALE = "cn";
    public static final String INDONESIAN_LOCALE = "in";
    public static final String TRADITIONAL_CHINESE_LOCALE = "ch";
    public static final String MALAY_LOCALE = "ms";
    public static final String JAPANESE_LOCALE = "ja";
    public static final String KOREAN_LOCALE = "ko_kr";

    public static final String GERMAN_LOCALE = "de";
    public static final String FRENCH_LOCALE = "fr";
    public static final String SPANISH_LOCALE = "es";
    public static final String PORTUGUESE_LOCALE = "pt";


}
