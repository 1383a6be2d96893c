package com.eldedor.android.mediation.impl;

import com.eldedor.android.mediation.api.IMaterial;

/**
 * Base of every material; the loader that delivers it sets the placement it was loaded for.
 */
public abstract class MaterialImpl implements IMaterial {
    protected String placement;
}
