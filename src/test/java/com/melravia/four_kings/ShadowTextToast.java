package com.melravia.four_kings;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * Teil des Hosts, nicht der App: Android gibt einer App mit targetSdk unter 30 die Ansicht des
 * Text-Toasts (ein LinearLayout mit TextView) und zeigt sie in einem eigenen Fenster.
 * Robolectrics ShadowToast hat keine Ansicht; SingleToast liest sie. Eingetragen in robolectric.properties.
 */
@Implements(Toast.class)
public class ShadowTextToast extends ShadowToast {

    @Implementation
    protected static Toast makeText(Context context, CharSequence text, int duration) {
        // Goes through ShadowToast so Robolectric still records the text and the count of shown
        // toasts.
        Toast toast = ShadowToast.makeText(context, text, duration);
        LinearLayout ansicht = new LinearLayout(context);
        TextView nachricht = new TextView(context);
        nachricht.setText(text);
        ansicht.addView(nachricht);
        toast.setView(ansicht);
        return toast;
    }

    @Implementation
    @Override
    protected void show() {
        super.show();
        // Adds the view to the window manager, so it is attached as in a real toast window.
        fenster().addView(getView(), new WindowManager.LayoutParams());
    }

    @Implementation
    @Override
    protected void cancel() {
        super.cancel();
        View ansicht = getView();
        // Cancel can come before show or after an earlier cancel; the view is removed only while
        // it is attached.
        if (ansicht.isAttachedToWindow()) {
            fenster().removeViewImmediate(ansicht);
        }
    }

    private WindowManager fenster() {
        return (WindowManager) getView().getContext().getSystemService(Context.WINDOW_SERVICE);
    }
}
