/*
 * Shows a feedback form whose layout and title follow a report type read from the launching
 * intent, loads selectable question tags from the server, and sends the report. onLayoutBefore
 * reads the type and a sticky ScenicMapConfigEvent, and for map reports builds and orders the spot
 * list the picker shows. onLayoutAfter wires the views and requests the tags with adviceQuestions.
 * Tag taps and text edits feed renderSubmit, which enables the submit button, and submit checks
 * the input before calling sendFeedback. API callbacks drive the loading view, the wait dialog and
 * the isSubmitting flag, and a CloseReportEvent finishes the screen after a successful send.
 */
package com.t20000.lvji.ui.scenic;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.bigkoo.pickerview.OptionsPickerView;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.IndoorDetail;
import com.t20000.lvji.bean.IndoorScenic;
import com.t20000.lvji.bean.QuestionFieldsList;
import com.t20000.lvji.bean.ReportScenicDetail;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.ScenicDetail;
import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.bean.SubScenicGroup;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.scenic.ScenicReportConfig;
import com.t20000.lvji.event.CloseReportEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.util.AppTypeManager;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.SimpleLoadViewHelper;
import com.t20000.lvji.util.SoftKeyBoardListener;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.CustomPickerView;
import com.t20000.lvji.widget.FlowLayout;
import com.t20000.lvji.widget.ObservableScrollView;
import com.t20000.lvji.widget.TopBarView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

/**
 * Receives API lifecycle callbacks for the adviceQuestions and sendFeedback actions through the
 * BaseActivity overrides below, and tells them apart by the action string.
 */
public class SubmitReportActivity extends BaseActivity {

    @BindView(R.id.topBar)           TopBarView                          topBar;
    @BindView(R.id.pickerViewBg)     LinearLayout                        pickerViewBg;
    @BindView(R.id.contentLayout)    FrameLayout                         contentLayout;
    @BindView(R.id.textBg)           View                                textBg;
    @BindView(R.id.selectScenicLayout)                                   LinearLayout selectScenicLayout;
    @BindView(R.id.questionLayout)                   LinearLayout        questionLayout;
    @BindView(R.id.reportLayout)                     LinearLayout        reportLayout;
    @BindView(R.id.phoneLayout)                      LinearLayout        phoneLayout;
    @BindView(R.id.selectScenic)                     TextView            selectScenic;
    @BindView(R.id.scrollView)                       ObservableScrollView scrollView;
    @BindView(R.id.reportFieldsLayout)                        FlowLayout             reportFieldsLayout;
    @BindView(R.id.supplementEdit)                   EditText            supplementEdit;
    @BindView(R.id.reportEdit)                       EditText            reportEdit;
    @BindView(R.id.phoneEdit)                        EditText            phoneEdit;
    @BindView(R.id.submit)                           TextView            submit;

    /**
     * Built only for MAP reports in initPickerView; choosing an entry stores it in detail.
     */
    private CustomPickerView pickerView;

    private SimpleLoadViewHelper loadViewHelper;

    /**
     * Taken from the sticky event in onLayoutBefore; when it is null, submit makes no request.
     */
    private ScenicDetail scenicDetail;
    private ScenicReportConfig config;

    /**
     * lp is the scroll view's own layout params object, changed in place by the keyboard listener;
     * bottomMargin keeps the original margin so that hiding the keyboard can restore it.
     */
    private FrameLayout.LayoutParams lp;
    private int bottomMargin;

    /**
     * Candidate spots for the MAP picker; stays null unless a sticky event exists and the type is
     * MAP. Picker positions index straight into this list, so its sorted order is the order shown.
     */
    private ArrayList<ReportScenicDetail> details;
    public  static final String BUNDLE_KEY_REPORT_TYPE = "report_type";
    /**
     * Names of the selected question tags in tap order; renderSubmit checks it and submit joins it
     * into the question title.
     */
    private ArrayList<String> fieldsNames = new ArrayList<>();
    /**
     * Spot last chosen in the picker; its name becomes subPlace in the request, or subPlace is
     * null if nothing was picked.
     */
    private ReportScenicDetail detail;
    /**
     * Written by the distance comparator on every comparison from the current fix, then parsed
     * back into userLatLng.
     */
    private String lat;
    private String lng;
    private LatLng userLatLng;

    /**
     * Static, so all instances share the value last set in onLayoutBefore; every type branch in
     * this class compares it with the Type constants using equals.
     */
    private static String reportType;
    /**
     * Set just before sendFeedback and cleared on each sendFeedback callback path, so repeated
     * taps do nothing while a request is pending.
     */
    private boolean isSubmitting;
    private Animation animationOut;
    private Animation animationIn;
    /**
     * From the hasInScenic extra; sort uses distance ordering only when this is true.
     */
    private boolean hasUserInScenic;
    /**
     * Registers for events so that onEventMainThread can receive CloseReportEvent; the unregister
     * in onDestroy balances it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
    }

    /**
     * Stores the phone, and the text of whichever edit box the current type uses, in
     * ScenicReportConfig rather than in the bundle; a null view is stored as an empty string.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if(config == null){
            config = ConfigFactory.create(ScenicReportConfig.class);
        }
        config.saveUserPhone(phoneEdit == null?"":phoneEdit.getText().toString());
        if(reportType.equals(Type.OTHER)){
            config.saveUserContent(reportEdit == null?"":reportEdit.getText().toString());
        }else{
            config.saveUserContent(supplementEdit == null?"":supplementEdit.getText().toString());
        }
    }
    /**
     * Re-applies the picker background sizing and looks up any unbound edit boxes. It then reads
     * back the stored phone and content and attaches them to the edit boxes as tags, the content
     * going to the box that matches the type, as in onSaveInstanceState.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        initPickerViewBg();
        if(reportEdit == null) {
            reportEdit = (EditText) findView(R.id.reportEdit);
        }
        if(supplementEdit == null){
            supplementEdit = (EditText) findView(R.id.supplementEdit);
        }
        if(phoneEdit == null){
            phoneEdit = (EditText) findView(R.id.phoneEdit);
        }
        // config is created lazily here and in onSaveInstanceState; no other code sets it.
        if(config == null){
            config = ConfigFactory.create(ScenicReportConfig.class);
        }
            String userContent = config.getUserContent();
            String userPhone   = config.getUserPhone();
        phoneEdit.setTag(userPhone);
        if(reportType.equals(Type.OTHER)){
            reportEdit.setTag(userContent);
        }else{
            supplementEdit.setTag(userContent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_submit_report;
    }

    /**
     * Does the setup that needs no views. It fixes reportType, which onLayoutAfter and the API
     * calls read, and falls back to OTHER when the extra is missing. The sticky event supplies
     * scenicDetail and the candidate list; without the event both stay null.
     */
    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        reportType = _intent.getStringExtra(BUNDLE_KEY_REPORT_TYPE);
        hasUserInScenic = _intent.getBooleanExtra("hasInScenic",false);
        if(reportType == null){
            reportType = Type.OTHER;
        }
        ScenicMapConfigEvent event = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
        if(event != null) {
            scenicDetail = event.getDetail();
            sort(event);
        }
        // Loaded here so both animations exist before the picker or its background can be shown.
        initAnimation();
    }
    /**
     * Sets up the screen for the report type. Only MAP shows the spot selector and builds the
     * picker; VOICE and FUNCTION show the question layout without it. Any other value, OTHER
     * included, shows the free-text report layout instead.
     */
    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        // Captured before any keyboard change so that onKeyBoardHide can restore this margin.
        lp = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
        bottomMargin = lp.bottomMargin;

        topBar.setRightImageButton(R.mipmap.ic_scenic_map_report_call_brown, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               AppContext.getInstance().getManagerFactory().getCommonFunManager().callServicePhone(_activity);
            }
        });

        if (reportType.equals(Type.MAP)) {
            reportLayout.setVisibility(View.GONE);
            questionLayout.setVisibility(View.VISIBLE);
            selectScenicLayout.setVisibility(View.VISIBLE);
            topBar.setTitle("地图问题",true);
            initPickerView();
        } else if (reportType.equals(Type.VOICE)) {
            reportLayout.setVisibility(View.GONE);
            questionLayout.setVisibility(View.VISIBLE);
            selectScenicLayout.setVisibility(View.GONE);
            topBar.setTitle("语音问题",true);
        } else if (reportType.equals(Type.FUNCTION)) {
            reportLayout.setVisibility(View.GONE);
            questionLayout.setVisibility(View.VISIBLE);
            selectScenicLayout.setVisibility(View.GONE);
            topBar.setTitle("功能问题", true);
        } else {
            reportLayout.setVisibility(View.VISIBLE);
            questionLayout.setVisibility(View.GONE);
            selectScenicLayout.setVisibility(View.GONE);
            topBar.setTitle("其他问题",true);
        }

        // Both edit boxes trigger renderSubmit whichever type is shown, because renderSubmit
        // counts text in either box.
        reportEdit.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                renderSubmit();
            }
        });
        supplementEdit.addTextChangedListener(new TextWatcherAdapter(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                renderSubmit();
            }
        });
        // The phone watcher is attached only when logged out, because renderSubmit ignores the
        // phone for logged-in users; a logged-in user gets the stored phone filled in instead.
        if(!AuthHelper.getInstance().isLogin()){
            phoneEdit.addTextChangedListener(new TextWatcherAdapter(){
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    renderSubmit();
                }
            });
        }else{
            String phone = AppContext.getProperty("User.phone", "");
            phoneEdit.setText(phone);
        }
        // Sizes and hides the picker background before the user can open the picker.
        initPickerViewBg();

        // On API 21 and above, the scroll view's bottom margin is set to the keyboard height while
        // the keyboard shows, so the form stays reachable above it. The margin goes back to the
        // saved value when the keyboard hides.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            SoftKeyBoardListener.setListener(_activity, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                @Override
                public void onKeyBoardShow(int height) {
                    lp.bottomMargin = height;
                    scrollView.setLayoutParams(lp);
                }

                @Override
                public void onKeyBoardHide(int oldHeight) {
                    lp.bottomMargin = bottomMargin;
                    scrollView.setLayoutParams(lp);
                }
            });
            scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                    // Negative when y decreases, that is when the content scrolls back toward the
                    // top. For example, y 300 from oldy 340 gives -40 and hides the keyboard,
                    // while scrolling down leaves it open.
                    int scrollY = y - oldy;
                    if (scrollY < 0) {
                        TDevice.hideSoftKeyboard(scrollView);
                    }
                }
            });
        }


        // A retry click sends the same adviceQuestions request again. The request also fires at
        // once below, and its callbacks move this helper between the loading, content and fail
        // states.
        loadViewHelper = new SimpleLoadViewHelper();
        loadViewHelper.init(contentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ApiClient.getApi().adviceQuestions(SubmitReportActivity.this,reportType);
            }
        });
        ApiClient.getApi().adviceQuestions(this,reportType);
    }
    /**
     * Shows the loading state for the tag request and a blocking wait dialog for the send.
     */
    @Override
    public void onApiStart(String action) {
        super.onApiStart(action);
        if(action.equals("adviceQuestions")){
            loadViewHelper.showLoading();
        }else if(action.equals("sendFeedback")){
            showWaitDialog("处理中...");
        }

    }
    /**
     * On success, the tag request adds the chips and restores the content view, and a send clears
     * the flag and posts CloseReportEvent so that onEventMainThread finishes the activity. On a
     * non-OK result handleErrorCode runs first. Then the tag request shows the fail view, and a
     * send clears the flag and shows the failure toast.
     */
    @Override
    public void onApiSuccess(Result result, String action) {
        super.onApiSuccess(result, action);
        if(result.isOK()){
            if(action.equals("adviceQuestions")) {
                addFields(result);
                loadViewHelper.restore();
            }else if(action.equals("sendFeedback")){
                hideWaitDialog();
                isSubmitting = false;
                AppContext.showToastWithIcon(R.string.tip_submit_success);
                CloseReportEvent.getEvent().send();
            }
        }else{
            ac.handleErrorCode(this,result.status,result.msg);
            if(action.equals("adviceQuestions")) {
                loadViewHelper.showFail();
            }else if(action.equals("sendFeedback")){
                hideWaitDialog();
                isSubmitting = false;
                AppContext.showToast(R.string.tip_submit_report_failure);
            }
        }
    }
    /**
     * A failed call with no result takes the same per-action path as a non-OK result, without the
     * handleErrorCode call; clearing isSubmitting here lets the user try again.
     */
    @Override
    protected void onApiError(String action) {
        super.onApiError(action);
        if(action.equals("adviceQuestions")) {
            loadViewHelper.showFail();
        }else if(action.equals("sendFeedback")){
            hideWaitDialog();
            isSubmitting = false;
            AppContext.showToast(R.string.tip_submit_report_failure);
        }
    }

    /**
     * Opening the selector hides the keyboard first, then shows the picker and slides in the
     * background behind it.
     */
    @OnClick({R.id.selectScenic, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selectScenic:
                TDevice.hideSoftKeyboard(selectScenic);
                pickerView.show();
                pickerViewBg.setVisibility(View.VISIBLE);
                pickerViewBg.startAnimation(animationIn);
                break;
            case R.id.submit:
                submit();
                break;
        }
    }

    /**
     * 地图问题：收集可选的子景点，在景区内且有定位时按距离由近至远排序，否则按名称（中文按拼音）排序
     */
    private void sort(final ScenicMapConfigEvent event) {
        // Only MAP reports get a list; for any other type details stays null.
        if(reportType.equals(Type.MAP)){
            details = new ArrayList<>();
            // Indoor mode takes the spots of the area at getAreaIndex and sets only id and name,
            // with no coordinates; null entries are skipped.
            if(event.isIndoor()){
                int areaIndex = event.getAreaIndex();
                IndoorDetail indoorDetail = event.getIndoorDetail();
                ArrayList<IndoorScenic> indoorScenics = indoorDetail.getContent().getAreas().get(areaIndex).getIndoorScenics();
                if(indoorScenics != null){
                    for(int i = 0 ;i < indoorScenics.size() ; i++){
                        IndoorScenic indoorScenic = indoorScenics.get(i);
                        if(indoorScenic != null){
                            ReportScenicDetail reportDetail = new ReportScenicDetail();
                            reportDetail.setId(indoorScenic.getId());
                            reportDetail.setName(indoorScenic.getName());
                            details.add(reportDetail);
                        }
                    }
                }
            }else{
                // Outdoor spots come from the sub-spot list and then the group list, in that order
                // before sorting; a null list is skipped.
                if(event.isScenic()) {
                    ArrayList<SubScenic> subScenics = event.getDetail().getContent().getSubScenics();
                    ArrayList<SubScenicGroup> subScenicGroups = event.getDetail().getContent().getSubScenicGroups();
                    for(int i = 0 ;subScenics != null&& i < subScenics.size() ; i++){
                        SubScenic subScenic = subScenics.get(i);
                        if(subScenic != null) {
                            details.add(new ReportScenicDetail(subScenic.getId(), subScenic.getName(),subScenic.getLat(), subScenic.getLon()));
                        }
                    }
                    for(int i = 0 ;subScenicGroups != null && i < subScenicGroups.size() ; i++){
                        SubScenicGroup subScenicGroup = subScenicGroups.get(i);
                        if(subScenicGroup != null) {
                            details.add(new ReportScenicDetail(subScenicGroup.getId(), subScenicGroup.getTitle(),subScenicGroup.getLat(), subScenicGroup.getLon()));
                        }
                    }
                }
            }
            // The China-locale collator orders Chinese names by that locale's rules rather than by
            // raw character values.
            final Collator collator = Collator.getInstance(Locale.CHINA);
            Collections.sort(details, new Comparator<ReportScenicDetail>() {
                @Override
                public int compare(ReportScenicDetail o1, ReportScenicDetail o2) {
                    // Distance ordering applies only when the user is in the scenic area and the
                    // event is scenic. The location is fetched on every comparison, and a missing
                    // fix or a latitude or longitude that is not positive falls back to name
                    // order.
                    if(hasUserInScenic && event.isScenic()){
                        AMapLocation aMapLocation = ac.getManagerFactory().getLocationManager().getLocation();
                        if(aMapLocation == null || aMapLocation.getLatitude() <=0 || aMapLocation.getLongitude() <= 0){
                            String name1 = o1.getName();
                            String name2 = o2.getName();
                            int compare = collator.compare(name1, name2);
                            // Reduces the collator result to 1, -1 or 0.
                            if (compare > 0) {
                                return 1;
                            } else {
                                return compare < 0 ? -1 : 0;
                            }
                        }else {
                            lat = aMapLocation.getLatitude() + "";
                            lng = aMapLocation.getLongitude() + "";
                            userLatLng = new LatLng(Func.toDouble(lat), Func.toDouble(lng));
                            // Distances are truncated to int before comparing, so 120.7 and 120.2
                            // both become 120 and compare equal. Collections.sort is stable, so
                            // such ties keep their insertion order.
                            int distance1 = (int) AMapUtils.calculateLineDistance(userLatLng, new LatLng(Func.toDouble(o1.getLat()), Func.toDouble(o1.getLon())));
                            int distance2 = (int) AMapUtils.calculateLineDistance(userLatLng, new LatLng(Func.toDouble(o2.getLat()), Func.toDouble(o2.getLon())));
                            if (distance1 > distance2) {
                                return 1;
                            } else {
                                return distance1 < distance2 ? -1 : 0;
                            }
                        }
                    }else{
                        String name1 = o1.getName();
                        String name2 = o2.getName();
                        int compare = collator.compare(name1, name2);
                        if (compare > 0) {
                            return 1;
                        } else {
                            return compare < 0 ? -1 : 0;
                        }
                    }
                }
            });
        }
    }
    /**
     * The out animation hides the background when it ends and the in animation shows it when it
     * starts, so the background is visible only while the picker is open or animating.
     */
    private void initAnimation() {
        animationOut = AnimationUtils.loadAnimation(this, R.anim.pickerview_slide_out_bottom);
        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pickerViewBg.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        animationIn = AnimationUtils.loadAnimation(this, R.anim.pickerview_slide_in_bottom);
        animationIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                pickerViewBg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
    /**
     * Example: if dpToPixel(18) returns 54, height is 86.4 and textHeight is 864. The background
     * becomes (int)(1728 / π) = 550 and the text strip 86. Views are looked up by id when null,
     * since onRestoreInstanceState also calls this.
     */
    private void initPickerViewBg(){
        // 根据选择器单行文字高度计算背景和文字背景的高度
        float height = TDevice.dpToPixel(18.0f)* 1.6f;
        int   textHeight    = (int)(height*10);
        if(pickerViewBg == null) {
            pickerViewBg = (LinearLayout) findView(R.id.pickerViewBg);
        }
        if(textBg == null){
            textBg = findView(R.id.textBg);
        }
        pickerViewBg.getLayoutParams().height = (int) (2*textHeight /Math.PI);
        textBg.getLayoutParams().height = (int) height;
        textBg.requestLayout();
        // Starts hidden; onClick makes it visible when the picker opens.
        pickerViewBg.setVisibility(View.GONE);
    }
    /**
     * Builds a one-column picker over details. The chosen position options1 indexes details
     * directly, so details must keep the order it had at setPicker. The choice is stored in detail
     * and shown on selectScenic with a trailing icon.
     */
    private void initPickerView(){
        pickerView = (CustomPickerView) new CustomPickerView.CustomBuilder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                detail = details.get(options1);
                selectScenic.setText(detail.getName());
            Drawable drawable = ac.getResources().getDrawable(R.mipmap.ic_submit_report_select);
            selectScenic.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
        })
                .setContentTextSize(18)
                .setSubmitText("完成")
                .setTextColorCenter(Color.parseColor("#404040")) //设置选中项文字颜色
                .setDividerColor(Color.parseColor("#00FFFFFF")) // 设置分割线颜色
                .setCancelColor(Color.parseColor("#404040")) //取消按钮颜色
                .setSubmitColor(Color.parseColor("#4990E2")) //确定按钮颜色
                .setTitleBgColor(Color.parseColor("#FAFAFA")) //标题背景颜色
                .setBgColor(Color.parseColor("#00FFFFFF")) //滚轮背景颜色
                .setBackgroundId(0xFFFFFF) //设置外部遮罩颜色
                .build();
        pickerView.setPicker(details);//一级选择器
        // Dismissing hides the background at once. A dismiss with animation also runs the
        // slide-out, whose end listener hides the background again.
        pickerView.setListener(new CustomPickerView.OnCustomDismissListener() {
            @Override
            public void onCustomDismiss(boolean hasAnimation) {
                pickerViewBg.setVisibility(View.GONE);
                if(hasAnimation){
                    pickerViewBg.startAnimation(animationOut);
                }
            }
        });

    }

    /**
     * Called only for a successful adviceQuestions result, which is cast to QuestionFieldsList.
     * Each entry becomes a tappable chip whose tag is its name with its position appended, for
     * example "Crash" at position 12 gets the tag "Crash12".
     */
    private void addFields(Result result){
        if(result != null){
            QuestionFieldsList questionFields = (QuestionFieldsList) result;
            for(int i = 0; i < questionFields.getContent().size() ; i++){
                QuestionFieldsList.QuestionFields fields = questionFields.getContent().get(i);
                final TextView tv = new TextView(_activity);
                final int index = i;
                tv.setTextSize(14);
                tv.setTextColor(Color.parseColor("#72400B"));
                tv.setText(fields.getName());
                tv.setTag(fields.getName()+i);
                tv.setBackgroundResource(R.drawable.bg_submit_report_fields_unselect);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding((int) TDevice.dpToPixel(12.0f), (int) TDevice.dpToPixel(5.0f), (int) TDevice.dpToPixel(12.0f), (int) TDevice.dpToPixel(6.0f));

                FlowLayout.LayoutParams flp = new FlowLayout.LayoutParams(FlowLayout.LayoutParams.WRAP_CONTENT, FlowLayout.LayoutParams.WRAP_CONTENT);
                flp.setMargins((int) TDevice.dpToPixel(10.0f), (int) TDevice.dpToPixel(12.0f),(int) TDevice.dpToPixel(10.0f), 0);
                tv.setLayoutParams(flp);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String fieldsName = (String) tv.getTag();
                        // 去掉标签末尾附加的序号
                        String subFieldsName = fieldsName.substring(0,fieldsName.length()-String.valueOf(index).length());
                        // Selection is tracked by name in fieldsNames, not per chip, so two chips
                        // with the same name share one entry.
                        if(fieldsNames.contains(subFieldsName)){
                            tv.setBackgroundResource(R.drawable.bg_submit_report_fields_unselect);
                            fieldsNames.remove(subFieldsName);
                        }else{
                            tv.setBackgroundResource(R.drawable.bg_submit_report_fields_select);
                            fieldsNames.add(subFieldsName);
                        }
                        renderSubmit();
                    }
                });
                reportFieldsLayout.addView(tv);
            }
        }
        reportFieldsLayout.requestLayout();
    }

    /**
     * Logged in, the button is enabled when a tag is selected or either edit box has trimmed text.
     * Logged out, the same holds and the trimmed phone must also be exactly 11 characters:
     * "13800000000" passes, while a 10-digit entry keeps the button disabled.
     */
    private void renderSubmit(){
        if(AuthHelper.getInstance().isLogin()){
            submit.setEnabled(fieldsNames.size() > 0 || getEditText(supplementEdit).length()>0 || getEditText(reportEdit).length()>0);
        }else{
            submit.setEnabled((fieldsNames.size() > 0 || getEditText(supplementEdit).length()>0 || getEditText(reportEdit).length()>0)
                    && getEditText(phoneEdit).length() == 11);
        }
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns: a pending send, a
     * missing phone when logged out, any phone that fails isMobileNO, and, when no tag is
     * selected, empty text in the box for the current type. A selected tag alone is enough to pass
     * the text check. Exceptions are caught and printed here.
     */
    private void submit() {
        try {
            if(isSubmitting){
                return;
            }
                if (!AuthHelper.getInstance().isLogin() && TextUtils.isEmpty(getEditText(phoneEdit))) {
                    AppContext.showToast(R.string.tip_input_phone);
                    return;
                }
            if (getEditText(phoneEdit).length() > 0 && !Func.isMobileNO(getEditText(phoneEdit))) {
                AppContext.showToast(R.string.tip_phone_format_error);
                return;
            }

            if(fieldsNames.size() == 0){
                if (reportType.equals(Type.OTHER)) {
                    if (TextUtils.isEmpty(getEditText(reportEdit))) {
                        AppContext.showToast(R.string.tip_input_suggest);
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(getEditText(supplementEdit))) {
                        AppContext.showToast(R.string.tip_input_extra_desc);
                        return;
                    }
                }
            }
            // Without scenicDetail no request is made; the else branch schedules, with a delay of
            // 800, the success toast and the posting of CloseReportEvent.
            if(scenicDetail != null) {

                EditText reportEditText;
                if (reportType.equals(Type.OTHER)) {
                    reportEditText = reportEdit;
                } else {
                    reportEditText = supplementEdit;
                }
                // Blank text becomes null rather than an empty string.
                String content = getEditText(reportEditText, null);
                String phone = getEditText(phoneEdit, null);
                // A blank phone is replaced by the stored User.phone only when hasUnTakePhoneNum
                // is false, that is when the user is logged in with a non-empty stored phone;
                // otherwise phone stays null.
                if(phone == null && !hasUnTakePhoneNum()){
                    phone = AppContext.getProperty("User.phone", "");
                }

                String userId = null;
                if (AuthHelper.getInstance().isLogin()) {
                    userId = AuthHelper.getInstance().getUserId();
                }

                String questionTitle = null;
                // Tags are joined in selection order with the Chinese enumeration comma, so [A, B]
                // gives "A、B"; with no tags the title stays null.
                if (fieldsNames.size() > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < fieldsNames.size(); i++) {
                        sb.append(fieldsNames.get(i));
                        if (i != fieldsNames.size() - 1) {
                            sb.append("、");
                        }
                    }
                    questionTitle = sb.toString();
                }
                String subPlace = null;
                if(detail != null){
                    subPlace = detail.getName();
                }
                // Set before the call so that a second tap during the request is ignored; the
                // sendFeedback callbacks clear it.
                isSubmitting = true;
                // Sends the scenic name from scenicDetail along with the device model and OS
                // release.
                ApiClient.getApi().sendFeedback(SubmitReportActivity.this, reportType,
                        phone, content, null,  scenicDetail.getContent().getName(), questionTitle,
                        subPlace, userId, Build.MODEL, Build.VERSION.RELEASE, AppTypeManager.getAppId());
            }else{
                ac.postDelayed(new AuthHelper.Callback() {
                    @Override
                    public void run() {
                        hideWaitDialog();
                        isSubmitting = false;
                        AppContext.showToastWithIcon(R.string.tip_submit_success);
                        CloseReportEvent.getEvent().send();
                    }
                },800);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Trims only leading and trailing whitespace; callers use its length for the enable check and
     * the emptiness checks.
     */
    private String getEditText(EditText editText) {
        return editText.getText().toString().trim();
    }

    /**
     * Returns defaultValue when the trimmed text is empty.
     */
    private String getEditText(EditText editText, String defaultValue) {
        return !TextUtils.isEmpty(getEditText(editText)) ? getEditText(editText) : defaultValue;
    }
    /**
     * True when logged out, or when logged in with an empty stored User.phone.
     */
    private boolean hasUnTakePhoneNum(){
        return (!AuthHelper.getInstance().isLogin()) || (AuthHelper.getInstance().isLogin() && (TextUtils.isEmpty(AppContext.getProperty("User.phone", ""))  ));
    }
    /**
     * Closes this screen when a CloseReportEvent arrives; both success paths of submit post one.
     */
    public void onEventMainThread(final CloseReportEvent event) {
        finish();
    }

    /**
     * Report type codes are kept as strings. They are read from the intent, compared with equals
     * and passed unchanged to adviceQuestions and sendFeedback.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Type {
        public static final String FUNCTION = "3";

        public static final String MAP = "1";

        public static final String OTHER = "4";

        public static final String VOICE = "2";

    }
}
