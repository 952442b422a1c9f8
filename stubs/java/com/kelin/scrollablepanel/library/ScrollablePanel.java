// Stand-in for ScrollablePanel (com.kelin.scrollablepanel): a table of adapter cells that scrolls both ways (header row and column scroll with it).
package com.kelin.scrollablepanel.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class ScrollablePanel extends FrameLayout {
    private final LinearLayout table;
    private PanelAdapter adapter;

    public ScrollablePanel(Context context) {
        this(context, null);
    }

    public ScrollablePanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollablePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ScrollView vertical = new ScrollView(context);
        HorizontalScrollView horizontal = new HorizontalScrollView(context);
        table = new LinearLayout(context);
        table.setOrientation(LinearLayout.VERTICAL);
        horizontal.addView(table);
        vertical.addView(horizontal);
        addView(vertical, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPanelAdapter(PanelAdapter adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    /**
     * In this stub, every cell is created and bound anew on each call, with no view recycling and
     * no fixed header row or column, unlike the library's RecyclerView-backed panel.
     */
    public void notifyDataSetChanged() {
        table.removeAllViews();
        if (adapter == null) return;
        for (int row = 0; row < adapter.getRowCount(); row++) {
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(LinearLayout.HORIZONTAL);
            for (int column = 0; column < adapter.getColumnCount(); column++) {
                RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(line, adapter.getItemViewType(row, column));
                adapter.onBindViewHolder(holder, row, column);
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                line.addView(holder.itemView, lp instanceof LinearLayout.LayoutParams ? lp
                        : new LinearLayout.LayoutParams(lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT,
                        lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            table.addView(line);
        }
    }
}
