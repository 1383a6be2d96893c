package com.eldedor.android.mediation.api;

/**
 * A platform's helper for install toasts; the platforms in this module have none.
 */
public interface IInstallToastHelper {
}
