/*
 * Binder that completes a PendingResult from the one status int it reads off each incoming
 * transaction.
 */
package replies;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;
import pending.PendingResult;

public class ResultBinder extends Binder {
    private final PendingResult result;

    public ResultBinder(PendingResult result) {
        this.result = result;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        int status = data.readInt();
        if (status == 0) {
            result.setResult(null);
        } else {
            // Any nonzero status fails the result; for example, 5 gives RemoteException "Call
            // failed with status 5".
            result.setException(new RemoteException("Call failed with status " + status));
        }
        // Returns true whatever the code, so every transaction code is treated alike.
        return true;
    }
}
