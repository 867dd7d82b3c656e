/*
 * Shows the finished card, decoded from a cached PNG on external storage, and offers three
 * actions: save, share or edit again. Saving takes a snapshot of what imgMain draws and writes it
 * to a numbered PNG in a card folder. It stores the path and bitmap in WorkHelper's static fields,
 * asks the media scanner to index the file, then moves on to FinalActivity. Sharing sends the
 * cached PNG itself through a chooser. Editing copies the form values from the "Key_Edit"
 * preferences into "Key_Edit_1" and reopens DetailsActivity.
 */
package com.galrovan.invitationcard.partycard;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.galrovan.invitationcard.partycard.Work.Ads;
import com.galrovan.invitationcard.partycard.Work.WorkHelper;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;

public class SaveAndShareActivity extends AppCompatActivity{
    ImageView imgMain;
    Button btnCardShare,btnCardEdit,btnCardSave;
    String strCardDir, strSavedImageTitle;
    /**
     * Set to the running instance in findId; it is public and static, so code outside this class
     * can reach this screen.
     */
    public static Activity save_share_activity = null;
    SharedPreferences sharedPreferences,pref;
    /**
     * Starts at 0 for each new instance of this screen. SaveCard advances it both before storing
     * it in preferences and while searching for a free file name.
     */
    int imgCount;
    Typeface typeface;
    Animation animation;
    /**
     * Form values read from the "Key_Edit" preferences in findId, with an empty string for any
     * absent key. CreateAgain writes them back under new keys.
     */
    String strNameEdit,strToPersonNameEdit,strVenueEdit,strDateEdit,strTimeEdit,
            strMr, strMiss;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_and_share);

        // findId must run before the listeners below are set, because it assigns the buttons and
        // the shared press animation they use.
        findId();

        btnCardShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                ShareCard();
            }
        });

        btnCardSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                SaveCard();
            }
        });



        btnCardEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                CreateAgain();
            }
        });

        AdView adView = findViewById(R.id.adview);
        Ads.bannerAds(adView);
    }

    private void findId(){
        save_share_activity= this;
        animation = AnimationUtils.loadAnimation(this, R.anim.viewpush);
        typeface=Typeface.createFromAsset(getAssets(), "fonts/GOTHICB_title.ttf");

        SharedPreferences edt1=getSharedPreferences("Key_Edit", MODE_PRIVATE);
        strNameEdit=edt1.getString("name_1","");
        strToPersonNameEdit=edt1.getString("recipient_1","");
        strVenueEdit=edt1.getString("venue_1","");
        strDateEdit=edt1.getString("date_1","");
        strTimeEdit=edt1.getString("time_1","");
        strMr=edt1.getString("mr_1","");
        strMiss=edt1.getString("miss_1","");

        imgMain = findViewById(R.id.imgMain);
        btnCardShare = findViewById(R.id.btnCardShare);
        btnCardSave = findViewById(R.id.btnCardSave);
        btnCardEdit =findViewById(R.id.btnCardEdit);
        imgMain.setAnimation(AnimationUtils.loadAnimation(this, R.anim.zoom));
        pref = getSharedPreferences("MyPref",MODE_PRIVATE);
        startAnimation();
        // Reads the card image from a fixed cache path. decodeFile returns null if the file is
        // missing or unreadable, and then the ImageView stays empty.
        String photoPath = Environment.getExternalStorageDirectory() + "/.temp~cache/Card.png";
        imgMain.setImageBitmap(BitmapFactory.decodeFile(photoPath));
    }

    /**
     * Saves what imgMain currently draws, not the cached file. Any exception, such as a failed
     * write, is caught and logged, a toast reports it, and the screen stays open.
     */
    private void SaveCard(){
        try{
            strCardDir = Environment.getExternalStorageDirectory() + "/Party Invitation Cards/";
            File mCardDir = new File(strCardDir);
            if(!mCardDir.exists()){
                mCardDir.mkdirs();
            }
            strSavedImageTitle = "Card";
            sharedPreferences = getSharedPreferences("mykeyall", MODE_PRIVATE);
            SharedPreferences.Editor e = sharedPreferences.edit();
            // With imgCount at 0 on a fresh screen, this stores 1, and the loop below tries
            // Card1.png first.
            imgCount++;
            e.putInt("valueall",imgCount);
            e.apply();
            imgMain.setDrawingCacheEnabled(true);
            imgMain.buildDrawingCache();
            // The bitmap is taken from the drawing cache before caching is switched off again on
            // the next line.
            Bitmap bitmap = Bitmap.createBitmap(imgMain.getDrawingCache());
            imgMain.setDrawingCacheEnabled(false);

            File mFile1;
            // Probes Card<n>.png upward until a name is free, so existing cards are not
            // overwritten. For example, if Card1 and Card2 exist, the loop settles on Card3.png
            // and leaves imgCount at 4, one past the chosen number.
            do {
                mFile1 = new File(mCardDir, strSavedImageTitle + imgCount + ".png");
                imgCount++;
            }while (mFile1.exists());

            // Stored before writing because galleryAddPic reads this static path to pick the file
            // to scan.
            WorkHelper.bit_path = mFile1.getAbsolutePath();
            FileOutputStream fOut = new FileOutputStream(mFile1);
            try {
                // PNG is lossless, so the quality value 80 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, fOut);
                fOut.flush();
            } finally {
                fOut.close();
            }
            WorkHelper.bitFinal = bitmap;
            galleryAddPic();
            Toast.makeText(SaveAndShareActivity.this, "Your Invitation Card is saved", Toast.LENGTH_SHORT).show();
            // Reached only after a successful write; FinalScreen also finishes this activity.
            FinalScreen();
        }catch (Exception e){
            e.printStackTrace();
            Toast.makeText(SaveAndShareActivity.this,"Something went wrong....", Toast.LENGTH_SHORT).show();
        }
    }

    private void FinalScreen() {
        Intent i = new Intent(this, FinalActivity.class);
        startActivity(i);
        finish();
    }

    /**
     * Resets RimanHelper.current_event_pos to 0 and hands the current form values to the edit
     * screen under the "_1_1" keys of "Key_Edit_1", then reopens it.
     */
    private void CreateAgain(){
        RimanHelper.current_event_pos=0;

        SharedPreferences.Editor edit=getSharedPreferences("Key_Edit_1",MODE_PRIVATE).edit();
        edit.putString("name_1_1",strNameEdit);
        edit.putString("recipient_1_1",strToPersonNameEdit);
        edit.putString("venue_1_1",strVenueEdit);
        edit.putString("date_1_1",strDateEdit);
        edit.putString("time_1_1",strTimeEdit);
        edit.putString("mr_1_1",strMr);
        edit.putString("miss_1_1",strMiss);
        edit.apply();

        DetailsScreen();
    }

    /**
     * Finishes any DetailsActivity still tracked by its static reference before starting a fresh
     * one, so the earlier instance does not remain beneath the new one.
     */
    private void DetailsScreen(){
        if (DetailsActivity.details_activity!=null){
            DetailsActivity.details_activity.finish();
        }
        Intent intent = new Intent(this, DetailsActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Attaches the cached PNG path rather than the file written by SaveCard, so sharing does not
     * depend on saving first.
     */
    private void ShareCard(){

        File root = Environment.getExternalStorageDirectory();
        Intent share = new Intent(Intent.ACTION_SEND);
        // title
        share.putExtra(Intent.EXTRA_SUBJECT, "Party Invitation Card");
        // text
        share.putExtra(Intent.EXTRA_TEXT, "Please find party invitation card as attachment.");
        share.setType("image/*");
        // file
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(root.getAbsolutePath()+"/.temp~cache/Card.png")));
        startActivity(Intent.createChooser(share, "Share Image Via:"));

    }

    public void startAnimation(){
        ScaleAnimation scale1 = new ScaleAnimation(1, 1.08f,1, 1.08f);
        scale1.setDuration(1000);
        scale1.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the view's bitmap reference when the activity is destroyed.
        imgMain.setImageBitmap(null);
    }

    /**
     * Broadcasts a media-scan request for the file at WorkHelper.bit_path so the new card becomes
     * visible to gallery apps. It relies on SaveCard having set that path first.
     */
    private void galleryAddPic() {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(WorkHelper.bit_path);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BackScreen();
    }

    private void BackScreen(){
        finish();
    }
}
