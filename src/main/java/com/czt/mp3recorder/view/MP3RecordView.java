/*
 * Overlay that runs press-and-hold voice recording for a Button attached through setRootView,
 * showing volume, cancel and too-short hints. A press schedules startRecord after 300 ms, which
 * points a reused Mp3Recorder at a new timestamped .mp3 and, on success, starts a 60.5 s
 * countdown. Dragging above the button switches to the cancel hint, and release either deletes the
 * file or stops and reports the duration. The handler takes the recorder's volume and
 * no-permission messages plus the error and complete messages this view posts, passing completions
 * to RecordCompleteListener. pressed, recordingStarted, filePath and startTime are shared by the
 * touch callback, delayed runnables and timer.
 */
package com.czt.mp3recorder.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obterel.compiler.utils.FileUtils;
import com.obterel.compiler.utils.LogUtils;
import com.obterel.compiler.widget.toast.ToastUtils;
import com.czt.mp3recorder.Mp3Recorder;
import com.hyphenate.easeui.R;
import com.hyphenate.util.PathUtil;

import java.io.File;
import java.io.IOException;

public class MP3RecordView extends RelativeLayout implements View.OnTouchListener {

    private static final String TAG = "MP3RecordView";

    private Context context;

    protected Drawable[] volumeIcons;

    private LinearLayout recordingRoot;
    private ImageView volumeImage;
    private ImageView cancelImage;
    private ImageView shortImage;
    private TextView hintText;
    private TextView remainTimeText;

    private View rootView;

    private Mp3Recorder recorder;

    /**
     * Wall-clock start of the current recording, set only after startRecording returns; every
     * reported duration is measured from it.
     */
    private long startTime;

    private String filePath = "";

    /**
     * Set in the delayed runnable when a recording actually starts, not on every press; a new
     * press within 1000 ms of it is ignored.
     */
    private long pressTime;
    private RecordCompleteListener listener;

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * created the view; the same Handler is given to the recorder.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Posted by startRecord when starting fails; resetRecord hides the overlay and
                // deletes the file.
                case Mp3Recorder.MSG_ERROR:
                    Toast.makeText(context, "录音异常,请检查权限是否打开",
                            Toast.LENGTH_SHORT).show();
                    resetRecord();
                    break;
                case Mp3Recorder.MSG_VOLUME:
                    // Maps the clamped display volume 0..2000 onto the seven icons: 2000 / 300 =
                    // 6, 1500 / 300 = 5 and 299 / 300 = 0, so the index stays within the array.
                    int volume = msg.arg1 / 300;
                    volumeImage.setImageDrawable(volumeIcons[volume]);
                    break;
                case Mp3Recorder.MSG_COMPLETE:
                    int duration = msg.arg1;
                    // Integer division logs whole seconds, so 2500 ms shows as 2.
                    LogUtils.d(TAG, "录音文件地址:" + filePath + "   时长duration:" + duration / 1000 + "S");
                    if (null != listener) {
                        listener.onComplete(filePath, duration);
                    }
                    break;
                // Sent from the recorder's read thread when a read fails, and handled the same way
                // as MSG_ERROR.
                case Mp3Recorder.MSG_NO_PERMISSION:
                    Toast.makeText(context, "没有麦克风权限",
                            Toast.LENGTH_SHORT).show();
                    resetRecord();
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * pressed follows the finger from down to up or cancel; recordingStarted is set only once
     * startRecording succeeds, and cleared on stop, cancel and timer finish.
     */
    private boolean pressed = false;
    private boolean recordingStarted = false;

    public interface RecordCompleteListener {
        void onComplete(String filePath, int duration);
    }

    public void setOnRecordCompleteListener(RecordCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * Registers this view as the touch listener; onTouch casts the touched view to Button, so the
     * root view must be one.
     */
    public void setRootView(View rootView) {
        this.rootView = rootView;
        if (null != rootView) {
            this.rootView.setOnTouchListener(this);
        }
    }

    public MP3RecordView(Context context) {
        this(context, null);
    }

    public MP3RecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("InvalidWakeLockTag")
    public MP3RecordView(Context context, AttributeSet attrs,
                         int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    /**
     * Starts hidden; the order of volumeIcons matters because the volume message indexes it by
     * arg1 / 300.
     */
    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_recording_layout, this);
        recordingRoot = (LinearLayout) findViewById(R.id.llayout_recording_root);
        volumeImage = (ImageView) findViewById(R.id.img_record_volume);
        cancelImage = (ImageView) findViewById(R.id.img_record_cancel);
        shortImage = (ImageView) findViewById(R.id.img_record_short);
        hintText = (TextView) findViewById(R.id.tv_record_hint);
        remainTimeText = (TextView) findViewById(R.id.tv_remain_time);
        setVisibility(INVISIBLE);
        volumeIcons = new Drawable[]{
                ContextCompat.getDrawable(context, R.drawable.icon_recording_1),
                ContextCompat.getDrawable(context, R.drawable.icon_recording_2),
                ContextCompat.getDrawable(context, R.drawable.icon_recording_3),
                ContextCompat.getDrawable(context, R.drawable.icon_recording_4),
                ContextCompat.getDrawable(context, R.drawable.icon_recording_5),
                ContextCompat.getDrawable(context, R.drawable.icon_recording_6),
                ContextCompat.getDrawable(context, R.drawable.icon_recording_7)
        };
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {//如果点击间隔小于1s不执行

        if (event.getAction() == MotionEvent.ACTION_DOWN) {//点击事件
            // Returning here skips the press visuals and the delayed start, so a recording cannot
            // begin within a second of the previous start.
            if ((System.currentTimeMillis() - pressTime) < 1000) {//点击间隔小于1s不执行
                LogUtils.d(TAG, "时间间隔小于1秒，不执行以下代码");
                return false;
            }
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setBackgroundResource(R.drawable.tt_pannel_btn_voiceforward_pressed);
            ((Button) v).setText("松开 结束");
        } else if ((event.getAction() == MotionEvent.ACTION_CANCEL) || (event.getAction() == MotionEvent.ACTION_UP)) {
            v.setBackgroundResource(R.drawable.tt_pannel_btn_voiceforward_normal);
            ((Button) v).setText("按住 说话");
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.setPressed(true);
                pressed = true;
                showSlideUpHint();
                // The start is deferred 300 ms: a tap released sooner clears pressed, so the
                // runnable does nothing, and recordingStarted keeps a second runnable from
                // starting again.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pressed && !recordingStarted) {
                            LogUtils.d(TAG, "执行以下代码");
                            pressTime = System.currentTimeMillis();
                            startRecord();
                            // startRecord can return without starting, after a directory failure
                            // or an exception, so the countdown runs only when recordingStarted
                            // was set.
                            if (recordingStarted) {
                                startCountDown();
                            }
                        }
                    }
                }, 300);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Y is relative to the button, so a negative value means the finger is above its
                // top edge.
                if (event.getY() < 0) {
                    showReleaseToCancelHint();
                } else {
                    showSlideUpHint();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Stopping the timer here keeps onFinish from stopping and reporting a recording
                // this release already handles.
                countDownTimer.cancel();
                v.setPressed(false);
                pressed = false;
                // After onFinish has completed a recording, recordingStarted is false, so the
                // later release does nothing more.
                if (recordingStarted) {
                    if (event.getY() < 0) {
                        resetRecord();
                        //取消
                        LogUtils.d(TAG, "取消录音");
                    } else {
                        // stopRecording waits for the encoder, so the measured duration includes
                        // that wait.
                        long voiceTime = stopRecordAndGetDuration();
                        recordingStarted = false;
                        // Only recordings over 1000 ms reach the listener, through MSG_COMPLETE;
                        // an 800 ms one shows the too-short hint for a second and is not reported.
                        if (voiceTime > 1000) {//超过1秒才发送
                            setVisibility(INVISIBLE);
                            Message msg = new Message();
                            msg.what = Mp3Recorder.MSG_COMPLETE;
                            msg.arg1 = (int) voiceTime;
                            handler.sendMessage(msg);
                        } else {
                            showTooShortHint();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setVisibility(INVISIBLE);
                                }
                            }, 1000);
                        }
                    }
                }
                return true;
            // Any other action abandons the recording and deletes its file.
            default:
                v.setPressed(false);
                LogUtils.d(TAG, "执行到了其他的:" + event.getAction());
                resetRecord();
                return false;
        }

    }

    /**
     * Clears all recording state and stops the recorder only while it is still running, so it also
     * works after an error or a finished stop.
     */
    private void resetRecord() {
        setVisibility(INVISIBLE);
        FileUtils.deleteFile(filePath);
        pressed = false;
        recordingStarted = false;
        countDownTimer.cancel();
        filePath = "";
        if (recorder != null && recorder.isRecording()) {
            recorder.stopRecording();
        }
    }

    /**
     * Returns the time elapsed since startTime whether or not the recorder was still running.
     */
    private long stopRecordAndGetDuration() {
        if (recorder != null && recorder.isRecording()) {
            recorder.setPaused(false);
            recorder.stopRecording();
        }
        long duration = System.currentTimeMillis() - startTime;
        return duration;
    }

    private void startRecord() {
        // The voice directory is created first; if mkdirs fails the method returns with
        // recordingStarted still false.
        filePath = PathUtil.getInstance().getVoicePath() + "/";
        File file = new File(filePath);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                ToastUtils.show("创建文件失败");
                return;
            }
        }
        // Each recording gets a new file named by the current millisecond; the recorder is built
        // once and only its output file is swapped, so setHandler runs once.
        filePath = PathUtil.getInstance().getVoicePath() + "/" + System.currentTimeMillis() + ".mp3";
        if (recorder == null) {
            recorder = new Mp3Recorder(new File(filePath));
            recorder.setHandler(handler);
        }
        recorder.setOutputFile(new File(filePath));
        try {
            recorder.startRecording();
            // startTime, recordingStarted and visibility are set only if startRecording did not throw.
            startTime = System.currentTimeMillis();
            recordingStarted = true;
            setVisibility(VISIBLE);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.d(TAG, "录音出现异常：" + e.toString());
            handler.sendEmptyMessage(Mp3Recorder.MSG_ERROR);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.d(TAG, "录音出现异常：" + e.toString());
            handler.sendEmptyMessage(Mp3Recorder.MSG_ERROR);
        }
    }

    /**
     * Counts 60500 ms in 1000 ms ticks; onFinish ends the recording at that limit.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(60500, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Example: 9400 ms left gives 9, so the text shows 9 seconds; above 10 seconds the
            // text stays hidden.
            long second = millisUntilFinished / 1000;
            if (second <= 10) {
                remainTimeText.setVisibility(VISIBLE);
                remainTimeText.setText("剩余语音时间" + second + "s");
            } else {
                remainTimeText.setVisibility(GONE);
            }
        }

        @Override
        public void onFinish() {
            // The overlay is hidden first; without a handler or root view the method returns
            // before stopping the recorder.
            setRecorderViewVisible(INVISIBLE);
            if (handler == null) {
                return;
            }
            if (rootView == null) {
                return;
            }

            // Clearing recordingStarted makes the finger's later release skip stopping and
            // reporting again; this completion bypasses the 1000 ms minimum.
            long duration = stopRecordAndGetDuration();
            recordingStarted = false;
            rootView.setPressed(false);
            Message msg = new Message();
            msg.what = Mp3Recorder.MSG_COMPLETE;
            msg.arg1 = (int) duration;
            handler.sendMessage(msg);
        }
    };

    /**
     * Hiding also sets the remaining-time text to GONE, so it starts hidden on the next recording.
     */
    private void setRecorderViewVisible(int visible) {
        if (visible == VISIBLE) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(INVISIBLE);
            remainTimeText.setVisibility(GONE);
        }
    }

    private void startCountDown() {
        countDownTimer.start();
    }

    /**
     * Each of the three hint methods shows exactly one of the volume panel, cancel image and
     * too-short image; only the cancel hint uses the red background.
     */
    public void showSlideUpHint() {
        recordingRoot.setVisibility(VISIBLE);
        cancelImage.setVisibility(INVISIBLE);
        shortImage.setVisibility(INVISIBLE);
        hintText.setText("手指上滑，取消发送");
        hintText.setBackgroundDrawable(null);
    }

    public void showReleaseToCancelHint() {
        recordingRoot.setVisibility(INVISIBLE);
        cancelImage.setVisibility(VISIBLE);
        shortImage.setVisibility(INVISIBLE);
        hintText.setText("松开手指，取消发送");
        hintText.setBackgroundResource(R.drawable.bg_red_shape);
    }

    public void showTooShortHint() {
        recordingRoot.setVisibility(INVISIBLE);
        cancelImage.setVisibility(INVISIBLE);
        shortImage.setVisibility(VISIBLE);
        hintText.setText("录音时间太短");
        hintText.setBackgroundDrawable(null);
    }

}
