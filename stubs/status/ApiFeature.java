/* Stands in for the Play services API feature: a feature name and its version. */
package status;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;

public final class ApiFeature extends ParcelableBase
{
	
	public static final Parcelable.Creator<ApiFeature> CREATOR = new Parcelable.Creator<ApiFeature>()
	{
		@Override
		public ApiFeature createFromParcel(final Parcel parcel)
		{ return new ApiFeature(parcel.readString(), parcel.readLong()); }
		
		@Override
		public ApiFeature[] newArray(final int size)
		{ return new ApiFeature[size]; }
	};
	
	public final String name;
	public final long version;
	
	public ApiFeature(final String name, final long version)
	{
		this.name = name;
		this.version = version;
	}
	
	/**
	 * Writes a bare string and long, unlike Play services' feature, which writes id-tagged
	 * safe-parcel fields.
	 */
	@Override
	public void writeToParcel(final Parcel parcel, final int flags)
	{
		parcel.writeString(name);
		parcel.writeLong(version);
	}
	
}
