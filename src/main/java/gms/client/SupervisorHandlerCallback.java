/*
 * Runs the supervisor's handler messages; both kinds carry a ServiceKey in obj and run under the
 * connections lock. what 0 drops an idle binding: it cancels any pending timeout, unbinds if
 * bound, marks the binding state 2 and removes it from the map. what 1 is the bind timeout posted
 * by bindService. It logs with a fresh Exception for a stack trace, then reports a disconnect
 * through the connection's own onServiceDisconnected, whose lock on the same monitor is reentrant.
 */
package gms.client;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import serial.ParcelHelper;

public final class SupervisorHandlerCallback implements Handler.Callback
{
	
	public final ClientSupervisor supervisor;
	
	public SupervisorHandlerCallback(final ClientSupervisor supervisor)
	{ this.supervisor = supervisor; }
	
	@Override
	public final boolean handleMessage(final Message msg)
	{
		
		ServiceKey key;
		ServiceConnectionState connection;
		
		switch (msg.what)
		{
			
			/* Drop the binding once no connection uses it. */
			case 0:
				
				synchronized (supervisor.connections)
				{
					
					key = (ServiceKey)msg.obj;
					connection = (ServiceConnectionState)
						supervisor.connections.get(key);
					
					// A binding that still has callbacks is left alone, and so is a key that is
					// already gone from the map.
					if (connection != null && connection.callbacks.isEmpty())
					{
						
						if (connection.bound)
						{
							
							connection.owner.handler
								.removeMessages(1, connection.key);
							
							// unbind the idle connection
							connection.owner.tracker.unbind(
								connection.owner.context, connection);
							connection.bound = false;
							connection.state = 2;
							
						}
						
						supervisor.connections.remove(key);
						
					}
					
				}
				
				break;
				
			/* Timeout waiting for ServiceConnection callback. */
			case 1:
				
				synchronized (supervisor.connections)
				{
					
					key = (ServiceKey)msg.obj;
					connection = (ServiceConnectionState)
						supervisor.connections.get(key);
					
					// Only a binding still in state 3 has timed out; one that already connected or
					// disconnected makes this message stale, and it is ignored.
					if (connection != null && connection.state == 3)
					{
						
						Log.e("GmsClientSupervisor",
							"Timeout waiting for ServiceConnection callback "
							+ key, new Exception());
						ComponentName componentName =
							connection.componentName;
						
						if (componentName == null)
						{
							
							ParcelHelper.checkNotEmpty(key.packageName);
							// With no component recorded yet, a placeholder component is built
							// from the key's package name and the class name "unknown".
							componentName = new ComponentName(key.packageName,
							                               "unknown");
							
						}
						
						connection.onServiceDisconnected(componentName);
						
					}
					
				}
				
				break;
				
			// Returning false lets the Handler process message codes other than 0 and 1 itself.
			default:
				return false;
			
		}
		
		return true;
		
	}
	
}
