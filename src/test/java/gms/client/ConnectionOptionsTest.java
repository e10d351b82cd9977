/*
 * Writes two ConnectionOptions into one parcel, then reads the parcel back header by header with
 * ParcelHelper.readHeader. Each field is collected as id=value, which shows which ids are used and
 * which fields are left out.
 */
package gms.client;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import serial.ParcelHelper;

/** Connection options go into a parcel as fields found by id; null ones are left out. */
@RunWith(RobolectricTestRunner.class)
public class ConnectionOptionsTest {
    @Test
    public void writesEachFieldUnderItsId() {
        Parcel parcel = Parcel.obtain();
        new ConnectionOptions(new RouteConfig(7), true, false, new int[] {3, 4}, 9, new int[0]).writeToParcel(parcel, 0);
        new ConnectionOptions(null, false, true, null, 2, null).writeToParcel(parcel, 0);
        int end = parcel.dataPosition();
        parcel.setDataPosition(0);
        List<String> fields = new ArrayList<>();
        while (parcel.dataPosition() < end) {
            int[] object = ParcelHelper.readHeader(parcel);
            // An object header gives the tag checked here and the position where the object ends.
            // A field header gives its id and end position, and reading the value must land
            // exactly on that end.
            assertEquals(20293, object[0]);
            while (parcel.dataPosition() < object[1]) {
                int[] field = ParcelHelper.readHeader(parcel);
                // Ids 4 and 6 hold int arrays and the other ids hold single ints, with booleans
                // read as 1 or 0. The second object lacks ids 1, 4 and 6 because those values were
                // null.
                boolean array = field[0] == 4 || field[0] == 6;
                fields.add(field[0] + "=" + (array ? Arrays.toString(parcel.createIntArray()) : parcel.readInt()));
                assertEquals(field[1], parcel.dataPosition());
            }
        }
        assertEquals(List.of("1=7", "2=1", "3=0", "4=[3, 4]", "5=9", "6=[]", "2=0", "3=1", "5=2"), fields);
        parcel.recycle();
    }
}
