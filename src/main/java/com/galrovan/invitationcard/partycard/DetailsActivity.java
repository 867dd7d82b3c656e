/*
 * Collects the text for a card: sender, recipient, venue, event date, event time and the two
 * fields read as "mr" and "miss". findId binds the views and fonts, then fills the fields
 * according to RimanHelper.current_event_pos. onCreate then attaches the listeners and starts
 * loading an interstitial ad. The date and time fields open picker dialogs instead of the
 * keyboard, and the DatePick and TimePick listeners write the formatted result back into them.
 * Next saves all seven values to the "Key" preferences and opens CardDisplayPreviewActivity, after
 * the ad closes or directly. The static details_activity reference lets FinalActivity finish this
 * screen.
 */
package com.galrovan.invitationcard.partycard;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class DetailsActivity extends AppCompatActivity {
    /**
     * Assigned in findId so screens later in the flow can finish this instance.
     */
    public static Activity details_activity = null;
    LinearLayout layDetails;
    TextView tvTitle;
    /**
     * etEventDate and etEventTime are meant to be filled by the picker dialogs; their first tap
     * turns off keyboard focus.
     */
    EditText etFromName, etToName, etVenue, etEventDate, etEventTime, etMr, etMiss;
    Button btnClear, btnNext, btnBack;
    /**
     * Read from "Key1" under "text". The default is the field's current value, which is 0 on a new
     * instance.
     */
    int festNo;
    Calendar calendar;
    /**
     * Filled with the current hour and minute, and used as the starting values of the time picker.
     */
    private int CalendarHour, CalendarMinute;
    TimePickerDialog timepickerdialog;
    /**
     * AM or PM suffix. TimePick sets it on every call, just before building the time text.
     */
    String format;
    Animation animation;
    Typeface typeface;

    private InterstitialAd mInterstitialAd;
    SharedPreferences pref;
    /**
     * Plain-string copies of the seven fields. They are set when the fields are filled in findId
     * and again when Next is pressed.
     */
    String name_edit, recipient_edit, venue_edit, date_edit, time_edit, strMr, strMiss;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // Must come before the listeners below, because it is what binds the views they are
        // attached to.
        findId();

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                // Saved to the same "Key" file that holds the card choice under "image". An empty
                // field is stored as an empty string.
                SharedPreferences.Editor edit = getSharedPreferences("Key", MODE_PRIVATE).edit();
                edit.putString("name", etFromName.getText().toString());
                edit.putString("recipient", etToName.getText().toString());
                edit.putString("venue", etVenue.getText().toString());
                edit.putString("date", etEventDate.getText().toString());
                edit.putString("time", etEventTime.getText().toString());
                edit.putString("mr", etMr.getText().toString());
                edit.putString("miss", etMiss.getText().toString());
                edit.apply();

                name_edit = etFromName.getText().toString();
                recipient_edit = etToName.getText().toString();
                venue_edit = etVenue.getText().toString();
                date_edit = etEventDate.getText().toString();
                time_edit = etEventTime.getText().toString();
                strMr = etMr.getText().toString();
                strMiss = etMiss.getText().toString();

                // If no ad has finished loading, this skips it and opens the preview directly, as
                // the ad's close listener would.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    startActivity(new Intent(DetailsActivity.this, CardDisplayPreviewActivity.class));
                }
            }
        });

        etEventDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After this, later taps no longer bring up the keyboard, so the text comes only
                // from the picker or from Clear.
                etEventDate.setFocusable(false);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard in case it was opened before this tap.
                imm.hideSoftInputFromWindow(etEventDate.getWindowToken(), 0);

                // The dialog starts on today's date. Calendar.MONTH counts from 0, which is the
                // form DatePickerDialog expects.
                Calendar cal = Calendar.getInstance();
                int mMonth = cal.get(Calendar.MONTH);
                int mDay = cal.get(Calendar.DATE);
                int mYear = cal.get(Calendar.YEAR);
                DatePickerDialog dpd = new DatePickerDialog(DetailsActivity.this, new DatePick(), mYear, mMonth, mDay);
                dpd.show();

            }
        });

        etEventTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etEventTime.setFocusable(false);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(etEventTime.getWindowToken(), 0);
                // Builds and shows the time dialog. The chosen time comes back through TimePick.
                time_pic();
            }
        });
        btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);

                // Clears only what is shown on screen. Saved preferences and the string copies
                // stay as they were until Next is pressed.
                etFromName.setText("");
                etToName.setText("");
                etVenue.setText("");
                etEventDate.setText("");
                etEventTime.setText("");
                etMr.setText("");
                etMiss.setText("");

                etFromName.requestFocus();
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);

                // The Back button clears RimanHelper.msg_details before leaving; the system back
                // key in onBackPressed does not.
                RimanHelper.msg_details = null;
                BackScreen();
            }
        });

        /** AdMob Interstitial Full-screen Start **/

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.fullScreen));
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        // Closing the ad opens the preview, the same screen the no-ad branch of Next opens.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(DetailsActivity.this, CardDisplayPreviewActivity.class));
            }
        });


        /** AdMob Interstitial Full-screen End **/
        mInterstitialAd.loadAd(builder.build());

    }

    /**
     * Sets the static reference, binds every view, applies fonts and fills the fields for the
     * current event position.
     */
    private void findId() {
        details_activity = this;
        animation = AnimationUtils.loadAnimation(this, R.anim.viewpush);

        typeface = Typeface.createFromAsset(getAssets(), "fonts/GOTHICB_title.ttf");
        tvTitle = findViewById(R.id.tvTitle);

        pref = getSharedPreferences("MyPref", MODE_PRIVATE);

        etFromName = findViewById(R.id.etFromName);
        etToName = findViewById(R.id.etToName);
        etVenue = findViewById(R.id.etVenue);
        etEventDate = findViewById(R.id.etEventDate);
        etEventTime = findViewById(R.id.etEventTime);
        etMr = findViewById(R.id.etMr);
        etMiss = findViewById(R.id.etMiss);

        btnClear = findViewById(R.id.btnClear);
        btnNext = findViewById(R.id.btnNext);
        btnBack = findViewById(R.id.btnBack);

        layDetails = findViewById(R.id.layDetails);

        // The form font is applied to all seven inputs. The title font loaded above is kept in
        // typeface.
        Typeface dfont = Typeface.createFromAsset(getAssets(), "fonts/fill_details.ttf");

        etFromName.setTypeface(dfont);
        etToName.setTypeface(dfont);
        etVenue.setTypeface(dfont);
        etEventDate.setTypeface(dfont);
        etEventTime.setTypeface(dfont);
        etMr.setTypeface(dfont);
        etMiss.setTypeface(dfont);

        festNo = this.getSharedPreferences("Key1", MODE_PRIVATE).getInt("text", festNo);

        // Position 0 fills every field from "Key_Edit_1".
        // Position 1 empties every field. Any other value leaves the fields as the layout sets
        // them.
        if (RimanHelper.current_event_pos == 0) {

            // For Edit
            SharedPreferences prefs = getSharedPreferences("Key_Edit_1", MODE_PRIVATE);
            // Keys carry the "_1_1" suffix. A missing key gives an empty string, so a first visit
            // shows empty fields.
            name_edit = prefs.getString("name_1_1", "");
            recipient_edit = prefs.getString("recipient_1_1", "");
            venue_edit = prefs.getString("venue_1_1", "");
            date_edit = prefs.getString("date_1_1", "");
            time_edit = prefs.getString("time_1_1", "");
            strMr = prefs.getString("mr_1_1", "");
            strMiss = prefs.getString("miss_1_1", "");

            etFromName.setText(name_edit);
            etToName.setText(recipient_edit);
            etVenue.setText(venue_edit);
            etEventDate.setText(date_edit);
            etEventTime.setText(time_edit);
            etMr.setText(strMr);
            etMiss.setText(strMiss);
        } else if (RimanHelper.current_event_pos == 1) {
            name_edit = "";
            recipient_edit = "";
            venue_edit = "";
            date_edit = "";
            time_edit = "";
            strMr = "";
            strMiss = "";

            etFromName.setText(name_edit);
            etToName.setText(recipient_edit);
            etVenue.setText(venue_edit);
            etEventDate.setText(date_edit);
            etEventTime.setText(time_edit);
            etMr.setText(strMr);
            etMiss.setText(strMiss);
        }
    }

    /**
     * Starts the dialog at the current time and hands the result to TimePick.
     */
    private void time_pic() {
        calendar = Calendar.getInstance();
        CalendarHour = calendar.get(Calendar.HOUR_OF_DAY);
        CalendarMinute = calendar.get(Calendar.MINUTE);
        // The false argument sets a 12-hour clock in the dialog. TimePick still receives hourOfDay
        // from 0 to 23.
        timepickerdialog = new TimePickerDialog(this, new TimePick(), CalendarHour, CalendarMinute, false);
        timepickerdialog.show();
    }

    // Shows the picked time in 12-hour form with an AM/PM suffix
    class TimePick implements TimePickerDialog.OnTimeSetListener {

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // The minute is zero-padded and no space comes before the suffix. For example,
            // 0:05 becomes "12:05AM", 12:30 becomes "12:30PM" and 17:07 becomes "5:07PM".
            if (hourOfDay == 0) {
                hourOfDay = hourOfDay + 12;
                format = "AM";
            } else if (hourOfDay == 12) {
                format = "PM";
            } else if (hourOfDay > 12) {
                hourOfDay = hourOfDay - 12;
                format = "PM";
            } else {
                format = "AM";
            }
            etEventTime.setText(hourOfDay + ":" + String.format("%02d", minute) + format);
        }
    }

    /**
     * Writes the chosen date as day/month/year with no zero padding.
     */
    class DatePick implements DatePickerDialog.OnDateSetListener {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // monthOfYear counts from 0, so 1 is added: day 9 with monthOfYear 0 becomes "9/1/"
            // followed by the year.
            etEventDate.setText(dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BackScreen();
    }

    /**
     * Closing this screen shows whichever screen is below it in the back stack.
     */
    private void BackScreen() {
        finish();
    }
}
