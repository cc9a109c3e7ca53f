/*
 * Holds the post detail bottom bar with comment, like and share buttons, whose fields are filled
 * in by CircleDetailBottomBar_ViewBinding. setCircle stores the post, and renderLike reads that
 * post's like flag to choose the icon and label. setCircle must be called before renderLike,
 * because renderLike dereferences circle without a null check.
 */
package com.t20000.lvji.ui.circle.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.bean.Circle;
import com.t20000.lvji.holder.BaseHolder;

public class CircleDetailBottomBar extends BaseHolder {

    @BindView(R.ViewIds.addComment)
    LinearLayout addComment;
    @BindView(R.ViewIds.addLikeIcon)
    ImageView addLikeIcon;
    @BindView(R.ViewIds.addLikeText)
    TextView addLikeText;
    @BindView(R.ViewIds.addLike)
    LinearLayout addLike;
    @BindView(R.ViewIds.addShare)
    LinearLayout addShare;
    private Circle circle;

    public CircleDetailBottomBar(Context _context) {
        super(_context);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_circle_detail_bottombar;
    }

    /**
     * All three buttons arrive at this one handler and are told apart by v.getId().
     */
    @OnClick({R.ViewIds.addComment, R.ViewIds.addLike, R.ViewIds.addShare})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.ViewIds.addComment:
                break;
            case R.ViewIds.addLike:
                break;
            case R.ViewIds.addShare:
                break;
        }
    }

    public void renderLike() {
        // Only the string "1" counts as liked. Putting the literal first means a null flag shows
        // the unliked icon and the "点赞" label instead of throwing.
        if("1".equals(circle.getIsLike())){
            addLikeIcon.setImageResource(R.mipmap.ic_circle_like);
            addLikeText.setText("已赞");
        }else{
            addLikeIcon.setImageResource(R.mipmap.ic_circle_unlike);
            addLikeText.setText("点赞");
        }
    }

    public void setCircle(Circle circle){
        this.circle=circle;
    }
}
