/* Stands in for the Play services connection result: a status code and the intent that resolves it. */
package status;

import android.app.PendingIntent;

public final class ConnectionStatus
{
	
	/** Success, no resolution. */
	public static final ConnectionStatus DEFAULT_STATUS = new ConnectionStatus(0, null);
	
	public final int statusCode;
	public final PendingIntent resolution;
	
	public ConnectionStatus(final int statusCode, final PendingIntent resolution)
	{
		this.statusCode = statusCode;
		this.resolution = resolution;
	}
	
}
