/*
 * Turns a list of drawable resource ids into grid cells, one ImageView per id, reusing cells the
 * grid recycles.
 */
package com.galrovan.invitationcard.partycard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Shows each drawable id of the list as an image cell of a grid.
 */
public class PartyCatAdapter extends ArrayAdapter<Integer> {

    public PartyCatAdapter(Context context, int resource, List<Integer> objects) {
        // The resource argument is passed on, but getView never inflates it.
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The grid hands back a cell it built earlier as convertView, which is reused here.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
            // The scale type is set only on new cells; recycled ones keep it.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // The Integer item is unboxed as a drawable id, so every list entry must be a drawable
        // resource id.
        imageView.setImageResource(getItem(position));
        return imageView;
    }
}
