/*
 * Lets the user pick a JPEG or PNG from device storage, preview it and continue to editing.
 * getAllImages() queries the media store on a background thread, newest-modified first, and puts a
 * just-taken camera photo at the front; the resulting list goes through MyHandler to the main
 * thread. There MyHandler replaces the shared `allImages` list and previews the first image. Grid
 * taps and that first load both set `bigImgePath`, which the enlarge and continue actions read.
 * The camera path writes to a file named in `tempPath`; that path is kept across recreation, and
 * after capture a media scan is requested and the list is reloaded.
 */
package com.alroto.bat.modules.diet;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LoaderNativeImage;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.diet.adapter.DietImagesAdapter;
import com.alroto.bat.modules.study.album.CommonUtil;
import com.alroto.bat.modules.study.album.SingleImageModel;
import com.alroto.bat.modules.study.groupUtil.Utils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SelectDietImageFragment extends BaseFragment {



    /**
     * Built over `allImages` itself, so changes to that list appear after notifyDataSetChanged().
     */
    private DietImagesAdapter adapter;
    /**
     * Changed only in MyHandler on the main thread; the background scan builds its own separate
     * list.
     */
    private List<SingleImageModel> allImages;
    @Bind(R.id.mygridview)
    GridView gridView;

    private LoaderNativeImage loaderNativeImage;
    @Bind(R.id.iv_big_image)
    ImageView iv_big_image;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_select_diet;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // Restored before getAllImages() starts, because the scan thread reads `tempPath` to put
        // the camera photo first.
        if (savedInstanceState != null) {
            tempPath = savedInstanceState.getString("tempPath");
        }
        initView();
        getAllImages();
    }
    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    @Bind(R.id.tv_titleBar_right)
    TextView tv_titleBar_right;

    /**
     * Created in initView(), before getAllImages() starts the thread that posts to it.
     */
    private MyHandler handler;
    private void initView() {
        tv_titleBar_title.setText("选择图片");
        tv_titleBar_right.setText("继续");
        tv_titleBar_right.setVisibility(View.VISIBLE);
        allImages = new ArrayList<>();
        loaderNativeImage = new LoaderNativeImage(context);
        adapter = new DietImagesAdapter(context,allImages);
        gridView.setAdapter(adapter);
        handler = new MyHandler();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                // The tapped image becomes the preview and the target of the enlarge and continue
                // actions.
                bigImgePath = allImages.get(position).path;
                adapter.setCurrentItem(position);
                adapter.notifyDataSetChanged();
                showTopImageView();
                NBSEventTraceEngine.onItemClickExit();
            }

        });
    }

    private void showTopImageView() {
        loaderNativeImage.displayImage(bigImgePath, iv_big_image);
    }

    /**
     * Path of the latest camera output file; stays null until takePic() runs or a saved state
     * supplies it.
     */
    String tempPath = null;

    private void getAllImages() {

        new Thread(new Runnable() {

            @Override
            public void run() {
                // Stands for the camera photo, dated now with id 0 so that it can lead the list.
                SingleImageModel temp = new SingleImageModel();
                temp.path = tempPath;
                temp.date = System.currentTimeMillis();
                temp.id = 0;
                Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                ContentResolver resolver = getActivity().getContentResolver();
                // The selection keeps JPEG or PNG rows only, and the sort order puts the most
                // recently modified first.
                Cursor cursor = resolver.query(uri, null,
                        MediaStore.Images.Media.MIME_TYPE + "=\"image/jpeg\" or " +
                                MediaStore.Images.Media.MIME_TYPE + "=\"image/png\"",
                        null, MediaStore.Images.Media.DATE_MODIFIED + " desc");
                SingleImageModel singleImageModel = null;
                // With a null cursor no message is posted, so the grid keeps whatever it showed
                // before.
                if (cursor != null) {
                    final List<SingleImageModel> images = new ArrayList<>();
                    try {
                    // File.length() returns 0 for a missing file, so an unset path or an empty or
                    // absent camera file is left out.
                    if(!TextUtils.isEmpty(temp.path) && new File(temp.path).length() > 0){
                        images.add(temp);
                    }
                    while (cursor.moveToNext()) {
                        singleImageModel = new SingleImageModel();
                        String data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                        // A row without a file path is skipped, so it does not end the scan.
                        if (data == null) {
                            continue;
                        }
                        singleImageModel.path = data;
                        try {
                            // An unparsable date becomes the current time and an unparsable id
                            // becomes 0, so one bad row does not stop the scan.
                            singleImageModel.date = Long.parseLong(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)));
                        }catch (NumberFormatException e){
                            singleImageModel.date = System.currentTimeMillis();
                        }
                        try {
                            singleImageModel.id = Long.parseLong(cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)));
                        }catch (NumberFormatException e){
                            singleImageModel.id = 0;
                        }
                        String filePath = singleImageModel.path;
                        File file = new File(filePath);
                        String folderPath = file.getParent();
                        //解决，图片文件未删除，但是已在媒体库移除
                        boolean isFalseFile = false;
                        BitmapFactory.Options bmpFileOpt = null;
                        if (bmpFileOpt == null) {
                            bmpFileOpt = new BitmapFactory.Options();
                        }
                        // Decodes only the bounds, reading the image size without loading the
                        // pixels into memory.
                        bmpFileOpt.inJustDecodeBounds = true;
                        NBSBitmapFactoryInstrumentation.decodeFile(filePath, bmpFileOpt);
                        // A failed decode leaves the width or height at -1; such a file is marked
                        // false and left out below.
                        if (bmpFileOpt.mCancel || bmpFileOpt.outWidth == -1
                                || bmpFileOpt.outHeight == -1) {
                            isFalseFile = true;
                        }

                        // The camera photo is already first in the list, so a media-store row with
                        // the same path is skipped rather than listed twice.
                        if (file.length() > 0 && !isFalseFile && !filePath.equals(temp.path)) {
                            images.add(singleImageModel);
                        }
                    }
                    } finally {
                    cursor.close();
                    }
                    // The handler swaps the list in on the main thread.
                    handler.obtainMessage(0, images).sendToTarget();

                }
            }
        }).start();
    }
    /**
     * Request code that onActivityResult() matches to handle the camera result.
     */
    public static final int CODE_FOR_TAKE_PIC = 3;
    private class MyHandler extends Handler {

        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            // Replaces the shared list in place so the adapter, which holds the same list, sees
            // the new contents.
            allImages.clear();
            allImages.addAll((List<SingleImageModel>) msg.obj);
            // Selects item 0, the same item shown large below.
            adapter.setCurrentItem(0);
            // With no images `bigImgePath` keeps its old value and the preview is left unchanged.
            if(allImages.size()>0){
                bigImgePath = allImages.get(0).path;
                showTopImageView();
            }
            adapter.notifyDataSetChanged();

            super.handleMessage(msg);
        }

    }
    /**
     * Names each capture "temp" plus the current milliseconds, so every shot gets a new file in
     * the data directory.
     */
    private void takePic() {
        String camera = "temp";
        if (!new File(CommonUtil.getDataPath()).exists()) {

            new File(CommonUtil.getDataPath()).mkdirs();
        }
        tempPath = CommonUtil.getDataPath() + camera + System.currentTimeMillis()
                + ".jpg";

        File cameraFile = new File(tempPath);

        try {
            // The file is created empty before capture; if the camera returns nothing, it stays
            // empty and the length check in the scan leaves it out.
            if (cameraFile.exists()) {
                cameraFile.delete();
            }
            cameraFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(
                "android.media.action.IMAGE_CAPTURE");
        // The camera writes into this file through EXTRA_OUTPUT, so the result is read later from
        // `tempPath`, not from the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        startActivityForResult(intent, CODE_FOR_TAKE_PIC);

    }
    /**
     * Empty until an image is tapped or loaded, and while it is empty the enlarge and continue
     * actions do nothing.
     */
    private  String bigImgePath = "";
    @OnClick(R.id.iv_enlarge) void showBigImage(){
        if(!TextUtils.isEmpty(bigImgePath)){
            BigImageFragment imageFragment = new BigImageFragment();
            Bundle bundle = new Bundle();
            bundle.putString("imagePath",bigImgePath);
            imageFragment.setArguments(bundle);
            // Both actions pass the chosen path under the key "imagePath" and swap the fragment in
            // R.id.container.
            jumpToFragment(R.id.container,imageFragment);
        }

    }

    @OnClick(R.id.ll_titleBar_left)void back(){
        // Finishes the whole host activity, not just this fragment.
        getActivity().finish();
    }
    @OnClick(R.id.ll_titleBar_right)void toDietImageEdit(){
        if(!TextUtils.isEmpty(bigImgePath)){
            DietImageEditFragment dietImageEditFragment = new DietImageEditFragment();
            Bundle bundle = new Bundle();
            bundle.putString("imagePath",bigImgePath);
            dietImageEditFragment.setArguments(bundle);
            jumpToFragment(R.id.container,dietImageEditFragment);
        }
    }
    @OnClick(R.id.tv_camera) void openCamera(){
        // takePic() runs here only when the permission check returns true; otherwise it runs from
        // onRequestPermissionsResult().
        if(Utils.checkTakePhotoPermissions(context,getActivity())){
            takePic();
        }
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePic();
        } else {
            ToastUtil.show(context, R.string.open_CAMERA);
            back();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tempPath", tempPath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case   CODE_FOR_TAKE_PIC:
                if(resultCode == Activity.RESULT_OK){
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    File file = new File(tempPath);
                    Uri uri=Uri.fromFile(file);
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                    getAllImages();
                }
                break;
        }
    }
}
