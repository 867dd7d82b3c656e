/*
 * Robolectric tests for the two chooser grids. tapCell clicks a grid cell, and each test then
 * checks the prefs written, the shared statics and the screen started next.
 */
package com.galrovan.invitationcard.partycard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChooseTest {

    /**
     * Idles first so the grid has created its child views; the position is also passed as the item
     * id.
     */
    private static void tapCell(Activity activity, int gridId, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = activity.findViewById(gridId);
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    @Test
    public void designCellStoresItsNumberAndOpensEvents() {
        CardStyleActivity activity = Robolectric.setupActivity(CardStyleActivity.class);
        // Position 2 is the third cell, which must store design number 3.
        tapCell(activity, R.id.gridCardList, 2);

        assertEquals(3, activity.getSharedPreferences("Key", Context.MODE_PRIVATE).getInt("image", 0));
        assertEquals(3, RimanHelper.current_frame_pos);
        assertEquals(SelectEventActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eventCellStoresFestNoClearsMessageAndOpensContent() {
        // A stale message from an earlier run, which the event tap must clear.
        RimanHelper.msg_details = "a message for an earlier event";
        SelectEventActivity activity = Robolectric.setupActivity(SelectEventActivity.class);
        // The second cell (position 1) must store event number 2 in "Key1".
        tapCell(activity, R.id.gridEvent, 1);

        assertEquals(2, activity.getSharedPreferences("Key1", Context.MODE_PRIVATE).getInt("text", 0));
        assertNull(RimanHelper.msg_details);
        assertEquals(SelectContentActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
