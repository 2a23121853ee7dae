// Stand-in for the settings both PickerView builders (OptionsPickerBuilder, TimePickerBuilder) share.
package com.bigkoo.pickerview.builder;

import com.bigkoo.pickerview.configure.PickerOptions;

import com.bigkoo.pickerview.listener.CustomListener;

public abstract class BasePickerBuilder<B extends BasePickerBuilder<B>> {
    protected final PickerOptions options;

    BasePickerBuilder(PickerOptions options) {
        this.options = options;
    }

    @SuppressWarnings("unchecked")
    private B self() {
        return (B) this;
    }

    /** Submit button text. */
    public B setSubmitText(String text) { options.submitText = text; return self(); }

    /** Cancel button text. */
    public B setCancelText(String text) { options.cancelText = text; return self(); }

    /** Title text. */
    public B setTitleText(String text) { options.titleText = text; return self(); }

    /** Submit button colour. */
    public B setSubmitColor(int color) { options.submitColor = color; return self(); }

    /** Cancel button colour. */
    public B setCancelColor(int color) { options.cancelColor = color; return self(); }

    /** Title colour. */
    public B setTitleColor(int color) { options.titleColor = color; return self(); }

    /** Title bar background colour. */
    public B setTitleBgColor(int color) { options.titleBgColor = color; return self(); }

    /** Divider colour. */
    public B setDividerColor(int color) { options.dividerColor = color; return self(); }

    /** Colour of the selected text. */
    public B setTextColorCenter(int color) { options.textColorCenter = color; return self(); }

    /** Button text size (sp). */
    public B setSubCalSize(int size) { options.subCalSize = size; return self(); }

    /** Title text size (sp). */
    public B setTitleSize(int size) { options.titleSize = size; return self(); }

    /** Wheel text size (sp). */
    public B setContentTextSize(int size) { options.contentSize = size; return self(); }

    /** Line spacing of the wheels. */
    public B setLineSpacingMultiplier(float multiplier) { options.lineSpacing = multiplier; return self(); }

    /** A custom layout instead of the title bar: the listener binds its buttons. */
    public B setLayoutRes(int layoutRes, CustomListener listener) { options.layoutRes = layoutRes; options.customListener = listener; return self(); }
}
