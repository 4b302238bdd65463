package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

/** Where the engine sends the answer of a query made by a caller: one bundle per answer. */
public interface MeasurementEvent {
    void send(Bundle bundle) throws RemoteException;
}
