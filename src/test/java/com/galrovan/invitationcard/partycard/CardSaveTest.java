package com.galrovan.invitationcard.partycard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CardSaveTest {
    Context context = RuntimeEnvironment.getApplication();

    @Test
    public void previewWritesCardAndDetailsThenOpensSaveAndShare() {
        context.getSharedPreferences("Key", Context.MODE_PRIVATE).edit()
                .putInt("image", 3).putString("title", "Birthday Party").putString("content", "Cake")
                .putString("name", "Ann").putString("recipient", "Bob").putString("venue", "Hall")
                .putString("date", "5/3/2027").putString("time", "5:07PM")
                .putString("mr", "Carl").putString("miss", "Dora").commit();
        CardDisplayPreviewActivity preview = Robolectric.setupActivity(CardDisplayPreviewActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bob", ((TextView) preview.findViewById(R.id.tvCardRecipient)).getText().toString());

        preview.findViewById(R.id.btnNext).performClick();

        File card = new File(Environment.getExternalStorageDirectory(), ".temp~cache/Card.png");
        assertNotNull(BitmapFactory.decodeFile(card.getPath()));
        assertEquals("Bob", context.getSharedPreferences("Key_Edit", Context.MODE_PRIVATE).getString("recipient_1", null));
        assertEquals("Dora", context.getSharedPreferences("Key_Edit", Context.MODE_PRIVATE).getString("miss_1", null));
        assertEquals(SaveAndShareActivity.class.getName(),
                shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
    }
}
