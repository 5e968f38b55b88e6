/*
 * A Button that draws its label in the bold Helvetica face loaded from the app's assets. All three
 * constructors call initControl, so buttons inflated from XML and buttons created in code get the
 * same font.
 */
package lk.yellow.merchant.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class HelveticaBoldButton extends Button {

    public HelveticaBoldButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initControl();
    }

    public HelveticaBoldButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initControl();
    }

    public HelveticaBoldButton(Context context) {
        super(context);
        initControl();
    }

    /**
     * Loads the font file again for each button that is created.
     */
    void initControl() {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(),
                "fonts/HelveticaNeueLTStd-Bd.otf");
        setTypeface(tf);
    }
}
