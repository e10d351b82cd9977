package gms.client;

import app.client.ApiClient;

import status.ConnectionStatus;

/** A client whose connection attempts end in a status handed to resultListener. */
public class SupervisorClient implements ApiClient
{
	
	public interface Listener
	{ void deliver(ConnectionStatus status); }
	
	public final Listener resultListener;
	
	public SupervisorClient(final Listener resultListener)
	{ this.resultListener = resultListener; }
	
}
