package com.eldedor.android.mediation.api;

import com.daltedex.base.tplog.TLog;
import com.daltedex.dialer.base.baseutil.BaseUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Function configs. The config server is not rebuilt: they are read from the local file
 * {@link #CONFIG_FILE} in the app's files folder, an object keyed by config id whose values map
 * template names to JSON objects.
 */
public class Repository {
    public static final String CONFIG_FILE = "function_config.json";

    public static final FuncUpdater newFuncUpdater = new FuncUpdater();

    public static class FuncUpdater {
        /**
         * Reads the config of this id afresh; null when the file or the id is missing or broken.
         */
        public IFunctionConfig updateFunctionConfig(int configId) {
            File file = new File(BaseUtil.getAppContext().getFilesDir(), CONFIG_FILE);
            if (!file.isFile()) {
                return null;
            }
            try {
                JSONObject root = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                final JSONObject config = root.optJSONObject(String.valueOf(configId));
                if (config == null) {
                    return null;
                }
                return name -> config.optJSONObject(name);
            } catch (IOException | JSONException e) {
                TLog.e(Repository.class, "config " + configId + ": " + e);
                return null;
            }
        }
    }
}
