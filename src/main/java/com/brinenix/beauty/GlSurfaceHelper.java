/*
 * Wraps a fixed-size pbuffer surface for a GlHelper. create makes the surface and binds it, with
 * the helper's context, to the calling thread; destroy unbinds and frees it.
 */
package com.brinenix.beauty;

import android.opengl.EGL14;
import android.opengl.EGLSurface;

/** An offscreen (pbuffer) surface that makes the helper's context current. */
public class GlSurfaceHelper {
    private final GlHelper gl;
    private final int width;
    private final int height;
    private EGLSurface surface = EGL14.EGL_NO_SURFACE;

    public GlSurfaceHelper(GlHelper gl, int width, int height) {
        this.gl = gl;
        this.width = width;
        this.height = height;
    }

    public void create() {
        // Without a config there is no usable context, so no surface is made and the field stays
        // EGL_NO_SURFACE.
        if (gl.config == null) {
            return;
        }
        surface = EGL14.eglCreatePbufferSurface(gl.display, gl.config,
                new int[]{EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE}, 0);
        EGL14.eglMakeCurrent(gl.display, surface, surface, gl.context);
    }

    public void destroy() {
        if (surface != EGL14.EGL_NO_SURFACE) {
            // Unbound first so the surface is not current when freed; resetting the field makes a
            // second destroy do nothing.
            EGL14.eglMakeCurrent(gl.display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(gl.display, surface);
            surface = EGL14.EGL_NO_SURFACE;
        }
    }
}
