/*
 * Computes the start day of a week calendar from a given date. calculate turns the date's weekday
 * into a gap with mDateGap and shifts the date by it. Each candidate goes through setStartDate,
 * which sets both date fields to midnight and pushes the value to AppController, so one call can
 * push twice.
 */
package com.elnora.blissapp.customControls.newScrollingCalander.utils;

import android.util.Log;

import com.elnora.blissapp.AppController;
import com.elnora.blissapp.customControls.newScrollingCalander.RWeekCalendar;

import org.joda.time.LocalDateTime;

public class CalUtil {



    /**
     * Maps "mon" through "sat" to 1 to 6; "sun" and any other text give 0.
     */
    public static int mDateGap(String day){
        String dayOfWeek = day;

        int gap = 0;
        if (dayOfWeek.equals("mon")) {
            gap = 1;
        }else if(dayOfWeek.equals("tue")){
            gap = 2;
        }else if(dayOfWeek.equals("wed")){
            gap = 3;
        }else if(dayOfWeek.equals("thu")){
            gap = 4;
        }else if(dayOfWeek.equals("fri")){
            gap = 5;
        }else if(dayOfWeek.equals("sat")){
            gap = 6;
        }
        return gap;
    }



    LocalDateTime selectedDate;

    LocalDateTime mStartDate;

    public void calculate( LocalDateTime date , int calendarId){

        setStartDate(date.getYear(),date.getMonthOfYear(),date.getDayOfMonth());

        String weekDay = date.dayOfWeek().getAsText().substring(0, 3).toLowerCase();
        int dateGap = mDateGap(weekDay);
        if (dateGap != 0){

            // Default calendars step back to Sunday: a Wednesday has gap 3 and moves back 3 days.
            // FDF_CALENDER instead subtracts the gap minus today's ISO weekday, so a Wednesday
            // date with today a Friday becomes minusDays(-2) and lands on that week's Friday.
            LocalDateTime newSD = date.minusDays(calendarId == RWeekCalendar.FDF_CALENDER ? dateGap - new LocalDateTime().dayOfWeek().get() : dateGap);

            setStartDate(newSD.getYear(),newSD.getMonthOfYear(),newSD.getDayOfMonth());
        }else{

            if (calendarId == RWeekCalendar.FDF_CALENDER) {
                // A Sunday date moves back 7 minus today's weekday, again landing on today's
                // weekday; when today is Sunday the date stays.
                int dateGap0 = 7 - new LocalDateTime().dayOfWeek().get();

                if (dateGap0 != 0) {

                    LocalDateTime newSD = date.minusDays(dateGap0);

                    setStartDate(newSD.getYear(), newSD.getMonthOfYear(), newSD.getDayOfMonth());
                }
            }



        }


    }


    private void setStartDate(int year,int month,int dayOfMonth){


        selectedDate = mStartDate = new LocalDateTime(year,month,dayOfMonth,0,0,0);
        Log.e("CalUTIL ", "year "+year);
        Log.e("CalUTIL ", "month "+month);
        Log.e("CalUTIL ", "day "+dayOfMonth);
        AppController.getInstance().setDate(selectedDate);

    }

    public LocalDateTime getStartDate(){

        return  mStartDate;
    }

}
