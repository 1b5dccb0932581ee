/*
 * Service proxy type adding no members to its base proxy.
 */
package service;

public class ServiceProxy extends com.google.android.gms.internal.measurement.BaseProxy {
}
