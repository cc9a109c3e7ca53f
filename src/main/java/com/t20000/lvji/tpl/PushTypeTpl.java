/*
 * One selectable option in a push-type list. render() shows the option text, stores the group id
 * and type value from the wrapper, and shows the tick only on the adapter's checked position. A
 * click marks this row as checked, redraws the list and sends updateGroupMemberSetting with this
 * row's group and type. The API callbacks on this object show and hide a wait dialog. On success
 * they toast and post SelectPushTypeEvent; otherwise they toast and hand the status to
 * handleErrorCode.
 */
package com.t20000.lvji.tpl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.event.SelectPushTypeEvent;
import com.t20000.lvji.util.AuthHelper;

public class PushTypeTpl extends BaseTpl<ObjectWrapper> {

    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.tick)
    ImageView tick;

    @Override
    public int onLayoutId() {
        return R.layout.item_push_type;
    }

    /**
     * Both fields come from the last render() and are what onItemClick() sends to the server.
     */
    private String groupId;
    private String selectType;

    @Override
    public void render() {
        text.setText((String) bean.getObject());
        groupId = (String) bean.getObject2();
        selectType = (String) bean.getObject3();

        if (listViewAdapter.getCheckedItemPosition() == position){
            // 当前选择的
            tick.setVisibility(View.VISIBLE);
        }else {
            // INVISIBLE rather than GONE keeps the tick's space, so the text does not shift when
            // the selection moves.
            tick.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onItemClick() {
        // The checked position changes before the request is sent, so the tick moves even if the
        // server later rejects the setting.
        listViewAdapter.setCheckedItemPosition(position);
        listViewAdapter.notifyDataSetChanged();
        // 更改设置
        ApiClient.getApi().updateGroupMemberSetting(this,groupId,selectType,null,AuthHelper.getInstance().getUserId());
    }

    @Override
    public void onApiStart(String tag) {
        _activity.showWaitDialog();
    }

    @Override
    public void onApiSuccess(Result res, String tag) {
        _activity.hideWaitDialog();
        if (res.isOK()){
            // 设置推送方式成功
            AppContext.showToastWithIcon(R.string.tip_setting_success);
            // Only a response with isOK() posts the event, which carries the selected type.
            SelectPushTypeEvent.send(selectType);
        }else {
            AppContext.showToast(R.string.tip_setting_failure_res_not_ok);
            ac.handleErrorCode(_activity,res.status,res.msg);
        }
    }

    @Override
    protected void onApiError(String tag) {
        // On a request error only the dialog is hidden; the tick stays on this row.
        _activity.hideWaitDialog();
    }
}
