/*
 * Supplies rows for a swipeable expandable list of care resources, drawing each row from one of
 * two lists: task-linked resources when that list is non-null, otherwise general care resources.
 * Every group is a single row with no children, so the list never expands and only group views
 * matter. Each call to getGroupViewAndReUsable inflates a fresh row and fills its text, dates and
 * icon from the chosen item. It then wires the details, like and comment controls through
 * applyListeners to either the task activity or the care resources fragment, both of which are
 * passed to the constructor.
 */
package com.elnora.blissapp.modules.careResources.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.allen.expandablelistview.BaseSwipeMenuExpandableListAdapter;
import com.baoyz.swipemenulistview.ContentViewWrapper;
import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.careResources.fragments.CareResourcesFragment;
import com.elnora.blissapp.modules.careResources.models.CareResourcesData;
import com.elnora.blissapp.modules.todo.activity.TaskActivity;
import com.elnora.blissapp.modules.todo.models.TasksCareResources;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;

import java.util.List;

@SuppressLint("InflateParams")
public class CareResourcesAdapter extends BaseSwipeMenuExpandableListAdapter {
  String unit1;
  String unit2;

  /**
   * When non-null, details taps open the task item's dialog here instead of going to the fragment.
   */
  TaskActivity activity;
  Fragment _fragment;
  /**
   * General care resources; rows show them only when the task list is null, but like and comment
   * taps always read from this list.
   */
  private List<CareResourcesData> _listDataHeader2;
  /**
   * Task-linked resources; when non-null they decide the group count and which item each row
   * shows.
   */
  private List<TasksCareResources> _listDataHeader;
  private Activity _context;
  private boolean _showAllButtons;
  /**
   * showAllButtons controls whether like and comment controls and counters are shown. activity and
   * fragment decide where taps are routed.
   */
  public CareResourcesAdapter(Activity context, List<TasksCareResources> taskResources, boolean showAllButtons, List<CareResourcesData> careResources,Fragment fragment,TaskActivity activity) {
    _context = context;
    _listDataHeader = taskResources;
    _showAllButtons = showAllButtons;
    _listDataHeader2 = careResources;
    _fragment = fragment;
    this.activity = activity;
  }

  /**
   * Both lists are indexed at groupPosition whenever they are non-null, so if both are supplied
   * the care list must have at least as many entries as the task list or the lookup throws.
   */
  public ContentViewWrapper getGroupViewAndReUsable(final int groupPosition, boolean isExpanded, View itemView, ViewGroup parent) {
    TasksCareResources item = _listDataHeader != null ? _listDataHeader.get(groupPosition) : null;
     CareResourcesData item2 = _listDataHeader2 != null? this._listDataHeader2.get(groupPosition):null;
    GroupViewHolder holder = new GroupViewHolder();

    // The passed itemView is ignored and a new row is inflated on every call.
    LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    itemView = inflater.inflate(R.layout.care_resources_list_item, null);

    holder.titleResourceTV = itemView.findViewById(R.id.titleResourceTV);
    holder.dateResourceTV = itemView.findViewById(R.id.dateResourceTV);
    holder.recommendedByValueTV = itemView.findViewById(R.id.recommendedByValueTV);
    holder.textViewCommentsCounter = itemView.findViewById(R.id.textViewCommentsCounter);
    holder.likeResource = itemView.findViewById(R.id.likeResource);
    holder.commentResource = itemView.findViewById(R.id.commentResource);
    holder.detailsButton = itemView.findViewById(R.id.detailsButton);
    holder.optionsText = itemView.findViewById(R.id.optionsText);
    holder.ValueTV = itemView.findViewById(R.id.ValueTV);
    holder.img_icon = itemView.findViewById(R.id.img_icon);
    holder.textViewLikesCounter = itemView.findViewById(R.id.textViewLikesCounter);
    holder.dateAssignedTV= itemView.findViewById(R.id.dateAssignedTV);
    holder.datedueTV = itemView.findViewById(R.id.datedueTV);
    holder.reviewedTimeTV = itemView.findViewById(R.id.reviewedTimeTV);
    holder.new_button = itemView.findViewById(R.id.new_button);
    holder.datedueTVLayout = itemView.findViewById(R.id.datedueTVLayout);
    holder.reviewedTVLayout = itemView.findViewById(R.id.reviewedTVLayout);

    itemView.setTag(holder);
    // Both branches set the same options label; only the visibility of the like and comment
    // controls and their counters differs.
    if (_showAllButtons) {
      holder.likeResource.setVisibility(View.VISIBLE);
      holder.commentResource.setVisibility(View.VISIBLE);
      holder.optionsText.setText(R.string.review);
      holder.textViewCommentsCounter.setVisibility(View.VISIBLE);
      holder.textViewLikesCounter.setVisibility(View.VISIBLE);
    } else {
      holder.likeResource.setVisibility(View.GONE);
      holder.commentResource.setVisibility(View.GONE);
      holder.optionsText.setText(R.string.review);
      holder.textViewCommentsCounter.setVisibility(View.GONE);
      holder.textViewLikesCounter.setVisibility(View.GONE);
    }
    // Task items fill the row and hide the due and reviewed sections; a failure in the date step
    // is only logged, leaving those texts as inflated.
    if (item != null)
    {
      holder.recommendedByValueTV.setText(item.getRecomendedby());
      holder.titleResourceTV.setText(item.getVideoname());
      holder.datedueTV.setText(item.getTcompleted());
      holder.reviewedTVLayout.setVisibility(View.GONE);
      holder.datedueTVLayout.setVisibility(View.GONE);
      holder.reviewedTimeTV.setText(item.getReviewedtime());
      try
      {
        // An all-zero date means no recommendation date was set
        String recommendDate = item.getRecomendDate().equalsIgnoreCase("0000-00-00") ? "" : item.getRecomendDate();
        holder.dateResourceTV.setText(Utils.convertShortDateFormatNew(recommendDate, _context));
        holder.dateAssignedTV.setText(Utils.convertShortDateFormatNew(recommendDate, _context));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      // Icon choice: videos use their thumbnail or fall back to the camera icon, P gets the
      // document icon, L the link icon, and any other type keeps the layout's default image.
      if (item.getUploadtype().equalsIgnoreCase("V")) {
        // A null thumbnail URL moves on to the video source check, while an empty one shows the
        // camera icon directly.
        if (item.getFullthumbnailurl() != null) {
          if (item.getFullthumbnailurl().equalsIgnoreCase(""))
            holder.img_icon.setImageResource(R.drawable.ic_camera);
          else
            Glide.with(_context).load(item.getFullthumbnailurl()).into(holder.img_icon);
        } else if (item.getVideouploadtype().equalsIgnoreCase("e")) {
          if (item.getVideoSource().equalsIgnoreCase("youtube")) {
            // The video id is everything after the first '=', so a URL ending in watch?v=abc123
            // yields abc123; a URL without '=' gives index -1 + 1 = 0 and so the whole URL.
            String youtubeId = item.getUrl().substring(item.getUrl().indexOf("=") + 1);
            Glide.with(_context).load("http://img.youtube.com/vi/" + youtubeId + "/0.jpg").into(holder.img_icon);
          } else if (item.getVideoSource().equalsIgnoreCase("vimeo")) {
            holder.img_icon.setImageResource(R.drawable.ic_camera);
          }
        } else {
          holder.img_icon.setImageResource(R.drawable.ic_camera);
        }
      } else if (item.getUploadtype().equalsIgnoreCase("P")) {
        holder.img_icon.setImageResource(R.drawable.document);
      } else if (item.getUploadtype().equalsIgnoreCase("L")) {
        holder.img_icon.setImageResource(R.drawable.link);
      }
    }
    else if (item2 != null){

      // The NRecomendVideo marker shows the new badge and the recommender; otherwise the poster is
      // shown under an Added by label when post_by is non-empty.
      if (item2.getRecommendvideo().equalsIgnoreCase("NRecomendVideo"))
      {
        holder.new_button.setVisibility(View.VISIBLE);
        holder.recommendedByValueTV.setText(item2.getRecomendedby());
      }
      else
      {
        if (!"".equals(item2.getPost_by())) {
          holder.ValueTV.setText("Added by");
          holder.recommendedByValueTV.setText(item2.getPost_by());}
        holder.new_button.setVisibility(View.GONE);
      }

      // This check runs after the one above and overwrites its label, so a yes status always ends
      // with Recommended by and the recommender's name.
      if (item2.getRecommendvideoStatus().equalsIgnoreCase("yes"))
      {
        holder.ValueTV.setText("Recommended by");
        holder.recommendedByValueTV.setText(item2.getRecomendedby());
      } else if (!"".equals(item2.getPost_by())) {
        holder.ValueTV.setText("Added by");
        holder.recommendedByValueTV.setText(item2.getPost_by());}

       holder.titleResourceTV.setText(item2.getVideoName());

      try
      {
        // Both all-zero and 11-30--0001 post dates are treated as unset and shown as empty text.
        if ((!item2.getVideoPostDate().equalsIgnoreCase("0000-00-00")) && (!item2.getVideoPostDate().equalsIgnoreCase("11-30--0001"))) {
          holder.dateAssignedTV.setText(Utils.convertShortDateFormatNew(item2.getVideoPostDate(), _context));
        } else {
          holder.dateAssignedTV.setText("");
        }
        // An exception from either conversion is caught below, so a bad post date also skips
        // setting the due date.
        if (item2.getTcompleted().equalsIgnoreCase("0000-00-00") ){
          holder.datedueTV.setText("");
         } else {
          holder.datedueTV.setText(Utils.convertShortDateFormatNew(item2.getTcompleted(), _context));
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      holder.reviewedTimeTV.setText(item2.getReviewedtime());
      // Counts of 0 or empty hide the counter but keep its space, since INVISIBLE still takes
      // layout room.
      if ((item2.getTotallikes().equalsIgnoreCase("0")) || (item2.getTotallikes().equalsIgnoreCase(""))) {
        holder.textViewLikesCounter.setVisibility(View.INVISIBLE);}
       else {
        holder.textViewLikesCounter.setText(item2.getTotallikes());
      }
      if ((item2.getVideocomment().equalsIgnoreCase("0")) || (item2.getVideocomment().equalsIgnoreCase(""))) {
        holder.textViewCommentsCounter.setVisibility(View.INVISIBLE);}
       else {
        holder.textViewCommentsCounter.setText(item2.getVideocomment());
      }
      try
      {
        // Unlike the dates above, the recommend date is passed through without an all-zero check
        // and with convertShortDateFormat; a failure is logged and the text left as inflated.
        holder.dateResourceTV.setText(Utils.convertShortDateFormat(item2.getRecomendDate(), this._context));
      }
      catch (Exception e)
      {
        e.printStackTrace();}

      // Care items use the same icon rules as task videos but without the source fallback: only an
      // empty thumbnail URL selects the camera icon.
      if (item2.getUploadtype().equalsIgnoreCase("V"))
      {
        if (item2.getFullthumbnailurl().equalsIgnoreCase(""))
        {
          holder.img_icon.setImageResource(R.drawable.ic_camera);

        }
        else
        {
          Glide.with(_context).load(item2.getFullthumbnailurl()).into(holder.img_icon);

        }

      }
      else if (item2.getUploadtype().equalsIgnoreCase("P"))
      {
        holder.img_icon.setImageResource(R.drawable.document);

      }
      else if (item2.getUploadtype().equalsIgnoreCase("L"))
      {
        holder.img_icon.setImageResource(R.drawable.link);

      }
    }

    // The listeners capture groupPosition, so each tap reads the list entry at that index when
    // tapped, not the item object used to draw the row.
    applyListeners(holder, groupPosition);

    return new ContentViewWrapper(itemView, false);
  }

  private void applyListeners(GroupViewHolder holder, final int groupPosition) {
    holder.detailsButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The instanceof test holds whenever activity is non-null, so a non-null activity sends
        // details to the task list even if a fragment was also passed.
        if (activity instanceof TaskActivity) {
          activity.openDetailDialog(_listDataHeader.get(groupPosition));
        }else {
          if (_fragment instanceof CareResourcesFragment){
            ((CareResourcesFragment) _fragment).openDetailDialog(_listDataHeader2.get(groupPosition));
          }
        }
      }
    });
    // Like and comment taps cast _fragment and read the care list directly, so they need a
    // CareResourcesFragment and a non-null care list; with showAllButtons false these controls are
    // hidden.
    holder.likeResource.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((CareResourcesFragment)_fragment).likeResource(_listDataHeader2.get(groupPosition).getVideoID(), "Liking Resource..");

      }
    });
    holder.commentResource.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((CareResourcesFragment)_fragment).openComments(_listDataHeader2.get(groupPosition).getVideoID(), "Care Resource Comments");

      }
    });
  }

  /**
   * Child views are never requested because every group reports zero children; the given view is
   * returned as-is.
   */
  public ContentViewWrapper getChildViewAndReUsable(int i, int j, boolean isLastChild, View view, ViewGroup parent) {
    return new ContentViewWrapper(view, true);
  }

  public int getChildrenCount(int groupPosition){
    return 0;
  }

  /**
   * The task list wins when present, and when it is null the care list must be non-null; for
   * example, 3 tasks and 5 care items give 3 groups.
   */
  public int getGroupCount() {
    return _listDataHeader == null ?  _listDataHeader2.size() :_listDataHeader.size() ;
  }

  /**
   * One row type for all groups, matching getGroupTypeCount.
   */
  public int getGroupType(int groupPosition) {
    return 0;
  }

  public int getGroupTypeCount() {
    return 1;
  }

  public boolean hasStableIds() {
    return false;
  }

  public boolean isChildSelectable(int groupPosition, int childPosition) {
    return false;
  }

  public boolean isChildSwipable(int groupPosition, int childPosition) {
    return false;
  }

  /**
   * Groups report themselves swipable; children cannot be, as none exist.
   */
  public boolean isGroupSwipable(int groupPosition) {
    return true;
  }



  /**
   * Returns from the same list that getGroupCount counts, so positions agree.
   */
  public Object getGroup(int groupPosition) {
    return  _listDataHeader == null ? _listDataHeader2.get(groupPosition) : _listDataHeader.get(groupPosition);
  }

  public Object getChild(int groupPosition, int childPosition) {
    return null;
  }

  public long getChildId(int groupPosition, int childPosition) {
    return childPosition;
  }

  /**
   * Ids are positions and hasStableIds is false, so ids change when items move.
   */
  public long getGroupId(int groupPosition) {
    return groupPosition;
  }


  private class ChildViewHolder
  {
    TextView joinDate;
    TextView status;
    LinearLayout statusLayout;

  }

  /**
   * Caches one inflated row's views; the row is tagged with it, though each call builds a new
   * holder.
   */
  private class GroupViewHolder
  {
    LinearLayout detailsButton;
    TextView dateResourceTV;
    TextView recommendedByValueTV;
    ImageView likeResource;
    ImageView commentResource;

    TextView textViewCommentsCounter;
    TextView textViewLikesCounter;
    TextView titleResourceTV;
    TextView optionsText;
    TextView ValueTV;
    ImageView img_icon;
    TextView dateAssignedTV;
    TextView datedueTV;
    TextView reviewedTimeTV;
    RelativeLayout new_button;
    LinearLayout datedueTVLayout;
    LinearLayout reviewedTVLayout;

  }

}
