/*
 * Binds a list of CareFeed records to a swipe-menu expandable list. Each record becomes a group
 * row whose header, flag icons, counters, relative age and avatar are filled from that record;
 * groups have no children because getChildrenCount returns 0. A row's type is 0 when the stored
 * USER_ID matches the poster and 1 otherwise, and that type decides whether the edit and delete
 * buttons appear. Button taps are forwarded to the fragment object, but only when it is a
 * CareFeedsFragment, passing either the group position or the feed id. Two static helpers cut a
 * TextView to a set number of lines and add a clickable toggle that switches between collapsed and
 * full text, using the full text kept in the view's tag.
 */
package com.elnora.blissapp.modules.carefeed.adapters;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.MySpannable;
import com.elnora.blissapp.customControls.fontedVews.textview.ABlissRegularReadMoreTextView;
import com.elnora.blissapp.modules.carefeed.fragments.CareFeedsFragment;
import com.elnora.blissapp.modules.carefeed.models.CareFeed;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Group rows are rebuilt on every bind, so anything that must persist between binds, such as the
 * details panel state, is stored on the CareFeed items themselves.
 */
public class CareFeedsListAdapter extends BaseSwipeMenuExpandableListAdapter {

    /**
     * Typed as Object, so every click handler checks instanceof CareFeedsFragment before calling
     * into it; with any other object, taps do nothing.
     */
    private final Object fragment;
    /**
     * Context passed to the constructor. The static text helpers use the TextView's own context.
     */
    private Context _context;
    /**
     * Backs both the group and child lookups by position. The adapter holds the caller's list
     * itself, so addMoreItems appends into that same list instance.
     */
    private List<CareFeed> _listDataHeader;

    public CareFeedsListAdapter(Context context, List<CareFeed> AkCareFeedList, Object fragment) {
        this._context = context;
        this._listDataHeader = AkCareFeedList;
        this.fragment = fragment;
    }

    /**
     * Swaps the backing list without calling notifyDataSetChanged, so the caller has to trigger
     * the refresh.
     */
    public void setAkCareFeedList(List<CareFeed> AkCareFeedList) {
        this._listDataHeader = AkCareFeedList;
    }

    /**
     * Appends in place and then refreshes. The current list must accept addAll; a fixed-size or
     * unmodifiable list throws here.
     */
    public void addMoreItems(List<CareFeed> AkCareFeedList) {
        _listDataHeader.addAll(AkCareFeedList);
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return _listDataHeader.size();
    }
    @Override
    public Object getGroup(int groupPosition) {
        return _listDataHeader.get(groupPosition);
    }
    @Override
    public long getGroupId(int groupPosition) {
        // The position doubles as the id, which only holds together because hasStableIds reports
        // false.
        return groupPosition;
    }

    @Override
    public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final CareFeed careFeed = _listDataHeader.get(groupPosition);
        final GroupViewHolder groupViewHolder;
        // A new holder and a freshly inflated layout are made on every call, and the incoming
        // convertView is not used. All row state therefore has to come from the CareFeed below,
        // and the wrapper is returned with its reuse flag set to false.
        groupViewHolder = new GroupViewHolder();
        LayoutInflater infalInflater = (LayoutInflater) _context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = infalInflater.inflate(R.layout.carefeed_group_item, null);
        groupViewHolder.headerInfo = (TextView) convertView
                .findViewById(R.id.headerInfoTV);
        groupViewHolder.urgentIV = (ImageView) convertView.findViewById(R.id.urgentIV);
        groupViewHolder.followIV = (ImageView) convertView.findViewById(R.id.followIV);
        groupViewHolder.noteIV = (ImageView) convertView.findViewById(R.id.noteIV);
        groupViewHolder.dndIV = (ImageView) convertView.findViewById(R.id.dndIV);
        groupViewHolder.profilePic = (CircleImageView) convertView.findViewById(R.id.img_icon);
        groupViewHolder.comment = convertView
                .findViewById(R.id.commentTV);
        groupViewHolder.id = (TextView) convertView.findViewById(R.id.idTV);
        groupViewHolder.time = (TextView) convertView.findViewById(R.id.daysTV);
        groupViewHolder.meetingIV = (ImageView) convertView.findViewById(R.id.meetingIV);
        groupViewHolder.optionsSwitch = (CheckBox) convertView.findViewById(R.id.optionsSwitch);
        groupViewHolder.moreDetails = (RelativeLayout) convertView.findViewById(R.id.moreDetails);
        groupViewHolder.editCall = (ImageView) convertView.findViewById(R.id.editCall);
        groupViewHolder.commectCall = (ImageView) convertView.findViewById(R.id.commectCall);
        groupViewHolder.task_btn = (ImageView) convertView.findViewById(R.id.task_btn);
        groupViewHolder.attachmentsOfCall = (ImageView) convertView.findViewById(R.id.attachmentsOfCall);
        groupViewHolder.deleteCall = (ImageView) convertView.findViewById(R.id.deleteCall);
        groupViewHolder.textViewCommentsCounter = (TextView) convertView.findViewById(R.id.textViewCommentsCounter);
        groupViewHolder.textViewAttachmentCounter = (TextView) convertView.findViewById(R.id.textViewAttachmentCounter);

        groupViewHolder.greenCounter = (TextView) convertView.findViewById(R.id.greenCounter);
        groupViewHolder.redCounter = (TextView) convertView.findViewById(R.id.redCounter);

        groupViewHolder.tags = (LinearLayout) convertView.findViewById(R.id.tags);

        groupViewHolder.lin_type = (LinearLayout) convertView.findViewById(R.id.lin_type);
        groupViewHolder.type_text = (TextView) convertView.findViewById(R.id.type_text);
        groupViewHolder.edithistory = (ImageView) convertView.findViewById(R.id.edithistory);
        groupViewHolder.messageSeen = (ImageView) convertView.findViewById(R.id.messageSeen);
        // Stores the holder on the view so the row's views can be looked up through the tag.
        convertView.setTag(groupViewHolder);

        setUpHeaderInfo(groupViewHolder.headerInfo, careFeed.getHeaderinfo(), careFeed.getPostedByname());

        // The report-type strip is shown only for a non-empty report string; an empty one
        // collapses the strip with GONE.
        if ( careFeed.getCarefeedreport().length() > 0) {
            groupViewHolder.lin_type.setVisibility(View.VISIBLE);
            groupViewHolder.type_text.setText( careFeed.getCarefeedreport());
        } else {
            groupViewHolder.lin_type.setVisibility(View.GONE);
        }
        groupViewHolder.type_text.setText( careFeed.getCarefeedreport());

        // The task counters hide only when the value is exactly "0". Any other string, including
        // an empty one, makes the counter visible and shows that string as its text.
        if ( careFeed.getGreentask().equalsIgnoreCase("0")) {
            groupViewHolder.greenCounter.setVisibility(View.GONE);
        } else {
            groupViewHolder.greenCounter.setVisibility(View.VISIBLE);
            groupViewHolder.greenCounter.setText( careFeed.getGreentask());
        }

        if ( careFeed.getRedtask().equalsIgnoreCase("0")) {
            groupViewHolder.redCounter.setVisibility(View.GONE);
        } else {
            groupViewHolder.redCounter.setVisibility(View.VISIBLE);
            groupViewHolder.redCounter.setText( careFeed.getRedtask());
        }

        // A null or "0" reply count makes the counter INVISIBLE rather than GONE, so it keeps its
        // space in the layout.
        if (careFeed.getReplies() != null && !careFeed.getReplies().equals("0")) {
            groupViewHolder.textViewCommentsCounter.setText(careFeed.getReplies());
        } else {
            groupViewHolder.textViewCommentsCounter.setVisibility(View.INVISIBLE);
        }

        // The attachment count is the size of the image list, e.g. three images show "3"; an empty
        // list hides the counter but keeps its space.
        if (careFeed.getAttachimages().size() > 0) {
            groupViewHolder.textViewAttachmentCounter.setText(careFeed.getAttachimages().size() + "");
        } else {
            groupViewHolder.textViewAttachmentCounter.setVisibility(View.INVISIBLE);
        }

        // Each flag follows the same rule: "0" hides the icon and "1" shows it. Any other value,
        // including an empty string, leaves the icon at the visibility set in the layout. The
        // nursing-note flag also treats "no" as hidden.
        if (!careFeed.getIsUrgent().isEmpty() && careFeed.getIsUrgent().equals("0")) {
            groupViewHolder.urgentIV.setVisibility(View.GONE);
        } else if (!careFeed.getIsUrgent().isEmpty() && careFeed.getIsUrgent().equals("1")) {
            groupViewHolder.urgentIV.setVisibility(View.VISIBLE);
        }

        if (!careFeed.getIsFollow().isEmpty() && careFeed.getIsFollow().equals("0")) {
            groupViewHolder.followIV.setVisibility(View.GONE);
        } else if (!careFeed.getIsFollow().isEmpty() && careFeed.getIsFollow().equals("1")) {
            groupViewHolder.followIV.setVisibility(View.VISIBLE);
        }
        if (!careFeed.getIsDonotCarerec().isEmpty() && careFeed.getIsDonotCarerec().equals("0")) {
            groupViewHolder.dndIV.setVisibility(View.GONE);
        } else if (!careFeed.getIsDonotCarerec().isEmpty() && careFeed.getIsDonotCarerec().equals("1")) {
            groupViewHolder.dndIV.setVisibility(View.VISIBLE);
        }
        if (!careFeed.getIsNursingNote().isEmpty() && (careFeed.getIsNursingNote().equals("0") || careFeed.getIsNursingNote().equals("no"))) {
            groupViewHolder.noteIV.setVisibility(View.GONE);
        } else if (!careFeed.getIsNursingNote().isEmpty() && careFeed.getIsNursingNote().equals("1")) {
            groupViewHolder.noteIV.setVisibility(View.VISIBLE);
        }


        String picUrl = careFeed.getImagePath();
        Log.e("pic url ", picUrl);
        loadImage(picUrl, groupViewHolder.profilePic);
        // For msgType "0", the spy icon appears when regardCarerec is anything other than "0", and
        // the lock icon otherwise. For "1" the public icon is used, and any other type keeps the
        // layout's image.
        if (careFeed.getMsgType().equalsIgnoreCase("0")) {
            if (!careFeed.getRegardCarerec().equals("0")) {
                groupViewHolder.meetingIV.setImageResource(R.mipmap.spy);
            } else
                groupViewHolder.meetingIV.setImageResource(R.drawable.ic_locked);
        } else if (careFeed.getMsgType().equalsIgnoreCase("1")) {
            groupViewHolder.meetingIV.setImageResource(R.drawable.ic_public);
        }

        // The task button appears only when there is a main care id, meaning it is neither "0" nor
        // empty.
        if (careFeed.getMainCareID().equalsIgnoreCase("0") || careFeed.getMainCareID().isEmpty())
            groupViewHolder.task_btn.setVisibility(View.GONE);
        else
            groupViewHolder.task_btn.setVisibility(View.VISIBLE);

        // The comment is stored as HTML, so it is parsed into styled text before display.
        groupViewHolder.comment.setText(Html.fromHtml(careFeed.getComment()));

        groupViewHolder.id.setText("#" + careFeed.getId());
        String oldDate = "";

        try {
            // The formatted date is read back with the pattern below, so that pattern must match
            // what Utils produces. On a mismatch, a ParseException is caught and the time view
            // keeps the text from its layout.
            oldDate = Utils.convertLongDateCareFeedFormat(careFeed.getCommentDate());

            SimpleDateFormat sdf =
                    new SimpleDateFormat("yyyy.MM.dd G 'at' HH:mm:ss");
            Date resultdate =
                    sdf.parse(oldDate);

            Date now = new Date();

            // Each unit is derived from the one before by integer division, with 30-day months.
            // For example, 90,000 seconds gives 1,500 minutes, 25 hours and 1 day, so the row
            // shows 1 followed by days_ago.
            long diffInSeconds = (now.getTime() - resultdate.getTime()) / 1000;
            long diffInMinutes = diffInSeconds / 60;
            long diffInHours = diffInMinutes / 60;
            long diffInDays = diffInHours / 24;
            long diffInMonths = diffInDays / 30;
            long diffInYears = diffInMonths / 12;

            if (diffInSeconds < 60) {
                // The number is joined directly to the resource string, so any space between them
                // has to be part of the string resource.
                groupViewHolder.time.setText(diffInSeconds + _context.getString(R.string.seconds_ago));
            } else if (diffInMinutes < 60) {
                groupViewHolder.time.setText(diffInMinutes + _context.getString(R.string.minutes_ago));
            } else if (diffInHours < 24) {
                groupViewHolder.time.setText(diffInHours + _context.getString(R.string.hours_ago));
            } else if (diffInDays < 30) {
                groupViewHolder.time.setText(diffInDays + _context.getString(R.string.days_ago));
            } else if (diffInDays < 366) {
                groupViewHolder.time.setText(diffInMonths + _context.getString(R.string.monthes_ago));
            } else {
                groupViewHolder.time.setText(diffInYears + _context.getString(R.string.years_ago));
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }
        // With the listener cleared first, setChecked only restores the saved state and runs no
        // change handler.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(null);
        groupViewHolder.optionsSwitch.setChecked(_listDataHeader.get(groupPosition).isDetailsVisible());

        if (_listDataHeader.get(groupPosition).isDetailsVisible())
            groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
        else
            groupViewHolder.moreDetails.setVisibility(View.GONE);

        // The handler shows or hides the panel and writes the new state back into the feed at the
        // position captured at bind time, so the next rebuild restores it.
        groupViewHolder.optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked)
                    groupViewHolder.moreDetails.setVisibility(View.VISIBLE);
                else
                    groupViewHolder.moreDetails.setVisibility(View.GONE);
                _listDataHeader.get(groupPosition).setDetailsVisible(isChecked);
            }
        });

        // Type 0 marks the current user's own post and gets the full menu. Type 1 gets only the
        // comment and attachment buttons.
        if (getGroupType(groupPosition) == 0) {
            createUserMenu(groupViewHolder);
        } else if (getGroupType(groupPosition) == 1) {
            createLimited(groupViewHolder);
        }


        applyListeners(groupViewHolder, groupPosition);

        // The false flag matches the fresh inflation above.
        return new ContentViewWrapper(convertView, false);
    }


    /**
     * Colours the name-like parts of the header text in the primary dark colour. Each pattern sits
     * in its own try block, so a failed match skips only that span and never stops the text from
     * being set.
     */
    private void setUpHeaderInfo(TextView headerInfoTV, String messageDescription, String posterName) {

        Spannable wordtoSpan = new SpannableString(messageDescription);

        //////////  find this pattern => XX, XX message Regarding XX To XX
        try {
            // Colours from the start up to the first comma. With no comma, indexOf returns -1 and
            // setSpan throws; the catch block then colours the first posterName.length()
            // characters instead. For example, in "Ann, message Regarding Bob To Team" the span
            // covers "Ann".
            wordtoSpan.setSpan(new ForegroundColorSpan(_context.getResources().getColor(R.color.abliss_primary_dark)), 0, messageDescription.indexOf(","), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception ex) {
            ex.printStackTrace();

            int posterLength = posterName.length();
            wordtoSpan.setSpan(new ForegroundColorSpan(_context.getResources().getColor(R.color.abliss_primary_dark)), 0, posterLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        try {
            if (messageDescription.contains("message Regarding")) {
                // Adding 17, the length of "message Regarding", starts the span just after that
                // phrase; the span ends at the first "To". In the example above this covers " Bob
                // " (22 to 27). The second span starts 2 past the last "To" and runs to the end,
                // covering " Team".
                wordtoSpan.setSpan(new ForegroundColorSpan(_context.getResources().getColor(R.color.abliss_primary_dark)), messageDescription.lastIndexOf("message Regarding") + 17, messageDescription.indexOf("To"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                wordtoSpan.setSpan(new ForegroundColorSpan(_context.getResources().getColor(R.color.abliss_primary_dark)), messageDescription.lastIndexOf("To") + 2, messageDescription.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        ///////// find this pattern =>  XX regarding XX
        try {
            // contains is case-sensitive, so this does not match "message Regarding". Adding 9,
            // the length of "regarding", colours everything after that word: "Ann regarding Bob"
            // colours " Bob".
            if (messageDescription.contains("regarding")) {
                wordtoSpan.setSpan(new ForegroundColorSpan(_context.getResources().getColor(R.color.abliss_primary_dark)), messageDescription.lastIndexOf("regarding") + 9, messageDescription.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            if (messageDescription.contains("message to")) {
                // Adding 10, the length of "message to", colours the recipient text after that
                // phrase through to the end.
                wordtoSpan.setSpan(new ForegroundColorSpan(_context.getResources().getColor(R.color.abliss_primary_dark)), messageDescription.lastIndexOf("message to") + 10, messageDescription.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // SPANNABLE keeps the colour spans attached to the text the view displays.
        headerInfoTV.setText(wordtoSpan, TextView.BufferType.SPANNABLE);
    }


    /**
     * Every handler captures the bound position. Handlers that need a feed id read it from the
     * list at click time, so they act on whichever feed sits at that position when tapped.
     */
    private void applyListeners(GroupViewHolder groupViewHolder, final int position) {

        groupViewHolder.commectCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (fragment instanceof CareFeedsFragment) {
                        ((CareFeedsFragment) fragment).sendToCommentScreen(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        groupViewHolder.attachmentsOfCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (fragment instanceof CareFeedsFragment) {
                        ((CareFeedsFragment) fragment).sendToAttachmentScreen(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        groupViewHolder.deleteCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (fragment instanceof CareFeedsFragment) {
                        ((CareFeedsFragment) fragment).deleteFeed(_listDataHeader.get(position).getId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        groupViewHolder.editCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (fragment instanceof CareFeedsFragment) {
                        ((CareFeedsFragment) fragment).editComment(position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Unlike the other handlers, this one has no try block, so an exception from
        // showExplainDialog propagates.
        groupViewHolder.tags.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment instanceof CareFeedsFragment) {
                    ((CareFeedsFragment) fragment).showExplainDialog();
                }
            }
        });
        groupViewHolder.task_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (fragment instanceof CareFeedsFragment)
                        ((CareFeedsFragment) fragment).sendToLHRScreen(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        groupViewHolder.edithistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (fragment instanceof CareFeedsFragment) {
                        ((CareFeedsFragment) fragment).sendHistoryscreen(_listDataHeader.get(position).getId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        groupViewHolder.messageSeen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (fragment instanceof CareFeedsFragment) {
                        ((CareFeedsFragment) fragment).sendtoSeenScreen(_listDataHeader.get(position).getId());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The signature mixes the path with the milliseconds since local midnight: zone and DST
     * offsets are added to the UTC time, then taken modulo 86,400,000. One millisecond after local
     * midnight gives 1. The value changes with the clock, so repeat loads of the same path produce
     * different Glide cache keys.
     */
    private void loadImage(final String imagePath, ImageView imageView) {
        Calendar c = Calendar.getInstance();
        long zoneOffset = c.get(Calendar.ZONE_OFFSET);
        long dstOffset = c.get(Calendar.DST_OFFSET);
        long currentTimeMillis = c.getTimeInMillis();
        long offset = zoneOffset + dstOffset;
        MediaStoreSignature signature = new MediaStoreSignature(imagePath, (currentTimeMillis + offset) % (24 * 60 * 60 * 1000), 0);

        // The placeholder bitmap path is replaced by the bundled default drawable, and no network
        // load is made.
        if (imagePath.contains("images/untitled.bmp")) {
            imageView.setImageResource(R.drawable.abliss_default);

        } else {
            Glide.with(_context)
                    .load(imagePath)
                    .clone()
                    .apply(RequestOptions.signatureOf(signature))
                    .into(imageView);
        }
    }

    @Override
    public long getChildId(int growPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public ContentViewWrapper getChildViewAndReUsable(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final CareFeed careFeed = _listDataHeader.get(groupPosition);
        final ChildViewHolder childViewHolder;
        boolean isReuse = false;
        if (convertView == null) {
            childViewHolder = new ChildViewHolder();
            LayoutInflater infalInflater = (LayoutInflater) _context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.carefeed_child_item, null);
            childViewHolder.comment = (TextView) convertView
                    .findViewById(R.id.commentTV);
            childViewHolder.id = (TextView) convertView.findViewById(R.id.idTV);
            childViewHolder.time = (TextView) convertView
                    .findViewById(R.id.daysTV);
            childViewHolder.meetingIV = (ImageView) convertView
                    .findViewById(R.id.meetingIV);
            convertView.setTag(childViewHolder);

        } else {
            isReuse = true;
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }

        // The icon is sized to a square of one twenty-first of the screen width, using integer
        // division, e.g. 1080 px gives 51 px.
        childViewHolder.meetingIV.getLayoutParams().height = Utils.screenWidth / 21;
        childViewHolder.meetingIV.getLayoutParams().width = Utils.screenWidth / 21;
        // This follows the same type rule as the group row, except that a private message always
        // shows the lock icon.
        if (careFeed.getMsgType().equalsIgnoreCase("0")) {
            childViewHolder.meetingIV.setImageResource(R.drawable.ic_locked);
        } else if (careFeed.getMsgType().equalsIgnoreCase("1")) {
            childViewHolder.meetingIV.setImageResource(R.drawable.ic_public);
        }
        childViewHolder.comment.setText(Html.fromHtml(careFeed.getComment()));

        childViewHolder.id.setText("#" + careFeed.getId());

        return new ContentViewWrapper(convertView, isReuse);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Zero children makes every group a flat row that has nothing to expand.
        return 0;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // The stored id is read again on every call. It must not be null, because equals is called
        // on it; a mismatch, including a null poster id, gives type 1.
        String myID = MySharedPreference.getPreferences(_context, "USER_ID");
        String itemUserId=_listDataHeader.get(groupPosition).getPostedBy();
        Log.e("adapter type ",groupPosition+"");

        if (myID.equals(itemUserId))
            return 0;
        else
            return 1;
    }

    @Override
    public int getGroupTypeCount() {
        // The two types match the 0 and 1 that getGroupType returns.
        return 2;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }

    @Override
    public boolean isChildSwipable(int i, int i1) {
        return false;
    }

    @Override
    public boolean isGroupSwipable(int i) {
        // Groups accept swipe gestures, while children are neither swipable nor selectable.
        return true;
    }

    /**
     * Holds the views of one group row and is stored as that row's tag.
     */
    private class GroupViewHolder {
        TextView headerInfo;
        ImageView urgentIV;
        ImageView followIV, noteIV;
        ImageView dndIV;
        CircleImageView profilePic;
        ABlissRegularReadMoreTextView comment;
        TextView id;
        TextView time;
        ImageView meetingIV;
        CheckBox optionsSwitch;
        RelativeLayout moreDetails;
        ImageView editCall;
        ImageView commectCall;
        ImageView task_btn;
        ImageView attachmentsOfCall;
        ImageView deleteCall;
        TextView textViewCommentsCounter, textViewAttachmentCounter;
        TextView redCounter, greenCounter;
        LinearLayout tags;
        LinearLayout lin_type;
        TextView type_text;
        ImageView edithistory, messageSeen;
    }

    /**
     * Holds the views of a child row and is reused through convertView.
     */
    private class ChildViewHolder {
        TextView comment;

        TextView id;

        TextView time;

        ImageView meetingIV;
    }

    /**
     * Used for other people's posts: comment and attachment actions stay, and edit and delete are
     * removed with GONE.
     */
    private void createLimited(GroupViewHolder groupViewHolder) {
        groupViewHolder.commectCall.setVisibility(View.VISIBLE);
        groupViewHolder.attachmentsOfCall.setVisibility(View.VISIBLE);
        groupViewHolder.editCall.setVisibility(View.GONE);
        groupViewHolder.deleteCall.setVisibility(View.GONE);
    }

    /**
     * Used for the current user's own posts, where all four actions are shown.
     */
    private void createUserMenu(GroupViewHolder groupViewHolder) {
        groupViewHolder.commectCall.setVisibility(View.VISIBLE);
        groupViewHolder.attachmentsOfCall.setVisibility(View.VISIBLE);
        groupViewHolder.editCall.setVisibility(View.VISIBLE);
        groupViewHolder.deleteCall.setVisibility(View.VISIBLE);
    }


    /**
     * The full text is saved in the tag only the first time, so later calls and toggles always
     * start from the original text. The cut needs measured line ends, so the work waits for a
     * layout pass. A maxLine of 0 keeps one line; a positive maxLine reached by the text cuts at
     * that line; otherwise, including -1, the full text is kept. In every case expandText is
     * appended and made clickable.
     */
    public static void makeTextViewResizable(final TextView tv, final int maxLine, final String expandText, final boolean viewMore) {

        if (tv.getTag() == null) {
            tv.setTag(tv.getText());
        }
        ViewTreeObserver vto = tv.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {

                ViewTreeObserver obs = tv.getViewTreeObserver();
                // The listener removes itself before doing anything else, so it runs once per call
                // even though setText below triggers further layouts.
                obs.removeGlobalOnLayoutListener(this);
                if (maxLine == 0) {
                    int lineEndIndex = tv.getLayout().getLineEnd(0);
                    String text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1)
                            + " " + expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, maxLine, expandText,
                                    viewMore), TextView.BufferType.SPANNABLE);
                } else if (maxLine > 0 && tv.getLineCount() >= maxLine) {
                    int lineEndIndex = tv.getLayout().getLineEnd(maxLine - 1);
                    String text = tv.getText().subSequence(0, lineEndIndex - expandText.length() + 1)
                            + " " + expandText;
                    tv.setText(text);
                    // LinkMovementMethod is required for the ClickableSpan added below to receive
                    // taps.
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, maxLine, expandText,
                                    viewMore), TextView.BufferType.SPANNABLE);
                } else {
                    int lineEndIndex = tv.getLayout().getLineEnd(tv.getLayout().getLineCount() - 1);
                    // Text that fits keeps every line, and the toggle is simply appended after it.
                    String text = tv.getText().subSequence(0, lineEndIndex) + " " + expandText;
                    tv.setText(text);
                    tv.setMovementMethod(LinkMovementMethod.getInstance());
                    tv.setText(
                            addClickablePartTextViewResizable(Html.fromHtml(tv.getText().toString()), tv, lineEndIndex, expandText,
                                    viewMore), TextView.BufferType.SPANNABLE);
                }
            }
        });

    }

    /**
     * Marks the first occurrence of spanableText in the plain text as a MySpannable link. When the
     * text does not contain it, a spannable copy with no link is returned. The maxLine argument is
     * not read here.
     */
    private static SpannableStringBuilder addClickablePartTextViewResizable(final Spanned strSpanned, final TextView tv,
                                                                            final int maxLine, final String spanableText, final boolean viewMore) {
        String str = strSpanned.toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(strSpanned);

        if (str.contains(spanableText)) {
            ssb.setSpan(new MySpannable(tv.getContext(), false) {
                @Override
                public void onClick(View widget) {
                    // A View More link restores the full text from the tag and rebuilds the view
                    // with -1 and "View Less". A View Less link collapses the text back to three
                    // lines, so the two states alternate on each tap.
                    if (viewMore) {
                        // Setting the view's own layout params again requests a new layout, which
                        // gives the listener registered by makeTextViewResizable a layout pass to
                        // run on.
                        tv.setLayoutParams(tv.getLayoutParams());
                        tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                        tv.invalidate();
                        makeTextViewResizable(tv, -1, "View Less", false);
                    } else {
                        tv.setLayoutParams(tv.getLayoutParams());
                        tv.setText(tv.getTag().toString(), TextView.BufferType.SPANNABLE);
                        tv.invalidate();
                        makeTextViewResizable(tv, 3, ".. View More", true);
                    }

                }
            }, str.indexOf(spanableText), str.indexOf(spanableText) + spanableText.length(), 0);

        }
        return ssb;

    }
}
