/*
 * Checks the two rules the card draw rests on: that Randomizer.MakeRandom(8, 0) only yields values
 * from 0 to 7 and reaches all eight of them, and that value index 6 in GameActions maps to the
 * king's counter string, rule heading and rule text.
 */
package com.melravia.four_kings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.melravia.four_kings.game.GameActions;
import com.melravia.four_kings.game.Randomizer;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

// Regeln, auf denen das Ziehen der Karten ruht
public class RegelnTest {

    @Test
    public void zufallTrifftJedenWertOhneDasEnde() {
        Randomizer randomizer = new Randomizer();
        Set<Integer> gezogen = new HashSet<>();
        for (int i = 0; i < 1000; i++) {
            // Over 1000 draws, any single value is missed with a chance of only (7/8)^1000, so the
            // size check at the end proves that every value is reachable.
            int wert = randomizer.MakeRandom(8, 0);
            assertTrue(wert >= 0 && wert < 8);
            gezogen.add(wert);
        }
        assertEquals(8, gezogen.size());
    }

    @Test
    public void koenigSitztAufDemIndexDenCheckKingsZaehlt() {
        GameActions game = new GameActions();
        assertEquals(R.string.de_koenig, game.getKartenZaehler(6));
        assertEquals(R.string.regel_ueber_könig, game.getKartenRegelUeberschrift(6));
        assertEquals(R.string.regel_text_könig, game.getKartenRegelText(6));
    }
}
