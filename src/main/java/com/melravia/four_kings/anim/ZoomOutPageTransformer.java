package com.melravia.four_kings.anim;

import android.support.v4.view.ViewPager;
import android.view.View;

//Seiten neben der Mitte werden kleiner und blasser, die mittlere Seite bleibt ganz
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        // Clamped to 1, so pages further out keep scale 0.85 and alpha 0.5; position 0.5 gives
        // scale 0.925 and alpha 0.75.
        float abstand = Math.min(Math.abs(position), 1f);

        float scale = 1f - (1f - MIN_SCALE) * abstand;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * abstand);
    }
}
