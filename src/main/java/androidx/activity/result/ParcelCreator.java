/*
 * Reads a parcelled object written as a header holding its end position, followed by id-tagged
 * fields, and builds one of two result types chosen by kind. One reading loop serves both kinds:
 * kind and field id form a combined id, so kind 14 matches only ids 141 to 144 and kind 15 only
 * ids 151 to 156.
 */
package androidx.activity.result;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import gms.client.ConnectionOptions;
import gms.client.ExtrasResult;
import gms.client.RouteConfig;

import serial.ParcelHelper;

import status.ApiFeature;

/** Parcel creator of this app, by kind: 14 reads an ExtrasResult, 15 a ConnectionOptions. */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Fields are found by id inside the object; unknown ones are skipped.
        Bundle extras = null;
        ApiFeature[] results = null;
        ConnectionOptions options = null;
        RouteConfig route = null;
        boolean enabled = false;
        boolean active = false;
        int[] permitted = null;
        int[] denied = null;
        int number = 0;
        // The header's second value is the position just past this object; the loop stops there.
        int end = ParcelHelper.readHeader(parcel)[1];
        while (parcel.dataPosition() < end) {
            int[] field = ParcelHelper.readHeader(parcel);
            // Example: kind 15 reading field 2 gives 152, the enabled flag, while field 2 under
            // kind 14 gives 142, the feature array.
            int id = this.kind * 10 + field[0];
            if (id == 141) {
                extras = parcel.readBundle(getClass().getClassLoader());
            } else if (id == 142) {
                results = parcel.createTypedArray(ApiFeature.CREATOR);
            } else if (id == 143 || id == 155) {
                number = parcel.readInt();
            } else if (id == 144) {
                options = ConnectionOptions.CREATOR.createFromParcel(parcel);
            } else if (id == 151) {
                route = RouteConfig.CREATOR.createFromParcel(parcel);
            } else if (id == 152) {
                enabled = parcel.readInt() != 0;
            } else if (id == 153) {
                active = parcel.readInt() != 0;
            } else if (id == 154) {
                permitted = parcel.createIntArray();
            } else if (id == 156) {
                denied = parcel.createIntArray();
            }
            // Moving to the field's end even after a branch has read it keeps the next header
            // aligned if that branch read fewer bytes than the field holds.
            parcel.setDataPosition(field[1]);
        }
        // Leaves the parcel just after this object, so whatever the caller reads next starts at
        // the following value.
        parcel.setDataPosition(end);
        // Any kind other than 14 yields ConnectionOptions; fields absent from the parcel keep
        // their null, false or 0 defaults.
        if (this.kind == 14) {
            return new ExtrasResult(extras, results, number, options);
        }
        return new ConnectionOptions(route, enabled, active, permitted, number, denied);
    }

    @Override
    public Object[] newArray(int size) {
        return this.kind == 14 ? new ExtrasResult[size] : new ConnectionOptions[size];
    }
}
