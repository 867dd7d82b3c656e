/*
 * Shows a grid of six event-theme images. A tap stores the tile as an event number, position plus
 * one, under "text" in the "Key1" preferences. It also sets RimanHelper.msg_details to null so the
 * next screen starts from its default message. If an interstitial ad is loaded,
 * SelectContentActivity opens after the ad is closed; otherwise it opens directly. The
 * interstitial is created and starts loading in onCreate, and a banner is attached through Ads.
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

import com.galrovan.invitationcard.partycard.Work.Ads;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

public class SelectEventActivity extends AppCompatActivity{
    GridView gridEvent;
    TextView tvTitle;
    SharedPreferences pref;
    /**
     * Last picked event number, from 1 to 6; it shadows the listener's own id parameter, hence the
     * qualified access.
     */
    int id=0;
    Typeface typeface;
    Animation animation;
    /**
     * Drawable ids whose order fixes the event numbers: general 1, birthday 2, wedding 3,
     * anniversary 4, engagement 5, party 6. These match the festNo branches in
     * SelectContentActivity.
     */
    List<Integer> eventList =new ArrayList<>();
    public static Activity select_event_activity = null;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_event);
        select_event_activity =this;
        animation = AnimationUtils.loadAnimation(this, R.anim.viewpush);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/GOTHICB_title.ttf");
        tvTitle = findViewById(R.id.tvTitle);
        pref = getSharedPreferences("MyPref", MODE_PRIVATE);
        gridEvent =findViewById(R.id.gridEvent);
        eventListArray();
        gridEvent.setAdapter(new PartyCatAdapter(getApplicationContext(), 0, eventList));

        gridEvent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                view.startAnimation(animation);
                // For example, tapping the third tile (position 2) stores 3, which
                // SelectContentActivity maps to the marriage texts.
                SelectEventActivity.this.id =position+1;
                RimanHelper.msg_details = null;
                SharedPreferences.Editor edit=getSharedPreferences("Key1",MODE_PRIVATE).edit();
                edit.putInt("text", SelectEventActivity.this.id);
                edit.apply();
                // mInterstitialAd is assigned later in onCreate, before any click can be
                // delivered.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    startActivity(new Intent(SelectEventActivity.this, SelectContentActivity.class));
                }
            }
        });

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.fullScreen));

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        // Only the close event is handled, so the content screen opens after the user dismisses
        // the ad.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(SelectEventActivity.this, SelectContentActivity.class));
            }
        });

        // Loading is asynchronous, so a tap before the ad is ready goes straight to
        // SelectContentActivity.
        mInterstitialAd.loadAd(adRequestBuilder.build());

        AdView adView = findViewById(R.id.adview);
        Ads.bannerAds(adView);
    }

    private void eventListArray(){
        eventList.add(R.drawable.general_theme);
        eventList.add(R.drawable.birthday_theme);
        eventList.add(R.drawable.wedding_theme);
        eventList.add(R.drawable.anniversary_theme);
        eventList.add(R.drawable.engagement_theme);
        eventList.add(R.drawable.party_theme);
    }
}
