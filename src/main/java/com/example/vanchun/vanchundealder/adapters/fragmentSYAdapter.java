/*
 * Shows each category type's name as a padded TextView, drawing the item at curSelectedIndex in an
 * accent colour and the rest dark grey, and hands taps to one listener. The caller must trigger a
 * rebind after changing the index, since nothing here refreshes views.
 */
package com.example.vanchun.vanchundealder.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.vanchun.vanchundealder.ConEvent.TypeItemEntity;

import java.util.List;

public class fragmentSYAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<TypeItemEntity> list;
    private int curSelectedIndex;
    private OnRecyclerViewItemClickListener listener;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public fragmentSYAdapter(Context context, List<TypeItemEntity> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Only stores the index; colours change on each view's next bind.
     */
    public void setCurSelectedIndex(int curSelectedIndex) {
        this.curSelectedIndex = curSelectedIndex;
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(context);
        textView.setPadding(30, 20, 30, 20);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
        return new RecyclerView.ViewHolder(textView) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        textView.setText(list.get(position).getName());
        textView.setTextColor(position == curSelectedIndex ? 0xFFE8453C : Color.DKGRAY);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time, so it stays right after items shift; the
                // listener must be set before any tap.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
