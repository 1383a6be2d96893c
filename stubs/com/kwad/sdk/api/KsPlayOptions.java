/*
 * Plain stand-in for the KS ad SDK (not rebuilt): play options; the stand-in reads none.
 */
package com.kwad.sdk.api;

public class KsPlayOptions {
}
