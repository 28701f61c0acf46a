/*
 * Holds the string keys that name app modules: social networks, built-in feature modules, two
 * environment names and a settings entry. The values are case-sensitive identifiers to compare
 * against, and several constant names differ from their values.
 */
package com.seltetix.create.app.v2.utility;

public class ModuleConstants {

    /**
     * These keys name social network modules; the values mix lower case and camel case, such as
     * googlePlus and linkedIn.
     */
    public static final String FACEBOOK = "facebook";
    public static final String TWITTER = "twitter";
    public static final String YOUTUBE = "youtube";
    public static final String GOOGLEPLUS = "googlePlus";
    public static final String LINKEDIN = "linkedIn";
    public static final String INSTAGRAM = "instagram";
    public static final String WECHAT = "wechat";
    public static final String FORM_WIZARD = "formwizard";
    public static final String LINK_WEBSITE = "link_website";

    /**
     * Feature module keys follow here.
     */
    public static final String ESTORE = "estore";
    public static final String GALLERY = "gallery";
    public static final String NOTEPAD = "notepad";
    public static final String CAMERA = "camera";
    public static final String ESSENTIAL_NUMBERS = "essentialNumbers";
    public static final String SPLITBILL = "splitBill";
    public static final String VOICERECORD = "voiceRecord";
    public static final String RESERVATION = "reservation";
    /**
     * The key value is accommodation, not hotel booking, so any comparison must use the constant
     * rather than its name.
     */
    public static final String HOTEL_BOOKING = "accommodation";
    public static final String FANWALL = "fanwall";
    public static final String MESSAGES = "messages";
    public static final String PDFDOWNLOAD = "pdfDownload";
    public static final String EVENTS = "events";
    public static final String APPOINTMENT = "appointment";
    public static final String REALESTATE = "realEstate";
    public static final String CARS = "cars";
    public static final String NEWSLETTER = "newsletter";
    public static final String SCORE = "score";
    public static final String FAQ = "faq";
    public static final String FEEDBACK = "feedback";
    public static final String ABOUTUS = "aboutus";
    public static final String QRCODEVIEW = "qrcodeview";
    public static final String CONTACTUS = "contactus";
    public static final String TELLFRIEND = "tellfriend";
    /**
     * TELLFRIEND and TELLAFRIEND hold two different values, so a module sent under either key only
     * matches the constant that holds that exact string.
     */
    public static final String TELLAFRIEND = "tellafriend";
    /**
     * The calculator's key is loanCalc.
     */
    public static final String CALCULATOR = "loanCalc";
    public static final String MENU = "menu";
    public static final String LOCATION = "location";
    public static final String SSS = "sss";
    /**
     * The restaurant module's key is foodOrder.
     */
    public static final String RESTAURANT = "foodOrder";
    public static final String CHECKIN = "checkin";
    public static final String HOLIDAY = "holiday";
    /**
     * These two values name environments rather than feature modules.
     */
    public static final String DEVELOPMENT = "development";
    public static final String PRODUCTION = "production";
    /**
     * This is the only value that starts with a capital letter, so a lower-case settings string
     * does not match it.
     */
    public static final String SETTING = "Settings";

    public static final String REWARDS = "rewards";
    public static final String MORE = "more";
}
