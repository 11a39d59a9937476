/*
 * Has two public string fields and no behaviour; CameraApplication keeps a static list of these.
 */
package com.brinenix.beauty;

/** One entry of the server's other-apps list. */
public class OtherApp {
    public String packageName;
    public String bannerImage;
}
