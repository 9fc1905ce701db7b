/*
 * Emoji panel view that inflates its layout, fills the embedded emoji menu with one group of
 * default emojis and hides the menu's add and settings controls. Visibility goes through show and
 * hide, which keep the isShow flag in step with the view. Toggling, back handling and isShow all
 * read that flag, so setting visibility directly would leave it stale. Whenever the view's size
 * changes, it reapplies the stored keyboard height.
 */
package com.hyphenate.easeui.widget.emojicon;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;
import com.hyphenate.easeui.utils.BaseSharePreference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EaseEmojiSingleSelector extends RelativeLayout {
    private InputMethodManager inputMethodManager;
    private Context mContext;
    private EaseEmojiconMenu mEem;
    private boolean isShow;

    public EaseEmojiSingleSelector(Context context) {
        // Both shorter constructors pass through to the three-argument one, so initView runs on
        // every construction path.
        this(context, null, 0);
    }

    public EaseEmojiSingleSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EaseEmojiSingleSelector(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    private void initView() {
        inflate(mContext, R.layout.ease_emoji_single_selector, this);
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        mEem = (EaseEmojiconMenu) findViewById(R.id.eem_emoji_single_selector);
        List<EaseEmojiconGroupEntity> emojiconGroupList = new ArrayList<EaseEmojiconGroupEntity>();
        emojiconGroupList.add(new EaseEmojiconGroupEntity(R.drawable.expression_1, Arrays.asList(EaseDefaultEmojiconDatas.getData())));
        mEem.init(emojiconGroupList);
        mEem.setAddVisibility(View.GONE);
        mEem.setSetVisibility(View.GONE);
    }

    public void autoChangeStatus() {
        show(!isShow);
    }

    public void show(boolean isShow) {
        if (isShow)
            show();
        else
            hide();
    }

    public void show() {
        isShow = true;
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        isShow = false;
        setVisibility(View.GONE);
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * Returns true when the press was used to hide the panel, and false when the panel was already
     * hidden and the caller must handle back itself.
     */
    public boolean onBackPressed() {
        if (isShow) {
            hide();
            return true;
        } else {
            return false;
        }
    }

    public void setEaseEmojiconMenuListener(EaseEmojiconMenuBase.EaseEmojiconMenuListener listener) {
        mEem.setEmojiconMenuListener(listener);
    }

    public void setHeight() {
        // A stored height of -1 means no height is known, so the current layout height is left
        // alone.
        if(BaseSharePreference.getInstance().getKeyboardHeight()!= -1) {
            ViewGroup.LayoutParams params = this.getLayoutParams();
            params.height = BaseSharePreference.getInstance().getKeyboardHeight();
            this.setLayoutParams(params);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        Log.d("xxxxxxxxxxxx","onLayout: xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx");
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w,h,oldw,oldh);
        Log.d("xxxxxxxxxxxx","onSizeChanged: aaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaaa");
        // Setting layout params requests another layout; once the height equals the stored value
        // the size stops changing, so this does not repeat.
        setHeight();
    }
}
