/*
 * Shows reply comments in a RecyclerView, one inflated row per CareFeedReply. Binding renders the
 * comment as HTML, formats its date, fills in name and position, and loads the author's image
 * through Glide. The image cache key combines the URL with the current local time of day, so loads
 * of the same URL at different moments get different keys; a URL containing the default bitmap
 * path shows a bundled drawable instead.
 */
package com.elnora.blissapp.modules.carefeed.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.carefeed.models.CareFeedReply;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

public class CareFeedReplyListAdapter extends RecyclerView.Adapter<CareFeedReplyListAdapter.RecyclerViewHolders> {

    private final ArrayList<CareFeedReply> itemList;
    private Context context;

    public CareFeedReplyListAdapter(Context context, ArrayList<CareFeedReply> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, final int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.universal_comments_list_item, parent, false);
        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolders holder, final int position) {

        CareFeedReply currentComment = itemList.get(position);

        holder.commentText.setText(Html.fromHtml(currentComment.getFinalcomment()));
        try {
            // When the date cannot be parsed, the exception is logged and the timestamp text
            // is cleared.
            holder.timeStamp.setText(Utils.convertDateoOrmat(currentComment.getCommentDate(), context));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.timeStamp.setText("");
        }
        holder.addedByName.setText(currentComment.getName());
        holder.category.setText(currentComment.getPosition());

        loadImage(currentComment.getImg(), holder.userProfileImage);
    }

    /**
     * A null list reports zero rows instead of failing.
     */
    @Override
    public int getItemCount() {
        if (itemList != null) return itemList.size();
        else return 0;
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        TextView commentText, timeStamp, addedByName, category;
        ImageView userProfileImage;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            commentText = (TextView) itemView.findViewById(R.id.commentText);
            timeStamp = (TextView) itemView.findViewById(R.id.timeStamp);
            userProfileImage = (ImageView) itemView.findViewById(R.id.userProfileImage);
            addedByName = (TextView) itemView.findViewById(R.id.addedByName);
            category = itemView.findViewById(R.id.textViewCategory);
        }
    }

    /**
     * Example: at 14:30:00 local time newMillis is 52,200,000, so binding at any other instant
     * yields a different signature and Glide treats the load as new instead of a cache hit.
     */
    private void loadImage(String url, ImageView imageView) {
        Calendar cal = Calendar.getInstance();
        // Adding ZONE_OFFSET and DST_OFFSET turns UTC epoch milliseconds into local wall-clock
        // milliseconds before the remainder of a day is taken.
        long offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);

        // local time of day in milliseconds, used as the cache signature
        long newMillis = (cal.getTimeInMillis() + offset);
        newMillis = newMillis % (24 * 60 * 60 * 1000L);

        MediaStoreSignature signature = new MediaStoreSignature(url, newMillis, 0);

        // The check matches the default image path anywhere in the URL, not just at its end.
        if (url.contains("images/untitled.bmp"))
            imageView.setImageResource(R.drawable.abliss_default);
        else
            Glide.with(context)
                    .load(url)
                    .clone()
                    .apply(RequestOptions.signatureOf(signature))
                    .into(imageView);
    }
}
