/*
 * Animation that rotates its view one full turn around the vertical axis through its center, with
 * Camera supplying the 3D perspective, over one second at constant speed. initialize records the
 * center, which applyTransformation uses for every frame.
 */
package com.obterel.compiler.widget;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

/**
 * 绕竖直中轴旋转一周的动画（硬币翻转），每周 1 秒
 */
public class SpinAnimation extends Animation {

    private final Camera mCamera = new Camera();
    private float mCenterX;
    private float mCenterY;

    public SpinAnimation() {
        setDuration(1000);
        setInterpolator(new LinearInterpolator());
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        mCenterX = width / 2f;
        mCenterY = height / 2f;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        Matrix matrix = t.getMatrix();
        mCamera.save();
        // Linear time from 0 to 1 maps to 0 to 360 degrees.
        mCamera.rotateY(360 * interpolatedTime);
        mCamera.getMatrix(matrix);
        mCamera.restore();
        // Shifting the pivot to the origin before the rotation, and back afterwards, makes the
        // turn happen about the view's center instead of its top-left corner.
        matrix.preTranslate(-mCenterX, -mCenterY);
        matrix.postTranslate(mCenterX, mCenterY);
    }
}
