/*
 * Renders the intro block of a topic page: the wrapped object is cast to TopicDetail and stored,
 * and its intro text goes into an expandable text view. Tapping the add-post area opens a bottom
 * dialog with three choices. The chosen index, as a string, is passed with the topic id to open
 * post creation.
 */
package com.t20000.lvji.ui.circle.tpl;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.TopicDetail;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.BottomActionDialog;
import com.t20000.lvji.widget.ExpandableTextView;

public class TopicBriefTpl extends BaseTpl<ObjectWrapper> {
    @BindView(R.id.brief)
    ExpandableTextView brief;
    @BindView(R.id.addPost)
    LinearLayout addPost;
    private TopicDetail detail;

    @Override
    public int onLayoutId() {
        return R.layout.item_topic_detail_brief;
    }


    @Override
    public void render() {
        // Stored so the click handler uses the topic of the last rendered bean. The cast fails
        // unless the wrapper holds a TopicDetail.
        detail = (TopicDetail) bean.getObject();
        brief.setText(detail.getContent().getIntro());
    }


    @OnClick(R.id.addPost)
    public void onClick() {
        // Relies on render having run first, since detail is set there.
        new BottomActionDialog(_activity)
                .render(new String[]{"拍照", "相册", "小视频"}, new BottomActionDialog.OnBottomActionClickListener() {
                    @Override
                    public void onBottomActionClick(View view, int pos) {
                        // pos maps directly to the mode string: tapping the second entry gives pos
                        // 1 and sends "1". Any other position does nothing.
                        switch (pos) {
                            case 0:
                                UIHelper.showCreatePostWithTopic(_activity, 0 + "", detail.getContent().getId());
                                break;
                            case 1:
                                UIHelper.showCreatePostWithTopic(_activity, 1 + "", detail.getContent().getId());
                                break;
                            case 2:
                                UIHelper.showCreatePostWithTopic(_activity, 2 + "", detail.getContent().getId());
                                break;
                        }
                    }
                }).show();
    }
}
