/*
 * Shows a pre-chat form in which each field has a title and a text input, both styled from the
 * shared theme. Field definitions go through an AsyncListDiffer. A separate list of strings holds
 * one typed value per field, at the same index. The adapter is also the TextWatcher for these
 * inputs. It is attached only to the input that has focus, and textWatcherPosition tells
 * afterTextChanged which slot to overwrite. Callers pass fields in with submit and read the
 * answers back through getDataList.
 */
package com.lorveza.bot.Adapters;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorveza.bot.Models.PreChatFormModel;
import com.lorveza.bot.R;
import com.lorveza.bot.Theme.Theme;
import com.lorveza.bot.Theme.ThemeModel;
import com.lorveza.bot.Util.LorvezaTools;
import com.telnenor.security.StringDecrypter;

import java.util.ArrayList;
import java.util.List;

public class PreChatFormAdapter extends RecyclerView.Adapter<PreChatFormAdapter.FormViewHolder> implements TextWatcher {

    /**
     * Items count as the same when their hash codes match, and contents count as the same when
     * their titles are equal. Other changes to a field with the same title therefore cause no
     * rebind, and getTitle must not return null.
     */
    private final DiffUtil.ItemCallback<PreChatFormModel.Data> diffCallback = new DiffUtil.ItemCallback<PreChatFormModel.Data>() {
        @Override
        public boolean areContentsTheSame(PreChatFormModel.Data oldItem, PreChatFormModel.Data newItem) {
            return oldItem.getTitle().equals(newItem.getTitle());
        }

        @Override
        public boolean areItemsTheSame(PreChatFormModel.Data oldItem, PreChatFormModel.Data newItem) {
            return oldItem.hashCode()==newItem.hashCode();
        }
    };

    /**
     * The differ's current list is what getItemCount, onBindViewHolder and getList read, so the
     * adapter has no other copy of the fields.
     */
    private final AsyncListDiffer<PreChatFormModel.Data> diff = new AsyncListDiffer<>(this, diffCallback);
    /**
     * Holds one entry per field, matched to the differ's list by index and overwritten as the user
     * types. getDataList returns this same list object.
     */
    private List<String> dataCollector = new ArrayList<>();
    /**
     * Text appended to the title of each optional field; setOptionalMessage replaces it.
     */
    private String optionalMessage = StringDecrypter.decrypt("}\u007fvx{");

    /**
     * Adapter position of the input that has focus, or -1 when none has it.
     */
    private int textWatcherPosition = -1;

    public static class FormViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public EditText input;

        public FormViewHolder(View layout) {
            super(layout);
            title = layout.findViewById(R.id.inputTitleTextView);
            input = layout.findViewById(R.id.inputEditText);
            prepareTheme();
        }

        /**
         * Title and input text colours change only when the theme gives a non-empty value. Border
         * and background fall back to decrypted defaults. Color.parseColor throws
         * IllegalArgumentException for a string it cannot parse.
         */
        private void prepareTheme(){
            ThemeModel themeModel = Theme.getInstance().getThemeModel();
            ThemeModel.PreChatForm preChatForm = themeModel.getColors().preChatForm;

            if (preChatForm.getFieldTitleColor()!=null && !preChatForm.getFieldTitleColor().isEmpty()){
                title.setTextColor(Color.parseColor(preChatForm.getFieldTitleColor()));
            }

            if (preChatForm.getInputTextColor()!=null && !preChatForm.getInputTextColor().isEmpty()){
                input.setTextColor(Color.parseColor(preChatForm.getInputTextColor()));
            }

            String inputBg = preChatForm.getInputBackgroundColor();
            String border = preChatForm.getInputBorderColor();

            if (border==null || border.isEmpty()){
                border = StringDecrypter.decrypt("}\u007fq\u007fy");
            }

            if (inputBg==null || inputBg.isEmpty()){
                inputBg = StringDecrypter.decrypt("}\u007fv|y");
            }

            // Builds a background with corner radius 6 dp and a 1-pixel stroke; setStroke takes
            // its width in pixels.
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(LorvezaTools.dpToPx(6));
            gradientDrawable.setColor(Color.parseColor(inputBg));
            gradientDrawable.setStroke(1,Color.parseColor(border));
            input.setBackground(gradientDrawable);
        }
    }

    /**
     * Refills the collector with one decrypted string per field, right away and before handing the
     * list over. The differ may apply the new list later, and the collector already has the
     * matching size when it does.
     */
    public void submit(List<PreChatFormModel.Data> dataList){
        this.dataCollector.clear();
        for (PreChatFormModel.Data data : dataList) {
            this.dataCollector.add(StringDecrypter.decrypt("}x"));
        }
        diff.submitList(dataList);
    }

    @Override
    public FormViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View layout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_prechat_input, parent, false);
        final FormViewHolder myViewHolder = new FormViewHolder(layout);
        // Holders are not recycled, so every row keeps its own EditText and the text typed into
        // it.
        myViewHolder.setIsRecyclable(false);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final FormViewHolder holder, final int position) {
        final PreChatFormModel.Data data = diff.getCurrentList().get(position);

        if (data!=null){
            //Prepare views
            holder.title.setText(data.getTitle());
            // The field's type string picks the keyboard through getInputType.
            holder.input.setInputType(getInputType(data.getType()));

            //Prepare optional text span
            if (data.getIsOptional()) {
                // setText above resets the title, so appending the separator and styled message
                // here happens once per bind and does not pile up.
                holder.title.append(StringDecrypter.decrypt("\u007fzr\u007f"));
                holder.title.append(createSpannedText(optionalMessage));
            }

            // The input is seeded from the collector only when empty, so a rebind does not
            // overwrite what the user typed.
            if (holder.input.getText().toString().isEmpty()) {
                holder.input.setText(dataCollector.get(position));
            }

            //listen for inputs
            holder.input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // The position is read when focus arrives, before the watcher is added.
                        // While one input has focus, only that input writes to the collector.
                        textWatcherPosition = holder.getAdapterPosition();
                        holder.input.addTextChangedListener(PreChatFormAdapter.this);
                    } else {
                        // Removing the watcher on focus loss stops a row that is not focused from
                        // writing into the slot of another row.
                        holder.input.removeTextChangedListener(PreChatFormAdapter.this);
                        textWatcherPosition = -1;
                    }

                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return diff.getCurrentList().size();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Stores the whole current text, not the change, in the focused field's slot.
        dataCollector.set(textWatcherPosition, s.toString());
    }

    /**
     * Draws the given text at 90% size in the theme's optional-text colour, or in a decrypted
     * default colour when the theme has none.
     */
    private SpannableString createSpannedText(String b) {
        ThemeModel themeModel = Theme.getInstance().getThemeModel();
        ThemeModel.PreChatForm preChatForm = themeModel.getColors().preChatForm;
        String color = preChatForm.getFieldOptionalTextColor();

        if (color==null || color.isEmpty()){
            color = StringDecrypter.decrypt("}\u007frx}");
        }

        SpannableString spannableString = new SpannableString(b);
        spannableString.setSpan(new RelativeSizeSpan(0.9f),0, b.length(),0);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(color)), 0, b.length(), 0);
        return spannableString;
    }

    /**
     * Compares against four decrypted type names. Each known name gets its own input class, and
     * any other name gets plain text.
     */
    private int getInputType(String inputType){
        if (inputType.equals(StringDecrypter.decrypt("yxw"))){
            return InputType.TYPE_CLASS_TEXT;
        }
        if (inputType.equals(StringDecrypter.decrypt("x}uu"))){
            return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        }
        if (inputType.equals(StringDecrypter.decrypt("~zr"))){
            return InputType.TYPE_CLASS_PHONE;
        }
        if (inputType.equals(StringDecrypter.decrypt("}{tuy"))){
            return InputType.TYPE_CLASS_NUMBER;
        }

        return InputType.TYPE_CLASS_TEXT;
    }

    public List<PreChatFormModel.Data> getList() {
        return diff.getCurrentList();
    }

    public List<String> getDataList() {
        return dataCollector;
    }

    /**
     * Affects only titles bound after this call.
     */
    public void setOptionalMessage(String message){
        this.optionalMessage = message;
    }
}
