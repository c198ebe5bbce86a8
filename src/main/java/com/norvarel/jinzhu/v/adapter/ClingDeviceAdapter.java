/*
 * Lists the screen-cast devices known to the DeviceManager singleton and marks the one currently
 * selected. The list is fetched once in the constructor. Callers invoke refresh to redraw every
 * row from that list. A registered ItemClickListener receives the tapped position together with
 * its device.
 */
package com.norvarel.jinzhu.v.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvarel.jinzhu.R;
import com.yanbo.lib_screen.entity.ClingDevice;
import com.yanbo.lib_screen.listener.ItemClickListener;
import com.yanbo.lib_screen.manager.DeviceManager;

import java.util.List;

public class ClingDeviceAdapter extends RecyclerView.Adapter<ClingDeviceAdapter.ClingHolder> {
    private List<ClingDevice> clingDevices;
    private LayoutInflater layoutInflater;
    private ItemClickListener clickListener;

    public ClingDeviceAdapter(Context context) {
        layoutInflater = LayoutInflater.from(context);
        // This reference is never replaced, so the row count and row contents always come from the
        // list obtained here.
        clingDevices = DeviceManager.getInstance().getClingDeviceList();
    }

    @NonNull
    @Override
    public ClingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.cast_rec_item, parent, false);
        return new ClingHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ClingHolder holder, int position) {
        final ClingDevice device = clingDevices.get(position);
        // Selection is checked by reference identity against the manager's current device, so an
        // equal but distinct object is not marked.
        if (device == DeviceManager.getInstance().getCurrClingDevice()) {
            holder.deviceOkPic.setVisibility(View.VISIBLE);
        } else {
            holder.deviceOkPic.setVisibility(View.GONE);
        }
        // The row label is the friendly name from the device's details.
        holder.deviceText.setText(device.getDevice().getDetails().getFriendlyName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    // The position is the one captured at bind time, passed along with the device
                    // it pointed to then.
                    clickListener.onItemAction(position, device);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return clingDevices.size();
    }

    /**
     * Rebinds every row, which also moves the check mark after the current device changes.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    static class ClingHolder extends RecyclerView.ViewHolder {
        ImageView deviceOkPic;
        TextView deviceText;

        public ClingHolder(View itemView) {
            super(itemView);
            deviceText = itemView.findViewById(R.id.device_text);
            deviceOkPic = itemView.findViewById(R.id.device_ok_pic);

        }
    }
}
