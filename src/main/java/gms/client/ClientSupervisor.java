package gms.client;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.concurrent.Executor;

/**
 * Shares one ServiceConnectionState per ServiceKey among its connections. Its handler
 * (SupervisorHandlerCallback) drops a binding left idle and times out a bind with no callback.
 */
public final class ClientSupervisor
{
	
	public final Context context;
	public final Handler handler;
	public final ConnectionTracker tracker = new ConnectionTracker();
	public final HashMap connections = new HashMap();
	
	/* Milliseconds to wait for a bind callback, and before an idle binding is dropped. */
	public final long bindTimeout;
	public final long idleDelay;
	
	public ClientSupervisor(final Context context, final Looper looper,
		final long bindTimeout, final long idleDelay)
	{
		this.context = context.getApplicationContext();
		this.handler = new Handler(looper, new SupervisorHandlerCallback(this));
		this.bindTimeout = bindTimeout;
		this.idleDelay = idleDelay;
	}
	
	/** Attaches connection to key's binding, binding first if needed; true while bound. */
	public boolean bind(final ServiceKey key, final ServiceConnection connection,
		final String tag, final Executor executor)
	{
		synchronized (connections)
		{
			ServiceConnectionState state = (ServiceConnectionState) connections.get(key);
			if (state == null)
			{
				state = new ServiceConnectionState(this, key);
				connections.put(key, state);
			}
			handler.removeMessages(0, key);
			state.callbacks.put(connection, connection);
			if (!state.bound)
			{ state.bindService(tag, executor); }
			else if (state.state == 1)
			{ connection.onServiceConnected(state.componentName, state.binder); }
			return state.bound;
		}
	}
	
	/** Detaches connection; once no connection is left the binding is dropped after idleDelay. */
	public void unbind(final ServiceKey key, final ServiceConnection connection)
	{
		synchronized (connections)
		{
			final ServiceConnectionState state = (ServiceConnectionState) connections.get(key);
			if (state != null && state.callbacks.remove(connection) != null
				&& state.callbacks.isEmpty())
			{ handler.sendMessageDelayed(handler.obtainMessage(0, key), idleDelay); }
		}
	}
	
}
