/*
 * Static hand-off of the last saved card's path and bitmap between screens.
 */
package com.galrovan.invitationcard.partycard.Work;

import android.graphics.Bitmap;

/**
 * The card saved last, handed from SaveAndShareActivity to FinalActivity.
 */
public class WorkHelper {
    public static String bit_path;
    public static Bitmap bitFinal;
}
