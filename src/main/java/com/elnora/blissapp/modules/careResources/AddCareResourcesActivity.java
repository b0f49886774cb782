/*
 * Collects a new care resource from a form, stages any chosen video or PDF in an UploadResource,
 * and sends it to the server as a multipart request. onCreate binds the views, wires the type,
 * video-mode and source selectors that show or hide the link, browse and source rows, and requests
 * the category list. Picking a real category requests its sub-categories, and both lists arrive in
 * onVolleyResultListener, which fills parallel ID and name arrays behind the spinners. Browsing
 * starts a camera, gallery or PDF picker, and onActivityResult resolves the result to a local path
 * or first downloads a Drive document, after which callUpload records name, MIME type, path and,
 * for video, a thumbnail. The add button validates the form, copies it into uploadResource and
 * sends it through one of two request methods, with or without a file body.
 */
package com.elnora.blissapp.modules.careResources;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.datetimepicker.date.DatePickerDialog;
import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.DriveDocDownload;
import com.elnora.blissapp.customControls.DriveDocListener;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.modules.careResources.models.UploadResource;
import com.elnora.blissapp.prefs.CountryPrefrences;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.services.ProgressRequestBody;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.FilePath;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Form for adding a care resource of type video, PDF or link. A picked file is only staged in
 * uploadResource; the request is sent from the add button, and its successful response (request code
 * REQ_UPLOAD_RESOURCE) clears the cache directory and closes the screen.
 */
public class AddCareResourcesActivity extends AppCompatActivity implements DatePickerDialog.OnDateSetListener, VolleyRequestCallBack, ProgressRequestBody.UploadCallbacks, DriveDocListener {
    @BindView(R.id.datesLayout)
    LinearLayout datesLayout;
    @BindView(R.id.assignDate)
    EditText assignDate;
    @BindView(R.id.completedDate)
    EditText completedDate;
    @BindView(R.id.categorySpinner)
    Spinner categorySpinner;
    @BindView(R.id.subCategorySpinner)
    Spinner subCategorySpinner;
    @BindView(R.id.typeSpinner)
    Spinner typeSpinner;
    @BindView(R.id.resourceName)
    EditText resourceName;
    @BindView(R.id.videoUpload)
    LinearLayout videoUpload;
    @BindView(R.id.uploadLocal)
    RadioButton uploadLocal;
    @BindView(R.id.embed)
    RadioButton embed;
    /**
     * Positions 1, 2 and 3 are matched by index in the type listener, browseContent and
     * validUpload, so reordering this array changes which branch each choice takes.
     */
    String[] uploadTypeValues = {"Select", "Video", "PDF", "Link"};
    /**
     * uploadResourceFun sends index 1 as youtube and any other embed index as Vimeo; validUpload
     * rejects index 0 before that mapping runs.
     */
    String[] sourceTypeValues = {"Select", "Youtube", "Vimeo"};
    @BindView(R.id.videoSourceSpinner)
    Spinner videoSourceSpinner;
    @BindView(R.id.videoSourcelay)
    LinearLayout videoSourcelay;
    @BindView(R.id.addLink)
    LinearLayout addLink;
    @BindView(R.id.addLinkET)
    EditText addLinkET;
    @BindView(R.id.browseResuorceBT)
    RelativeLayout browseResuorceBT;
    @BindView(R.id.sharingAvailableYes)
    RadioButton sharingAvailableYes;
    @BindView(R.id.sharingAvailableNo)
    RadioButton sharingAvailableNo;
    @BindView(R.id.trainingYes)
    RadioButton trainingYes;
    @BindView(R.id.trainingNo)
    RadioButton trainingNo;
    @BindView(R.id.addTags)
    EditText addTags;
    @BindView(R.id.viewByCR)
    CheckBox viewByCR;
    @BindView(R.id.viewByCG)
    CheckBox viewByCG;
    @BindView(R.id.viewByAdmin)
    CheckBox viewByAdmin;
    @BindView(R.id.descriptionET)
    EditText descriptionET;
    @BindView(R.id.addResuorceBT)
    RelativeLayout addResuorceBT;
    @BindView(R.id.comEdLayout)
    LinearLayout comEdLayout;
    private CountryPrefrences prefrences;
    /**
     * Tells onDateSet which field gets the picked date. Both pickers share that one callback, so
     * each field's click listener sets this just before opening its picker.
     */
    private boolean assignOnSelected=false;
    /**
     * Progress dialog for the upload requests; it is null until the first upload starts and is
     * passed to AppUtilities.hideProgressDialog by both Volley callbacks.
     */
    private KProgressHUD mHud;
    /**
     * Request codes 1 to 3 let onActivityResult tell camera capture, gallery pick and PDF pick
     * apart; 4 is used only for the permission prompt.
     */
    static final int REQUEST_VIDEO_CAPTURE = 1;
    private static final int REQUEST_TAKE_GALLERY_VIDEO = 2;
    private static final int FILE_SELECT_CODE = 3;
    /**
     * Local path of the latest picked or downloaded file, read by callUpload; it stays empty until
     * a pick or Drive download sets it.
     */
    private String filePathToUpload = "";
    private static final int MY_PERMISSIONS_REQUEST = 4;
    /**
     * Lower-case type set by the type spinner to video, pdf or link, sent as the upload type and
     * compared in callUpload and uploadResourceFun.
     */
    private String uploadType = "";
    /**
     * Parallel arrays built from the category responses. Slot 0 holds the placeholder so spinner
     * positions index them directly, e.g. position 2 selects the second server entry,
     * CategoryID[2].
     */
    String[] CategoryID;
    String[] CategoryName;
    String[] SubCategoryID;
    String[] SubCategoryName;
    /**
     * Request model shared by the pick path (file name, MIME type, path, thumbnail) and the add
     * button (form fields). It is created once in onCreate, so a later pick overwrites the earlier
     * file fields.
     */
    UploadResource uploadResource;
    /**
     * Passed to makeMultiPartRequest3 along with the file body: uploadvideo or uploadpdf for the
     * file types, empty for links.
     */
    String fileType = "";
    /**
     * Patient ID from the launching intent's patientIdLHR extra, sent with the resource;
     * getStringExtra gives null when the extra is absent.
     */
    private String patientIdLHR;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_add_care_resources);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(this);
        // Binding has to come before anything below touches the annotated view fields.
        ButterKnife.bind(this);
        // Created before any picker can return, because onActivityResult and callUpload write file
        // details into it.
        uploadResource = new UploadResource();
        patientIdLHR = getIntent().getStringExtra("patientIdLHR");
        prefrences = new CountryPrefrences(this);
        // When the stored user category is customer, comEdLayout is hidden for the whole life of
        // the screen.
        if(MySharedPreference.getPreferences(this,"KEY_USER_CATEGORY").equalsIgnoreCase("customer")){
              comEdLayout.setVisibility(View.GONE);
        }
        setUpHeader();
        // Each date field marks itself in assignOnSelected before opening its picker, since both
        // pickers report to the same onDateSet.
        assignDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                assignOnSelected= true;
                slectDate();
            }
        });
        completedDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                assignOnSelected= false;
                slectDateCompleted();
            }
        });
        // The type spinner lists uploadTypeValues; position 0 is the Select placeholder.
        ArrayAdapter<String> genderAdapter = new ArrayAdapter<>(this, R.layout.spinner_items, uploadTypeValues);
        genderAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
        typeSpinner.setAdapter(genderAdapter);
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is ignored, so going back to Select keeps the previous layout and
                // uploadType in place.
                if (i > 0) {
                    // Video: show the local/embed choice and clear its selection so the user has
                    // to choose again. The link row and browse button stay hidden until a radio is
                    // checked.
                    if (i == 1) {
                        videoUpload.setVisibility(View.VISIBLE);
                        ((RadioGroup) uploadLocal.getParent()).clearCheck();
                        addLink.setVisibility(View.GONE);
                        browseResuorceBT.setVisibility(View.GONE);
                        addLinkET.setText("");
                        fileType = "uploadvideo";
                        uploadType = "video";
                    } else if (i == 2) {
                        addLink.setVisibility(View.VISIBLE);
                        addLinkET.setHint("File name");
                        browseResuorceBT.setVisibility(View.VISIBLE);
                        videoUpload.setVisibility(View.GONE);
                        videoSourcelay.setVisibility(View.GONE);
                        fileType = "uploadpdf";
                        uploadType = "pdf";
                    } else if (i == 3) {
                        addLink.setVisibility(View.VISIBLE);
                        addLinkET.setHint("Add link");
                        videoUpload.setVisibility(View.GONE);
                        videoSourcelay.setVisibility(View.GONE);
                        browseResuorceBT.setVisibility(View.GONE);
                        fileType = "";
                        uploadType = "link";
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Only the checked state is handled here. Checking local upload shows the file-name row
        // and browse button; when embed becomes checked, its own listener hides browse.
        uploadLocal.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    addLink.setVisibility(View.VISIBLE);
                    browseResuorceBT.setVisibility(View.VISIBLE);
                    addLinkET.setHint(R.string.filename);
                }
            }
        });
        // Embed shows the source spinner and hides browse; losing the check hides the source row
        // again.
        embed.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    addLink.setVisibility(View.VISIBLE);
                    videoSourcelay.setVisibility(View.VISIBLE);
                    browseResuorceBT.setVisibility(View.GONE);
                } else {
                    videoSourcelay.setVisibility(View.GONE);
                }
            }
        });
        // The link hint follows the chosen source: position 1 gives the YouTube hint, 2 the Vimeo
        // hint, anything else the generic link hint.
        videoSourceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (videoSourceSpinner.getSelectedItemPosition() == 1) {
                    addLinkET.setHint(R.string.youtube_hint);
                } else if (videoSourceSpinner.getSelectedItemPosition() == 2) {
                    addLinkET.setHint(R.string.vimeo_hint);
                } else {
                    addLinkET.setHint(R.string.add_link);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        ArrayAdapter<String> videoSourceAdapter = new ArrayAdapter<>(this, R.layout.spinner_items, sourceTypeValues);
        videoSourceAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
        videoSourceSpinner.setAdapter(videoSourceAdapter);

        // The category list arrives asynchronously under request code REQ_PRESOURCE_CATEGORIES. The sub-category
        // request fires only after the user picks a real category.
        requestResourceCategories();
        // Every change to a real category sends a new sub-category request, and its reply replaces
        // the sub-category list.
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The placeholder at position 0 has no ID to query. Positions above 0 exist only
                // once the REQ_PRESOURCE_CATEGORIES response has filled CategoryID.
                if(i>0)
                    requestResourceSubCategories(CategoryID[i]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void requestResourceSubCategories(String id) {
        // Request code REQ_PRESOURCE_SUB_CATEGORIES routes the response to the sub-category branch of
        // onVolleyResultListener.
        MyServiceRequests.makingStringRequest(this, null, this, Request.Method.GET, "https://careresources.example/pub/php/getvideocategory.php?comesfrom=android&id=" + id, MyServiceRequests.REQ_PRESOURCE_SUB_CATEGORIES);
    }

    /**
     * Fetches the top-level categories; the REQ_PRESOURCE_CATEGORIES reply replaces the category
     * spinner's adapter.
     */
    private void requestResourceCategories() {
        MyServiceRequests.makingStringRequest(this, null, this, Request.Method.GET, "https://careresources.example/pub/php/getsetfacilityform.php?api=getvideocategory", MyServiceRequests.REQ_PRESOURCE_CATEGORIES);
    }

    /**
     * Sets up the shared header: title set, settings icon kept in layout but invisible, reminder
     * and menu removed, and back routed to the same exit as the system back key.
     */
    private void setUpHeader() {
        RelativeLayout headerRL = findViewById(R.id.headerRLID);
        ViewGroup.LayoutParams headerParams = headerRL.getLayoutParams();
        // Header height is a fixed share of the screen, e.g. a 1920 px screen gives (int) (1920 /
        // 10.8) = 177 px. It relies on Utils.setDimensions having run first, as onCreate does.
        headerParams.height = (int) ((double) Utils.screenHeight / 10.8);
        headerRL.requestLayout();
        TextView headerTitleTV = findViewById(R.id.headerTitleTVID);
        headerTitleTV.setText(R.string.add_care_res);
        ImageView menu_bar = findViewById(R.id.setting);
        menu_bar.setVisibility(View.INVISIBLE);
        ImageView reminder = findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);
        ImageView menu = findViewById(R.id.menu_bar);
        menu.setVisibility(View.GONE);
        ImageView backButton = findViewById(R.id.back_button);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressedAnimationByCHK();
            }
        });
    }

    @Override
    public void onBackPressed() {
        onBackPressedAnimationByCHK();
    }

    /**
     * The reverse slide pair set after finish mirrors the entry transition set in onCreate.
     */
    private void onBackPressedAnimationByCHK() {
        this.finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }

    /**
     * Assign-date picker: it opens on today, and setMaxDate(today) rules out future dates.
     */
    private void slectDate() {
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dpd.setStyle(DatePickerDialog.STYLE_NORMAL, R.style.DatePickerDialogTheme);
        dpd.setMaxDate(calendar);
        dpd.show(getFragmentManager(), "datePicker");
    }
    /**
     * Completed-date picker: it opens on today, and setMinDate(today) rules out past dates.
     */
    private void slectDateCompleted() {
        final Calendar calendar = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dpd.setStyle(DatePickerDialog.STYLE_NORMAL, R.style.DatePickerDialogTheme);
        dpd.setMinDate(calendar);
        dpd.show(getFragmentManager(), "datePicker");
    }

    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // The picked day goes through Utils.getDisplayedDateFormat, and uploadResourceFun later
        // converts the displayed text back with Utils.convertToServerFormat.
        String
                date = Utils.getDisplayedDateFormat(dayOfMonth, monthOfYear, year, this);
        if (assignOnSelected) {
            assignDate.setText(date);
        }else {
            completedDate.setText(date);
        }
    }

    @Override
    public void onVolleyResultListener(Object obj, int requestCode) {
        int i;
        // The progress dialog is hidden first, whatever kind of response arrived.
        AppUtilities.hideProgressDialog(mHud);
        if (requestCode == MyServiceRequests.REQ_PRESOURCE_CATEGORIES) {
            try {
                // Category reply: status 1 carries a result array. The arrays are one longer than
                // it so slot 0 holds Select, e.g. 3 categories give length-4 arrays with server
                // entries at 1 to 3. Any other status leaves the spinner as it was, and a parse
                // error is only logged.
                JSONObject jsonObject = new JSONObject(obj.toString());
                if (jsonObject.getInt("status") == 1) {
                    JSONArray resultArray = jsonObject.getJSONArray("result");
                    CategoryID = new String[resultArray.length() + 1];
                    CategoryName = new String[resultArray.length() + 1];
                    CategoryID[0] = "Select";
                    CategoryName[0] = "Select";
                    for (i = 0; i < resultArray.length(); i++) {
                        JSONObject object = resultArray.getJSONObject(i);
                        CategoryID[i + 1] = object.getString("CategoryID");
                        CategoryName[i + 1] = object.getString("CategoryName");
                    }
                    ArrayAdapter<String> genderAdapter = new ArrayAdapter<>(this, R.layout.spinner_items, CategoryName);
                    genderAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                    categorySpinner.setAdapter(genderAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == MyServiceRequests.REQ_PRESOURCE_SUB_CATEGORIES) {
            try {
                JSONObject jsonObject = new JSONObject(obj.toString());
                if (jsonObject.getInt("status") == 1) {
                    // The sub-category list is read from the response key, not result. The new
                    // adapter replaces whatever list was shown for the previous category.
                    JSONArray resultArray = jsonObject.getJSONArray("response");
                    SubCategoryID = new String[resultArray.length() + 1];
                    SubCategoryName = new String[resultArray.length() + 1];
                   SubCategoryID[0] = "Select";
                   SubCategoryName[0] = "Select";
                    for (i = 0; i < resultArray.length(); i++) {
                        JSONObject object = resultArray.getJSONObject(i);
                        SubCategoryID[i + 1] = object.getString("SubCategoryID");
                        SubCategoryName[i + 1] = object.getString("SubCategoryName");
                    }
                    ArrayAdapter<String> genderAdapter = new ArrayAdapter<>(this, R.layout.spinner_items, SubCategoryName);
                    genderAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                    subCategorySpinner.setAdapter(genderAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else if (requestCode == MyServiceRequests.REQ_UPLOAD_RESOURCE) {
            // A successful upload empties the cache directory and then closes the form. A failed
            // one (or no reply body) shows its message and keeps the form open.
            UploadResource reply = (UploadResource) obj;
            // A missing reply or a status other than 1 shows the server message, or pls_try_again
            // when there is no message.
            if (reply == null || reply.getStatus() != 1) {
                Utils.showCustomToast(reply != null && reply.getMessage() != null ? reply.getMessage() : getString(R.string.pls_try_again), this);
                return;
            }
            Utils.cleanCache(new File(Utils.getCacheDirectory(this)));
            this.finish();
        }
    }

    /**
     * A network failure only hides the dialog; the form and the staged file stay, so add can be
     * pressed again.
     */
    @Override
    public void onVolleyErrorListener(Object volleyError) {
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * Video opens the camera/gallery chooser and PDF opens the document picker; browse is visible
     * only for those two types.
     */
    @OnClick(R.id.browseResuorceBT)
    public void browseContent() {
        if (typeSpinner.getSelectedItemPosition() == 1) {
            openGalleryCaremaDialog(0);
        } else if (typeSpinner.getSelectedItemPosition() == 2) {
            showFileChooser();
        }

    }

    /**
     * Shows the video option layout at flipper child 1. Camera and gallery each start their own
     * picker and then dismiss the dialog, while cancel only dismisses it.
     */
    public void openGalleryCaremaDialog(int status) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.image_video_option_dilaog);
        final ViewFlipper viewFlipper = dialog.findViewById(R.id.viewFlipper);
        ImageView pickFromCamera = dialog.findViewById(R.id.pickFromCamera);
        ImageView pickFromGallery = dialog.findViewById(R.id.pickFromGallery);
        ImageView pickImage = dialog.findViewById(R.id.pickImage);
        ImageView pickVideo = dialog.findViewById(R.id.pickVideo);
        ImageView cancel = dialog.findViewById(R.id.cancel);
        viewFlipper.setInAnimation(this, android.R.anim.slide_in_left);
        viewFlipper.setOutAnimation(this, android.R.anim.slide_out_right);
        viewFlipper.setDisplayedChild(1);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        pickFromCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dispatchTakeVideoIntent();
                dialog.dismiss();
            }
        });
        pickFromGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchVideoFromGallery();
                dialog.dismiss();
            }
        });
        pickImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.setDisplayedChild(1);
            }
        });
        pickVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewFlipper.setDisplayedChild(1);
            }
        });
        dialog.show();
    }

    /**
     * Capture starts only if some activity can handle it; otherwise the tap does nothing. The
     * result comes back under REQUEST_VIDEO_CAPTURE.
     */
    private void dispatchTakeVideoIntent() {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        if (takeVideoIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE);
        }
    }

    public void fetchVideoFromGallery() {
        // Gallery pick limited to external video media; the result comes back under
        // REQUEST_TAKE_GALLERY_VIDEO.
        Intent pickVideo = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickVideo, REQUEST_TAKE_GALLERY_VIDEO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each branch only sets filePathToUpload or flags a Drive document. The shared tail then
        // either downloads the Drive file or calls callUpload with the result code, for every
        // request code. callUpload stages nothing unless the code is RESULT_OK.
        boolean isFromDrive = false;
        if (requestCode == REQUEST_TAKE_GALLERY_VIDEO) {
            if (resultCode == RESULT_OK) {
                Uri selectedImageUri = data.getData();
                // Drive document URIs are not looked up through MediaStore here. They are flagged
                // and downloaded below.
                if (!selectedImageUri.toString().contains("content://com.google.android.apps.docs.storage")) {
                    String imageFilePath = selectedImageUri.getPath();
                    // getPath reads the MediaStore DATA column. The raw URI path taken above is
                    // only logged and then replaced by that result.
                    String selectedImagePath = getPath(selectedImageUri);
                    System.out.println("PostMessageFeedFragment.onActivityResult " + imageFilePath);
                    System.out.println("PostMessageFeedFragment.onActivityResult " + selectedImageUri);
                    imageFilePath = selectedImagePath;
                    filePathToUpload = imageFilePath;
                } else {
                    isFromDrive = true;
                }
            }
        }
        if (requestCode == REQUEST_VIDEO_CAPTURE) {
            if (resultCode == RESULT_OK) {
                Uri selectedVideoUri = data.getData();
                // The captured video's URI is looked up through the same DATA column and turned
                // into an absolute path with File.
                String imageFilePath = new File(getRealPathFromURI(selectedVideoUri)).getAbsolutePath();
                System.out.println("PostMessageFeedFragment.onActivityResult " + imageFilePath);
                filePathToUpload = imageFilePath;
            }
        }
        if (requestCode == FILE_SELECT_CODE) {
            if (resultCode == RESULT_OK) {
                {
                    try {
                        // Only a single selection is handled; when clip data is present, this
                        // branch sets no path.
                        if (data.getData() != null && data.getClipData() == null) {
                            Uri selectedFileUri = data.getData();
                            if (!selectedFileUri.toString().contains("content://com.google.android.apps.docs.storage")) {
                                // FilePath.getPath turns the content URI into a local path. Any
                                // exception shows a toast and returns before callUpload runs.
                                String selectedFilePath = FilePath.getPath(this, selectedFileUri);
                                System.out.println(
                                        "ConnectToDoctorFragment.onActivityResult " + selectedFilePath);
                                filePathToUpload = selectedFilePath;
                            } else {
                                isFromDrive = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Utils.showCustomToast("Unable to read the selected file", this);
                        return;
                    }
                }
            }
        }
        // Files picked from Google Drive have to be downloaded locally before uploading
        if (isFromDrive) {
            // The download reports back through onDriveDocDownloadSuccess, which goes on to
            // callUpload as if the pick had returned RESULT_OK.
            Uri uri = data.getData();
            new DriveDocDownload(this, this).initDownload(uri);
        } else {
            callUpload(resultCode);
        }
    }

    /**
     * Stages the file only when a path exists, the pick succeeded and AppUtilities.checkFileSize
     * accepts it. The file name goes to both the model and the visible field, which validUpload
     * checks. A path that fails the size check opens blockUpload whatever the result code.
     */
    private void callUpload(int resultCode) {
        Log.e("filePathToUpload", "" + filePathToUpload);
        if (filePathToUpload != null && filePathToUpload.length() > 0 && resultCode == RESULT_OK
                && AppUtilities.checkFileSize(filePathToUpload)) {
            File file = new File(filePathToUpload);
            uploadResource.setFileName(file.getName());
            addLinkET.setText(file.getName());
            // The MIME type comes from the extension alone, e.g. a path ending .pdf gives
            // application/pdf.
            String mimeType = getMimeType(file.getAbsolutePath());
            uploadResource.setMimeType(mimeType);
            uploadResource.setFilepath(filePathToUpload);
            if(uploadType.equalsIgnoreCase("video")){
                try {
                    // A thumbnail failure is only logged. No thumbnail is set for this file, and
                    // the staged path still stands.
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(filePathToUpload,
                            MediaStore.Images.Thumbnails.MINI_KIND);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] byteArray = byteArrayOutputStream .toByteArray();
                    // The thumbnail is sent as a data URI: the fixed PNG prefix followed by base64
                    // of a full-quality PNG. Base64.DEFAULT breaks long output into lines with
                    // newlines.
                    String thumb = "data:image/png;base64,"+ Base64.encodeToString(byteArray, Base64.DEFAULT);
                    uploadResource.setGetthumbnailinput(thumb);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (filePathToUpload != null && !AppUtilities.checkFileSize(filePathToUpload)) {
            this.blockUpload();
        }
    }

    /**
     * Only informs: the button just closes the dialog and nothing is staged, so the user has to
     * pick again. The limit is enforced by AppUtilities.checkFileSize; the 150MB in the text is
     * only wording.
     */
    public void blockUpload() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.mytheme_new);
        try {
            alert.setTitle(R.string.upload_blocked);
            alert.setMessage("Your file size is greater than 150MB, it will take longer to upload. So, please select/record file smaller than 150MB.");
            alert.setPositiveButton(R.string.i_understand, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                }
            });
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Back Press", "Alert " + alert);
        }
    }


    /**
     * Reads the DATA column of the first row through an activity-managed cursor (managedQuery), so
     * the activity's lifecycle handles the cursor. Returns null when no cursor comes back.
     */
    public String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } else {
            return null;
        }
    }

    /**
     * Same lookup using the video DATA column, used for camera captures.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Video.Media.DATA};
        Cursor cursor = this.managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /*####################################   Upload PDF FILE   ####################################*/

    private void showFileChooser() {
        // The chooser opens only when both storage permissions are already granted. Otherwise the
        // permissions are requested and the user has to tap browse again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {

            // GET_CONTENT with CATEGORY_OPENABLE limits the picker to items that can be opened as
            // streams, filtered here to PDFs.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("application/pdf");
            Intent chooserIntent = Intent.createChooser(intent, "File");
            startActivityForResult(chooserIntent, FILE_SELECT_CODE);
        } else {
            // Camera and phone permissions are asked for in the same prompt as storage, under
            // MY_PERMISSIONS_REQUEST.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST);
        }
    }

    /**
     * After validUpload passes, copies every form field into uploadResource and maps UI choices to
     * server codes: y/n for sharing and training, on/off for visibility, u/e for video type. Both
     * dates are converted with the MM-dd-yyyy pattern before sending.
     */
    @OnClick(R.id.addResuorceBT)
    public void uploadResourceFun() {
        if (validUpload()) {
            // Spinner positions index the parallel ID arrays directly; validUpload has already
            // turned away position 0 on both spinners.
            uploadResource.setVideoCategoryID(CategoryID[categorySpinner.getSelectedItemPosition()]);
            uploadResource.setVideoSubCategoryID(SubCategoryID[subCategorySpinner.getSelectedItemPosition()]);
            uploadResource.setVideoName(resourceName.getText().toString());
            uploadResource.setUploadtype(uploadType);
            uploadResource.setPublicsharing(sharingAvailableYes.isChecked() ? "y" : "n");
            uploadResource.setTraining(trainingYes.isChecked() ? "y" : "n");
            uploadResource.setPatient_id(patientIdLHR);
            uploadResource.setLogin_person(MySharedPreference.getPreferences(this, "USER_ID"));
            if (uploadType.equals("video")) {
                if (uploadLocal.isChecked()) {
                    uploadResource.setVideotype("u");
                }else if(embed.isChecked()){
                    uploadResource.setVideotype("e");
                    // Any embed source other than position 1 is sent as Vimeo; validUpload has
                    // already required position 1 or 2.
                    if(videoSourceSpinner.getSelectedItemPosition()==1)
                        uploadResource.setVideoSource("youtube");
                    else
                        uploadResource.setVideoSource("Vimeo");
                    uploadResource.setEmbedLink(addLinkET.getText().toString());
                }
            }else if (uploadType.equals("link")){
                uploadResource.setAddlink(addLinkET.getText().toString());
            }
            uploadResource.setViewcarerecipient(viewByCR.isChecked() ? "on" : "off");
            uploadResource.setViewcaregiver(viewByCG.isChecked() ? "on" : "off");
            uploadResource.setViewadmin(viewByAdmin.isChecked() ? "on" : "off");
            uploadResource.setVideoDescription(descriptionET.getText().toString());
            uploadResource.setTassign(Utils.convertToServerFormat(assignDate.getText().toString(), this,"MM-dd-yyyy"));
            uploadResource.setTcompleted(Utils.convertToServerFormat(completedDate.getText().toString(), this,"MM-dd-yyyy"));
            uploadResource.setLinkfrom("");
            uploadResource.setRecipient_list(addTags.getText().toString());
            // Local videos and PDFs go out with their staged file as a multipart body. Embedded
            // videos and links go through callUploadFun2 with no file.
            if (uploadResource.getVideotype().equals("u") || uploadType.equals("pdf"))
                callUpoadFunction();
            else
                callUploadFun2();
        }
    }

    /**
     * Sends the model without a file body through makeMultiPartRequest4; the reply comes back
     * under REQ_UPLOAD_RESOURCE.
     */
    private void callUploadFun2() {
        mHud = AppUtilities.showProgressDialog(this, getString(R.string.uploading_resource));
        MyServiceRequests.makeMultiPartRequest4(this, this, MyServiceRequests.REQ_UPLOAD_RESOURCE, uploadResource);
        Log.e("uploadResource", uploadResource.toString());
    }

    /**
     * Checks in a fixed order and stops at the first problem with one toast: category,
     * sub-category, type, name, then the input for the chosen type. For local video and PDF, both
     * the visible name field and the staged path must be non-empty, so typing a name without
     * picking a file fails.
     */
    private boolean validUpload() {
        if (categorySpinner.getSelectedItemPosition()==0) {
            Utils.showCustomToast(getString(R.string.pls_select_category), this);
            return false;
        }
        if (subCategorySpinner.getSelectedItemPosition()==0) {
            Utils.showCustomToast(getString(R.string.pls_select_sub_category), this);
            return false;
        }
        if (typeSpinner.getSelectedItemPosition()==0) {
            Utils.showCustomToast(getString(R.string.pls_select_upload_type), this);
            return false;
        }
        if (resourceName.getText().toString().length()==0) {
            Utils.showCustomToast(getString(R.string.pls_add_name), this);
            return false;
        }
        if(typeSpinner.getSelectedItemPosition()==1) {
            if (!uploadLocal.isChecked()&&!embed.isChecked()){
                Utils.showCustomToast(getString(R.string.pls_sel_video), this);
                return false;
            }
            if (uploadLocal.isChecked()){
              if( addLinkET.getText().toString().length()==0 || TextUtils.isEmpty(uploadResource.getFilepath())) {
                  Utils.showCustomToast(getString(R.string.pls_sel_video), this);
                  return false;
              }
            }else {
                // Embed needs a source; position 1 or 2 then needs the link text as well.
                if (videoSourceSpinner.getSelectedItemPosition()==0) {
                    Utils.showCustomToast(getString(R.string.pls_sel_video_source), this);
                    return false;
                }else if ((videoSourceSpinner.getSelectedItemPosition()==1||videoSourceSpinner.getSelectedItemPosition()==2)) {
                    if( addLinkET.getText().toString().length()==0) {
                        Utils.showCustomToast(getString(R.string.pls_sel_embed_link), this);
                        return false;
                    }
                }
            }
        }else  if(typeSpinner.getSelectedItemPosition()==2) {
            if( addLinkET.getText().toString().length()==0 || TextUtils.isEmpty(uploadResource.getFilepath())) {
                Utils.showCustomToast(getString(R.string.pls_sel_pdf), this);
                return false;
            }
        }else  if(typeSpinner.getSelectedItemPosition()==3) {
            if( addLinkET.getText().toString().length()==0) {
                Utils.showCustomToast(getString(R.string.pls_addlink), this);
                return false;
            }
        }
        return true;
    }

    //pdf&video-u
    private void callUpoadFunction() {
        // Wraps the staged file in a ProgressRequestBody with its MIME type, which reports to
        // onProgressUpdate and onFinish. fileType is passed along with the multipart request.
        mHud = AppUtilities.showProgressDialog(this, getString(R.string.uploading_resource));
        File file = new File(uploadResource.getFilepath());
        ProgressRequestBody videoRequestBody = new ProgressRequestBody(file, this,uploadResource.getMimeType());
        MyServiceRequests.makeMultiPartRequest3(this, this, MyServiceRequests.REQ_UPLOAD_RESOURCE, uploadResource, videoRequestBody, fileType);
        Log.e("uploadResource", uploadResource.toString());
    }

    /**
     * Works out the type from the extension alone, without opening the file. The result is null
     * when the extension is missing or not in MimeTypeMap.
     */
    public static String getMimeType(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return null;
    }

    @Override
    public void onProgressUpdate(int percentage) {
        // Adds the percentage to the uploading label, e.g. 42 ends the label with 42%; nothing
        // happens before the dialog exists.
        if (mHud != null) {
            mHud.setLabel(getString(R.string.uploading_resource)+percentage +"%");
        }
    }

    @Override
    public void onError() {

    }

    @Override
    public void onFinish() {
        // Only the label changes here. The dialog is hidden when the REQ_UPLOAD_RESOURCE response arrives.
        if (mHud != null)
            mHud.setLabel("Uploading resource..100%");
    }

    @Override
    public void onDriveDocDownloadSuccess(String localPath) {
        // Picks up the Drive path where onActivityResult left off. The downloaded copy becomes the
        // file to stage, with RESULT_OK passed because the pick itself succeeded.
        filePathToUpload = localPath;
        callUpload(RESULT_OK);
    }

    @Override
    public void onDriveDocDownloadError(String error) {
        // Shows the download error, and filePathToUpload keeps whatever value it had before.
        Utils.showCustomToast(error, this);
    }
}
