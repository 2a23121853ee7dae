package cn.com.renbeto.yijiabao.widget;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * A date picker dialog (a birthday or a date to compare on). It opens on the last chosen day, or
 * today; a chosen day goes to the listener with the age in whole years it gives today, the day and
 * the day written in the caller's format.
 */
public class TimeSelectPicker {
    private OnTimeClickListener listener;

    public interface OnTimeClickListener {
        void onSelect(int age, Calendar calendar, String dateStr);
    }

    public void setOnTimeClickListener(OnTimeClickListener listener) {
        this.listener = listener;
    }

    public void showTimePicker(Activity activity, Calendar selected, final SimpleDateFormat format) {
        Calendar start = selected != null ? selected : Calendar.getInstance();
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar picked = Calendar.getInstance();
                picked.clear();
                picked.set(year, month, day);
                if (listener != null) listener.onSelect(age(picked), picked, format.format(picked.getTime()));
            }
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH)).show();
    }

    /** Whole years from the day to today (0 for a day not yet come). */
    static int age(Calendar day) {
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - day.get(Calendar.YEAR);
        int m = now.get(Calendar.MONTH) - day.get(Calendar.MONTH);
        if (m < 0 || m == 0 && now.get(Calendar.DAY_OF_MONTH) < day.get(Calendar.DAY_OF_MONTH)) age--;
        return Math.max(age, 0);
    }
}
