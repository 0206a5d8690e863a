/*
 * Runs a timed drawing challenge. The difficulty, the length in minutes and a prompt text come
 * from Intent extras, and a CountDownTimer shows the time left in the title bar. Drawing tools
 * adjust the shared PaintView: a color bar, a size bar and a row of four actions (undo, redo,
 * eraser, draw). The challenge ends either when the timer expires or when the user taps the right
 * title text; isChallengeCompleted makes sure only one of these paths saves. Saving asks for
 * storage permission, captures the drawing layout as a bitmap and writes it to a file. It then
 * inserts a PaintBean row, signals Event.updatePage5 and finishes after a delay.
 */
package com.example.projectcollection2.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.widget.SeekBar;

import androidx.recyclerview.widget.GridLayoutManager;

import com.example.projectcollection2.ADActivity2;
import com.example.projectcollection2.BaseAdapter;
import com.example.projectcollection2.Event;
import com.example.projectcollection2.R;
import com.example.projectcollection2.bean.PaintBean;
import com.example.projectcollection2.databinding.ActivityTimeChallengeBinding;
import com.example.projectcollection2.databinding.ItemPaintFuncBinding;
import com.example.projectcollection2.sql.DataBase;
import com.example.projectcollection2.tools.ColorUtils;
import com.example.projectcollection2.tools.FileUtils;
import com.example.projectcollection2.tools.TimeUtils;
import com.example.projectcollection2.tools.ViewUtils;
import com.example.projectcollection2.tools.glide.GlideUtils;
import com.example.projectcollection2.tools.permission.PermissionUtils;
import com.example.projectcollection2.view.PaintView;

import java.util.Arrays;
import java.util.Locale;

public class TimeChallengeActivity extends ADActivity2<ActivityTimeChallengeBinding> {
    private int difficulty;
    private int timeMinutes;
    private String challengeCondition;
    private CountDownTimer countDownTimer;
    /**
     * Updated on every tick and reset to 0 at finish.
     */
    private long timeRemainingMs = 0L;
    /**
     * True while the countdown runs; showExitConfirmation uses it to decide whether leaving needs
     * confirmation.
     */
    private boolean isTimerRunning = false;
    /**
     * Set once the challenge ends by either path; it blocks a second early completion and so a
     * second save.
     */
    private boolean isChallengeCompleted = false;
    /**
     * Delayed saves and finishes are posted here so that onDestroy can drop them all with
     * removeCallbacksAndMessages.
     */
    private Handler handler = new Handler();

    /**
     * Icon name stems, in adapter order: position 0 undo, 1 redo, 2 eraser, 3 draw.
     */
    static String[] func = {"paint_un", "paint_re", "paint_clear", "paint_draw"};
    /**
     * The list starts and ends with the same red resource, so both ends of the color bar map to
     * red.
     */
    public static int[] colors = {
            R.color.cff0000,
            R.color.cff00ff,
            R.color.c0008ff,
            R.color.c00f6ff,
            R.color.c00ff19,
            R.color.cf7ff00,
            R.color.cff0000
    };
    @Override
    protected void init() {
        Intent intent = getIntent();
        difficulty = intent.getIntExtra("difficulty", 0);
        // When the extra is absent, the challenge defaults to 20 minutes.
        timeMinutes = intent.getIntExtra("time_minutes", 20);
        challengeCondition = intent.getStringExtra("challenge_condition");
        // The difficulty title set in setupTitleBar is replaced by the countdown text as soon as
        // setupChallengeInfo calls updateTimerDisplay.
        setupTitleBar();
        setupChallengeInfo();
        setupPaintTools();
        startTimer();
    }
    private void setupTitleBar() {
        binding.tbTitle.addDefaultLeftBack(R.drawable.default_back);
        // The back arrow goes through the exit confirmation instead of finishing directly.
        binding.tbTitle.leftImg.setOnClickListener(v -> showExitConfirmation());
        String difficultyName = getDifficultyText(difficulty);
        binding.tbTitle.binding.title.setText("时间挑战 - " + difficultyName);
        binding.tbTitle.addDefaultRightText("提前完成", R.color.black);
        binding.tbTitle.rightText.setOnClickListener(v -> completeChallengeEarly());
    }
    private String getDifficultyText(int difficulty) {
        switch (difficulty) {
            case 1: return "进阶";
            case 2: return "提升";
            default: return "简单";
        }
    }
    private void setupChallengeInfo() {
        binding.tvChallengeCondition.setText("挑战：" + challengeCondition);
        // The multiplication is done in int; for example, 20 minutes gives 1,200,000 ms, so the
        // display first reads 20:00.
        long timeInMs = timeMinutes * 60 * 1000;
        updateTimerDisplay(timeInMs);
    }
    private void setupPaintTools() {
        binding.sbColor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                int color = ColorUtils.getColorAtProgress(colors, i);
                binding.pvPaint.setColor(color);
                binding.ivImageColorPreview.setBackgroundTintList(ColorStateList.valueOf(color));
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        binding.sbSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Progress 0 is raised to 1 so the brush size never drops to zero.
                int size = i == 0 ? 1 : i;
                binding.pvPaint.setSize_dp(size);
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {}

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {}
        });

        BaseAdapter<String, ItemPaintFuncBinding> funcAdapter = new BaseAdapter<>(R.layout.item_paint_func);
        funcAdapter.setItemListener((itemBinding, item, position) -> {
            if (item == null) return;
            // Unselected items load the icon named with an "_un" suffix; for example,
            // "paint_clear" shows "paint_clear_un" unless position 2 is selected.
            String func = funcAdapter.getSelect() != position ? item + "_un" : item;
            int resId = GlideUtils.getMipmapId(func);
            itemBinding.ivImage.setImageResource(resId);
            itemBinding.ivImage.setOnClickListener(v -> {
                // Undo and redo act at once and leave the selection unchanged; only the eraser and
                // draw positions switch the PaintView mode and move the highlight.
                if (position == 0) {
                    binding.pvPaint.undo();
                } else if (position == 1) {
                    binding.pvPaint.redo();
                } else {
                    binding.pvPaint.setMode(position == 2 ? PaintView.Mode.ERASER : PaintView.Mode.DRAW);
                    funcAdapter.setSelectAndRefresh(position);
                }
            });
        });
        // Selecting position 3 before the items are set means the first bind already highlights
        // draw.
        funcAdapter.setSelect(3);
        funcAdapter.setNewInstance(Arrays.asList(func));
        // The column count equals the number of actions, so all four sit in one row.
        binding.rvRecyclerFunc.setLayoutManager(new GridLayoutManager(context, func.length));
        binding.rvRecyclerFunc.setAdapter(funcAdapter);
        // The observer is tied to this activity's lifecycle; null bitmaps are ignored and any
        // other bitmap becomes the background behind the drawing.
        Event.paint.observe(this, bitmap -> {
            if (bitmap == null){
                return;
            }
            binding.ivImagePaintBack.setImageBitmap(bitmap);
        });
    }
    private void startTimer() {
        timeRemainingMs = timeMinutes * 60 * 1000;
        isTimerRunning = true;

        // Ticks once per second; onFinish stores and displays 0 before ending the challenge.
        countDownTimer = new CountDownTimer(timeRemainingMs, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeRemainingMs = millisUntilFinished;
                updateTimerDisplay(millisUntilFinished);
            }
            @Override
            public void onFinish() {
                timeRemainingMs = 0;
                updateTimerDisplay(0);
                onTimeUp();
            }
        }.start();
    }
    /**
     * For example, 125,000 ms gives 125 s, which is 2 min and 5 s, so "02:05" is shown in orange:
     * red is used under 1 minute, orange under 3, and green otherwise.
     */
    private void updateTimerDisplay(long millisUntilFinished) {
        long seconds = millisUntilFinished / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;
        String timeText = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        binding.tbTitle.binding.title.setText("剩余时间: " + timeText);
        if (minutes < 1) {
            binding.tbTitle.binding.title.setTextColor(getResources().getColor(R.color.cff0000));
        } else if (minutes < 3) {
            binding.tbTitle.binding.title.setTextColor(getResources().getColor(R.color.cffa500));
        } else {
            binding.tbTitle.binding.title.setTextColor(getResources().getColor(R.color.c00ff19));
        }
    }
    private void onTimeUp() {
        isTimerRunning = false;
        isChallengeCompleted = true;
        // Disabling the PaintView stops further drawing before the final capture.
        binding.pvPaint.setEnabled(false);
        binding.tvChallengeCondition.setText("时间到！挑战结束");
        // The one-second delay lets the "time up" text show before the permission request and save
        // begin.
        handler.postDelayed(() -> saveChallengeResult(false), 1000);
    }
    private void completeChallengeEarly() {
        // Once time is up, or after an earlier tap, this returns at once, so the result is saved
        // only once.
        if (isChallengeCompleted) return;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        isTimerRunning = false;
        isChallengeCompleted = true;
        saveChallengeResult(true);
    }
    /**
     * Runs only from the permission callback. When results[0] is true, results[1] is a Uri string
     * that is resolved to a path; otherwise results[1] is already the path.
     */
    private void saveChallengeResult(boolean isCompletedEarly) {
        // The bitmap is taken from rlLayoutPaintBitmap, so the saved image contains the background
        // image together with the strokes.
        PermissionUtils.checkPermissions(activity,
                "该功能需要使用存储权限将图片保存到相册，请先开启权限。",
                PermissionUtils.storage(), granted -> {
                    Bitmap bitmap = ViewUtils.createViewBitmap(binding.rlLayoutPaintBitmap);
                    FileUtils.saveBitmap(context, bitmap, results -> {
                        String path;
                        if ((boolean) results[0]) {
                            path = FileUtils.UriToString(Uri.parse((String) results[1]), activity);
                        } else {
                            path = (String) results[1];
                        }
                        PaintBean bean = new PaintBean();
                        bean.path = path;
                        // Each record stores the save date in year/month/day form.
                        bean.time = TimeUtils.getToday("yyyy/MM/dd");
                        DataBase.getInstance().paintBeanDao().insert(bean);
                        // Event.updatePage5 is set only after the insert, so observers see the new
                        // row.
                        Event.updatePage5.setValue(true);

                        if (isCompletedEarly) {
                            say("挑战提前完成！作品已保存");
                        } else {
                            say("时间到！作品已保存");
                        }
                        // If the activity is destroyed first, onDestroy removes this pending
                        // finish.
                        handler.postDelayed(() -> finish(), 2000);
                    });
                });
    }
    private void showExitConfirmation() {
        // Leaving while the timer runs needs confirmation; after the challenge ends, back finishes
        // directly.
        if (isTimerRunning) {
            new AlertDialog.Builder(this)
                    .setTitle("确认退出")
                    .setMessage("挑战尚未完成，确定要退出吗？")
                    .setPositiveButton("确定", (dialog, which) -> finish())
                    .setNegativeButton("取消", null)
                    .show();
        } else {
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops onTick and onFinish from touching views after destruction,
        // and clearing the handler drops any pending save or finish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }
    @Override
    protected boolean black() {
        return true;
    }
    @Override
    protected boolean setStateBar() {
        return true;
    }
}
