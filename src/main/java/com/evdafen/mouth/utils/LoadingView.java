/*
 * A Dialog that builds its own content in code: a vertical LinearLayout holding a ProgressBar and
 * a TextView over a rounded, mostly opaque black background. The one-argument constructor passes a
 * default text to the two-argument one, where all setup happens.
 */
package com.evdafen.mouth.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The screens' loading dialog: a spinner with a line of text, shown by showDialog and dismissed by
 * hideDialog.
 */
public class LoadingView extends Dialog {

    public LoadingView(Context context) {
        this(context, "加载中...");
    }

    public LoadingView(Context context, String text) {
        super(context);
        // Touches outside do not close it, but the back key still can, since setCancelable is left
        // at the Dialog default.
        setCanceledOnTouchOutside(false);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        textView.setPadding(0, padding / 2, 0, 0);
        layout.addView(textView);
        setContentView(layout);
        // The window's own background is made transparent so that only the rounded layout shows,
        // with no default frame around it.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
