/*
 * Renders a three-level tree of folders, subfolders and files in a RecyclerView. Each row is a
 * top-level folder, and its subfolders and their files are inflated by hand into nested
 * LinearLayouts on every bind. Expansion state and file selection live on the model objects: each
 * checkbox writes its state back into sectionItemList, and a rebind restores it from there.
 * File-row buttons pass move, delete and open actions to the owning MyDocumentsFragment.
 * getUpdatedList walks the same tree to collect the checked files as DownloadFiles entries.
 */
package com.elnora.blissapp.modules.documents.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnora.blissapp.R;
import com.elnora.blissapp.modules.documents.fragments.MyDocumentsFragment;
import com.elnora.blissapp.modules.documents.models.DownloadFiles;
import com.elnora.blissapp.modules.documents.models.MyDocumentFiles;
import com.elnora.blissapp.modules.documents.models.MyDocumentSubFolder;
import com.elnora.blissapp.modules.documents.models.MyDocumentsFolder;
import com.elnora.blissapp.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyDocumentsListAdapter extends RecyclerView.Adapter<MyDocumentsListAdapter.RecyclerViewHolders>{
    /**
     * Held by reference, so the caller sees the expanded and selected flags that this adapter sets
     * in place, and getUpdatedList reads them back.
     */
    private final List<MyDocumentsFolder> sectionItemList;
    private Context context;
    /**
     * Built from the constructor's context and used for subfolder and file rows. Top-level rows
     * are inflated from the parent's context instead.
     */
    LayoutInflater inflater;
    private final MyDocumentsFragment fragment;

    public MyDocumentsListAdapter(Context context, List<MyDocumentsFolder> sectionItemList, MyDocumentsFragment fragment) {
        this.context = context;
        this.sectionItemList = sectionItemList;
        this.inflater = LayoutInflater.from(context);
        this.fragment=fragment;
    }

    @Override
    public RecyclerViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout holds the folder title, its expand checkbox and an empty container that
        // onBindViewHolder fills with subfolder views.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_documents_super_parent, null);
        RecyclerViewHolders mh = new RecyclerViewHolders(v);
        return mh;
    }

    @Override
    public void onBindViewHolder(final RecyclerViewHolders sectionViewHolder, final int position) {
        MyDocumentsFolder singleSectionItems = sectionItemList.get(position);
        sectionViewHolder.name.setText(singleSectionItems.getName());
        final MyDocumentsFolder folderData=singleSectionItems;

        // The listener is removed before setChecked so that restoring the stored state on a
        // recycled holder does not fire the listener attached for the folder this holder showed
        // before.
        sectionViewHolder.optionsSwitch.setOnCheckedChangeListener(null);
        sectionViewHolder.optionsSwitch.setChecked(singleSectionItems.isParentFolderExpanded());


        // Container visibility follows the stored flag, so a folder left expanded stays expanded
        // after scrolling away and back.
        if (singleSectionItems.isParentFolderExpanded()){
            sectionViewHolder.childItems.setVisibility(View.VISIBLE);
        }
        else {
            sectionViewHolder.childItems.setVisibility(View.GONE);
        }

        sectionViewHolder.optionsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){


                    sectionViewHolder.childItems.setVisibility(View.VISIBLE);
                }
                else {

                    sectionViewHolder.childItems.setVisibility(View.GONE);
                }
                // Writes the new state into the model so the next bind of this position restores
                // it.
                sectionItemList.get(position).setParentFolderExpanded(isChecked);
                folderData.setParentFolderExpanded(isChecked);

            }
        });


        int subFolderCpount=folderData.getSubFolders().size();
        // A recycled holder still holds the subfolder views of its previous folder, so they are
        // cleared first; otherwise each bind would append another full set.
        sectionViewHolder.childItems.removeAllViews();
        addSubFOlders(subFolderCpount,folderData.getSubFolders(),sectionViewHolder,position);




    }
    /**
     * Inflates one row per subfolder for the first count entries and sets its title, file count
     * and expansion. It fills the row's files through addFilesView and appends the row to the
     * holder's container. parentPosition lets the listeners reach the same subfolder again through
     * sectionItemList.
     */
    private void addSubFOlders(int count, ArrayList<MyDocumentSubFolder> subFolders, RecyclerViewHolders sectionViewHolder, int parentPosition){
        for (int j=0; j<count; j++){
            MyDocumentSubFolder subFolder=subFolders.get(j);
            View subFolderView=inflater.inflate(R.layout.my_documents_sub_folder,null);
            CheckBox optionSwitchSubFolder=subFolderView.findViewById(R.id.optionsSwitchSubFolder);
            TextView subFolderTitle=subFolderView.findViewById(R.id.subFolderTitle);
            LinearLayout filesLayout=subFolderView.findViewById(R.id.filesLayout);
            TextView tabCount=subFolderView.findViewById(R.id.tabCount);


            subFolderTitle.setText(subFolder.getSubFolderName());

            optionSwitchSubFolder.setOnCheckedChangeListener(null);
            // The initial state is set before any listener is attached, so it causes no write back
            // to the model.
            optionSwitchSubFolder.setChecked(subFolder.isSubFolderExpanded());

            if (subFolder.isSubFolderExpanded()){
                filesLayout.setVisibility(View.VISIBLE);
            }
            else {
                filesLayout.setVisibility(View.GONE);
            }

            // The loop index is copied into a final local because the anonymous listener can only
            // capture effectively final variables.
            final int finalJ=j;
            optionSwitchSubFolder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    subFolder.setSubFolderExpanded(isChecked);
                    // Reaches the same subfolder through its parent's index and its own index, so
                    // the list the adapter holds records the change.
                    sectionItemList.get(parentPosition).getSubFolders().get(finalJ).setSubFolderExpanded(isChecked);
                    if (isChecked){
                        filesLayout.setVisibility(View.VISIBLE);
                    }
                    else {
                        filesLayout.setVisibility(View.GONE);
                    }
                }
            });

            filesLayout.removeAllViews();
            ArrayList<MyDocumentFiles> files=subFolder.getFolderFiles();
            // Shows the number of files, for example "3" for a subfolder holding three.
            // Concatenating with an empty string turns the int into text.
            tabCount.setText(files.size()+"");
            addFilesView(filesLayout,files,parentPosition,j);
            sectionViewHolder.childItems.addView(subFolderView);

        }
    }

    /**
     * Inflates one row per file, showing the formatted upload date, the name and the selection
     * state, and wires the move, delete and open actions. Each listener finds its file again by
     * parentPosition, childPosition and the file's index.
     */
    private void addFilesView(LinearLayout fileLayout, ArrayList<MyDocumentFiles> files, int parentPosition, int childPosition){
        int s=files.size();
        for (int i=0; i<s; i++){
            MyDocumentFiles file=files.get(i);

            View fileView=inflater.inflate(R.layout.my_document_files,null);
            CheckBox fileCheckBox=fileView.findViewById(R.id.fileCheckBox);
            TextView fileDateName=fileView.findViewById(R.id.fileDateName);
            ImageView moveFileButton=fileView.findViewById(R.id.moveFileButton);
            ImageView deleteFileButton=fileView.findViewById(R.id.deleteFileButton);
            TextView uploadDateNTime=fileView.findViewById(R.id.fileDate);

            String dateTime = "";

            // If date conversion throws, the stack trace is printed and the date label stays
            // empty, so one bad date does not abort binding the rest.
            try {
                dateTime = Utils.convertDateoOrmat(file.getUploaded_On(), context );
            } catch (Exception e){
                e.printStackTrace();
            }
            uploadDateNTime.setText(dateTime);
            fileDateName.setText(file.getFile_Name());

            fileCheckBox.setOnCheckedChangeListener(null);
            fileCheckBox.setChecked(file.isSelected());

            // finalI and fileIndex both hold i and exist only so the anonymous listeners can
            // capture the index.
            final int finalI=i;
            fileCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    file.setSelected(isChecked);
                    // Marks the file selected in the shared list; getUpdatedList later picks it up
                    // for download.
                    sectionItemList.get(parentPosition).getSubFolders().get(childPosition).getFolderFiles().get(finalI).setSelected(isChecked);
                }
            });

            moveFileButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String id= sectionItemList.get(parentPosition).getSubFolders().get(childPosition).getFolderFiles().get(finalI).getId();
                    final String fileName=sectionItemList.get(parentPosition).getSubFolders().get(childPosition).getFolderFiles().get(finalI).getFile_Name();
                    // Hands the file's id and name to the fragment together with the action string
                    // "move".
                    fragment.moveDocument("move",id,fileName);
                }
            });

            // A file whose system-generated flag is "1", compared ignoring case, gets no delete
            // button; any other value shows it.
            if (file.getSystem_generated().equalsIgnoreCase("1")){
                deleteFileButton.setVisibility(View.GONE);
            }
            else {
                deleteFileButton.setVisibility(View.VISIBLE);
            }
            final int fileIndex=i;
            deleteFileButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id=sectionItemList.get(parentPosition).getSubFolders().get(childPosition).getFolderFiles().get(fileIndex).getId();
                    fragment.deleteDocument(id);
                }
            });

            // Tapping the name opens the file. The URL is a fixed base prefix followed by the
            // file's getOriginal value, passed with the type and name to fragment.showFile.
            fileDateName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String filetype=sectionItemList.get(parentPosition).getSubFolders().get(childPosition).getFolderFiles().get(fileIndex).getFiletype();
                    String fileName=sectionItemList.get(parentPosition).getSubFolders().get(childPosition).getFolderFiles().get(fileIndex).getFile_Name();
                    String url="https://files.example/pub/" + sectionItemList.get(parentPosition).getSubFolders().get(childPosition).getFolderFiles().get(fileIndex).getOriginal();
                    fragment.showFile(filetype,fileName,url);
                }
            });

            fileLayout.addView(fileView);

        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of throwing.
        int count = 0;
        if (this.sectionItemList != null) {
            count = sectionItemList.size();
        }
        return count;
    }


    /**
     * Caches the three views looked up once per inflated row: the title, the expand checkbox and
     * the subfolder container.
     */
    public class RecyclerViewHolders extends RecyclerView.ViewHolder {
        TextView name;
        CheckBox optionsSwitch;
        LinearLayout childItems;

        public RecyclerViewHolders(View itemView) {
            super(itemView);
            name = (TextView)itemView.findViewById(R.id.section);
            childItems=itemView.findViewById(R.id.subFoldersLayout);
            optionsSwitch=itemView.findViewById(R.id.optionsSwitch);


        }
    }

    /**
     * Visits every folder, then each subfolder, then each file, in list order, and returns a new
     * list with one DownloadFiles per selected file. With nothing selected it returns an empty
     * list. Example: folder A whose subfolder B holds file x (selected) and y (not) yields one
     * entry with name x, parent A and subfolder B.
     */
    public ArrayList<DownloadFiles> getUpdatedList(){
        ArrayList<DownloadFiles> selectedFiles=new ArrayList<>();
        int c=sectionItemList.size();
        for (int i=0; i<c; i++){
            MyDocumentsFolder parentFolder=sectionItemList.get(i);
            int subFolderCount=parentFolder.getSubFolders().size();
            for (int j=0; j<subFolderCount; j++){
                MyDocumentSubFolder subfolder=sectionItemList.get(i).getSubFolders().get(j);
                int fileSize=subfolder.getFolderFiles().size();
                for (int k=0; k<fileSize; k++){
                    MyDocumentFiles file=sectionItemList.get(i).getSubFolders().get(j).getFolderFiles().get(k);
                    if (file.isSelected()){
                        // Built the same way as the URL in the open-file click, so download and
                        // view point at the same location.
                        String url= "https://files.example/pub/"+file.getOriginal();
                        String name =file.getFile_Name();

                        DownloadFiles downloadFiles=new DownloadFiles();
                        downloadFiles.setFileName(name);
                        downloadFiles.setUrl(url);
                        downloadFiles.setParentFolder(parentFolder.getName());
                        downloadFiles.setSubFolder(subfolder.getSubFolderName());

                        selectedFiles.add(downloadFiles);

                    }
                }
            }
        }
        return selectedFiles;
    }

}
