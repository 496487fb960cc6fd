/*
 * Shows a long text cut to its first TRIM_LENGTH characters and followed by a clickable "Read
 * more" link, or shows the whole text followed by "Read less" once it is expanded. setText keeps
 * the caller's text in fullText and hands the base view only what displayedText() builds from it,
 * so each toggle rebuilds from the untouched full text. The expanded flag is kept across later
 * setText calls.
 */
package com.almebex.shopaccinostorelib.updatedCodes.library.readmoretextview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that shows a long text cut after its first TRIM_LENGTH characters, followed by a
 * "Read more" link; the link shows the whole text, which then ends with a "Read less" link.
 */
public class ReadMoreTextView extends AppCompatTextView {
    private static final int TRIM_LENGTH = 240;
    private CharSequence fullText;
    private boolean expanded;

    public ReadMoreTextView(Context context) {
        this(context, null);
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without LinkMovementMethod the ClickableSpan would be drawn but would not respond to
        // taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // A null text becomes empty so that displayedText can read its length.
        fullText = text == null ? "" : text;
        super.setText(displayedText(), BufferType.SPANNABLE);
    }

    private CharSequence displayedText() {
        // Text of TRIM_LENGTH characters or fewer is shown as it is, with no link. For example, a
        // 300-character text shows characters 0 to 239, then "... Read more".
        if (fullText.length() <= TRIM_LENGTH) {
            return fullText;
        }
        SpannableStringBuilder shown = new SpannableStringBuilder();
        if (expanded) {
            shown.append(fullText).append(" ");
        } else {
            shown.append(fullText.subSequence(0, TRIM_LENGTH)).append("... ");
        }
        int start = shown.length();
        shown.append(expanded ? "Read less" : "Read more");
        shown.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                expanded = !expanded;
                // This calls the base setText directly, because going through this class's setText
                // would store the shown text, link included, as fullText.
                ReadMoreTextView.super.setText(displayedText(), BufferType.SPANNABLE);
            }
        }, start, shown.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return shown;
    }
}
