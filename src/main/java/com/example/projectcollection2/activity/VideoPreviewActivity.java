/*
 * Plays a video in the VideoView from one of three sources: a path or content/resource Uri string
 * given as an intent extra, a raw resource id extra, or a string posted later to the static
 * videoPreview EventLiveData. init reads the title, then the path extra, then the resource id
 * extra, so when both extras are present the resource id's playback replaces the path's. Both
 * startPlay overloads point the same view at the source, attach one MediaController shared by all
 * calls, and start playback. Empty or absent input is reported through say instead.
 */
package com.example.projectcollection2.activity;

import android.net.Uri;
import android.text.TextUtils;
import android.widget.MediaController;

import com.example.projectcollection2.BaseActivity;
import com.example.projectcollection2.R;
import com.example.projectcollection2.databinding.ActivityVideoPreviewBinding;
import com.yxf.eventlivedata.EventLiveData;

import java.io.File;

public class VideoPreviewActivity extends BaseActivity<ActivityVideoPreviewBinding>{

    // 跨页面发布“待预览的视频路径”（用于从其他页面触发预览）
    public static EventLiveData<String> videoPreview = new EventLiveData<>( -2,false);

    /**
     * Created on first play by ensureMediaController and then reused, so repeated startPlay calls
     * never attach a second controller.
     */
    MediaController mediaController;

    @Override
    protected void init() {
        binding.tbTitle.addDefaultLeftBack(R.drawable.default_back);
        binding.tbTitle.leftImg.setOnClickListener(view -> {finish();});
        String title = getIntent().getStringExtra(VideoPreviewArgs.EXTRA_VIDEO_TITLE);
        // The title is replaced only for a non-empty extra; otherwise the layout's own title
        // stays.
        if (!TextUtils.isEmpty(title)){
            binding.tbTitle.binding.title.setText(title);
        }
        // 文件路径或 Uri 字符串
        String path = getIntent().getStringExtra(VideoPreviewArgs.EXTRA_VIDEO_PATH);
        if (!TextUtils.isEmpty(path)){
            startPlay(path);
        }
        // raw 资源 id
        int resId = getIntent().getIntExtra(VideoPreviewArgs.EXTRA_VIDEO_RES_ID, 0);
        // Runs after the path branch, so when both extras are sent the raw resource ends up as the
        // video playing.
        if (resId != 0){
            startPlay(resId);
        }

        // 收到预览路径后开始播放
        videoPreview.observe(this,s -> {
            // The observer is tied to this activity's lifecycle. Null posts are dropped here,
            // while an empty string still reaches startPlay and shows the error message.
            if (s == null) return;
            startPlay(s);
        });
    }

    /**
     * Only tests that something exists at the path; an unreadable or non-video file passes and
     * fails later inside the VideoView.
     */
    boolean checkFileExists(String filename) {
        File file = new File(filename);
        return file.exists();
    }

    @Override
    protected boolean black() {
        return true;
    }

    @Override
    protected boolean setStateBar() {
        return true;
    }

    /**
     * 播放 raw 视频（res/raw/xxx）
     */
    void startPlay(int resId){
        // 0 is not a valid Android resource id and is also the default used in init, so it counts
        // as no video.
        if (resId == 0){
            say("该视频文件不存在或已损坏");
            return;
        }
        Uri uri = Uri.parse("android.resource://" + getPackageName() + "/" + resId);
        binding.vvVideo.setVideoURI(uri);
        // The controller is attached before start so its controls work from the first frame.
        ensureMediaController();
        binding.vvVideo.start();
    }

    /**
     * 播放文件路径/URI
     */
    void startPlay(String path){
        if(TextUtils.isEmpty(path)){
            say("该视频文件不存在或已损坏");
            return;
        }

        // 如果传过来的是 content://... 或 android.resource://...，直接当 Uri 播
        if (path.startsWith("content://") || path.startsWith("android.resource://")) {
            binding.vvVideo.setVideoURI(Uri.parse(path));
        } else {
            // 否则按普通文件路径播
            if(!checkFileExists(path)){
                say("该视频文件不存在或已损坏");
                return;
            }
            binding.vvVideo.setVideoPath(path);
        }
        ensureMediaController();
        binding.vvVideo.start();
    }

    /**
     * Does nothing after the first call because the field is then non-null.
     */
    private void ensureMediaController() {
        if (mediaController == null) {
            mediaController = new MediaController(this);
            mediaController.setAnchorView(binding.vvVideo);
            binding.vvVideo.setMediaController(mediaController);
        }
    }
}
