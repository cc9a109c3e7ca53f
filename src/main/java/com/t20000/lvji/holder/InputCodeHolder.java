/*
 * Drives a numeric keypad for entering a room code for a face-to-face group chat. Taps on the grid
 * fill or trim the PasswordView. Once the view is full, any code other than 1111 or 1234 is sent
 * along with the latest location and the user id. The API reply is posted as an AuthRoomKeyEvent:
 * state 0 with the code and room info on success, or state 1 on failure. The same event then
 * either drives the slide-away animation or clears the input. Location arrives through
 * LocationInfoEvent and is held in lat and lon.
 */
package com.t20000.lvji.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.AuthRoomKeyInfo;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.event.AuthRoomKeyEvent;
import com.t20000.lvji.event.common.LocationInfoEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.PasswordView;

public class InputCodeHolder extends BaseHolder implements AdapterView.OnItemClickListener {

    @BindView(ViewIds.inputCode)
    PasswordView inputCode;
    @BindView(ViewIds.authCodeState)
    TextView authCodeState;
    @BindView(ViewIds.numbers)
    GridView numbers;
    private NumbersAdapter adapter;
    /**
     * Location as text, null until the first LocationInfoEvent; a full code is not sent while
     * either value is empty.
     */
    private String lat;
    private String lon;

    /**
     * Twelve keys: index 9 is a blank cell with no action and index 11 deletes.
     */
    private String[] data = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "-1"};//-1表示删除按键

    public InputCodeHolder(Context context) {
        super(context);
    }

    public InputCodeHolder(Context context, ViewGroup view) {
        super(context, view);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        EventBusUtil.register(this);
    }


    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_input_code;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        initGridView();
    }

    @Override
    public void onApiStart(String tag) {
        super.onApiStart(tag);
        // The wait dialog opened here is closed in both onApiSuccess and onApiError.
        _activity.showWaitDialog();
    }

    @Override
    public void onApiSuccess(Result result, String tag) {
        super.onApiSuccess(result, tag);
        _activity.hideWaitDialog();

        if (result.isOK()) {
            // The code is read before anything clears the input, so the event carries exactly what
            // was submitted.
            AuthRoomKeyInfo info = (AuthRoomKeyInfo) result;

            AuthRoomKeyEvent.getInstance().send(0, inputCode.getText().toString(), info);
        } else {
            ac.handleErrorCode(_activity, result.status, result.msg);

            inputCode.removeText();

            authCodeState.setVisibility(View.VISIBLE);
            authCodeState.setText("无法进入群聊，请稍后再试");

            AuthRoomKeyEvent.getInstance().send(1);
        }
    }

    @Override
    protected void onApiError(String tag) {
        super.onApiError(tag);
        _activity.hideWaitDialog();

        inputCode.removeText();

        // Only a service error while online shows the retry message under the code; offline, the
        // user just sees a toast. Either way the input is cleared and state 1 is posted.
        if (TDevice.hasInternet()) {
            AppContext.showToast(R.string.tip_service_error);

            authCodeState.setVisibility(View.VISIBLE);
            authCodeState.setText("无法进入群聊，请稍后再试");
        } else {
            AppContext.showToast(R.string.tip_network_exception);
        }

        AuthRoomKeyEvent.getInstance().send(1);
    }

    private void initGridView() {

        adapter = new NumbersAdapter();
        numbers.setAdapter(adapter);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String textString = (String) adapter.getItem(position);
        // A single digit is appended and -1 removes the last item; the blank cell changes nothing
        // but still runs the checks below.
        if (textString.matches("[0-9]")) {
            inputCode.setItemText(textString);
        }
        if (textString.equals("-1")) {
            inputCode.removeItemText();
        }

        CharSequence code = inputCode.getText();

        // Any tap hides the previous error message.
        if (authCodeState.getVisibility() == View.VISIBLE) {
            authCodeState.setVisibility(View.GONE);
        }
        //单次验证
        if (code.length() == inputCode.getItemCount()) {
            // If the view has four cells, tapping 1, 2, 3, 4 fills it with 1234, which is rejected
            // and cleared without a request.
            if (code.toString().equals("1111") || code.toString().equals("1234")) {
                authCodeState.setText("数字过于简单，请重新设定");
                authCodeState.setVisibility(View.VISIBLE);
                inputCode.removeText();
            } else {
                if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
                    ApiClient.getApi().faceToFaceGroupChat(this, lat, lon, code.toString(), AuthHelper.getInstance().getUserId());
                } else {
                    AppContext.showToast(R.string.tip_obtain_user_location_failure);
                    inputCode.removeText();
                }
            }
        }
    }

    public void onEventMainThread(LocationInfoEvent event) {
        AMapLocation amapLocation = event.getLocation();
        lat = String.valueOf(amapLocation.getLatitude());
        lon = String.valueOf(amapLocation.getLongitude());
    }

    public void onEventMainThread(AuthRoomKeyEvent event) {
        // State 0 slides the root up by a full screen height while fading to half opacity over
        // 300ms, then hides it; any other state only clears the entered code.
        if (event.getAuthState() == 0) {
            PropertyValuesHolder alphaPvh = PropertyValuesHolder.ofFloat(View.ALPHA, 1, 0.5f);
            PropertyValuesHolder translationYPvh = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0, -TDevice.getScreenHeight());
            ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(getRoot(), alphaPvh, translationYPvh).setDuration(300);
            anim.setInterpolator(new LinearInterpolator());

            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    getRoot().setVisibility(View.GONE);
                }
            });

            anim.start();
        } else {
            inputCode.removeText();
        }
    }

    public class NumbersAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // data is never reassigned, so these null checks always see twelve entries.
            return data == null ? 0 : data.length;
        }

        @Override
        public Object getItem(int position) {
            return data == null ? null : data[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view;
            NumberHolder holder;
            // Recycled cells keep their NumberHolder in the tag, so the two child lookups run only
            // when a cell is first inflated.
            if (convertView == null) {
                holder = new NumberHolder();
                view = LayoutInflater.from(_activity).inflate(R.layout.item_input_code, parent, false);

                holder.number = (TextView) view.findViewById(ViewIds.number);
                holder.delete = (ImageView) view.findViewById(ViewIds.delete);

                view.setTag(holder);
            } else {
                view = convertView;
                holder = (NumberHolder) view.getTag();
            }

            String textString = (String) getItem(position);

            // The blank cell uses bg_input_code instead of the selector background that digit
            // cells get.
            if (TextUtils.isEmpty(textString)) {
                holder.delete.setVisibility(View.GONE);
                holder.number.setVisibility(View.VISIBLE);
                holder.number.setBackgroundResource(R.drawable.bg_input_code);
            } else if (textString.equals("-1")) {
                holder.delete.setVisibility(View.VISIBLE);
                holder.number.setVisibility(View.GONE);

                // The grid's item-click listener is attached while binding the delete or digit
                // cells rather than in initGridView, so taps are handled only after such a cell
                // has been bound.
                numbers.setOnItemClickListener(InputCodeHolder.this);
            } else {
                holder.delete.setVisibility(View.GONE);
                holder.number.setBackgroundResource(R.drawable.bg_input_code_selector);
                holder.number.setVisibility(View.VISIBLE);
                holder.number.setText(textString);

                numbers.setOnItemClickListener(InputCodeHolder.this);
            }

            return view;
        }

    }

    /**
     * Caches a cell's digit label and delete icon; only one of them is visible in each cell.
     */
    private class NumberHolder {
        public TextView number;
        public ImageView delete;
    }
}
