/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), a player
 * service that can't be had here. Only the members that the app calls.
 */
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
