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
    public void mo7690c() {
        super.mo7690c();
        GLES20.glUniform1f(this.sigmaHandle, this.sigma);
    }

    @Override
    public void mo7691d() {
        super.mo7691d();
        this.sigmaHandle = GLES20.glGetUniformLocation(this.f21509k, "u_Sigma");
    }

    @Override
    public void mo7700e() {
        long currentTimeMillis = System.currentTimeMillis();
        super.mo7700e();
        long currentTimeMillis2 = System.currentTimeMillis();
    }

    @Override
    public String mo7687a() {
        return AppInitializer.decode("");
    }
}
