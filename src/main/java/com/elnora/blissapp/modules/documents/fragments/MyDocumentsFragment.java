/*
 * Shows a patient's documents on a three-tab screen (list, upload and download) and runs all of
 * its server work through one result callback. Each call is a POST through MyServiceRequests
 * tagged with a request code, and onVolleyResultListener branches on that code to parse JSON, fill
 * adapters, open the folder dialog or reload the list. Shared fields carry the move flow from one
 * call to the next: moveDocument stores the file and mode, the folder response opens the dialog,
 * and the dialog's save either sends a move/edit request or, in "add" mode, keeps the chosen
 * folder for the next upload. Uploads start from onActivityResult or the record dialog, which set
 * filePathToUpload and the type flags that callUpload and the progress callbacks read. Downloads
 * go through the adapter's selected files one at a time, and each success marks one file and
 * starts the next.
 */
package com.elnora.blissapp.modules.documents.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.VideoView;
import android.widget.ViewFlipper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.DriveDocDownload;
import com.elnora.blissapp.customControls.DriveDocListener;
import com.elnora.blissapp.customControls.RecordDialog;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.interfaces.VolleyRequestCallBack;
import com.elnora.blissapp.model.EpisodesData;
import com.elnora.blissapp.model.FileUpload;
import com.elnora.blissapp.modules.documents.adapters.AllFoldersAdapter;
import com.elnora.blissapp.modules.documents.adapters.MyDocumentsListAdapter;
import com.elnora.blissapp.modules.documents.interfaces.DownloadFilesEvent;
import com.elnora.blissapp.modules.documents.models.DocumentFolder;
import com.elnora.blissapp.modules.documents.models.DocumentSubFolder;
import com.elnora.blissapp.modules.documents.models.DownloadFiles;
import com.elnora.blissapp.modules.documents.models.MyDocumentFiles;
import com.elnora.blissapp.modules.documents.models.MyDocumentSubFolder;
import com.elnora.blissapp.modules.documents.models.MyDocumentsFolder;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.services.ProgressRequestBody;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.FilePath;
import com.elnora.blissapp.utils.ImageFilePath;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the callback for server responses, file downloads, upload progress and
 * DriveDocDownload copies. All of these handlers read and write the same instance fields and
 * views, so results always land on this fragment's state.
 */
public class MyDocumentsFragment extends Fragment implements VolleyRequestCallBack, DownloadFilesEvent, ProgressRequestBody.UploadCallbacks, DriveDocListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Key for the second argument. The value "pick" hides the upload and download tabs in
     * onCreateView and stops makeRequest from showing a progress dialog.
     */
    private static final String ARG_PARAM2 = "param2";
    /**
     * Request codes given to startActivityForResult. onActivityResult picks its branch by code
     * alone, so these values must stay distinct from one another.
     */
    private static final int REQUEST_TAKE_GALLERY_VIDEO = 2;
    static final int REQUEST_VIDEO_CAPTURE = 3;
    static final int REQUEST_IMAGE_CAPTURE = 4;
    private static final int SELECT_IMAGE = 1;
    private static final int SELECT_AUDIO = 19;
    private static final int FILE_SELECT_CODE = 5;

    /**
     * Views bound by ButterKnife.bind in onCreateView; they are null before that call. The tab
     * methods restyle three groups (container, label, and count or icon), one group per tab.
     */
    @BindView(R.id.myDocumentsTVID)
    TextView myDocumentsTVID;
    @BindView(R.id.myDocumentsLLID)
    LinearLayout myDocumentsLLID;
    @BindView(R.id.myDocumentsTabCount)
    TextView myDocumentsTabCount;
    @BindView(R.id.uploadDocumentsLLID)
    LinearLayout uploadDocumentsLLID;
    @BindView(R.id.uploadDocumentsTVID)
    TextView uploadDocumentsTVID;
    @BindView(R.id.uploadDocumentsTabCount)
    ImageView uploadDocumentsTabCount;
    @BindView(R.id.downloadDocumentsLLID)
    LinearLayout downloadDocumentsLLID;
    @BindView(R.id.downloadDocumentsVID)
    TextView downloadDocumentsVID;
    @BindView(R.id.downloadDocumentsTabCount)
    ImageView downloadDocumentsTabCount;
    /**
     * Children 0, 1 and 2 are the list, upload and download pages. switchView shows the child
     * whose index matches the tab.
     */
    @BindView(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @BindView(R.id.documentsRecyclerView)
    RecyclerView documentsRecyclerView;
    /**
     * Must be checked before downloadFiles starts any download.
     */
    @BindView(R.id.termsCheckBox)
    CheckBox termsCheckBox;
    /**
     * The arrow handlers scroll this fully left or right.
     */
    @BindView(R.id.scrollLayout)
    HorizontalScrollView scrollLayout;
    @BindView(R.id.plainColorLayout)
    LinearLayout plainColorLayout;
    @BindView(R.id.termsPrivacy)
    TextView termsPrivacy;
    Unbinder unbinder;
    /**
     * Patient number from the first argument. Only non-customer users use it; customers use their
     * own stored user id.
     */
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    /**
     * Tree of the user's documents (folder, then subfolder, then files). prePareList rebuilds it
     * in place for each list response, and it is then handed to a new MyDocumentsListAdapter.
     */
    private ArrayList<MyDocumentsFolder> foldersArray = new ArrayList<>();
    /**
     * Null until the first successful list response. downloadFiles reads the user's checked files
     * from this instance.
     */
    MyDocumentsListAdapter documentsListAdapter;

    /**
     * Selection shared by the move/edit flow. moveDocument or an upload response sets it,
     * callToMoveDocument reads it, and a successful move/edit resets it. An empty string means
     * nothing is selected.
     */
    private String selectedFileId = "";
    private String selectedFileName = "";
    /**
     * "add" (from the advanced-details button) keeps the dialog's folder choice for the next
     * upload. Any other value makes the dialog's save send a move/edit request, and "move" also
     * shows an editable name.
     */
    private String selectedMode = "";
    /**
     * Event id of the chosen episode, or empty when the spinner is on "Select". It is left
     * unchanged when no episodes were loaded.
     */
    private String selectedEpisode = "";

    /**
     * Folder and subfolder ids read from the dialog's AllFoldersAdapter. Both must be non-empty
     * for a finished upload to be filed by a follow-up move/edit request.
     */
    private String selectedSubFolder = "";
    private String selectedParentFolder = "";

    /**
     * Folders with their subfolders for the move dialog. prepareFolderList rebuilds it before each
     * dialog opens.
     */
    private ArrayList<DocumentFolder> folderList = new ArrayList<>();
    private Spinner episodesSpinner;
    /**
     * Spinner labels: index 0 is "Select" and index i + 1 is the name of episodesArrayList item i.
     * A spinner position p therefore maps to list item p - 1.
     */
    private ArrayList<String> episodesDisplayArray;
    private ArrayList<EpisodesData> episodesArrayList;
    /**
     * The most recent progress dialog. Each new request replaces it, and the response or error
     * handler hides whichever one is stored here.
     */
    private KProgressHUD mHud;
    /**
     * Patient number sent as blissno, blissnumber or Bliss_Number in the requests. It is set once
     * in onCreateView.
     */
    private String patientId;
    private static final int MY_PERMISSIONS_REQUEST = 1;
    private RecordDialog recordDialog;

    /**
     * The system recreates fragments through a public no-argument constructor, so arguments go
     * through newInstance and the Bundle instead.
     */
    public MyDocumentsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyDocumentsFragment.
     */
    public static MyDocumentsFragment newInstance(String param1, String param2) {
        // The params are put in the arguments Bundle so that a recreated fragment gets them back
        // in onCreate.
        MyDocumentsFragment fragment = new MyDocumentsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both params stay null. onCreateView then treats the screen as not in
        // pick mode.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_documents, container, false);
        // Binds the annotated views and the @OnClick handlers. Every view field is usable only
        // after this call.
        unbinder = ButterKnife.bind(this, view);
        // A "customer" (compared ignoring case) sees the documents under their own stored user id.
        // Any other category sees the patient passed as the first argument.
        if (MySharedPreference.getPreferences(getActivity(), "KEY_USER_CATEGORY").equalsIgnoreCase("customer")) {
            patientId = MySharedPreference.getPreferences(getActivity(), "USER_ID");
        } else {
            patientId = mParam1;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        documentsRecyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView that changes to the items do not change its own size, so it can skip
        // measuring itself again.
        documentsRecyclerView.setHasFixedSize(true);
        // Pick mode leaves only the document list visible, with no banner and no upload or
        // download tab.
        if (mParam2 != null && mParam2.equals("pick")) {
            plainColorLayout.setVisibility(View.GONE);
            uploadDocumentsLLID.setVisibility(View.GONE);
            downloadDocumentsLLID.setVisibility(View.GONE);
        }
        // Selects the first tab and sends the first list request while the view is being created.
        showMyDocuments();
        return view;
    }


    public void onButtonPressed(Uri uri) {
        // Does nothing while mListener is null, which is always the case after onDetach.
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener on detach stops the fragment from calling into an activity it no
        // longer belongs to.
        mListener = null;
    }

    /**
     * Every server response arrives here, and requestType selects the branch. String responses are
     * parsed as JSON and used only when "status" is 1. A parse or key error is printed and the
     * response is ignored. The upload branch receives a FileUpload object instead of a string.
     */
    @Override
    public void onVolleyResultListener(Object result, int requestType) {
        // Runs first for every request type, so the spinner is cleared even when parsing then
        // fails.
        AppUtilities.hideProgressDialog(mHud);
        if (requestType == MyServiceRequests.REQ_FETCH_MY_DOCUMENTS) {
            try {
                JSONObject object = new JSONObject(result.toString());
                if (object.getInt("status") == 1) {
                    // The server's total count goes into the first tab's badge exactly as sent.
                    String totalDocCount = object.getString("totalcount");
                    myDocumentsTabCount.setText(totalDocCount);
                    JSONObject responseObject = object.getJSONObject("response");
                    // The response object maps folder name to subfolder name to an array of files.
                    // The tree is rebuilt and then given to a fresh adapter.
                    prePareList(responseObject);
                    setDataToAdapter();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestType == MyServiceRequests.REQ_FETCH_DOCUMENTS_FOLDER_LIST) {
            try {
                JSONObject object = new JSONObject(result.toString());
                if (object.getInt("status") == 1) {
                    JSONObject responseObject = object.getJSONObject("response");
                    // Folders must be parsed before the dialog opens, because the dialog's adapter
                    // is built from folderList.
                    prepareFolderList(responseObject);
                    openMoveEditDialog();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestType == MyServiceRequests.REQ_FETCH_EPISODES_LIST) {
            try {
                JSONObject object = new JSONObject(result.toString());
                if (object.getInt("status") == 1) {
                    JSONArray array = object.getJSONArray("response");
                    // A new list is made for each response, so loading again does not add episodes
                    // on top of earlier ones.
                    episodesArrayList = new ArrayList<>();
                    EpisodesData[] episodesData = new Gson().fromJson(array.toString(), EpisodesData[].class);
                    for (EpisodesData data : episodesData) {
                        episodesArrayList.add(data);
                    }
                    // Labels are built after the data list, so label i + 1 matches
                    // episodesArrayList item i. The extra "Select" at 0 stands for no episode.
                    episodesDisplayArray = new ArrayList<>();
                    episodesDisplayArray.add("Select");
                    for (EpisodesData as : episodesArrayList) {
                        episodesDisplayArray.add(as.getEventName());
                    }
                    ArrayAdapter<String> spAdapter = new ArrayAdapter<>(getActivity(),
                            R.layout.spinner_items, episodesDisplayArray);
                    spAdapter.setDropDownViewResource(R.layout.spinner_dropdown_view);
                    // The spinner set here is the one in the dialog that was open when the
                    // response arrived.
                    episodesSpinner.setAdapter(spAdapter);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestType == MyServiceRequests.REQ_DELETE_DOCUMENT) {
            try {
                JSONObject object = new JSONObject(result.toString());
                if (object.getInt("status") == 1) {
                    // A successful delete goes back to the list tab and sends a new list request.
                    showMyDocuments();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestType == MyServiceRequests.REQ_MOVE_EDIT_DOCUMENT) {
            try {
                JSONObject object = new JSONObject(result.toString());
                if (object.getInt("status") == 1) {
                    // The selection is cleared only when status is 1. On any other status it keeps
                    // the values it had.
                    showMyDocuments();
                    selectedFileId = "";
                    selectedFileName = "";
                    selectedMode = "";
                    selectedParentFolder = "";
                    selectedSubFolder = "";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestType == MyServiceRequests.REQ_UPLOAD_FILE) {
            Log.e("upload success response", "success");
            // The multipart upload delivers a FileUpload object, so this branch casts the result
            // instead of parsing JSON.
            FileUpload uploadData = (FileUpload) result;
            String message = uploadData.getMessage();
            String responseString = uploadData.getResponse();
            String fields = uploadData.getFields();
            Log.e("upload success status ", "" + uploadData.getMessage());
            Log.e("upload succe response ", "" + responseString);
            Log.e("upload success fields ", "" + fields);
            Log.e("upload success fields ", "" + uploadData.getFolderid());
            Log.e("upload success fields ", "" + uploadData.getStatus());
            if (mHud != null) {
                AppUtilities.hideProgressDialog(mHud);
            }
            if (uploadData.getStatus() == 1) {
                Utils.showCustomToast(message, getActivity());
                // A folder and subfolder chosen in advanced details before the upload are applied
                // by a second request: the new file's id and name are stored, then a move/edit
                // call (request REQ_MOVE_EDIT_DOCUMENT) files it there. Without a selection, the list is just
                // reloaded.
                if (selectedParentFolder.length() > 0 && selectedSubFolder.length() > 0) {
                    selectedFileId = String.valueOf(uploadData.getFileid());
                    selectedFileName = uploadData.getFileName();
                    callToMoveDocument(uploadData.getFileName());
                } else {
                    showMyDocuments();
                }
                // The type flags are reset only after a successful upload. On failure they stay
                // set until the next choice overwrites them.
                isImageUploadSelected = false;
                isVideoUploadSelected = false;
                isAudioUploadSelected = false;
                // Clears the app's cache directory after each successful upload.
                File file = new File(Utils.getCacheDirectory(getActivity()));
                Utils.cleanCache(file);
            } else {
                Utils.showCustomToast(message, getActivity());
            }
        }
    }

    // CALL ALL THE FOLDERS AND SUB FOLDERS AND DISPLAY MOVE AND ADVANCE DETAILS LOGIC
    private void openMoveEditDialog() {
        // Built fresh each time the folder response arrives. Because it is not cancelable, only
        // the close text or the save button dismisses it.
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.document_folders_episodes_dialog);
        dialog.setCancelable(false);
        TextView closeButton = (TextView) dialog.findViewById(R.id.closeButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing sends nothing, and the selection fields keep their earlier values.
                dialog.dismiss();
            }
        });
        TextView title = (TextView) dialog.findViewById(R.id.title);
        final EditText fileName = (EditText) dialog.findViewById(R.id.fileName);
        final LinearLayout episodesSpinnerLayout = (LinearLayout) dialog.findViewById(R.id.episodesSpinnerLayout);
        RadioButton yesRB = (RadioButton) dialog.findViewById(R.id.yesRB);
        // This must be assigned before loadEpisodes() runs, because the episode response (REQ_FETCH_EPISODES_LIST)
        // fills whichever spinner this field holds when it arrives.
        episodesSpinner = (Spinner) dialog.findViewById(R.id.episodesSpinner);
        RelativeLayout moveAndEditLayout = (RelativeLayout) dialog.findViewById(R.id.saveDataBT);
        RecyclerView foldersView = (RecyclerView) dialog.findViewById(R.id.foldersView);
        foldersView.setLayoutManager(new LinearLayoutManager(getActivity()));
        foldersView.setHasFixedSize(true);

        // Sent without a progress dialog, so the dialog can be on screen before the episodes
        // arrive. Until they do, the spinner has no items.
        loadEpisodes();
        // The adapter gets the folder list and this fragment. The save handler later asks it for
        // the folder and subfolder the user chose.
        final AllFoldersAdapter offAdapter = new AllFoldersAdapter(getActivity(), folderList, this);
        foldersView.setAdapter(offAdapter);

        // In "move" mode the current name is filled in for editing. In any other mode the name
        // field is hidden and the advanced-details title is shown.
        if (selectedMode.equalsIgnoreCase("move")) {
            title.setText(R.string.moveandedit);
            fileName.setText(selectedFileName);
        } else {
            title.setText(R.string.advanced_details);
            fileName.setVisibility(View.GONE);
        }

        // The episode spinner is visible only while the yes option is checked. Hiding it does not
        // reset its selection, so a hidden choice is still read on save.
        yesRB.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    episodesSpinnerLayout.setVisibility(View.VISIBLE);
                } else {
                    episodesSpinnerLayout.setVisibility(View.GONE);
                }
            }
        });

        moveAndEditLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipped when no episodes were loaded, which leaves selectedEpisode as it was.
                // Otherwise position 0 ("Select") gives an empty id and position p gives item p -
                // 1; for example, position 2 reads episodesArrayList.get(1).
                if (episodesArrayList != null && episodesArrayList.size() > 0) {
                    selectedEpisode = episodesSpinner.getSelectedItemPosition() == 0 ? "" : episodesArrayList.get(episodesSpinner.getSelectedItemPosition() - 1).getEventId();
                }
                // Read when save is tapped, so the values are the user's last pick in the folder
                // list.
                selectedParentFolder = offAdapter.getSelectedFolder();
                selectedSubFolder = offAdapter.getSelectedSubfolder();
                dialog.dismiss();
                // In "add" mode nothing is sent here. The folder choice waits in the fields until
                // an upload succeeds and the upload branch files the new document.
                if (!selectedMode.equals("add"))
                    callToMoveDocument(fileName.getText().toString());
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void callToMoveDocument(String fileEditName) {
        // Offline, nothing is sent, no progress dialog appears and no message is shown.
        if (Utils.isOnline(getActivity())) {
            Map<String, String> map = new HashMap<>();
            map.put("episodeid", selectedEpisode);
            map.put("FolderId", selectedParentFolder);
            map.put("SubfolderId", selectedSubFolder);
            // name carries the dialog's edited name (or the uploaded file's name), while
            // filenameedit carries the stored selectedFileName.
            map.put("name", fileEditName);
            map.put("filenameedit", selectedFileName);
            map.put("blissnumber", patientId);
            map.put("file", selectedFileId);
            map.put("loginuser", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.edit));
            // The result comes back as request REQ_MOVE_EDIT_DOCUMENT, which reloads the list and clears the
            // selection.
            MyServiceRequests.makingStringRequest(getActivity(), map, this, Request.Method.POST, "https://portal.example/pub/appApi/move_edit.php", MyServiceRequests.REQ_MOVE_EDIT_DOCUMENT);
        }
    }


    /**
     * A new adapter is created for each list response instead of notifying the old one.
     * downloadFiles then reads the user's selection from this new instance.
     */
    private void setDataToAdapter() {
        documentsListAdapter = new MyDocumentsListAdapter(getActivity(), foldersArray, this);
        documentsRecyclerView.setAdapter(documentsListAdapter);

    }

    /**
     * Each key of the response becomes a top-level folder. If its value is not an object, the
     * folder gets an empty subfolder list. For example, {"Reports": {"Scans": [...]}} gives folder
     * "Reports" with subfolder "Scans" and that array's files.
     */
    private void prePareList(JSONObject object) {
        // Cleared in place, so foldersArray stays the same list object from one response to the
        // next.
        foldersArray.clear();
        Iterator key = object.keys();
        while (key.hasNext()) {
            MyDocumentsFolder sub = new MyDocumentsFolder();
            String first = (String) key.next();
            sub.setName(first);
            JSONObject subSourceArray;
            try {
                subSourceArray = object.getJSONObject(first);
            } catch (Exception e) {
                e.printStackTrace();
                subSourceArray = null;
            }
            sub.setSubFolders(subSourceArray != null ? getSubFolders(subSourceArray) : new ArrayList<MyDocumentSubFolder>());
            foldersArray.add(sub);
        }
    }

    /**
     * Each key of a folder's object becomes a subfolder named by that key, and its array value is
     * parsed into that subfolder's files.
     */
    private ArrayList<MyDocumentSubFolder> getSubFolders(JSONObject subSourceArray) {
        ArrayList<MyDocumentSubFolder> subList = new ArrayList<>();
        Iterator key = subSourceArray.keys();
        while (key.hasNext()) {
            MyDocumentSubFolder sFold = new MyDocumentSubFolder();
            String second = (String) key.next();
            sFold.setSubFolderName(second);
            JSONArray thirdSource;
            try {
                thirdSource = subSourceArray.getJSONArray(second);
            } catch (Exception e) {
                e.printStackTrace();
                thirdSource = null;
            }
            sFold.setFolderFiles(getFolderFiles(thirdSource));
            subList.add(sFold);
        }
        return subList;
    }

    private ArrayList<MyDocumentFiles> getFolderFiles(JSONArray thirdSource) {
        ArrayList<MyDocumentFiles> files = new ArrayList<>();
        // Gson maps each array element to a MyDocumentFiles by field name and keeps the array's
        // order.
        MyDocumentFiles[] documentsFiles = new Gson().fromJson(thirdSource.toString(), MyDocumentFiles[].class);
        for (MyDocumentFiles item : documentsFiles) {
            files.add(item);
        }
        return files;
    }


    @Override
    public void onVolleyErrorListener(Object error) {

        // A failed request only hides the progress dialog. Selections, flags and lists keep their
        // values, and the user sees no message.
        AppUtilities.hideProgressDialog(mHud);

    }

    // Folder list preparation
    private void prepareFolderList(JSONObject object) {
        // Unlike the document tree, each folder key here maps directly to an array of subfolder
        // objects, so there is one less level of nesting.
        folderList.clear();
        Iterator key = object.keys();
        while (key.hasNext()) {
            DocumentFolder sub = new DocumentFolder();
            String first = (String) key.next();
            sub.setName(first);
            JSONArray subSourceArray = null;
            try {
                subSourceArray = object.getJSONArray(first);
            } catch (Exception e) {
                e.printStackTrace();
            }
            sub.setSubFolders(getSubFolderList(subSourceArray));
            folderList.add(sub);
        }
    }

    private ArrayList<DocumentSubFolder> getSubFolderList(JSONArray subSourceArray) {
        ArrayList<DocumentSubFolder> subList = new ArrayList<>();
        // Gson builds one DocumentSubFolder per array element, in order.
        DocumentSubFolder[] subFolders = new Gson().fromJson(subSourceArray.toString(), DocumentSubFolder[].class);
        for (DocumentSubFolder item : subFolders) {
            subList.add(item);
        }
        return subList;
    }

    /**
     * Stores the file id, name and mode (movedoc, such as "move" or "add") and then asks for
     * folders. The dialog opens only when that response arrives.
     */
    public void moveDocument(String movedoc, String id, String filename) {
        selectedFileId = id;
        selectedFileName = filename;
        selectedMode = movedoc;
        loadFolders();
    }

    private void loadFolders() {
        // Offline, nothing happens and the stored selection stays set.
        if (Utils.isOnline(getActivity())) {
            Map<String, String> map = new HashMap<>();
            map.put("blissno", patientId);
            // In "add" mode the file id sent here is empty.
            map.put("file", selectedFileId);
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.loading));
            // The folder response (REQ_FETCH_DOCUMENTS_FOLDER_LIST) opens the move/advanced dialog, so the dialog appears only
            // after this request succeeds.
            MyServiceRequests.makingStringRequest(getActivity(), map, this, Request.Method.POST, "https://portal.example/pub/appApi/Foldernamelist.php", MyServiceRequests.REQ_FETCH_DOCUMENTS_FOLDER_LIST);
        }
    }

    private void loadEpisodes() {
        // No progress dialog is shown because the folder dialog is already on screen. If this
        // request fails, the spinner stays empty.
        if (Utils.isOnline(getActivity())) {
            Map<String, String> map = new HashMap<>();
            map.put("blissno", patientId);
            MyServiceRequests.makingStringRequest(getActivity(), map, this, Request.Method.POST, "https://portal.example/pub/appApi/Episodelist.php", MyServiceRequests.REQ_FETCH_EPISODES_LIST);
        }
    }

    public void deleteDocument(String id) {
        if (Utils.isOnline(getActivity())) {
            Map<String, String> map = new HashMap<>();
            // id is the document id the server uses. The stored user id goes with it as login_id.
            map.put("Id", id);
            map.put("login_id", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
            mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.seleting));
            // A successful delete (REQ_DELETE_DOCUMENT) reloads the document list.
            MyServiceRequests.makingStringRequest(getActivity(), map, this, Request.Method.POST, "https://portal.example/pub/appApi/deletedocument.php", MyServiceRequests.REQ_DELETE_DOCUMENT);
        }
    }


    @Override
    public void onDownloadSuccess() {
        // Marks the file that the last getNextFileToDownload call found, then starts the next one.
        // The chain ends when no unmarked file is left.
        filesListToDownload.get(currentIndex).setDownloaded(true);
        downloadNextFile();
    }

    @Override
    public void onDownloadError() {
        // An error ends the chain: no further file is requested, and files already finished stay
        // marked as downloaded.
        AppUtilities.hideProgressDialog(mHud);
        Utils.showCustomToast(getString(R.string.some_error), getActivity());
    }

    public void showFile(String fileType, String filename, String fileUR) {
        // Picks a viewer from fileType, compared ignoring case against category names and
        // extensions. Image types open in an image dialog, video types in a VideoView, audio types
        // in a play dialog. Anything else, such as "pdf" or "docx", opens in the web document
        // viewer.
        if (fileType.equalsIgnoreCase("images") || fileType.equalsIgnoreCase("Snapshot") || fileType.equalsIgnoreCase("png")
                || fileType.equalsIgnoreCase("jpg") || fileType.equalsIgnoreCase("jpeg") || fileType.equalsIgnoreCase("bmp")) {
            setWebViewForImage(fileUR);
        } else if (fileType.equalsIgnoreCase("Video") || fileType.equalsIgnoreCase("mp4") || fileType.equalsIgnoreCase("3gp")
                || fileType.equalsIgnoreCase("webm") || fileType.equalsIgnoreCase("MOV")) {
            setViewView(fileUR);
        } else if (fileType.equalsIgnoreCase("Audio") || fileType.equalsIgnoreCase("wav") || fileType.equalsIgnoreCase("m4a")) {
            openPlayDialog(fileUR);
        } else {
            setWebViewForPdf(fileUR);
        }
    }

    private void openPlayDialog(String fileUR) {
        // Uses a local RecordDialog in direct-play mode for the URL. The recordDialog field is not
        // changed.
        final RecordDialog recordDialog = RecordDialog.newInstance("Play Audio");
        recordDialog.setMessage("Tap to play audio");
        recordDialog.setTitle("Play Audio");
        recordDialog.setStateAndFile(fileUR);
        recordDialog.setDirectPlay(true);
        recordDialog.show(getActivity().getFragmentManager(), "TAG");
        // The button is attached after show, and Done only dismisses the dialog.
        recordDialog.setPositiveButton("Done", new RecordDialog.ClickListener() {
            @Override
            public void OnClickListener(String path) {
                recordDialog.dismiss();
            }
        });

    }

    private void setWebViewForPdf(String fileUR) {
        // The title is the text after the last slash, so ".../files/report.pdf" shows
        // "report.pdf". A URL with no slash gives lastIndexOf -1 and shows the whole string.
        String urlDoc = fileUR.substring(fileUR.lastIndexOf("/") + 1);
        final Dialog pdfPreview = new Dialog(getActivity(), R.style.mytheme);
        pdfPreview.setContentView(R.layout.document_viewer_web_view);
        pdfPreview.setCancelable(false);
        TextView eventName = (TextView) pdfPreview
                .findViewById(R.id.dialog_event_name);
        eventName.setText(urlDoc);
        WebView docWebView = (WebView) pdfPreview
                .findViewById(R.id.dialog_webViewEncounter);
        String url = "https://docs.google.com/viewer?url=";
        // The file URL is percent-encoded with Uri.encode and passed as a query parameter to an
        // online viewer page, which renders the document inside the WebView.
        docWebView.loadUrl(url + Uri.encode(fileUR));
        docWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        docWebView.setWebViewClient(new WebViewClient());
        pdfPreview.show();
        TextView closeEncounterDialogTV = (TextView) pdfPreview
                .findViewById(R.id.dialog_close_btn);
        closeEncounterDialogTV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                pdfPreview.dismiss();
            }
        });
    }

    private void setViewView(String fileUR) {

        // Uses the same last-slash rule as the document viewer for the title.
        String urlDoc = fileUR.substring(fileUR.lastIndexOf("/") + 1);
        final Dialog videoPreview = new Dialog(getActivity(), R.style.mytheme);
        videoPreview.setContentView(R.layout.video_player_dialog);
        videoPreview.setCancelable(false);
        TextView eventName = (TextView) videoPreview
                .findViewById(R.id.dialog_event_name);
        eventName.setText(urlDoc);
        final VideoView videoViewEncounter = (VideoView) videoPreview
                .findViewById(R.id.dialog_videoViewEncounter);
        // Anchoring the controller to the video view places the play and seek bar over it.
        MediaController mediaController = new MediaController(getActivity());
        mediaController.setAnchorView(videoViewEncounter);
        mediaController.setMediaPlayer(videoViewEncounter);
        Uri video = Uri.parse(fileUR);
        videoViewEncounter.setMediaController(mediaController);
        videoViewEncounter.setVideoURI(video);
        videoPreview.show();
        // Playback starts as soon as the dialog is shown. Closing stops playback before
        // dismissing, so the sound does not continue after the dialog is gone.
        videoViewEncounter.start();
        TextView closeEncounterDialogTV = (TextView) videoPreview
                .findViewById(R.id.dialog_close_btn);
        closeEncounterDialogTV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                videoViewEncounter.stopPlayback();
                videoPreview.dismiss();
            }
        });
    }


    private void setWebViewForImage(String fileUR) {
        String urlDoc = fileUR.substring(fileUR.lastIndexOf("/") + 1);
        final Dialog imagePreview = new Dialog(getActivity(), R.style.mytheme);
        // Uses the document viewer layout but hides its WebView and shows the ImageView.
        imagePreview.setContentView(R.layout.document_viewer_web_view);
        imagePreview.setCancelable(false);
        TextView eventName = (TextView) imagePreview
                .findViewById(R.id.dialog_event_name);
        eventName.setText(urlDoc);
        WebView docWebView = (WebView) imagePreview
                .findViewById(R.id.dialog_webViewEncounter);
        docWebView.setVisibility(View.GONE);
        ImageView imageView = (ImageView) imagePreview
                .findViewById(R.id.dialogImageView);
        imageView.setVisibility(View.VISIBLE);
        // Signature changes with the local time of day so the cached image is refreshed
        Calendar c = Calendar.getInstance();
        long now = c.getTimeInMillis();
        // Adding the zone and daylight offsets turns UTC millis into local time, and the modulus
        // keeps only the time within the day. For example, with offset 0 and now = 90,000,000 ms,
        // dayMs is 86,400,000 and timeOfDay is 3,600,000, which is 01:00.
        long offset = c.get(Calendar.ZONE_OFFSET) + c.get(Calendar.DST_OFFSET);
        long dayMs = 24L * 60L * 60L * 1000L;
        long timeOfDay = (now + offset) % dayMs;
        // The URL fills the signature's mime-type slot and timeOfDay fills its date slot. Glide
        // treats a different signature as a different cache key, so a later opening loads the
        // image again.
        MediaStoreSignature signature = new MediaStoreSignature(fileUR, timeOfDay, 0);

        // A URL containing this placeholder path shows the bundled default drawable instead of
        // loading from the network.
        if (fileUR.contains("images/untitled.bmp")) {
            imageView.setImageResource(R.drawable.abliss_default);
        } else {
            Glide.with(getActivity())
                    .load(fileUR)
                    .clone()
                    .apply(RequestOptions.signatureOf(signature))
                    .into(imageView);
        }
        imagePreview.show();
        TextView closeEncounterDialogTV = (TextView) imagePreview
                .findViewById(R.id.dialog_close_btn);
        closeEncounterDialogTV.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                imagePreview.dismiss();
            }
        });
    }

    @Override
    public void onError() {

    }

    @Override
    public void onDriveDocDownloadSuccess(String filePath) {
        // Passing Activity.RESULT_OK lets the downloaded Drive copy pass the result check in
        // callUpload.
        filePathToUpload = filePath;
        callUpload(Activity.RESULT_OK);
    }

    @Override
    public void onDriveDocDownloadError(String error) {
        // Clears all three type flags, so a later upload reads as a document unless a new choice
        // sets one.
        Utils.showCustomToast(error, getActivity());
        isVideoUploadSelected = false;
        isAudioUploadSelected = false;
        isImageUploadSelected = false;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Number of files started in the current download run. downloadFiles resets it to 0, and
     * getCountsText increments it.
     */
    int current = 0;

    /**
     * Bound to the first tab and also called after deletes, moves and uploads, so each of those
     * returns to the list tab and reloads it.
     */
    @OnClick(R.id.myDocumentsLLID)
    public void showMyDocuments() {
        switchView(0);
        loadDocuments();
    }

    private void loadDocuments() {
        makeDocumentsRequest("Loading Documents..");
    }

    @OnClick(R.id.uploadDocumentsLLID)
    public void showUploadDocuments() {
        switchView(1);
    }

    @OnClick(R.id.downloadDocumentsLLID)
    public void showDownloadDocuments() {
        switchView(2);
    }

    private void switchView(int viewpagerIndex) {
        // Callers pass only 0, 1 or 2. One tab is activated, the other two are deactivated, and
        // the same index selects the flipper child.
        switch (viewpagerIndex) {
            case 0:
                activateMyDocuments();
                deactivateUploadDocuments();
                deactivateDownloadDocuments();
                break;
            case 1:
                deactivateMyDocuments();
                activateUploadDocuments();
                deactivateDownloadDocuments();
                break;
            case 2:
                deactivateMyDocuments();
                deactivateUploadDocuments();
                activateDownloadDocuments();
                break;
        }
        viewFlipper.setDisplayedChild(viewpagerIndex);
    }

    private void activateMyDocuments() {
        myDocumentsTabCount.setBackgroundResource(R.drawable.abliss_active_count_bg);
        myDocumentsLLID.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        myDocumentsTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        myDocumentsTVID.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateMyDocuments() {
        // The count badge text stays white in both states; only its background and the label color
        // change.
        myDocumentsTabCount.setBackgroundResource(R.drawable.abliss_inactive_count_bg);
        myDocumentsTabCount.setTextColor(getActivity().getResources().getColor(R.color.white));
        myDocumentsLLID.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        myDocumentsTVID.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    private void activateUploadDocuments() {
        uploadDocumentsTabCount.setImageResource(R.drawable.abliss_upload_document_active);
        uploadDocumentsLLID.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        uploadDocumentsTVID.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateUploadDocuments() {
        uploadDocumentsTabCount.setImageResource(R.drawable.abliss_upload_document);
        uploadDocumentsLLID.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        uploadDocumentsTVID.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    private void activateDownloadDocuments() {
        downloadDocumentsTabCount.setImageResource(R.drawable.abliss_download_documents_active);
        downloadDocumentsLLID.setBackgroundResource(R.drawable.abliss_active_tab_bg);
        downloadDocumentsVID.setTextColor(getActivity().getResources().getColor(R.color.abliss_active__tab_text));
    }

    private void deactivateDownloadDocuments() {
        downloadDocumentsTabCount.setImageResource(R.drawable.abliss_download_document);
        downloadDocumentsLLID.setBackgroundResource(R.drawable.abliss_inactive_tab_bg);
        downloadDocumentsVID.setTextColor(getActivity().getResources().getColor(R.color.white));
    }

    private void makeDocumentsRequest(String progressMessage) {
        // Asks for the patient's documents and sends the logged-in user's id with them. The reply
        // goes to the REQ_FETCH_MY_DOCUMENTS branch.
        Map<String, String> map = new HashMap<>();
        map.put("loginuser", MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        map.put("blissno", patientId);
        makeRequest(progressMessage, map, "https://portal.example/pub/appApi/getdocument.php", MyServiceRequests.REQ_FETCH_MY_DOCUMENTS);
    }

    private void makeRequest(String progressMessage, Map<String, String> map, String baseUrl, int requestCode) {
        // Offline, nothing is sent and the current list stays on screen.
        if (Utils.isOnline(getActivity())) {
            // In pick mode the request runs without a progress dialog, though the response handler
            // still calls hide on whatever mHud holds.
            if (mParam2 == null || !mParam2.equals("pick")) {
                mHud = AppUtilities.showProgressDialog(getActivity(), progressMessage);
            }
            MyServiceRequests.makingStringRequest(getActivity(), map, this, Request.Method.POST, baseUrl, requestCode);
        }
    }


    /**
     * Files taken from the adapter's selection for the current run. Each entry's downloaded flag
     * records whether it is done.
     */
    ArrayList<DownloadFiles> filesListToDownload;

    /**
     * Requires the terms box and then at least one selected file. If either is missing, only a
     * toast is shown.
     */
    @OnClick(R.id.downloadFilesBT)
    public void downloadFiles() {
        if (termsCheckBox.isChecked()) {
            if (documentsListAdapter != null && documentsListAdapter.getUpdatedList() != null && documentsListAdapter.getUpdatedList().size() > 0) {
                filesListToDownload = documentsListAdapter.getUpdatedList();
                current = 0;
                downloadNextFile();
            } else {
                Utils.showCustomToast(getString(R.string.no_files_selected), getActivity());
            }
        } else {
            Utils.showCustomToast(getString(R.string.pls_accept_terms), getActivity());
        }
    }


    private void downloadNextFile() {
        // Each step hides the previous progress dialog before showing a new one labeled with the
        // count. The file is saved under parentFolder and subFolder joined by File.separator, for
        // example "Reports/Scans".
        DownloadFiles currentFile = getNextFileToDownload();
        if (currentFile != null) {
            AppUtilities.hideProgressDialog(mHud);
            mHud = AppUtilities.showProgressDialog(getActivity(), getCountsText());
            MyServiceRequests serviceRequests = new MyServiceRequests(MyDocumentsFragment.this);
            serviceRequests.downloadFIle(currentFile.getUrl(), getActivity(), currentFile.getFileName(), currentFile.getParentFolder() + File.separator + currentFile.getSubFolder());
        } else {
            // Reached when every file is marked downloaded, which ends the run.
            Utils.showCustomToast("Downloaded successfully to your mobile", getActivity());
            AppUtilities.hideProgressDialog(mHud);
        }
    }

    /**
     * Index of the file being downloaded. getNextFileToDownload sets it, and onDownloadSuccess
     * marks the file at this index.
     */
    int currentIndex = 0;

    /**
     * Scans from the start for the first file not yet marked downloaded. It returns null when all
     * are marked, which ends the run.
     */
    private DownloadFiles getNextFileToDownload() {
        DownloadFiles file = null;
        for (int i = 0; i < filesListToDownload.size(); i++) {
            if (!filesListToDownload.get(i).isDownloaded()) {
                file = filesListToDownload.get(i);
                currentIndex = i;
                break;
            }
        }
        return file;
    }

    private String getCountsText() {
        // Increments current on each call, so it must be called once per file started. With 3
        // files the labels read "1 of 3", "2 of 3" and "3 of 3".
        String all = "" + filesListToDownload.size();
        current++;
        // The local name hides the field, so the field is read through this.current after the
        // increment.
        String current = "" + this.current;
        return "Downloading  " + current + " of " + all;
    }

    /**
     * Upload type flags. The picker dialog sets image or video, and buildAudioUpload sets audio.
     * They choose only the progress label; callUpload sets the same mtype for every type.
     */
    boolean isImageUploadSelected = false, isVideoUploadSelected = false, isAudioUploadSelected = false;

    @OnClick(R.id.advanceDetailsID)
    public void showAdvancedDetails() {
        // Opens the folder dialog in "add" mode with no file, so the chosen folder waits for the
        // next upload.
        moveDocument("add", "", "");
    }

    @OnClick(R.id.selectVIdeoTV)
    public void selectVIdeo() {
        // 0 starts the picker dialog in video mode and 1 in image mode.
        openGalleryCaremaDialog(0);
    }

    @OnClick(R.id.selectAttachmentTV)
    public void selectAttachment() {
        showFileChooser();
    }

    @OnClick(R.id.selectImageTV)
    public void selectImage() {
        openGalleryCaremaDialog(1);
    }

    @OnClick(R.id.recordAudioTV)
    public void openAudioRecorde() {
        openRecordDialog();
    }

    private void openRecordDialog() {
        // The field holds the newest record dialog. Upload passes the recorded path on, and a null
        // or empty path uploads nothing.
        recordDialog = RecordDialog.newInstance("Record Audio");
        recordDialog.setMessage("Tap to record audio");
        recordDialog.setTitle("Record Audio");
        recordDialog.show(getActivity().getFragmentManager(), "TAG");
        recordDialog.setPositiveButton("Upload", new RecordDialog.ClickListener() {
            @Override
            public void OnClickListener(String path) {
                if (path != null && path.length() > 0) {
                    buildAudioUpload(path);
                }

            }
        });
    }

    public void buildAudioUpload(String filePath) {
        // The progress dialog appears before the file is read into a byte array.
        mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.uploading_audio));
        // Sets the audio flag so progress reads "Uploading Audio..". Otherwise it builds the same
        // FileUpload as callUpload, from the recorded path.
        isAudioUploadSelected = true;
        FileUpload fileUpload = new FileUpload();
        fileUpload.setMtype("Undefined");
        fileUpload.setBliss_Number(patientId);
        fileUpload.setCreated_By(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
        fileUpload.setFilePath(filePath);
        File file = new File(filePath);
        fileUpload.setFileName(file.getName());
        fileUpload.setMimeType(getMimeType(file.getAbsolutePath()));
        fileUpload.setLinkurl(convertFileToBytesArray(file));
        callUpoadFunction(fileUpload);
    }

    public void openGalleryCaremaDialog(final int type) {
        final Dialog dialog = new Dialog(getActivity(), android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(R.layout.image_video_option_dilaog);
        final ViewFlipper flipper = (ViewFlipper) dialog.findViewById(R.id.viewFlipper);
        ImageView pickFromCameraView = (ImageView) dialog.findViewById(R.id.pickFromCamera);
        ImageView pickFromGalleryView = (ImageView) dialog.findViewById(R.id.pickFromGallery);
        ImageView pickImageView = (ImageView) dialog.findViewById(R.id.pickImage);
        ImageView pickVideoView = (ImageView) dialog.findViewById(R.id.pickVideo);
        ImageView cancelView = (ImageView) dialog.findViewById(R.id.cancel);
        flipper.setInAnimation(getActivity(), android.R.anim.slide_in_left);
        flipper.setOutAnimation(getActivity(), android.R.anim.slide_out_right);
        // Both types open on child 1, the camera-or-gallery choice. The pick-image and pick-video
        // buttons also switch the type and show child 1.
        if (type == 1) {
            isImageUploadSelected = true;
            isVideoUploadSelected = false;
            flipper.setDisplayedChild(1);
        } else {
            isImageUploadSelected = false;
            isVideoUploadSelected = true;
            flipper.setDisplayedChild(1);
        }
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel clears both flags, so nothing chosen here carries over to a later upload.
                isVideoUploadSelected = false;
                isImageUploadSelected = false;
                dialog.dismiss();
            }
        });
        pickFromCameraView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flags are read when the button is tapped, so a type switch made inside the
                // dialog takes effect.
                if (isVideoUploadSelected) {
                    dispatchTakeVideoIntent();
                } else {
                    dispatchTakePictureIntent();
                }
                dialog.dismiss();
            }
        });
        pickFromGalleryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVideoUploadSelected) {
                    fetchVideoFromGallery();
                } else {
                    fetchImageFromGallery();
                }
                dialog.dismiss();
            }
        });
        pickImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isImageUploadSelected = true;
                isVideoUploadSelected = false;
                flipper.setDisplayedChild(1);
            }
        });
        pickVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isVideoUploadSelected = true;
                isImageUploadSelected = false;
                flipper.setDisplayedChild(1);
            }
        });
        dialog.show();
    }

    public void fetchImageFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        // EXTRA_ALLOW_MULTIPLE lets the picker return a ClipData instead of one Uri;
        // onActivityResult handles that case separately. The result returns under SELECT_IMAGE.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_IMAGE);
    }

    // fecth video
    public void fetchVideoFromGallery() {
        // Picks from external video media. The result under REQUEST_TAKE_GALLERY_VIDEO is turned
        // into a path by a MediaStore query.
        Intent cameraIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(cameraIntent, REQUEST_TAKE_GALLERY_VIDEO);
    }

    private void dispatchTakeVideoIntent() {
        Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Starts the camera only when some activity can handle video capture; otherwise the tap
        // does nothing.
        if (takeVideoIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE);
        }
    }

    private void dispatchTakePictureIntent() {
        // Without EXTRA_OUTPUT the camera returns only a small bitmap in the result's "data"
        // extra. onActivityResult saves that bitmap to MediaStore to get a file path.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    private void showFileChooser() {

        // The chooser opens only when all four permissions are already granted. If any is missing,
        // all four are requested and the chooser is not opened, so the user must tap again after
        // granting.
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {


            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            // Limited to PDF files. The result returns under FILE_SELECT_CODE.
            intent.setType("application/pdf");
            startActivityForResult(Intent.createChooser(intent, "File"), FILE_SELECT_CODE);

        } else {
            // The request is made on the activity, so the grant result is delivered to the
            // activity and not to this fragment.
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST);

        }


    }

    /**
     * This keeps its value across results, is overwritten when a single path is resolved and is
     * cleared by a multi-pick.
     */
    String filePathToUpload = "";

    /**
     * Each branch only resolves a local path into filePathToUpload or flags a Uri for download;
     * the upload starts after the branches. Flagged Uris are copied locally and uploaded from
     * onDriveDocDownloadSuccess. Everything else goes to callUpload with this resultCode, which
     * uploads only on RESULT_OK.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        boolean isDriveDoc = false;
        if (requestCode == SELECT_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // With several items picked, each path is only logged and filePathToUpload is
                    // cleared. It is set to a path only when a single Uri comes back.
                    if (null == data.getData() || data.getClipData() != null) {
                        filePathToUpload = "";


                        if (data.getClipData() != null) {
                            ClipData mClipData = data.getClipData();
                            for (int um = 0; um < mClipData.getItemCount(); um++) {
                                Uri uri = mClipData.getItemAt(um).getUri();
                                String filePath = ImageFilePath.getPath(getActivity(), uri);
                                System.out.println("PostMessageFeedFragment.onActivityResult mArrayUri " + um + " " + filePath);

                            }
                        }

                    } else {

                        Uri widowView_u = data.getData();
                        // Uris with this provider prefix are handled by downloading a local copy
                        // instead of resolving a path.
                        if (widowView_u.toString().contains("content://com.google.android.apps.docs.storage")) {
                            isDriveDoc = true;
                        } else {

                            String filePath = ImageFilePath.getPath(getActivity(), widowView_u);
                            System.out.println("PostMessageFeedFragment.onActivityResult -- " + filePath);

                            filePathToUpload = filePath;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    String message = e.getMessage();
                    System.out.println("PostMessageFeedFragment.onActivityResult " + message);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // Only the image branch shows a cancel toast; the other branches stay silent on
                // cancel.
                Utils.showCustomToast("Cancelled", getActivity());
            }
        } else if (requestCode == REQUEST_TAKE_GALLERY_VIDEO) {
            if (resultCode == Activity.RESULT_OK) {
                Uri selectedImageUri = data.getData();
                if (selectedImageUri.toString().contains("content://com.google.android.apps.docs.storage")) {
                    isDriveDoc = true;
                } else {
                    String getPath = selectedImageUri.getPath();
                    String filePath = getPath(selectedImageUri);

                    System.out.println("PostMessageFeedFragment.onActivityResult " + getPath);

                    System.out.println("PostMessageFeedFragment.onActivityResult " + selectedImageUri);


                    filePathToUpload = filePath;
                }
            }
        } else if (requestCode == REQUEST_VIDEO_CAPTURE && resultCode == Activity.RESULT_OK) {
            // Reached only with RESULT_OK. The capture Uri is queried for its data column to get
            // the video file's path.
            Uri selectedImageUri = data.getData();
            File file = new File(getRealPathFromURI(selectedImageUri));
            String filePath = file.getAbsolutePath();
            System.out.println("PostMessageFeedFragment.onActivityResult " + filePath);

            filePathToUpload = filePath;
        } else if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            // Inserting the returned bitmap into MediaStore gives a content Uri whose data column
            // holds the saved file's path.
            Bitmap photo = (Bitmap) data.getExtras().get("data");
            Uri tempUri = getImageUri(getActivity(), photo);
            File file = new File(getRealPathFromURI(tempUri));
            filePathToUpload = file.getAbsolutePath();
        } else if (requestCode == FILE_SELECT_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // Same rule as the image branch: a multi-pick logs paths and clears
                    // filePathToUpload, and only a single Uri sets it to a path.
                    if (null == data.getData() || data.getClipData() != null) {
                        filePathToUpload = "";
                        if (data.getClipData() != null) {
                            ClipData mClipData = data.getClipData();
                            ArrayList<Uri> mArrayUri = new ArrayList<Uri>();
                            for (int um = 0; um < mClipData.getItemCount(); um++) {
                                Uri uri = mClipData.getItemAt(um).getUri();
                                mArrayUri.add(uri);
                                String filePath = FilePath.getPath(getActivity(), uri);
                                System.out.println("PostMessageFeedFragment.onActivityResult mArrayUri " + um + " " + filePath);

                            }
                        }
                    } else {
                        Uri widowView_u = data.getData();
                        if (widowView_u.toString().contains("content://com.google.android.apps.docs.storage")) {
                            isDriveDoc = true;
                        } else {
                            String filePath = FilePath.getPath(getActivity(), widowView_u);
                            System.out.println("ConnectToDoctorFragment.onActivityResult " + filePath);

                            filePathToUpload = filePath;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        System.out.println("ConnectToDoctorFragment.onActivityResult " + resultCode);
        System.out.println("ConnectToDoctorFragment.onActivityResult " + resultCode);
        // isDriveDoc is set only after data.getData() returned that Uri, so reading it again here
        // gives the same Uri.
        if (isDriveDoc) {
            DriveDocDownload download = new DriveDocDownload(getActivity(), this);
            download.initDownload(data.getData());
        } else {
            callUpload(resultCode);
        }
    }

    private void callUpload(int resultCode) {
        Log.e("filePathToUpload", String.valueOf(filePathToUpload));
        // An upload starts only with a non-empty path, a RESULT_OK result and a passing size
        // check. A failed size check shows the block dialog.
        if (filePathToUpload != null && filePathToUpload.length() > 0 && resultCode == Activity.RESULT_OK) {
            if (AppUtilities.checkFileSize(filePathToUpload)) {
                // Video is checked before image, and a document has neither flag set.
                String message = isVideoUploadSelected ? "Uploading Video.." : isImageUploadSelected ? "Uploading Image.." : "Uploading Document..";
                mHud = AppUtilities.showProgressDialog(getActivity(), message);
                FileUpload fileUpload = new FileUpload();
                if (isVideoUploadSelected) {
                    fileUpload.setMtype("Undefined");
                } else if (isImageUploadSelected) {
                    fileUpload.setMtype("Undefined");
                } else {
                    fileUpload.setMtype("Undefined");
                }

                fileUpload.setBliss_Number(patientId);
                fileUpload.setCreated_By(MySharedPreference.getPreferences(getActivity(), "USER_ID"));
                fileUpload.setFilePath(filePathToUpload);
                File file = new File(filePathToUpload);
                fileUpload.setFileName(file.getName());
                fileUpload.setMimeType(getMimeType(file.getAbsolutePath()));
                // The whole file is also read into a byte array for linkurl, while
                // callUpoadFunction builds the request body from the same path.
                fileUpload.setLinkurl(convertFileToBytesArray(file));
                callUpoadFunction(fileUpload);
            } else {
                blockUpload();
            }
        } else if (resultCode == Activity.RESULT_OK && !AppUtilities.checkFileSize(filePathToUpload)) {
            blockUpload();
        }

    }

    /**
     * Acknowledging clears all three type flags. The check that leads here is
     * AppUtilities.checkFileSize, not the figure in this text.
     */
    public void blockUpload() {
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity(), R.style.mytheme_new);
        try {
            alert.setTitle("Upload Blocked!");
            alert.setMessage("Your file size is greater than 150MB, it will take longer to upload. So, please select/record file smaller than 150MB.");
            alert.setPositiveButton("I Understand", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    isVideoUploadSelected = false;
                    isAudioUploadSelected = false;
                    isImageUploadSelected = false;
                }
            });
            alert.show();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Back Press", "Alert " + alert);
        }
    }


    public static byte[] convertFileToBytesArray(File file) {
        // The array is sized from file.length() cast to int. If the file cannot be opened, the
        // exception is printed and the array is returned without contents; a missing file has
        // length 0.
        byte[] array = new byte[(int) file.length()];
        try {
            FileInputStream inputStream = new FileInputStream(file);
            inputStream.read(array);
            inputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return array;
    }

    public static String getMimeType(String url) {
        String type = null;
        // Looks up by extension only; for example, ".../clip.mp4" gives "mp4" and then
        // "video/mp4". The result is null when MimeTypeMap knows no type for the extension.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    public String getRealPathFromURI(Uri contentUri) {
        // Reads the DATA column of the first row. managedQuery ties the cursor to the activity's
        // lifecycle, so it is not closed here.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage saves the bitmap as a new MediaStore image titled "Title" and returns its
        // content Uri as a string, which is parsed here.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

    public String getPath(Uri uri) {
        // Same query as getRealPathFromURI, but returns null when the query gives no cursor.
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getActivity().managedQuery(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } else
            return null;
    }

    /**
     * The request body reports progress back through onProgressUpdate and onFinish, and the server
     * result arrives as request REQ_UPLOAD_FILE.
     */
    private void callUpoadFunction(FileUpload uploadData) {
        // The body reads the file at uploadData's path, and the mime type found from the extension
        // goes with it.
        File file = new File(uploadData.getFilePath());
        ProgressRequestBody fileBody = new ProgressRequestBody(file, this, uploadData.getMimeType());
        MyServiceRequests.makeMultiPartRequest2(getActivity(), this, MyServiceRequests.REQ_UPLOAD_FILE, uploadData, fileBody);
    }

    @Override
    public void onProgressUpdate(int percentage) {
        // Flags are checked image, then video, then audio, so the first set flag decides the
        // label. The percentage is shown as received.
        if (mHud != null) {
            if (isImageUploadSelected)
                mHud.setLabel("Uploading Image.." + percentage + "%");
            else if (isVideoUploadSelected)
                mHud.setLabel("Uploading Video.." + percentage + "%");
            else if (isAudioUploadSelected)
                mHud.setLabel("Uploading Audio.." + percentage + "%");
            else
                mHud.setLabel("Uploading Document.." + percentage + "%");
        }
    }

    @Override
    public void onFinish() {
        // Shows 100% but leaves the dialog on screen; it is hidden when the REQ_UPLOAD_FILE
        // response arrives.
        if (mHud != null) {
            if (isImageUploadSelected)
                mHud.setLabel("Uploading Image..100%");
            else if (isVideoUploadSelected)
                mHud.setLabel("Uploading Video..100%");
            else if (isAudioUploadSelected)
                mHud.setLabel("Uploading Audio..100%");
            else
                mHud.setLabel("Uploading Document..100%");
        }
    }

    @OnClick(R.id.leftArrow)
    public void scrollLeft() {
        // Scrolls to the left edge after a 100 ms delay on the view's message queue.
        scrollLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollLayout.fullScroll(View.FOCUS_LEFT);
            }
        }, 100L);

    }

    @OnClick(R.id.rightArrow)
    public void scrollRight() {
        // Same as scrollLeft but toward the right edge.
        scrollLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollLayout.fullScroll(View.FOCUS_RIGHT);
            }
        }, 100L);

    }

    @OnClick(R.id.termsPrivacy)
    public void showPrivacy() {
        // Shows the fixed health-information notice in the information dialog.
        showDialog(getActivity(), "Files here may contain Protected Health Information (PHI) and are subject to policies and procedures regarding PHI and HIPAA. Do not download, email, or fax any item from here if you are unsure of the security of the channel, the computer or the server. If you do not have permission or are unsure of the security of the channel please speak to a system administrator.");
    }

    @OnClick(R.id.termsPrivacy2)
    public void showTerms() {

    }

    public void showDialog(Activity activity, String message) {
        // Not cancelable, so only the close text dismisses it. The title is set to "Privacy
        // policies" whatever message is passed.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.information_dialog);
        TextView text = (TextView) dialog.findViewById(R.id.informationText);
        text.setText(message);
        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText("Privacy policies");
        TextView dialogButton = (TextView) dialog.findViewById(R.id.closeDialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


}
