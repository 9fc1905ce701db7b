/*
 * Builds the chat input bar from a layout and wires its buttons to a single listener. Typing
 * switches between the send and more buttons. The voice button swaps the text field for the
 * press-to-talk button, and the emoji button always returns to keyboard mode before it reports.
 * Send reads and clears the text, then passes the text it read to the listener. The emoji panel
 * adds text and deletes through the two emoji methods. Every button still changes the bar when no
 * listener is set; only the callbacks are skipped.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.R;

/**
 * 输入栏：语音/键盘切换、输入框（语音模式下换成"按住 说话"）、表情、更多、发送
 */
public class EaseChatPrimaryMenu extends LinearLayout {
    private final EditText editText;
    private final TextView buttonSetModeVoice;
    private final Button buttonPressToSpeak;
    private final TextView buttonMore;
    private final TextView buttonSend;
    private EaseChatPrimaryMenuListener listener;

    public EaseChatPrimaryMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.ease_widget_chat_primary_menu, this);
        editText = (EditText) findViewById(R.id.et_sendmessage);
        buttonSetModeVoice = (TextView) findViewById(R.id.btn_set_mode_voice);
        buttonPressToSpeak = (Button) findViewById(R.id.btn_press_to_speak);
        buttonMore = (TextView) findViewById(R.id.btn_more);
        buttonSend = (TextView) findViewById(R.id.btn_send);

        // 有文字时显示发送，没有时显示更多
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, so clearing the field, as send does, brings the more button
                // back at once.
                boolean empty = TextUtils.isEmpty(s);
                buttonSend.setVisibility(empty ? GONE : VISIBLE);
                buttonMore.setVisibility(empty ? VISIBLE : GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        buttonSend.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read before the field is cleared, because after setText("") only an
                // empty string would be left to send.
                String content = editText.getText().toString();
                editText.setText("");
                if (listener != null) {
                    listener.onSendBtnClicked(content);
                }
            }
        });
        buttonSetModeVoice.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current mode is read from the press-to-talk button. When it is visible the
                // bar is in voice mode and the click switches to keyboard; when it is hidden the
                // click switches to voice.
                setVoiceMode(buttonPressToSpeak.getVisibility() != VISIBLE);
                if (listener != null) {
                    listener.onToggleVoiceBtnClicked();
                }
            }
        });
        buttonMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onToggleExtendClicked();
                }
            }
        });
        findViewById(R.id.iv_face).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVoiceMode(false);
                if (listener != null) {
                    listener.onToggleEmojiconClicked();
                }
            }
        });
    }

    private void setVoiceMode(boolean voice) {
        buttonPressToSpeak.setVisibility(voice ? VISIBLE : GONE);
        editText.setVisibility(voice ? GONE : VISIBLE);
        // The toggle's label names the mode that a click would switch to, not the mode that is
        // active now.
        buttonSetModeVoice.setText(voice ? "键盘" : "语音");
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * "按住 说话"按钮，交给录音控件监听按下和松开
     */
    public Button getPressToSpeakButton() {
        return buttonPressToSpeak;
    }

    /**
     * 在光标处插入文字（表情）
     */
    public void onEmojiconInputEvent(CharSequence text) {
        // Inserts at the cursor, so an emoji lands where the user is typing instead of at the end
        // of the text.
        editText.getText().insert(editText.getSelectionStart(), text);
    }

    /**
     * 表情面板的删除键：同键盘的退格
     */
    public void onEmojiconDeleteEvent() {
        // Only a key-down event is sent; the field handles it as one backspace.
        editText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
    }

    public void setPrimaryMenuListener(EaseChatPrimaryMenuListener listener) {
        this.listener = listener;
    }

    public interface EaseChatPrimaryMenuListener {
        void onSendBtnClicked(String content);

        void onToggleVoiceBtnClicked();

        void onToggleExtendClicked();

        void onToggleEmojiconClicked();
    }
}
