/* Stands in for the Play services binder base class: a local Binder that is its own IInterface. */
package binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class BinderBase extends Binder implements IInterface
{
	
	protected BinderBase(final String descriptor)
	{ attachInterface(this, descriptor); }
	
	@Override
	public IBinder asBinder()
	{ return this; }
	
}
