package com.galrovan.invitationcard.partycard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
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
        RimanHelper.msg_details = null;
    }

    @Test
    public void pickedMessageFromListIsShown() {
        SelectContentActivity content = Robolectric.setupActivity(SelectContentActivity.class);
        content.findViewById(R.id.tvContainMsg).performClick();
        assertTrue(content.isFinishing());
        Intent open = shadowOf(content).getNextStartedActivity();

        MessageContentActivity list = Robolectric.buildActivity(MessageContentActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView listMessage = (ListView) list.findViewById(R.id.listMessage);
        listMessage.performItemClick(listMessage.getChildAt(1), 1, 1);
        Intent back = shadowOf(list).getNextStartedActivity();
        assertEquals(SelectContentActivity.class.getName(), back.getComponent().getClassName());

        SelectContentActivity shown = Robolectric.buildActivity(SelectContentActivity.class, back).setup().get();
        assertEquals(context.getResources().getStringArray(R.array.ContentBirthday)[1],
                ((EditText) shown.findViewById(R.id.etEventContent)).getText().toString());
    }
}
