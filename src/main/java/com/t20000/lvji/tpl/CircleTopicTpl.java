/*
 * Shows one topic in a list row: render() unwraps a CircleTopic from the ObjectWrapper bean and
 * draws its picture with 4 dp corners, its title between # marks, its creation date and its
 * participant count. An item click opens the topic's detail. onItemClick reads the topic stored by
 * render(), so render must run first.
 */
package com.t20000.lvji.tpl;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.CircleTopic;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;

public class CircleTopicTpl extends BaseTpl<ObjectWrapper> {
	@BindView(R.id.symbol)      ImageView symbol;
	@BindView(R.id.topic)       TextView  topic;
	@BindView(R.id.topicTag)    TextView  topicTag;
	@BindView(R.id.date)        TextView  date;
	@BindView(R.id.partiCount)  TextView  partiCount;
	
	private CircleTopic circleTopic;
	
	@Override
	public int onLayoutId() {
		return R.layout.item_circle_topic;
	}
	
	@Override
	public void render() {
		circleTopic = (CircleTopic) bean.getObject();
		ImageDisplayUtil.displayCorner(_activity, ApiClient.getFileUrl(circleTopic.getContent().getPicName()), symbol, (int) TDevice.dpToPixel(4));
		topic.setText("#" + circleTopic.getContent().getTitle() + "#");
		date.setText(circleTopic.getContent().getCreateDate());
		// The count is followed by a fixed suffix, e.g. a join count of 12 shows "12人参与".
		partiCount.setText(circleTopic.getContent().getJoinCount() + "人参与");
	}
	
	@Override
	protected void onItemClick() {
		UIHelper.showTopicDetail(_activity, circleTopic.getContent().getId(), circleTopic.getContent().getTitle(), circleTopic.getContent().getPicName(), circleTopic.getContent().getJoinCount());
	}
}
