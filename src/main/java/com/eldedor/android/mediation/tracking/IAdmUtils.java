package com.eldedor.android.mediation.tracking;

/**
 * A platform's tracking helper; the platforms in this module have none.
 */
public interface IAdmUtils {
}
