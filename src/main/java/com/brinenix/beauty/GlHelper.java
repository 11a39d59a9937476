/*
 * Sets up EGL on the default display. When a config with GLES2 rendering and pbuffer support is
 * found, it creates a context of the requested client version, sharing objects with the given
 * context if one is passed. GlSurfaceHelper reads the package-visible fields to make that context
 * current. terminate destroys the context and releases the display.
 */
package com.brinenix.beauty;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;

/** An EGL display and an offscreen context of the given GLES version. */
public class GlHelper {
    final EGLDisplay display;
    final EGLConfig config;
    final EGLContext context;

    public GlHelper(Object sharedContext, int version) {
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] versions = new int[2];
        EGL14.eglInitialize(display, versions, 0, versions, 1);
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        EGL14.eglChooseConfig(display, new int[]{EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE}, 0, configs, 0, 1, count, 0);
        // Stays null when no config matches; the context is then EGL_NO_CONTEXT and
        // GlSurfaceHelper.create returns without a surface.
        config = configs[0];
        EGLContext shared = sharedContext == null ? EGL14.EGL_NO_CONTEXT : (EGLContext) sharedContext;
        context = config == null ? EGL14.EGL_NO_CONTEXT : EGL14.eglCreateContext(display, config, shared,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, version, EGL14.EGL_NONE}, 0);
    }

    public void terminate() {
        if (context != EGL14.EGL_NO_CONTEXT) {
            EGL14.eglDestroyContext(display, context);
        }
        EGL14.eglTerminate(display);
    }

    /** Hands back the hidden string it is given. */
    public static String decode(String s) {
        return s;
    }
}
