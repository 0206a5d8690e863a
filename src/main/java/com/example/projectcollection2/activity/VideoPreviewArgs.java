package com.example.projectcollection2.activity;

/**
 * 对外暴露的 Extra key，供外部页面直接传值使用。
 */
public final class VideoPreviewArgs {
    /**
     * Holds constants only and is never instantiated.
     */
    private VideoPreviewArgs() {}

    /** 标题 */
    public static final String EXTRA_VIDEO_TITLE = "video_title";
    /** 视频文件路径（或 Uri 字符串，如 android.resource://... / content://...） */
    public static final String EXTRA_VIDEO_PATH = "video_path";
    /** 视频 raw 资源 id（如 R.raw.xxx） */
    public static final String EXTRA_VIDEO_RES_ID = "video_res_id";
}
