/*
 * Tracks one binding to a remote service, stored under its ServiceKey in the owner's connections
 * map, and fans ServiceConnection events out to the attached callbacks. bindService sets state 3
 * and binds through owner.tracker. On success it posts a what=1 message carrying the key after
 * owner.bindTimeout, which SupervisorHandlerCallback treats as a timeout. The connect and
 * disconnect callbacks cancel that message, record the binder and component, notify every callback
 * and set state 1 or 2, all while holding the owner.connections lock. A dead binding is handled as
 * a disconnect.
 */
package gms.client;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class ServiceConnectionState
implements ServiceConnection
{
	
	public final ClientSupervisor owner;
	
	/* Key of this binding in the supervisor. */
	public final ServiceKey key;
	
	/* Connections attached to this binding. */
	public final HashMap callbacks;
	
	public boolean bound;
	
	public IBinder binder;
	public ComponentName componentName;
	
	/* 1 connected, 2 disconnected, 3 binding. */
	public int state;
	
	public ServiceConnectionState(ClientSupervisor owner, ServiceKey key)
	{
		
		this.owner = owner;
		this.key = key;
		this.callbacks = new HashMap();
		this.state = 2;
		
	}
	
	
	/* Binds the service and starts the timeout for the callback. */
	public final void bindService(final String s, final Executor executor)
	{
		
		state = 3;
		final StrictMode.VmPolicy vmPolicy =
			StrictMode.getVmPolicy();
		
		// From API 31, StrictMode is loosened to permit unsafe intent launch only around the bind
		// call; the finally block restores the saved policy even if binding throws.
		final boolean allowUnsafeLaunch = (Build.VERSION.SDK_INT >= 31);
		if (allowUnsafeLaunch)
		{
			
			StrictMode.setVmPolicy(
				(new StrictMode.VmPolicy.Builder(vmPolicy))
					.permitUnsafeIntentLaunch().build());
			
		}
		
		try
		{
			
			bound = owner.tracker.bind(
				owner.context, s, key.toIntent(owner.context), this, executor);
			
			if (bound)
			{
				
				// schedule the binding timeout
				final Message msg = owner.handler
					.obtainMessage(1, key);
				owner.handler.sendMessageDelayed(msg, owner.bindTimeout);
				
			}
			
			else
			{
				
				// A failed bind goes straight back to state 2 with no timeout posted. An
				// IllegalArgumentException from the unbind is swallowed, so the method still
				// returns normally.
				state = 2;
				
				// binding failed, release the connection
				try
				{ owner.tracker.unbind(owner.context, this); }
				catch (final IllegalArgumentException ignored)
				{}
				
			}
			
		}
		
		finally
		{
			
			StrictMode.setVmPolicy(vmPolicy);
			
		}
		
	}
	
	@Override
	public final void onBindingDied(final ComponentName componentName)
	{ onServiceDisconnected(componentName); }
	
	@Override
	public final void onServiceConnected(final ComponentName componentName,
		final IBinder iBinder)
	{
		
		synchronized (owner.connections)
		{
			
			// Cancels this key's pending timeout, so the what=1 message cannot fire after the
			// service has connected.
			owner.handler.removeMessages(1, key);
			binder = iBinder;
			this.componentName = componentName;
			
			for (final ServiceConnection callback: (Collection<ServiceConnection>) callbacks.values())
			{ callback.onServiceConnected(componentName, iBinder); }
			
			state = 1;
			
		}
		
	}
	
	@Override
	public final void onServiceDisconnected(final ComponentName componentName)
	{
		
		synchronized (owner.connections)
		{
			
			owner.handler.removeMessages(1, key);
			binder = null;
			this.componentName = componentName;
			
			for (final ServiceConnection callback: (Collection<ServiceConnection>) callbacks.values())
			{ callback.onServiceDisconnected(componentName); }
			
			state = 2;
			
		}
		
	}
	
}
