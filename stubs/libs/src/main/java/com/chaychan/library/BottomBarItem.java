// Stand-in for chaychan BottomBarLayout (not served by any registry): one tab showing an icon, its android:contentDescription as label and a notify dot.
package com.chaychan.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBarItem extends LinearLayout {
    private static final int NORMAL_COLOR = Color.parseColor("#999999");
    private static final int SELECTED_COLOR = Color.parseColor("#1E88E5");

    private final GradientDrawable icon = new GradientDrawable();
    private final TextView textView;
    private final View notifyView;

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        FrameLayout iconFrame = new FrameLayout(context);
        ImageView imageView = new ImageView(context);
        // The real tab shows the iconNormal and iconSelected drawables and the itemText from its
        // XML attributes. This stub ignores those and draws a plain grey or blue circle, with the
        // content description as its label.
        icon.setShape(GradientDrawable.OVAL);
        imageView.setImageDrawable(icon);
        int iconSize = (int) (24 * density);
        iconFrame.addView(imageView, new FrameLayout.LayoutParams(iconSize, iconSize, Gravity.CENTER));

        notifyView = new View(context);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.RED);
        notifyView.setBackground(dot);
        notifyView.setTag("notify");
        notifyView.setVisibility(GONE);
        int dotSize = (int) (8 * density);
        iconFrame.addView(notifyView, new FrameLayout.LayoutParams(dotSize, dotSize, Gravity.TOP | Gravity.END));
        addView(iconFrame, new LayoutParams((int) (32 * density), iconSize));

        textView = new TextView(context);
        textView.setTextSize(12);
        textView.setText(getContentDescription());
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        int color = selected ? SELECTED_COLOR : NORMAL_COLOR;
        icon.setColor(color);
        textView.setTextColor(color);
    }

    void showNotify() {
        notifyView.setVisibility(VISIBLE);
    }

    void hideNotify() {
        notifyView.setVisibility(GONE);
    }
}
