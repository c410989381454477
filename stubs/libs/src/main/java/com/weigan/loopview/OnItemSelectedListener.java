// Stand-in for weigan LoopView (not served by any registry): told the index a scroll settled on.
package com.weigan.loopview;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
