package com.eldedor.android.mediation.impl;

import com.eldedor.android.mediation.api.StripSize;

/**
 * One kind of ad a platform loads; it makes the loader of one request.
 */
public interface IMaterialLoaderType {
    String getName();

    int getTypeId();

    LoadImpl createLoadImpl(int id, String placement, StripSize size);
}
