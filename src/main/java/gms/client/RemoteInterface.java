package gms.client;

import android.os.IInterface;

/** The binder interface a client's callback object offers the remote service. */
public interface RemoteInterface extends IInterface
{
}
