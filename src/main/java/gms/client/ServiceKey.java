/*
 * Value key for a service binding. equals and hashCode both cover action and package and tolerate
 * nulls, so keys built from equal strings find the same map entry. toIntent turns the key into an
 * intent limited to that package.
 */
package gms.client;

import android.content.Context;
import android.content.Intent;

import java.util.Objects;

/** Identifies one service binding: the action bound and the package serving it. */
public final class ServiceKey
{
	
	public final String action;
	public final String packageName;
	
	public ServiceKey(final String action, final String packageName)
	{
		this.action = action;
		this.packageName = packageName;
	}
	
	/**
	 * The context is not used; setPackage limits resolution to packageName.
	 */
	public Intent toIntent(final Context context)
	{ return new Intent(action).setPackage(packageName); }
	
	@Override
	public boolean equals(final Object other)
	{
		return (other instanceof ServiceKey)
			&& Objects.equals(action, ((ServiceKey) other).action)
			&& Objects.equals(packageName, ((ServiceKey) other).packageName);
	}
	
	@Override
	public int hashCode()
	{ return Objects.hash(action, packageName); }
	
	@Override
	public String toString()
	{ return action + "@" + packageName; }
	
}
