/*
 * Maps card indexes to Android resource IDs: a suit index 0 to 3 picks a drawable, and a rank
 * index 0 to 7 picks the rank name, rule heading and rule text, whose three arrays share one
 * order.
 */
package com.melravia.four_kings.game;

import com.melravia.four_kings.R;

public class GameActions {

    private int[] kartenSymbolArr = {R.drawable.hearts, R.drawable.spades, R.drawable.diamond, R.drawable.clubs};

    /**
     * Eight ranks from seven to ace; position 0 here matches position 0 in both rule arrays.
     */
    private int[] kartenZaehlerArr = {R.string.de_sieben, R.string.de_acht, R.string.de_neun,
            R.string.de_zehn, R.string.de_bube, R.string.de_dame, R.string.de_koenig, R.string.de_ass};

    //Ueberschrift des Regeltextes
    private int[] kartenRegelUeberschrift = {R.string.regel_ueber_sieben, R.string.regel_ueber_acht,
            R.string.regel_ueber_neun, R.string.regel_ueber_zehn, R.string.regel_ueber_bube,
            R.string.regel_ueber_dame, R.string.regel_ueber_könig, R.string.regel_ueber_ass};

    //Regeltext
    private int[] kartenRegelText = {R.string.regel_text_sieben, R.string.regel_text_acht,
            R.string.regel_text_neun, R.string.regel_text_zehn, R.string.regel_text_bube,
            R.string.regel_text_dame, R.string.regel_text_könig, R.string.regel_text_ass};


    public int getKartenSymbol(int eingabe){
        // An index outside the array throws ArrayIndexOutOfBoundsException; no range check is
        // made.
        return kartenSymbolArr[eingabe];
    }

    public int getKartenZaehler(int eingabe){
        return kartenZaehlerArr[eingabe];
    }

    public int getKartenRegelUeberschrift(int eingabe){
        return kartenRegelUeberschrift[eingabe];
    }

    public int getKartenRegelText(int eingabe){
        return kartenRegelText[eingabe];
    }

}
