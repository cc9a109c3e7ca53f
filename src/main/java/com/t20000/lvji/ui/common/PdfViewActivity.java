/*
 * Shows a local PDF whose file path arrives in the intent under BUNDLE_KEY_PATH. The path is read
 * in onLayoutBefore and loaded into the PDFView once the layout is bound. The screen opts out of
 * statistics by returning false from isNeedStat.
 */
package com.t20000.lvji.ui.common;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;
import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.widget.TopBarView;

import java.io.File;

public class PdfViewActivity extends BaseActivity {

  public static final String BUNDLE_KEY_PATH = "path";

  @BindView(R.id.topBar)
  TopBarView topBar;
  @BindView(R.id.pdfView)
  PDFView pdfView;
  private String path;

  @Override
  public int onLayoutId() {
    return R.layout.activity_pdfview;
  }

  @Override
  public void onLayoutBefore() {
    path = intentStr(BUNDLE_KEY_PATH);
  }

  @Override
  public void onLayoutAfter() {
    topBar.setTitle("预览", true);

    File file = new File(path);
    pdfView.fromFile(file).load();
  }

  @Override
  protected boolean isNeedStat() {
    return false;
  }
}
