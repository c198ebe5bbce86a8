/*
 * Holds the logo image and text of the shared empty placeholder row, found by the emptylogo and
 * emptyname ids so that adapters can fill them in.
 */
package com.norvarel.jinzhu.v.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.norvarel.jinzhu.R;
import com.norvarel.jinzhu.v.widget.PercentTextView;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    ImageView emptylogo;
    PercentTextView emptyname;

    public EmptyViewHolder(View itemView) {
        super(itemView);
        emptylogo = (ImageView) itemView.findViewById(R.id.emptylogo);
        emptyname = (PercentTextView) itemView.findViewById(R.id.emptyname);
    }
}
