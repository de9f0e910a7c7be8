// Stand-in for Android-PickerView (com.bigkoo.pickerview), not served here: a Dialog holding one of Android's
// NumberPickers for each field setType asks for (year, month, day, hour, minute, second), starting at now, under a
// row of cancel / confirm buttons; confirm reports the picked time to the listener.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Builds a Dialog holding Android NumberPickers for year, month, day, hour, minute and second, all
 * set to now, and adds to the screen only the columns that type marks, while hidden columns still
 * feed the picked time. Confirm reports that time and dismisses, cancel only dismisses, and
 * changing year or month sets the day's maximum to that month's length. Unlike the library, which
 * draws its own wheel views and attaches to the activity's content unless built as a dialog, this
 * stub always uses a Dialog, and years span only 100 either side of the current one.
 */
public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};

    private final Dialog mDialog;
    private final LinearLayout mContainer;
    private final NumberPicker[] mPickers = new NumberPicker[FIELDS.length];

    public TimePickerView(Context context, final OnTimeSelectListener listener, boolean[] type,
                          int submitColor, int cancelColor) {
        Calendar now = Calendar.getInstance();
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        FrameLayout root = new FrameLayout(context);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setBackgroundColor(Color.WHITE);
        root.addView(mContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setTextColor(cancelColor);
        cancel.setBackgroundColor(Color.TRANSPARENT);
        final Button submit = new Button(context);
        submit.setText("确定");
        submit.setTextColor(submitColor);
        submit.setBackgroundColor(Color.TRANSPARENT);
        buttons.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        buttons.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        buttons.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mContainer.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout columns = new LinearLayout(context);
        columns.setOrientation(LinearLayout.HORIZONTAL);
        columns.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            NumberPicker picker = new NumberPicker(context);
            int value = now.get(FIELDS[i]);
            if (FIELDS[i] == Calendar.YEAR) {
                picker.setMinValue(value - 100);
                picker.setMaxValue(value + 100);
            } else if (FIELDS[i] == Calendar.MONTH) {
                picker.setMinValue(1);
                picker.setMaxValue(12);
                value += 1;
            } else if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                picker.setMinValue(1);
                picker.setMaxValue(now.getActualMaximum(Calendar.DAY_OF_MONTH));
            } else {
                picker.setMinValue(0);
                picker.setMaxValue(FIELDS[i] == Calendar.HOUR_OF_DAY ? 23 : 59);
            }
            picker.setValue(value);
            mPickers[i] = picker;
            if (type != null && i < type.length && type[i]) {
                columns.addView(picker);
                TextView unit = new TextView(context);
                unit.setText(UNITS[i]);
                unit.setTextColor(Color.DKGRAY);
                columns.addView(unit);
            }
        }
        NumberPicker.OnValueChangeListener dayRange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(mPickers[0].getValue(), mPickers[1].getValue() - 1, 1);
                mPickers[2].setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        mPickers[0].setOnValueChangedListener(dayRange);
        mPickers[1].setOnValueChangedListener(dayRange);
        mContainer.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(mPickers[0].getValue(), mPickers[1].getValue() - 1, mPickers[2].getValue(),
                        mPickers[3].getValue(), mPickers[4].getValue(), mPickers[5].getValue());
                if (listener != null) {
                    listener.onTimeSelect(picked.getTime(), submit);
                }
                mDialog.dismiss();
            }
        });
        mDialog.setContentView(root);
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public ViewGroup getDialogContainerLayout() {
        return mContainer;
    }

    public void show() {
        mDialog.show();
    }
}
