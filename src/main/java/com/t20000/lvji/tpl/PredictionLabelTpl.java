/*
 * Heading row for prediction lists, driven by the status string in the wrapper. "-1" sets the 即将揭晓
 * title with its 48-hour note, and "-2" sets the 历史预言 title. Any other value, or null, leaves both
 * text views unchanged.
 */
package com.t20000.lvji.tpl;

import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;

/**
 *     desc   : 即将揭晓、历史预言
 */

public class PredictionLabelTpl extends BaseTpl<ObjectWrapper>{

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.desc)
    TextView desc;

    @Override
    public int onLayoutId() {
        return R.layout.item_prediction_label;
    }

    @Override
    public void render() {
        // The cast fails if the wrapper's object is not a String.
        String status = (String) bean.getObject();
        if (status != null){
            if ("-1".equals(status)){
                // 即将揭晓
                title.setText("即将揭晓");
                desc.setText("48H内揭晓最终答案");
            }else if ("-2".equals(status)){
                title.setText("历史预言");
                desc.setText("预言这么厉害，你咋不上天呢？");
            }
        }
    }
}
