/*
 * Shows the third welcome image. onLayoutAfter sets the cached bitmap field on the image when
 * present. Otherwise it decodes the resource through AsyncExecutor, keeps it in the field and sets
 * it in runAfter. onDestroy recycles the bitmap and nulls the field.
 */
package com.t20000.lvji.ui.common.frag;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseFragment;
import com.t20000.lvji.util.AsyncExecutor;

public class WelcomeFragThree extends BaseFragment {
    
    private Bitmap bitmap;
    
    @BindView(R.ViewIds.image)
    ImageView image;
    
    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        } else {
            //图片资源未初始化，则初始化并加载到imageview上
            AsyncExecutor.getInstance().execute(_activity, new AsyncExecutor.AsyncCallback<Bitmap>() {
                @Override
                protected Bitmap running() {
                    // The bitmap is kept in the field as well as returned, so a later
                    // onLayoutAfter on this instance skips the decode.
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.bg_welcome_three);
                    return bitmap;
                }
                
                @Override
                protected void runAfter(Bitmap bitmap) {
                    image.setImageBitmap(bitmap);
                }
            });
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRecycled check skips a bitmap that has already been recycled.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }
    
    @Override
    protected String getTitle() {
        return "欢迎页-界面3";
    }
    
    @Override
    public int onLayoutId() {
        return R.layout.frag_welcome_three;
    }
}
