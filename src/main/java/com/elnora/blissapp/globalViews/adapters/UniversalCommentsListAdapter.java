/*
 * Binds a list of UniversalComment records to rows showing the comment text, a formatted date, the
 * author name, a position label and a profile picture. onBindViewHolder reads each field from the
 * record, and loadImage either shows a built-in default avatar or fetches the picture with Glide
 * under a signature derived from the current local time of day.
 */
package com.elnora.blissapp.globalViews.adapters;

import android.content.Context;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.globalViews.models.UniversalComment;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

public class UniversalCommentsListAdapter extends RecyclerView.Adapter<UniversalCommentsListAdapter.RecyclerViewHolders>  {
    private Context context;

    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    private final ArrayList<UniversalComment> itemList;

    public UniversalCommentsListAdapter(Context context, ArrayList<UniversalComment> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.universal_comments_list_item, parent, false);
        RecyclerViewHolders rcv = new RecyclerViewHolders(layoutView);
        return rcv;
    }
    @Override
    public void onBindViewHolder(RecyclerViewHolders holder, int position) {
        UniversalComment universalComment = itemList.get(position);
        // The comments field wins when it is non-null and non-empty; otherwise the comment field
        // is shown. Both are parsed as HTML, so markup in the text is rendered rather than shown
        // literally.
        if (universalComment.getComments()!= null && !universalComment.getComments().equalsIgnoreCase("")){
            holder.commentText.setText(Html.fromHtml(universalComment.getComments()));
        } else {
            holder.commentText.setText(Html.fromHtml(universalComment.getComment()));
        }

        try {
            // If the date fails to parse, the exception is logged and this text view is cleared.
            holder.timeStamp.setText(Utils.convertShortDateFormat2(universalComment.getDate(), context));
        } catch (ParseException e) {
            e.printStackTrace();
            holder.timeStamp.setText("");
        }
        holder.addedByName.setText(universalComment.getAddedby());
        // The category view is filled from the record's position field.
        holder.category.setText(universalComment.getPosition());

        loadImage(universalComment.getUrl(), holder.userProfileImage);


    }

    @Override
    public int getItemCount() {
        if (this.itemList != null) {
            return this.itemList.size();
        } else {
            return 0;
        }
    }

    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        TextView commentText;
        TextView timeStamp;
        ImageView userProfileImage;
        TextView addedByName;
        TextView category;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            commentText = itemView.findViewById(R.id.commentText);
            timeStamp = itemView.findViewById(R.id.timeStamp);
            userProfileImage = itemView.findViewById(R.id.userProfileImage);
            addedByName = itemView.findViewById(R.id.addedByName);
            category = itemView.findViewById(R.id.textViewCategory);

        }


    }



    /**
     * The timestamp is local milliseconds since midnight: epoch millis plus the zone and DST
     * offsets, reduced modulo one day. For example, at 10:00:00.000 local time it is 36,000,000.
     * Because it is part of the Glide signature, a load at a different moment gets a different
     * cache key, so an earlier cached picture for the same path is not reused.
     */
    private void loadImage(String profileImagePath, ImageView userProfileImage) {
        Calendar calendar = Calendar.getInstance();
        long timeStamp = 0;
        timeStamp = calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        timeStamp = timeStamp % DateUtils.DAY_IN_MILLIS;
        MediaStoreSignature mediaStoreSignature = new MediaStoreSignature(profileImagePath, timeStamp, 0);
        // Paths containing this placeholder file name get the bundled default avatar instead of a
        // network load.
        if (profileImagePath.contains("images/untitled.bmp")) {
            userProfileImage.setImageResource(R.drawable.abliss_default);
        } else {
            Glide.with(context).load(profileImagePath).clone().apply(RequestOptions.signatureOf(mediaStoreSignature)).into(userProfileImage);
        }
    }


}
