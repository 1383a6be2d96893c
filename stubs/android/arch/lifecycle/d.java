/*
 * Stand-in for the lifecycle owner type, under the obfuscated name the first commit's observers
 * take as their event source.
 */
package android.arch.lifecycle;

public interface d extends LifecycleOwner {
}
