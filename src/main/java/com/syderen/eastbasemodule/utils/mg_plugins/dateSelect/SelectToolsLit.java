/*
 * Binds a DatePickerDialog to a TextView: the view's text seeds the picker, the chosen day is
 * written back in the same yyyy-MM-dd pattern, and optional Calendar limits bound the days that
 * can be picked.
 */
package com.syderen.eastbasemodule.utils.mg_plugins.dateSelect;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SelectToolsLit {
    private static final String FORMAT_DAY = "yyyy-MM-dd";

    /**
     * Shows a date picker and writes the chosen date to textView as yyyy-MM-dd. It starts at the
     * date already in textView, or today. startDate and endDate bound the choice, and null leaves
     * that end open.
     */
    public static void chooseTime(Calendar startDate, Calendar endDate, final TextView textView) {
        // Starts as the current date and is replaced only when the TextView holds text that
        // parses.
        Calendar selected = Calendar.getInstance();
        String current = textView.getText() == null ? "" : textView.getText().toString().trim();
        if (!TextUtils.isEmpty(current)) {
            SimpleDateFormat format = new SimpleDateFormat(FORMAT_DAY, Locale.CHINA);
            // With strict parsing, an out-of-range field such as month 13 is rejected instead of
            // rolling into the next year. The ParseException then leaves the picker on today.
            format.setLenient(false);
            try {
                selected.setTime(format.parse(current));
            } catch (ParseException e) {
                selected = Calendar.getInstance();
            }
        }
        DatePickerDialog dialog = new DatePickerDialog(textView.getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are 0-based, so 1 is added. For example, month 0 and day 5 are
                // written as 01 and 05, because %02d pads each to two digits.
                textView.setText(String.format(Locale.CHINA, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
            }
        }, selected.get(Calendar.YEAR), selected.get(Calendar.MONTH), selected.get(Calendar.DAY_OF_MONTH));
        if (startDate != null) {
            dialog.getDatePicker().setMinDate(startDate.getTimeInMillis());
        }
        if (endDate != null) {
            dialog.getDatePicker().setMaxDate(endDate.getTimeInMillis());
        }
        // The TextView is written only when the user confirms a date in the dialog; dismissing it
        // leaves the text unchanged.
        dialog.show();
    }
}
