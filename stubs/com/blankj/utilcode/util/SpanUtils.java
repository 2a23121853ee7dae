// Stand-in for utilcode's SpanUtils: builds a SpannableStringBuilder part by part; styles apply to the last part.
package com.blankj.utilcode.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SpanUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private TextView view;
    private CharSequence part;
    private final List<Object> spans = new ArrayList<>();

    public SpanUtils() { }

    /** Builds into the given TextView: create() sets its text. */
    public static SpanUtils with(TextView view) {
        SpanUtils s = new SpanUtils();
        s.view = view;
        return s;
    }

    /** Appends text as a new part. */
    public SpanUtils append(CharSequence text) {
        flush();
        part = text;
        return this;
    }

    /** Appends text and a line break as a new part. */
    public SpanUtils appendLine(CharSequence text) { return append(text + System.getProperty("line.separator")); }

    /** Font size of the last part, in sp when isSp, else in px. */
    public SpanUtils setFontSize(int size, boolean isSp) {
        spans.add(new AbsoluteSizeSpan(size, isSp));
        return this;
    }

    /** Font size of the last part, in px. */
    public SpanUtils setFontSize(int px) { return setFontSize(px, false); }

    /** Bold last part. */
    public SpanUtils setBold() {
        spans.add(new StyleSpan(Typeface.BOLD));
        return this;
    }

    /** Text colour of the last part. */
    public SpanUtils setForegroundColor(int color) {
        spans.add(new ForegroundColorSpan(color));
        return this;
    }

    /** Makes the last part clickable. */
    public SpanUtils setClickSpan(ClickableSpan span) {
        spans.add(span);
        return this;
    }

    private void flush() {
        if (part != null) {
            int start = builder.length();
            builder.append(part);
            for (Object s : spans) builder.setSpan(s, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        part = null;
        spans.clear();
    }

    /** Ends the building and returns the text; with a TextView, sets it there. */
    public SpannableStringBuilder create() {
        flush();
        if (view != null) view.setText(builder);
        return builder;
    }
}
