/*
 * Full-screen activity that lets the user swipe through eight Rules_Card fragments in an endlessly
 * wrapping pager. Above it sits a row of eight label views, and the label for the card in view is
 * drawn yellow and bold. All eight fragments are built once in onCreate, each with its index as
 * the "position" argument. ScreenSlidePagerAdapter hands out these same instances, and
 * InfinitePagerAdapter wraps it so the pager can keep scrolling past either end. A reset button
 * asks for confirmation, then writes false to the "eigen" flag in each card's own preferences file
 * and calls showCardEditable on each fragment.
 */
package com.melravia.four_kings;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.percent.PercentFrameLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.antonyt.infiniteviewpager.InfinitePagerAdapter;
import com.antonyt.infiniteviewpager.InfiniteViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.melravia.four_kings.anim.ZoomOutPageTransformer;
import com.melravia.four_kings.game.Randomizer;

public class Rules extends FragmentActivity {

    /**
     * The pager widget, which handles animation and allows swiping horizontally to access previous
     * and next rule cards.
     */
    private InfiniteViewPager mPager;

    /**
     * The pager adapter, which provides the pages to the view pager widget.
     */

    private PagerAdapter mPagerAdapter;
    /**
     * A direct reference to the inner adapter is kept because the reset dialog calls its getItem
     * to reach the fragments; mPagerAdapter is only the wrapping adapter.
     */
    ScreenSlidePagerAdapter screen_adapter;

    TextView tv_7;
    TextView tv_8;
    TextView tv_9;
    TextView tv_10;
    TextView tv_b;
    TextView tv_d;
    TextView tv_k;
    TextView tv_a;
    /**
     * Index order here is shared by the labels, the fragments and the "own_rules_" preference file
     * names, so index 3 means tv_10, all_rule_cards[3] and "own_rules_3".
     */
    TextView[] all_cards = new TextView[8];
    /**
     * The fragments are created once and reused; getItem returns these stored instances instead of
     * building new ones.
     */
    Rules_Card[] all_rule_cards = new Rules_Card[8];
    ImageButton back;
    ImageView logo_bg;

    PercentFrameLayout layout_regeln;
    Randomizer randomizer;

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.own_rules);

        //Admob
        MobileAds.initialize(getApplicationContext(),
                getString(R.string.banner_ad_unit_id));
        final AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        randomizer = new Randomizer();
        layout_regeln = (PercentFrameLayout) findViewById(R.id.layout_regeln);
        logo_bg = (ImageView) findViewById(R.id.logo_bg);

        //Glide Logo
        Glide.with(this)
                .load(R.drawable.logo_magic)
                .dontAnimate()
                .into(logo_bg);

        Glide.with(getApplicationContext())
                .load(R.drawable.background)
                .into(new ViewTarget<FrameLayout, GlideDrawable>(layout_regeln) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation anim) {
                        FrameLayout myView = this.view;
                        myView.setBackground(resource);
                    }
                });

        mPager = (InfiniteViewPager) findViewById(R.id.pager);

        tv_7 = (TextView) findViewById(R.id.txt_card_7);
        tv_8 = (TextView) findViewById(R.id.txt_card_8);
        tv_9 = (TextView) findViewById(R.id.txt_card_9);
        tv_10 = (TextView) findViewById(R.id.txt_card_10);
        tv_b = (TextView) findViewById(R.id.txt_card_bube);
        tv_d = (TextView) findViewById(R.id.txt_card_dame);
        tv_k = (TextView) findViewById(R.id.txt_card_koenig);
        tv_a = (TextView) findViewById(R.id.txt_card_ass);

        all_cards[0] = tv_7;
        all_cards[1] = tv_8;
        all_cards[2] = tv_9;
        all_cards[3] = tv_10;
        all_cards[4] = tv_b;
        all_cards[5] = tv_d;
        all_cards[6] = tv_k;
        all_cards[7] = tv_a;

        // The page-change listener is registered further down, after the adapter, so it does not
        // run for the page shown at start; label 0 is highlighted here by hand.
        all_cards[0].setTextColor(Color.YELLOW);

        all_cards[0].setTypeface(null, Typeface.BOLD);

        Rules_Card rule_card;
        Bundle args;

        // Each fragment gets its index through setArguments before it is attached, so it can read
        // "position" once it is created.
        for(int i = 0; i < all_cards.length; i++){

            rule_card = new Rules_Card();

            args = new Bundle();
            args.putInt("position", i);

            rule_card.setArguments(args);

            all_rule_cards[i] = rule_card;
        }

        // Instantiate the PagerAdapters.
        screen_adapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        // The infinite adapter wraps the finite eight-page adapter, so positions reported by the
        // pager can exceed 7; this is why the listener reduces them modulo 8.
        mPagerAdapter = new InfinitePagerAdapter(screen_adapter);
        mPager.setAdapter(mPagerAdapter);
        mPager.setPageTransformer(true, new ZoomOutPageTransformer());

        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        // A negative margin of 30 percent of the screen width makes neighbouring cards overlap the
        // current one. The percentage uses integer division first: a width of 1080 gives 1080/100
        // = 10, then 10*30 = 300, so the margin is -300 px rather than -324.
        mPager.setPageMargin((width / 100 * 30 * (-1)));

        // Two pages on each side stay alive, so the overlapping neighbours drawn by the negative
        // margin and the zoom transformer already exist.
        mPager.setOffscreenPageLimit(2);

        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // For example, position 19 gives 19 % 8 = 3, which highlights tv_10.
                int new_pos = position % all_cards.length;

                // Every other label is reset on each selection, so only one label is ever
                // highlighted.
                for(int i = 0; i < all_cards.length; i++) {
                    if (i == new_pos) {
                        all_cards[new_pos].setTextColor(Color.YELLOW);
                        all_cards[new_pos].setTypeface(null, Typeface.BOLD);
                    } else {
                        all_cards[i].setTextColor(Color.WHITE);
                        all_cards[i].setTypeface(null, Typeface.NORMAL);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        TextView header_text = (TextView) findViewById(R.id.header_text);
        header_text.setText(getString(R.string.regeln_setzen));

        //Zurück zum Hauptmenu
        back = (ImageButton) findViewById(R.id.btn_close);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                    finish();
                }
        });

        LinearLayout btn_undo = (LinearLayout) findViewById(R.id.btn_undo);
        btn_undo.setVisibility(View.VISIBLE);
        btn_undo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder alertDialog_builder = new AlertDialog.Builder(Rules.this);

                alertDialog_builder.setCancelable(true);
                alertDialog_builder.setTitle(getString(R.string.regeln_reset_titel));
                alertDialog_builder.setMessage(getString(R.string.regeln_reset_text));
                alertDialog_builder.setIcon(R.mipmap.ic_launcher);

                alertDialog_builder.setPositiveButton(getString(R.string.ja), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        for(int i = 0; i < all_rule_cards.length; i++) {

                            // Each card has its own preferences file, from "own_rules_0" to
                            // "own_rules_7". apply updates the in-memory values at once and writes
                            // them to disk in the background.
                            SharedPreferences prefs = getSharedPreferences("own_rules_" + i, MODE_PRIVATE);

                            prefs.edit().putBoolean("eigen", false).apply();

                            // getItem returns the stored instance, so this call reaches the same
                            // fragment object the pager uses rather than a new one.
                            Rules_Card rule = (Rules_Card) screen_adapter.getItem(i);

                            rule.showCardEditable();
                        }
                    }
                });

                alertDialog_builder.setNegativeButton(getString(R.string.nein), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Because the dialog is cancelable, back and outside taps also close it
                        // without resetting anything.
                        dialog.dismiss();
                    }
                });

                AlertDialog alertDialog = alertDialog_builder.create();
                alertDialog.show();
            }

        });

        // Returning true consumes every touch on this area, so touches that land here go no
        // further.
        View block_left = findViewById(R.id.block_left);
        block_left.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });

        // Same as the left block: any touch on this area is consumed here.
        View block_right = findViewById(R.id.block_right);
        block_right.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // no one else has access to the touch events!
                return true;
            }
        });
    }

    /**
     *
     * A simple pager adapter that represents the 8 Rules_Card fragments, in
     * sequence.
     */

    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // With a count of 8 the position is normally already 0 to 7, so the modulo only
            // matters if a larger value arrives; for example, 10 maps to 2.
            int new_pos = position % all_rule_cards.length;

            return all_rule_cards[new_pos];
        }

        @Override
        public int getCount() {
            // The count is the fixed eight cards; the endless scrolling comes from the
            // InfinitePagerAdapter wrapping this adapter, not from here.
            return (all_rule_cards.length);
        }
    }
}
