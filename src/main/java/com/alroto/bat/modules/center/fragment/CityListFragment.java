/*
 * Province and city picker: province names are fetched for a fixed country, then the cities of the
 * selected province, and each list is shown in its own RecyclerView. afterBindView builds both
 * lists and starts the province fetch. When that completes, it chains into the city fetch for the
 * preselected first province. Tapping a province starts a new city fetch. The province and city
 * fields are shared state: they are written by the subscribers' onNext and by adapter clicks, and
 * read by the city request and by clickSubmit, which posts them on EventBus and pops the back
 * stack. All requests live in one CompositeSubscription that onDestroy cancels.
 */
package com.alroto.bat.modules.center.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.BaseFragment;
import com.alroto.bat.databinding.ItemIdTextBinding;
import com.alroto.bat.modules.group.event.AddressEvent;
import com.alroto.bat.modules.group.event.NativePlaceEvent;
import com.alroto.bat.modules.group.model.IDText;
import com.alroto.bat.modules.group.net.NetApiInterface;
import com.alroto.bat.modules.group.net.NetClientGenerator;
import com.alroto.bat.views.LoadingDialogFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Descrip:城市选择页面
 */
public class CityListFragment extends BaseFragment {

    @Bind(R.id.iv_titleBar_left)
    ImageView iv_titleBar_left;
    @Bind(R.id.tv_titleBar_title)
    TextView tv_titleBar_title;
    @Bind(R.id.iv_titleBar_right)
    ImageView iv_titleBar_right;
    @Bind(R.id.province_recyclerView)
    RecyclerView province_recyclerView;
    @Bind(R.id.city_recyclerView)
    RecyclerView city_recyclerView;

    /**
     * The province list is built with isCity false and the city list with true. As inner classes,
     * both write the fragment's province and city fields directly.
     */
    private NameCheckAdapter provinceAdapter;
    private NameCheckAdapter cityAdapter;

    private LoadingDialogFragment loadingDialogFragment;
    private String province;//选择的省
    private String city;//选择的市

    private final String TAG = "CityListFragment";
    /**
     * These lists are handed to the adapters by reference, so the subscribers refill them in place
     * with clear and addAll. Assigning a new list would leave the adapters showing the old one.
     */
    private List<IDText> provinceBeanList = new ArrayList<>();
    private List<IDText> cityBeanList = new ArrayList<>();
    private NetApiInterface netClient;
    /**
     * Decides which event clickSubmit posts: NativePlaceEvent when true, AddressEvent otherwise.
     */
    private boolean isNative = false;
    /**
     * Holds every network subscriber so that onDestroy can cancel all pending requests at once.
     */
    CompositeSubscription compositeSubscription = new CompositeSubscription();
    /**
     * Subscriber of the latest city request, kept so that a newer request can drop the older one
     * from the composite.
     */
    private Subscriber<List<IDText>> cityListSubscriber;

    /**
     * The API client is created at construction, so it exists before any view callback runs.
     */
    public CityListFragment() {
        netClient = NetClientGenerator.createService(NetApiInterface.class);
    }

    @Override
    public void onDestroy() {
        // Unsubscribing first stops pending callbacks from reaching the adapters or dialogs of a
        // destroyed fragment.
        compositeSubscription.unsubscribe();

        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_city_choose;
    }

    @Override
    public void afterBindView(Bundle savedInstanceState) {
        // With no arguments this throws, and the flag stays false.
        try {
            isNative = getArguments().getBoolean("native",false);
        } catch (Exception e) {

        }
        // One loading dialog instance is shared by the province and city requests.
        loadingDialogFragment = new LoadingDialogFragment();

        initTitleBar();

        LinearLayoutManager provinceLayoutManager = new LinearLayoutManager(getActivity());
        LinearLayoutManager cityLayoutManager = new LinearLayoutManager(getActivity());

        province_recyclerView.setLayoutManager(provinceLayoutManager);
        city_recyclerView.setLayoutManager(cityLayoutManager);

        //设置分割线
        RecyclerView.ItemDecoration itemDecoration = new RecyclerView.ItemDecoration() {
            Paint paint = new Paint();
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
            }

            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDrawOver(c, parent, state);
                // The colour is set on every pass. A line is drawn along the bottom edge of each
                // attached child, so only rows currently laid out get a divider.
                paint.setColor(getResources().getColor(R.color.line));
                final int childSize = parent.getChildCount();
                for (int i = 0; i < childSize; i++) {
                    View child = parent.getChildAt(i);
                    c.drawLine(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom(), paint);
                }
            }
        };
        province_recyclerView.addItemDecoration(itemDecoration);
        city_recyclerView.addItemDecoration(itemDecoration);

        //获取数据
        provinceAdapter = new NameCheckAdapter(provinceBeanList,false);
        cityAdapter = new NameCheckAdapter(cityBeanList,true);
        province_recyclerView.setAdapter(provinceAdapter);
        city_recyclerView.setAdapter(cityAdapter);
        getProvinceListData();
    }

    private void initTitleBar() {
        iv_titleBar_left.setVisibility(View.VISIBLE);
        tv_titleBar_title.setText("常住地区");
        tv_titleBar_title.setVisibility(View.VISIBLE);

        iv_titleBar_right.setImageResource(R.mipmap.btn_white_ok);
        iv_titleBar_right.setVisibility(View.VISIBLE);
    }

    /**
     * 获取省列表
     */
    private void getProvinceListData() {
        // The dialog stays up through the chained city request. It is dismissed only when that
        // request ends, or when either request fails.
        loadingDialogFragment.show(fragmentManager, TAG, R.string.loading);

        Subscriber<List<IDText>> getProvinceListSubscriber = new Subscriber<List<IDText>>() {
            // onNext has already chosen the first province, so the city fetch can use it. Passing
            // true tells that fetch the loading dialog is still showing.
            @Override
            public void onCompleted() {
                provinceAdapter.notifyDataSetChanged();
                getCityListData(true);
            }

            @Override
            public void onError(Throwable e) {
                // The alert cannot be cancelled, so the user must choose. Confirm restarts the
                // whole province fetch, and cancel finishes the hosting activity.
                loadingDialogFragment.dismiss();
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.tips)
                        .setMessage(R.string.net_fail_retry)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getProvinceListData();
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity().finish();
                            }
                        })
                        .create();
                alertDialog.setCancelable(false);
                alertDialog.show();
            }

            @Override
            public void onNext(List<IDText> idTextBeans) {
                // Refills the list in place and preselects the first entry. For a response [A, B,
                // C], A is checked and its text becomes the province used by the city request and
                // by submit.
                provinceBeanList.clear();
                provinceBeanList.addAll(idTextBeans);
                IDText idText = provinceBeanList.get(0);
                province = idText.getText();
                idText.setChecked(true);
            }
        };

        compositeSubscription.add(getProvinceListSubscriber);
        // The request runs on a new thread. retry(2) resubscribes up to twice on error, so up to
        // three attempts are made before onError is reached. Results are delivered on the main
        // thread.
        netClient
                .getProvinceList("中国")
                .subscribeOn(Schedulers.newThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                })
                .retry(2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getProvinceListSubscriber);
    }

    /**
     * 获取市列表
     * @param isLoadingAlreadyShow 省列表获取成功的时候loading还是展示状态就不需要重新创建
     */
    private void getCityListData(boolean isLoadingAlreadyShow) {
        if(!isLoadingAlreadyShow){
            // Province taps and the retry button come here with the dialog already dismissed, so
            // it is shown again.
            loadingDialogFragment.show(fragmentManager,TAG,R.string.loading);
        }

        Subscriber<List<IDText>> getCityListSubscriber = new Subscriber<List<IDText>>() {
            @Override
            public void onCompleted() {
                // Closes the dialog, whether it was opened by the province fetch or by this
                // method.
                loadingDialogFragment.dismiss();
                cityAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                loadingDialogFragment.dismiss();
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.tips)
                        .setMessage(R.string.net_fail_retry)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Passes false because the dialog was just dismissed above.
                                getCityListData(false);
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity().finish();
                            }
                        })
                        .create();
                alertDialog.setCancelable(false);
                alertDialog.show();
            }

            @Override
            public void onNext(List<IDText> idTextBeans) {
                // The same in-place refill as for provinces. The first city becomes both the
                // checked row and the submitted city until the user taps another row.
                cityBeanList.clear();
                cityBeanList.addAll(idTextBeans);

                //页面的City和选中的City默认相同
                IDText idText = cityBeanList.get(0);
                city = idText.getText();
                idText.setChecked(true);
            }
        };

        // A newer city request replaces a pending one. In RxJava 1, removing a subscription from a
        // CompositeSubscription unsubscribes it, so late results from the old province cannot
        // overwrite the new list.
        if (cityListSubscriber != null) {
            compositeSubscription.remove(cityListSubscriber);
        }
        cityListSubscriber = getCityListSubscriber;
        compositeSubscription.add(getCityListSubscriber);
        // Reads the province field at call time, so the field must be set before this method runs.
        netClient
                .getCityList(province)
                .subscribeOn(Schedulers.newThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                })
                .retry(2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getCityListSubscriber);
    }

    /**
     * 点击返回
     */
    @OnClick(R.id.iv_titleBar_left)
    void clickGoBack(){
        // Leaves without posting any event.
        fragmentManager.popBackStack();
    }

    /**
     * 点击提交
     */
    @OnClick(R.id.iv_titleBar_right)
    void clickSubmit(){
        //发送所选省市的事件
        if(isNative){
            EventBus.getDefault().post(new NativePlaceEvent(province,city));
        }else{
            EventBus.getDefault().post(new AddressEvent(province,city));
        }
        fragmentManager.popBackStack();
    }

    /**
     * 公用Adapter,根据列表数据,list的name
     */
    public class NameCheckAdapter extends RecyclerView.Adapter<IdTextViewHolder> implements View.OnClickListener{
        private List<IDText> adapterBeanList;
        private final boolean isCity;//如果是city,再点击的时候直接修改CityListFragment的city值;不是city再点击的时候先获取city列表再修改

        public NameCheckAdapter(List<IDText> adapterBeanList,boolean isCity) {
            this.adapterBeanList = adapterBeanList;
            this.isCity = isCity;
        }

        /**
         * Single selection: clears every checked flag in this list, then checks the tapped item. A
         * city tap only sets the city. A province tap sets the province and refetches cities,
         * which resets the city to the first entry of the new list.
         */
        @Override
        public void onClick(View v) {
            for (IDText idText:adapterBeanList) {
                idText.setChecked(false);
            }
            IDText idText = (IDText) v.getTag();
            idText.setChecked(true);
            if(isCity){
                city = idText.getText();
            }else{
                province = idText.getText();
                getCityListData(false);
            }
        }

        @Override
        public IdTextViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without attaching to the parent, because RecyclerView adds the row itself.
            ItemIdTextBinding itemIdTextBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),R.layout.item_id_text, parent, false);
            // 绑定点击监听变量
            itemIdTextBinding.setVariable(5,this);
            IdTextViewHolder idTextViewHolder = new IdTextViewHolder(itemIdTextBinding.getRoot());
            // The holder keeps the binding so that onBindViewHolder can swap in the IDText without
            // looking up views again.
            idTextViewHolder.setItemIdTextBinding(itemIdTextBinding);

            return idTextViewHolder;
        }

        @Override
        public void onBindViewHolder(IdTextViewHolder holder, int position) {
            IDText idText = adapterBeanList.get(position);
            // Only the IDText changes per position. The click handler was set once, when the row
            // was created.
            holder.getItemIdTextBinding().setIdText(idText);
        }

        @Override
        public int getItemCount() {
            return adapterBeanList.size();
        }
    }
    /**
     * The binding is supplied right after construction in onCreateViewHolder. Until then,
     * getItemIdTextBinding returns null.
     */
    public class IdTextViewHolder extends RecyclerView.ViewHolder {
        public ItemIdTextBinding itemIdTextBinding;

        public IdTextViewHolder(View itemView) {
            super(itemView);
        }

        public void setItemIdTextBinding(ItemIdTextBinding itemIdTextBinding) {
            this.itemIdTextBinding = itemIdTextBinding;
        }

        public ItemIdTextBinding getItemIdTextBinding() {
            return itemIdTextBinding;
        }
    }
}
