/*
 * Row for a name search hit. render colors the search key inside the name. A tap saves the name to
 * history and opens either a spot page or an area map, chosen by the type field.
 */
package com.t20000.lvji.tpl;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.NewSearchScenics;
import com.t20000.lvji.event.AddHomeSearchHistoryEvent;
import com.t20000.lvji.util.UIHelper;

public class SearchNameResultTpl extends BaseTpl< NewSearchScenics.keywordScenics> {

    @BindView(R.ViewIds.name)
    TextView name;

    @Override
    public void render() {
        setResultText();
    }


    // Highlights the first occurrence of the search key inside the name.
    private void setResultText() {

        boolean containsKey = bean.getName().contains(bean.getKey());
        if (!containsKey) {
            name.setText(bean.getName());
        } else {
            // Example: the name "West Lake Park" with the key "Lake" gives start 5, so characters
            // 5 to 9 are colored. A key that occurs twice is marked only at its first position.
            int start = bean.getName().indexOf(bean.getKey());
            SpannableStringBuilder builder = new SpannableStringBuilder(bean.getName());
            ForegroundColorSpan orgSpan = new ForegroundColorSpan(0xfff8d147);
            builder.setSpan(orgSpan, start, start + bean.getKey().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            name.setText(builder);
        }
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        AddHomeSearchHistoryEvent.send(bean.getName());
        // Type "0" opens the spot page; any other non-null type opens the area map for the same
        // id.
        if(bean.getType().equals("0")){
            UIHelper.showScenic(_activity, bean.getId());
        }else{
            UIHelper.showAreaMap(_activity, bean.getId());
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_search_name_result;
    }

}
