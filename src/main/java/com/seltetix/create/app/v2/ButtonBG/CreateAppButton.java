/*
 * Button subclass whose constructors each apply the shared app typeface from MyApplication, with a
 * text size and colour that depend on the constructor used. The two-argument constructor, which
 * layout inflation uses for XML tags, also bolds and centres the text. It then gives the button a
 * background that swaps between two images while pressed. The other two constructors set only
 * size, colour and typeface.
 */
package com.seltetix.create.app.v2.ButtonBG;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;

import com.ranosys.aapkiapp.vestige.R;
import com.seltetix.create.app.v2.MyApplication;

public class CreateAppButton extends Button {

    public CreateAppButton(Context context) {
        super(context);
        // Passes the current typeface and a target of 4% of MyApplication.deviceHeight to
        // determineTextSize, and applies the result in raw pixels; for a height of 1920 the target
        // is 76.8, truncated to 76.
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyApplication.determineTextSize(getTypeface(), (int) (MyApplication.deviceHeight * 0.04f)));
        setTextColor(Color.GREEN);
        setTypeface(MyApplication.getTypeFace());
    }

    public CreateAppButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A fixed 10sp here, not the height-based size the other two constructors compute.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setTextColor(Color.BLUE);
        setTypeface(MyApplication.getTypeFace());
    }

    public CreateAppButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
                MyApplication.determineTextSize(getTypeface(), (int) (MyApplication.deviceHeight * 0.04f)));
        setTextColor(Color.WHITE);
        setTypeface(MyApplication.getTypeFace(), Typeface.BOLD);
        setGravity(Gravity.CENTER);
        // The last argument 0 means no compound drawable is attached.
        setButton(this, R.drawable.sumbit_button_simple,
                R.drawable.submit_button_hover, 0);
    }


    private void setButton(Button btn, int simple, int hover, int drawable) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // The pressed entry must be added before the empty state set, because StateListDrawable
        // uses the first entry that matches and an empty set matches every state; added first, the
        // hover image would never appear.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, MyApplication.context.getResources()
                .getDrawable(hover));
        stateListDrawable.addState(new int[]{}, MyApplication.context.getResources().getDrawable(simple));
        btn.setBackgroundDrawable(stateListDrawable);

        // Any non-zero resource id is drawn at the left of the text at its intrinsic size.
        if (drawable != 0) {
            btn.setCompoundDrawablesWithIntrinsicBounds(MyApplication.context.getResources().getDrawable(drawable), null, null, null);
        }
    }
}
