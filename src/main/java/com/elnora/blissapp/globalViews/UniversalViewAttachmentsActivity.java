/*
 * Displays attachments passed in the Intent as two parallel string arrays, file paths and file
 * types, by placing an AttachmentFragment built from them into the container. The header gets a
 * fixed title and only a back button, and back from the button or the system finishes with the
 * reverse slide animation.
 */
package com.elnora.blissapp.globalViews;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.elnora.blissapp.R;
import com.elnora.blissapp.globalViews.fragments.AttachmentFragment;
import com.elnora.blissapp.utils.Utils;

public class UniversalViewAttachmentsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_view_attachments);
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(this);
        setUpHeader();
        // Binding happens after setContentView so the bound views can be found in the inflated
        // layout.
        ButterKnife.bind(this);

        Intent i = getIntent();
        // Missing extras yield null arrays, which are passed on to the fragment unchanged.
        String[] filePaths = i.getStringArrayExtra("attachments");
        String[] fileType = i.getStringArrayExtra("filetypes");

        // commitAllowingStateLoss lets the transaction go through even after state has been saved,
        // at the cost of it possibly not being restored.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(android.R.anim.fade_in,android.R.anim.fade_out)
                .replace(R.id.attachmentContainer, AttachmentFragment.newInstance(filePaths, fileType), "")
                .commitAllowingStateLoss();
    }

    private void setUpHeader() {
        RelativeLayout header = findViewById(R.id.headerRLID);
        TextView headerTitleTV = findViewById(R.id.headerTitleTVID);
        headerTitleTV.setText("Attachments");
        ImageView setting = findViewById(R.id.setting);
        // INVISIBLE rather than GONE keeps the button's space in the header layout.
        setting.setVisibility(View.INVISIBLE);
        ImageView reminder = findViewById(R.id.reminder);
        reminder.setVisibility(View.GONE);
        ImageView menuBar = findViewById(R.id.menu_bar);
        menuBar.setVisibility(View.GONE);
        ImageView backImage = findViewById(R.id.back_button);
        backImage.setVisibility(View.VISIBLE);
        backImage.setOnClickListener( new View.OnClickListener(){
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

    private void onBackPressedAnimationByCHK() {
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }
}
