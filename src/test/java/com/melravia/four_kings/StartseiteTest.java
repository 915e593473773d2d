/*
 * Plays the start page under Robolectric, moving the main looper's clock with warte and feeding
 * touches to the card through beruehre and keys through dispatchKeyEvent. The drawn card's value
 * is found by matching its title against GameActions' counter strings for indices 0 to 7. Tests
 * cover drawing by tap and by drag, the card circling on the idle page, the vibration on the
 * fourth king, the restart on an empty deck, hiding the rule text, the restart question and the
 * double back press that leaves the app.
 */
package com.melravia.four_kings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.melravia.four_kings.game.GameActions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

// Die Spielseite, wie Robolectric sie startet, mit echten Berührungen, Klicks und Tasten
@RunWith(RobolectricTestRunner.class)
public class StartseiteTest {

    /**
     * The controller is kept so a test can pause and resume the activity.
     */
    private final ActivityController<Startseite> controller = Robolectric.buildActivity(Startseite.class).setup();
    private final Startseite a = controller.get();
    /**
     * Used only to look up the string ids for each value index.
     */
    private final GameActions game = new GameActions();

    @Test
    public void tippenZiehtKarteMitIhrerRegel() {
        tippe();
        warte(600);
        int wert = wertDerKarte();
        assertEquals(a.getString(game.getKartenRegelUeberschrift(wert)), text(R.id.gamecard_rule_head));
        assertEquals(a.getString(game.getKartenRegelText(wert)), text(R.id.gamecard_rule_text));
        // One tap draws exactly one card, so the deck counter and the progress bar both drop from
        // 32 to 31.
        assertEquals("Deck: 31", text(R.id.text_counterdeck));
        assertEquals(31, a.deckProgressBar.getProgress());
        assertEquals(View.VISIBLE, sichtbar(R.id.btns_game));
        assertEquals(View.INVISIBLE, sichtbar(R.id.btns_start));
        assertEquals(View.VISIBLE, sichtbar(R.id.card_frame_game));
        assertEquals(View.INVISIBLE, sichtbar(R.id.last_card_indicator));

        // The last-card indicator stays hidden after the first draw; after the second draw it
        // shows the first card's title.
        String erste = text(R.id.gamecard_titel);
        tippe();
        warte(600);
        assertEquals(View.VISIBLE, sichtbar(R.id.last_card_indicator));
        assertEquals(erste, text(R.id.last_card));
    }

    @Test
    public void wischenZiehtKarteOderLegtSieZurueck() {
        // A 50 px drag is too short to draw: after 300 ms the frame is back at x 0 and the deck
        // still holds 32, while the 200 px drag below draws one card.
        ziehe(50);
        warte(300);
        assertEquals(0f, a.cardboard_parent.getX(), 0f);
        assertTrue(a.btn_regel.isEnabled());
        assertEquals("Deck: 32", text(R.id.text_counterdeck));

        ziehe(200);
        warte(600);
        assertEquals("Deck: 31", text(R.id.text_counterdeck));
        assertEquals(0f, a.cardboard_parent.getX(), 0f);
    }

    @Test
    public void karteKreistBisZumSpiel() {
        // Translations read 500 ms apart must differ, which shows the idle card moving along its
        // path.
        warte(500);
        float x = a.card.getTranslationX(), y = a.card.getTranslationY();
        warte(500);
        assertTrue(x != a.card.getTranslationX() || y != a.card.getTranslationY());

        // Touching down stops the circling and resets the translation at once, and the card then
        // stays still for the whole second after the tap.
        beruehre(MotionEvent.ACTION_DOWN, 0);
        assertEquals(0f, a.card.getTranslationX(), 0f);
        beruehre(MotionEvent.ACTION_UP, 0);
        warte(1000);
        assertEquals(0f, a.card.getTranslationX(), 0f);
        assertEquals(0f, a.card.getTranslationY(), 0f);

        // Pausing and resuming starts the circling again.
        controller.pause().resume();
        warte(500);
        assertTrue(a.card.getTranslationX() != 0 || a.card.getTranslationY() != 0);
    }

    @Test
    public void vierterKoenigVibriertEinmal() {
        Vibrator vibrator = (Vibrator) a.getSystemService(Context.VIBRATOR_SERVICE);
        int koenige = 0;
        // Draws the whole deck; value index 6 is the king.
        for (int i = 0; i < 32; i++) {
            tippe();
            warte(300);
            if (wertDerKarte() == 6) {
                koenige++;
                // Only the draw of the fourth king leaves the vibrator running. The 900 ms waited
                // per loop exceeds the 500 ms vibration asserted below, so the next draw sees it
                // stopped.
                assertEquals(koenige == 4, shadowOf(vibrator).isVibrating());
            } else {
                assertFalse(shadowOf(vibrator).isVibrating());
            }
            assertEquals("Könige: " + koenige, text(R.id.text_counterKoenig));
            warte(600);
        }
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void leeresDeckStartetNeuOhneFrage() {
        // Thirty-two taps empty the deck, and one more tap returns to the start page with no
        // dialog.
        for (int i = 0; i < 32; i++) {
            tippe();
            warte(300);
        }
        assertEquals("Deck: 0", text(R.id.text_counterdeck));
        tippe();
        warte(600);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertStartseite();
    }

    @Test
    public void regeltextAusUndEinblenden() {
        tippe();
        warte(600);
        // Hiding the text also disables the button briefly; after 250 ms it can be clicked again
        // to show the text.
        a.btnHideText.performClick();
        assertEquals(View.GONE, sichtbar(R.id.gamecard_rule_text));
        assertEquals(a.getString(R.string.btn_rules_on), a.btnHideText.getText().toString());
        assertFalse(a.btnHideText.isEnabled());
        warte(250);
        assertTrue(a.btnHideText.isEnabled());
        a.btnHideText.performClick();
        assertEquals(View.VISIBLE, sichtbar(R.id.gamecard_rule_text));
        assertEquals(a.getString(R.string.btn_rules_off), a.btnHideText.getText().toString());
    }

    @Test
    public void neuesSpielNachFrage() {
        tippe();
        warte(600);
        tippe();
        warte(600);
        // After two draws the deck holds 30, and cancelling the restart question keeps the game as
        // it is.
        a.btnGameReset.performClick();
        AlertDialog frage = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(a.getString(R.string.game_restart_titel), shadowOf(frage).getTitle().toString());
        assertEquals(a.getString(R.string.game_restart_text), shadowOf(frage).getMessage().toString());
        frage.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        warte(600);
        assertEquals("Deck: 30", text(R.id.text_counterdeck));
        assertEquals(View.VISIBLE, sichtbar(R.id.btns_game));

        // Back during a game asks the restart question. Confirming returns to the start page,
        // clears the last card and starts the circling again.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        warte(600);
        assertStartseite();
        assertEquals(View.INVISIBLE, sichtbar(R.id.last_card_indicator));
        assertEquals("", text(R.id.last_card));
        assertTrue(a.card.getTranslationX() != 0 || a.card.getTranslationY() != 0);
    }

    @Test
    public void zurueckVerlaesstDieAppErstBeimZweitenMal() {
        // andere Tasten (hier Lautstärke) bleiben beim System
        assertFalse(a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // The first back press only shows a toast. After 2100 ms the second press counts as a
        // first press again and shows a second toast, while a third press within 1000 ms of it
        // finishes the activity.
        zurueck();
        assertEquals(a.getString(R.string.app_beenden), ShadowToast.getTextOfLatestToast());
        warte(2100);
        zurueck();
        assertFalse(a.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
        warte(1000);
        zurueck();
        assertTrue(a.isFinishing());
    }

    private void assertStartseite() {
        assertEquals(View.VISIBLE, sichtbar(R.id.btns_start));
        assertEquals(View.INVISIBLE, sichtbar(R.id.btns_game));
        assertEquals(View.VISIBLE, sichtbar(R.id.card_frame_startseite));
        assertEquals("Deck: 32", text(R.id.text_counterdeck));
        assertEquals("Könige: 0", text(R.id.text_counterKoenig));
    }

    // Index des Kartenwerts (0 = 7 ... 7 = Ass), den die Karte zeigt
    private int wertDerKarte() {
        // Fails when the title matches none of the eight values.
        for (int wert = 0; wert < 8; wert++) {
            if (a.getString(game.getKartenZaehler(wert)).equals(text(R.id.gamecard_titel))) {
                return wert;
            }
        }
        throw new AssertionError("kein Kartenwert: " + text(R.id.gamecard_titel));
    }

    private void tippe() {
        beruehre(MotionEvent.ACTION_DOWN, 0);
        beruehre(MotionEvent.ACTION_UP, 0);
    }

    // Karte um dx nach rechts ziehen und loslassen
    private void ziehe(int dx) {
        beruehre(MotionEvent.ACTION_DOWN, 0);
        beruehre(MotionEvent.ACTION_MOVE, dx);
        // The move must shift the card frame by exactly dx, so the drag follows the finger one to
        // one.
        assertEquals(dx, a.cardboard_parent.getX(), 0f);
        beruehre(MotionEvent.ACTION_UP, dx);
    }

    private void beruehre(int aktion, int dx) {
        long zeit = SystemClock.uptimeMillis();
        // Each event hits the card at (50 + dx, 50), with down time and event time both set to
        // now.
        a.card.dispatchTouchEvent(MotionEvent.obtain(zeit, zeit, aktion, 50 + dx, 50, 0));
    }

    private void zurueck() {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    private void warte(long ms) {
        // Moves the main looper's clock by ms and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private int sichtbar(int id) {
        return a.findViewById(id).getVisibility();
    }
}
