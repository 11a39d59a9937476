/*
 * Two-input filter that blends each incoming frame with a fixed image from an Android resource,
 * using a strength chosen at construction. The bitmap is shared per resource id through a cache,
 * uploaded as a GL texture on the first frame, fed to input 1 and freed in destroy. The strength
 * is written straight into the shader source text.
 */
package app.filter.texture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.common.text.StringCodec;
import com.brinenix.beauty.MixText;
import com.brinenix.beauty.utils.BitmapCache;

import project.android.imageprocessing.filter.MultiInputFilter;
import project.android.imageprocessing.helper.ImageHelper;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

public class TextureMixFilter extends MultiInputFilter {
    private Bitmap bitmap;
    private int textureId;
    float strength;

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer renderer, boolean newData) {
        // Input 0 is the upstream renderer, input 1 is this filter's own bitmap texture.
        if (this.filterLocations.size() < 2 || !renderer.equals(this.filterLocations.get(0))) {
            // Re-registers both slots whenever fewer than two are set or a different upstream
            // renderer arrives.
            clearRegisteredFilterLocations();
            registerFilterLocation(renderer, 0);
            registerFilterLocation(this, 1);
        }
        // Zero means not yet uploaded; destroy sets it back, so a later frame uploads the bitmap
        // again.
        if (this.textureId == 0) {
            this.textureId = ImageHelper.bitmapToTexture(this.bitmap);
        }
        // The image texture goes to slot 1 first, then the upstream frame to slot 0.
        super.newTextureReady(this.textureId, this, newData);
        super.newTextureReady(texture, renderer, newData);
    }

    @Override
    public void destroy() {
        super.destroy();
        if (this.textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
            this.textureId = 0;
        }
    }

    @Override
    public String getFragmentShader() {
        // Strength is appended as float text, so a strength of 5 appears as 5.0 in the source; it
        // is baked into the text rather than sent as a uniform.
        return MixText.decode("") + this.strength + StringCodec.decode("")
                + MixText.decode("") + StringCodec.decode("")
                + MixText.decode("") + 1 + StringCodec.decode("")
                + MixText.decode("") + 1 + StringCodec.decode("")
                + MixText.decode("") + 1 + StringCodec.decode("")
                + MixText.decode("") + 1 + StringCodec.decode("");
    }

    public TextureMixFilter(Context context, int resId, int strength) {
        super(2);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        // These options only matter on a cache miss: no density scaling, and 16-bit pixels without
        // alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        this.bitmap = BitmapCache.getInstance().get(resId);
        if (this.bitmap == null) {
            this.bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
            BitmapCache.getInstance().put(resId, this.bitmap);
        }
        // The int argument is widened to float here, which sets how it is printed into the shader.
        this.strength = strength;
    }
}
