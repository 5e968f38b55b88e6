/*
 * Styling is recomputed by a TextWatcher added in the constructor on each text change, and by
 * onFocusChanged on each focus change. Filled text is bold at 45sp, except type 3 without the
 * txt_rs_unit string, which gets 28sp. Empty text returns to the medium font at 23sp for type 2
 * and 28sp for other types. After styling, the watcher passes the new text to an
 * EditTextChangedListener, which EditTextWithUnit registers.
 */
package lk.yellow.merchant.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.EditText;

import lk.yellow.merchant.R;

/**
 * EditText that changes font, size and hint between the empty and filled states. Its type
 * attribute picks the style, 1 by default.
 */
public class Helvetica75BoldEditText extends EditText {

    /**
     * Stays empty until setHintText is called, and while it is empty onFocusChanged leaves the
     * hint alone.
     */
    String hintText = "";
    /**
     * Set as the hint in a transparent colour while the field is focused and empty, so no visible
     * hint shows there.
     */
    String hintSampleText = "AAAAAAAAAAAAAAA";
    EditTextChangedListener editTextChangedListener;

    public Helvetica75BoldEditText(final Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTStd-Md.otf"));
        TypedArray arrValues = context.obtainStyledAttributes(attrs, R.styleable.Helvetica75BoldEditText, 0, 0);
        // Read once and captured by the watcher below, which lets the TypedArray be recycled
        // straight away.
        final int type = arrValues.getInt(R.styleable.Helvetica75BoldEditText_type, 1);
        arrValues.recycle();

        this.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() > 0) {

                    // Example for type 3: if the field contains the txt_rs_unit text the size is
                    // 45sp, while a bare number such as 250 gives 28sp.
                    if (type == 3) {
                        if (getText().toString().contains(context.getString(R.string.txt_rs_unit))) {
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 45f);
                            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf"));
                            setHint("");
                        } else {
                            setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f);
                            setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf"));
                            setHint("");
                        }
                    } else {
                        // Any type other than 3, including the default 1, takes this branch when
                        // the field holds text.
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 45f);
                        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTStd-Bd.otf"));
                        setHint("");
                    }

                } else {
                    // In the empty state type 2 gets 23sp, every other type gets 28sp, and the
                    // medium font is restored.
                    if (type == 2)
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 23f);
                    else
                        setTextSize(TypedValue.COMPLEX_UNIT_SP, 28f);

                    setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/HelveticaNeueLTStd-Md.otf"));

                    // This applies the same focus rule as onFocusChanged, because clearing the
                    // text does not trigger a focus change; unlike there, it runs even when
                    // hintText is empty.
                    if (hasFocus()) {
                        setHint(hintSampleText);
                        setHintTextColor(context.getResources().getColor(android.R.color.transparent));
                    } else {
                        setHint(hintText);
                        setHintTextColor(context.getResources().getColor(R.color.hint_text_color));
                    }
                }

                // Runs after the styling above on every change, including the setText("") in
                // setHintText.
                if (editTextChangedListener != null) {
                    editTextChangedListener.onTextChanged(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


    }

    public void setEditTextChangedListener(EditTextChangedListener editTextChangedListener) {
        this.editTextChangedListener = editTextChangedListener;
    }

    /**
     * Clearing the text runs the watcher's empty branch, so the new hint appears at once.
     */
    public void setHintText(String hintText) {
        this.hintText = hintText;
        setText("");
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!hintText.isEmpty()) {
            if (focused) {
                if (this.getText().toString().isEmpty()) {
                    setHint(hintSampleText);
                    setHintTextColor(getContext().getResources().getColor(android.R.color.transparent));
                } else {
                    setHint("");
                }
            } else {
                if (this.getText().toString().isEmpty()) {
                    setHint(hintText);
                    setHintTextColor(getContext().getResources().getColor(R.color.hint_text_color));
                } else {
                    setHint("");
                }
            }
        }
    }

    public interface EditTextChangedListener {
        void onTextChanged(String editText);
    }

}
