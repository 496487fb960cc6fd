package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.databinding.LogosLayoutBinding;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.updatedCodes.adapter.viewholders.LogosViewHolder;

import java.util.ArrayList;

/**
 * The home page's logo cells, drawn by LogosViewHolder as a grid or a horizontal strip.
 */
public class LogosAdapter extends RecyclerView.Adapter<LogosViewHolder> {

    /**
     * The home row's handler, on the main looper. The row itself drives the strip's auto-scroll;
     * pending work on this handler is dropped when the list lets go of the adapter.
     */
    private final Handler handler;
    private ArrayList<Masters> logosList = new ArrayList<>();
    private String layoutType = "";
    private int elementsInRow = 1;

    public LogosAdapter(Handler handler) {
        this.handler = handler;
    }

    @NonNull
    @Override
    public LogosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LogosViewHolder(LogosLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LogosViewHolder holder, int position) {
        holder.updateUI(logosList.get(position), holder.itemView.getContext(), layoutType, elementsInRow, logosList);
    }

    @Override
    public int getItemCount() {
        return logosList.size();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * layoutType is "grid" or "horizontal"; elementsInRow sizes the cells. The row sets this
     * before attaching the adapter.
     */
    public void setLogosList(ArrayList<Masters> logosList, String layoutType, int elementsInRow) {
        this.logosList = logosList;
        this.layoutType = layoutType;
        this.elementsInRow = elementsInRow;
        notifyDataSetChanged();
    }
}
