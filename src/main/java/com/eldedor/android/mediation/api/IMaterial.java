package com.eldedor.android.mediation.api;

/**
 * One ad a loader handed back.
 */
public interface IMaterial {
    int getMaterialType();

    void destroy();
}
