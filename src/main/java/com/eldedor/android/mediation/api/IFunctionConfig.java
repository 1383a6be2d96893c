package com.eldedor.android.mediation.api;

import org.json.JSONObject;

/**
 * One function config: named templates of settings.
 */
public interface IFunctionConfig {
    JSONObject getTemplate(String name);
}
