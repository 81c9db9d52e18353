/*
 * Lets the user choose one of nine previews of a photo (the original plus eight colour-matrix
 * filters), toggle up to four fixed food labels, and type a caption, then publishes the result.
 * The photo is decoded at reduced size once, and each filter is redrawn from that single source
 * bitmap, so filters never stack. Publishing first checks login, a usable image and at least one
 * label. It then saves the chosen image as a JPEG and runs three requests in sequence: calorie
 * lookup, image upload and post creation. Each response handler in callBack starts the next
 * request. The shared addDietBean collects one field per step, and callError re-enables the
 * publish button when a step fails.
 */
package com.alroto.bat.modules.diet;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LogUtil;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.LinearGradientBorderLayout;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.center.event.DietPostSuccess;
import com.alroto.bat.modules.diet.bean.AddDietBean;
import com.alroto.bat.modules.main.LoginActivity;
import com.alroto.bat.utils.BitmapUtils;
import com.alroto.bat.utils.DialogUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/***
 * 图片编辑
 *      含有标签编辑和滤镜选择功能
 */
@NBSInstrumented
public class DietImageEditFragment extends BaseFragment implements NetWorkCallBack {
    /**
     * Tag passed to LogUtil when logging the saved file path during submit.
     */
    private static final String TAG = "DietImageEditFragment";
    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    @Bind(R.id.tv_titleBar_right)
    TextView tv_titleBar_right;
    @Bind(R.id.ll_titleBar_right)
    LinearLayout ll_titleBar_right;

    /**
     * Shows topImageBitmap, which is either the decoded original or the latest filtered copy.
     */
    @Bind(R.id.iv_big_image)
    ImageView iv_big_image;
    // 饮食内容
    @Bind(R.id.et_diet_content)
    EditText et_diet_content;
    // 文字个数
    @Bind(R.id.tv_text_count)
    TextView tv_text_count;
    // 选中标签显示区
    @Bind(R.id.ll_diet_selected_signl)
    LinearLayout ll_diet_selected_signl;

    // 标签页
    @Bind(R.id.ll_labs1)
    LinearLayout ll_labs1;
    // 滤镜页
    @Bind(R.id.ll_labs2)
    LinearLayout ll_labs2;

    // 标签
    @Bind(R.id.tv_diet_label)
    LinearGradientTextView tv_diet_label;
    /**
     * Tab header whose checked state clickLabel and clickFilter flip against tv_diet_label.
     */
    @Bind(R.id.tv_diet_filter)
    LinearGradientTextView tv_diet_filter;


    /**
     * Each labelN layout and textN view share one checked flag, onLabN, and are always set
     * together.
     */
    @Bind(R.id.linear_label1)
    LinearGradientBorderLayout linear_label1;
    @Bind(R.id.linear_text1)
    LinearGradientTextView linear_text1;
    @Bind(R.id.linear_label2)
    LinearGradientBorderLayout linear_label2;
    @Bind(R.id.linear_text2)
    LinearGradientTextView linear_text2;
    @Bind(R.id.linear_label3)
    LinearGradientBorderLayout linear_label3;
    @Bind(R.id.linear_text3)
    LinearGradientTextView linear_text3;
    @Bind(R.id.linear_label4)
    LinearGradientBorderLayout linear_label4;
    @Bind(R.id.linear_text4)
    LinearGradientTextView linear_text4;
    @Bind(R.id.linear_label5)
    LinearGradientBorderLayout linear_label5;
    @Bind(R.id.linear_text5)
    LinearGradientTextView linear_text5;
    @Bind(R.id.linear_label6)
    LinearGradientBorderLayout linear_label6;
    @Bind(R.id.linear_text6)
    LinearGradientTextView linear_text6;
    @Bind(R.id.linear_label7)
    LinearGradientBorderLayout linear_label7;
    @Bind(R.id.linear_text7)
    LinearGradientTextView linear_text7;
    @Bind(R.id.linear_label8)
    LinearGradientBorderLayout linear_label8;
    @Bind(R.id.linear_text8)
    LinearGradientTextView linear_text8;
    @Bind(R.id.linear_label9)
    LinearGradientBorderLayout linear_label9;
    @Bind(R.id.linear_text9)
    LinearGradientTextView linear_text9;
    @Bind(R.id.linear_label10)
    LinearGradientBorderLayout linear_label10;
    @Bind(R.id.linear_text10)
    LinearGradientTextView linear_text10;


    /**
     * Thumbnails filled once in initGPUImages. filter_tvN is the caption whose checked state marks
     * the active filter.
     */
    @Bind(R.id.iv_image1)
    ImageView iv_image1;
    @Bind(R.id.filter_tv1)
    LinearGradientTextView filter_tv1;
    @Bind(R.id.iv_image2)
    ImageView iv_image2;
    @Bind(R.id.filter_tv2)
    LinearGradientTextView filter_tv2;
    @Bind(R.id.iv_image3)
    ImageView iv_image3;
    @Bind(R.id.filter_tv3)
    LinearGradientTextView filter_tv3;
    @Bind(R.id.iv_image4)
    ImageView iv_image4;
    @Bind(R.id.filter_tv4)
    LinearGradientTextView filter_tv4;
    @Bind(R.id.iv_image6)
    ImageView iv_image6;
    @Bind(R.id.filter_tv6)
    LinearGradientTextView filter_tv6;
    @Bind(R.id.iv_image7)
    ImageView iv_image7;
    @Bind(R.id.filter_tv7)
    LinearGradientTextView filter_tv7;
    @Bind(R.id.iv_image8)
    ImageView iv_image8;
    @Bind(R.id.filter_tv8)
    LinearGradientTextView filter_tv8;
    @Bind(R.id.iv_image9)
    ImageView iv_image9;
    @Bind(R.id.filter_tv9)
    LinearGradientTextView filter_tv9;
    @Bind(R.id.iv_image10)
    ImageView iv_image10;
    @Bind(R.id.filter_tv10)
    LinearGradientTextView filter_tv10;

    /**
     * Built in afterBindView and filled in stages: the calorie value in step two, the picture URL
     * in step three, and the name and labels in step four, just before it is sent as JSON.
     */
    private AddDietBean addDietBean;
    /**
     * Loading dialog created in submit and closed on success in callBack or on failure in
     * callError.
     */
    private Dialog mDialog;
    /**
     * The image that will actually be published. submit reads it, clickLayout1 resets it to the
     * original, and showBigImage replaces it with a filtered copy.
     */
    private Bitmap topImageBitmap;
    /**
     * The caption currently checked. It starts as filter_tv1 in initGPUImages, and
     * updateCurrentFilter depends on it being non-null.
     */
    private LinearGradientTextView currentFilterTV;

    /**
     * Path of the source photo taken from the fragment arguments. It is decoded for display and
     * also sent, unfiltered, for the calorie lookup.
     */
    private String imagePath;
    /**
     * Replaced by every request step, so it always refers to the most recent request.
     */
    private HttpUtil httpUtil;
    private List<String> labList;      // 标签列表

    /**
     * Each of these arrays is a 4x5 ColorMatrix in row order. The last row here also mixes colour
     * into alpha, but getFilter renders into RGB_565, which has no alpha channel, so only the
     * first three rows affect the result.
     */
    private float[] colormatrix_heibai = new float[]{
            1.438f, -0.062f, -0.062f, 0, 0,
            -0.122f, 1.378f, -0.122f, 0, 0,
            -0.016f, -0.016f, 1.483f, 0, 0,
            -0.03f, 0.05f, -0.02f, 1, 0};

    /**
     * All three colour rows are identical, so every pixel becomes grey. For example, (100,100,100)
     * gives 0.2·100 + 0.5·100 + 0.1·100 + 40.8 = 120.8 in each channel.
     */
    private float[] colormatrix_huaijiu = new float[]{
            0.2f, 0.5f, 0.1f, 0, 40.8f,
            0.2f, 0.5f, 0.1f, 0, 40.8f,
            0.2f, 0.5f, 0.1f, 0, 40.8f,
            0f, 0f, 0f, 1f, 0f};

    /**
     * High gain with a large negative offset. A mid grey (128,128,128) becomes about (92.2, 92.2,
     * 79.4), because the red and green row sums are 1.4 and the blue row sum is 1.3, each minus
     * 87.
     */
    private float[] colormatrix_gete = new float[]{
            1.9f, -0.3f, -0.2f, 0, -87.0f,
            -0.2f, 1.7f, -0.1f, 0, -87.0f,
            -0.1f, -0.6f, 2.0f, 0, -87.0f,
            0f, 0f, 0f, 1f, 0f};

    /**
     * Every row sums to 1.0, and 73.3 is added to each channel. Mid grey 128 therefore becomes
     * 201.3, and anything above about 181.7 clamps to 255.
     */
    private float[] colormatrix_danya = new float[]{
            0.6f, 0.3f, 0.1f, 0, 73.3f,
            0.2f, 0.7f, 0.1f, 0, 73.3f,
            0.2f, 0.3f, 0.4f, 0, 73.3f,
            0f, 0f, 0f, 1f, 0f};

    /**
     * Only scales the channels: (200,200,200) becomes (240,180,160), shifting the picture toward
     * red.
     */
    private float[] colormatrix_jiuhong = new float[]{
            1.2f, 0, 0, 0, 0,
            0, 0.9f, 0, 0, 0,
            0, 0, 0.8f, 0, 0,
            0f, 0f, 0f, 1f, 0f};

    /**
     * Raises green by 10% and lowers red and blue by 10%, so (200,200,200) becomes (180,220,180).
     */
    private float[] colormatrix_qingning = new float[]{
            0.9f, 0, 0, 0, 0,
            0, 1.1f, 0, 0, 0,
            0, 0, 0.9f, 0, 0,
            0f, 0f, 0f, 1f, 0f};

    /**
     * Compresses the range upward: 0 maps to 63, and 255 maps to 292.5, which clamps to 255.
     */
    private float[] colormatrix_langman = new float[]{
            0.9f, 0, 0, 0, 63.0f,
            0, 0.9f, 0, 0, 63.0f,
            0, 0, 0.9f, 0, 63.0f,
            0f, 0f, 0f, 1f, 0f};

    /**
     * Row sums are 1.2, 1.0 and 1.1 with a +46.5 offset, which brightens the image and warms it
     * slightly.
     */
    private float[] colormatrix_menghuan = new float[]{
            0.8f, 0.3f, 0.1f, 0, 46.5f,
            0.1f, 0.9f, 0.0f, 0, 46.5f,
            0.1f, 0.3f, 0.7f, 0, 46.5f,
            0f, 0f, 0f, 1f, 0f};

    private float[] colormatrix_yese = new float[]{
            1.0f, 0, 0, 0, -66.6f,
            0, 1.1f, 0, 0, -66.6f,
            0, 0, 1.0f, 0, -66.6f,
            0f, 0f, 0f, 1f, 0f};

    /**
     * Downsampled decode of imagePath. It is the source for the original view and for every
     * filter, and it is null if decoding failed.
     */
    private Bitmap bitmap = null;
    /**
     * Absolute path of the JPEG written in submit. uploadImage reads it and the success branch of
     * callBack deletes it. It is empty until the first save.
     */
    private String filePath = "";
    /**
     * Directory on external storage where bitmapToFile writes its JPEGs, created on demand.
     */
    private String temp_path = Environment.getExternalStorageDirectory() + "/BAT/image/";
    // 添加标签View
    private View labView1;
    /**
     * labViewN holds the chip inflated for label N while that label is selected, so the chip can
     * be removed again.
     */
    private View labView2;
    private View labView3;
    private View labView4;
    private View labView5;
    private View labView6;
    private View labView7;
    private View labView8;
    private View labView9;
    private View labView10;
    /**
     * onLabN records whether label N is selected and guards against adding the same label to
     * labList twice.
     */
    private boolean onLab1 = false;
    private boolean onLab2 = false;
    private boolean onLab3 = false;
    private boolean onLab4 = false;
    private boolean onLab5 = false;
    private boolean onLab6 = false;
    private boolean onLab7 = false;
    private boolean onLab8 = false;
    private boolean onLab9 = false;
    private boolean onLab10 = false;

    // Network Tag
    private static final int HTTP_GET_CALORIE_FROM_PIC = 1;
    /**
     * Request tags. Each HttpUtil is built with one of these, and callBack and callError switch on
     * it to tell the three steps apart.
     */
    private static final int HTTP_UPLOAD_IMAGE = 2;
    private static final int HTTP_ADD_EAT_CIRCLE = 3;

    @Override
    public int getLayoutId() {
        // BaseFragment inflates this layout, and the binder then fills the @Bind fields from it.
        return R.layout.fragment_diet_edit;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // ADJUST_PAN pans the window so the focused caption field stays visible when the keyboard
        // opens, instead of resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Requires fragment arguments. A missing "imagePath" entry leaves an empty path, decoding
        // then yields null, and submit later reports a missing filter.
        imagePath = getArguments().getString("imagePath", "");
        // Cleared only by deselecting labels. The four-label cap is enforced by the clickLableN
        // methods, not by this list.
        labList = new ArrayList<>(4);
        addDietBean = new AddDietBean();

        // initView only sets up text and listeners, while initData needs the bound image views.
        // Both run after binding, so every field is set.
        initView();
        initData();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        tv_titleBar_title.setText("编辑");
        tv_titleBar_right.setText("发布");
        tv_titleBar_right.setVisibility(View.VISIBLE);

        et_diet_content.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 100; for example, 37 characters display as
                // "37/100". The count is for display only and no limit is applied here.
                int len = et_diet_content.getText().length();
                tv_text_count.setText(len + "/100");
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Decodes at reduced size aimed at 480x800 so that the full view and eight filtered copies
        // fit in memory.
        bitmap = getSmallBitmap(imagePath, 480, 800);
        initGPUImages();
    }

    /**
     * 初始化显示图片
     */
    private void initGPUImages() {
        // 原始图
        topImageBitmap = bitmap;
        // 设置默认滤镜选中
        currentFilterTV = filter_tv1;

        // 显示原图
        iv_big_image.setImageBitmap(bitmap);

        // Tile 1 shares the original bitmap, while each other tile gets its own full-size filtered
        // copy from getFilter.
        iv_image1.setImageBitmap(bitmap);
        iv_image2.setImageBitmap(getFilter(bitmap, colormatrix_heibai));
        iv_image3.setImageBitmap(getFilter(bitmap, colormatrix_huaijiu));
        iv_image4.setImageBitmap(getFilter(bitmap, colormatrix_gete));
        iv_image6.setImageBitmap(getFilter(bitmap, colormatrix_danya));
        iv_image7.setImageBitmap(getFilter(bitmap, colormatrix_jiuhong));
        iv_image8.setImageBitmap(getFilter(bitmap, colormatrix_qingning));
        iv_image9.setImageBitmap(getFilter(bitmap, colormatrix_langman));
        iv_image10.setImageBitmap(getFilter(bitmap, colormatrix_menghuan));
    }

    private BitmapFactory.Options getBitmapOption(int inSampleSize) {
        System.gc();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPurgeable = true;
        options.inSampleSize = inSampleSize;
        return options;
    }

    /**
     * Decodes in two passes so that the full-size image is never loaded into memory.
     */
    public static Bitmap getSmallBitmap(String filePath, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the first decodeFile only fills in the image's width and
        // height and returns no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // The sample size computed from those bounds shrinks each side by that factor on the real
        // decode. inJustDecodeBounds must be reset, or the second call would return no bitmap
        // either.
        options.inSampleSize = BitmapUtils.calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;

        // Returns null when the file is missing or cannot be decoded, and callers such as
        // getFilter pass that null on.
        return BitmapFactory.decodeFile(filePath, options);
    }

    /***
     * List 转换成逗号分隔的String
     *     格式为  "元气午餐,私房菜"
     */
    private String list2Array(List<String> list) {
        // Joins without a trailing comma: ["a","b"] gives "a,b", and an empty list gives "".
        String result = "";
        int size = list.size();

        for (int i = 0; i < size; i++) {
            result += i == 0 ? list.get(i) : "," + list.get(i);
        }

        return result;
    }

    /***
     * 根据颜色数组生成对应的bitmap
     * 颜色矩阵为4行5列:
     1 0 0 0 0 //R 红色
     0 1 0 0 0 //G 绿色
     0 0 1 0 0 //B 蓝色
     0 0 0 1 0 //A 透明度
     每行前四列为R、G、B、A的系数,第五列为偏移量
     */
    private Bitmap getFilter(Bitmap bitmap, float[] colorMatrix) {
        // Passing null back lets initGPUImages and showBigImage run with a failed decode, leaving
        // the image views empty instead of throwing.
        if (bitmap == null) {
            return null;
        }
        // The output has the same size as the input, so the preview keeps the decoded dimensions.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // 创建新的bitmap sourceBitmap
        final Bitmap sourceBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        // 设置在新的source bitmap上作画
        Canvas canvas = new Canvas(sourceBitmap);
        // Anti-aliasing makes no visible difference when drawing at offset 0,0 with no scaling;
        // the colour filter on this paint does the actual work.
        Paint paint = new Paint();
        paint.setAntiAlias(true);

        //设置颜色数组到ColorMatrix
        final ColorMatrix cm = new ColorMatrix(colorMatrix);
        //获取颜色矩阵的颜色过滤器
        final ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        // 在新的source Bitmap上用paint作画
        paint.setColorFilter(f);
        // 将原始素材画到新的bitmap上
        canvas.drawBitmap(bitmap, 0, 0, paint);

        // A fresh bitmap on every call, so repeated filter taps create new bitmaps rather than
        // reusing earlier ones.
        return sourceBitmap;
    }

    /**
     * 显示滤镜后的大图
     *
     * @param matrix
     */
    private void showBigImage(float[] matrix) {
        // Always filters the untouched source, never the previous result, so switching from one
        // filter to another does not compound their effects.
        topImageBitmap = getFilter(bitmap, matrix);
        iv_big_image.setImageBitmap(topImageBitmap);
    }

    /**
     * 移除标签
     */
    private void removeDietView(View view) {
        // Removes a label chip from the selected-label strip. Removing a view that is not
        // currently a child has no effect.
        ll_diet_selected_signl.removeView(view);
    }

    // 保存bitmap到文件路径，并返回该图片文件
    private File bitmapToFile(Bitmap newbm, String fileNmae) {
        // An IOException is printed and null is returned. Otherwise the returned File is built
        // from the path.
        try {
            // mkdirs creates any missing parent directories. Its return value is not checked, so a
            // failure shows up as an IOException from the stream below.
            File dir = new File(temp_path);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            // Opening FileOutputStream creates the file or truncates an existing one at that name.
            // submit adds a timestamp to the name so names rarely collide.
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(temp_path + fileNmae));
            try {
                // JPEG at quality 100 limits compression loss. The upload step scales the file
                // down separately later.
                newbm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                bos.flush();
            } finally {
                // Closing in finally releases the file handle even if compress or flush throws.
                bos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return new File(temp_path + fileNmae);
    }

    private void updateCurrentFilter(LinearGradientTextView currentTV) {
        // currentFilterTV has to be set before any filter tile is clicked; initGPUImages does
        // this.
        currentFilterTV.setChecked(false);
        currentFilterTV = currentTV;
        currentFilterTV.setChecked(true);
    }

    /**
     * 点击返回按钮
     */
    @OnClick(R.id.ll_titleBar_left)
    void back() {
        // Leaves this fragment through BaseFragment's back-stack handling, without publishing.
        backStack();
    }

    /**
     * 点击发布按钮
     */
    @OnClick(R.id.ll_titleBar_right)
    void submit() {
        // Treated as logged out if the account id is -1 or the saved token is empty. In that case
        // only LoginActivity is started and nothing is published.
        if (BATApplication.getInstance().getAccountId() == -1 || TextUtils.isEmpty(SPUtils.getString("Token", ""))) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("logintype", 101);
            startActivity(intent);
        } else {
            // topImageBitmap is null only when the source photo failed to decode, because every
            // filter choice is derived from bitmap.
            if (topImageBitmap == null) {
                ToastUtil.show(context, "请选择滤镜");
            } else if (labList.size() <= 0) {
                ToastUtil.show(context, "请选择标签");
            } else {
                // Writes the image exactly as currently shown, filtered or not, to a new
                // timestamped JPEG in temp_path.
                File file = bitmapToFile(topImageBitmap, "temp" + System.currentTimeMillis() + ".jpg");
                if (file == null) {
                    ToastUtil.show(context, "数据异常");
                    return;
                }
                // Disabled before any request starts so that further taps cannot start a second
                // chain. The button is enabled again in callError or on success.
                ll_titleBar_right.setClickable(false);
                mDialog = DialogUtils.createLoadingDialog(context, "请稍后...");
                mDialog.setCanceledOnTouchOutside(false);
                filePath = file.getAbsolutePath();
                LogUtil.d(TAG, "path:" + filePath);
                try {
                    // Also registers a copy in the device gallery. Any exception here is only
                    // printed, so publishing continues regardless.
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), filePath, file.getName(), "");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 上传图片,获取热量
                getHttpCalorieFromPic(imagePath);
            }
        }
    }

    /**
     * 点击标签
     */
    @OnClick(R.id.tv_diet_label)
    void clickLabel() {
        // Shows the label pane and hides the filter pane, then moves the checked state between the
        // two tab headers.
        ll_labs1.setVisibility(View.VISIBLE);
        ll_labs2.setVisibility(View.INVISIBLE);

        tv_diet_filter.setChecked(false);
        tv_diet_label.setChecked(true);
    }

    /**
     * 点击滤镜
     */
    @OnClick(R.id.tv_diet_filter)
    void clickFilter() {
        // Hides the label pane entirely so the filter pane can occupy its space.
        ll_labs1.setVisibility(View.GONE);
        ll_labs2.setVisibility(View.VISIBLE);

        tv_diet_filter.setChecked(true);
        tv_diet_label.setChecked(false);
    }

    /**
     * 元气午餐
     */
    @OnClick(R.id.linear_label1)
    void clickLable1() {
        // The cap applies only when turning a label on. With four labels selected, tapping an
        // unselected one shows the toast and leaves all state unchanged, while tapping a selected
        // one still deselects it.
        if (!onLab1 && labList.size() >= 4) {
            ToastUtil.show(context, "最多只能选择四个");
        } else {
            // The flag is toggled first so the border, the text and the branch below all read the
            // new value.
            onLab1 = !onLab1;
            linear_label1.setChecked(onLab1);
            linear_text1.setChecked(onLab1);

            if (onLab1) {
                // A new chip is inflated each time the label is selected. Its text is the label's
                // on-screen text followed by " ×".
                labView1 = LayoutInflater.from(context).inflate(R.layout.item_diet_lab_selected, null);
                LinearGradientTextView labName = (LinearGradientTextView) labView1.findViewById(R.id.tv_label_name);
                labName.setText(linear_text1.getText().toString() + " ×");
                ll_diet_selected_signl.addView(labView1);
                // labList stores a fixed string for each label, separate from the on-screen text.
                // This string is what addDiet sends.
                labList.add("元气午餐");

                // Tapping the chip undoes the selection just like tapping the label again: it
                // flips the flag, clears both checked states, removes the chip and drops the
                // string.
                labView1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLab1 = !onLab1;
                        linear_label1.setChecked(onLab1);
                        linear_text1.setChecked(onLab1);
                        removeDietView(labView1);
                        labList.remove("元气午餐");
                    }
                });
            } else {
                // The deselect path removes the chip saved in labView1 when it was selected, which
                // keeps the strip and labList matched.
                labList.remove("元气午餐");
                ll_diet_selected_signl.removeView(labView1);
            }
        }
    }

    /**
     * 私房菜
     */
    @OnClick(R.id.linear_label2)
    void clickLable2() {
        // Same toggle and four-label cap as clickLable1, for the second label and its own fixed
        // string.
        if (!onLab2 && labList.size() >= 4) {
            ToastUtil.show(context, "最多只能选择四个");
        } else {
            onLab2 = !onLab2;
            linear_label2.setChecked(onLab2);
            linear_text2.setChecked(onLab2);

            if (onLab2) {
                labView2 = LayoutInflater.from(context).inflate(R.layout.item_diet_lab_selected, null);
                LinearGradientTextView labName = (LinearGradientTextView) labView2.findViewById(R.id.tv_label_name);
                labName.setText(linear_text2.getText().toString() + " ×");
                ll_diet_selected_signl.addView(labView2);
                labList.add("私房菜");

                labView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLab2 = !onLab2;
                        linear_label2.setChecked(onLab2);
                        linear_text2.setChecked(onLab2);
                        removeDietView(labView2);
                        labList.remove("私房菜");
                    }
                });
            } else {
                ll_diet_selected_signl.removeView(labView2);
                labList.remove("私房菜");
            }
        }
    }

    @OnClick(R.id.linear_label3)
    void clickLable3() {
        // Same pattern for label 3. Each clickLableN touches only its own onLabN, labViewN and
        // string, so labels are independent apart from the shared cap.
        if (!onLab3 && labList.size() >= 4) {
            ToastUtil.show(context, "最多只能选择四个");
        } else {
            onLab3 = !onLab3;
            linear_label3.setChecked(onLab3);
            linear_text3.setChecked(onLab3);

            if (onLab3) {
                labView3 = LayoutInflater.from(context).inflate(R.layout.item_diet_lab_selected, null);
                LinearGradientTextView labName = (LinearGradientTextView) labView3.findViewById(R.id.tv_label_name);
                labName.setText(linear_text3.getText().toString() + " ×");
                ll_diet_selected_signl.addView(labView3);
                labList.add("深夜食堂");

                labView3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLab3 = !onLab3;
                        linear_label3.setChecked(onLab3);
                        linear_text3.setChecked(onLab3);
                        removeDietView(labView3);
                        labList.remove("深夜食堂");
                    }
                });
            } else {
                ll_diet_selected_signl.removeView(labView3);
                labList.remove("深夜食堂");
            }
        }
    }

    @OnClick(R.id.linear_label4)
    void clickLable4() {
        if (!onLab4 && labList.size() >= 4) {
            ToastUtil.show(context, "最多只能选择四个");
        } else {
            onLab4 = !onLab4;
            linear_label4.setChecked(onLab4);
            linear_text4.setChecked(onLab4);

            if (onLab4) {
                labView4 = LayoutInflater.from(context).inflate(R.layout.item_diet_lab_selected, null);
                LinearGradientTextView labName = (LinearGradientTextView) labView4.findViewById(R.id.tv_label_name);
                labName.setText(linear_text4.getText().toString() + " ×");
                ll_diet_selected_signl.addView(labView4);
                labList.add("一人食");

                labView4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLab4 = !onLab4;
                        linear_label4.setChecked(onLab4);
                        linear_text4.setChecked(onLab4);
                        removeDietView(labView4);
                        labList.remove("一人食");
                    }
                });
            } else {
                ll_diet_selected_signl.removeView(labView4);
                labList.remove("一人食");
            }
        }
    }

    @OnClick(R.id.linear_label5)
    void clickLable5() {
        if (!onLab5 && labList.size() >= 4) {
            ToastUtil.show(context, "最多只能选择四个");
        } else {
            onLab5 = !onLab5;
            linear_label5.setChecked(onLab5);
            linear_text5.setChecked(onLab5);

            if (onLab5) {
                labView5 = LayoutInflater.from(context).inflate(R.layout.item_diet_lab_selected, null);
                LinearGradientTextView labName = (LinearGradientTextView) labView5.findViewById(R.id.tv_label_name);
                labName.setText(linear_text5.getText().toString() + " ×");
                ll_diet_selected_signl.addView(labView5);
                labList.add("早安辰光");

                labView5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLab5 = !onLab5;
                        linear_label5.setChecked(onLab5);
                        linear_text5.setChecked(onLab5);
                        removeDietView(labView5);
                        labList.remove("早安辰光");
                    }
                });
            } else {
                ll_diet_selected_signl.removeView(labView5);
                labList.remove("早安辰光");
            }
        }
    }

    @OnClick(R.id.linear_label6)
    void clickLable6() {
        if (!onLab6 && labList.size() >= 4) {
            ToastUtil.show(context, "最多只能选择四个");
        } else {
            onLab6 = !onLab6;
            linear_label6.setChecked(onLab6);
            linear_text6.setChecked(onLab6);

            if (onLab6) {
                labView6 = LayoutInflater.from(context).inflate(R.layout.item_diet_lab_selected, null);
                LinearGradientTextView labName = (LinearGradientTextView) labView6.findViewById(R.id.tv_label_name);
                labName.setText(linear_text6.getText().toString() + " ×");
                ll_diet_selected_signl.addView(labView6);
                labList.add("素食主义");

                labView6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLab6 = !onLab6;
                        linear_label6.setChecked(onLab6);
                        linear_text6.setChecked(onLab6);
                        removeDietView(labView6);
                        labList.remove("素食主义");
                    }
                });
            } else {
                ll_diet_selected_signl.removeView(labView6);
                labList.remove("素食主义");
            }
        }
    }

    @OnClick(R.id.linear_label7)
    void clickLable7() {
        if (!onLab7 && labList.size() >= 4) {
            ToastUtil.show(context, "最多只能选择四个");
        } else {
            onLab7 = !onLab7;
            linear_label7.setChecked(onLab7);
            linear_text7.setChecked(onLab7);

            if (onLab7) {
                labView7 = LayoutInflater.from(context).inflate(R.layout.item_diet_lab_selected, null);
                LinearGradientTextView labName = (LinearGradientTextView) labView7.findViewById(R.id.tv_label_name);
                labName.setText(linear_text7.getText().toString() + " ×");
                ll_diet_selected_signl.addView(labView7);
                labList.add("肉食动物");

                labView7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLab7 = !onLab7;
                        linear_label7.setChecked(onLab7);
                        linear_text7.setChecked(onLab7);
                        removeDietView(labView7);
                        labList.remove("肉食动物");
                    }
                });
            } else {
                ll_diet_selected_signl.removeView(labView7);
                labList.remove("肉食动物");
            }
        }
    }

    @OnClick(R.id.linear_label8)
    void clickLable8() {
        if (!onLab8 && labList.size() >= 4) {
            ToastUtil.show(context, "最多只能选择四个");
        } else {
            onLab8 = !onLab8;
            linear_label8.setChecked(onLab8);
            linear_text8.setChecked(onLab8);

            if (onLab8) {
                labView8 = LayoutInflater.from(context).inflate(R.layout.item_diet_lab_selected, null);
                LinearGradientTextView labName = (LinearGradientTextView) labView8.findViewById(R.id.tv_label_name);
                labName.setText(linear_text8.getText().toString() + " ×");
                ll_diet_selected_signl.addView(labView8);
                labList.add("轻食晚餐");

                labView8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLab8 = !onLab8;
                        linear_label8.setChecked(onLab8);
                        linear_text8.setChecked(onLab8);
                        removeDietView(labView8);
                        labList.remove("轻食晚餐");
                    }
                });
            } else {
                ll_diet_selected_signl.removeView(labView8);
                labList.remove("轻食晚餐");
            }
        }
    }

    @OnClick(R.id.linear_label9)
    void clickLable9() {
        if (!onLab9 && labList.size() >= 4) {
            ToastUtil.show(context, "最多只能选择四个");
        } else {
            onLab9 = !onLab9;
            linear_label9.setChecked(onLab9);
            linear_text9.setChecked(onLab9);

            if (onLab9) {
                labView9 = LayoutInflater.from(context).inflate(R.layout.item_diet_lab_selected, null);
                LinearGradientTextView labName = (LinearGradientTextView) labView9.findViewById(R.id.tv_label_name);
                labName.setText(linear_text9.getText().toString() + " ×");
                ll_diet_selected_signl.addView(labView9);
                labList.add("下午茶");

                labView9.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLab9 = !onLab9;
                        linear_label9.setChecked(onLab9);
                        linear_text9.setChecked(onLab9);
                        removeDietView(labView9);
                        labList.remove("下午茶");
                    }
                });
            } else {
                ll_diet_selected_signl.removeView(labView9);
                labList.remove("下午茶");
            }
        }
    }

    @OnClick(R.id.linear_label10)
    void clickLable10() {
        // Last of the ten label handlers. labList.size() counts selections across all of them, so
        // the cap holds across labels.
        if (!onLab10 && labList.size() >= 4) {
            ToastUtil.show(context, "最多只能选择四个");
        } else {
            onLab10 = !onLab10;
            linear_label10.setChecked(onLab10);
            linear_text10.setChecked(onLab10);

            if (onLab10) {
                labView10 = LayoutInflater.from(context).inflate(R.layout.item_diet_lab_selected, null);
                LinearGradientTextView labName = (LinearGradientTextView) labView10.findViewById(R.id.tv_label_name);
                labName.setText(linear_text10.getText().toString() + " ×");
                ll_diet_selected_signl.addView(labView10);
                labList.add("零食控");

                labView10.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onLab10 = !onLab10;
                        linear_label10.setChecked(onLab10);
                        linear_text10.setChecked(onLab10);
                        removeDietView(labView10);
                        labList.remove("零食控");
                    }
                });
            } else {
                ll_diet_selected_signl.removeView(labView10);
                labList.remove("零食控");
            }
        }
    }

    /**
     * 点击滤镜中的第一张图,选择原图
     */
    @OnClick(R.id.ll_filter_layout1)
    void clickLayout1() {
        // The original tile shows the decoded bitmap directly, with no filter pass.
        iv_big_image.setImageBitmap(bitmap);
        topImageBitmap = bitmap;
        updateCurrentFilter(filter_tv1);
    }

    /**
     * 点击滤镜中的第二张图,黑白滤镜
     */
    @OnClick(R.id.ll_filter_layout2)
    void clickLayout2() {
        // Filtering and highlighting always happen together, so the checked caption always matches
        // the image in topImageBitmap.
        showBigImage(colormatrix_heibai);
        updateCurrentFilter(filter_tv2);
    }

    /**
     * 点击滤镜中的第三张图
     */
    @OnClick(R.id.ll_filter_layout3)
    void clickLayout3() {
        showBigImage(colormatrix_huaijiu);
        updateCurrentFilter(filter_tv3);
    }

    /**
     * 点击滤镜中的第四张图
     */
    @OnClick(R.id.ll_filter_layout4)
    void clickLayout4() {
        showBigImage(colormatrix_gete);
        updateCurrentFilter(filter_tv4);
    }

    /**
     * 点击滤镜中的第六张图
     */
    @OnClick(R.id.ll_filter_layout6)
    void clickLayout6() {
        showBigImage(colormatrix_danya);
        updateCurrentFilter(filter_tv6);
    }

    /**
     * 点击滤镜中的第七张图
     */
    @OnClick(R.id.ll_filter_layout7)
    void clickLayout7() {
        showBigImage(colormatrix_jiuhong);
        updateCurrentFilter(filter_tv7);
    }

    /**
     * 点击滤镜中的第八张图
     */
    @OnClick(R.id.ll_filter_layout8)
    void clickLayout8() {
        showBigImage(colormatrix_qingning);
        updateCurrentFilter(filter_tv8);
    }

    /**
     * 点击滤镜中的第九张图
     */
    @OnClick(R.id.ll_filter_layout9)
    void clickLayout9() {
        showBigImage(colormatrix_langman);
        updateCurrentFilter(filter_tv9);
    }

    /**
     * 点击滤镜中的第十张图
     */
    @OnClick(R.id.ll_filter_layout10)
    void clickLayout10() {
        showBigImage(colormatrix_menghuan);
        updateCurrentFilter(filter_tv10);
    }

    // 第二步：上传图片→根据图片获取卡路里
    private void getHttpCalorieFromPic(String path) {
        // Step two of the chain. The response returns to callBack under HTTP_GET_CALORIE_FROM_PIC.
        String url = BaseConstants.SERVER_URL + "api/EatCircle/GetCalorieFromPic";
        httpUtil = new HttpUtil(context, this, HTTP_GET_CALORIE_FROM_PIC);
        RequestParams params = new RequestParams(url);
        // The photo is sent as a Base64 text field inside a JSON body, not as a file part.
        String base64 = BitmapUtils.compressImageToBase64(path);
        params.addBodyParameter("imageFile", base64);
        params.setAsJsonContent(true);

        try {
            // An exception here is only printed. No callError is issued, so the dialog and the
            // disabled button stay as they are unless HttpUtil reports the error itself.
            httpUtil.postNoJson(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 第三步：上传本地图片，返回图片路径
    private void uploadImage() {
        // Runs on a new thread because rescaling the saved JPEG to 640x960 and building the
        // multipart body can take noticeable time.
        new Thread(new Runnable() {
            @Override
            public void run() {
                httpUtil = new HttpUtil(context, DietImageEditFragment.this, HTTP_UPLOAD_IMAGE);
                RequestParams params = new RequestParams(BaseConstants.UPLOAD_IMAGE);
                // 使用multipart表单上传比较大的文件。
                params.setMultipart(true);
                // 上传文件流的形式
                File file = new File(filePath);
                // 将原来的文件压缩成640X960大小的文件
                file = BitmapUtils.decodeScaleImage(filePath, file.getName(), 640, 960);
                // The form field name includes the current time, so each upload uses a distinct
                // key.
                String key = "upload" + System.currentTimeMillis();
                // Attaches the rescaled file returned by decodeScaleImage, not the full-quality
                // file at filePath.
                params.addBodyParameter(key, file, "image/*");
                try {
                    httpUtil.postImage(params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    // 第四步：发布
    private void addDiet() {
        // The trimmed caption text becomes the food name. An empty caption is still sent.
        String foodName = et_diet_content.getText().toString().trim();
        addDietBean.setFoodName(foodName);
        // Labels are joined in the order they were selected, for example "元气午餐,私房菜".
        addDietBean.setFoodLable(list2Array(labList));

        httpUtil = new HttpUtil(context, this, HTTP_ADD_EAT_CIRCLE);
        RequestParams paramsDiet = new RequestParams(BaseConstants.SERVER_URL + "api/EatCircle/AddEatCircle");
        paramsDiet.setAsJsonContent(true);
        // Gson serialises the whole bean, including the calorie value and picture URL stored by
        // the earlier steps.
        paramsDiet.setBodyContent(new Gson().toJson(addDietBean));
        try {
            httpUtil.post(paramsDiet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBack(String data, int tag) {
        // Each case runs the next step of the chain, so the three requests always run in order:
        // calorie lookup, then upload, then post.
        switch (tag) {
            case HTTP_GET_CALORIE_FROM_PIC: {
                // 获取到热量并赋值
                try {
                    // The value is read from "Data". If parsing fails the error is only printed,
                    // and the upload still runs without a calorie value.
                    String calories = new JSONObject(data).getString("Data");
                    addDietBean.setPicToCalories(calories);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 上传图片,并返回数据
                uploadImage();

                break;
            }
            case HTTP_UPLOAD_IMAGE: {
                // 获取网络图片路径
                try {
                    // The upload response is a JSON array of objects with a "url" field.
                    JSONArray array = new JSONArray(data);
                    for (int i = 0; i < array.length(); i++) {
                        String photoUrl = ((JSONObject) array.get(i)).getString("url");
                        // Each entry overwrites the previous one, so with several entries the last
                        // url is the one published.
                        addDietBean.setFoodPic(photoUrl);
                    }
                } catch (Exception e) {
                    // After a parse failure the chain stops and the post is not published.
                    ToastUtil.show(getActivity(), "数据异常");
                    e.printStackTrace();
                    callError(e, HTTP_UPLOAD_IMAGE);
                    return;
                }

                // 发布
                addDiet();
                break;
            }
            case HTTP_ADD_EAT_CIRCLE: {
                // 关闭等候dialog
                DialogUtils.closeDialog(mDialog);

                // 判断文件路径是否为空
                if (!TextUtils.isEmpty(filePath)) {
                    // Deletes the temporary JPEG only after the post succeeds. The copy registered
                    // in the gallery is a separate entry.
                    String filePathTemp = filePath;
                    File file = new File(filePathTemp);
                    // 判断文件是否存在
                    if (file.exists()) {
                        // The temporary file is removed now.
                        file.delete();
                    }
                }

                // Re-enabled before the activity finishes, matching the state callError would
                // leave.
                ll_titleBar_right.setClickable(true);
                ToastUtil.show(getActivity(), "发布成功");
                // 发送事件
                EventBus.getDefault().post(new DietPostSuccess());
                // DietPostSuccess is posted before the activity finishes, so subscribers are
                // notified of the new post even though this screen is closing.
                getActivity().finish();
            }
        }
    }

    /**
     * Called for a failed parse of the upload response and for errors that HttpUtil reports with
     * any of the three tags. It only resets the UI, and the user can publish again.
     */
    @Override
    public void callError(Throwable e, int tag) {
        // 关闭等候dialog
        DialogUtils.closeDialog(mDialog);
        // 允许再次发布
        if (ll_titleBar_right != null) {
            // unbind sets this field to null, so the check keeps an error that arrives after the
            // views are released from throwing.
            ll_titleBar_right.setClickable(true);
        }
    }
}
