package com.melravia.four_kings;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.percent.PercentFrameLayout;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.dd.ShadowLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.melravia.four_kings.anim.AnimationCircle;
import com.melravia.four_kings.game.GameActions;
import com.melravia.four_kings.game.Randomizer;
import com.melravia.four_kings.utils.SingleToast;

/**
 * deckcounterArray holds 0 for a card still in the deck and 1 for one already drawn. The first
 * index is the suit 0-3 and the second is the number 0-7.
 */
public class Startseite extends Activity {

    //region Deklarationen
    GestureDetector mDetector;
    GameActions gameActions;
    Randomizer randomizer;
    AnimationCircle circleAnim;
    Animation fade_in, fade_out;
    PercentFrameLayout cardboard_parent;
    ShadowLayout card;
    Path path;
    RelativeLayout card_content_game;
    FrameLayout card_content_start;
    FrameLayout mainlayout_app;
    LinearLayout btns_start, btns_game;
    ImageView cardIconUpLeft, cardIconUpRight, cardIconBottomLeft, cardIconBottomRight; //Symbole für jeweils, oben links + rechts, untern links + rechts
    ImageView last_symbol;
    ImageView logo_bg;
    LinearLayout last_card_indicator;
    TextView deckCount, kingCount;
    TextView gameCardTitel;
    TextView gameCardRuleTitel;
    TextView gameCardRuleText;
    TextView last_card;
    Button btn_regel, btnImpressum, btnGameReset, btnHideText;

    //endregion

    // 4 Symbole x 8 Zahlen
    int[][] deckcounterArray = new int[4][8]; // Feld für Zählung bis max erreicht.

    // Variablen
    int kartenSymbol, kartenZaehler, check, kartenCheck;
    /**
     * Symbol and label of the card shown last. The next draw reads them for the last-card
     * indicator before replacing them.
     */
    int getSymbol;
    String getZaehler;
    String getRegelUeberschrift;
    String getRegelText;
    ProgressBar deckProgressBar;

    SharedPreferences prefs;
    /**
     * card_clicked blocks a second draw or snap-back until the card is back at the origin.
     */
    boolean gameStarted = false,
            already_vibrated = false,
            card_clicked = false,
            card_flipped = false;


    /**
     * Alle Vorbereitungen für die Laufzeit
     * und allgemeine Einstellungen
     *
     * @param savedInstanceState connect for Bundle
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //region FullScreen options
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //endregion

        setContentView(R.layout.startseite);

        //region AD banner
        MobileAds.initialize(getApplicationContext(), getString(R.string.banner_ad_unit_id));
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        //endregion

        gameActions = new GameActions();
        randomizer = new Randomizer();

        //region Animationen
        fade_in = AnimationUtils.loadAnimation(Startseite.this, R.anim.fade_in_own);
        fade_out = AnimationUtils.loadAnimation(Startseite.this, R.anim.fade_out_own);
        //endregion

        card_content_start = (FrameLayout) findViewById(R.id.card_frame_startseite);
        card_content_start.setVisibility(View.VISIBLE);

        last_card_indicator = (LinearLayout) findViewById(R.id.last_card_indicator);
        last_symbol = (ImageView) findViewById(R.id.last_symbol);
        last_card = (TextView) findViewById(R.id.last_card);
        //region Text Views initialisieren
        deckCount = (TextView) findViewById(R.id.text_counterdeck);
        kingCount = (TextView) findViewById(R.id.text_counterKoenig);
        //endregion

        //region On Click listener for Rules and Imprint
        btn_regel = (Button) findViewById(R.id.btn_regel);
        btn_regel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(Startseite.this, Rules.class);
                startActivity(myIntent);
                overridePendingTransition(R.anim.fade_in_own, R.anim.fade_out_own);
            }
        });

        btnImpressum = (Button) findViewById(R.id.btn_impressum);
        btnImpressum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(Startseite.this, Impressum.class);
                startActivity(myIntent);
                overridePendingTransition(R.anim.fade_in_own, R.anim.fade_out_own);
            }
        });
        //endregion

        //region set background + logo
        mainlayout_app = (FrameLayout) findViewById(R.id.mainlayout_app);
        // FrameLayout is not an ImageView, so a ViewTarget sets the loaded drawable as its
        // background.
        Glide.with(getApplicationContext()).load(R.drawable.background).into(new ViewTarget<FrameLayout, GlideDrawable>(mainlayout_app) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation glideAnimation) {
                FrameLayout myView = this.view;
                myView.setBackground(resource);
            }
        });

        logo_bg = (ImageView) findViewById(R.id.logo_bg);
        Glide.with(this).load(R.drawable.logo_magic).dontAnimate().into(logo_bg);
        //endregion

        //region Anzeige der Karten Icons im Startscreen Deck
        cardIconUpLeft = (ImageView) findViewById(R.id.cardicon_upleft);
        cardIconUpRight = (ImageView) findViewById(R.id.cardicon_upright);
        cardIconBottomLeft = (ImageView) findViewById(R.id.cardicon_bottomleft);
        cardIconBottomRight = (ImageView) findViewById(R.id.cardicon_bottomright);
        //endregion

        //region Karten Symbol setzen
        Glide.with(this).load(R.drawable.hearts).dontAnimate().into(cardIconUpLeft);
        Glide.with(this).load(R.drawable.hearts).dontAnimate().into(cardIconUpRight);
        Glide.with(this).load(R.drawable.hearts).dontAnimate().into(cardIconBottomLeft);
        Glide.with(this).load(R.drawable.hearts).dontAnimate().into(cardIconBottomRight);
        //endregion

        //region Set animation to Cardboard Button
        path = new Path();
        path.addCircle(0, 0, 26, Path.Direction.CW);

        card = (ShadowLayout) findViewById(R.id.cardboard);
        cardboard_parent = (PercentFrameLayout) findViewById(R.id.cardboard_parent);
        //endregion

        //region Gesture Detector
        mDetector = new GestureDetector(Startseite.this, new MyGestureListener());
        // With long press on, GestureDetector stops reporting scrolls after a press is held, so
        // holding and then dragging the card would not move it.
        mDetector.setIsLongpressEnabled(false);

        Display display = getWindowManager().getDefaultDisplay();
        final int width = display.getWidth();
        final int height = display.getHeight();

        card.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The detector sees the event before the ACTION_UP check, so a tap draws a card
                // through onSingleTapUp first. getCard then sets card_clicked, so the snap-back
                // branch below does not run a second resetCardPosition.
                mDetector.onTouchEvent(event);

                if (event.getAction() == MotionEvent.ACTION_UP) {

                    float last_x_parent = cardboard_parent.getX();
                    float last_y_parent = cardboard_parent.getY();

                    // weit genug vom Ursprung weggezogen -> neue Karte, sonst zurücksetzen
                    if ( (last_x_parent > 0 && last_x_parent > (width / 2) - (width * 0.1)) ||
                            (last_x_parent < 0 && last_x_parent < (((width / 2) * -1) + (width * 0.1))) ||

                            (last_y_parent > 0 && last_y_parent > (height / 2) - (height * 0.1)) ||
                            (last_y_parent < 0 && last_y_parent < (((height / 2) * -1) + (height * 0.1))) ) {

                        getCard();
                    } else if (!card_clicked) {

                        card_clicked = true;
                        resetCardPosition();
                    }
                }
                // Always consumes the event, so the card gets the whole gesture.
                return true;
            }
        });
        //endregion

        circleAnim = new AnimationCircle();
        circleAnim.animate(card, path, 33, 1);

        // Matches the 32 cells of deckcounterArray at start, 4 suits x 8 numbers.
        deckCount.setText(getResources().getString(R.string.deck_name) + " 32");

        deckProgressBar = (ProgressBar) findViewById(R.id.deck_progressBar);
        //Set ProgressBar color
        deckProgressBar.getProgressDrawable().setColorFilter(
                Color.WHITE, PorterDuff.Mode.SRC_IN);

        deckProgressBar.setProgress(32);
        kingCount.setText(getResources().getString(R.string.king_name) + " 0");

        //region Regel Layout
        card_content_game = (RelativeLayout) findViewById(R.id.card_frame_game);

        btns_start = (LinearLayout) findViewById(R.id.btns_start);
        btns_game = (LinearLayout) findViewById(R.id.btns_game);

        btnGameReset = (Button) findViewById(R.id.btnGameReset);
        btnGameReset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                resetGame(false);
            }
        });

        btnHideText = (Button) findViewById(R.id.btnHideText);
        btnHideText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Locked for one fade_in duration so quick repeated taps cannot toggle the rule
                // text mid-fade.
                btnHideText.setEnabled(false);
                if (gameCardRuleText.getVisibility() == View.VISIBLE) {
                    gameCardRuleText.setVisibility(View.GONE);
                    btnHideText.setText(R.string.btn_rules_on);
                } else {
                    gameCardRuleText.setVisibility(View.VISIBLE);
                    btnHideText.setText(R.string.btn_rules_off);
                }
                btnHideText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnHideText.setEnabled(true);
                    }
                }, fade_in.getDuration());
            }
        });

        gameCardTitel = (TextView) findViewById(R.id.gamecard_titel);
        gameCardRuleTitel = (TextView) findViewById(R.id.gamecard_rule_head);
        gameCardRuleText = (TextView) findViewById(R.id.gamecard_rule_text);
        //endregion
    }

    //region OnResume reinstate antimation when activity comes back
    @Override
    protected void onResume() {

        super.onResume();

        if (circleAnim.isCanceled()) {
            circleAnim.animate(card, path, 33, 1);
        }
    }
    //endregion --Ende Resume

    //region Override Back Button

    /**
     * Dialog für "Spiel beenden"
     *
     * @param keyCode key code pressed if KEYCODE_BACK > Action
     * @param event   the current event
     * @return true for KEYCODE_BACK, else what Activity.onKeyDown returns
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // During a game, Back asks whether to restart. Otherwise the activity finishes only
            // when SingleToast.show returns 2.
            if (gameStarted) {
                resetGame(false);
            } else if (SingleToast.show(Startseite.this, getString(R.string.app_beenden), Toast.LENGTH_SHORT) == 2) {

                finish();
            }
        }
        // Back is always consumed, so the default finish never runs from here.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }
    //endregion --ENDE Override Back Button

    //region Spiel zurück setzen
    public void resetGame(boolean skip_dialog) {

        // true skips the confirmation. getCard uses it when the deck is empty.
        if (skip_dialog) {
            reset();
        } else {
            // AlertDialog erstellen
            AlertDialog.Builder alertDialog_builder = new AlertDialog.Builder(this);

            // Alert Dialog konfigurieren
            alertDialog_builder
                    .setCancelable(true)
                    .setTitle(getString(R.string.game_restart_titel))
                    .setMessage(getString(R.string.game_restart_text))
                    .setIcon(R.mipmap.ic_launcher)
                    .setPositiveButton(getString(R.string.ja), new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int id) {
                            reset();
                        }
                    })
                    .setNegativeButton(getString(R.string.nein), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });

            // Dialog mit Konfiguration erzeugen
            final AlertDialog alertDialog = alertDialog_builder.create();
            // Dialog anzeigen
            alertDialog.show();
        }
    }

    //region Reset Game
    private void reset() {

        // Does nothing unless a game is running, so a second call is harmless.
        if (gameStarted) {

            resetDeckArray();
            checkDeck();
            checkKings();

            last_card_indicator.startAnimation(fade_out);
            btns_game.startAnimation(fade_out);

            // The views are hidden only after fade_out has finished, so they fade instead of
            // vanishing. Clearing getZaehler keeps the next game's first card from showing a
            // last-card indicator.
            btns_game.postDelayed(new Runnable() {
                @Override
                public void run() {
                    last_card_indicator.setVisibility(View.INVISIBLE);
                    last_card.setText("");
                    getZaehler = null;
                    last_symbol.setImageBitmap(null);
                    btns_game.setVisibility(View.INVISIBLE);
                    btns_start.setVisibility(View.VISIBLE);
                    btns_start.startAnimation(fade_in);

                }
            }, fade_out.getDuration());
            card_content_start.setVisibility(View.VISIBLE);
            card_content_game.setVisibility(View.INVISIBLE);

            if (circleAnim.isCanceled()) {
                circleAnim.animate(card, path, 33, 1);
            }
            gameStarted = false;
            already_vibrated = false;
        }
    }
    //endregion --ENDE Reset Game


    //endregion --ENDE zurück setzen

    /**
     * Die Methode enthält neben dem aufgerufen des Random Generators für Symbole und Zahlen
     * auch die Werte die den "Game" Screen anzeigen, sollten sich alle Karten noch auf dem
     * Deck befinden.
     * Des Weiteren wird der FlipAnimation durchgeführt, sowie die Texte entsprechend gesetzt/
     * Zähler für das Deck starten, solange noch Karten vorhanden sind.
     */
    public void getCard() {

        if (!card_clicked) {

            card_clicked = true;

            // Draws a random suit 0-3 and number 0-7 until it hits a slot still at 0, so with few
            // cards left it may loop many times. Each pass recounts the deck first. When the count
            // is 0 the game resets without a dialog and the loop ends with no card shown.
            for (check = 0, kartenCheck = 1; check != 1; ) {
                // Symbole 0-3 , Zahlen 0-7
                kartenSymbol = randomizer.MakeRandom(4, 0);
                kartenZaehler = randomizer.MakeRandom(8, 0);

                // prüfe weider ob ein symbol verfügbar ist, wenn nicht STOP
                kartenCheck = checkAllCards();

                if (kartenCheck == 0) {
                    // Spiel zurücksetzen wenn alle Karten benutzt wurden
                    // Alle 32 Karten sind vergeben (0 keine mehr übrig).
                    check = 1;
                    card_clicked = false;

                    resetGame(true);

                } else {
                    // das HERZ & die Zahl darf nicht schon vergeben sein
                    // nochmal in die while gehen
                    if (deckcounterArray[kartenSymbol][kartenZaehler] == 0) {

                        //region flip Karte or play animation of not running
                        float scale = getResources().getDisplayMetrics().density;
                        // Camera distance scales with screen density, so the flip looks the same
                        // on all screens. For example, density 2.0 gives 11000.
                        card.setCameraDistance(5500 * scale);
                        card_flipped = true;
                        AnimatorSet set = (AnimatorSet) AnimatorInflater.loadAnimator(Startseite.this,
                                R.animator.card_flip);

                        set.setTarget(card);
                        set.start();

                        // Half of the 500 ms flip is 250 ms. Both fade animations are set to this,
                        // and the content is swapped after the same delay. From the first drawn
                        // card on, every other use of the fade durations also waits 250 ms,
                        // including the reset delay and the hide-text lock.
                        long ANIMATION_TIME = 500;
                        long time = ANIMATION_TIME / 2;
                        fade_out.setDuration(time);
                        fade_in.setDuration(time);

                        // Text views are set back to rotationY 0 before the flip starts. The
                        // halfway runnable turns them to 180, so their rotation changes while the
                        // card is edge-on.
                        gameCardTitel.setRotationY(0f);
                        gameCardTitel.startAnimation(fade_out);
                        card_content_start.setRotationY(0f);
                        gameCardRuleTitel.setRotationY(0f);
                        gameCardRuleTitel.startAnimation(fade_out);
                        if (gameCardRuleText.getVisibility() == View.VISIBLE) {
                            gameCardRuleText.setRotationY(0f);
                            gameCardRuleText.startAnimation(fade_out);
                        }

                        // Set Values into game interface parts
                        // halfway through the flip animation
                        card.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // start the game with showing rule and hiding game buttons
                                if (!gameStarted) {
                                    btns_start.startAnimation(fade_out);
                                    card_content_start.setVisibility(View.INVISIBLE);
                                    btns_start.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            btns_start.setVisibility(View.INVISIBLE);
                                            btns_game.setVisibility(View.VISIBLE);
                                            card_content_game.setVisibility(View.VISIBLE);
                                            btns_game.startAnimation(fade_in);
                                        }
                                    }, fade_out.getDuration());
                                    // Animation deaktivieren
                                    circleAnim.cancel(card);
                                    gameStarted = true;
                                }

                                // check the last showen card and show/hide last card indicator
                                if (last_card_indicator.getVisibility() == View.INVISIBLE && getZaehler != null) {
                                    last_card_indicator.setVisibility(View.VISIBLE);
                                    last_card_indicator.startAnimation(fade_in);
                                }
                                if (last_card_indicator.getVisibility() == View.VISIBLE && getZaehler != null) {
                                    Glide.with(Startseite.this).load(getSymbol).into(last_symbol);
                                    last_card.setText(getZaehler);
                                }

                                // Set Symbol & Zahl auf dem Deck als draufgelegt
                                deckcounterArray[kartenSymbol][kartenZaehler] = 1;

                                //region get values and set into all position
                                prefs = getSharedPreferences("own_rules_" + kartenZaehler, Context.MODE_PRIVATE);

                                getSymbol = gameActions.getKartenSymbol(kartenSymbol);
                                getZaehler = getString(gameActions.getKartenZaehler(kartenZaehler));

                                if (prefs.getBoolean("eigen", false)) {
                                    getRegelUeberschrift = prefs.getString("rule_titel", "" + getString(gameActions.getKartenRegelUeberschrift(kartenZaehler)));
                                    getRegelText = prefs.getString("rule_text", "" + getString(gameActions.getKartenRegelText(kartenZaehler)));
                                } else {
                                    getRegelUeberschrift = getString(gameActions.getKartenRegelUeberschrift(kartenZaehler));
                                    getRegelText = getString(gameActions.getKartenRegelText(kartenZaehler));
                                }

                                setKartenSymbol(getSymbol);

                                gameCardTitel.setText(getZaehler);
                                gameCardRuleTitel.setText(getRegelUeberschrift);
                                gameCardRuleText.setText(getRegelText);
                                //endregion

                                checkDeck();
                                checkKings();

                                card_content_start.setRotationY(180f);
                                gameCardTitel.setRotationY(180f);
                                gameCardRuleTitel.setRotationY(180f);
                                gameCardRuleTitel.startAnimation(fade_in);
                                if (gameCardRuleText.getVisibility() == View.VISIBLE) {
                                    gameCardRuleText.setRotationY(180f);
                                    gameCardRuleText.startAnimation(fade_in);
                                }
                                gameCardTitel.startAnimation(fade_in);
                            }
                        }, time);
                        //endregion -Ende  flip Karte

                        check = 1;

                    }
                }
            }
            // restart animation with new Position
            resetCardPosition();
        }
    }

    //region put cardboard back to start position
    private void resetCardPosition() {

        //region disable interactive card parts
        card.setEnabled(false);
        cardboard_parent.setEnabled(false);
        //endregion

        //region restart animation on reload card if animation is stopped
        if (circleAnim.isCanceled() && !gameStarted) {
            circleAnim.animate(card, path, 33, 1);
        }
        //endregion

        //region translate to old position
        cardboard_parent.animate().translationX(0).setDuration(250);
        cardboard_parent.animate().translationY(0).setDuration(250);
        //endregion

        //region enable elements again on fini
        cardboard_parent.postDelayed(new Runnable() {
            @Override
            public void run() {
                cardboard_parent.setX(0);
                cardboard_parent.setY(0);
                card_clicked = false;
                card.setEnabled(true);
                cardboard_parent.setEnabled(true);
                btnGameReset.setEnabled(true);
                btnImpressum.setEnabled(true);
                btn_regel.setEnabled(true);
                btnHideText.setEnabled(true);
            }
        }, 250);
        //endregion

    }
    //endregion

    //region set Symbol onto the Cards icon
    /**
     * set the symbol on the icons on screen
     *
     * @param eingabe HERZ PIK usw als integer übergeben
     */
    private void setKartenSymbol(int eingabe) {

        Glide.with(this).load(eingabe).dontAnimate().into(cardIconUpLeft);
        Glide.with(this).load(eingabe).dontAnimate().into(cardIconUpRight);
        Glide.with(this).load(eingabe).dontAnimate().into(cardIconBottomLeft);
        Glide.with(this).load(eingabe).dontAnimate().into(cardIconBottomRight);
    }
    //endregion --ENDE setKartenSymbol

    //region ALLE KARTEN AUF 0 SETZEN & AUF VERFÜGBAR SETZEN
    public void resetDeckArray() {

        // y is declared in the outer loop header, so it has to be set back to 0 after each row or
        // only the first row would be cleared.
        for (int x = 0, y = 0; x != 4; x++) {
            for (; y != 8; y++) {

                deckcounterArray[x][y] = 0;
            }
            y = 0;
        }
    }

    //endregion --ENDE

    //region Überprüfung ob noch Karten verfügbar sind -> Spiel erst reseten bei Klick wenn keine mehr da sind
    public void checkDeck() {
        // Cells still at 0 are cards left in the deck, from 32 down to 0. The same count feeds the
        // label and the progress bar.
        int counter = 0;

        for (int x = 0, y = 0; x != 4; x++) {
            for (; y != 8; y++) {

                if (deckcounterArray[x][y] == 0) {
                    counter++;
                }
            }
            y = 0;
        }

        deckCount.setText(getResources().getString(R.string.deck_name) + " " + counter);

        //Set ProgressBar & color
        deckProgressBar.getProgressDrawable().setColorFilter(
                Color.WHITE, PorterDuff.Mode.SRC_IN);
        deckProgressBar.setProgress(counter);
    }
    //endregion --ENDE

    //region Überprüfung wie viele Karten noch verfügbar sind (wenn 0 -> Spiel beenden + reset)

    //  Anzahl der Karten im Array, die noch auf 0 stehen
    public int checkAllCards() {
        int counter = 0;

        // Returns how many of the 32 cells are still 0. getCard treats 0 as an empty deck.
        for (int x = 0, y = 0; x != 4; x++) {
            for (; y != 8; y++) {

                if (deckcounterArray[x][y] == 0) {

                    counter++;
                }
            }
            y = 0;
        }
        return counter;
    }
    //endregion --ENDE

    //region über prüfe ob sich 4 Könige im Deck befinden, wenn ja starte Vibration
    public void checkKings() {
        int counterKoenig = 0;

        // Number index 6 is the king column in every suit.
        int y = 6;

        for (int x = 0; x != 4; x++) {
            if (deckcounterArray[x][y] == 1) {
                counterKoenig += 1;
            }
        }

        // Vibrates once per game when all four kings are drawn. already_vibrated is cleared only
        // in reset.
        if (counterKoenig == 4 && !already_vibrated) {

            // >>Vibration
            Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(500);

            already_vibrated = true;
        }
        kingCount.setText(getResources().getString(R.string.king_name) + " " + counterKoenig);

    }
    //endregion --ENDE

    //region class listener read the actions and catch the event she need
    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        int pos_y_start = 0;
        int pos_x_start = 0;

        int pos_y_last = 0;
        int pos_x_last = 0;

        @Override
        public boolean onDown(MotionEvent event) {

            // disable buttons for drag card around
            btnGameReset.setEnabled(false);
            btnImpressum.setEnabled(false);
            btn_regel.setEnabled(false);
            btnHideText.setEnabled(false);
            //>>getandset Y ausgangswert
            pos_y_start = (int) event.getY();
            pos_x_start = (int) event.getX();

            // Offsets restart at 0 for each new touch. Buttons stay disabled until
            // resetCardPosition turns them on again 250 ms after release.
            pos_y_last = 0;
            pos_x_last = 0;

            // Animation deaktivieren
            circleAnim.cancel(card);
            return super.onDown(event);
        }

        @Override
        public boolean onScroll(MotionEvent event_down, MotionEvent event, float distanceX, float distanceY) {

            float X;
            if (!card_flipped) {
                X = pos_x_last + (int) (event.getX() - pos_x_start); // Move x
            } else {
                X = pos_x_last + (pos_x_start - (int) event.getX()); // Flipped
            }

            float Y = pos_y_last + (int) (event.getY() - pos_y_start); // Move y

            // remember the position enlarged by 10 % for the next scroll step
            pos_x_last = (int) (X * 0.1f + X);
            pos_y_last = (int) (Y * 0.1f + Y);


            cardboard_parent.setX(X); // setzte verschiebe score

            cardboard_parent.setY(Y); // setzte verschiebe score


            return super.onScroll(event_down, event, distanceX, distanceY);
        }


        @Override
        public boolean onSingleTapUp(MotionEvent event) {

            // Make a new Card
            getCard();
            return super.onSingleTapUp(event);
        }
    }
    //endregion --ENDE
}
