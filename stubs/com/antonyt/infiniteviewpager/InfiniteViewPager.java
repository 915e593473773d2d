/*
 * Stand-in für die Bibliothek com.antonyt.infiniteviewpager, die keine Registry hier liefert:
 * aus den Aufrufen in Rules und own_rules.xml geschrieben. Ein ViewPager, der mit einem
 * InfinitePagerAdapter in der Mitte auf einer Seite der ersten Karte beginnt.
 */
package com.antonyt.infiniteviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class InfiniteViewPager extends ViewPager {

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        InfinitePagerAdapter infinite = (InfinitePagerAdapter) adapter;
        setCurrentItem(infinite.getRealCount() * (InfinitePagerAdapter.RUNDEN / 2), false);
    }
}
