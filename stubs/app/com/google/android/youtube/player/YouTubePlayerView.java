/*
 * Stand-in for the YouTube Android Player API (com.google.android.youtube.player), a player
 * service that can't be had here. Only the members that the app calls.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

	private final TextView screen;

	public YouTubePlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(Color.BLACK);
		screen = new TextView(context);
		screen.setGravity(Gravity.CENTER);
		screen.setTextColor(Color.WHITE);
		addView(screen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/**
	 * Answers at once with a player that shows the id of the video it cues.
	 */
	@Override
	public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
		listener.onInitializationSuccess(this, new YouTubePlayer() {
			@Override
			public void cueVideo(String videoId) {
				screen.setText("Cued video: " + videoId);
			}
		}, false);
	}
}
