/* Stands in for the Play services sign-in options a client is set up with; DEFAULT asks for none. */
package options;

public final class ClientOptions
{
	
	public static final ClientOptions DEFAULT = new ClientOptions();
	
}
