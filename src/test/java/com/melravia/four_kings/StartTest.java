/*
 * Launches the app the way a launcher would: it asks the package manager for the launch intent and
 * builds whatever activity that intent names. It then walks the visible view tree to collect
 * texts, prints them, renders the decor view into a PNG file and asserts that four start-page
 * texts are among the collected ones.
 */
package com.melravia.four_kings;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Startet die App in Robolectric wie der Launcher: die MAIN/LAUNCHER-Activity aus dem Manifest,
 * gibt die Texte der Startseite aus und speichert ein Bild davon unter target/startseite.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startetStartseiteAusDemManifest() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The activity class is resolved from the intent at runtime, so the test follows the
        // manifest and never names the start activity.
        Intent start = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(start.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, start).setup().get();

        View screen = activity.getWindow().getDecorView();
        List<String> texte = new ArrayList<>();
        sammleTexte(screen, texte);
        System.out.println(launcher.getSimpleName() + " zeigt: " + texte);

        // Native graphics mode renders real pixels; the bitmap size comes from the decor view,
        // which setup() has already laid out.
        Bitmap bild = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bild));
        // The relative path is resolved against the working directory the tests run in.
        File datei = new File("target/startseite.png");
        try (FileOutputStream out = new FileOutputStream(datei)) {
            bild.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Bild: " + datei.getAbsolutePath());

        // On failure the message lists every collected text.
        assertTrue(texte.toString(), texte.containsAll(List.of("Deck: 32", "Könige: 0", "Regeln festlegen", "Impressum")));
    }

    // Texte aller sichtbaren TextViews (auch Buttons)
    private static void sammleTexte(View view, List<String> texte) {
        // isShown is false if the view or any ancestor is hidden, so the whole subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out; Button extends TextView, so button labels are collected too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texte.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sammleTexte(((ViewGroup) view).getChildAt(i), texte);
            }
        }
    }
}
