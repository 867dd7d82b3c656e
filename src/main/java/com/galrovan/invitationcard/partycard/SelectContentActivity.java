/*
 * Lets the user pick or type a title and a message for the event type chosen earlier. That type is
 * read as an int under "text" in the "Key1" preferences, and init loads the matching title and
 * content arrays into two EditTexts. The next buttons cycle through each array with wrap-around
 * and push the replaced text onto static history lists; the previous buttons pop from those lists.
 * Every navigation sets action_name and goes through RouteAction. Next saves both texts and opens
 * DetailsActivity, and the message label publishes the content array in RimanHelper.list_content
 * and opens MessageContentActivity.
 */
package com.galrovan.invitationcard.partycard;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class SelectContentActivity extends AppCompatActivity {
    Animation objAnimation;
    Typeface typeface;
    Resources res;
    TextView tvTitle,tvContainMsg;
    Button btnNext, btnBack, btnContainNext, btnContainprev, btnTitleNext, btnTitlePrev;
    /**
     * Set to the running instance in findId and kept public and static so code outside this class
     * can reach this screen.
     */
    public static Activity select_content_activity = null;
    int festNo;
    SharedPreferences pref;
    EditText etEventTitle,etEventContent;
    /**
     * String arrays chosen by festNo in init; containMsgClick reloads listContent for the same
     * festNo.
     */
    String[] listTitle, listContent;
    /**
     * Route key read by RouteAction: "back", "detail" or "messagecontent".
     */
    String action_name ="back";
    /**
     * Indexes into listContent and listTitle. Both start at 0, so init shows the first entries.
     */
    int counterContent = 0;
    int counterTitle = 0;
    Boolean check;
    LinearLayout layEventTitle, linearLayoutContent;
    /**
     * Static, so these undo histories outlive this activity instance and are shared by every
     * instance. Each list holds texts replaced by the next buttons, newest last.
     */
    static ArrayList<String> mContent = new ArrayList<>();
    static ArrayList<String> mTitle = new ArrayList<>();
    static String mPreviousQuoteContent,mPreviousQuoteTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);

        findId();
        init();

        tvContainMsg.setOnClickListener(new containMsgClick());
        btnTitleNext.setOnClickListener(new titleNextClick());
        btnTitlePrev.setOnClickListener(new titlePrvClick());
        btnContainNext.setOnClickListener(new containNextClick());
        btnContainprev.setOnClickListener(new containPrevClick());
        btnNext.setOnClickListener(new nextClick());
        btnBack.setOnClickListener(new backClick());
    }

    private void findId(){
        select_content_activity = this;
        pref = getSharedPreferences("MyPref",MODE_PRIVATE);
        objAnimation = AnimationUtils.loadAnimation(this, R.anim.viewpush);
        typeface=Typeface.createFromAsset(getAssets(), "fonts/GOTHICB_title.ttf");
        tvTitle=findViewById(R.id.tvTitle);
        btnNext=findViewById(R.id.btnNext);
        btnBack=findViewById(R.id.btnBack);
        etEventTitle=findViewById(R.id.etEventTitle);
        etEventContent=findViewById(R.id.etEventContent);
        btnContainprev =findViewById(R.id.btnContainprev);
        btnContainNext =findViewById(R.id.btnContainNext);
        btnTitleNext = findViewById(R.id.btnTitleNext);
        btnTitlePrev =findViewById(R.id.btnTitlePrev);
        tvContainMsg = findViewById(R.id.tvContainMsg);
        layEventTitle = findViewById(R.id.layEventTitle);
        linearLayoutContent =findViewById(R.id.linearLyoutContent);
    }

    private void init(){
        res=getResources();
        SharedPreferences edt=getSharedPreferences("Key1", MODE_PRIVATE);
        // Reads the event number that SelectEventActivity stores as grid position plus one, so the
        // first tile gives 1. The default is the field's initial value of 0.
        festNo=edt.getInt("text",festNo);
        // titles and texts for the content screen

        if(festNo==1) {
            listTitle = res.getStringArray(R.array.TitleGeneral);
            listContent = res.getStringArray(R.array.ContentGeneral);
        }else if(festNo==2){
            listTitle = res.getStringArray(R.array.TitleBirthday);
            listContent = res.getStringArray(R.array.ContentBirthday);
        }else if(festNo==3){
            listTitle = res.getStringArray(R.array.TitleMarriage);
            listContent = res.getStringArray(R.array.ContentMarriage);
        }else if(festNo==4){
            listTitle = res.getStringArray(R.array.TitleAnniversary);
            listContent = res.getStringArray(R.array.ContentAnniversary);
        }else if(festNo==5){
            listTitle = res.getStringArray(R.array.TitleEngagement);
            listContent = res.getStringArray(R.array.ContentEngagement);
        }else if(festNo==6){
            listTitle = res.getStringArray(R.array.TitleParty);
            listContent = res.getStringArray(R.array.ContentParty);
        }

        // counterTitle is still 0 here, so the first title of the chosen set is shown.
        etEventTitle.setText(listTitle[counterTitle]);

        // A message already held in RimanHelper.msg_details takes priority over the array.
        // SelectEventActivity sets it to null on every event pick, so a fresh pick shows entry 0
        // of the content array.
        if(RimanHelper.msg_details==null) {
            etEventContent.setText(listContent[counterTitle]);
        } else {
            etEventContent.setText(RimanHelper.msg_details);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        action_name ="back";
        RouteAction();
    }

    /**
     * Routes on action_name; an unknown value does nothing.
     */
    private void RouteAction() {
        if (action_name.equalsIgnoreCase("back")) {
            BackScreen();
        } else if (action_name.equalsIgnoreCase("messagecontent")) {
            MessageContentScreen();
        } else if (action_name.equalsIgnoreCase("detail")) {
            DetailsScreen();
        }
    }

    private void BackScreen() {
        finish();
    }

    /**
     * Starts DetailsActivity without finishing, so this screen stays underneath and Back returns
     * to it with its texts intact.
     */
    private void DetailsScreen() {
        Intent i = new Intent(this, DetailsActivity.class);
        startActivity(i);
    }

    /**
     * Unlike DetailsScreen, this finishes the current screen after starting the message list.
     */
    private void MessageContentScreen() {
        Intent i = new Intent(this, MessageContentActivity.class);
        startActivity(i);
        finish();
    }

    class backClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            v.startAnimation(objAnimation);
            action_name = "back";
            RouteAction();
        }
    }

    class nextClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            v.startAnimation(objAnimation);
            // Saves the current texts, edited or not, under "title" and "content" in the "Key"
            // preferences before opening the details screen. apply writes to disk in the
            // background, but the new values are readable at once.
            SharedPreferences.Editor edit = getSharedPreferences("Key", MODE_PRIVATE).edit();

            edit.putString("title", etEventTitle.getText().toString());
            edit.putString("content", etEventContent.getText().toString());
            edit.apply();

            action_name = "detail";
            RouteAction();
        }
    }

    /**
     * Undo for the message. It pops the newest saved text from mContent and shows it. For example,
     * after two next taps from A to B to C, mContent is [A, B]; one tap shows B and leaves [A].
     * When the list is empty, the text is left unchanged.
     */
    class containPrevClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            v.startAnimation(objAnimation);
            try {
                int size=mContent.size();
                if (size!=0) {
                    mPreviousQuoteContent = mContent.get(size - 1);
                    etEventContent.setText(mPreviousQuoteContent);
                    mContent.remove(size - 1);
                    if (size-1==0) {
                        btnContainprev.setVisibility(View.VISIBLE);
                    }
                } else {
                    btnContainprev.setVisibility(View.VISIBLE);
                }
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Pushes the current message, including any typing by the user, onto mContent and then shows
     * the next array entry. counterContent wraps past the end; with 5 entries, index 4 advances to
     * 0.
     */
    class containNextClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            v.startAnimation(objAnimation);
            mPreviousQuoteContent=etEventContent.getText().toString();
            mContent.add(etEventContent.getText().toString());

            counterContent++;
            if (counterContent >= listContent.length) {
                counterContent = 0;
            }
            etEventContent.setText(listContent[counterContent]);
        }
    }

    /**
     * Same undo as containPrevClick, applied to the title field with the mTitle history.
     */
    class titlePrvClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            v.startAnimation(objAnimation);
            try {
                int size=mTitle.size();
                if (size!=0) {
                    mPreviousQuoteTitle = mTitle.get(size - 1);
                    etEventTitle.setText(mPreviousQuoteTitle);
                    mTitle.remove(size - 1);
                    if (size-1==0) {
                        btnTitlePrev.setVisibility(View.VISIBLE);
                    }
                } else {
                    btnTitlePrev.setVisibility(View.VISIBLE);
                }
            } catch (NullPointerException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Same as containNextClick, applied to the title field: it saves the current title to mTitle
     * and steps counterTitle with wrap-around.
     */
    class titleNextClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            v.startAnimation(objAnimation);
            mPreviousQuoteTitle=etEventTitle.getText().toString();
            mTitle.add(etEventTitle.getText().toString());

            counterTitle++;
            if (counterTitle >= listTitle.length) {
                counterTitle = 0;
            }
            etEventTitle.setText(listTitle[counterTitle]);
        }
    }

    /**
     * Reloads the content array for festNo and publishes it in RimanHelper.list_content before
     * routing to MessageContentActivity.
     */
    class containMsgClick implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            v.startAnimation(objAnimation);
            if (festNo==1) {
                listContent = res.getStringArray(R.array.ContentGeneral);
                RimanHelper.list_content = listContent;
            } else if (festNo==2) {
                listContent = res.getStringArray(R.array.ContentBirthday);
                RimanHelper.list_content = listContent;
            } else if (festNo==3) {
                listContent = res.getStringArray(R.array.ContentMarriage);
                RimanHelper.list_content = listContent;
            } else if (festNo==4) {
                listContent = res.getStringArray(R.array.ContentAnniversary);
                RimanHelper.list_content = listContent;
            } else if (festNo==5) {
                listContent = res.getStringArray(R.array.ContentEngagement);
                RimanHelper.list_content = listContent;
            } else if (festNo==6) {
                listContent = res.getStringArray(R.array.ContentParty);
                RimanHelper.list_content = listContent;
            }
            action_name = "messagecontent";
            RouteAction();
        }
    }
}
