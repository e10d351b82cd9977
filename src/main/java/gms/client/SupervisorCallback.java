/*
 * Forwards connection status to the client's resultListener. reportDefault delivers
 * ConnectionStatus.DEFAULT_STATUS and returns true, while onResult passes on the status it
 * receives.
 */
package gms.client;

import status.ConnectionStatus;

public final class SupervisorCallback extends PendingCallback
{
	
	public final SupervisorClient client;
	
	public SupervisorCallback(final SupervisorClient client, final int param)
	{
		
		super(client, param, null);
		this.client = client;
		
	}
	
	
	@Override
	public final boolean reportDefault()
	{
		
		client.resultListener.deliver(ConnectionStatus.DEFAULT_STATUS);
		return true;
		
	}
	
	
	@Override
	public final void onResult(final ConnectionStatus result)
	{
		
		client.resultListener.deliver(result);
		System.currentTimeMillis();
		
	}
	
}
