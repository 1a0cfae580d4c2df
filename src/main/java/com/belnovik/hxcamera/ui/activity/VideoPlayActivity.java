/*
 * Plays one local video file with a MediaPlayer drawn on a SurfaceView, with a seek bar, elapsed
 * and total time labels, a play checkbox and a self-hiding control bar. initView resolves the file
 * from the intent extras, sizes the seek bar and time format from the file's duration and wires
 * the listeners. Each new surface gets a new player, which play() prepares asynchronously. The
 * prepared callback starts playback through the play box, and timerTask then refreshes the UI
 * about once a second. Seek-bar drags pause and seek, then the seek-complete listener resumes,
 * coordinated through the shared flags isSeeking, isComplete and operate.
 */
package com.belnovik.hxcamera.ui.activity;

import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belnovik.hxcamera.utils.LogUtils;
import com.belnovik.hxcamera.R;
import com.belnovik.hxcamera.databinding.ActivityVideoPlayBinding;
import com.belnovik.hxcamera.ui.base.BaseActivity;
import com.belnovik.hxcamera.utils.AppDataStoreDao;
import com.belnovik.hxcamera.utils.FileUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class VideoPlayActivity extends BaseActivity<ActivityVideoPlayBinding> {
    private static final boolean AUTO_HIDE = true;

    private static final int AUTO_HIDE_DELAY_MILLIS = 3000;

    /**
     * 传输文件的路径和名称用到的key
     */
    public static final String PARAM_PATH = "VIDEO_PATH";
    public static final String PARAM_NAME = "VIDEO_NAME";

    /**
     * Control bar shown and hidden by show(), hide() and the delayed hide runnable; mVisible
     * tracks whether it is currently on screen.
     */
    private View mControlsView;
    private static final int UI_ANIMATION_DELAY = 10;
    private boolean mVisible;
    /**
     * Posts only the hide runnable, so removeCallbacks(hide) on it cancels any pending auto-hide.
     */
    private final Handler mHideHandler = new Handler();

    /**
     * True while the controls should stay on screen (paused, finished, or shown by the user
     * through toggle); showDurtion then skips scheduling the auto-hide.
     */
    boolean isUseShow = false;

    private String TAG = "VideoPlayerActivity";
    Handler timerHandler = new Handler(); //使用Handler开发计时器，每秒触发
    private MediaPlayer mediaPlayer = null;
    private boolean isSeeking = false; //seekBar拖动的时候点击播放
    private boolean isComplete = false; //播放完成后点开始会从头开始播放
    long useSetTime = 0;
    /**
     * Set by onStopTrackingTouch to the seek direction; timerTask reads it once to check whether
     * the player reached the dragged position, then resets it to NO_OPERATE.
     */
    int operate = NO_OPERATE;//操作的动作(fast)
    private static final int NO_OPERATE = 0;
    private static final int FAST_FORWARD = 1;
    private static final int FAST_REWIND = 2;
    private Handler mHandler = new Handler();
    private ImageButton ib_play;
    private ImageView imageView;
    private FrameLayout loading_process;
    /**
     * Set by getFile to whichever candidate path exists; stays null if neither does, and initView
     * then finishes before it is used.
     */
    private String mediaLocalPath = null;
    private final int DOWNLOAD_COMPLETE = 1;
    private String fileName;
    private String filePath;
    private TextView tv_videoName;

    /**
     * Target position in milliseconds from the last finished drag; -1 until the first drag.
     */
    int seekPlay = -1;
    Runnable seektask = null;
    boolean hasSeekTask = false;

    @Override
    public ActivityVideoPlayBinding getBinding() {
        return ActivityVideoPlayBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // Keeps the display from timing out while this activity's window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //得到命令参数
        Bundle bd = getIntent().getExtras();

        // Extras must be present and carry these two keys; filePath is used to build a File at
        // once. With no file at either path there is nothing to play, so the screen closes.
        fileName = bd.getString(FileUtil.CURRENT_MEDIA_NAME);
        filePath = bd.getString(FileUtil.CURRENT_FILE_PATH);
        if (!getFile()) {
            finish();
            return;
        }

        // Controls start visible; the delayedHide(100) at the end of initView hides them shortly
        // after.
        mVisible = true;
        loading_process = findViewById(R.id.loading_process);
        loading_process.setVisibility(View.VISIBLE);
        mControlsView = findViewById(R.id.ll_control);
        surfaceView = this.findViewById(R.id.surfaceView);
        tv_control = this.findViewById(R.id.control);
        seekBar = this.findViewById(R.id.seekBar);
        totalTime = this.findViewById(R.id.total_time);
        playTime = this.findViewById(R.id.play_time);
        tv_videoName = findViewById(R.id.tv_title);

        ib_play = findViewById(R.id.ib_play);

        // The overlay button only checks bt_play; the checked-change listener does the actual
        // start or restart, and nothing happens if the box is already checked.
        ib_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bt_play.setChecked(true);
            }
        });

        //计时器 更新时间的Task
        timerTask = () -> {
            // Runs on the main looper while bt_play is checked and reschedules itself for the next
            // whole second of playback, e.g. at position 12340 ms the delay is 1000 - 340 = 660
            // ms. While a drag is in progress it shows the seek bar's position instead of the
            // player's.
            int position = 0;
            if (!isSeeking) {
                position = mediaPlayer.getCurrentPosition();
                // After a drag, checks whether the player has caught up with the dragged position;
                // e.g. progress 30 gives seekBarPos 30000, and a player still at 12000 is more
                // than 500 ms short going forward, so the seek is repeated.
                if (operate != NO_OPERATE) {
                    int seekBarPos = seekBar.getProgress() * 1000;
                    if ((operate == FAST_FORWARD && ((seekBarPos - position) > 500))
                            || (operate == FAST_REWIND && ((position - seekBarPos) > 500))) {
                        // Keeps the repeated seek 500 ms inside both ends, e.g. for a 125400 ms
                        // clip a target of 125000 becomes 124900.
                        if ((mediaPlayer.getDuration() - seekBarPos) < 500) {

                            seekBarPos = mediaPlayer.getDuration() - 500;
                        }
                        if (seekBarPos < 500) {
                            seekBarPos = 500;
                        }
                        seekBar.setProgress(isComplete ? seekBar.getMax() : seekBarPos / 1000);
                        // Pausing before the seek lets the seek-complete listener restart playback
                        // when bt_play is checked; returning here skips the label update for this
                        // tick.
                        mediaPlayer.pause();
                        mediaPlayer.seekTo(seekBarPos);
                        if (bt_play.isChecked()) {
                            Log.i(TAG, "run: postDelayed " + (1000 - position % 1000));
                            timerHandler.postDelayed(timerTask, 1000 - position % 1000);
                        }
                        operate = NO_OPERATE;
                        return;
                    }
                    // The player is within 500 ms of the target or already past it, so the drag
                    // counts as done.
                    operate = NO_OPERATE;
                }
                // Position is capped at the duration, and after completion both labels show the
                // full duration with the bar at its end.
                int durtion = mediaPlayer.getDuration();
                if (position > durtion) {
                    position = durtion;
                }
                seekBar.setProgress(isComplete ? seekBar.getMax() : position / 1000);
                if (isComplete) {
                    position = durtion;
                }
                // Milliseconds are formatted as a time of day in GMT, e.g. 75000 ms becomes 01:15
                // with the mm:ss pattern.
                Date date = new Date(position);
                playTime.setText(sdf.format(date));
                date.setTime(durtion);
                totalTime.setText(sdf.format(date));
            } else {
                // While dragging, elapsed time follows the thumb in whole seconds rather than the
                // player.
                position = seekBar.getProgress() * 1000;
                int durtion = mediaPlayer.getDuration();
                //设置播放时间TextView的值
                Date date = new Date(position);
                playTime.setText(sdf.format(date));
                //设置播放总时间TextView的值
                date.setTime(durtion);
                totalTime.setText(sdf.format(date));
            }

            if (bt_play.isChecked()) {//如果是播放状态则更新 同上
                timerHandler.postDelayed(timerTask, 1000 - position % 1000);
            }

        };

        //拖动监听
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Last value the user dragged to, in seconds; the timer's programmatic setProgress
            // calls do not change it.
            private int progress = 0;

            //当进度发生改变时
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags mark seeking, since the timer's own setProgress calls arrive
                // with fromUser false.
                if (fromUser) {
                    //设置状态为正在拖动
                    isSeeking = true;
                    this.progress = progress;
                }
            }

            //表示正在跟踪手触摸
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.i(TAG, "onStartTrackingTouch: ");
                // Touching the bar after the end first restarts the clip through the play button,
                // before the drag is handled.
                if (isComplete) {//完成后点击会自动播放
                    ib_play.callOnClick();
                }
            }

            //停止追踪
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                Log.i(TAG, "onStopTrackingTouch: " + videoDurtion + "  " + (this.progress * 1000));
                // Turns the dragged second into a target in milliseconds kept off both ends: 0
                // becomes 500, the maximum becomes max*1000-500 (125 gives 124500), anything else
                // is progress*1000.
                if (this.progress < 1) {
                    seekPlay = 500;
                } else if (this.progress == seekBar.getMax()) {
                    seekPlay = this.progress * 1000 - 500;
                } else {
                    seekPlay = this.progress * 1000;
                }
                // A target within 500 ms of the current position needs no seek, so seeking simply
                // ends and timerTask goes back to reading the player.
                if (Math.abs(seekPlay - mediaPlayer.getCurrentPosition()) < 500) {

                    isSeeking = false;
                    Log.i(TAG, "onStopTrackingTouch: isSeeking = " + isSeeking);
                    return;
                }
                // Records the direction for timerTask, then pauses and seeks; onSeekComplete
                // clears isSeeking and resumes.
                if (seekPlay < mediaPlayer.getCurrentPosition()) {
                    operate = FAST_REWIND;
                } else {
                    operate = FAST_FORWARD;
                }
                mediaPlayer.pause();
                mediaPlayer.seekTo(seekPlay);

            }
        });

        // Tapping the video area shows or hides the control bar.
        tv_control.setOnClickListener(view -> {
            toggle();
        });
        tv_videoName.setText(fileName);

        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        //设置Surface生命周期回调
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {

            // Each new surface gets a fresh player, and play() prepares it from the start.
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                Log.i(TAG, "surfaceCreated: ");
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        Log.i(TAG, "onInfo: " + what + "  " + extra);
                        return false;
                    }
                });
                play();
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Log.i(TAG, "surfaceChanged: ");
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mediaPlayer != null) {//初始化完成调用start后才会有数据，因此增加判断时候有数据
                    if (mediaPlayer.isPlaying()) {//如果视频正在播放
                        //停止后通过getCurrentPosition拿不到地方数据
                        mediaPlayer.stop();//停止播放
                    }
                    // Released paused or not: the next surfaceCreated makes a new player.
                    mediaPlayer.release();//释放资源
                }
                // Stops the timer so it no longer reads the released player.
                timerHandler.removeCallbacks(timerTask);
                Log.i(TAG, "surfaceDestroyed: ");
            }
        });

        // The back arrow finishes the activity; the Escape key reuses this click.
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        bt_play = findViewById(R.id.bt_play);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(fileName);

        // Returns early when the player already matches the box, e.g. the completion listener
        // unchecks it after the player has stopped, so only the completion handler's UI updates
        // apply.
        bt_play.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Log.i(TAG, "onCheckedChanged: " + isChecked + "  " + mediaPlayer.isPlaying() + "  " + isComplete);
            if (mediaPlayer.isPlaying() == isChecked) {
                return;
            }
            if (isChecked) {//开始播放
                // After completion the player must be prepared again, so play() resets it and
                // onPrepared starts it, because the box is already checked.
                if (isComplete) {
                    play();
                } else {
                    Log.i(TAG, "onCheckedChanged: " + mediaPlayer.getCurrentPosition());
                    seekPastStart();

                    mediaPlayer.start();
                    timerHandler.post(timerTask);
                    isUseShow = false;
                    // isUseShow was just cleared, so the controls are shown and a hide is always
                    // scheduled 3000 ms later.
                    showDurtion(AUTO_HIDE_DELAY_MILLIS);
                }
                ib_play.setVisibility(View.GONE);
            } else {//暂停播放
                // Pausing stops the timer and keeps the controls and overlay button on screen
                // until the user resumes.
                mediaPlayer.pause();
                timerHandler.removeCallbacks(timerTask);
                ib_play.setVisibility(View.VISIBLE);
                isUseShow = true;
                show();
            }
        });

        //时长超过1小时，使用时分秒格式
        int duration = getVideoDurtion(mediaLocalPath);
        // The seek bar works in whole seconds, e.g. a 125400 ms clip gives a max of 125; a failed
        // metadata read leaves duration 0.
        videoDurtion = duration;
        seekBar.setMax(duration / 1000);
        // Under 3600000 ms the hour field is left out of the pattern.
        if (duration < 60 * 60 * 1000) {
            sdf = new SimpleDateFormat("mm:ss", getSystemPreferredLocale());
        } else {
            sdf = new SimpleDateFormat("HH:mm:ss", getSystemPreferredLocale());
        }
        //本地时区，把毫秒数当做一天以内的时间，秒数取整，格式化会进一法，因此只能使用GMT+0
        //如果设置时区，毫秒数就变成很长，无法格式话
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));

        // Hides the control bar 100 ms after setup.
        delayedHide(100);
    }


    /**
     * 查找本地文件，先按完整路径，再按路径加文件名
     *
     * @return true 找到文件 false 没有找到文件
     */
    private boolean getFile() {
        LogUtils.println("file getFilePath " + filePath);
        LogUtils.println("file getFileName " + fileName);
        File file = new File(filePath);
        if (file.exists()) {
            LogUtils.println("local file exists!");
            mediaLocalPath = filePath;
            return true;
        }

        // The second try joins the two extras with no separator, so filePath must already end with
        // one when it names a directory.
        file = new File(filePath + fileName);
        if (file.exists()) {
            mediaLocalPath = filePath + fileName;
            LogUtils.println("cache file exists!");
            return true;
        }
        return false;
    }

    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;

    private int videoDurtion;
    /**
     * First locale of the device's default list, used only for the time formatter.
     */
    private Locale getSystemPreferredLocale() {
        LocaleList appLocaleList = LocaleList.getDefault();
        return appLocaleList.get(0);
    }

    /**
     * Reads duration and frame size from the file's metadata and, as a side effect, sizes the
     * surface to a stored width with the video's ratio; e.g. stored width 1280 and a 1920x1080
     * video give height 1280*1080/1920 = 720. Any failure is logged, and duration keeps the last
     * value set, 0 if it could not be parsed.
     */
    private int getVideoDurtion(String path) {
        int duration = 0;
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            retr.setDataSource(path);
            String s = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = Integer.valueOf(s);

            Integer videoWidth = Integer.valueOf(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            Integer videoHeight = Integer.valueOf(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            Log.i("VideoInfoUtil", "getVideoDurtion: " + duration + "  " + videoWidth + "  " + videoHeight);

            //修改surfaceView宽高和比例
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) surfaceView.getLayoutParams();
            layoutParams.width = AppDataStoreDao.DSVar.INSTANCE.getImgWidthDSVar();
            layoutParams.height = (layoutParams.width * videoHeight / videoWidth);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            surfaceView.setLayoutParams(layoutParams);
        } catch (Exception e) {
            Log.e(TAG, "getVideoDurtion exception  " + e.getMessage());
        } finally {
            try {
                retr.release();
            } catch (IOException ignored) {
            }
        }

        return duration;
    }

    private TextView totalTime;
    private TextView playTime;
    private SeekBar seekBar;
    private SimpleDateFormat sdf;
    private CheckBox bt_play;
    private TextView tv_control;
    private Runnable timerTask;

    //开始播放
    private void play() {
        // Rebuilds the player's source from the reset state each time, so this serves both the
        // first start and restarts after completion; isComplete is cleared before preparation.
        loading_process.setVisibility(View.GONE);
        isComplete = false;
        mediaPlayer.reset();//重置为初始状态
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置播放音频类型

        // The stored path is parsed as a Uri; a source failure surfaces as an
        // IllegalArgumentException.
        Uri uri = Uri.parse(mediaLocalPath);
        try {
            mediaPlayer.setDataSource(VideoPlayActivity.this, uri);
        } catch (IOException e) {
            throw new IllegalArgumentException(e.getMessage());
        }
        //设置surfaceHolder，否者视频只有声音没有视频
        mediaPlayer.setDisplay(surfaceView.getHolder());
        //需要设置监听器，初始化配置完毕后，得到start回调，处理线程处理start
        //异步的方式通知，监听数据是子线程但是处理可以在主线程
        //异步初始化完成后回调
        mediaPlayer.setOnPreparedListener(mp -> {//切换线程 产生数据已经在了子线程，实质上没有切换线程
            Log.i(TAG, "onPrepared: ");
            // With the box already checked playback starts here directly; otherwise checking it
            // lets the checked-change listener start playback.
            if (bt_play.isChecked()) {
                seekPastStart();
                mediaPlayer.start();//准备好自动播放
                timerHandler.post(timerTask);
                isUseShow = false;
                showDurtion(AUTO_HIDE_DELAY_MILLIS);
            } else {
                bt_play.setChecked(true);
            }
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            Log.i(TAG, "onCompletion: ");
            // Completion is marked before unchecking, so the checked-change listener returns early
            // and the next play request restarts through play().
            isComplete = true;
            bt_play.setChecked(false);
            ib_play.setVisibility(View.VISIBLE);
            isUseShow = true;
            mHideHandler.removeCallbacks(hide);

            // Shows the full length in whole seconds, after any pending auto-hide was cancelled,
            // and keeps the controls visible.
            Date date = new Date(seekBar.getMax() * 1000);
            playTime.setText(sdf.format(date));
            seekBar.setProgress(seekBar.getMax());
            show();
        });
        mediaPlayer.setOnSeekCompleteListener(mp -> {
            // Ends every seek: while paused, one timer run refreshes the labels without
            // rescheduling; while playing, the player is started again after the pause that came
            // before the seek.
            isSeeking = false;
            Log.i(TAG, "onSeekComplete: isSeeking = " + isSeeking);
            if (!bt_play.isChecked()) {
                timerHandler.post(timerTask);
            } else {
                mediaPlayer.start();
            }
        });

        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Log.i(TAG, "onError: ");
            return false;
        });

        mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> {
            Log.i(TAG, "onVideoSizeChanged: ");
            // Fits the video inside the screen keeping its ratio: a 640x480 video on a 1920x1080
            // screen is narrower (1.33 < 1.78), so it gets the full height 1080 and width 1440; a
            // wider video gets the full width instead.
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;
            float screenRatio = screenWidth * 1.0F / screenHeight;

            Log.i(TAG, "onMeasure:screen  " + screenWidth + "  " + screenHeight);
            int vWidth,vHeight;
            //根据视频的比例中心填充
            float ratio = width * 1.0F / height;
            if (screenRatio >= ratio) {
                //填充屏幕高，按比例扩展宽
                vWidth = (int) (screenHeight * (width * 1.0 / height));
                vHeight = screenHeight;
            } else {
                vWidth = screenWidth;
                vHeight = (int) (screenWidth * (height * 1.0 / width));
            }
            Log.i(TAG, "onMeasure: " + vWidth + "  " + vHeight + "  " + ratio + "  " + screenRatio);
            ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
            layoutParams.width = vWidth;
            layoutParams.height = vHeight;
            surfaceView.setLayoutParams(layoutParams);
            surfaceView.requestLayout();
        });
        // Preparation runs asynchronously, and the prepared listener set above continues from
        // there.
        mediaPlayer.prepareAsync();
    }

    private void seekPastStart() {
        // Playback starts no earlier than 800 ms into the clip; this seek also reaches the
        // seek-complete listener, which starts the player if the box is checked.
        if (mediaPlayer.getCurrentPosition() < 800) {
            mediaPlayer.seekTo(800);
        }
    }

    private void toggle() {
        // Cancels any pending hide, then flips the bar; isUseShow records whether the user left it
        // showing.
        mHideHandler.removeCallbacks(hide);
        if (mVisible) {
            hide();
            isUseShow = false;
        } else {
            show();
            isUseShow = true;
        }
    }

    /**
     * A single runnable instance, so removeCallbacks(hide) cancels exactly what delayedHide
     * posted.
     */
    Runnable hide = this::hide;

    //隐藏控制条
    private void hide() {
        mControlsView.setVisibility(View.GONE);
        mVisible = false;
    }

    private void show() {
        mVisible = true;
        mControlsView.setVisibility(View.VISIBLE);
    }
    /**
     * Schedules a call to hide() in delay milliseconds, canceling any
     * previously scheduled calls.
     */
    private void showDurtion(int delayMillis) {
        // Unlike delayedHide it also shows the bar at once, and only schedules the hide when
        // isUseShow is false.
        mHideHandler.removeCallbacks(hide);
        if (!isUseShow) {
            delayedHide(delayMillis);
        }

        if (!mVisible) {
            show();
        }

    }

    /**
     * Schedules a call to hide() in delay milliseconds, canceling any
     * previously scheduled calls.
     */
    private void delayedHide(int delayMillis) {
        mHideHandler.removeCallbacks(hide);
        mHideHandler.postDelayed(hide, delayMillis);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Enter restarts a finished clip and otherwise flips play and pause through the checkbox;
        // Escape behaves like the back arrow.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            Log.i(TAG, "onKeyDown: isComplete = " + isComplete);
            if (isComplete) {
                play();
            } else {
                bt_play.setChecked(!bt_play.isChecked());
            }
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_ESCAPE) {
            findViewById(R.id.iv_back).callOnClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // surfaceDestroyed may already have released this player; an IllegalStateException from it
        // is caught, so the timer is still removed and super.onDestroy still runs.
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        timerHandler.removeCallbacks(timerTask);
        super.onDestroy();
    }

    @Override
    public void initData() {

    }
}
