/*
 * Robolectric tests for FinalActivity and the saved-cards grid. They check that Home finishes
 * every open flow screen, that the folder button opens MyCreationActivity, and that a two-finger
 * spread enlarges the card. They also check that each saved PNG gets a grid cell.
 */
package com.galrovan.invitationcard.partycard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.GridView;

import com.galrovan.invitationcard.partycard.Work.TouchImageView;
import com.galrovan.invitationcard.partycard.Work.WorkHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FinalTest {

    @Test
    public void homeFinishesTheFlowAndSavedCardsOpensMyCreation() {
        // Event 1 is stored so SelectContentActivity has an event to load when it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("Key1", Context.MODE_PRIVATE).edit().putInt("text", 1).commit();
        // One live instance of each flow screen, so each has published itself for FinalActivity to
        // finish.
        Activity[] flow = {Robolectric.setupActivity(CardStyleActivity.class),
                Robolectric.setupActivity(SelectEventActivity.class),
                Robolectric.setupActivity(SelectContentActivity.class),
                Robolectric.setupActivity(DetailsActivity.class),
                Robolectric.setupActivity(CardDisplayPreviewActivity.class),
                Robolectric.setupActivity(SaveAndShareActivity.class)};
        FinalActivity home = Robolectric.setupActivity(FinalActivity.class);
        home.findViewById(R.id.layHome).performClick();
        for (Activity activity : flow) {
            assertTrue(activity.isFinishing());
        }
        assertTrue(home.isFinishing());

        // A second FinalActivity, because the first is already finishing.
        FinalActivity folder = Robolectric.setupActivity(FinalActivity.class);
        folder.findViewById(R.id.layFinalImagePath).performClick();
        assertEquals(MyCreationActivity.class.getName(),
                shadowOf(folder).getNextStartedActivity().getComponent().getClassName());
        // Opening the folder also closes the final screen.
        assertTrue(folder.isFinishing());
    }

    @Test
    public void pinchSpreadEnlargesTheCard() {
        // FinalActivity displays this bitmap in its TouchImageView.
        WorkHelper.bitFinal = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        FinalActivity activity = Robolectric.setupActivity(FinalActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        TouchImageView image = activity.findViewById(R.id.imgFinalCards);

        long t = SystemClock.uptimeMillis();
        // First finger down at (100,100).
        image.dispatchTouchEvent(touch(t, MotionEvent.ACTION_DOWN, 100, 100));
        // The second finger goes down at (150,150), and its pointer index 1 is packed into the
        // action with the index shift.
        image.dispatchTouchEvent(touch(t + 10, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 150, 150));
        image.dispatchTouchEvent(touch(t + 20, MotionEvent.ACTION_MOVE, 60, 60, 190, 190));
        // Fingers spread about (125,125): their distance grows from about 71 to 184 to 297, so the
        // detector reports factors above 1.
        image.dispatchTouchEvent(touch(t + 30, MotionEvent.ACTION_MOVE, 20, 20, 230, 230));

        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        // The scale stored in the matrix must have grown past 1.
        assertTrue(values[Matrix.MSCALE_X] > 1f);
    }

    /**
     * Builds a MotionEvent from x,y pairs, one pointer per pair with ids 0, 1 and so on.
     */
    private static MotionEvent touch(long time, int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // After the coordinates: meta and button state 0, x and y precision 1, then device id,
        // edge flags, source and flags all 0.
        return MotionEvent.obtain(time, time, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void savedCardsAreListed() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "Party Invitation Cards");
        CardSaveTest.writeCard(folder, "Card1.png");
        CardSaveTest.writeCard(folder, "Card2.png");
        MyCreationActivity activity = Robolectric.setupActivity(MyCreationActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        // Two saved PNGs must give exactly two grid cells.
        assertEquals(2, ((GridView) activity.findViewById(R.id.gridCreation)).getChildCount());
    }
}
