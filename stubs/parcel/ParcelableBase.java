/* Stands in for the Play services base of its parcelable types. */
package parcel;

import android.os.Parcelable;

public abstract class ParcelableBase implements Parcelable
{
	
	/** These types hold no file descriptors. */
	@Override
	public int describeContents()
	{ return 0; }
	
}
