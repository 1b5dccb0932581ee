/*
 * Writes a nullable Parcelable as a presence flag of 0 or 1, followed by its contents when it is
 * present.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

public final class Parcels {
    public static void write(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, 0);
        }
    }
}
