/*
 * Shows color variants (Masters) as image swatches sized so five fit across the screen. Each
 * swatch shows its name when not blank, and a background drawable marks the selected one. The list
 * comes in through a constructor or setColorsList, and the adapter sets no tap handling of its
 * own.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.R;
import com.almebex.shopaccinostorelib.app.AppConfig;
import com.almebex.shopaccinostorelib.databinding.ListColorsBinding;
import com.almebex.shopaccinostorelib.helper.SessionManager;
import com.almebex.shopaccinostorelib.model.Masters;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.ArrayList;

public class ColorsAdapterUpdated extends RecyclerView.Adapter<ColorsAdapterUpdated.ColorsAdapterUpdatedVH> {
    /**
     * Empty until a constructor or setColorsList supplies a list; either way the caller's list is
     * held, not copied.
     */
    private ArrayList<Masters> colorsList = new ArrayList<>();
    private Context mContext;

    /**
     * Leaves the list empty, so nothing shows until setColorsList is called.
     */
    public ColorsAdapterUpdated() {
    }

    /**
     * For screens that keep the list themselves and take taps through their own touch listener:
     * the list is held by reference, so refilling it and notifying shows the new swatches.
     */
    public ColorsAdapterUpdated(Context mContext, ArrayList<Masters> colorsList, SessionManager session) {
        this.mContext = mContext;
        this.colorsList = colorsList;
    }

    @NonNull
    @Override
    public ColorsAdapterUpdatedVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Replaces any context from the constructor with the parent's, which is then used to size
        // each row.
        mContext = parent.getContext();
        ListColorsBinding listColorsBinding = ListColorsBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new ColorsAdapterUpdatedVH(listColorsBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull ColorsAdapterUpdatedVH holder, int position) {
        Masters colorsMaster = colorsList.get(position);
        holder.updateUI(colorsMaster, mContext);
    }

    @Override
    public int getItemCount() {
        return colorsList.size();
    }

    /**
     * Swaps the list reference and redraws every row.
     */
    public void setColorsList(ArrayList<Masters> colorsList) {
        this.colorsList = colorsList;
        notifyDataSetChanged();
    }

    public static class ColorsAdapterUpdatedVH extends RecyclerView.ViewHolder {

        private final ListColorsBinding listColorsBinding;

        public ColorsAdapterUpdatedVH(ListColorsBinding listColorsBinding) {
            super(listColorsBinding.getRoot());
            this.listColorsBinding = listColorsBinding;
        }

        public void updateUI(Masters colors, Context context) {
            // Worked example: a 1080 px screen at density 3 loses 150 px (five 10 dp margins),
            // leaving 930 / 5 = 186 px per swatch.
            int screenWidth = Utility.getScreenWidth(context);
            screenWidth = screenWidth - AppConfig.dpToPx(context, 10) * 5;
            screenWidth = screenWidth / 5; // five items per row
            // The cast holds only while cardView is the row's root view, laid out directly by the
            // RecyclerView.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    listColorsBinding.cardView.getLayoutParams();
            // Swatches fill the RecyclerView's height; only the width is computed.
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = screenWidth;
            // Only a left margin is set, one of the five 10 dp gaps taken off the width above, so
            // five swatches and their margins span the screen.
            params.setMargins(AppConfig.dpToPx(context, 10), 0, 0, 0);
            listColorsBinding.cardView.setLayoutParams(params);
            listColorsBinding.txtColorName.setText(colors.getName());
            // A blank name is removed from layout with GONE and any other name is shown again,
            // since the row may have been hidden for an earlier item.
            if (colors.getName().isBlank()) {
                listColorsBinding.txtColorName.setVisibility(View.GONE);
            } else {
                listColorsBinding.txtColorName.setVisibility(View.VISIBLE);
            }
            Utility.loadImage(listColorsBinding.imgThumb, colors.getImgUrl());

            // isSelected picks between two drawables on each bind, so a recycled row drops its old
            // highlight.
            if (colors.isSelected()) {
                listColorsBinding.colorLayout.setBackgroundResource(R.drawable.selected_color_variant_layout);
            } else {
                listColorsBinding.colorLayout.setBackgroundResource(R.drawable.unselected_color_variant);
            }
        }
    }
}
