package com.t20000.lvji.ui.common.picker;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.util.Const;
import com.t20000.lvji.util.FileUtils;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.widget.TopBarView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Picks pictures from the phone's albums, or takes one with the camera, and returns their paths
 * under "outputList" to the caller's onActivityResult (request code 66).
 */
public class ImageSelectorActivity extends BaseActivity {
    public static final int REQUEST_IMAGE = 66;
    static final int REQUEST_CAMERA = 67;
    static final int REQUEST_PREVIEW = 68;
    public static final String REQUEST_OUTPUT = "outputList";
    public static final int MODE_MULTIPLE = 1;
    public static final int MODE_SINGLE = 2;
    static final String EXTRA_MAX_SELECT_NUM = "maxSelectNum";
    private static final String EXTRA_SELECT_MODE = "selectMode";
    private static final String EXTRA_SHOW_CAMERA = "showCamera";
    private static final String EXTRA_OPEN_CAMERA = "openCamera";
    private static final String EXTRA_ENABLE_PREVIEW = "enablePreview";
    private static final String EXTRA_ENABLE_CROP = "enableCrop";
    private static final String ALL = "所有图片";
    private static final String STATE_CAMERA_PATH = "cameraPath";

    @BindView(R.id.done_text)
    TextView doneText;
    @BindView(R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.folder_list)
    RecyclerView folderList;
    @BindView(R.id.folder_name)
    TextView folderName;
    @BindView(R.id.folder_layout)
    LinearLayout folderLayout;
    @BindView(R.id.preview_text)
    TextView previewText;

    private int maxSelectNum;
    private int selectMode;
    private boolean showCamera;
    private boolean enablePreview;
    private boolean enableCrop;
    private final LinkedHashMap<String, ArrayList<String>> folders = new LinkedHashMap<>();
    private ArrayList<String> images = new ArrayList<>();
    private ArrayList<String> selected = new ArrayList<>();
    private String cameraPath;
    private final ImageAdapter adapter = new ImageAdapter();

    /**
     * Opens the picker. mode is MODE_MULTIPLE (up to maxSelectNum pictures) or MODE_SINGLE;
     * showCamera adds a camera tile, openCamera goes straight to the camera, enableCrop cuts the
     * result to a centred square.
     */
    public static void start(Activity activity, int maxSelectNum, int mode, boolean showCamera, boolean openCamera,
                             boolean enablePreview, boolean enableCrop) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class)
                .putExtra(EXTRA_MAX_SELECT_NUM, maxSelectNum)
                .putExtra(EXTRA_SELECT_MODE, mode)
                .putExtra(EXTRA_SHOW_CAMERA, showCamera)
                .putExtra(EXTRA_OPEN_CAMERA, openCamera)
                .putExtra(EXTRA_ENABLE_PREVIEW, enablePreview)
                .putExtra(EXTRA_ENABLE_CROP, enableCrop);
        activity.startActivityForResult(intent, REQUEST_IMAGE);
    }

    /**
     * The selection limit, shared with the preview screen: one more picture may be picked only
     * while fewer than maxSelectNum are picked.
     */
    public static boolean canPickMore(int pickedCount, int maxSelectNum) {
        return pickedCount < maxSelectNum;
    }

    static void showLimitTip(int maxSelectNum) {
        AppContext.showToast("你最多可以选择" + maxSelectNum + "张图片");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            cameraPath = savedInstanceState.getString(STATE_CAMERA_PATH);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CAMERA_PATH, cameraPath);
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_image_selector;
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        maxSelectNum = _intent.getIntExtra(EXTRA_MAX_SELECT_NUM, 9);
        selectMode = _intent.getIntExtra(EXTRA_SELECT_MODE, MODE_MULTIPLE);
        showCamera = _intent.getBooleanExtra(EXTRA_SHOW_CAMERA, true);
        enablePreview = _intent.getBooleanExtra(EXTRA_ENABLE_PREVIEW, true);
        enableCrop = _intent.getBooleanExtra(EXTRA_ENABLE_CROP, false);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBarView.setTitle("选择图片", true);
        folderList.setLayoutManager(new GridLayoutManager(this, 4));
        folderList.setAdapter(adapter);
        boolean multiple = selectMode == MODE_MULTIPLE;
        doneText.setVisibility(multiple ? View.VISIBLE : View.GONE);
        previewText.setVisibility(multiple && enablePreview ? View.VISIBLE : View.GONE);
        doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done(selected);
            }
        });
        previewText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageSelectorPreviewActivity.startPreview(_activity, new ArrayList<>(selected), selected, maxSelectNum, 0);
            }
        });
        folderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseFolder();
            }
        });
        updateBar();
        if (_intent.getBooleanExtra(EXTRA_OPEN_CAMERA, false) && cameraPath == null) {
            startCamera();
        }
        loadImages();
    }

    private void loadImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final LinkedHashMap<String, ArrayList<String>> result = new LinkedHashMap<>();
                ArrayList<String> all = new ArrayList<>();
                result.put(ALL, all);
                try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.SIZE + ">0", null,
                        MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                    while (c != null && c.moveToNext()) {
                        String path = c.getString(0);
                        if (path == null || !new File(path).exists()) {
                            continue;
                        }
                        all.add(path);
                        String folder = new File(path).getParentFile().getName();
                        if (!result.containsKey(folder)) {
                            result.put(folder, new ArrayList<String>());
                        }
                        result.get(folder).add(path);
                    }
                } catch (SecurityException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            AppContext.showToast("没有读取相册的权限");
                        }
                    });
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        folders.clear();
                        folders.putAll(result);
                        showFolder(ALL);
                    }
                });
            }
        }).start();
    }

    private void showFolder(String name) {
        images = folders.containsKey(name) ? folders.get(name) : new ArrayList<String>();
        folderName.setText(name);
        adapter.notifyDataSetChanged();
    }

    private void chooseFolder() {
        final String[] names = folders.keySet().toArray(new String[0]);
        String[] labels = new String[names.length];
        for (int i = 0; i < names.length; i++) {
            labels[i] = names[i] + "(" + folders.get(names[i]).size() + ")";
        }
        new AlertDialog.Builder(this).setItems(labels, (dialog, which) -> showFolder(names[which])).show();
    }

    private void updateBar() {
        boolean any = !selected.isEmpty();
        doneText.setEnabled(any);
        previewText.setEnabled(any);
        doneText.setText(any ? "完成(" + selected.size() + "/" + maxSelectNum + ")" : "完成");
        previewText.setText(any ? "预览(" + selected.size() + ")" : "预览");
    }

    /**
     * Picks or unpicks a picture in multiple mode; returns false when the limit refuses it.
     */
    private boolean toggle(String path) {
        if (!selected.remove(path)) {
            if (!canPickMore(selected.size(), maxSelectNum)) {
                showLimitTip(maxSelectNum);
                return false;
            }
            selected.add(path);
        }
        updateBar();
        return true;
    }

    private void onPictureClick(int index) {
        String path = images.get(index);
        if (selectMode == MODE_SINGLE) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            done(one);
        } else if (enablePreview) {
            ImageSelectorPreviewActivity.startPreview(this, images, selected, maxSelectNum, index);
        } else if (toggle(path)) {
            adapter.notifyDataSetChanged();
        }
    }

    private void startCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            AppContext.showToast("没有可用的相机");
            if (_intent.getBooleanExtra(EXTRA_OPEN_CAMERA, false)) {
                finish();
            }
            return;
        }
        File file = new File(FileUtils.getImageDir(this), "IMG_" + System.currentTimeMillis() + ".jpg");
        cameraPath = file.getAbsolutePath();
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(this, Const.FILE_PROVIDER_NAME, file) : Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == RESULT_OK && cameraPath != null && new File(cameraPath).exists()) {
                FileUtils.scanPhotos(cameraPath, this);
                ArrayList<String> one = new ArrayList<>();
                one.add(cameraPath);
                done(one);
            } else if (_intent.getBooleanExtra(EXTRA_OPEN_CAMERA, false)) {
                finish();
            }
        } else if (requestCode == REQUEST_PREVIEW && data != null) {
            selected = (ArrayList<String>) data.getSerializableExtra(REQUEST_OUTPUT);
            if (resultCode == RESULT_OK && data.getBooleanExtra(ImageSelectorPreviewActivity.OUTPUT_ISDONE, false)) {
                done(selected);
                return;
            }
            updateBar();
            adapter.notifyDataSetChanged();
        }
    }

    private void done(ArrayList<String> paths) {
        if (paths.isEmpty()) {
            return;
        }
        ArrayList<String> out = new ArrayList<>(paths);
        if (enableCrop && out.size() == 1) {
            out.set(0, cropSquare(out.get(0)));
        }
        setResult(RESULT_OK, new Intent().putExtra(REQUEST_OUTPUT, out));
        finish();
    }

    /**
     * Cuts the centred square out of the picture into the cache dir; the original on failure.
     */
    private String cropSquare(String path) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        opts.inSampleSize = Math.max(1, Math.min(opts.outWidth, opts.outHeight) / 1080);
        opts.inJustDecodeBounds = false;
        Bitmap src = BitmapFactory.decodeFile(path, opts);
        if (src == null) {
            return path;
        }
        int size = Math.min(src.getWidth(), src.getHeight());
        Bitmap square = Bitmap.createBitmap(src, (src.getWidth() - size) / 2, (src.getHeight() - size) / 2, size, size);
        File file = new File(FileUtils.getCacheDir(this), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream os = new FileOutputStream(file)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, os);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return path;
        }
    }

    private static void showCheck(ImageView check, boolean picked) {
        check.setImageResource(picked ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
    }

    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private int offset() {
            return showCamera ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            return images.size() + offset();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_selector_picture, parent, false);
            if (parent.getWidth() > 0) {
                view.getLayoutParams().height = parent.getWidth() / 4;
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ImageView picture = (ImageView) holder.itemView.findViewById(R.id.picture);
            final ImageView check = (ImageView) holder.itemView.findViewById(R.id.check);
            if (position < offset()) {
                picture.setScaleType(ImageView.ScaleType.CENTER);
                picture.setImageResource(android.R.drawable.ic_menu_camera);
                check.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(v -> startCamera());
                return;
            }
            final int index = position - offset();
            final String path = images.get(index);
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageDisplayUtil.displayCenterCrop(_activity, path, picture);
            check.setVisibility(selectMode == MODE_MULTIPLE ? View.VISIBLE : View.GONE);
            showCheck(check, selected.contains(path));
            check.setOnClickListener(v -> {
                if (toggle(path)) {
                    showCheck(check, selected.contains(path));
                }
            });
            holder.itemView.setOnClickListener(v -> onPictureClick(index));
        }
    }
}
