/*
 * Shows one category of attachments as a grid of tiles and reports taps back to the owning
 * AttachmentFragment. The type string given at construction decides each tile: "images" loads the
 * URL itself with Glide, "videos" and "audios" show fixed icons, and any other value shows a
 * document icon. On a tap the holder passes that same type and the tapped position to
 * openDetailDialog, which looks up the URL in the list kept for that type.
 */
package com.elnora.blissapp.globalViews.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.globalViews.fragments.AttachmentFragment;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class UniversalAttachmentsGridAdapter extends RecyclerView.Adapter<UniversalAttachmentsGridAdapter.RecyclerViewHolders> {
    private Context context;

    /**
     * Held by reference, not copied; a null list gives a count of zero.
     */
    private final ArrayList<String> itemList;
    private final String type;
    private AttachmentFragment attachmentFragment;

    public UniversalAttachmentsGridAdapter(Context context, AttachmentFragment attachmentFragment, ArrayList<String> itemList, String type) {
        this.context = context;
        this.itemList = itemList;
        this.type = type;
        this.attachmentFragment = attachmentFragment;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.universal_attachments_grid_item, null);
        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, int position) {
        String imgURL= itemList.get(position);
        // Only the image branch uses the URL; the other types show a fixed icon whatever the URL
        // is.
        if (type.equals("images")) {
            Glide.with(context).load(imgURL).into(holder.gridImageView);
        } else if (type.equals("videos")) {
            try {
                holder.gridImageView.setImageResource(R.drawable.ic_camera);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (type.equals("audios")) {
            try {
                holder.gridImageView.setImageResource(R.drawable.abliss_audio_inactive);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            holder.gridImageView.setImageResource(R.drawable.document);
        }
    }

    @Override
    public int getItemCount() {
        if (this.itemList != null) {
            return this.itemList.size();
        } else {
            return 0;
        }
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView gridImageView;
        public RecyclerViewHolders(View itemView) {
            super(itemView);
            gridImageView = itemView.findViewById(R.id.gridImageView);
            // The listener sits on the image view rather than the whole item, so only taps on the
            // image open the detail dialog.
            gridImageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(v.getId() == R.id.gridImageView)
            {
                // getAdapterPosition returns -1 when the holder is no longer bound; that or any
                // other exception from the fragment call is swallowed, so the tap simply does
                // nothing.
                try {
                    attachmentFragment.openDetailDialog(type, getAdapterPosition());

                }catch (Exception e){
                    //do nothing
                }
            }
        }
    }


}
