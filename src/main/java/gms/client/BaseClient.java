/*
 * Abstract base joining BinderBase and RemoteInterface; its constructor passes null to BinderBase.
 */
package gms.client;

import binder.BinderBase;

public abstract class BaseClient extends BinderBase implements RemoteInterface
{
	
	public static final int INITIAL_STATE = 0;
	
	
	protected BaseClient()
	{
		super(null);
	}
	
}
