/*
 * Builds a VideoView in code as the whole content view, reads the URI from the intent and starts
 * playback at once.
 */
package com.brinenix.beauty;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.codec.strings.StringDecoder;

/** Plays the video whose URI the caller put under its (hidden) key. */
public class VideoActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        // Read as a Parcelable, so the caller must put a Uri object rather than its string form.
        Uri uri = getIntent().getParcelableExtra(StringDecoder.decode(""));
        videoView.setVideoURI(uri);
        videoView.start();
    }
}
