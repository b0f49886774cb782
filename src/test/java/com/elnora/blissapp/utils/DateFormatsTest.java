package com.elnora.blissapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elnora.blissapp.testutil.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/** The date rules the screens rest on: the user's date format to and from the server's, time zones, DateTime. */
@RunWith(RobolectricTestRunner.class)
public class DateFormatsTest extends AppTest {

    private static void dateFormat(String pattern) {
        MySharedPreference.setPreference(context(), "KEY_USER_DATE_FORMAT", pattern);
    }

    @Test
    public void pickedDatesGoToTheServerInItsFormatAndComeBack() {
        dateFormat("mm-dd-yyyy");
        assertEquals("01-05-2024", Utils.getDisplayedDateFormat(5, 0, 2024, context()));
        assertEquals("2020-05-17", Utils.convertToServerFormat("05-17-2020", context(), "yyyy-MM-dd"));
        assertEquals("05-17-2020", Utils.convertToLocalFormat("2020-05-17", context(), "yyyy-MM-dd"));
        // What is no date in the user's format stays as given: the add-condition screen's "unknown"
        // date, a phone number on the verification screen, an empty field, an impossible day.
        assertEquals("00-00-0000", Utils.convertToServerFormat("00-00-0000", context(), "yyyy-MM-dd"));
        assertEquals("312-555-0178", Utils.convertToServerFormat("312-555-0178", context(), "MM-dd-yyyy"));
        assertEquals("", Utils.convertToServerFormat("", context(), "MM-dd-yyyy"));
        assertEquals("02-30-2020", Utils.convertToServerFormat("02-30-2020", context(), "yyyy-MM-dd"));

        dateFormat("dd-mm-yyyy");
        assertEquals("05-01-2024", Utils.getDisplayedDateFormat(5, 0, 2024, context()));
        assertEquals("05-17-2020", Utils.convertToServerFormat("17-05-2020", context(), "MM-dd-yyyy"));
        assertEquals("17-05-2020", Utils.convertToLocalFormat("05-17-2020", context(), "MM-dd-yyyy"));
    }

    @Test
    public void serverDatesAreShownInTheUsersFormat() throws Exception {
        dateFormat("mm-dd-yyyy");
        MySharedPreference.setPreference(context(), "KEY_USER_TIME_FORMAT", "12hour");
        assertEquals("May 17, 2020", Utils.convertShortDateFormatNew("05-17-2020", context()));
        assertEquals("02:30 PM", Utils.convertShortTimeFormatNew("14:30", context()));
        dateFormat("dd-mm-yyyy");
        MySharedPreference.setPreference(context(), "KEY_USER_TIME_FORMAT", "24hour");
        assertEquals("17 May 2020", Utils.convertShortDateFormatNew("05-17-2020", context()));
        assertEquals("14:30", Utils.convertShortTimeFormatNew("14:30", context()));
        assertEquals("09:05", Utils.getServerTimeFormat(9, 5));

        // DateTime splits a server date-time into the fields the signature forms post.
        assertEquals("2024-03-05", DateTime.getDate2("2024-03-05 14:30:00"));
        assertEquals("14:30", DateTime.getTime2("2024-03-05 14:30"));
        assertEquals("02:30 PM", DateTime.getTime2New("2024-03-05 14:30:00"));
        assertEquals("soon", DateTime.getTime2("soon"));
        assertEquals("", DateTime.getDate2(null));
    }

    @Test
    public void entriesAreMovedIntoTheUsersTimeZone() {
        TimeZone device = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
            SimpleDateFormat utc = new SimpleDateFormat("MM-dd-yyyy HH:mm");
            // The vitals screens: the entered date and time, read in the device zone, then shown
            // as the wall clock of the user's zone (the profile's "CST" and the like).
            Date entered = Utils.getDateFormat("01-15-2024 12:00");
            assertEquals("01-15-2024 12:00", utc.format(entered));
            String zone = Utils.getTimeZoneSting("CST");
            assertEquals("America/Chicago", zone);
            assertEquals("01-15-2024", Utils.changeTimeZoneDate(zone, entered));
            assertEquals("06:00", Utils.changeTimeZoneTime(zone, entered));
            // Daylight saving as it stands on the day: five hours in July.
            Date july = Utils.getDateFormat("07-15-2024 02:00");
            assertEquals("07-14-2024 21:00", utc.format(Utils.convertFromOneTimeZoneToOther(july, "UTC", zone)));
            assertEquals("03-10-2024 08:00", Utils.convertTimeZone("America/New_York", zone, "03-10-2024 09:00"));
            assertEquals("US/Eastern", Utils.getTimeZoneSting(""));
            assertEquals("America/Los_Angeles", Utils.getTimeZoneSting("PST"));
            assertEquals("Australia/Queensland", Utils.getTimeZoneSting("AEST"));
            assertEquals("Australia/North", Utils.getTimeZoneSting("ACST"));
            assertNull(Utils.getDateFormat("2024-01-15"));
            assertNull(Utils.convertTimeZone("UTC", zone, "noon"));
        } finally {
            TimeZone.setDefault(device);
        }
    }

    /** A time picked in the hour after midnight reads 12, not 00, on the 12-hour clock. */
    @Test
    public void midnightHourIsTwelveOnTheTwelveHourClock() {
        MySharedPreference.setPreference(context(), "KEY_USER_TIME_FORMAT", "12hour");
        assertEquals("12:05", Utils.getDisplayedTimeFormat(0, 5, context()));
    }
}
