/*
 * Builds a product customization form in a RecyclerView from a JSONArray of question objects and
 * writes each answer back into those same objects. Because getItemViewType returns the position,
 * onCreateViewHolder reads that row's question_type to pick a text, checkbox, select, radio or
 * upload layout, and onBindViewHolder passes the row object to the matching holder's updateUI.
 * Each row needs id, required, question_title, is_attempted and a "form_field_<id>" answer string.
 * Typing or picking stores the answer under that key and sets is_attempted to true, so the next
 * bind can show a required-field error. Select and upload clicks go to the host through
 * ProductCustomizerClickInterface, which can read all answers back with
 * getProductCustomizerJsonArray.
 */
package com.almebex.shopaccinostorelib.updatedCodes.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.almebex.shopaccinostorelib.databinding.LayoutProductCustomizerCheckboxBinding;
import com.almebex.shopaccinostorelib.databinding.LayoutProductCustomizerDropdownBinding;
import com.almebex.shopaccinostorelib.databinding.LayoutProductCustomizerRadioBinding;
import com.almebex.shopaccinostorelib.databinding.LayoutProductCustomizerRangeSliderBinding;
import com.almebex.shopaccinostorelib.databinding.LayoutProductCustomizerTextAreaBinding;
import com.almebex.shopaccinostorelib.databinding.LayoutProductCustomizerUploadBinding;
import com.almebex.shopaccinostorelib.utils.SafeClickListener;
import com.almebex.shopaccinostorelib.utils.Utility;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductCustomizerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Set in onCreateViewHolder and used by the checkbox, radio and range slider holders to build
     * layout managers, so a holder must be created before it is bound.
     */
    private Context mContext;
    private LayoutInflater layoutInflater;
    /**
     * Each of these fields holds only the binding inflated most recently for its layout. Every
     * holder keeps its own binding, so later inflations overwrite these fields without touching
     * rows already on screen.
     */
    private LayoutProductCustomizerTextAreaBinding layoutProductCustomizerTextAreaBinding;
    private LayoutProductCustomizerCheckboxBinding layoutProductCustomizerCheckboxBinding;
    private LayoutProductCustomizerDropdownBinding layoutProductCustomizerDropdownBinding;
    private LayoutProductCustomizerRadioBinding layoutProductCustomizerRadioBinding;
    private LayoutProductCustomizerUploadBinding layoutProductCustomizerUploadBinding;

    /**
     * The parent passed to the latest onCreateViewHolder call; new rows are inflated against it
     * without being attached.
     */
    private ViewGroup viewGroup;

    /**
     * Starts empty, so getItemCount returns 0 and no row is built until
     * setProductCustomizerJsonArray supplies data.
     */
    private JSONArray productCustomizerJsonArray = new JSONArray();

    /**
     * Host callback fixed at construction. It receives select clicks and upload clicks with the
     * row object and the binding they came from.
     */
    private final ProductCustomizerClickInterface productCustomizerClickInterface;

    /**
     * keyName, keyValue, isRequired and hintText are shared by all holders. Each updateUI
     * overwrites them, and the listeners rewrite keyName, so they only describe the last row that
     * was bound or edited. Each method reads them only right after setting them.
     */
    private String keyName = "";

    /**
     * The answer string read from the row under keyName during the current bind.
     */
    private String keyValue = "";

    /**
     * True when the row's "required" value is 1. Any other number counts as optional.
     */
    private boolean isRequired = false;

    /**
     * The row's question_title, used as a hint or title and as the base of the red-asterisk label.
     */
    private String hintText = "";

    /**
     * Only the callback is given here. The question data comes later through
     * setProductCustomizerJsonArray.
     */
    public ProductCustomizerAdapter(ProductCustomizerClickInterface productCustomizerClickInterface) {
        this.productCustomizerClickInterface = productCustomizerClickInterface;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Context, inflater and parent are refreshed on every call, so they always belong to the
        // RecyclerView that is building rows.
        mContext = parent.getContext();
        layoutInflater = LayoutInflater.from(parent.getContext());
        viewGroup = parent;

        try {

            // A missing question_type or an unknown value ends in the catch below, which returns
            // an empty row that nothing binds. An unknown value raises IllegalStateException first.
            switch (productCustomizerJsonArray.getJSONObject(viewType).getString("question_type")) {
                // "text" and "textarea" share one layout and one holder.
                case "text":
                case "textarea":
//                TEXT AREA LAYOUT
                    layoutProductCustomizerTextAreaBinding = LayoutProductCustomizerTextAreaBinding.inflate(layoutInflater, viewGroup, false);
                    return new ProductCustomizerAdapterTextAreaVH(layoutProductCustomizerTextAreaBinding);
                case "checkbox":
//                CHECK BOX LAYOUT
                    layoutProductCustomizerCheckboxBinding = LayoutProductCustomizerCheckboxBinding.inflate(layoutInflater, viewGroup, false);
                    return new ProductCustomizerAdapterCheckBoxVH(layoutProductCustomizerCheckboxBinding);
                case "select":
//                SELECT AREA LAYOUT
                    layoutProductCustomizerDropdownBinding = LayoutProductCustomizerDropdownBinding.inflate(layoutInflater, viewGroup, false);
                    return new ProductCustomizerAdapterSelectVH(layoutProductCustomizerDropdownBinding);
                case "radio":
//                RADIO ADAPTER LAYOUT
                    layoutProductCustomizerRadioBinding = LayoutProductCustomizerRadioBinding.inflate(layoutInflater, viewGroup, false);
                    return new ProductCustomizerAdapterRadioVH(layoutProductCustomizerRadioBinding);
                case "upload":
//                UPLOAD AREA LAYOUT
                    layoutProductCustomizerUploadBinding = LayoutProductCustomizerUploadBinding.inflate(layoutInflater, viewGroup, false);
                    return new ProductCustomizerAdapterUploadVH(layoutProductCustomizerUploadBinding);
                default:
                    // Reads question_type again only to name the unknown value in the message.
                    throw new IllegalStateException("Unexpected value: " + productCustomizerJsonArray.getJSONObject(viewType).getString("question_type"));
            }

        } catch (Exception e) {
            e.printStackTrace();
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps a bare
            // View as the fallback row.
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
        }


    }

    /**
     * At most one branch runs, because the holder classes are distinct. A JSONException from a
     * missing key in updateUI is wrapped in a RuntimeException, so a malformed row stops binding
     * here, while onCreateViewHolder would fall back to an empty row.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof ProductCustomizerAdapterTextAreaVH) {
            try {
                ((ProductCustomizerAdapterTextAreaVH) holder).updateUI(productCustomizerJsonArray.getJSONObject(position));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        if (holder instanceof ProductCustomizerAdapterRadioVH) {
            try {
                ((ProductCustomizerAdapterRadioVH) holder).updateUI(productCustomizerJsonArray.getJSONObject(position));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        if (holder instanceof ProductCustomizerAdapterCheckBoxVH) {
            try {
                ((ProductCustomizerAdapterCheckBoxVH) holder).updateUI(productCustomizerJsonArray.getJSONObject(position));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        if (holder instanceof ProductCustomizerAdapterSelectVH) {
            try {
                ((ProductCustomizerAdapterSelectVH) holder).updateUI(productCustomizerJsonArray.getJSONObject(position));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        if (holder instanceof ProductCustomizerAdapterUploadVH) {
            try {
                ((ProductCustomizerAdapterUploadVH) holder).updateUI(productCustomizerJsonArray.getJSONObject(position));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per question object in the array.
        return productCustomizerJsonArray.length();
    }

    /**
     * Keeps the given array itself, so answers the holders write go into the caller's objects.
     * notifyDataSetChanged makes every row bind again.
     */
    public void setProductCustomizerJsonArray(JSONArray jsonArray){
        productCustomizerJsonArray = jsonArray;
        notifyDataSetChanged();
    }

    /**
     * Returns the live array, including each row's form_field_<id> answer and is_attempted flag as
     * the holders set them.
     */
    public JSONArray getProductCustomizerJsonArray() {
        return productCustomizerJsonArray;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type lets onCreateViewHolder use viewType as an index.
        // For example, position 3 gets viewType 3, and question_type is read from
        // getJSONObject(3). A holder is therefore only reused for its own position.
        return position;
    }

    /**
     * Clears the upload, select and text answers held in the rows' objects, then binds the rows
     * again; each holder shows its row's answer, so those fields show empty. Radio and checkbox
     * answers are kept.
     */
    public void resetFields(){
        try {
            for (int i = 0; i < productCustomizerJsonArray.length(); i++) {
                JSONObject row = productCustomizerJsonArray.getJSONObject(i);
                // matches needs the whole string to be "radio" or "checkbox", so text, textarea,
                // select and upload rows are cleared. is_attempted is left unchanged, so a
                // required row that was already attempted shows its error after the rebind.
                if (!row.getString("question_type").matches("radio|checkbox")) {
                    row.put("form_field_" + row.getInt("id"), "");
                }
            }
        } catch (JSONException e) {
            // A row missing id or question_type ends the loop at that row. Rows after it keep
            // their answers, and the rebind below still runs.
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * The host receives the binding with each call, so it can update that row's views directly.
     * The select holder chooses the first select callback for image options and the second, which
     * also gets the options array, otherwise.
     */
    public interface ProductCustomizerClickInterface{
        void productCustomizerUploadFiles(LayoutProductCustomizerUploadBinding uploadBinding, JSONObject jsonObject);
        void productCustomizerSelectClick(JSONObject object, boolean isWithImage, LayoutProductCustomizerDropdownBinding productCustomizerDropdownBinding);
        void productCustomizerSelectClick1(JSONArray array, JSONObject object, boolean isWithImage, LayoutProductCustomizerDropdownBinding productCustomizerDropdownBinding);
    }

//    TEXT AREA VIEW HOLDER
    public class ProductCustomizerAdapterTextAreaVH extends RecyclerView.ViewHolder {

        private final LayoutProductCustomizerTextAreaBinding layoutProductCustomizerTextAreaBinding;

        /**
         * Kept so the next bind can remove it. Without that, a reused holder would keep writing
         * typed text into an earlier row's object as well.
         */
        private TextWatcher textWatcher;

        public ProductCustomizerAdapterTextAreaVH(@NonNull LayoutProductCustomizerTextAreaBinding layoutProductCustomizerTextAreaBinding) {
            super(layoutProductCustomizerTextAreaBinding.getRoot());
            this.layoutProductCustomizerTextAreaBinding = layoutProductCustomizerTextAreaBinding;
        }

        /**
         * Expects id, form_field_<id>, required, question_title and is_attempted on the row. A
         * missing key or a non-numeric id throws JSONException to onBindViewHolder.
         */
        public void updateUI(JSONObject jsonObject) throws JSONException {
            keyName = "form_field_"+jsonObject.getInt("id");
            keyValue = jsonObject.getString(keyName);
            isRequired = jsonObject.getInt("required") == 1;
            hintText = jsonObject.getString("question_title");
            final boolean isAttempted = jsonObject.getBoolean("is_attempted");

            // Adds " *" to the title and colours only the last character red. For example, "Name"
            // becomes "Name *" (length 6), and the span covers index 5 up to 6, which is the
            // asterisk.
            String hint = hintText+" *";
            SpannableStringBuilder sb = new SpannableStringBuilder(hint);
            ForegroundColorSpan asteriskSpan = new ForegroundColorSpan(Color.RED);
            sb.setSpan(asteriskSpan, sb.length() - 1, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The old watcher must be removed before setText below; otherwise clearing the field
            // would fire onTextChanged and write into the row.
            if (textWatcher != null){
                layoutProductCustomizerTextAreaBinding.inputProductCustomizerTiet.removeTextChangedListener(textWatcher);
            }

            // Only a blank stored answer changes the text. A non-blank answer is not put into the
            // field here, so the field keeps the text it already shows.
            if (keyValue.isBlank()){
                layoutProductCustomizerTextAreaBinding.inputProductCustomizerTiet.setText("");
            }
            // After the first edit only the error is updated and the hint stays as it was. Before
            // that, only the hint is set. For a required row that is attempted but blank, the
            // error reads "This field is required".
            if (isAttempted){

                if (isRequired){
                    if (keyValue.isBlank()){
                        layoutProductCustomizerTextAreaBinding.inputProductCustomizerTil.setError("This field is required");
                    } else {
                        layoutProductCustomizerTextAreaBinding.inputProductCustomizerTil.setError(null);
                    }
                } else {
                    layoutProductCustomizerTextAreaBinding.inputProductCustomizerTil.setError(null);
                }
            } else {
                if (isRequired){
                    layoutProductCustomizerTextAreaBinding.inputProductCustomizerTiet.setHint(sb);
                } else {
                    layoutProductCustomizerTextAreaBinding.inputProductCustomizerTiet.setHint(hintText);
                }
            }

            // Captures this bind's row object, so every keystroke is stored there under
            // form_field_<id> and marks the row attempted. No rebind happens, so the error only
            // changes on the next bind.
            textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    try {
                        // Rebuilt from the captured row because the shared keyName may belong to
                        // another row by the time the user types.
                        keyName = "form_field_"+jsonObject.getInt("id");
                        jsonObject.put(keyName, charSequence.toString());
                        jsonObject.put("is_attempted", true);
                    } catch (Exception e){
                        throw new RuntimeException(e);
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };
            // Attached after the text and hint changes above, so only user edits reach the row.
            layoutProductCustomizerTextAreaBinding.inputProductCustomizerTiet.addTextChangedListener(textWatcher);

        }
    }

//    CHECK BOX VIEW HOLDER
    public class ProductCustomizerAdapterCheckBoxVH extends RecyclerView.ViewHolder {

        private final LayoutProductCustomizerCheckboxBinding layoutProductCustomizerCheckboxBinding;

        public ProductCustomizerAdapterCheckBoxVH(@NonNull LayoutProductCustomizerCheckboxBinding layoutProductCustomizerCheckboxBinding) {
            super(layoutProductCustomizerCheckboxBinding.getRoot());
            this.layoutProductCustomizerCheckboxBinding = layoutProductCustomizerCheckboxBinding;
        }

        /**
         * Needs the same keys as the text holder, plus an answer_values array whose options each
         * carry id and is_selected.
         */
        public void updateUI(JSONObject jsonObject) throws JSONException {

            keyName = "form_field_"+jsonObject.getInt("id");
            keyValue = jsonObject.getString(keyName);
            isRequired = jsonObject.getInt("required") == 1;
            hintText = jsonObject.getString("question_title");
            final boolean isAttempted = jsonObject.getBoolean("is_attempted");

            String hint = hintText+" *";
            SpannableStringBuilder sb = new SpannableStringBuilder(hint);
            ForegroundColorSpan asteriskSpan = new ForegroundColorSpan(Color.RED);
            sb.setSpan(asteriskSpan, sb.length() - 1, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (isAttempted){

                // The label text is set on every attempted bind, but the label only shows when the
                // row is required and its answer is blank.
                layoutProductCustomizerCheckboxBinding.radioTitleError.setText(jsonObject.getString("question_title")+" is required");

                if (isRequired){

                    if (keyValue.isBlank()){
                        layoutProductCustomizerCheckboxBinding.radioTitleError.setVisibility(View.VISIBLE);
                    } else {
                        layoutProductCustomizerCheckboxBinding.radioTitleError.setVisibility(View.GONE);
                    }
                } else {
                    layoutProductCustomizerCheckboxBinding.radioTitleError.setVisibility(View.GONE);
                }

            } else {
                // The title is set only before the first answer. After that it keeps whatever text
                // it already shows.
                if (isRequired){
                    layoutProductCustomizerCheckboxBinding.checkboxTitle.setText(sb);
                } else {
                    layoutProductCustomizerCheckboxBinding.checkboxTitle.setText(hintText);
                }
            }

            // The options handed to the checkbox list below. Toggling an option writes is_selected
            // into these option objects.
            JSONArray array = jsonObject.getJSONArray("answer_values");

            MultiSelectionCheckBoxAdapter multiSelectionCheckBoxAdapter;
            // A new child adapter is built on every bind, and its callback is tied to this row's
            // object.
            multiSelectionCheckBoxAdapter = new MultiSelectionCheckBoxAdapter(new MultiSelectionCheckBoxAdapter.MultiSelectionClickInterface() {
                @Override
                public void multiSelectedOnClick(JSONObject jsonObject1, boolean isChecked) {

                    try {

//                        Set the selection to the original
                        JSONArray array = jsonObject.getJSONArray("answer_values");
                        // Marks every option whose id equals the toggled option's id, so options
                        // with duplicate ids change together.
                        for (int i = 0; i < array.length(); i++){
                            JSONObject jsonObject2 = array.getJSONObject(i);
                            if (jsonObject2.getInt("id") == jsonObject1.getInt("id")){
                                jsonObject2.put("is_selected", isChecked);
                            }

                        }

//                        After setting the selection get the values to create the string
                            JSONArray arrays = jsonObject.getJSONArray("answer_values");
                            JSONArray idArray = new JSONArray();
                            // Rebuilds the answer from every selected option, not just the toggled
                            // one. For example, if options 4, 7 and 9 have 4 and 9 checked, the
                            // answer is ["4","9"]. Every option needs an is_selected boolean, or
                            // getBoolean throws and the RuntimeException below follows.
                            for (int i = 0; i < arrays.length(); i++){
                                JSONObject jsonObject2 = arrays.getJSONObject(i);
                                if (jsonObject2.getBoolean("is_selected")){
                                    idArray.put(String.valueOf(jsonObject2.getInt("id")));
                                }
                            }

                            keyName = "form_field_"+jsonObject.getInt("id");
                            // An empty selection is stored as "" instead of "[]", so the blank
                            // check in updateUI shows the required error.
                            jsonObject.put(keyName, idArray.length() == 0 ? "" : idArray.toString());

                            jsonObject.put("is_attempted", true);

                    } catch (Exception e){
                        throw new RuntimeException(e);
                    }
                }
            });

            // A missing is_with_image counts as no image. Image options go in a three-column grid,
            // and the others in a vertical list.
            boolean isWithImage = jsonObject.has("is_with_image") && jsonObject.getInt("is_with_image") == 1;

            if (isWithImage){
                layoutProductCustomizerCheckboxBinding.checkboxRecyclerView.setLayoutManager(new GridLayoutManager(mContext ,3));
            } else {
                layoutProductCustomizerCheckboxBinding.checkboxRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            }
            layoutProductCustomizerCheckboxBinding.checkboxRecyclerView.setAdapter(multiSelectionCheckBoxAdapter);
            // The items are given after the adapter is attached to the list.
            multiSelectionCheckBoxAdapter.setCheckBoxItemsJsonArray(array, isWithImage);

        }
    }

//    SELECT VIEW HOLDER
    public class ProductCustomizerAdapterSelectVH extends RecyclerView.ViewHolder {

        private final LayoutProductCustomizerDropdownBinding layoutProductCustomizerDropdownBinding;

        public ProductCustomizerAdapterSelectVH(@NonNull LayoutProductCustomizerDropdownBinding layoutProductCustomizerDropdownBinding) {
            super(layoutProductCustomizerDropdownBinding.getRoot());
            this.layoutProductCustomizerDropdownBinding = layoutProductCustomizerDropdownBinding;
        }

        /**
         * Uses the same keys as the text holder. answer_values is read before the click listener
         * captures it.
         */
        public void updateUI(JSONObject jsonObject) throws JSONException {

            keyName = "form_field_"+jsonObject.getInt("id");
            keyValue = jsonObject.getString(keyName);
            isRequired = jsonObject.getInt("required") == 1;
            hintText = jsonObject.getString("question_title");
            final boolean isAttempted = jsonObject.getBoolean("is_attempted");

            String hint = hintText+" *";
            SpannableStringBuilder sb = new SpannableStringBuilder(hint);
            ForegroundColorSpan asteriskSpan = new ForegroundColorSpan(Color.RED);
            sb.setSpan(asteriskSpan, sb.length() - 1, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Clears the dropdown text only when no answer is stored. A stored answer is left as
            // the field already shows it.
            if (keyValue.isBlank()){
                layoutProductCustomizerDropdownBinding.layoutProductCustomizerDropdownEt.setText("");
            }

            // This flag only selects which click callback is used.
            final boolean isWithImage = jsonObject.has("is_with_image") && jsonObject.getInt("is_with_image") == 1;

            if (isAttempted){

                // The label text is set on every attempted bind but is shown only for a required
                // row with a blank answer.
                layoutProductCustomizerDropdownBinding.radioTitleError.setText(jsonObject.getString("question_title")+" is required");

                if (isRequired){
                    if (keyValue.isBlank()){
                        layoutProductCustomizerDropdownBinding.radioTitleError.setVisibility(View.VISIBLE);
                    } else {
                        layoutProductCustomizerDropdownBinding.radioTitleError.setVisibility(View.GONE);
                    }
                } else {
                    layoutProductCustomizerDropdownBinding.radioTitleError.setVisibility(View.GONE);
                }

            } else {

                if (isRequired){
                    layoutProductCustomizerDropdownBinding.layoutProductCustomizerDropdownEt.setHint(sb);
                } else {
                    layoutProductCustomizerDropdownBinding.layoutProductCustomizerDropdownEt.setHint(hintText);
                }
            }

            JSONArray optionsJSONArray = jsonObject.getJSONArray("answer_values");

            // Each bind replaces the field's click listener, so a click always refers to the row
            // bound most recently.
            layoutProductCustomizerDropdownBinding.layoutProductCustomizerDropdownEt.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View view) {

                    // The host gets this row object and the dropdown binding. Showing the choices
                    // and storing the pick are left to it.
                    if (isWithImage){
                        productCustomizerClickInterface.productCustomizerSelectClick(jsonObject, isWithImage, layoutProductCustomizerDropdownBinding);
                    } else {
                        productCustomizerClickInterface.productCustomizerSelectClick1(optionsJSONArray, jsonObject, isWithImage, layoutProductCustomizerDropdownBinding);
                    }

                }
            });

        }
    }

//    RADIO VIEW HOLDER
    public class ProductCustomizerAdapterRadioVH extends RecyclerView.ViewHolder {

        private final LayoutProductCustomizerRadioBinding layoutProductCustomizerRadioBinding;

        public ProductCustomizerAdapterRadioVH(@NonNull LayoutProductCustomizerRadioBinding layoutProductCustomizerRadioBinding) {
            super(layoutProductCustomizerRadioBinding.getRoot());
            this.layoutProductCustomizerRadioBinding = layoutProductCustomizerRadioBinding;
        }

        /**
         * Needs the same keys as the other holders, plus answer_values options that each carry an
         * integer id.
         */
        public void updateUI(JSONObject jsonObject) throws JSONException {

            keyName = "form_field_"+jsonObject.getInt("id");
            keyValue = jsonObject.getString(keyName);
            isRequired = jsonObject.getInt("required") == 1;
            hintText = jsonObject.getString("question_title");
            final boolean isAttempted = jsonObject.getBoolean("is_attempted");

            String hint = hintText+" *";
            SpannableStringBuilder sb = new SpannableStringBuilder(hint);
            ForegroundColorSpan asteriskSpan = new ForegroundColorSpan(Color.RED);
            sb.setSpan(asteriskSpan, sb.length() - 1, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (isAttempted){
                if (isRequired){
                    // Unlike the checkbox, select and upload holders, this one sets the error text
                    // only for required rows.
                    layoutProductCustomizerRadioBinding.radioTitleError.setText(jsonObject.getString("question_title")+" is required");
                    if (keyValue.isBlank()){
                        layoutProductCustomizerRadioBinding.radioTitleError.setVisibility(View.VISIBLE);
                    } else {
                        layoutProductCustomizerRadioBinding.radioTitleError.setVisibility(View.GONE);
                    }
                } else {
                    layoutProductCustomizerRadioBinding.radioTitleError.setVisibility(View.GONE);
                }
            } else {
                if (isRequired){
                    layoutProductCustomizerRadioBinding.radioTitle.setText(sb);
                } else {
                    layoutProductCustomizerRadioBinding.radioTitle.setText(hintText);
                }
            }

            // An AtomicInteger is used because the selection callback below must change a value
            // that a lambda can only capture if it is effectively final. The value -1 means no
            // option matches.
            AtomicInteger selectedPosition = new AtomicInteger(-1);

            JSONArray jsonArray = jsonObject.getJSONArray("answer_values");

            JSONArray array = new JSONArray();

            for (int i = 0; i < jsonArray.length(); i++){
                JSONObject object = jsonObject.getJSONArray("answer_values").getJSONObject(i);

                // Once a match is found the check stops, so selectedPosition ends at the first
                // option whose id equals the stored answer. For example, answer "7" with option
                // ids 3, 7, 9 gives 1.
                if (selectedPosition.get() == -1){
                    if (keyValue.isBlank()){
                        selectedPosition.set(-1);
                    } else {
                        if (keyValue.equals(String.valueOf(object.getInt("id")))){
                            selectedPosition.set(i);
                        } else {
                            selectedPosition.set(-1);
                        }
                    }
                }

                // Every option's is_selected is set to match the stored answer, so the list shows
                // the saved choice, or nothing when the answer is blank.
                object.put("is_selected", keyValue.equals(String.valueOf(object.getInt("id"))));
                // The new array holds the same option objects, so the is_selected flags written
                // above are seen by the radio list.
                array.put(object);
            }

            // Stores the picked option's id as a plain string, for example "9", unlike the
            // checkbox holder's array form, and marks the row attempted.
            SingleSelectionRadioAdapter singleSelectionRadioAdapter = new SingleSelectionRadioAdapter((jsonObject1, position) -> {
                try {
                    selectedPosition.set(position);
                    keyName = "form_field_"+jsonObject.getInt("id");
                    jsonObject.put(keyName, String.valueOf(jsonObject1.getInt("id")));
                    jsonObject.put("is_attempted", true);
                } catch (Exception e){
                    throw new RuntimeException(e);
                }
            });

            // A missing is_with_image counts as no image. Image options go in a three-column grid,
            // and the others in a horizontal list.
            boolean isWithImage = jsonObject.has("is_with_image") && jsonObject.getInt("is_with_image") == 1;

            if (isWithImage){
                layoutProductCustomizerRadioBinding.radioRecyclerView.setLayoutManager(new GridLayoutManager(mContext ,3));
            } else {
                layoutProductCustomizerRadioBinding.radioRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            }
            layoutProductCustomizerRadioBinding.radioRecyclerView.setAdapter(singleSelectionRadioAdapter);
            singleSelectionRadioAdapter.setRadioItemsJsonArray(array, isWithImage);
            // The selection is passed on only when the stored answer matched an option, and this
            // is done after the items are set.
            if (selectedPosition.get() != -1){
                singleSelectionRadioAdapter.setSelectedPosition(selectedPosition.get());
            }
            singleSelectionRadioAdapter.notifyDataSetChanged();

        }
    }

//    UPLOAD VIEW HOLDER
    public class ProductCustomizerAdapterUploadVH extends RecyclerView.ViewHolder {

        private final LayoutProductCustomizerUploadBinding layoutProductCustomizerUploadBinding;

        public ProductCustomizerAdapterUploadVH(LayoutProductCustomizerUploadBinding layoutProductCustomizerUploadBinding) {
            super(layoutProductCustomizerUploadBinding.getRoot());
            this.layoutProductCustomizerUploadBinding = layoutProductCustomizerUploadBinding;
        }

        /**
         * Needs id, form_field_<id>, required, question_title and is_attempted on the row.
         */
        public void updateUI(JSONObject jsonObject) throws JSONException {

            keyName = "form_field_"+jsonObject.getInt("id");
            keyValue = jsonObject.getString(keyName);
            isRequired = jsonObject.getInt("required") == 1;
            hintText = jsonObject.getString("question_title");
            final boolean isAttempted = jsonObject.getBoolean("is_attempted");

            String hint = hintText+" *";
            SpannableStringBuilder sb = new SpannableStringBuilder(hint);
            ForegroundColorSpan asteriskSpan = new ForegroundColorSpan(Color.RED);
            sb.setSpan(asteriskSpan, sb.length() - 1, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Clears the shown file name when the row has no stored answer, for example after
            // resetFields.
            if (keyValue.isBlank()){
                layoutProductCustomizerUploadBinding.tvUploadFileName.setText("");
            }
            if (isAttempted){
                // The label text is set on every attempted bind and is shown only for a required
                // row with a blank answer.
                layoutProductCustomizerUploadBinding.radioTitleError.setText(jsonObject.getString("question_title")+" is required");
                if (isRequired){
                    if (keyValue.isBlank()){
                        layoutProductCustomizerUploadBinding.radioTitleError.setVisibility(View.VISIBLE);
                    } else {
                        layoutProductCustomizerUploadBinding.radioTitleError.setVisibility(View.GONE);
                    }
                } else {
                    layoutProductCustomizerUploadBinding.radioTitleError.setVisibility(View.GONE);
                }

            } else {
                if (isRequired){
                    layoutProductCustomizerUploadBinding.tvUploadTitle.setText(sb);
                } else {
                    layoutProductCustomizerUploadBinding.tvUploadTitle.setText(hintText);
                }
            }

            // Each bind replaces the listener, so the host gets this row's object and binding and
            // can update both after a file is chosen.
            layoutProductCustomizerUploadBinding.clUpload.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View view) {
                    productCustomizerClickInterface.productCustomizerUploadFiles(layoutProductCustomizerUploadBinding, jsonObject);
                }
            });

        }
    }

    /**
     * Holder for the range slider layout. It reads the same base keys as the other holders, plus
     * value_1 and value_2.
     */
    public class ProductCustomizerAdapterRangeSlider extends RecyclerView.ViewHolder {

        private final LayoutProductCustomizerRangeSliderBinding layoutProductCustomizerRangeSliderBinding;

        public ProductCustomizerAdapterRangeSlider(LayoutProductCustomizerRangeSliderBinding layoutProductCustomizerRangeSliderBinding) {
            super(layoutProductCustomizerRangeSliderBinding.getRoot());
            this.layoutProductCustomizerRangeSliderBinding = layoutProductCustomizerRangeSliderBinding;
        }

        /**
         * Also expects value_1_image when is_with_image is 1. A missing key throws JSONException.
         */
        public void updateUI(JSONObject jsonObject) throws JSONException {

            keyName = "form_field_"+jsonObject.getInt("id");
            keyValue = jsonObject.getString(keyName);
            isRequired = jsonObject.getInt("required") == 1;
            hintText = jsonObject.getString("question_title");
            final boolean isAttempted = jsonObject.getBoolean("is_attempted");

            String hint = hintText+" *";
            SpannableStringBuilder sb = new SpannableStringBuilder(hint);
            ForegroundColorSpan asteriskSpan = new ForegroundColorSpan(Color.RED);
            sb.setSpan(asteriskSpan, sb.length() - 1, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (isAttempted){
                // The label text is set on every attempted bind and is shown only for a required
                // row with a blank answer.
                layoutProductCustomizerRangeSliderBinding.radioTitleError.setText(jsonObject.getString("question_title")+" is required");
                if (isRequired){
                    if (keyValue.isBlank()){
                        layoutProductCustomizerRangeSliderBinding.radioTitleError.setVisibility(View.VISIBLE);
                    } else {
                        layoutProductCustomizerRangeSliderBinding.radioTitleError.setVisibility(View.GONE);
                    }
                } else {
                    layoutProductCustomizerRangeSliderBinding.radioTitleError.setVisibility(View.GONE);
                }

            } else {
                if (isRequired){
                    // Before the first answer, the title goes into the tvUploadTitle view of this
                    // layout, with a red asterisk when the row is required.
                    layoutProductCustomizerRangeSliderBinding.tvUploadTitle.setText(sb);
                } else {
                    layoutProductCustomizerRangeSliderBinding.tvUploadTitle.setText(hintText);
                }
            }

            // The image view is shown only when is_with_image is 1, and it loads from
            // value_1_image. Otherwise it is hidden.
            if (jsonObject.has("is_with_image") && jsonObject.getInt("is_with_image") == 1){

                layoutProductCustomizerRangeSliderBinding.ivRangeSliderProductImage.setVisibility(View.VISIBLE);
                String imageUrl = jsonObject.getString("value_1_image");
                Utility.loadImage(layoutProductCustomizerRangeSliderBinding.ivRangeSliderProductImage, imageUrl);
            } else {
                layoutProductCustomizerRangeSliderBinding.ivRangeSliderProductImage.setVisibility(View.GONE);
            }

            // value_1 and value_2 are numeric strings parsed as floats and given as two slider
            // values. For example, "10" and "50" give values 10.0 and 50.0. A non-numeric string
            // makes Float.valueOf throw NumberFormatException.
            layoutProductCustomizerRangeSliderBinding.rangeSlider.setValues(Float.valueOf(jsonObject.getString("value_1")), Float.valueOf(jsonObject.getString("value_2")));
            layoutProductCustomizerRangeSliderBinding.rangeSlider.getValues();

        }
    }
}
