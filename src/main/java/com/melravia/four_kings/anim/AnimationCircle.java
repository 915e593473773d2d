package com.melravia.four_kings.anim;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

//Klasse um eine View immer wieder entlang eines Pfades (z.B. Kreis) laufen zu lassen
public class AnimationCircle {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable schritt;
    private boolean canceled = false;

    /**
     * startet die Bewegung
     *
     * @param view       die bewegte View
     * @param path       der Pfad, relativ zur Ausgangsposition der View
     * @param verzoegerung Millisekunden zwischen zwei Schritten
     * @param schrittweite Strecke auf dem Pfad je Schritt
     */
    public void animate(final View view, Path path, final int verzoegerung, final int schrittweite) {
        // Stops the loop of an earlier call first, so two runnables never move the same view at
        // once.
        handler.removeCallbacks(schritt);
        canceled = false;

        // With forceClosed true the segment back to the start counts into the length, so the view
        // travels it before the distance wraps.
        final PathMeasure measure = new PathMeasure(path, true);
        final float[] punkt = new float[2];

        schritt = new Runnable() {
            float strecke = 0;

            @Override
            public void run() {
                measure.getPosTan(strecke, punkt, null);
                view.setTranslationX(punkt[0]);
                view.setTranslationY(punkt[1]);
                // nach einer Runde wieder von vorne
                strecke = (strecke + schrittweite) % measure.getLength();
                // The distance wraps at the path length: length 100 and step 30 give 0, 30, 60,
                // 90, then 20. The runnable reposts itself until cancel or the next animate
                // removes it.
                handler.postDelayed(this, verzoegerung);
            }
        };
        handler.post(schritt);
    }

    //Bewegung anhalten und View an ihren Platz zurücksetzen
    public void cancel(View view) {
        // Only the runnable of the latest animate call is removed.
        handler.removeCallbacks(schritt);
        canceled = true;
        view.setTranslationX(0);
        view.setTranslationY(0);
    }

    public boolean isCanceled() {
        return canceled;
    }
}
