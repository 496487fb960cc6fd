/*
 * Shows a mixed list of prescription options, with two row layouts picked by option ID and one
 * selected index shared by all rows. A tap on any row or radio calls updateOptionSelectedPosition,
 * which moves the selection and rebinds every row. updatePrescriptionUploadOptionData swaps the
 * list without touching the selection. updatePrescriptionUploadOptionItem redraws one row after
 * the screen stores a picked file in an option. The browse button calls back into the screen
 * through BrowseDocumentListener, and the picked file's URI comes back on the option.
 */
package com.almebex.shopaccinostorelib.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.almebex.shopaccinostorelib.databinding.DocumentUploadItemOneBinding;
import com.almebex.shopaccinostorelib.databinding.DocumentUploadItemTwoBinding;
import com.almebex.shopaccinostorelib.model.PrescriptionUploadOptionDetails;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.StoreFrontFileUtils;

import java.util.ArrayList;

/**
 * The ways to hand in a prescription at checkout, one selectable at a time, the first selected
 * until another is tapped. Option "1" is the upload: its browse button asks the screen to pick a
 * document, and once one is picked it shows the file's name and, for an image, a preview. Other
 * options show their heading and description.
 */
public class PrescriptionUploadOptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; the holder
     * class that results then steers onBindViewHolder.
     */
    private static final int TYPE_UPLOAD = 1, TYPE_OTHER = 2;

    private final Context mContext;
    private final BrowseDocumentListener browseDocumentListener;
    private ArrayList<PrescriptionUploadOptionDetails> optionList = new ArrayList<>();
    /**
     * Index into optionList of the checked option. It is not reset when the list changes, so a
     * shorter list can leave no row checked.
     */
    private int selectedPosition = 0;

    public PrescriptionUploadOptionAdapter(Context mContext, BrowseDocumentListener browseDocumentListener) {
        this.mContext = mContext;
        this.browseDocumentListener = browseDocumentListener;
    }

    @Override
    public int getItemViewType(int position) {
        // A null or any other option ID falls to TYPE_OTHER; for example, ID "2" uses the second
        // layout.
        return "1".equals(optionList.get(position).getOptionID()) ? TYPE_UPLOAD : TYPE_OTHER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_UPLOAD) {
            return new UploadOptionVH(DocumentUploadItemOneBinding.inflate(inflater, parent, false));
        }
        return new OtherOptionVH(DocumentUploadItemTwoBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        PrescriptionUploadOptionDetails option = optionList.get(position);
        boolean isSelected = position == selectedPosition;
        // One listener serves both the row and its radio. It reads the position at tap time, so a
        // row that moved still selects itself.
        View.OnClickListener selectListener = view -> updateOptionSelectedPosition(holder.getAdapterPosition());
        holder.itemView.setOnClickListener(selectListener);
        if (holder instanceof UploadOptionVH) {
            DocumentUploadItemOneBinding binding = ((UploadOptionVH) holder).documentUploadItemOneBinding;
            binding.prescriptionUploadOptionHeading.setText(option.getOptionHeadingText());
            binding.documentUploadOptionRadio.setChecked(isSelected);
            binding.documentUploadOptionRadio.setOnClickListener(selectListener);
            // Browsing is offered only on the selected upload option; selecting another option
            // hides the button.
            binding.browseDocumentBtn.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            binding.browseDocumentBtn.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    browseDocumentListener.browseDocument();
                }
            });
            if (option.getSelectedFileURI() == null) {
                // With no file picked, both the file name and the preview are hidden, which also
                // clears what a reused holder showed before.
                binding.selectedFileNameTv.setVisibility(View.GONE);
                binding.documentPreviewImage.setVisibility(View.GONE);
            } else {
                binding.selectedFileNameTv.setVisibility(View.VISIBLE);
                binding.selectedFileNameTv.setText(StoreFrontFileUtils.getFileNameFromURI(mContext, option.getSelectedFileURI()));
                // Only a file marked as an image gets a preview, loaded from its URI; other
                // documents show just their name.
                binding.documentPreviewImage.setVisibility(option.isImage() ? View.VISIBLE : View.GONE);
                if (option.isImage()) {
                    Glide.with(holder.itemView).load(option.getSelectedFileURI()).into(binding.documentPreviewImage);
                }
            }
        } else {
            DocumentUploadItemTwoBinding binding = ((OtherOptionVH) holder).documentUploadItemTwoBinding;
            binding.prescriptionUploadOptionHeading.setText(option.getOptionHeadingText());
            binding.prescriptionUploadOptionDesc.setText(option.getOptionDescText());
            binding.documentUploadOptionRadio.setChecked(isSelected);
            binding.documentUploadOptionRadio.setOnClickListener(selectListener);
        }
    }

    @Override
    public int getItemCount() {
        return optionList.size();
    }

    public PrescriptionUploadOptionDetails getItem(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list, as ArrayList.get does.
        return optionList.get(position);
    }

    /** Shows these options; the selection stays where it was. */
    public void updatePrescriptionUploadOptionData(ArrayList<PrescriptionUploadOptionDetails> optionList) {
        // The passed list is kept itself, so later edits by updatePrescriptionUploadOptionItem
        // write into the caller's list.
        this.optionList = optionList;
        notifyDataSetChanged();
    }

    /** Puts option at position, e.g. after a document was picked for it. */
    public void updatePrescriptionUploadOptionItem(PrescriptionUploadOptionDetails option, int position) {
        // The position must be inside the list or set throws. notifyItemChanged then redraws just
        // this row instead of the whole list.
        optionList.set(position, option);
        notifyItemChanged(position);
    }

    public void updateOptionSelectedPosition(int selectedPosition) {
        // A tap on a row that is leaving the list reports NO_POSITION; ignoring it keeps the
        // selection a real index.
        if (selectedPosition == RecyclerView.NO_POSITION) {
            return;
        }
        this.selectedPosition = selectedPosition;
        // Every row is rebound because the previously selected option's radio and browse button
        // must change too.
        notifyDataSetChanged();
    }

    static class UploadOptionVH extends RecyclerView.ViewHolder {
        private final DocumentUploadItemOneBinding documentUploadItemOneBinding;

        UploadOptionVH(DocumentUploadItemOneBinding documentUploadItemOneBinding) {
            super(documentUploadItemOneBinding.getRoot());
            this.documentUploadItemOneBinding = documentUploadItemOneBinding;
        }
    }

    static class OtherOptionVH extends RecyclerView.ViewHolder {
        private final DocumentUploadItemTwoBinding documentUploadItemTwoBinding;

        OtherOptionVH(DocumentUploadItemTwoBinding documentUploadItemTwoBinding) {
            super(documentUploadItemTwoBinding.getRoot());
            this.documentUploadItemTwoBinding = documentUploadItemTwoBinding;
        }
    }

    /** Asked to let the shopper pick the prescription document. */
    public interface BrowseDocumentListener {
        void browseDocument();
    }
}
