package com.daltedex.module_idiomhero.crosswords.view.lottery;

import android.view.animation.Interpolator;

/**
 * A breathing curve: slow at both ends and fastest in the middle, half a cosine wave from 0 to 1.
 * PropertyExchangeUtil.BraetheInterpolator is this same curve under its other name.
 */
public class BraetheInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return (float) (0.5 - 0.5 * Math.cos(Math.PI * input));
    }
}
