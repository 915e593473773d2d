/*
 * Shows toasts through one static field: a call cancels the toast still held, may fold that
 * toast's text into the new one, and shows the new toast, whose reference a delayed task clears
 * after 2000 ms.
 */
package com.melravia.four_kings.utils;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class SingleToast {
    private static Toast mToast;

    /**
     * Returns 1 when no toast was held and 2 when one was cancelled.
     */
    public static int show(Context context, String text, int duration) {
        int returnValue = 1;
        Runnable mFilterTask = new Runnable() {
            @Override
            public void run() {
                mToast = null;
            }
        };
        if (mToast != null) {
            //Wenn eine Überschrift angezeigt wird, soll die Liste aller gesammelten Überschriften angezeigt werden
            String displayedText = ((TextView) ((LinearLayout) mToast.getView()).getChildAt(0))
                    .getText().toString();
            if(displayedText.contains("\n") ){
                String[] parts = displayedText.split("\n");
                if (text.contains(parts[0])) {
                    // Example: shown "Rule\nAce" and new "Rule\nKing" give "Rule\nKing, Ace";
                    // parts[1] is matched as a regular expression.
                    text = text.replaceAll(parts[1],"") + ", " + parts[1];
                }
            }
            mToast.getView().removeCallbacks(mFilterTask);
            mToast.cancel();
            returnValue = 2;
        }
        mToast = Toast.makeText(context, text, duration);
        mToast.show();
        mToast.getView().postDelayed(mFilterTask, 2000);
        return returnValue;
    }
}
