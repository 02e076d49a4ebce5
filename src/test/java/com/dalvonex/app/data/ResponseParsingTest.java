/*
 * Robolectric test that one phone-code response parses from JSON with Gson and comes back equal
 * after being written to and read from an Android Parcel.
 */
package com.dalvonex.app.data;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import com.dalvonex.app.data.response.login.PhoneCode;
import com.dalvonex.app.data.response.login.PhoneCodeResponse;
import com.google.gson.Gson;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseParsingTest {
    /** The phone codes of the login screen come from JSON through Gson, then travel between screens as a Parcelable. */
    @Test
    public void phoneCodesParseAndSurviveAParcel() {
        String json = "{\"phonecodes\":[{\"code\":\"+91\",\"country_short_name\":\"IN\",\"id\":1,\"is_blocked\":false,"
                + "\"name\":\"India\",\"min_length\":10,\"max_length\":10,\"consent_required\":true}]}";
        // Gson fills fields whose names match the JSON keys, such as code and max_length.
        PhoneCodeResponse parsed = new Gson().fromJson(json, PhoneCodeResponse.class);
        PhoneCode code = parsed.getPhonecodes().get(0);
        assertEquals("+91", code.getCode());
        assertEquals(10, code.getMax_length());

        Parcel parcel = Parcel.obtain();
        // writeParcelable records the class name before its contents; setDataPosition(0) rewinds
        // so reading starts from the beginning.
        parcel.writeParcelable(parsed, 0);
        parcel.setDataPosition(0);
        PhoneCodeResponse back = parcel.readParcelable(PhoneCodeResponse.class.getClassLoader());
        parcel.recycle();
        // Passes only if PhoneCodeResponse's equals compares contents, since the value read back
        // is built again from the parcel.
        assertEquals(parsed, back);
    }
}
