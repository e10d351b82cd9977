/*
 * Stands in for the Play services safe-parcel writer: each field is an int id, an int byte length,
 * then the payload, so a reader finds or skips fields by id. Objects are a field with id 20293.
 */
package serial;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class ParcelHelper
{
	
	/** Writes the header of field id with its length left open; returns where the payload starts. */
	public static int beginObject(final Parcel parcel, final int id)
	{
		parcel.writeInt(id);
		parcel.writeInt(0);
		return parcel.dataPosition();
	}
	
	/** Fills in the length of the field whose payload started at start. */
	public static void endObject(final Parcel parcel, final int start)
	{
		final int end = parcel.dataPosition();
		parcel.setDataPosition(start - 4);
		parcel.writeInt(end - start);
		parcel.setDataPosition(end);
	}
	
	/** Reads a field header; returns its id and the position where its payload ends. */
	public static int[] readHeader(final Parcel parcel)
	{
		final int id = parcel.readInt();
		final int length = parcel.readInt();
		return new int[] { id, parcel.dataPosition() + length };
	}
	
	public static void writeInt(final Parcel parcel, final int id, final int value)
	{
		final int start = beginObject(parcel, id);
		parcel.writeInt(value);
		endObject(parcel, start);
	}
	
	public static void writeBoolean(final Parcel parcel, final int id, final boolean value)
	{ writeInt(parcel, id, value ? 1 : 0); }
	
	/** A null value writes no field. */
	public static void writeParcelable(final Parcel parcel, final int id,
		final Parcelable value, final int flags)
	{
		if (value == null)
		{ return; }
		final int start = beginObject(parcel, id);
		value.writeToParcel(parcel, flags);
		endObject(parcel, start);
	}
	
	/** A null array writes no field. */
	public static <T extends Parcelable> void writeTypedArray(final Parcel parcel, final int id,
		final T[] values, final int flags)
	{
		if (values == null)
		{ return; }
		final int start = beginObject(parcel, id);
		parcel.writeTypedArray(values, flags);
		endObject(parcel, start);
	}
	
	public static String checkNotEmpty(final String value)
	{
		if (TextUtils.isEmpty(value))
		{ throw new IllegalArgumentException("Given String is empty or null"); }
		return value;
	}
	
}
