package lk.yellow.merchant.custom;

import android.content.Context;
import android.text.InputFilter;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import lk.yellow.merchant.R;

/**
 * Wraps a value edit text with a unit label and accepts decimal amounts
 * with a limited number of digits after the decimal point.
 */
public class EditTextWithUnit implements Helvetica75BoldEditText.EditTextChangedListener, View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Static, so one value is shared by every instance. It is measured from whichever instance
     * first changes text. Below 1 means not yet measured.
     */
    public static int maxCharacter = 0;
    private TextView txtUnit;
    private Helvetica75BoldEditText edtValue;
    private TextView txtHint;
    private Context context;
    private View rootView;
    private EditTextWithUnitTextChangedListener textWithUnitTextChangedListener;

    /**
     * root must contain txt_unit, txt_hint and edt_value, or findViewById returns null and
     * setting the listeners fails.
     */
    public EditTextWithUnit(Context context, View root) {

        this.context = context;
        rootView = root;

        txtUnit = root.findViewById(R.id.txt_unit);
        txtHint = root.findViewById(R.id.txt_hint);
        edtValue = root.findViewById(R.id.edt_value);

        edtValue.setEditTextChangedListener(this);
        txtHint.setOnClickListener(this);
        rootView.setOnClickListener(this);

        edtValue.setOnFocusChangeListener(this);

        //Set Max decimal value
        edtValue.setFilters(new InputFilter[]{new MoneyValueFilter()});

        //Change background
        if (edtValue.hasFocus()) {
            rootView.setBackgroundResource(R.drawable.red_line_border);
        } else {
            rootView.setBackgroundResource(R.drawable.black_line_border);
        }

    }

    public String getText() {
        return edtValue.getText().toString();
    }

    public void setHintText(String hint) {
        edtValue.setHintText(hint);

        // Clearing the text fires onTextChanged with an empty string, which hides the unit label.
        edtValue.setText("");
    }

    @Override
    public void onTextChanged(String string) {

        // Measured lazily because the width is 0 before layout. With width 0 the result is -4, so
        // the unit hides and the next change measures again.
        if (maxCharacter < 1) {
            calculateMaxMinCharacters();
        }

        if (string.isEmpty()) {
            txtUnit.setVisibility(View.GONE);
        } else if (string.length() > maxCharacter) {
            txtUnit.setVisibility(View.GONE);
        } else {
            txtUnit.setVisibility(View.VISIBLE);
        }

        //onChange Listener
        if (textWithUnitTextChangedListener != null) {
            textWithUnitTextChangedListener.onTextChanged(rootView);
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the hint or the frame focuses the field and asks for the keyboard.
        edtValue.requestFocus();

        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.showSoftInput(edtValue, 0);
    }

    public Helvetica75BoldEditText getEdtValue() {
        return edtValue;
    }

    private void calculateMaxMinCharacters() {

        int width = rootView.getWidth();
        float charWidth = txtUnit.getPaint().measureText("8");
        // Example: a 400px root and a 20px "8" give 400 / 20 - 4 = 16 characters before the unit
        // label is hidden.
        maxCharacter = (int) (width / charWidth - 4);
    }

    private boolean isTooLarge(TextView text, String newText) {
        float textWidth = text.getPaint().measureText(newText);
        return (textWidth >= text.getMeasuredWidth());
    }


    /**
     * DigitsKeyListener(false, true) allows unsigned digits and a decimal point. This filter also
     * caps the digits after the point at `digits`.
     */
    public class MoneyValueFilter extends DigitsKeyListener {

        /**
         * The default of 2 decimal places applies until setDigits changes it. A new value takes
         * effect on the next keystroke.
         */
        private int digits = 2;

        public MoneyValueFilter() {

            super(false, true);

        }

        public void setDigits(int d) {

            digits = d;

        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // The parent strips characters it does not allow. If it changed anything, the checks
            // below run on its output instead of the raw input.
            CharSequence out = super.filter(source, start, end, dest, dstart, dend);

            // if changed, replace the source

            if (out != null) {

                source = out;

                start = 0;

                end = out.length();

            }

            // Zero length means a deletion, or input the parent rejected completely. Neither can
            // add decimals.
            int len = end - start;

            // if deleting, source is empty

            // and deleting can't break anything

            if (len == 0) {

                return source;

            }

            int dlen = dest.length();

            // Find the position of the decimal .

            for (int i = 0; i < dstart; i++) {

                // A point before the cursor means the insertion lands in the fraction. Example:
                // "12.3" plus "4" gives 4 - 3 + 1 = 2 decimals, which is allowed. "12.34" plus "5"
                // gives 3, which is rejected. Selected characters that the input replaces don't
                // count.
                if (dest.charAt(i) == '.') {

                    // being here means, that a number has

                    // been inserted after the dot

                    // check if the amount of digits is right

                    return (dlen - (i + 1) + len - (dend - dstart) > digits) ? "" : new SpannableStringBuilder(source, start, end);

                }

            }

            for (int i = start; i < end; ++i) {

                // Inserting a point turns every character after the cursor into decimals. Example:
                // "." after "1" in "1234" leaves 3 decimals, which is rejected.
                if (source.charAt(i) == '.') {

                    // being here means, dot has been inserted

                    // check if the amount of digits is right

                    if ((dlen - dend) + (end - (i + 1)) > digits)

                        return "";

                    else

                        break;

                }

            }

            // if the dot is after the inserted part,

            // nothing can break

            return new SpannableStringBuilder(source, start, end);

        }

    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            rootView.setBackgroundResource(R.drawable.red_line_border);

            //set cursor to correct place
            Selection.setSelection(edtValue.getText(), edtValue.getText().toString().length());

            //show the virtual keyboard
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.showSoftInput(edtValue, InputMethodManager.SHOW_FORCED);
        } else {
            rootView.setBackgroundResource(R.drawable.black_line_border);
        }
    }

    public void setTextWithUnitTextChangedListener(EditTextWithUnitTextChangedListener textWithUnitTextChangedListener) {
        this.textWithUnitTextChangedListener = textWithUnitTextChangedListener;
    }

    public interface EditTextWithUnitTextChangedListener {
        void onTextChanged(View view);
    }

}
