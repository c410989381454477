// Stand-in for hongyang FlowLayout (not served by any registry): the frame around one tag; checking it marks the tag view selected.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class TagView extends FrameLayout {
    private boolean checked;

    public TagView(Context context) {
        super(context);
    }

    View getTagView() {
        return getChildAt(0);
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        getTagView().setSelected(checked);
    }
}
