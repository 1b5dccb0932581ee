// Stand-in for AndroidX Lifecycle's observer.
package androidx.lifecycle;

/**
 * Has no onChanged, unlike AndroidX.
 */
public interface Observer {
}
