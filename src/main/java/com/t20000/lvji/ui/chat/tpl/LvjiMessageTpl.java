/*
 * Renders one travel-journal message card: a date, a description, a headline item with picture and
 * title, and a list of further items below it. render uses element 0 of getLvjiMsgs() as the
 * headline. It rebuilds the lower list from elements 1 onward each time, inflating one row per
 * item with the inflater prepared in onLayoutBefore. Tapping the picture or a row opens the item's
 * detail page in the in-app browser, with share data built from the same item.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.LvjiMsgList;
import com.t20000.lvji.bean.LvjiMsgList.LvjiMsg.Msg;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.TimeUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.SharedDataWrapper;

/**
 * 旅记消息插件
 *
 */
public class LvjiMessageTpl extends BaseTpl<LvjiMsgList.LvjiMsg> {

    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.pic)
    ImageView pic;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.messageList)
    LinearLayout messageList;

    @BindView(R.id.dashLine)
    View dashLine;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;

    /**
     * Created in onLayoutBefore so that render can inflate rows without looking up a new inflater
     * each time.
     */
    private LayoutInflater inflater;

    @Override
    public int onLayoutId() {
        return R.layout.item_lvji_message;
    }


    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        inflater = LayoutInflater.from(_activity);
    }


    @Override
    public void render() {
        date.setText(TimeUtil.getInstance().getTimeChina(bean.getCreateTime()));
        description.setText(bean.getContent());
        dashLine.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);

        // The headline reads element 0, so render needs at least one message in getLvjiMsgs().
        ImageDisplayUtil.displayCenterCrop(_activity, ApiClient.getFileUrl(bean.getLvjiMsgs().get(0).getPicThumbName()), pic);

        title.setText(bean.getLvjiMsgs().get(0).getTitle());

        // 每次加载前清空Item
        messageList.removeAllViews();

        // Starting at index 1 skips the headline. With 4 messages, rows are built for indices 1, 2
        // and 3.
        for (int i = 1; i < bean.getLvjiMsgs().size(); i++) {
            Msg msg = bean.getLvjiMsgs().get(i);
            // Each row is inflated with no parent and only attached by addView below.
            View view = inflater.inflate(R.layout.view_lvji_msg_list, null);
            ImageView avatar = (ImageView) view.findViewById(R.id.avatar);
            TextView text = (TextView) view.findViewById(R.id.text);
            View line = view.findViewById(R.id.line);

            if (!TextUtils.isEmpty(msg.getPicThumbName())) {
                ImageDisplayUtil.displayCorner(_activity, ApiClient.getFileUrl(msg.getPicThumbName()), avatar, (int) TDevice.dpToPixel(4));
            }
            text.setText(msg.getTitle());

            // The last row hides its divider line so the list does not end with a separator.
            if (i == bean.getLvjiMsgs().size() - 1) {
                line.setVisibility(View.GONE);
            }

            // 实现每次只加载固定条数
            if (messageList.getChildCount() < bean.getLvjiMsgs().size() - 1) {
                // The rows were cleared just above, so this check keeps the row count at most one
                // less than the message count.
                messageList.addView(view);
            }

            // Rows without a detail URL get no click listener and stay inert.
            if (!TextUtils.isEmpty(msg.getDetailUrl())) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds the share data passed to showBrowser. The thumbnail URL, the
                        // title (given twice) and the full detail link all come from this row's
                        // message.
                        SharedDataWrapper wrapper = new SharedDataWrapper(
                                -1,
                                ApiClient.getFileUrl(msg.getPicThumbName()),
                                msg.getTitle(),
                                msg.getTitle(),
                                "https://app.example" + msg.getDetailUrl());

                        LogUtil.d("Url=https://app.example" + msg.getDetailUrl());

                        UIHelper.showBrowser(_activity, msg.getTitle(), "https://app.example" + msg.getDetailUrl(), wrapper, false, true);
                    }
                });
            }
        }
    }


    /**
     * Picture clicks are routed to the same action as tapping the whole item.
     */
    @OnClick({R.id.pic})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pic:
                onItemClick();
                break;
        }
    }

    @Override
    protected void onItemClick() {
        // Only the headline message at index 0 opens the browser, and only when it has a detail
        // URL.
        Msg msg = bean.getLvjiMsgs().get(0);
        if (msg != null && !TextUtils.isEmpty(msg.getDetailUrl())) {
            SharedDataWrapper wrapper = new SharedDataWrapper(
                    -1,
                    ApiClient.getFileUrl(msg.getPicThumbName()),
                    msg.getTitle(),
                    msg.getTitle(),
                    "https://app.example" + msg.getDetailUrl());

            UIHelper.showBrowser(_activity, msg.getTitle(), "https://app.example" + msg.getDetailUrl(), wrapper, false, true);
        }
    }
}
