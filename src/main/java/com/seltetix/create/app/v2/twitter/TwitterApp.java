package com.seltetix.create.app.v2.twitter;

/**
 * The Twitter flow's shared setting: when true, TwitterDialog prints the errors it catches.
 */
public class TwitterApp {

    public static boolean mDebug = false;
}
