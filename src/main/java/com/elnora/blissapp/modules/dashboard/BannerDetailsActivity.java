/*
 * Shows a web page whose title and address come from the launching intent, with JavaScript enabled
 * and a loading dialog while each page loads. Every navigation goes through
 * shouldOverrideUrlLoading: two portal index addresses close the screen, two consult request
 * addresses open the native consult screen once and close this one, and all others load in the
 * same WebView. The back arrow and the system back key both finish with a reverse slide animation,
 * and onDestroy hides any dialog still showing.
 */
package com.elnora.blissapp.modules.dashboard;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.modules.activities.addConsult.RequestConsultActivity;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.Utils;

public class BannerDetailsActivity extends AppCompatActivity {
    private KProgressHUD mHud;
    @BindView(R.id.webviewLoaded) WebView mWebview;
    /**
     * Set on the first consult redirect so that repeat callbacks for the same address start
     * RequestConsultActivity only once.
     */
    boolean isExiting=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.statusBarSetup(this);
        setContentView(R.layout.activity_web_view);
        // Runs the slide-in animation for this screen; back navigation later runs the reverse
        // pair.
        overridePendingTransition(R.anim.act_pull_in_right, R.anim.act_push_out_left);
        Utils.setDimensions(BannerDetailsActivity.this);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String title=intent.getStringExtra("title");
        String url=intent.getStringExtra("url");
        setUpHeader(title);
        // Needed because the loaded pages may rely on scripts; without it they would show without
        // script behaviour.
        mWebview.getSettings().setJavaScriptEnabled(true);
        mWebview.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Hides any dialog from the previous page first so that redirects don't leave an
                // older dialog showing behind the new one.
                AppUtilities.hideProgressDialog(mHud);
                mHud = AppUtilities.showProgressDialog(BannerDetailsActivity.this, getString(R.string.loading));
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                AppUtilities.hideProgressDialog(mHud);
            }

            // Matches are exact, case-insensitive, full address comparisons, so an address with a
            // query string or trailing slash falls through to the last branch.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Portal home pages close the screen; consult request pages open the native consult form
                if(url.equalsIgnoreCase("https://portal.example/pub/OasisForm/index.php")||url.equalsIgnoreCase( "https://portal.example/pub/index.php")){
                    finish();
                }else if(url.equalsIgnoreCase("https://portal.example/pub/OasisForm/index.php/RequestConsult")||
                        url.equalsIgnoreCase("https://portal.example/pub/index.php/RequestConsult")) {
                    if (!isExiting) {
                        isExiting = true;
                        Intent i = new Intent(BannerDetailsActivity.this, RequestConsultActivity.class);
                        startActivity(i);
                        finish();
                    }

                }else {
                    // Any other address is loaded by hand in this same view, which keeps
                    // navigation inside the app.
                    view.loadUrl(url);
                }
                // Returning true for every address means the WebView never loads a navigation by
                // itself; only the branches above decide.
                return true;
            }
        });
        mWebview.loadUrl(url);

    }
    private void setUpHeader(String headerName) {
        RelativeLayout rlTitle = findViewById(R.id.headerRLID);
        TextView tvTitle = findViewById(R.id.headerTitleTVID);
        tvTitle.setText(headerName);
        ImageView btnBack = findViewById(R.id.setting);
        btnBack.setVisibility(View.INVISIBLE);
        ImageView btnreminder = findViewById(R.id.reminder);
        btnreminder.setVisibility(View.GONE);
        ImageView btnmenu = findViewById(R.id.menu_bar);
        btnmenu.setVisibility(View.GONE);
        ImageView btnback = findViewById(R.id.back_button);
        btnback.setVisibility(View.VISIBLE);

        btnback.setOnClickListener(new View.OnClickListener() {  //Onclick of back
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

    @Override
    protected void onDestroy() {
        // A page that is still loading would otherwise leave its dialog attached to a destroyed
        // activity.
        if (mHud != null) {
            AppUtilities.hideProgressDialog(mHud);
            mHud = null;
        }
        super.onDestroy();
    }

    /**
     * finish() comes before overridePendingTransition so that the reverse animation applies to
     * this exit.
     */
    private void onBackPressedAnimationByCHK() {
        finish();
        overridePendingTransition(R.anim.act_pull_in_left, R.anim.act_push_out_right);
    }
}
