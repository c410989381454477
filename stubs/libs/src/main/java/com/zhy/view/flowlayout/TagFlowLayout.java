// Stand-in for hongyang FlowLayout (not served by any registry): a flow layout of tags from a TagAdapter; a tap toggles a tag's selection.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashSet;
import java.util.Set;

/**
 * Selection has no limit. Unlike the library, whose max_select attribute can cap how many tags are
 * checked at once, a tap here always toggles its tag and reports the whole selected set, however
 * many are already checked.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter tagAdapter;
    private OnSelectListener onSelectListener;
    private final Set<Integer> selectedView = new HashSet<>();

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(final TagAdapter adapter) {
        tagAdapter = adapter;
        adapter.setOnDataChangedListener(new Runnable() {
            @Override
            public void run() {
                setAdapter(adapter);
            }
        });
        removeAllViews();
        selectedView.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(this, i, adapter.getItem(i));
            final TagView tagView = new TagView(getContext());
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            MarginLayoutParams tagParams = lp instanceof MarginLayoutParams
                    ? new MarginLayoutParams((MarginLayoutParams) lp)
                    : new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tagParams.width = LayoutParams.WRAP_CONTENT;
            tagParams.height = LayoutParams.WRAP_CONTENT;
            tagView.addView(view, lp == null
                    ? new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                    : new FrameLayout.LayoutParams(lp.width, lp.height));
            addView(tagView, tagParams);
            final int position = i;
            if (adapter.getPreCheckedList().contains(i)) {
                selectedView.add(i);
                tagView.setChecked(true);
                adapter.onSelected(i, view);
            }
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(tagView, position);
                }
            });
        }
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    private void toggle(TagView tagView, int position) {
        if (selectedView.remove(position)) {
            tagView.setChecked(false);
            tagAdapter.unSelected(position, tagView.getTagView());
        } else {
            selectedView.add(position);
            tagView.setChecked(true);
            tagAdapter.onSelected(position, tagView.getTagView());
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selectedView));
        }
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
