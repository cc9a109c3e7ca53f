/*
 * Holds every parameter needed to lay out a title element followed by body text inside a
 * FlowLayout: sizes, a margin, a resource id, the two strings, their colors and text sizes, line
 * spacing and a Paint. It performs no layout or measuring itself; the constructor takes all
 * fifteen values at once, and plain getters and setters let a caller read or replace any of them
 * later.
 */
package com.t20000.lvji.wrapper;

import android.content.Context;
import android.graphics.Paint;

import com.t20000.lvji.widget.FlowLayout;

/**
 * 标题和文本的包装类
 */

public class IssueAndTextWrapper {

    private Context context;
    private FlowLayout flowLayout;
    private int contentLayoutWidth;
    private int issueWidth;
    private int issueHeight;
    private int issueMarginRight;
    private int issueResId;
    private String issueText;
    private String contentText;
    /**
     * Colors are kept as strings and passed on unparsed; any format check is left to whoever
     * applies them.
     */
    private String issueTextColor;
    private String contentTextColor;
    private int LineSpacing;
    /**
     * Kept by reference, not copied, so changes made to this Paint through getPaint() or by the
     * caller affect every user of this wrapper.
     */
    private Paint paint;
    private int issueTextSize;
    private int contentTextSize;


    /**
     * Arguments are positional and many neighbouring ones share a type (several ints, then four
     * Strings), so swapping two of them still compiles; keep the order exactly as the parameter
     * list.
     */
    public IssueAndTextWrapper(Context context, FlowLayout flowLayout, int contentLayoutWidth, int issueWidth, int issueHeight, int issueMarginRight, int issueResId, String issueText, String contentText, String issueTextColor, String contentTextColor, int lineSpacing, Paint paint, int issueTextSize, int contentTextSize) {
        this.context = context;
        this.flowLayout = flowLayout;
        this.contentLayoutWidth = contentLayoutWidth;
        this.issueWidth = issueWidth;
        this.issueHeight = issueHeight;
        this.issueMarginRight = issueMarginRight;
        this.issueResId = issueResId;
        this.issueText = issueText;
        this.contentText = contentText;
        this.issueTextColor = issueTextColor;
        this.contentTextColor = contentTextColor;
        // Stored in the capitalized field LineSpacing; getLineSpacing and setLineSpacing read and
        // write that same field.
        LineSpacing = lineSpacing;
        this.paint = paint;
        this.issueTextSize = issueTextSize;
        this.contentTextSize = contentTextSize;
    }

    /**
     * Accessors only: no setter validates or recomputes anything, so a changed value takes effect
     * only when a caller reads it again.
     */
    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public FlowLayout getFlowLayout() {
        return flowLayout;
    }

    public void setFlowLayout(FlowLayout flowLayout) {
        this.flowLayout = flowLayout;
    }

    public int getContentLayoutWidth() {
        return contentLayoutWidth;
    }

    public void setContentLayoutWidth(int contentLayoutWidth) {
        this.contentLayoutWidth = contentLayoutWidth;
    }

    public int getIssueWidth() {
        return issueWidth;
    }

    public void setIssueWidth(int issueWidth) {
        this.issueWidth = issueWidth;
    }

    public int getIssueHeight() {
        return issueHeight;
    }

    public void setIssueHeight(int issueHeight) {
        this.issueHeight = issueHeight;
    }

    public int getIssueMarginRight() {
        return issueMarginRight;
    }

    public void setIssueMarginRight(int issueMarginRight) {
        this.issueMarginRight = issueMarginRight;
    }

    public int getIssueResId() {
        return issueResId;
    }

    public void setIssueResId(int issueResId) {
        this.issueResId = issueResId;
    }

    public String getIssueText() {
        return issueText;
    }

    public void setIssueText(String issueText) {
        this.issueText = issueText;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public String getIssueTextColor() {
        return issueTextColor;
    }

    public void setIssueTextColor(String issueTextColor) {
        this.issueTextColor = issueTextColor;
    }

    public String getContentTextColor() {
        return contentTextColor;
    }

    public void setContentTextColor(String contentTextColor) {
        this.contentTextColor = contentTextColor;
    }

    public int getLineSpacing() {
        return LineSpacing;
    }

    public void setLineSpacing(int lineSpacing) {
        LineSpacing = lineSpacing;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public int getIssueTextSize() {
        return issueTextSize;
    }

    public void setIssueTextSize(int issueTextSize) {
        this.issueTextSize = issueTextSize;
    }

    public int getContentTextSize() {
        return contentTextSize;
    }

    public void setContentTextSize(int contentTextSize) {
        this.contentTextSize = contentTextSize;
    }
}
