/*
 * Lets the user pick an event message from a plain list. The chosen text goes into the shared
 * static field, and control goes back to a fresh SelectContentActivity. A tap on a row and the
 * back key both take the same return path.
 */
package com.galrovan.invitationcard.partycard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists RimanHelper.list_content. A tap hands the message back to SelectContentActivity through
 * RimanHelper.msg_details.
 */
public class MessageContentActivity extends AppCompatActivity {
    /**
     * Set in onCreate so other screens can finish this one.
     */
    public static Activity message_content_activity = null;
    ListView listMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_content);
        message_content_activity = this;

        listMessage = findViewById(R.id.listMessage);
        // Rows come straight from the shared array, so row positions match its indices.
        listMessage.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, RimanHelper.list_content));
        listMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes the same array the adapter shows; e.g. the second
                // row stores list_content[1].
                RimanHelper.msg_details = RimanHelper.list_content[position];
                BackScreen();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super finishes this screen, and back leaves msg_details as it was, so the reopened
        // screen shows the message it had before.
        super.onBackPressed();
        BackScreen();
    }

    /**
     * SelectContentActivity closed itself when it opened this screen, so it is opened again.
     */
    private void BackScreen() {
        // A new instance is started rather than resumed, and finish keeps this list out of the
        // back stack.
        startActivity(new Intent(this, SelectContentActivity.class));
        finish();
    }
}
