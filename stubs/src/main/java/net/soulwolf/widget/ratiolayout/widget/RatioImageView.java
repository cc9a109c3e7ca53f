// Replacement for ratiolayout's RatioImageView: with the layout attributes widthRatio and heightRatio (floats) set,
// its height follows its width in that ratio; otherwise it measures as a plain ImageView.
package net.soulwolf.widget.ratiolayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RatioImageView extends ImageView {
    private float widthRatio, heightRatio;

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("widthRatio".equals(attrs.getAttributeName(i))) {
                widthRatio = attrs.getAttributeFloatValue(i, 0f);
            } else if ("heightRatio".equals(attrs.getAttributeName(i))) {
                heightRatio = attrs.getAttributeFloatValue(i, 0f);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (widthRatio > 0 && heightRatio > 0) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, Math.round(width * heightRatio / widthRatio));
        }
    }
}
