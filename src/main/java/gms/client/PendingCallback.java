package gms.client;

import android.app.PendingIntent;
import android.os.Bundle;

import status.ConnectionStatus;

/**
 * One connection outcome for a client: status code 0 goes through reportDefault(), any other
 * code to onResult() with the resolution its extras hold.
 */
public abstract class PendingCallback
{
	
	public final SupervisorClient client;
	public final int statusCode;
	public final Bundle extras;
	
	protected PendingCallback(final SupervisorClient client, final int statusCode, final Bundle extras)
	{
		this.client = client;
		this.statusCode = statusCode;
		this.extras = extras;
	}
	
	/** Reports a success; false means it could not, which is reported as internal error 8. */
	public abstract boolean reportDefault();
	
	public abstract void onResult(ConnectionStatus result);
	
	public final void deliver()
	{
		if (statusCode != 0)
		{
			onResult(new ConnectionStatus(statusCode, (extras == null)?
				null: (PendingIntent) extras.getParcelable("pendingIntent")));
		}
		else if (!reportDefault())
		{ onResult(new ConnectionStatus(8, null)); }
	}
	
}
