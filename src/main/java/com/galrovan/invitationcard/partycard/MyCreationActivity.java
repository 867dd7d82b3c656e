/*
 * Shows every PNG card in the saved-cards folder on external storage as a grid. onCreate lists the
 * folder once, sorts the files by path, keeps only ".png" names, and hands them to an inline
 * adapter. The adapter decodes each file into an ImageView when its cell is drawn. The list is not
 * refreshed while the screen stays open.
 */
package com.galrovan.invitationcard.partycard;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Grid of the cards saved in "Party Invitation Cards".
 */
public class MyCreationActivity extends AppCompatActivity {
    /**
     * Published in onCreate so other screens can finish this one.
     */
    public static Activity folder_activity = null;
    GridView gridCreation;
    /**
     * Filled only in onCreate, so files saved later appear only when the screen is opened again.
     */
    List<File> cardList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        folder_activity = this;

        gridCreation = findViewById(R.id.gridCreation);
        // listFiles returns null when the folder does not exist or cannot be read; the check below
        // then leaves the grid empty.
        File[] files = new File(Environment.getExternalStorageDirectory() + "/Party Invitation Cards/").listFiles();
        if (files != null) {
            // File sorts by path text, not by number, so Card10.png comes before Card2.png.
            Arrays.sort(files);
            for (File file : files) {
                // The match is case-sensitive, so a file ending ".PNG" is skipped.
                if (file.getName().endsWith(".png")) {
                    cardList.add(file);
                }
            }
        }

        // The resource id 0 is never inflated, because getView builds its own views.
        gridCreation.setAdapter(new ArrayAdapter<File>(this, 0, cardList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled cell is reused, and only new cells get their layout set.
                ImageView imageView = (ImageView) convertView;
                if (imageView == null) {
                    imageView = new ImageView(getContext());
                    // The cell is as wide as its column and 300 pixels high.
                    imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                }
                // Decodes the full file each time the cell is drawn; decodeFile returns null for
                // an unreadable file, which leaves the cell blank.
                imageView.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getAbsolutePath()));
                return imageView;
            }
        });
    }
}
