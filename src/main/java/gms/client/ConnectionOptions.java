/*
 * Immutable connection settings that write themselves into a Parcel. writeToParcel opens an outer
 * object with beginObject and writes, under field ids 1 to 6, the route info, the two flags, the
 * permitted ids, the sequence id and the denied ids. It then closes the object with endObject,
 * using the position beginObject returned. Reading goes through CREATOR.
 */
package gms.client;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;

import serial.ParcelHelper;

public final class ConnectionOptions extends ParcelableBase
{
	
	public static final Parcelable.Creator<ConnectionOptions> CREATOR =
		new androidx.activity.result.ParcelCreator(15);
	
	public final RouteConfig routeInfo;
	
	public final boolean enabled;
	public final boolean active;
	public final int[] permittedIds;
	
	public final int sequenceId;
	public final int[] deniedIds;
	
	
	public ConnectionOptions(final RouteConfig routeInfo,
		final boolean enabled, final boolean active,
		final int[] permittedIds,
		final int sequenceId, final int[] deniedIds)
	{
		
		this.routeInfo = routeInfo;
		this.enabled = enabled;
		this.active = active;
		this.permittedIds = permittedIds;
		this.sequenceId = sequenceId;
		this.deniedIds = deniedIds;
		
	}
	
	@Override
	public final void writeToParcel(final Parcel parcel, final int param)
	{
		
		final int bp = ParcelHelper.beginObject(parcel, 20293);
		
		// route info
		ParcelHelper.writeParcelable(parcel, 1, this.routeInfo, param);
		
		// enabled flag
		ParcelHelper.writeBoolean(parcel, 2, this.enabled);
		// active flag
		ParcelHelper.writeBoolean(parcel, 3, this.active);
		
		// permitted ids
		if (this.permittedIds != null)
		{
			
			// A null array is left out entirely rather than written empty, so field id 4 does not
			// appear. A present array is bracketed by its own beginObject and endObject pair, as
			// the denied ids are under field 6.
			final int bp1 = ParcelHelper.beginObject(parcel, 4);
			parcel.writeIntArray(this.permittedIds);
			ParcelHelper.endObject(parcel, bp1);
			
		}
		
		// sequence id
		ParcelHelper.writeInt(parcel, 5, this.sequenceId);
		
		// denied ids
		if (this.deniedIds != null)
		{
			
			final int bp1 = ParcelHelper.beginObject(parcel, 6);
			parcel.writeIntArray(this.deniedIds);
			ParcelHelper.endObject(parcel, bp1);
			
		}
		
		ParcelHelper.endObject(parcel, bp);
		
	}
	
}
