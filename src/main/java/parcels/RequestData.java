/*
 * Parcelable request carrying a single Bundle, values, which writeToParcel writes as its only
 * content while ignoring flags.
 */
package parcels;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class RequestData implements Parcelable {
    public final Bundle values = new Bundle();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(values);
    }
}
