/*
 * A title bar built on FrameLayout: the constructor only reads the styled XML attributes into
 * fields, and onFinishInflate then inflates title_bar_layout as a child and applies those values
 * to its back area, title and right view. Taps on the back area go to the registered
 * OnClickBackListener, or finish the hosting Activity if none is set. Every setter and
 * isBackShowing use child views that are looked up in onFinishInflate, so they work only after
 * that call. The framework makes that call only when the bar is inflated from XML.
 */
package com.ss.baselib.base.widget.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.ss.baselib.R;

/**
 * 通用标题栏
 */
public class TitleBar extends FrameLayout implements View.OnClickListener{

    private TextView mTitleView;

    private TextView mRightView;

    /**
     * Kept for inflating the child layout and for the Activity cast when back is tapped.
     */
    private Context mContext;
    // 标题
    private String title;
    //标题背景色
    private int backgroundColor;
    //标题文字颜色
    private int  titleColor;
    //返回按钮默认图片
    private int icon_res;
    //右侧文字
    private String rightText;

    /**
     * Resource id for the right view's background; -1 means the attribute was absent and the
     * background is cleared.
     */
    private int rightBgRes;

    /**
     * Resource id of a drawable shown at the end side of the right text; -1 means none.
     */
    private int rightTextDrawRes;
    //标题文字大小(目前不设置，标题大小跟随布局文件设置)
    private int titleSize;
    //左侧返回按钮
    private ImageView mBackImage;
    //左侧返回区域
    private ViewGroup mBackLayout;



    public TitleBar(@NonNull Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        // Attributes resolve against defStyleAttr with no fallback style resource, so the defaults
        // passed to each getter apply when nothing sets them.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.TitleBar, defStyleAttr, 0);
        title = obtainStyledAttributes.getString(R.styleable.TitleBar_title_text);
        backgroundColor = obtainStyledAttributes.getColor(R.styleable.TitleBar_background_color, Color.parseColor("#ffffff"));
        titleColor = obtainStyledAttributes.getColor(R.styleable.TitleBar_title_color,  Color.parseColor("#000000"));
        icon_res = obtainStyledAttributes.getResourceId(R.styleable.TitleBar_back_icon, R.drawable.back_icon);
        rightText = obtainStyledAttributes.getString(R.styleable.TitleBar_right_text);
        rightBgRes = obtainStyledAttributes.getResourceId(R.styleable.TitleBar_right_bg, -1);
        rightTextDrawRes = obtainStyledAttributes.getResourceId(R.styleable.TitleBar_right_text_drawable, -1);
        if (icon_res ==  R.drawable.back_icon && getLayoutDirection() == View.LAYOUT_DIRECTION_RTL){
            //从右到左布局时仍使用默认返回图标
            icon_res = R.drawable.back_icon;
        }

        // The values are already copied into fields, so the TypedArray can be released here.
        obtainStyledAttributes.recycle();

    }

    public boolean isBackShowing(){
        // mBackLayout is null until onFinishInflate has run.
        return mBackLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onClick(View v) {
        // Only the back area registers this listener, so the id check picks out back taps.
        if (v.getId() == R.id.back_layout) {
            if (mBackClickListener != null) {
                mBackClickListener.onBackClick();
            } else {
                ((Activity) mContext).finish();
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Inflated with this as parent so the layout params resolve, but not attached until
        // addView below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.title_bar_layout, this, false);
        // The colour goes on the inflated child, not on the TitleBar itself.
        view.setBackgroundColor(backgroundColor);
        addView(view);

        mBackLayout = view.findViewById(R.id.back_layout);
        mBackImage = view.findViewById(R.id.back_iamge);
        mTitleView = view.findViewById(R.id.title);
        mRightView = view.findViewById(R.id.right_btn);
        mBackLayout.setOnClickListener(this);

        mTitleView.setTextColor(titleColor);
        mTitleView.setText(title);
        /**
         * 设置标题加粗
         */
        mTitleView.getPaint().setFakeBoldText(true);
        mBackImage.setImageResource(icon_res);
        mRightView.setText(rightText);
        // Passing null clears any background set in the layout file when no right_bg attribute was
        // given.
        mRightView.setBackground(rightBgRes != -1 ? getResources().getDrawable(rightBgRes) : null);
        if(rightTextDrawRes != -1){
            Drawable drawable = getResources().getDrawable(rightTextDrawRes);
            // setCompoundDrawablesRelative draws with the drawable's existing bounds, so they are
            // set to its intrinsic size first.
            drawable.setBounds(0,0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // The relative end slot places the drawable right of the text in left-to-right layouts
            // and left of it in right-to-left ones.
            mRightView.setCompoundDrawablesRelative(null, null, drawable, null);
        }
    }

    /**
     * 设置Back按钮图标
     */
    public void setBackImage(@DrawableRes int id) {
        mBackImage.setImageResource(id);
    }

    public void setBackVisibility(int visibility){
        // The visibility is written only when it differs from the current one.
        if (visibility != mBackLayout.getVisibility()){
            mBackLayout.setVisibility(visibility);
        }

    }

    /**
     * 设置标题内容对齐方式
     */
    public void setContentGravity(int gravity){
        // CENTER is OR'd in, so vertical centring always stays; for example Gravity.LEFT
        // (horizontal bits 0x03) OR CENTER_HORIZONTAL (0x01) stays 0x03, giving left-aligned,
        // vertically centred text.
        mTitleView.setGravity(Gravity.CENTER | gravity);
    }
    /**
     * 设置返回按钮回调
     */
    private OnClickBackListener mBackClickListener;
    public void setOnClickBackListener(OnClickBackListener listener) {
        mBackClickListener = listener;
    }

    public interface OnClickBackListener {
        void onBackClick();
    }

    /**
     * 设置标题
     */
    public void setTitle(String str) {
        mTitleView.setText(str);
    }
    /**
     * Overload that takes a string resource id instead of text.
     */
    public void setTitle(@StringRes int id) {
        mTitleView.setText(id);
    }

}
