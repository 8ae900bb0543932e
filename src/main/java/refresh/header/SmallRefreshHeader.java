/*
 * Builds a compact vertical pull-to-refresh header for SmartRefreshLayout that stacks an icon
 * above a small title, with blank spacers around them. onStateChanged chooses the title text and,
 * for the refreshing state, the refreshing drawable. onStartAnimator spins the icon with a single
 * reusable rotation, and onFinish halts it and restores the pull-down drawable. The empty
 * callbacks mean drag distance, release and primary colours have no visible effect.
 */
package refresh.header;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ld.module_manage.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

public final class SmallRefreshHeader extends LinearLayout implements RefreshHeader {
    public final TextView title;
    public final ImageView icon;
    /**
     * Built in the constructor and shared between onStartAnimator, which starts it, and onFinish,
     * which clears it.
     */
    public final RotateAnimation rotation;

    @Override
    public void onReleased(RefreshLayout refreshLayout, int oldKernelHeight, int kernelHeight) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int heightPull, int heightRefresh) {
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
    }

    /**
     * Starts the endless rotation; it keeps running until onFinish clears it.
     */
    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        //载入动画
        icon.startAnimation(rotation);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        // FixedFront keeps the header fixed and drawn in front of the content instead of moving
        // with it.
        return SpinnerStyle.FixedFront;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // 按新状态的序号更新提示
        switch (newState.ordinal()) {
            // Cases follow the ordinal of the new state, so reordering the RefreshState constants changes
            // which text appears. Ordinals not listed leave the title and icon as they were.
            case 0:
            // These three ordinals all set the same prompt, which stays until another listed state
            // overwrites it.
            case 1:
            case 5:
                title.setText("松开刷新");
                break;
            // This case also switches the icon to the refreshing drawable and makes it visible;
            // the pull-down drawable returns only in onFinish.
            case 11:
                title.setText("正在刷新");
                icon.setImageResource(R.drawable.refresh_ing);
                icon.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Clearing the animation stops the infinite rotation and removes its transformation before
        // the original drawable is restored.
        icon.clearAnimation();
        icon.setImageResource(R.drawable.refresh_down);
        // The layout takes this value as the delay in milliseconds before it closes the header
        // once refreshing ends.
        return 300;
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        // RefreshComponent.autoOpen (refresh-layout-kernel 2.1.0): the header never opens itself.
        return false;
    }

    @Override
    public View getView() {
        // Returning this means the header view itself is what the layout places.
        return this;
    }

    public SmallRefreshHeader(Context context) {
        // With no AttributeSet, no XML attributes apply, and every property is set in code.
        super(context, null);

        setGravity(Gravity.CENTER);
        setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        title.setTextColor(context.getResources().getColor(R.color.white_a25));
        // The size of 10 is read in scaled pixels, one step smaller than the large header's title.
        title.setTextSize(10);
        icon = new ImageView(context);
        icon.setImageResource(R.drawable.refresh_down);
        // Child order fixes the vertical stack: spacer 10, icon 20, spacer 5, title, spacer 5,
        // each size passed through SmartUtil.dp2px.
        addView(new View(context),SmartUtil.dp2px(10), SmartUtil.dp2px(10));
        // The 20 dp icon sits between a 10 dp top spacer and a 5 dp gap above the title.
        addView(icon,SmartUtil.dp2px(20),SmartUtil.dp2px(20));
        addView(new View(context),SmartUtil.dp2px(5), SmartUtil.dp2px(5));
        // The title starts with no text and gets one only when onStateChanged sees a matching state.
        addView(title,LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        addView(new View(context),SmartUtil.dp2px(5), SmartUtil.dp2px(5));

        /**
         * 以中心旋转
         */
        rotation = new RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        /**
         * 设置插值器
         */
        rotation.setInterpolator(new LinearInterpolator());
        /**
         * 设置时间
         */
        rotation.setDuration(2000);
        /**
         * 重复次数
         */
        rotation.setRepeatCount(Animation.INFINITE);
        /**
         * true表示图片停在动画结束位置
         */
        rotation.setFillAfter(true);
        /**
         * 开始延迟
         */
        rotation.setStartOffset(10);

        // Worked sum: the spacers and icon give 10 + 20 + 5 + 5 = 40 dp, so this 45 dp minimum
        // leaves 5 dp for the title before the minimum stops mattering.
        setMinimumHeight(SmartUtil.dp2px(45));
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setPrimaryColors(int... colors) {
    }

}
