package com.t20000.lvji.ui.user.tpl;

import android.view.View;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.event.user.AddAllNearUserEvent;

// Footer under the near strangers: one button sends a friend request to all of them.
public class AddNewFriendFooterTpl extends BaseTpl<TplBase> {

    @Override
    public int onLayoutId() {
        return R.layout.item_add_new_friend_footer;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        root.findViewById(R.id.addAll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddAllNearUserEvent.send();
            }
        });
    }

    @Override
    public void render() {
    }
}
