/*
 * Shows a full-size preview of the chosen meal photo before it is analysed. The image path and
 * food date come from the fragment arguments; Next forwards both to the container activity as
 * fragment 21, which is the screen that reads imagePath from its intent, and closes this one.
 */
package com.alroto.bat.modules.health3s;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.LoaderNativeImage;
import com.alroto.bat.modules.home.HomeContainerActivity;

import java.util.Date;

public class PreviewFoodFragment extends BaseFragment {

    private LoaderNativeImage loaderNativeImage;
    @Bind(R.id.iv_longimge)
    ImageView imageView;
    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    private String bigImgePath;
    private Date foodDate;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_preview_food;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
       // Defaults to an empty string when the argument is absent.
       bigImgePath = getArguments().getString("imagePath", "");
        foodDate = (Date) getArguments().get("foodDate");
        tv_titleBar_title.setText("图片");
        loaderNativeImage = new LoaderNativeImage(context);
       loaderNativeImage.displayImage(bigImgePath,imageView);
    }

    @OnClick(R.id.tv_next)
    void nextPage() {
        Intent intent = new Intent(context, HomeContainerActivity.class);
        intent.putExtra("fragment", 21);
        intent.putExtra("imagePath", bigImgePath);
        intent.putExtra("foodDate",foodDate);
        startActivity(intent);
        // Finishing here keeps the preview off the back stack.
        getActivity().finish();
    }
    @OnClick(R.id.ll_titleBar_left)
    void titleback() {
        getActivity().finish();
    }
}
