/*
 * Shows one card's rule in a fragment, where the "position" argument picks the card's suit symbol,
 * its counter title and its default rule from GameActions. Each position has its own
 * SharedPreferences file holding an "eigen" flag plus an own rule title and text. The button flips
 * the flag, then showCardEditable redraws the card: editable fields with the saved own rule, or
 * disabled fields with the default rule. The text watchers store edits only while the flag is set,
 * and showCardEditable needs the views that onCreateView binds.
 */
package com.melravia.four_kings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melravia.four_kings.game.GameActions;

public class Rules_Card extends Fragment {


    PercentRelativeLayout card_frame_rules;
    ViewGroup rootView;
    ImageView cardIconUpLeft, cardIconUpRight, cardIconBottomLeft, cardIconBottomRight, edit_icon;
    EditText gameCardRuleTitel, gameCardRuleText, gameCardTitel;
    ScrollView sc_gameCardRuleTitel, sc_gameCardRuleText, sc_gameCardTitel;
    GameActions game;
    FrameLayout btn_regel;
    TextView button_eigene_regel;
    /**
     * Card index from the arguments; position % 4 selects the suit symbol, so position 6 uses
     * symbol index 2.
     */
    int position;
    /**
     * Reassigned in showCardEditable to the same "own_rules_" + position file, so both always
     * point at this card's settings.
     */
    SharedPreferences prefs;

    /**
     * Captured in onCreateView; while it is null, showCardEditable does nothing.
     */
    Context used_activity;


    @Override
    public void onResume() {
        super.onResume();

        // Redraws on every resume so the card matches the stored flag and own rule, including the
        // first display after onCreateView.
        showCardEditable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The fragment must be created with an arguments Bundle; a missing "position" key reads as
        // 0.
        position = getArguments().getInt("position");

        used_activity = getActivity();

        // One preferences file per position keeps each card's own rule and flag separate.
        prefs = getActivity().getSharedPreferences("own_rules_" + position, Context.MODE_PRIVATE);

        game = new GameActions();

        rootView = (ViewGroup) inflater.inflate(R.layout.cardboard, container, false);

        cardIconUpLeft = (ImageView) rootView.findViewById(R.id.cardicon_upleft);
        cardIconUpRight = (ImageView) rootView.findViewById(R.id.cardicon_upright);
        cardIconBottomLeft = (ImageView) rootView.findViewById(R.id.cardicon_bottomleft);
        cardIconBottomRight = (ImageView) rootView.findViewById(R.id.cardicon_bottomright);
        edit_icon = (ImageView) rootView.findViewById(R.id.edit_icon);
        button_eigene_regel = (TextView) rootView.findViewById(R.id.button_eigene_regel);


        gameCardRuleTitel = (EditText) rootView.findViewById(R.id.et_gamecard_rule_head);
        gameCardRuleTitel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Setting the text in showCardEditable also fires this watcher; the flag check
                // stops default text from being saved as an own rule while own-rule mode is off.
                if (prefs.getBoolean("eigen", false)) {
                    prefs.edit().putString("rule_titel", "" + s.toString()).apply();
                }
            }
        });
        gameCardTitel = (EditText) rootView.findViewById(R.id.et_gamecard_titel);
        gameCardRuleText = (EditText) rootView.findViewById(R.id.et_gamecard_rule_text);
        gameCardRuleText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Same guard as the title watcher, saving under "rule_text".
                if (prefs.getBoolean("eigen", false)) {
                    prefs.edit().putString("rule_text", "" + s.toString()).apply();
                }
            }
        });

        sc_gameCardTitel = (ScrollView) rootView.findViewById(R.id.sc_gamecard_titel);
        sc_gameCardRuleTitel = (ScrollView) rootView.findViewById(R.id.sc_gamecard_rule_head);
        sc_gameCardRuleText = (ScrollView) rootView.findViewById(R.id.sc_gamecard_rule_text);

        btn_regel = (FrameLayout) rootView.findViewById(R.id.btn_regel);
        btn_regel.setVisibility(View.VISIBLE);

        card_frame_rules = (PercentRelativeLayout) rootView.findViewById(R.id.card_frame_rules);

        // All four corners load the same symbol, chosen by position % 4.
        Glide.with(getActivity())
                .load(game.getKartenSymbol(position % 4)).dontAnimate()
                .into(cardIconUpLeft);

        Glide.with(getActivity())
                .load(game.getKartenSymbol(position % 4)).dontAnimate()
                .into(cardIconUpRight);

        Glide.with(getActivity())
                .load(game.getKartenSymbol(position % 4)).dontAnimate()
                .into(cardIconBottomLeft);

        Glide.with(getActivity())
                .load(game.getKartenSymbol(position % 4)).dontAnimate()
                .into(cardIconBottomRight);

        btn_regel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Flips the flag; apply updates the in-memory value at once, so the
                // showCardEditable call below already sees the new state.
                prefs.edit().putBoolean("eigen", !prefs.getBoolean("eigen", false)).apply();

                showCardEditable();
            }
        });



        card_frame_rules.setVisibility(View.VISIBLE);

        return rootView;
    }

    /**
     * Switches the card between own-rule mode (fields enabled, edit icon hidden, button offers the
     * standard rule) and default mode (fields disabled, edit icon shown, button offers an own
     * rule).
     */
    public void showCardEditable() {
        if (used_activity != null) {
            prefs = used_activity.getSharedPreferences("own_rules_" + position, Context.MODE_PRIVATE);

            if (prefs.getBoolean("eigen", false)) {
                sc_gameCardRuleTitel.setBackground(used_activity.getResources().getDrawable(R.drawable.sharp_edittext));
                sc_gameCardRuleText.setBackground(used_activity.getResources().getDrawable(R.drawable.sharp_edittext));
                gameCardRuleTitel.setEnabled(true);
                gameCardRuleText.setEnabled(true);

                edit_icon.setVisibility(View.INVISIBLE);
                button_eigene_regel.setText(used_activity.getString(R.string.regel_standard));
                button_eigene_regel.setBackground(used_activity.getResources().getDrawable(R.drawable.layout_edit_button_disabled));


                // Without a saved own rule the default is used; because the flag is set, the
                // watcher then stores it, so the first switch copies the default rule into the
                // preferences.
                gameCardRuleTitel.setText(prefs.getString("rule_titel", "" + getString(game.getKartenRegelUeberschrift(position))));
                // getKartenRegelText returns a string resource id, resolved here with getString
                // for the fallback value.
                gameCardRuleText.setText(prefs.getString("rule_text", "" + getString(game.getKartenRegelText(position))));

            } else {

                sc_gameCardRuleTitel.setBackground(used_activity.getResources().getDrawable(R.drawable.sharp_edittext_disabled));
                sc_gameCardRuleText.setBackground(used_activity.getResources().getDrawable(R.drawable.sharp_edittext_disabled));
                gameCardRuleTitel.setEnabled(false);
                gameCardRuleText.setEnabled(false);

                edit_icon.setVisibility(View.VISIBLE);
                button_eigene_regel.setText(used_activity.getString(R.string.regel_eigen));
                button_eigene_regel.setBackground(used_activity.getResources().getDrawable(R.drawable.layout_edit_button));

                // Shows the built-in rule without touching the saved own rule, so switching back
                // restores earlier edits.
                gameCardRuleTitel.setText(game.getKartenRegelUeberschrift(position));
                gameCardRuleText.setText(game.getKartenRegelText(position));
            }

            // The card title comes from the position in both modes and always keeps the disabled
            // background; this method never enables it.
            gameCardTitel.setText(game.getKartenZaehler(position));
            sc_gameCardTitel.setBackground(used_activity.getResources().getDrawable(R.drawable.sharp_edittext_disabled));

        }


    }


}
