/*
 * Shows the user's card and turns it into the files the save screen needs. onCreate binds the
 * views through findId, which also fills them from prefs "Key" and publishes the instance in the
 * static field. SaveCard runs when Next is clicked and depends on findId having run, because it
 * reuses pref and layCard. SaveCard writes the PNG first, then copies the details, then starts the
 * next screen. Any exception stops the sequence and shows a toast, so the next screen is never
 * opened with a half-written card.
 */
package com.galrovan.invitationcard.partycard;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Shows the chosen design with the title, message and details from prefs "Key" on it. Next writes
 * the card to "/.temp~cache/Card.png" and the details to "Key_Edit" for SaveAndShareActivity.
 */
public class CardDisplayPreviewActivity extends AppCompatActivity {
    /**
     * Held statically so FinalActivity can finish this screen when it leaves the card flow.
     */
    public static Activity card_display_preview_activity = null;
    /**
     * The saved image is a snapshot of this layout, so whatever it shows, background and texts, is
     * exactly what ends up in Card.png.
     */
    LinearLayout layCard;
    TextView tvCardTitle, tvCardContent, tvCardName, tvCardRecipient, tvCardVenue, tvCardDate,
            tvCardTime, tvCardMr, tvCardMiss;
    Button btnNext;
    Animation animation;
    /**
     * Opened in findId and read again in SaveCard, so SaveCard must not run before findId.
     */
    SharedPreferences pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_display_preview);

        // Must come before the listener is set, because findId assigns btnNext and animation; the
        // listener would otherwise hit null fields.
        findId();

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The press animation only starts here; SaveCard runs at once and does not wait
                // for it to end.
                view.startAnimation(animation);
                SaveCard();
            }
        });
    }

    private void findId() {
        // Reassigned on every onCreate, so the field always refers to the newest instance.
        card_display_preview_activity = this;
        animation = AnimationUtils.loadAnimation(this, R.anim.viewpush);

        layCard = findViewById(R.id.layCard);
        tvCardTitle = findViewById(R.id.tvCardTitle);
        tvCardContent = findViewById(R.id.tvCardContent);
        tvCardName = findViewById(R.id.tvCardName);
        tvCardRecipient = findViewById(R.id.tvCardRecipient);
        tvCardVenue = findViewById(R.id.tvCardVenue);
        tvCardDate = findViewById(R.id.tvCardDate);
        tvCardTime = findViewById(R.id.tvCardTime);
        tvCardMr = findViewById(R.id.tvCardMr);
        tvCardMiss = findViewById(R.id.tvCardMiss);
        btnNext = findViewById(R.id.btnNext);

        tvCardTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/GOTHICB_title.ttf"));

        pref = getSharedPreferences("Key", MODE_PRIVATE);
        // The drawable name is built from the stored design number, e.g. image 3 gives card_3, and
        // an unset key gives card_1; getIdentifier returns 0 for a name with no drawable.
        layCard.setBackgroundResource(getResources().getIdentifier("card_" + pref.getInt("image", 1), "drawable", getPackageName()));
        // A missing key shows as empty text rather than failing, and the same holds for every
        // field below.
        tvCardTitle.setText(pref.getString("title", ""));
        tvCardContent.setText(pref.getString("content", ""));
        tvCardName.setText(pref.getString("name", ""));
        tvCardRecipient.setText(pref.getString("recipient", ""));
        tvCardVenue.setText(pref.getString("venue", ""));
        tvCardDate.setText(pref.getString("date", ""));
        tvCardTime.setText(pref.getString("time", ""));
        tvCardMr.setText(pref.getString("mr", ""));
        tvCardMiss.setText(pref.getString("miss", ""));
    }

    private void SaveCard() {
        try {
            // The cache must be enabled and built before getDrawingCache returns the layout's
            // pixels.
            layCard.setDrawingCacheEnabled(true);
            layCard.buildDrawingCache();
            Bitmap bitmap = Bitmap.createBitmap(layCard.getDrawingCache());
            // The bitmap is taken before the cache is turned off, so the copy is what gets
            // compressed below.
            layCard.setDrawingCacheEnabled(false);

            // A failed mkdirs is not checked here; the FileOutputStream below then throws, and the
            // catch reports it.
            File mTempFile = new File(Environment.getExternalStorageDirectory() + "/.temp~cache/");
            mTempFile.mkdirs();
            // The fixed name means each Next overwrites the previous temporary card.
            FileOutputStream fOut = new FileOutputStream(new File(mTempFile, "Card.png"));
            try {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                fOut.flush();
            } finally {
                // Runs even when compress or flush throws, so the file handle is always released
                // before the catch shows the toast.
                fOut.close();
            }

            // SaveAndShareActivity.findId reads the details back under these keys.
            SharedPreferences.Editor edit = getSharedPreferences("Key_Edit", MODE_PRIVATE).edit();
            // Each detail is stored under its name plus "_1"; for example "recipient" becomes
            // "recipient_1". A missing source key is copied as "".
            edit.putString("name_1", pref.getString("name", ""));
            edit.putString("recipient_1", pref.getString("recipient", ""));
            edit.putString("venue_1", pref.getString("venue", ""));
            edit.putString("date_1", pref.getString("date", ""));
            edit.putString("time_1", pref.getString("time", ""));
            edit.putString("mr_1", pref.getString("mr", ""));
            edit.putString("miss_1", pref.getString("miss", ""));
            // apply updates the in-memory prefs at once and writes to disk later, so the screen
            // started next already reads the new values.
            edit.apply();

            // Reached only if the file was written without an exception; the activity is not
            // finished, so back returns here.
            startActivity(new Intent(this, SaveAndShareActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Something went wrong....", Toast.LENGTH_SHORT).show();
        }
    }
}
