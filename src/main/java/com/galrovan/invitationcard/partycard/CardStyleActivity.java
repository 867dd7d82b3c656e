/*
 * Shows a grid of 36 card designs and records which one the user taps before moving on to
 * SelectEventActivity. onCreate starts loading an interstitial ad, fills cardList through
 * frameArray and hands it to the grid adapter. A tap stores the card's 1-based number in
 * RimanHelper.current_frame_pos and in the "Key" preferences under "image". It then shows the ad
 * if one has loaded, or opens the next screen at once. The static card_style_activity reference
 * lets later screens finish this one when the flow ends.
 */
package com.galrovan.invitationcard.partycard;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class CardStyleActivity extends AppCompatActivity {
    /**
     * Set in onCreate so FinalActivity can finish this screen from the end of the flow.
     */
    public static Activity card_style_activity = null;
    TextView tvTitle;
    GridView gridCardList;
    Typeface typeface;
    /**
     * Holds drawable ids in display order, so a list index equals the grid position the click
     * listener receives.
     */
    List<Integer> cardList = new ArrayList<>();
    Animation animation;
    /**
     * Last picked card number, 1-based.
     */
    int id = 0;

    // Fullscreen Ads
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_style);

        /** AdMob Interstitial Full-screen Start **/
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.fullScreen));
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        // When an ad is shown, navigation waits until the user dismisses it and then happens here.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(CardStyleActivity.this, SelectEventActivity.class));
            }
        });

        /** AdMob Interstitial Full-screen End **/
        mInterstitialAd.loadAd(builder.build());

        card_style_activity = this;

        animation = AnimationUtils.loadAnimation(this, R.anim.viewpush);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/GOTHICB_title.ttf");

        tvTitle = findViewById(R.id.tvTitle);

        gridCardList = findViewById(R.id.gridCardList);
        // The list must be filled before setAdapter, which receives this same list.
        frameArray();

        gridCardList.setAdapter(new SubCatAdapter(getApplicationContext(), 0, cardList));
        gridCardList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                view.startAnimation(animation);


                // Grid positions start at 0, so the first card is stored as 1 and the last of the
                // 36 as 36.
                RimanHelper.current_frame_pos = i + 1;
                id = i + 1;
                // apply() writes to disk in the background, but later reads of "Key" in this
                // process see the new value at once.
                SharedPreferences.Editor edit = getSharedPreferences("Key", MODE_PRIVATE).edit();
                edit.putInt("image", id);
                edit.apply();

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    startActivity(new Intent(CardStyleActivity.this, SelectEventActivity.class));
                }

            }
        });
    }

    /**
     * Adds card_1 to card_36 in order; running it a second time would append duplicates after
     * them.
     */
    private void frameArray() {
        cardList.add(R.drawable.card_1);
        cardList.add(R.drawable.card_2);
        cardList.add(R.drawable.card_3);
        cardList.add(R.drawable.card_4);
        cardList.add(R.drawable.card_5);
        cardList.add(R.drawable.card_6);
        cardList.add(R.drawable.card_7);
        cardList.add(R.drawable.card_8);
        cardList.add(R.drawable.card_9);
        cardList.add(R.drawable.card_10);
        cardList.add(R.drawable.card_11);
        cardList.add(R.drawable.card_12);
        cardList.add(R.drawable.card_13);
        cardList.add(R.drawable.card_14);
        cardList.add(R.drawable.card_15);
        cardList.add(R.drawable.card_16);
        cardList.add(R.drawable.card_17);
        cardList.add(R.drawable.card_18);
        cardList.add(R.drawable.card_19);
        cardList.add(R.drawable.card_20);
        cardList.add(R.drawable.card_21);
        cardList.add(R.drawable.card_22);
        cardList.add(R.drawable.card_23);
        cardList.add(R.drawable.card_24);
        cardList.add(R.drawable.card_25);
        cardList.add(R.drawable.card_26);
        cardList.add(R.drawable.card_27);
        cardList.add(R.drawable.card_28);
        cardList.add(R.drawable.card_29);
        cardList.add(R.drawable.card_30);
        cardList.add(R.drawable.card_31);
        cardList.add(R.drawable.card_32);
        cardList.add(R.drawable.card_33);
        cardList.add(R.drawable.card_34);
        cardList.add(R.drawable.card_35);
        cardList.add(R.drawable.card_36);
    }
}
