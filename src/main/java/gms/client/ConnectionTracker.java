/*
 * Binds a service with BIND_AUTO_CREATE and unbinds it. It passes the callback executor to the
 * platform only when one is given and the device runs API 29 or later.
 */
package gms.client;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;

import java.util.concurrent.Executor;

/** Binds and unbinds services for ClientSupervisor; the tag names the caller. */
public final class ConnectionTracker
{
	
	public boolean bind(final Context context, final String tag, final Intent intent,
		final ServiceConnection connection, final Executor executor)
	{
		// Without an executor, or below API 29 where the executor overload does not exist, the
		// platform delivers callbacks on the main thread. The tag is not used here.
		return (executor == null || Build.VERSION.SDK_INT < 29)?
			context.bindService(intent, connection, Context.BIND_AUTO_CREATE):
			context.bindService(intent, Context.BIND_AUTO_CREATE, executor, connection);
	}
	
	public void unbind(final Context context, final ServiceConnection connection)
	{ context.unbindService(connection); }
	
}
