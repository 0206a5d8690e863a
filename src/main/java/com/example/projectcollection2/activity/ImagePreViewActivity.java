/*
 * Displays one image handed over through static EventLiveData fields and saves it to the gallery
 * when the title bar's save text is tapped. Five image sources (bitmap, resource id, path or URL,
 * network URL and URI) each have an observer in init. Each observer shows the image and replaces
 * the save click listener, so whichever observer fired last decides what gets saved. Every save
 * first passes PermissionUtils.checkPermissions for storage. The path, URL and URI cases then load
 * a bitmap with Glide on a new thread and report back through runOnUiThread.
 */
package com.example.projectcollection2.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.example.projectcollection2.ADActivity;
import com.example.projectcollection2.R;
import com.example.projectcollection2.databinding.ActivityImagePreViewBinding;
import com.example.projectcollection2.tools.FileUtils;
import com.example.projectcollection2.tools.glide.GlideUtils;
import com.example.projectcollection2.tools.permission.PermissionUtils;
import com.yxf.eventlivedata.EventLiveData;

public class ImagePreViewActivity extends ADActivity<ActivityImagePreViewBinding> {

    // Bitmap图片
    public static EventLiveData<Bitmap> imagePreview = new EventLiveData<>(-2, false);
    // 资源ID图片
    public static EventLiveData<Integer> imagePreview_ID = new EventLiveData<>(-2, false);
    // 本地路径或网络URL图片
    public static EventLiveData<String> imagePreview_PATH_URL = new EventLiveData<>(-2, false);
    // 网络图片URL
    public static EventLiveData<String> imagePreviewUrl = new EventLiveData<>(-2, false);
    // 网络图片文件名
    public static EventLiveData<String> imagePreviewFileName = new EventLiveData<>(-2, false);
    // URI图片
    public static EventLiveData<Uri> imagePreview_URI = new EventLiveData<>(-2, false);

    @Override
    protected void init() {
        binding.tbTitle.addDefaultLeftBack(R.drawable.default_back);
        binding.tbTitle.leftImg.setOnClickListener(v -> finish());
        binding.tbTitle.addDefaultRightText("保存", R.color.black);

        // 观察Bitmap图片预览
        imagePreview.observe(this, bitmap -> {
            // A null value is ignored, leaving the current image and save action in place.
            if (bitmap == null) return;
            binding.ivImage.setImageBitmap(bitmap);
            // setOnClickListener replaces any earlier listener, so save acts on the most recently
            // observed image of any source.
            binding.tbTitle.rightText.setOnClickListener(v -> downloadBitmapImage(bitmap));
        });

        // 观察资源ID图片预览
        imagePreview_ID.observe(this, imageId -> {
            if (imageId == null) return;
            binding.ivImage.setImageResource(imageId);
            binding.tbTitle.rightText.setOnClickListener(v -> downloadResourceImage(imageId));
        });

        // 观察路径或URL图片预览
        imagePreview_PATH_URL.observe(this, path -> {
            if (path == null) return;
            GlideUtils.loadImage(context, path, binding.ivImage);
            binding.tbTitle.rightText.setOnClickListener(v -> {
                // The "http" prefix also matches https addresses, which go to the network
                // download. Anything else is treated as a local file path.
                if (path.startsWith("http")) {
                    downloadNetworkImage(path, null);
                } else {
                    downloadLocalImage(path);
                }
            });
        });

        // 观察网络URL预览
        imagePreviewUrl.observe(this, url -> {
            if (url == null || url.isEmpty()) return;
            GlideUtils.loadImage(context, url, binding.ivImage);
            binding.tbTitle.rightText.setOnClickListener(v -> {
                // The file name is read when save is tapped, not when the URL arrives, so it
                // reflects whatever imagePreviewFileName holds at that moment.
                downloadNetworkImage(url, imagePreviewFileName.getValue());
            });
        });

        // 观察URI图片预览
        imagePreview_URI.observe(this, uri -> {
            if (uri == null) return;
            GlideUtils.loadImage(context, uri, binding.ivImage);
            binding.tbTitle.rightText.setOnClickListener(v -> {
                // Saving starts only inside the permission callback. The bitmap is fetched from
                // the URI on a new thread because Glide's submit().get() blocks until the image is
                // decoded.
                PermissionUtils.checkPermissions(this, "该功能需要使用存储权限将图片保存到相册，请先开启权限。", PermissionUtils.storage(), b -> {
                    new Thread(() -> {
                        try {
                            Bitmap bitmap = Glide.with(ImagePreViewActivity.this)
                                    .asBitmap()
                                    .load(uri)
                                    .submit()
                                    .get();

                            if (bitmap != null) {
                                FileUtils.saveBitmap(ImagePreViewActivity.this, bitmap, results -> {
                                    // say is wrapped in runOnUiThread because the save callback is
                                    // reached from the worker thread.
                                    runOnUiThread(() -> say("保存成功，请前往相册查看"));
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any load or save exception, including a failed or interrupted Glide
                            // request, ends here and its message is shown.
                            runOnUiThread(() -> say("图片保存失败: " + e.getMessage()));
                        }
                    }).start();
                });
            });
        });
    }

    // 下载网络图片
    private void downloadNetworkImage(String imageUrl, String fileName) {
        PermissionUtils.checkPermissions(this, "该功能需要使用存储权限将图片保存到相册，请先开启权限。", PermissionUtils.storage(), b -> {
            // This message appears before the worker thread starts, so it shows even when the
            // download later fails.
            say("开始下载图片...");
            
            new Thread(() -> {
                try {
                    Bitmap bitmap = Glide.with(ImagePreViewActivity.this)
                            .asBitmap()
                            .load(imageUrl)
                            .submit()
                            .get();
                    
                    // A null or recycled bitmap is turned into an exception so it reaches the same
                    // catch block and failure message as a load error.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        String finalFileName = (fileName != null && !fileName.isEmpty()) 
                            ? fileName + ".jpg" 
                            : "wallpaper_" + System.currentTimeMillis() + ".jpg";
                        
                        FileUtils.saveBitmap(ImagePreViewActivity.this, bitmap, results -> {
                            runOnUiThread(() -> say("图片保存成功，请前往相册查看"));
                        });
                    } else {
                        throw new Exception("图片下载失败");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(() -> say("图片下载失败: " + e.getMessage()));
                }
            }).start();
        });
    }

    // 下载Bitmap图片
    private void downloadBitmapImage(Bitmap bitmap) {
        PermissionUtils.checkPermissions(this, "该功能需要使用存储权限将图片保存到相册，请先开启权限。", PermissionUtils.storage(), b -> {
            String fileName = "image_" + System.currentTimeMillis() + ".jpg";
            // The bitmap is already in memory, so it is saved directly from the permission
            // callback without a worker thread.
            FileUtils.saveBitmap(this, bitmap, results -> say("保存成功，请前往相册查看"));
        });
    }

    // 下载资源图片
    private void downloadResourceImage(int imageId) {
        PermissionUtils.checkPermissions(this, "该功能需要使用存储权限将图片保存到相册，请先开启权限。", PermissionUtils.storage(), b -> {
            // decodeResource returns null when the resource cannot be decoded as a bitmap, which
            // leads to the load failure message instead of a save.
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageId);
            if (bitmap != null) {
                String fileName = "image_" + System.currentTimeMillis() + ".jpg";
                FileUtils.saveBitmap(this, bitmap, results -> say("保存成功，请前往相册查看"));
            } else {
                say("图片资源加载失败");
            }
        });
    }

    // 下载本地图片
    private void downloadLocalImage(String imagePath) {
        PermissionUtils.checkPermissions(this, "该功能需要使用存储权限将图片保存到相册，请先开启权限。", PermissionUtils.storage(), b -> {
            new Thread(() -> {
                try {
                    // The same path string the observer displayed is loaded again as a bitmap,
                    // blocking this worker thread until Glide finishes.
                    Bitmap bitmap = Glide.with(ImagePreViewActivity.this)
                            .asBitmap()
                            .load(imagePath)
                            .submit()
                            .get();
                    
                    if (bitmap != null) {
                        String fileName = "image_" + System.currentTimeMillis() + ".jpg";
                        FileUtils.saveBitmap(ImagePreViewActivity.this, bitmap, results -> {
                            runOnUiThread(() -> say("保存成功，请前往相册查看"));
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    runOnUiThread(() -> say("图片保存失败: " + e.getMessage()));
                }
            }).start();
        });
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
