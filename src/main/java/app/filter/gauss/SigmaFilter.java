/*
 * Two-input filter that adds one float uniform, u_Sigma, to a shader decoded from stored text. The
 * uniform location is looked up once after the program is built, and the current sigma is uploaded
 * on every pass, so setSigma applies from the next draw.
 */
package app.filter.gauss;

import android.opengl.GLES20;

import com.brinenix.beauty.AppInitializer;

import project.android.imageprocessing.filter.MultiInputFilter;

public class SigmaFilter extends MultiInputFilter {
    private float sigma;
    private int sigmaHandle;

    public float getSigma() {
        return this.sigma;
    }

    public void setSigma(float sigma) {
        this.sigma = sigma;
    }

    int mode = 0;

    public SigmaFilter() {
        super(2);
        this.mode = 0;
    }

    @Override
    public void passShaderValues() {
        super.passShaderValues();
        GLES20.glUniform1f(this.sigmaHandle, this.sigma);
    }

    @Override
    public void initShaderHandles() {
        super.initShaderHandles();
        // Returns -1 if the shader declares no u_Sigma, and glUniform1f then ignores the value.
        this.sigmaHandle = GLES20.glGetUniformLocation(this.programHandle, "u_Sigma");
    }

    @Override
    public void drawFrame() {
        super.drawFrame();
    }

    @Override
    public String getFragmentShader() {
        return AppInitializer.decode("");
    }
}
