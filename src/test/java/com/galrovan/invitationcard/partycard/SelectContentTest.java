/*
 * Robolectric tests for SelectContentActivity with the birthday event selected. They check cycling
 * through title and message texts with next and prev, storing the edited texts in "Key" on Next,
 * and picking a message through MessageContentActivity. Shared statics are reset before each test,
 * because they outlive any single activity.
 */
package com.galrovan.invitationcard.partycard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SelectContentTest {
    Context context = RuntimeEnvironment.getApplication();

    @Before
    public void pickBirthday() {
        // What SelectEventActivity leaves for its second cell.
        context.getSharedPreferences("Key1", Context.MODE_PRIVATE).edit().putInt("text", 2).commit();
        // The statics persist between tests, so an earlier test's message and history are cleared
        // here.
        RimanHelper.msg_details = null;
        SelectContentActivity.mTitle.clear();
        SelectContentActivity.mContent.clear();
    }

    private static String text(SelectContentActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void nextCyclesAndWrapsPrevBringsBackTheReplacedText() {
        SelectContentActivity activity = Robolectric.setupActivity(SelectContentActivity.class);
        // Title and message have separate buttons and arrays but must behave the same.
        cycle(activity, R.id.btnTitleNext, R.id.btnTitlePrev, R.id.etEventTitle, R.array.TitleBirthday);
        cycle(activity, R.id.btnContainNext, R.id.btnContainprev, R.id.etEventContent, R.array.ContentBirthday);
    }

    /**
     * Expects entry 0 at first and entry 2 after two next clicks, then prev brings back entry 1.
     * The last next expects entry 0, so next carries on from its own position and wraps rather
     * than following prev.
     */
    private void cycle(SelectContentActivity activity, int next, int prev, int field, int array) {
        String[] list = context.getResources().getStringArray(array);
        assertEquals(list[0], text(activity, field));
        activity.findViewById(next).performClick();
        activity.findViewById(next).performClick();
        assertEquals(list[2], text(activity, field));
        activity.findViewById(prev).performClick();
        assertEquals(list[1], text(activity, field));
        activity.findViewById(next).performClick();
        assertEquals(list[0], text(activity, field));
    }

    @Test
    public void nextStoresEditedTextsAndOpensDetailsBackCloses() {
        SelectContentActivity activity = Robolectric.setupActivity(SelectContentActivity.class);
        ((EditText) activity.findViewById(R.id.etEventTitle)).setText("Tom turns ten");
        ((EditText) activity.findViewById(R.id.etEventContent)).setText("Come at noon");
        // Next must store the edited texts, not the array entries.
        activity.findViewById(R.id.btnNext).performClick();

        SharedPreferences key = context.getSharedPreferences("Key", Context.MODE_PRIVATE);
        assertEquals("Tom turns ten", key.getString("title", null));
        assertEquals("Come at noon", key.getString("content", null));
        assertEquals(DetailsActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Back must finish the screen.
        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickedMessageFromListIsShown() {
        SelectContentActivity content = Robolectric.setupActivity(SelectContentActivity.class);
        // Tapping the message label opens the list and finishes the content screen.
        content.findViewById(R.id.tvContainMsg).performClick();
        assertTrue(content.isFinishing());
        Intent open = shadowOf(content).getNextStartedActivity();

        MessageContentActivity list = Robolectric.buildActivity(MessageContentActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView listMessage = list.findViewById(R.id.listMessage);
        // Picks the second row, which is ContentBirthday[1] for the birthday event.
        listMessage.performItemClick(listMessage.getChildAt(1), 1, 1);
        Intent back = shadowOf(list).getNextStartedActivity();
        assertEquals(SelectContentActivity.class.getName(), back.getComponent().getClassName());

        // A fresh content screen is built from the intent the list sent back and must show the
        // picked message.
        SelectContentActivity shown = Robolectric.buildActivity(SelectContentActivity.class, back).setup().get();
        assertEquals(context.getResources().getStringArray(R.array.ContentBirthday)[1],
                text(shown, R.id.etEventContent));
    }
}
