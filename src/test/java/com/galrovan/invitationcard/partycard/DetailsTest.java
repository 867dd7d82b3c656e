/*
 * Robolectric tests for the details form. Each test opens a fresh empty form, then checks that
 * Next stores every field in "Key", that the pickers format date and time, and that Clear and Back
 * work. FIELDS and NAMES are also reused by CardSaveTest.
 */
package com.galrovan.invitationcard.partycard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {
    /**
     * Parallel to NAMES: FIELDS[i] is stored under NAMES[i].
     */
    static final int[] FIELDS = {R.id.etFromName, R.id.etToName, R.id.etVenue, R.id.etEventDate,
            R.id.etEventTime, R.id.etMr, R.id.etMiss};
    /** The prefs keys of FIELDS, in the same order. */
    static final String[] NAMES = {"name", "recipient", "venue", "date", "time", "mr", "miss"};
    DetailsActivity activity;

    @Before
    public void openNewForm() {
        // Set before the activity is created so the form opens empty.
        RimanHelper.current_event_pos = 1;
        activity = Robolectric.setupActivity(DetailsActivity.class);
    }

    private EditText field(int id) {
        return (EditText) activity.findViewById(id);
    }

    @Test
    public void nextStoresTheFieldsAndOpensPreview() {
        for (int i = 0; i < FIELDS.length; i++) {
            // Distinct values per field make a swapped key fail the check below.
            field(FIELDS[i]).setText("value " + i);
        }
        activity.findViewById(R.id.btnNext).performClick();

        SharedPreferences key = activity.getSharedPreferences("Key", Context.MODE_PRIVATE);
        for (int i = 0; i < NAMES.length; i++) {
            assertEquals("value " + i, key.getString(NAMES[i], null));
        }
        assertEquals(CardDisplayPreviewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickersWriteDateAndTwelveHourTime() {
        field(R.id.etEventDate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here, so 2 is March; the field must show day/month/year, 5/3/2027.
        date.updateDate(2027, 2, 5);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the listener's queued work before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5/3/2027", field(R.id.etEventDate).getText().toString());

        // Hour 0 shows as 12AM, 12 as 12PM, 17 as 5PM; minutes keep two digits (7 shows as 07) and
        // hours are not padded (9:15AM).
        int[][] times = {{0, 5}, {9, 15}, {12, 30}, {17, 7}};
        String[] shown = {"12:05AM", "9:15AM", "12:30PM", "5:07PM"};
        for (int i = 0; i < times.length; i++) {
            field(R.id.etEventTime).performClick();
            TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
            time.updateTime(times[i][0], times[i][1]);
            time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(shown[i], field(R.id.etEventTime).getText().toString());
        }
    }

    @Test
    public void clearEmptiesEveryFieldAndBackCloses() {
        for (int id : FIELDS) {
            field(id).setText("filled");
        }
        activity.findViewById(R.id.btnClear).performClick();
        for (int id : FIELDS) {
            assertEquals("", field(id).getText().toString());
        }

        // Back must finish the form.
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }
}
