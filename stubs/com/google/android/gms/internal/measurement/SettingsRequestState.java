// Stand-in for Play services' location settings request state.
package com.google.android.gms.internal.measurement;

public class SettingsRequestState {
    public boolean awaitingResult;
    public api.Store store;
    public location.Dispatcher dispatcher;
}
