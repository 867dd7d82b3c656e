/*
 * Opens the card flow. A Start click plays the press animation, marks the form as new through the
 * shared static state, and starts the design chooser. The static must be set before the chooser
 * starts, because later screens read it.
 */
package com.galrovan.invitationcard.partycard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

/**
 * The launcher: Start begins a new card with an empty details form.
 */
public class StartActivity extends AppCompatActivity {
    Button btnStart;
    /**
     * Loaded once in onCreate and reused for every click.
     */
    Animation animation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        animation = AnimationUtils.loadAnimation(this, R.anim.viewpush);
        btnStart = findViewById(R.id.btnStart);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The animation only starts; the next screen opens at once without waiting for it.
                view.startAnimation(animation);
                // Set before starting the flow so the details form opens empty even after an
                // earlier edit.
                RimanHelper.current_event_pos = 1;
                // This screen is not finished, so back from the chooser returns here.
                startActivity(new Intent(StartActivity.this, CardStyleActivity.class));
            }
        });
    }
}
