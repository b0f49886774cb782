/*
 * Shows a screen that explains the permissions; its button asks for the runtime permissions and
 * overlay access, then the screen records this in shared preferences and opens
 * ChooseCountryActivity with the launch extras. requestPermissions goes straight on if every
 * permission and overlay access are already held; otherwise it requests the whole list.
 * onRequestPermissionsResult then, from API 23, opens the overlay settings screen when overlay
 * drawing is still denied, and onActivityResult continues when the user comes back. Every path
 * that goes on ends in goToCountrySetup, whatever the single grant results were.
 */
package com.elnora.blissapp.globalViews;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elnora.blissapp.R;
import com.elnora.blissapp.utils.MySharedPreference;
import com.elnora.blissapp.utils.Utils;

public class PermissionsActivity extends AppCompatActivity {
    /**
     * Request code for the runtime permission request, checked in onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST = 1;
    /**
     * Request code for the overlay settings screen, checked in onActivityResult.
     */
    private static final int ACTION_OVERLAY_PERMISSION = 2;
    /**
     * Launch extras passed unchanged to ChooseCountryActivity; an extra that is missing becomes
     * null.
     */
    private String meetingRoom = "";
    private String patientId = "";
    private String linkType="";
    private String promoCode="",affilation="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);

        setContentView(R.layout.activity_permissions);
        // Slide-in transition; onBackPressedAnimationByCHK plays the mirrored pair on the way out.
        overridePendingTransition(R.anim.act_pull_in_right,R.anim.act_push_out_left);
        // Called before setUpHeader, which reads Utils.screenHeight.
        Utils.setDimensions(this);
        ButterKnife.bind(this);
        try {
            Intent _intent = getIntent();
            meetingRoom = _intent.getStringExtra("MeetingRoom");
            patientId = _intent.getStringExtra("patientId");
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            Intent _intent = getIntent();
            linkType = _intent.getStringExtra("linkType");
            promoCode = _intent.getStringExtra("promoCode");
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            Intent _intent = getIntent();
            affilation = _intent.getStringExtra("affilation");

        }catch (Exception e){
            e.printStackTrace();
        }
        setUpHeader();

        TextView _description=(TextView)findViewById(R.id.permissionDescriptioon);
        String a= getResources().getString(R.string.app_name);
        String b= getResources().getString(R.string.permissions_text);
        // The description is the app name and the permissions text joined by one space.
        _description.setText(a+" "+b);


    }

    private void setUpHeader() {
        RelativeLayout headerLayout = (RelativeLayout) findViewById(R.id.headerRLID);
        ViewGroup.LayoutParams headerLayoutParames = headerLayout.getLayoutParams();
        // Header height is a fixed fraction of the screen height: a 1920-pixel screen gives 1920 /
        // 10.8 = 177.7, cut down to 177 pixels.
        headerLayoutParames.height = (int) (Utils.screenHeight / 10.8);
        headerLayout.requestLayout();
        TextView txtHeaderTitle = (TextView) findViewById(R.id.headerTitleTVID);
        txtHeaderTitle.setText(R.string.permission);
        txtHeaderTitle.setGravity(Gravity.CENTER);

        ImageView imgSetting = (ImageView) findViewById(R.id.setting);
        imgSetting.setVisibility(View.GONE);

        ImageView imgReminder = (ImageView) findViewById(R.id.reminder);
        imgReminder.setVisibility(View.GONE);
        ImageView imgMenuBar = (ImageView) findViewById(R.id.menu_bar);
        imgMenuBar.setVisibility(View.GONE);

        ImageView imgBack = (ImageView) findViewById(R.id.back_button);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressedAnimationByCHK();
            }
        });
        // The back button has a listener but is hidden, so leaving this screen goes through the
        // system back key and onBackPressed.
        imgBack.setVisibility(View.GONE);
    }




    @Override
    public void onBackPressed() {
        onBackPressedAnimationByCHK();
    }

    private void onBackPressedAnimationByCHK() {
        finish();
        // Called after finish() so the closing transition uses the mirrored animations.
        overridePendingTransition(R.anim.act_pull_in_left,R.anim.act_push_out_right);
    }

    /**
     * Bound to the button by PermissionsActivity_ViewBinding.
     */
    @OnClick(R.id.gotitButton)
    public void requestPermissions() {
        String[] permissions={""};
        // Passes only when every listed permission is granted and overlay drawing is allowed; from
        // API 23 overlay access is checked with Settings.canDrawOverlays, and below that it is
        // checked as an ordinary permission.
        if (ContextCompat.checkSelfPermission(PermissionsActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED&&
                ContextCompat.checkSelfPermission(PermissionsActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED&&
                ContextCompat.checkSelfPermission(PermissionsActivity.this,
                        Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED&&
                ContextCompat.checkSelfPermission(PermissionsActivity.this,
                        Manifest.permission.CALL_PHONE)
                        == PackageManager.PERMISSION_GRANTED&&
                ContextCompat.checkSelfPermission(PermissionsActivity.this,
                        Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED&&
                ContextCompat.checkSelfPermission(PermissionsActivity.this,
                        Manifest.permission.ACCESS_COARSE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED

                &&
                ContextCompat.checkSelfPermission(PermissionsActivity.this,
                        Manifest.permission.BLUETOOTH)
                        == PackageManager.PERMISSION_GRANTED&&
                ContextCompat.checkSelfPermission(PermissionsActivity.this,
                        Manifest.permission.BLUETOOTH_ADMIN)
                        == PackageManager.PERMISSION_GRANTED
                &&     ContextCompat.checkSelfPermission(PermissionsActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED&&
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? Settings.canDrawOverlays(PermissionsActivity.this)
                        : ContextCompat.checkSelfPermission(PermissionsActivity.this,
                        Manifest.permission.SYSTEM_ALERT_WINDOW)
                        == PackageManager.PERMISSION_GRANTED)) {

            // All permissions are granted

            goToCountrySetup();



        } else

        {
            // Some permission is not granted yet
            permissions=new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,Manifest.permission.CALL_PHONE
                    ,Manifest.permission.RECORD_AUDIO,Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.SYSTEM_ALERT_WINDOW
                    };

            // The result arrives in onRequestPermissionsResult with the same request code.
            ActivityCompat.requestPermissions(PermissionsActivity.this,
                    permissions,
                    MY_PERMISSIONS_REQUEST);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MY_PERMISSIONS_REQUEST) {
            for (int i = 0; i < permissions.length; i++) {
                String permission = permissions[i];
                int grantResult = grantResults[i];
            }


            // The single grant results do not change what happens next; only overlay access
            // decides between the settings screen and going on.
            if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(PermissionsActivity.this)) {
                    // Opens the system overlay settings page for this package; onActivityResult
                    // continues once the user returns.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, ACTION_OVERLAY_PERMISSION);
                } else {
                    goToCountrySetup();
                }
            }else{
                goToCountrySetup();
            }




        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Goes on whatever the result code is and whether or not overlay access was given.
        if(requestCode==ACTION_OVERLAY_PERMISSION) {
            MySharedPreference.setPreference(PermissionsActivity.this, "PERMISSIONS_GRANTED", "1");
            goToCountrySetup();
        }
    }

    /**
     * Marks permissions as handled, passes on the launch extras and finishes, so the back key does
     * not return to this screen.
     */
    private void goToCountrySetup(){
        MySharedPreference.setPreference(PermissionsActivity.this, "PERMISSIONS_GRANTED","1");
                Intent customerLoginIntent = new Intent(PermissionsActivity.this, ChooseCountryActivity.class);
        customerLoginIntent.putExtra("MeetingRoom",meetingRoom);
        customerLoginIntent.putExtra("patientId",patientId);
        customerLoginIntent.putExtra("linkType",linkType);
        customerLoginIntent.putExtra("promoCode",promoCode);
        customerLoginIntent.putExtra("affilation",affilation);

        startActivity(customerLoginIntent);
        finish();
    }
}
