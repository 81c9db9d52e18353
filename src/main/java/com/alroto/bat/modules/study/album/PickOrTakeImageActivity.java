/*
 * Loads every image of the external MediaStore, newest first, into allImages and shows them in a
 * grid whose first cell opens the camera when showTakePic is on. A tap toggles isPicked on a model
 * and adds or removes its path in picked, which keeps the two in step and keeps picked no larger
 * than picMax; with picMax of 1, a tap sends at once instead. sendPaths is the only place that
 * reports a result: the finish button, a single pick and a saved camera photo all end there,
 * posting the paths on the EventBus and finishing.
 */
package com.alroto.bat.modules.study.album;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.base.util.ThumbnailImageLoader;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.study.event.PicPathEvent;
import com.alroto.bat.modules.study.event.PicPathEvent2;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 选择图片或拍照. Extras: "pic_max" (how many may be picked, default 9), "isPersonalPhoto" (one
 * picture), "isShowTakePic" (first cell takes a photo, default true), "otherEvent" (reply with
 * PicPathEvent2 instead of PicPathEvent). The picked paths are posted on the EventBus.
 */
public class PickOrTakeImageActivity extends Activity {

    private static final int REQUEST_TAKE_PHOTO = 1;

    /**
     * Upper bound for picked.size(); the camera cell checks it too, so a photo can never push the
     * total past it.
     */
    private int picMax;
    private boolean showTakePic;
    private ArrayList<SingleImageModel> allImages = new ArrayList<>();
    /**
     * Paths in the order they were picked, which is the order in which they are posted.
     */
    private ArrayList<String> picked = new ArrayList<>();
    private TextView tvFinish;
    private ImageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pick_or_take_image);
        // isPersonalPhoto wins over pic_max: with both set, picMax is 1 whatever pic_max says.
        picMax = getIntent().getBooleanExtra("isPersonalPhoto", false) ? 1 : getIntent().getIntExtra("pic_max", 9);
        showTakePic = getIntent().getBooleanExtra("isShowTakePic", true);
        tvFinish = (TextView) findViewById(R.id.tv_finish);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPaths(picked);
            }
        });
        // Images are loaded before the adapter is set, so the first getCount already sees them.
        loadImages();
        GridView gridView = (GridView) findViewById(R.id.gv_images);
        adapter = new ImageAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (showTakePic && position == 0) {
                    // The photo is added to the picked paths, so with picMax 9 and 9 picked the
                    // camera is refused, while with 8 picked it opens and 9 paths are sent.
                    if (picked.size() >= picMax) {
                        ToastUtil.show(PickOrTakeImageActivity.this, "最多选择" + picMax + "张图片");
                        return;
                    }
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_TAKE_PHOTO);
                    return;
                }
                // getItem shifts past the camera cell, so position 1 here is allImages index 0.
                SingleImageModel model = (SingleImageModel) adapter.getItem(position);
                // Single-pick mode skips the picked list and isPicked entirely and sends just this
                // path.
                if (picMax == 1) {
                    ArrayList<String> one = new ArrayList<>();
                    one.add(model.path);
                    sendPaths(one);
                    return;
                }
                // A picked model can always be removed; the limit is checked only when adding.
                if (model.isPicked) {
                    picked.remove(model.path);
                } else if (picked.size() >= picMax) {
                    ToastUtil.show(PickOrTakeImageActivity.this, "最多选择" + picMax + "张图片");
                    return;
                } else {
                    picked.add(model.path);
                }
                // The flag flips only after the list has changed; the limit branch returns first,
                // so isPicked and picked stay in step.
                model.isPicked = !model.isPicked;
                updateFinish();
                adapter.notifyDataSetChanged();
            }
        });
        // Sets the initial count text and leaves the button disabled, as picked is still empty.
        updateFinish();
    }

    private void loadImages() {
        // The projection order fixes the column indexes read below: 0 is _ID, 1 is DATA (the file
        // path) and 2 is DATE_MODIFIED.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // A null cursor leaves allImages empty, so the grid shows only the camera cell, if there
        // is one.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            SingleImageModel model = new SingleImageModel();
            model.id = cursor.getLong(0);
            model.path = cursor.getString(1);
            model.date = cursor.getLong(2);
            allImages.add(model);
        }
        cursor.close();
    }

    private void updateFinish() {
        tvFinish.setText("完成(" + picked.size() + "/" + picMax + ")");
        // The button is disabled at zero, so it cannot send an empty list.
        tvFinish.setEnabled(picked.size() > 0);
    }

    private void sendPaths(ArrayList<String> paths) {
        // The extra is read again on each send rather than stored.
        if (getIntent().getBooleanExtra("otherEvent", false)) {
            EventBus.getDefault().post(new PicPathEvent2(paths));
        } else {
            EventBus.getDefault().post(new PicPathEvent(paths));
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request, a cancelled capture or a reply without extras leaves the screen open
        // with the picks intact.
        if (requestCode != REQUEST_TAKE_PHOTO || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        // With no output file given, as here, the camera returns its picture as a Bitmap in the
        // "data" extra.
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        if (bitmap == null) {
            return;
        }
        // The name uses the current time in milliseconds, so each shot gets its own file in the
        // app's external files directory.
        File file = new File(getExternalFilesDir(null), "photo_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // Writes a JPEG at quality 90; if writing fails, the method returns and nothing is
            // sent.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Copies picked and appends the photo last, so 3 grid picks plus a shot post 4 paths.
        ArrayList<String> paths = new ArrayList<>(picked);
        paths.add(file.getAbsolutePath());
        sendPaths(paths);
    }

    private class ImageAdapter extends BaseAdapter {
        /**
         * One loader serves the whole adapter and is reused for every cell.
         */
        private ThumbnailImageLoader loader = new ThumbnailImageLoader(PickOrTakeImageActivity.this);

        @Override
        public int getCount() {
            // One extra cell for the camera, so 20 images give 21 cells.
            return allImages.size() + (showTakePic ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            // Must not be called for the camera cell: with showTakePic on, position 0 would ask
            // for index -1.
            return allImages.get(showTakePic ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_pick_image, parent, false);
            }
            ImageView image = (ImageView) convertView.findViewById(R.id.iv_image);
            TextView check = (TextView) convertView.findViewById(R.id.tv_check);
            // Visibility is set in both branches because a recycled convertView may come from the
            // other kind of cell.
            if (showTakePic && position == 0) {
                image.setImageResource(R.mipmap.ic_add_img);
                check.setVisibility(View.GONE);
                return convertView;
            }
            SingleImageModel model = (SingleImageModel) getItem(position);
            loader.displayImage("file://" + model.path, image);
            // The check mark is hidden in single-pick mode, where a tap sends at once.
            check.setVisibility(picMax == 1 ? View.GONE : View.VISIBLE);
            // A picked cell gets a solid colour with ✓; any other cell gets a half-transparent
            // dark square with no text.
            check.setBackgroundColor(model.isPicked ? Color.parseColor("#2DB7B5") : Color.parseColor("#80000000"));
            check.setText(model.isPicked ? "✓" : "");
            return convertView;
        }
    }
}
