package app.filter.texture;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;

import com.brinenix.beauty.EffectText;
import com.brinenix.beauty.utils.BitmapCache;

import project.android.imageprocessing.filter.MultiInputFilter;
import project.android.imageprocessing.helper.ImageHelper;
import project.android.imageprocessing.input.GLTextureOutputRenderer;

public class LookupTextureFilter extends MultiInputFilter {
    private Bitmap bitmap;
    private int textureId;

    public LookupTextureFilter(Context context, int resId) {
        super(2);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        this.bitmap = BitmapCache.getInstance().get(resId);
        if (this.bitmap == null) {
            this.bitmap = BitmapFactory.decodeResource(context.getResources(), resId, options);
            BitmapCache.getInstance().put(resId, this.bitmap);
        }
    }

    @Override
    public void mo7689b() {
        super.mo7689b();
        if (this.textureId != 0) {
            GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
            this.textureId = 0;
        }
    }

    @Override
    public void mo7688a(int texture, GLTextureOutputRenderer renderer, boolean newData) {
        // Input 0 is the upstream renderer, input 1 is this filter's own bitmap texture.
        if (this.f21481d.size() < 2 || !renderer.equals(this.f21481d.get(0))) {
            mo25956g();
            mo27599a(renderer, 0);
            mo27599a(this, 1);
        }
        if (this.textureId == 0) {
            this.textureId = ImageHelper.m26149a(this.bitmap);
        }
        super.mo7688a(this.textureId, this, newData);
        super.mo7688a(texture, renderer, newData);
    }

    @Override
    public String mo7687a() {
        return EffectText.decode("");
    }
}
