/*
 * Result of an extras request carried across a Parcel: a Bundle, an array of ApiFeature results, a
 * status code and nested ConnectionOptions. writeToParcel writes them under field ids 1 to 4
 * inside one object opened by beginObject and closed with endObject.
 */
package gms.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelableBase;

import serial.ParcelHelper;

import status.ApiFeature;

public final class ExtrasResult extends ParcelableBase
{
	
	public static final Parcelable.Creator<ExtrasResult> CREATOR = new androidx.activity.result.ParcelCreator(14);
	
	/** Extras values. */
	public final Bundle extras;
	
	public final ApiFeature[] results;
	
	public final int statusCode;
	
	public final ConnectionOptions connectionInfo;
	
	
	public ExtrasResult(final Bundle extras, final ApiFeature[] results,
		 final int statusCode, final ConnectionOptions connectionInfo)
	{
		
		this.extras = extras;
		this.results = results;
		this.statusCode = statusCode;
		this.connectionInfo = connectionInfo;
		
	}
	
	@Override
	public final void writeToParcel(final Parcel parcel, final int param)
	{
		
		final int bp = ParcelHelper.beginObject(parcel, 20293);
		
		// extras (do not save null bundles)
		if (this.extras != null)
		{
			
			// Only the bundle is skipped when null; the results array and the connection info are
			// passed to ParcelHelper even when null.
			final int bp1 = ParcelHelper.beginObject(parcel, 1);
			parcel.writeBundle(this.extras);
			ParcelHelper.endObject(parcel, bp1);
			
		}
		
		// results
		ParcelHelper.writeTypedArray(parcel, 2, this.results, param);
		
		// status code
		ParcelHelper.writeInt(parcel, 3, this.statusCode);
		// connection info
		ParcelHelper.writeParcelable(parcel, 4, this.connectionInfo, param);
		
		ParcelHelper.endObject(parcel, bp);
		
	}
	
}
