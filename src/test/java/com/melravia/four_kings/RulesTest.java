/*
 * Drives the rules and imprint screens from the start activity with real clicks and touch events
 * under Robolectric. Each test opens its screen through oeffne, which clicks a start-page button,
 * checks which activity the captured intent targets and builds that activity from the intent. Card
 * state is checked through assertKarte, and paging is done through wische. A rule written on the
 * rules screen is verified by drawing cards on the same start activity through ziehe. Own-rule
 * state is read from one SharedPreferences file per card value, named own_rules_ plus the value
 * index.
 */
package com.melravia.four_kings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melravia.four_kings.game.GameActions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

// Regelkarten und Impressum, geöffnet über die Knöpfe der Startseite
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {

    /**
     * JUnit builds a new test instance for each test method, so every test gets a freshly set-up
     * start activity that serves as launcher and as string source.
     */
    private final Startseite start = Robolectric.buildActivity(Startseite.class).setup().get();

    @Test
    public void regelkartenEndlosBlaettern() {
        Rules rules = oeffne(R.id.btn_regel, Rules.class);
        // The enter transition is recorded on the activity that starts the rules screen, so it is
        // read from the start activity's shadow.
        assertEquals(R.anim.fade_in_own, shadowOf(start).getPendingTransitionEnterAnimationResourceId());
        assertEquals(start.getString(R.string.regeln_setzen), text(rules, R.id.header_text));
        assertKarte(rules, 0, start.getString(R.string.regel_ueber_sieben));
        assertEquals(1f, rules.all_rule_cards[0].getView().getScaleX(), 0f);
        // Card 0 is the centred page at full scale, while card 1 is a neighbouring page and is
        // drawn scaled down.
        assertTrue(rules.all_rule_cards[1].getView().getScaleX() < 1f);

        // A 150 px swipe to the right goes back one page, and assertKarte compares the current
        // item modulo 8, so going back from card 0 lands on card 7 instead of stopping.
        wische(rules, 150);
        assertKarte(rules, 7, start.getString(R.string.regel_ueber_ass));
        wische(rules, -150);
        assertKarte(rules, 0, start.getString(R.string.regel_ueber_sieben));
    }

    @Test
    public void eigeneRegelSchreibenUndSpielen() {
        Rules rules = oeffne(R.id.btn_regel, Rules.class);
        Rules_Card sieben = rules.all_rule_cards[0];
        // The first click switches card 0 to its own rule: the title becomes editable, the edit
        // icon is hidden and the button offers the standard rule.
        sieben.btn_regel.performClick();
        assertTrue(sieben.gameCardRuleTitel.isEnabled());
        assertEquals(View.INVISIBLE, sieben.edit_icon.getVisibility());
        assertEquals(start.getString(R.string.regel_standard), sieben.button_eigene_regel.getText().toString());
        sieben.gameCardRuleTitel.setText("Trinkspruch");
        sieben.gameCardRuleText.setText("Wer die Sieben zieht, sagt einen Trinkspruch.");
        // The test has no separate save step; the typed heading must appear when a seven is drawn
        // on the start page.
        assertEquals("Trinkspruch", ziehe(0, start.getString(R.string.regel_ueber_sieben)));

        // A second click returns to the built-in rule: the title is locked, the heading is
        // restored and drawing a seven no longer shows the typed heading.
        sieben.btn_regel.performClick();
        assertFalse(sieben.gameCardRuleTitel.isEnabled());
        assertEquals(View.VISIBLE, sieben.edit_icon.getVisibility());
        assertEquals(start.getString(R.string.regel_eigen), sieben.button_eigene_regel.getText().toString());
        assertEquals(start.getString(R.string.regel_ueber_sieben), sieben.gameCardRuleTitel.getText().toString());
        assertEquals(start.getString(R.string.regel_ueber_sieben), ziehe(0, "Trinkspruch"));
    }

    @Test
    public void alleEigenenRegelnZuruecksetzen() {
        Rules rules = oeffne(R.id.btn_regel, Rules.class);
        rules.all_rule_cards[0].btn_regel.performClick();
        rules.all_rule_cards[1].btn_regel.performClick();

        rules.findViewById(R.id.btn_undo).performClick();
        AlertDialog frage = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(start.getString(R.string.regeln_reset_titel), shadowOf(frage).getTitle().toString());
        assertEquals(start.getString(R.string.regeln_reset_text), shadowOf(frage).getMessage().toString());
        // Cancelling must leave everything as it was; warte(0) runs any pending main-looper task
        // before card 0's eigen flag is read.
        frage.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        warte(0);
        assertTrue(regeln(0).getBoolean("eigen", false));

        rules.findViewById(R.id.btn_undo).performClick();
        // Confirming clears the eigen flag in all eight files and puts card 1 back to a locked
        // title with the built-in eight heading.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        warte(0);
        for (int i = 0; i < 8; i++) {
            assertFalse(regeln(i).getBoolean("eigen", false));
        }
        assertFalse(rules.all_rule_cards[1].gameCardRuleTitel.isEnabled());
        assertEquals(start.getString(R.string.regel_ueber_acht), rules.all_rule_cards[1].gameCardRuleTitel.getText().toString());
    }

    @Test
    public void regelnSchliessen() {
        Rules rules = oeffne(R.id.btn_regel, Rules.class);
        rules.findViewById(R.id.btn_close).performClick();
        assertTrue(rules.isFinishing());
    }

    @Test
    public void impressumZeigenUndSchliessen() {
        Impressum impressum = oeffne(R.id.btn_impressum, Impressum.class);
        assertEquals(start.getString(R.string.impressum), text(impressum, R.id.header_text));
        String inhalt = text(impressum, R.id.text_impressum);
        // The message argument prints the whole text on failure; the text must contain both
        // expected names and no '<', so no raw markup tag is left in it.
        assertTrue(inhalt, inhalt.contains("Four Kings") && inhalt.contains("Melravia") && !inhalt.contains("<"));
        impressum.findViewById(R.id.btn_close).performClick();
        assertTrue(impressum.isFinishing());
    }

    private <T extends Activity> T oeffne(int knopf, Class<T> activity) {
        start.findViewById(knopf).performClick();
        Intent intent = shadowOf(start).getNextStartedActivity();
        // Fails early if the button starts a different activity than expected.
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        // Building from the captured intent hands the new activity whatever extras the start page
        // put on it.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    // Karte i ist in der Mitte und in der Reihe der Kartenwerte markiert
    private void assertKarte(Rules rules, int i, String ueberschrift) {
        Rules_Card karte = rules.all_rule_cards[i];
        // Only the page index modulo 8 is compared, because the pager repeats the eight cards.
        assertEquals(i, pager(rules).getCurrentItem() % 8);
        // The card heading uses the same GameActions counter string for index i that the start
        // page shows.
        assertEquals(start.getString(new GameActions().getKartenZaehler(i)),
                karte.gameCardTitel.getText().toString());
        assertEquals(ueberschrift, karte.gameCardRuleTitel.getText().toString());
        for (int k = 0; k < 8; k++) {
            // Only the selected entry in the row of card values is yellow and bold, and all others
            // are white; a null typeface counts as not bold.
            assertEquals(k == i ? Color.YELLOW : Color.WHITE, rules.all_cards[k].getCurrentTextColor());
            assertEquals(k == i, rules.all_cards[k].getTypeface() != null && rules.all_cards[k].getTypeface().isBold());
        }
    }

    // mit dem Finger um dx über den Pager wischen
    private void wische(Rules rules, int dx) {
        long zeit = SystemClock.uptimeMillis();
        // All events share one down time. Five move events then step dx/5 apart at 10 ms
        // intervals, followed by the release at 60 ms. For dx = 150 the x values run 190, 220,
        // 250, 280, 310, and the finger lifts at 310.
        pager(rules).dispatchTouchEvent(MotionEvent.obtain(zeit, zeit, MotionEvent.ACTION_DOWN, 160, 200, 0));
        for (int schritt = 1; schritt <= 5; schritt++) {
            pager(rules).dispatchTouchEvent(MotionEvent.obtain(zeit, zeit + 10 * schritt,
                    MotionEvent.ACTION_MOVE, 160 + dx * schritt / 5, 200, 0));
        }
        pager(rules).dispatchTouchEvent(MotionEvent.obtain(zeit, zeit + 60, MotionEvent.ACTION_UP, 160 + dx, 200, 0));
        // die Bilder, in denen der Pager zur Seite gleitet
        for (int bild = 0; bild < 50; bild++) {
            warte(20);
            pager(rules).computeScroll();
        }
    }

    // auf der Startseite ziehen, bis eine Karte des Werts kommt, und ihre Regelüberschrift geben
    private String ziehe(int wert, String ausser) {
        // Taps the card up to 32 times, waiting 300 ms after each tap before reading. It returns
        // the rule heading as soon as the shown title matches the wanted value's counter string,
        // and otherwise fails.
        String titel = start.getString(new GameActions().getKartenZaehler(wert));
        for (int i = 0; i < 32; i++) {
            long zeit = SystemClock.uptimeMillis();
            start.card.dispatchTouchEvent(MotionEvent.obtain(zeit, zeit, MotionEvent.ACTION_DOWN, 50, 50, 0));
            start.card.dispatchTouchEvent(MotionEvent.obtain(zeit, zeit, MotionEvent.ACTION_UP, 50, 50, 0));
            warte(300);
            if (titel.equals(text(start, R.id.gamecard_titel))) {
                return text(start, R.id.gamecard_rule_head);
            }
        }
        throw new AssertionError("keine Karte " + titel);
    }

    private static ViewPager pager(Rules rules) {
        return (ViewPager) rules.findViewById(R.id.pager);
    }

    private SharedPreferences regeln(int wert) {
        // Each card value has its own preferences file, and its eigen flag marks an own rule.
        return start.getSharedPreferences("own_rules_" + wert, Context.MODE_PRIVATE);
    }

    private static void warte(long ms) {
        // idleFor moves the main looper's clock forward by ms and runs every task due by then; 0
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
