/*
 * Writes options to a Parcel by delegating to location.Parcels.write.
 */
package service;

import android.os.Parcel;

public final class ServiceParcels {
    public static void write(Parcel parcel, options.OptionsData options) {
        location.Parcels.write(parcel, options);
    }
}
