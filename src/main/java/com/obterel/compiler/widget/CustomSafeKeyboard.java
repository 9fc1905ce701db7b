/*
 * Numeric on-screen keyboard that listens to its own key events and forwards them to one
 * OnSafeKeyListener. Styled attributes choose the layout and the delete icon, and onDraw paints
 * icons over the delete and cancel keys after the normal key drawing, computing each icon's
 * rectangle once. Digit keys carry their character code, which onKey turns into a one-character
 * string. Delete is reported as a press and a release, and cancel as a cancel. shuffleKeys deals
 * the ten digits onto the digit keys in random order, and setEnable gates every listener callback.
 */
package com.obterel.compiler.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.util.Log;

import com.obterel.compiler.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CustomSafeKeyboard extends KeyboardView implements KeyboardView.OnKeyboardActionListener {

    private Drawable deleteDrawable;
    private Drawable cancelDrawable;
    private int deleteBackgroundColor;
    /**
     * Requested delete icon size in pixels, -1 when the attribute is absent; a side of zero or
     * less follows the drawable's aspect ratio instead.
     */
    private int deleteWidth,deleteHeight;
    /**
     * Defaults to true and picks keyboard_number over keyboard_number_notitle.
     */
    private boolean needTitle;
    /**
     * Code of keys that produce no input; like -6, delete and cancel, it is ignored by onKey and
     * left out of shuffling.
     */
    private static final int SKIP_KEY_CODE = -10;
    private boolean enabled = true;
    /**
     * 默认宽高
     */
    private int cancelWidth=-1,cancelHeight=-1;

    private OnSafeKeyListener keyListener;


    private final List<Character> digits =
            Arrays.asList('0', '1', '2', '3', '4', '5', '6', '7', '8', '9');


    public CustomSafeKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }


    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray customSafeKeyboard = context.obtainStyledAttributes(attrs, R.styleable.customSafeKeyboard, defStyle, 0);

        deleteDrawable = customSafeKeyboard.getDrawable(R.styleable.customSafeKeyboard_custom_deleteDrawable);
        cancelDrawable= customSafeKeyboard.getDrawable(R.styleable.customSafeKeyboard_custom_cancelDrawable);

        deleteBackgroundColor = customSafeKeyboard.getColor(R.styleable.customSafeKeyboard_custom_deleteBackgroundColor, 0);
        deleteWidth=customSafeKeyboard.getDimensionPixelOffset(R.styleable.customSafeKeyboard_custom_deleteWidth,-1);
        deleteHeight=customSafeKeyboard.getDimensionPixelOffset(R.styleable.customSafeKeyboard_custom_deleteHeight,-1);

        needTitle=customSafeKeyboard.getBoolean(R.styleable.customSafeKeyboard_custom_needtitle,true);
        // The TypedArray is recycled here, so every attribute must be read above this line.
        customSafeKeyboard.recycle();

        Keyboard keyboard ;
        if (needTitle)
            keyboard =new Keyboard(context, R.xml.keyboard_number);
        else
            keyboard =new Keyboard(context, R.xml.keyboard_number_notitle);

        setKeyboard(keyboard);
        setEnabled(true);
        setPreviewEnabled(false);
        // With the view as its own listener, every key event goes through onKey, onPress and
        // onRelease below.
        setOnKeyboardActionListener(this);
    }

    /**
     * Cached on the first draw that yields a non-empty rectangle and then reused; nothing resets
     * it, so later changes to the key's size are not picked up.
     */
    private Rect deleteBounds;
    private void drawDeleteKey(Keyboard.Key key, Canvas canvas) {
        if (deleteDrawable == null) return;

        if (deleteBounds == null || deleteBounds.isEmpty()) {
            int deleteSrcWidth = deleteDrawable.getIntrinsicWidth();
            int deleteSrcHeight = deleteDrawable.getIntrinsicHeight();
            int deleteRectWidth, deleteRectHeight;

            // With one side configured, the other follows the intrinsic aspect ratio by integer
            // division: a 48x32 icon with deleteWidth 60 gets a height of 60*32/48 = 40.
            if (deleteWidth > 0 && deleteHeight > 0) {
                deleteRectWidth = deleteWidth;
                deleteRectHeight = deleteHeight;
            } else if (deleteWidth > 0 && deleteHeight <= 0) {
                deleteRectWidth = deleteWidth;
                deleteRectHeight = deleteRectWidth * deleteSrcHeight / deleteSrcWidth;
            } else if (deleteWidth <= 0 && deleteHeight > 0) {
                deleteRectHeight = deleteHeight;
                deleteRectWidth = deleteRectHeight * deleteSrcWidth / deleteSrcHeight;
            } else {
                deleteRectWidth = deleteSrcWidth;
                deleteRectHeight = deleteSrcHeight;
            }

            // Clamping keeps the ratio: a 150-wide 48x32 icon on a 120-wide key becomes 120 by 80,
            // and the height check then runs on that result.
            if (deleteRectWidth > key.width) {
                deleteRectWidth = key.width;
                deleteRectHeight = deleteRectWidth * deleteSrcHeight / deleteSrcWidth;
            }

            if (deleteRectHeight > key.height) {
                deleteRectHeight = key.height;
                deleteRectWidth = deleteRectHeight * deleteSrcWidth / deleteSrcHeight;
            }

            // Centres the icon: a 60x40 icon on a 120x80 key at (x, y) lands at (x+30, y+20).
            int deleteRectLeft = key.x + (key.width - deleteRectWidth) / 2;
            int deleteRectTop = key.y + (key.height - deleteRectHeight) / 2;
            deleteBounds = new Rect(deleteRectLeft, deleteRectTop, deleteRectLeft + deleteRectWidth, deleteRectTop + deleteRectHeight);
        }

        if (deleteBounds != null && !deleteBounds.isEmpty()) {
            deleteDrawable.setBounds(deleteBounds.left, deleteBounds.top, deleteBounds.right, deleteBounds.bottom);
            deleteDrawable.draw(canvas);
        }
    }


    private Rect cancelBounds;
    /**
     * Same sizing, clamping, centring and caching as drawDeleteKey, driven by cancelWidth and
     * cancelHeight.
     */
    private void drawCancelKey(Keyboard.Key key, Canvas canvas) {
        if (cancelDrawable == null) return;

        if (cancelBounds == null || cancelBounds.isEmpty()) {
            int cancelSrcWidth = cancelDrawable.getIntrinsicWidth();
            int cancelSrcHeight = cancelDrawable.getIntrinsicHeight();
            int cancelRectWidth, cancelRectHeight;

            if (cancelWidth > 0 && cancelHeight > 0) {
                cancelRectWidth = cancelWidth;
                cancelRectHeight = cancelHeight;
            } else if (cancelWidth > 0 && cancelHeight <= 0) {
                cancelRectWidth = cancelWidth;
                cancelRectHeight = cancelRectWidth * cancelSrcHeight / cancelSrcWidth;
            } else if (cancelWidth <= 0 && cancelHeight > 0) {
                cancelRectHeight = cancelHeight;
                cancelRectWidth = cancelRectHeight * cancelSrcWidth / cancelSrcHeight;
            } else {
                cancelRectWidth = cancelSrcWidth;
                cancelRectHeight = cancelSrcHeight;
            }

            if (cancelRectWidth > key.width) {
                cancelRectWidth = key.width;
                cancelRectHeight = cancelRectWidth * cancelSrcHeight / cancelSrcWidth;
            }

            if (cancelRectHeight > key.height) {
                cancelRectHeight = key.height;
                cancelRectWidth = cancelRectHeight * cancelSrcWidth / cancelSrcHeight;
            }

            int cancelRectLeft = key.x + (key.width - cancelRectWidth) / 2;
            int cananelRectTop = key.y + (key.height - cancelRectHeight) / 2;
            cancelBounds = new Rect(cancelRectLeft, cananelRectTop, cancelRectLeft + cancelRectWidth, cananelRectTop + cancelRectHeight);
        }

        if (cancelBounds != null && !cancelBounds.isEmpty()) {
            cancelDrawable.setBounds(cancelBounds.left, cancelBounds.top, cancelBounds.right, cancelBounds.bottom);
            cancelDrawable.draw(canvas);
        }
    }

    /**
     * 绘画颜色
     * @param key
     * @param canvas
     * @param deleteBackgroundColor
     */
    private void drawColorKey(Keyboard.Key key, Canvas canvas, int deleteBackgroundColor) {
        ColorDrawable colorDrawable = new ColorDrawable(deleteBackgroundColor);
        colorDrawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
        colorDrawable.draw(canvas); // 绘制按键的背景色
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Icons go on top of what the base view drew, and only codes[0] decides which keys get
        // one.
        super.onDraw(canvas);
        List<Keyboard.Key> keys = getKeyboard().getKeys();
        for (Keyboard.Key key : keys) {
            if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
                drawDeleteKey(key, canvas); // 绘制删除按钮
            }else  if(key.codes[0] == Keyboard.KEYCODE_CANCEL) {
                drawCancelKey(key,canvas);
            }
        }
   }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if(enabled){
          // Special codes emit no text; only cancel reaches the listener, and delete is reported
          // through onPress and onRelease. Any other code is a character, so a key holding '7'
          // (55) sends "7".
          if (primaryCode == SKIP_KEY_CODE || primaryCode == -6 || primaryCode == Keyboard.KEYCODE_CANCEL || primaryCode ==Keyboard.KEYCODE_DELETE) {
             if (primaryCode ==Keyboard.KEYCODE_CANCEL && keyListener != null ) {
                keyListener.onCancel();
            }
          }else{
            if (keyListener != null ) {
                keyListener.onInput(Character.toString((char) primaryCode));
            }
        }
    }
    }

    @Override
    public void onPress(int primaryCode) {
        if(enabled) {
            // Delete arrives as a pair, true here and false in onRelease, so the listener can tell
            // how long it is held.
            if (primaryCode == Keyboard.KEYCODE_DELETE && keyListener != null ) {
                keyListener.onDeletePressed(true);
            }
        }
    }

    @Override
    public void onRelease(int primaryCode) {
        if(enabled) {
            if (primaryCode == Keyboard.KEYCODE_DELETE && keyListener != null ) {
                keyListener.onDeletePressed(false);
            }
        }
    }

    @Override
    public void onText(CharSequence text) {

    }

    @Override
    public void swipeLeft() {

    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeUp() {

    }


    /**
     * Only flips the flag that the key callbacks check; the View's own enabled state and its
     * drawing are untouched.
     */
    public void setEnable(boolean enable){
        enabled=enable;
        Log.e("6666","isEnable:"+enabled);
    }

    /***
     * 键盘监听接口
     */
    public void setIOnKeyboardListener(OnSafeKeyListener listener) {
        this.keyListener = listener;
    }

    public interface OnSafeKeyListener {
        void onInput(String text);

        void onDeletePressed(boolean pressed);

        void onCancel();
    }

    /**
     * 键盘随机数字顺序
     */
    public void shuffleKeys() {
        Keyboard keyboard = getKeyboard();
        if (keyboard == null || keyboard.getKeys() == null || keyboard.getKeys().size() <= 0) return;
        // The ten-element list is reordered in place, and that order carries over to the next
        // call.
        Collections.shuffle(digits); // 打乱数字列表
        int index = 0;
        for (Keyboard.Key key : getKeyboard().getKeys()) {
            // Each key not skipped takes the next digit, so the layout must hold at most ten such
            // keys or digits.get runs past the end.
            if (key.codes[0] == SKIP_KEY_CODE || key.codes[0] == Keyboard.KEYCODE_DELETE || key.codes[0] == Keyboard.KEYCODE_CANCEL || key.codes[0] == -6) {
                continue;
            }
            char digit = digits.get(index++); // 从已打乱的数字中取一个
            // The char stored as the code is what onKey later emits, and the label keeps the drawn
            // text in step with it.
            key.codes[0] = digit;
            key.label = Character.toString(digit);
        }
        setKeyboard(keyboard);
    }

    public CustomSafeKeyboard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
    }

}
