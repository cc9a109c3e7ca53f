/*
 * Lets the user pick a birth date on three wheels (year, month, day), shows the resulting age
 * live, and saves the date to the server. onLayoutAfter fills the wheels, preselects the stored
 * birthday or today, and installs listeners that keep the day valid for the chosen month and
 * refresh the age. Pressing save builds the date string into the birthday field and sends it. The
 * API callbacks then either store the birthday and age locally and close with RESULT_OK, or show
 * the error and re-enable saving. The three index fields are the shared selection state read by
 * getAge and the save handler.
 */
package com.t20000.lvji.ui.user;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.WheelView;

import java.util.Arrays;
import java.util.Calendar;

public class ChooseAgeActivity extends BaseActivity{
    public static final String BUNDLE_KEY_BIRTHDAY="birthday";
    @BindView(R.ViewIds.topBar)
    TopBarView topBar;
    @BindView(R.ViewIds.yearWheel)
    WheelView yearWheel;
    @BindView(R.ViewIds.monthWheel)
    WheelView monthWheel;
    @BindView(R.ViewIds.dayWheel)
    WheelView dayWheel;
    @BindView(R.ViewIds.age)
    TextView age;


    public static final int REQUEST_CODE=1003;
    private String[] yearArr;
    private String[] monthArr = new String[12];
    private String[] dayArr = new String[31];

    /**
     * Indices into yearArr, monthArr and dayArr; onLayoutAfter overwrites all three before any
     * wheel is shown.
     */
    private int yearIndex=60;
    private int monthIndex=0;
    private int dayIndex=0;
    /**
     * Set only when save is pressed and read back in onApiSuccess, so the stored value matches
     * what was sent.
     */
    private String birthday;

    @Override
    public int onLayoutId() {
        return R.layout.activity_change_age;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("出生年月",true).setRightText("保存",saveClickListener).toggleRightTextBg(true);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Defaults point at today: the year index counts from 1900, the month is already
        // zero-based from Calendar, and the day is made zero-based.
        yearIndex=year-1900;
        monthIndex=month;
        dayIndex=day-1;
        // Local variable that shadows the birthday field; it holds the stored value only for
        // preselection.
        String birthday = AppContext.getProperty("User.birthday", "");
        String curYear = "";
        String curMonth = "";
        String curDay = "";
        // A stored birthday that does not split into exactly three parts is ignored, and today's
        // date stays preselected.
        if(!TextUtils.isEmpty(birthday)){
            String[] birthdayArr = birthday.split("-");
            if(birthdayArr.length==3){
                curYear=birthdayArr[0];
                curMonth=birthdayArr[1];
                curDay=birthdayArr[2];
            }
        }
        // One entry for each year from 1900 to the current year, so the array length is year -
        // 1900 + 1.
        yearArr=new String[yearIndex+1];
        for(int i=1900;i<=year;i++){
            // Labels come from Func.formatToTwo, so a stored birthday part is found only if it was
            // written with the same formatting; if nothing matches, the today default stays.
            String yearStr = ""+ Func.formatToTwo(i);
            yearArr[i-1900]=yearStr;
            if(yearStr.equals(curYear)){
                yearIndex=i-1900;
            }
        }
        for(int i=1;i<=12;i++){
            String curStr = ""+Func.formatToTwo(i);
            monthArr[i-1]=curStr;
            if(curStr.equals(curMonth)){
                monthIndex=i-1;
            }
        }
        for(int i=1;i<=31;i++){
            String curStr = ""+Func.formatToTwo(i);
            dayArr[i-1]=curStr;
            if(curStr.equals(curDay)){
                dayIndex=i-1;
            }
        }
        // With an offset of 2, the index these wheels pass to onSelected is 2 higher than the
        // array index, which is why each listener subtracts 2.
        yearWheel.setOffset(2);
        monthWheel.setOffset(2);
        dayWheel.setOffset(2);
        yearWheel.setItems(Arrays.asList(yearArr));
        monthWheel.setItems(Arrays.asList(monthArr));
        dayWheel.setItems(Arrays.asList(dayArr));
        yearWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Example: choosing the first year, 1900, arrives as selectedIndex 2 and gives
                // yearIndex 0.
                yearIndex=selectedIndex-2;
                Calendar calendar = Calendar.getInstance();
                // Day is set to 1 first so that a leftover day such as the 31st cannot carry the
                // calendar into the next month when the month is changed, which would give the
                // wrong maximum.
                calendar.set(Calendar.DAY_OF_MONTH,1);
                calendar.set(Calendar.YEAR,Integer.parseInt(yearArr[yearIndex]));
                // Month labels are 1-based, while Calendar.MONTH is 0-based.
                calendar.set(Calendar.MONTH,Integer.parseInt(monthArr[monthIndex])-1);
                int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                int dayNum = Integer.parseInt(dayArr[dayIndex]);
                // Clamps the day when the new year has a shorter month. Example: 29 with February
                // of 2001 gives maxDay 28, so the day wheel moves to index 27.
                if(dayNum>maxDay){
                    dayWheel.setSelection(maxDay-1);
                    dayIndex=maxDay-1;
                }
                age.setText(getAge());
            }
        });
        monthWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Same clamping as for the year wheel, here using the new month and the current
                // year.
                monthIndex=selectedIndex-2;
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.DAY_OF_MONTH,1);
                calendar.set(Calendar.YEAR,Integer.parseInt(yearArr[yearIndex]));
                calendar.set(Calendar.MONTH,Integer.parseInt(monthArr[monthIndex])-1);
                int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                int dayNum = Integer.parseInt(dayArr[dayIndex]);
                if(dayNum>maxDay){
                    dayWheel.setSelection(maxDay-1);
                    dayIndex=maxDay-1;
                }
                age.setText(getAge());
            }
        });

        dayWheel.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR,Integer.parseInt(yearArr[yearIndex]));
                calendar.set(Calendar.DAY_OF_MONTH,1);
                calendar.set(Calendar.MONTH,Integer.parseInt(monthArr[monthIndex])-1);
                int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                // The day is checked before it is stored: a day past the month's end, such as 31
                // in April, is clamped to the last day, and any other day is taken as chosen.
                int dayNum = Integer.parseInt(dayArr[selectedIndex-2]);
                if(dayNum>maxDay){
                    dayWheel.setSelection(maxDay-1);
                    dayIndex=maxDay-1;
                }else{
                    dayIndex=selectedIndex-2;
                }
                age.setText(getAge());
            }
        });


        // Selecting after the listeners are installed lets them run with the final indices,
        // assuming setSelection fires onSelected.
        yearWheel.setSelection(yearIndex);
        monthWheel.setSelection(monthIndex);
        dayWheel.setSelection(dayIndex);
        // If computing the age throws here, the label shows "0" rather than leaving the screen
        // half set up.
        try {
            age.setText(getAge());
        }catch (Exception e){
            age.setText("0");
        }
    }

    /**
     * Builds the date as year-month-day from the current indices and returns the age as text, or
     * an empty string if Func.getAge fails.
     */
    private String getAge(){
        String dateStr = yearArr[yearIndex]+"-"+monthArr[monthIndex]+"-"+dayArr[dayIndex];
        try {
            return String.valueOf(Func.getAge(dateStr));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onApiStart(String tag) {
        super.onApiStart(tag);
        // Disabling save while the request runs stops a second submission until onApiSuccess or
        // onApiError re-enables it.
        topBar.disableRightText();
        showWaitDialog();
    }

    @Override
    public void onApiSuccess(Result result, String tag) {
        super.onApiSuccess(result, tag);
        topBar.enableRightText();
        hideWaitDialog();
        if(result.isOK()){
            // Stores the submitted birthday and the age derived from it together, so later readers
            // of User.birthday and User.age agree.
            AppContext.setProperty(new ArrayMap<String, Object>(){
                {
                    put("User.birthday",birthday);
                    put("User.age", Func.getAge(birthday));
                }
            });
            setResult(RESULT_OK);
            finish();
        }else {
            // A non-OK result keeps the screen open with the current selection, so the user can
            // retry.
            ac.handleErrorCode(_activity, result.status, result.msg);
        }
    }

    @Override
    protected void onApiError(String tag) {
        super.onApiError(tag);
        topBar.enableRightText();
        hideWaitDialog();
    }

    private View.OnClickListener saveClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Writes the field that onApiSuccess persists, using the same label formatting as the
            // wheels.
            birthday = yearArr[yearIndex]+"-"+monthArr[monthIndex]+"-"+dayArr[dayIndex];
            // Sends only the birthday and the current user id; every other profile argument is
            // passed as null.
            ApiClient.getApi().updateUserInfo(ChooseAgeActivity.this,birthday,null,null,
                    null,null,null,null,null,null,null,
                    null,null,AuthHelper.getInstance().getUserId());
        }

    };
}
