/*
 * Shows one capture history entry as a list row and opens its content in a browser on tap. Both
 * render and onItemClick branch on the bean's type code, "0" or "1".
 */
package com.t20000.lvji.ui.common.tpl;

import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.CaptureHistory;
import com.t20000.lvji.util.FileUtils;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;

import java.io.File;

public class CaptureHistoryTpl extends BaseTpl<CaptureHistory> {
    @BindView(ViewIds.image)
    ImageView image;
    @BindView(ViewIds.title)
    TextView title;
    @BindView(ViewIds.content)
    TextView content;

    @Override
    public int onLayoutId() {
        return R.layout.item_capture_history;
    }

    @Override
    public void render() {
        // The preview path is the capture directory joined to the bean's preview name, then
        // center-cropped into the image view.
        Uri uri = Uri.fromFile(new File(FileUtils.getCaptureDir(_activity) + File.separator + bean.getPreviewName()));
        ImageDisplayUtil.displayCenterCrop(_activity, uri, image);
        if (bean.getType().equals("0")) {
            title.setText("文本");
        } else if (bean.getType().equals("1")) {
            title.setText("链接");
        }
        content.setText(bean.getContent());
    }

    @Override
    protected void onItemClick() {
        if (bean.getType().equals("0")) {
            // Type "0" passes the content as the second browser argument, while type "1" passes an
            // empty string there and the content third.
            UIHelper.showBrowser(_activity, bean.getContent(), null, false, true);
        } else if (bean.getType().equals("1")) {
            UIHelper.showBrowser(_activity, "", bean.getContent(), null,false, true);
        }
    }
}
