// Stand-in for the Matisse picker (not served): it hands on to the system picker
// (ACTION_GET_CONTENT for the mime type) and reads the picked URI back from its result.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.zhihu.matisse.engine.impl.GlideEngine;

import java.util.ArrayList;
import java.util.List;

public final class Matisse {
    private final Activity activity;
    private MimeType mimeType;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /**
     * Holds at most one URI, the result's data, and is empty when there is none; Matisse itself
     * reads the selection list its own screen puts in the result.
     */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    public Matisse choose(MimeType mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    // The options below shape Matisse's own grid; the system picker picks one item and has none of them.
    public Matisse maxSelectable(int maxSelectable) {
        return this;
    }

    public Matisse countable(boolean countable) {
        return this;
    }

    public Matisse gridExpectedSize(int size) {
        return this;
    }

    public Matisse restrictOrientation(int orientation) {
        return this;
    }

    public Matisse thumbnailScale(float scale) {
        return this;
    }

    public Matisse imageEngine(GlideEngine engine) {
        return this;
    }

    public void forResult(int requestCode) {
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType(mimeType.type), requestCode);
    }
}
