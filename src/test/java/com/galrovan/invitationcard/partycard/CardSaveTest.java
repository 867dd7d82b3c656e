/*
 * Robolectric tests for the save path: the preview writing Card.png and "Key_Edit", then the save,
 * share and edit buttons of SaveAndShareActivity, plus sharing from FinalActivity. Each test seeds
 * prefs or files on the shadow external storage first, then clicks a button and checks files,
 * prefs, toasts and the started intent. writeCard is the shared fixture that FinalTest also uses.
 */
package com.galrovan.invitationcard.partycard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.galrovan.invitationcard.partycard.Work.WorkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CardSaveTest {
    /**
     * The application context shares prefs with the activities under test, so values committed
     * here are the ones they read.
     */
    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void previewWritesCardAndDetailsThenOpensSaveAndShare() {
        // commit writes synchronously, so the values are in place before the activity's onCreate
        // reads "Key".
        context.getSharedPreferences("Key", Context.MODE_PRIVATE).edit()
                .putInt("image", 3).putString("title", "Birthday Party").putString("content", "Cake")
                .putString("name", "Ann").putString("recipient", "Bob").putString("venue", "Hall")
                .putString("date", "5/3/2027").putString("time", "5:07PM")
                .putString("mr", "Carl").putString("miss", "Dora").commit();
        CardDisplayPreviewActivity preview = Robolectric.setupActivity(CardDisplayPreviewActivity.class);
        // Runs queued main-thread work before the views are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bob", ((TextView) preview.findViewById(R.id.tvCardRecipient)).getText().toString());

        // The click runs SaveCard synchronously, so its results can be checked straight after.
        preview.findViewById(R.id.btnNext).performClick();

        // The same fixed path SaveCard writes to.
        File card = new File(Environment.getExternalStorageDirectory(), ".temp~cache/Card.png");
        // A non-null decode shows the file is a readable image, not just present.
        assertNotNull(BitmapFactory.decodeFile(card.getPath()));
        assertEquals("Bob", context.getSharedPreferences("Key_Edit", Context.MODE_PRIVATE).getString("recipient_1", null));
        // Checking the first and last copied keys shows the "_1" suffix is applied across the
        // whole set.
        assertEquals("Dora", context.getSharedPreferences("Key_Edit", Context.MODE_PRIVATE).getString("miss_1", null));
        assertEquals(SaveAndShareActivity.class.getName(),
                shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Writes a blank 90 by 120 PNG into the folder, creating the folder if needed, and returns the
     * file.
     */
    static File writeCard(File folder, String name) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        FileOutputStream out = new FileOutputStream(file);
        Bitmap.createBitmap(90, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /**
     * Supplies the temporary card the preview step would have left, then opens the save screen
     * with its queued work run.
     */
    private SaveAndShareActivity openSaveAndShare() throws Exception {
        writeCard(new File(Environment.getExternalStorageDirectory(), ".temp~cache"), "Card.png");
        SaveAndShareActivity activity = Robolectric.setupActivity(SaveAndShareActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void saveWritesTheNextFreeNumberAndOpensFinal() throws Exception {
        File saved = new File(Environment.getExternalStorageDirectory(), "Party Invitation Cards");
        // With Card1 already taken, the next free number the save must pick is 2.
        File first = writeCard(saved, "Card1.png");
        // Bytes taken beforehand prove below that saving did not overwrite the existing card.
        byte[] firstBytes = Files.readAllBytes(first.toPath());
        SaveAndShareActivity activity = openSaveAndShare();
        activity.findViewById(R.id.btnCardSave).performClick();

        File second = new File(saved, "Card2.png");
        assertNotNull(BitmapFactory.decodeFile(second.getPath()));
        assertArrayEquals(firstBytes, Files.readAllBytes(first.toPath()));
        assertEquals("Your Invitation Card is saved", ShadowToast.getTextOfLatestToast());
        // The final screen relies on bit_path pointing at the newly written file.
        assertEquals(second.getAbsolutePath(), WorkHelper.bit_path);
        assertEquals(FinalActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast sent must carry the new file's Uri.
        assertEquals(Uri.fromFile(second), broadcasts.get(broadcasts.size() - 1).getData());
    }

    @Test
    public void shareSendsTheCardFile() throws Exception {
        SaveAndShareActivity activity = openSaveAndShare();
        activity.findViewById(R.id.btnCardShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share goes through a chooser that wraps the actual ACTION_SEND intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The save screen shares the temporary Card.png, not a saved copy.
        assertEquals(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), ".temp~cache/Card.png")),
                send.getParcelableExtra(Intent.EXTRA_STREAM));

        // FinalActivity shares the file at bit_path, so it is set to a real saved card first.
        WorkHelper.bit_path = writeCard(new File(Environment.getExternalStorageDirectory(), "Party Invitation Cards"), "Card1.png").getAbsolutePath();
        FinalActivity finalActivity = Robolectric.setupActivity(FinalActivity.class);
        finalActivity.findViewById(R.id.layShareCard).performClick();
        Uri stream = shadowOf(finalActivity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_STREAM);
        // Comparing as File objects ignores differences in how the two paths are spelled.
        assertEquals(new File(WorkHelper.bit_path), new File(stream.getPath()));
    }

    @Test
    public void editReopensDetailsFilledFromTheCard() throws Exception {
        // Seeds every detail under its "_1" key with a value like "venue value", so a field filled
        // from the wrong key fails.
        SharedPreferences.Editor edit = context.getSharedPreferences("Key_Edit", Context.MODE_PRIVATE).edit();
        for (String name : DetailsTest.NAMES) {
            edit.putString(name + "_1", name + " value");
        }
        edit.commit();
        SaveAndShareActivity activity = openSaveAndShare();
        activity.findViewById(R.id.btnCardEdit).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        // The activity is built from the intent the edit button sent, so any extras it carries
        // reach DetailsActivity.
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, next).setup().get();
        for (int i = 0; i < DetailsTest.NAMES.length; i++) {
            assertEquals(DetailsTest.NAMES[i] + " value", ((EditText) details.findViewById(DetailsTest.FIELDS[i])).getText().toString());
        }
    }
}
