/*
 * A PartyCatAdapter under another name, with identical cells and recycling.
 */
package com.galrovan.invitationcard.partycard;

import android.content.Context;

import java.util.List;

public class SubCatAdapter extends PartyCatAdapter {

    public SubCatAdapter(Context context, int resource, List<Integer> objects) {
        super(context, resource, objects);
    }
}
