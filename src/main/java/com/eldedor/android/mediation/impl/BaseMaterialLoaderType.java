/*
 * Holds the platform, name and type id that every loader type shares. A subclass then only has to
 * supply createLoadImpl, which makes the loader for one request.
 */
package com.eldedor.android.mediation.impl;

import com.eldedor.android.mediation.api.StripSize;

public abstract class BaseMaterialLoaderType implements IMaterialLoaderType {
    protected final IPlatform mPlatform;
    private final String mName;
    private final int mTypeId;

    public BaseMaterialLoaderType(IPlatform platform, String name, int typeId) {
        mPlatform = platform;
        mName = name;
        mTypeId = typeId;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public int getTypeId() {
        return mTypeId;
    }

    @Override
    public abstract LoadImpl createLoadImpl(int id, String placement, StripSize size);
}
