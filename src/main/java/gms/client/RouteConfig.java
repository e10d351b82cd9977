/*
 * Parcels a single int: writeToParcel writes version and CREATOR reads it back with readInt.
 */
package gms.client;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;

/** Route settings carried as field 1 of ConnectionOptions. */
public final class RouteConfig extends ParcelableBase
{
	
	public static final Parcelable.Creator<RouteConfig> CREATOR = new Parcelable.Creator<RouteConfig>()
	{
		@Override
		public RouteConfig createFromParcel(final Parcel parcel)
		{ return new RouteConfig(parcel.readInt()); }
		
		@Override
		public RouteConfig[] newArray(final int size)
		{ return new RouteConfig[size]; }
	};
	
	/**
	 * The only field that is parcelled. Any new field must be written and read in the same order
	 * in writeToParcel and createFromParcel.
	 */
	public final int version;
	
	public RouteConfig(final int version)
	{ this.version = version; }
	
	@Override
	public void writeToParcel(final Parcel parcel, final int flags)
	{ parcel.writeInt(version); }
	
}
