/*
 * Last screen of the card flow: it shows the finished bitmap and offers share, saved cards and
 * home. The image comes from WorkHelper.bitFinal, and sharing sends the file at
 * WorkHelper.bit_path with an ACTION_SEND intent. The saved-cards and home actions each finish
 * every screen of the flow that its static reference still points to. Saved cards then opens
 * MyCreationActivity, and home finishes this screen as well. The home and back actions go through
 * strAction and RouteAction.
 */
package com.galrovan.invitationcard.partycard;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.galrovan.invitationcard.partycard.Work.TouchImageView;
import com.galrovan.invitationcard.partycard.Work.WorkHelper;

public class FinalActivity extends Activity {
    /**
     * Shows the bitmap that findId takes from WorkHelper.bitFinal.
     */
    TouchImageView imgFinalCards;
    RelativeLayout layShareCard, layFinalImagePath, layHome;
    Animation animation;
    /**
     * Chooses where RouteAction goes: "back", "folder" or "home", compared ignoring case.
     * Any other value does nothing.
     */
    String strAction = "back";

    /**
     * Assigned in findId so other screens can reach this instance.
     */
    public static Activity final_activity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);

        // Binds the views before the listeners below are attached to them.
        findId();

        layShareCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {

                    view.startAnimation(animation);

                    // The path is turned into a file-scheme URI and sent as the shared stream. The
                    // file is not checked before it is sent.
                    Uri bmpUri = Uri.parse("file:///" + WorkHelper.bit_path);
                    Intent shareintent = new Intent(Intent.ACTION_SEND);
                    shareintent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                    shareintent.setType("image/*");
                    startActivity(shareintent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // This button calls FolderScreen directly and does not go through strAction.
        layFinalImagePath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                FolderScreen();
            }
        });
        layHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                // strAction has to be set before RouteAction, because RouteAction branches on it.
                strAction = "home";
                RouteAction();
            }
        });
    }

    private void findId() {
        final_activity = this;

        animation = AnimationUtils.loadAnimation(this, R.anim.viewpush);
        imgFinalCards = findViewById(R.id.imgFinalCards);

        layShareCard = findViewById(R.id.layShareCard);
        layFinalImagePath = findViewById(R.id.layFinalImagePath);
        layHome = findViewById(R.id.layHome);

        imgFinalCards.setImageBitmap(WorkHelper.bitFinal);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back key routes through "back", which calls BackScreen and finishes this screen.
        strAction = "back";
        RouteAction();

    }

    /**
     * Routes by strAction: "back" finishes this screen, "folder" opens saved cards, "home" closes
     * the whole flow.
     */
    private void RouteAction() {
        if (strAction.equalsIgnoreCase("back")) {
            BackScreen();

        } else if (strAction.equalsIgnoreCase("folder")) {
            FolderScreen();

        } else if (strAction.equalsIgnoreCase("home")) {
            goHomePage();
        }
    }

    private void BackScreen() {
        finish();
    }

    // Closes every open screen of the card flow to return to the start screen
    private void goHomePage() {

        // Each static reference is checked for null, since a screen may not have been opened in
        // this process.
        if (CardStyleActivity.card_style_activity != null) {
            CardStyleActivity.card_style_activity.finish();
        }
        if (SelectEventActivity.select_event_activity != null) {
            SelectEventActivity.select_event_activity.finish();
        }
        if (SelectContentActivity.select_content_activity != null) {
            SelectContentActivity.select_content_activity.finish();
        }
        if (MessageContentActivity.message_content_activity != null) {
            MessageContentActivity.message_content_activity.finish();
        }
        if (DetailsActivity.details_activity != null) {
            DetailsActivity.details_activity.finish();
        }

        if (CardDisplayPreviewActivity.card_display_preview_activity != null) {
            CardDisplayPreviewActivity.card_display_preview_activity.finish();
        }
        if (DetailsActivity.details_activity != null) {
            DetailsActivity.details_activity.finish();
        }

        if (SaveAndShareActivity.save_share_activity != null) {
            SaveAndShareActivity.save_share_activity.finish();
        }

        if (MyCreationActivity.folder_activity != null) {
            MyCreationActivity.folder_activity.finish();
        }

        // This screen is finished last, after the rest of the flow.
        finish();

    }

    // Closes the card flow and opens the saved cards screen
    private void FolderScreen() {
        // Goes through the same screen list as goHomePage, then opens the saved cards screen.
        if (CardStyleActivity.card_style_activity != null) {
            CardStyleActivity.card_style_activity.finish();
        }
        if (SelectEventActivity.select_event_activity != null) {
            SelectEventActivity.select_event_activity.finish();
        }
        if (SelectContentActivity.select_content_activity != null) {
            SelectContentActivity.select_content_activity.finish();
        }
        if (MessageContentActivity.message_content_activity != null) {
            MessageContentActivity.message_content_activity.finish();
        }
        if (DetailsActivity.details_activity != null) {
            DetailsActivity.details_activity.finish();
        }
        if (CardDisplayPreviewActivity.card_display_preview_activity != null) {
            CardDisplayPreviewActivity.card_display_preview_activity.finish();
        }
        if (DetailsActivity.details_activity != null) {
            DetailsActivity.details_activity.finish();
        }
        if (SaveAndShareActivity.save_share_activity != null) {
            SaveAndShareActivity.save_share_activity.finish();
        }

        if (MyCreationActivity.folder_activity != null) {
            MyCreationActivity.folder_activity.finish();
        }

        // The saved cards screen is started before this one finishes, so it replaces the flow.
        startActivity(new Intent(this, MyCreationActivity.class));
        finish();
    }
}
