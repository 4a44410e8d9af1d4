/*
 * A dialog that picks a day or a range of days in a calendar limited to the last six months. The
 * range goes back to the target fragment as start and end times in milliseconds, under RESULT_FROM
 * and RESULT_TO in the result Intent.
 */
package com.fensanix.agentapp.app.features.archive.filter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.fensanix.agentapp.app.R;

import java.util.Calendar;
import java.util.List;

public class DatePickerDialog extends DialogFragment {

    CalendarView calendarView;
    public static final String RESULT_FROM = "result_from";
    public static final String RESULT_TO = "result_to";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_datepicker, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        calendarView = view.findViewById(R.id.frag_datepicker_calendar);
        view.findViewById(R.id.frag_datepicker_apply).setOnClickListener(v -> onApply());
        view.findViewById(R.id.frag_datepicker_close).setOnClickListener(v -> onClose());
        // Each bound is taken from its own Calendar.getInstance call. The earliest allowed day is
        // today's date six months back, and the latest is today.
        Calendar sixMonthBack = Calendar.getInstance();
        sixMonthBack.add(Calendar.MONTH, -6);
        Calendar currentDate = Calendar.getInstance();
        calendarView.setMinDate(sixMonthBack);
        calendarView.setMaxDate(currentDate);
        calendarView.setHideBottomBar(true);
    }

    public void onApply(){
        List<Calendar> dates = calendarView.getSelectedDates();
        Calendar c1;
        // With no date selected, today is used for both ends of the range.
        if(dates == null || dates.size() == 0){
            c1 = Calendar.getInstance();
        }else{
            c1 = dates.get(0);
        }
        // From is moved to the start of its day (00:00:00), To to the end of its day (23:59:59).
        c1.set(Calendar.HOUR_OF_DAY, 0);
        c1.set(Calendar.MINUTE, 0);
        c1.set(Calendar.SECOND, 0);
        // from is read into a long before c1 changes again. With one selected date, c1 is still
        // the same object, which is then moved to 23:59:59 of that same day.
        long from = c1.getTimeInMillis();
        long to;
        // With two or more dates the last selected one becomes the end. Selecting the 3rd to the
        // 5th gives 00:00:00 on the 3rd through 23:59:59 on the 5th.
        if(dates != null && dates.size() >= 2){
            c1 = dates.get(dates.size()-1);
        }
        c1.set(Calendar.HOUR_OF_DAY, 23);
        c1.set(Calendar.MINUTE, 59);
        c1.set(Calendar.SECOND, 59);
        to = c1.getTimeInMillis();

        Intent intent = new Intent();
        intent.putExtra(RESULT_FROM, from);
        intent.putExtra(RESULT_TO, to);
        // The target fragment gets RESULT_OK directly through onActivityResult before the dialog
        // is dismissed.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        dismiss();
    }

    public void onClose(){
        dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog =  super.onCreateDialog(savedInstanceState);
        // The title feature is requested on the window before any content is set, so the dialog
        // shows no title bar.
        dialog.getWindow().requestFeature(STYLE_NO_TITLE);
        return dialog;
    }

    public static DatePickerDialog newInstance(){
        Bundle args = new Bundle();
        DatePickerDialog fragment = new DatePickerDialog();
        fragment.setArguments(args);
        return fragment;
    }
}
