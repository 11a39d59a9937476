// Stand-in for the Matisse picker (not served): the kinds of media to pick.
package com.zhihu.matisse;

public enum MimeType {
    IMAGE("image/*"), VIDEO("video/*");

    final String type;

    MimeType(String type) {
        this.type = type;
    }

    /**
     * Gives one value here; Matisse's ofImage() gives a set of image types.
     */
    public static MimeType ofImage() {
        return IMAGE;
    }

    public static MimeType ofVideo() {
        return VIDEO;
    }
}
