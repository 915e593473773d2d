/*
 * Full-screen activity that shows a banner ad, a background image, a header title and a formatted
 * text block, and closes when its close button is tapped. The ad request and the background load
 * both run asynchronously once the layout is set. All other work happens once, in onCreate.
 */
package com.melravia.four_kings;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Impressum extends Activity {

    ImageButton back;
    LinearLayout layout_impressum;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Window features must be requested before setContentView, which follows two lines later;
        // requesting them afterwards makes Android throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.impressum);
        //Admob
        MobileAds.initialize(getApplicationContext(),
                getString(R.string.banner_ad_unit_id));
        // findViewById returns null if the inflated layout has no view with this id, so the layout
        // must contain the ad view, the background layout, both text views and the close button.
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        layout_impressum = (LinearLayout) findViewById(R.id.layout_impressum);

        // Glide is given the application context, so this load follows the application's lifecycle
        // rather than this activity's.
        Glide.with(getApplicationContext())
                .load(R.drawable.background)
                .into(new ViewTarget<LinearLayout, GlideDrawable>(layout_impressum) {
                    // The image goes into the layout's background rather than into an ImageView,
                    // so a custom target applies the decoded drawable once it is ready.
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation anim) {
                        LinearLayout myView = this.view;
                        myView.setBackground(resource);
                    }
                });

        TextView textView_impressum = (TextView) findViewById(R.id.text_impressum);
        // Html.fromHtml turns the markup in the string resource into styled text; plain setText
        // would show the tags literally.
        textView_impressum.setText(Html.fromHtml(getString(R.string.impressum_text)));

        TextView header_text = (TextView) findViewById(R.id.header_text);
        header_text.setText(getString(R.string.impressum));

        back = (ImageButton) findViewById(R.id.btn_close);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the activity returns to whichever screen opened it.
                finish();
            }
        });
    }
}
