package com.eldedor.android.mediation.api;

/**
 * Size asked for a strip (banner) ad. The loaders in this module load no strips and pass null.
 */
public class StripSize {
}
