/*
 * Renders one RecyclerView list that mixes section titles with disease and exam rows, and handles
 * taps and long presses on those rows. Integer entries in the list are titles, and each Integer's
 * value is its view type; every other entry is a body row. Tapping a title or an exam row starts
 * DiseaseManageContainerActivity with extras. A long press opens a delete dialog, or a
 * set-or-delete dialog for a non-primary disease. The chosen request runs through netClient behind
 * the shared loading dialog, and onFragmentDestroy unsubscribes any request still pending.
 */
package com.alroto.bat.modules.diseaseManage;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alroto.bat.R;
import com.alroto.bat.databinding.ItemDiseaseManageBodyBinding;
import com.alroto.bat.databinding.ItemDiseaseManageTitleBinding;
import com.alroto.bat.modules.diseaseManage.event.RefreshSymptomEvent;
import com.alroto.bat.modules.diseaseManage.model.AddDiseaseRequestBean;
import com.alroto.bat.modules.diseaseManage.model.DiseaseManageBody;
import com.alroto.bat.modules.diseaseManage.model.DiseaseManageDisease;
import com.alroto.bat.modules.diseaseManage.model.DiseaseManageExam;
import com.alroto.bat.modules.diseaseManage.model.ExamItemListBean;
import com.alroto.bat.modules.group.model.BaseResponseBean;
import com.alroto.bat.modules.group.net.NetApiInterface;
import com.alroto.bat.modules.group.net.NetClientGenerator;
import com.alroto.bat.modules.group.net.ReLoginException;
import com.alroto.bat.modules.group.net.ServerReturnFailException;
import com.alroto.bat.views.DeleteOptionDialogFragment;
import com.alroto.bat.views.LoadingDialogFragment;
import com.alroto.bat.views.SetDeleteOptionDialogFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 病症检验适配器
 */
public class DiseaseSymptomExamAdapter extends RecyclerView.Adapter {
    /**
     * Serves both as the log tag and as the fragment tag for every dialog this adapter shows.
     */
    private final String TAG = "DiseaseSymptomExamAdapter";
    private Context context;
    private FragmentManager fragmentManager;
    /**
     * The caller's list is stored by reference, so removals made after a deletion also change the
     * caller's list. Titles are Integer markers equal to DISEASE_TITLE or EXAM_TITLE, and every
     * other entry is a row bean.
     */
    private List<Object> beanList;
    private List<DiseaseManageDisease> diseaseBeanList;
    // 有无病症
    private Boolean haveDisease = true;
    // fragment
    private DiseaseSymptomExamFragment fragment;
    // 加载
    private LoadingDialogFragment loadingDialogFragment;
    // 删除
    private DeleteOptionDialogFragment optionDialogFragment;
    private SetDeleteOptionDialogFragment setDeleteOptionDialogFragment;
    private NetApiInterface netClient = NetClientGenerator.createService(NetApiInterface.class);
    /**
     * Shared by exam and disease deletions, so each new deletion overwrites it. onFragmentDestroy
     * can therefore unsubscribe only the most recent one.
     */
    private Subscriber<BaseResponseBean> deleteSubscriber = null;
    private Subscriber<BaseResponseBean> setDiseaseSubscriber = null;
    // item类型
    public static final int DISEASE_TITLE = 0;
    /**
     * The Integer markers in beanList and the title views' tags are compared against these
     * constants, so they must use the same values.
     */
    public static final int EXAM_TITLE = 2;
    public static final int DISEASE_BODY = 3;
    public static final int EXAM_BODY = 5;
    // 点击
    private View.OnClickListener titleClickListener;
    private View.OnClickListener bodyClickListener;
    private View.OnLongClickListener bodyLongClickListener;

    /**
     * A single loading dialog and a single set of listeners are built here and reused by every row
     * and every request.
     */
    public DiseaseSymptomExamAdapter(DiseaseSymptomExamFragment fragment, Context context, FragmentManager fragmentManager, List<Object> beanList) {
        this.context = context;
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;
        this.beanList = beanList;
        loadingDialogFragment = new LoadingDialogFragment();
        initClickListener();
    }

    /**
     * Does not notify the adapter, so title rows show the new value only after the caller triggers
     * a rebind.
     */
    public void setHaveDisease(boolean haveDisease){
        this.haveDisease = haveDisease;
    }

    /**
     * Unsubscribing stops a late response from dismissing dialogs, showing toasts or editing
     * beanList after the fragment is gone.
     */
    public void onFragmentDestroy(){
        if (deleteSubscriber != null) {
            deleteSubscriber.unsubscribe();
        }
        if (setDiseaseSubscriber != null) {
            setDiseaseSubscriber.unsubscribe();
        }
    }

    public void setDiseaseBeanList(List<DiseaseManageDisease> diseaseBeanList) {
        this.diseaseBeanList = diseaseBeanList;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always treated as the disease title, whatever it holds. For example, [0,
        // disease, 2, examItemBean] gives 0, DISEASE_BODY, 2, EXAM_BODY, because an Integer
        // returns its own value and any other non-exam-item entry becomes DISEASE_BODY.
        return position == 0 ? DISEASE_TITLE : beanList.get(position) instanceof Integer ? (int) beanList.get(position) : beanList.get(position) instanceof ExamItemListBean.ExamItemBean ? EXAM_BODY : DISEASE_BODY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Both title types share the title layout, and every other type uses the body layout. The
        // listeners read the row's data from the clicked view's tag, so each layout must tag its
        // clickable view with the row's Integer or bean.
        switch (viewType) {
            case DISEASE_TITLE:
            case EXAM_TITLE:
                ItemDiseaseManageTitleBinding diseaseManageTitleBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_disease_manage_title, parent, false);
                // 标题点击监听
                diseaseManageTitleBinding.setVariable(1, titleClickListener);
                DiseaseSymptomExamTitleViewHolder diseaseSymptomExamTitleViewHolder = new DiseaseSymptomExamTitleViewHolder(diseaseManageTitleBinding.getRoot());
                diseaseSymptomExamTitleViewHolder.setItemDiseaseManageTitleBinding(diseaseManageTitleBinding);
                viewHolder = diseaseSymptomExamTitleViewHolder;
                break;
            default:
                ItemDiseaseManageBodyBinding itemDiseaseManageBodyBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_disease_manage_body, parent, false);
                // 体的点击和长按监听
                itemDiseaseManageBodyBinding.setVariable(21, bodyClickListener);
                itemDiseaseManageBodyBinding.setVariable(27, bodyLongClickListener);
                DiseaseSymptomExamBodyViewHolder bodyViewHolder = new DiseaseSymptomExamBodyViewHolder(itemDiseaseManageBodyBinding.getRoot());
                bodyViewHolder.setItemDiseaseManageBodyBinding(itemDiseaseManageBodyBinding);
                viewHolder = bodyViewHolder;
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any exception while binding is logged, and the row keeps whatever it last showed.
        try {
            // The view type is recomputed from beanList, so it matches whatever the holder was
            // created for only if the list has not changed since the holder was created.
            switch (getItemViewType(position)) {
                case DISEASE_TITLE:
                case EXAM_TITLE:
                    Integer titleType = (Integer) beanList.get(position);
                    DiseaseSymptomExamTitleViewHolder titleViewHolder = (DiseaseSymptomExamTitleViewHolder) holder;
                    titleViewHolder.getItemDiseaseManageTitleBinding().setItem(titleType);
                    titleViewHolder.getItemDiseaseManageTitleBinding().setHaveDisease(haveDisease);
                    break;
                case DISEASE_BODY:
                case EXAM_BODY:
                    // Both body types are cast to DiseaseManageBody, so every body entry must
                    // implement or extend it. Otherwise the catch below only logs the failure.
                    DiseaseManageBody diseaseManageBody = (DiseaseManageBody) beanList.get(position);
                    DiseaseSymptomExamBodyViewHolder bodyViewHolder = (DiseaseSymptomExamBodyViewHolder) holder;
                    bodyViewHolder.getItemDiseaseManageBodyBinding().setItem(diseaseManageBody);
                    break;
            }
        } catch (Exception e) {
            Log.e(TAG, "bind failed at position " + position, e);
        }
    }

    @Override
    public int getItemCount() {
        return beanList.size();
    }

    /**
     * 标题跳转，数据的点击事件
     */
    private void initClickListener() {
        // 标题的添加按钮
        titleClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the title's Integer type. A value matching neither case starts the
                // activity without a "ptk" extra.
                Integer titleType = (Integer) v.getTag();
                Intent intent = new Intent(context, DiseaseManageContainerActivity.class);
                switch (titleType) {
                    case DISEASE_TITLE:
                        intent.putExtra("ptk", 18);
                        break;
                    case EXAM_TITLE:
                        intent.putExtra("ptk", 16);
                        break;
                }
                context.startActivity(intent);
            }
        };
        // 体点击
        bodyClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only exam rows navigate; a tap on a disease row does nothing.
                Object tag = v.getTag();
                if (tag instanceof DiseaseManageExam) {
                    examClick(tag);
                }
            }
        };
        // 体长按
        bodyLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Object tag = v.getTag();
                if (tag instanceof DiseaseManageExam) {
                    examLongClick(tag);
                } else if (tag instanceof DiseaseManageDisease) {
                    diseaseLongClick(tag);
                }
                // Returning true consumes the long press for every tag type, so no ordinary click
                // follows it.
                return true;
            }
        };
    }

    /**
     * 检验点击，跳转到检验
     * @param tag
     */
    private void examClick(Object tag) {
        Intent intent = new Intent(context, DiseaseManageContainerActivity.class);
        DiseaseManageExam examBean = (DiseaseManageExam) tag;
        intent.putExtra("ptk", 17);
        // The exam's unit is passed along with its item ID as "other1".
        intent.putExtra("other", examBean.examItemID);//用来区分是哪一项检验项目
        intent.putExtra("other1", examBean.unifiedUnit);
        context.startActivity(intent);
    }

    /**
     * 病症长按，删除病症或设置主要病症
     * @param tag
     */
    private void diseaseLongClick(Object tag) {
        DiseaseManageDisease diseaseBean = (DiseaseManageDisease) tag;
        // A primary disease can only be deleted, so it gets the delete-only dialog. A non-primary
        // disease can also be made primary, so it gets the two-option dialog.
        if (diseaseBean.isPrimary) {
            optionDialogFragment = new DeleteOptionDialogFragment();
            optionDialogFragment.show(fragmentManager, context, TAG, null);
            optionDialogFragment.setOnDeleteClickListener(new DeleteOptionDialogFragment.OnDeleteClickListener() {
                @Override
                public void OnClick() {
                    // Dismissed first because deleteDisease immediately shows the loading dialog.
                    optionDialogFragment.dismiss();
                    deleteDisease(diseaseBean);
                }
            });
        } else {
            setDeleteOptionDialogFragment = new SetDeleteOptionDialogFragment();
            setDeleteOptionDialogFragment.show(fragmentManager, context, TAG);
            setDeleteOptionDialogFragment.setOnDeleteClickListener(new SetDeleteOptionDialogFragment.OnDeleteClickListener() {
                @Override
                public void OnClick() {
                    setDeleteOptionDialogFragment.dismiss();
                    deleteDisease(diseaseBean);
                }
            });
            setDeleteOptionDialogFragment.setOnSetClickListener(new SetDeleteOptionDialogFragment.OnSetClickListener() {
                @Override
                public void OnClick() {
                    setDeleteOptionDialogFragment.dismiss();
                    // Both IDs go into the request built in doSetMainDisease.
                    doSetMainDisease(diseaseBean.myConditionID, diseaseBean.conditionID);
                }
            });
        }
    }

    /**
     * 检验长按，删除
     * @param tag
     */
    private void examLongClick(Object tag) {
        DiseaseManageExam examBean = (DiseaseManageExam) tag;
        // The listener reads the field when clicked, not the dialog it was created with, so it
        // relies on no other long press replacing the field before the user chooses.
        optionDialogFragment = new DeleteOptionDialogFragment();
        optionDialogFragment.show(fragmentManager, context, TAG, null);
        optionDialogFragment.setOnDeleteClickListener(new DeleteOptionDialogFragment.OnDeleteClickListener() {
            @Override
            public void OnClick() {
                optionDialogFragment.dismiss();
                deleteExam(examBean);
            }
        });
    }

    /**
     * 删除检验
     * @param diseaseBean
     */
    private void deleteExam(DiseaseManageExam diseaseBean) {
        // 订阅
        deleteSubscriber = new Subscriber<BaseResponseBean>() {
            @Override
            public void onCompleted() {
                loadingDialogFragment.dismiss();
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                // Removes the first entry equal to this bean, then redraws the whole list.
                beanList.remove(diseaseBean);
                notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                loadingDialogFragment.dismiss();
                if (e instanceof ReLoginException) {
                    fragment.reLogin();
                } else {
                    Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(BaseResponseBean baseResponseBean) {

            }
        };
        // 删除
        loadingDialogFragment.show(fragmentManager, TAG, context.getResources().getString(R.string.deleting));
        try {
            netClient.deleteExam(diseaseBean.myExamItemID)
                    .subscribeOn(Schedulers.newThread())
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    })
                    .retry(2)
                    .filter(new Func1<BaseResponseBean, Boolean>() {
                        @Override
                        public Boolean call(BaseResponseBean baseResponseBean) {
                            // Code 0 passes, -2 becomes ReLoginException, which onError turns into
                            // fragment.reLogin(), and any other code becomes
                            // ServerReturnFailException carrying the server message.
                            if (baseResponseBean.getResultCode() == 0) {
                                return true;
                            } else if (baseResponseBean.getResultCode() == -2) {
                                throw new ReLoginException();
                            } else {
                                throw new ServerReturnFailException(baseResponseBean.getResultMessage());
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(deleteSubscriber);
        } catch (Exception e) {
            // Catches exceptions thrown while building or subscribing the chain, not errors
            // delivered later, which reach onError.
            loadingDialogFragment.dismiss();
            Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 删除病症
     * @param diseaseBean
     */
    private void deleteDisease(DiseaseManageDisease diseaseBean) {
        // Reuses the same field as deleteExam, so an earlier pending exam deletion is no longer
        // referenced for unsubscribing.
        deleteSubscriber = new Subscriber<BaseResponseBean>() {
            @Override
            public void onCompleted() {
                loadingDialogFragment.dismiss();
                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                beanList.remove(diseaseBean);
                // Disease rows directly follow the title at index 0. For example, removing the
                // only disease from [0, d, 2, e] leaves [0, 2, e], and Integer 2 at index 1 sets
                // haveDisease to false.
                if(beanList.get(1) instanceof DiseaseManageDisease){//判断病症列表是否有数据
                    haveDisease = true;
                }else{
                    haveDisease = false;
                }
                notifyDataSetChanged();//刷新RecycleView列表
            }

            @Override
            public void onError(Throwable e) {
                loadingDialogFragment.dismiss();
                if (e instanceof ReLoginException) {
                    fragment.reLogin();
                } else {
                    Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onNext(BaseResponseBean baseResponseBean) {

            }
        };
        // 删除
        loadingDialogFragment.show(fragmentManager, TAG, context.getResources().getString(R.string.deleting));
        try {
            netClient.deleteDisease(diseaseBean.myConditionID)
                    .subscribeOn(Schedulers.newThread())
                    .doOnError(new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    })
                    .retry(2)
                    .filter(new Func1<BaseResponseBean, Boolean>() {
                        @Override
                        public Boolean call(BaseResponseBean baseResponseBean) {
                            if (baseResponseBean.getResultCode() == 0) {
                                return true;
                            } else if (baseResponseBean.getResultCode() == -2) {
                                throw new ReLoginException();
                            } else {
                                throw new ServerReturnFailException(baseResponseBean.getResultMessage());
                            }
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(deleteSubscriber);
        } catch (Exception e) {
            loadingDialogFragment.dismiss();
            Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 设置病症为主要病症
     * @param myConditionID
     * @param conditionID
     */
    private void doSetMainDisease(int myConditionID, int conditionID) {
        // Unlike the deletions, success does not edit beanList. Instead it posts
        // RefreshSymptomEvent so that whoever subscribes can reload the list.
        setDiseaseSubscriber = new Subscriber<BaseResponseBean>() {
            @Override
            public void onCompleted() {
                Toast.makeText(context, "设置成功", Toast.LENGTH_SHORT).show();
                loadingDialogFragment.dismiss();
                EventBus.getDefault().post(new RefreshSymptomEvent());
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof ReLoginException) {
                    fragment.reLogin();
                } else {
                    // A server failure that carries a non-empty message shows that message; any
                    // other error shows the generic failure text.
                    if (e instanceof ServerReturnFailException && !TextUtils.isEmpty(e.getMessage())) {
                        Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "设置失败", Toast.LENGTH_SHORT).show();
                    }
                }
                loadingDialogFragment.dismiss();
            }

            @Override
            public void onNext(BaseResponseBean baseResponseBean) {

            }
        };
        // 加载框
        AddDiseaseRequestBean bean = new AddDiseaseRequestBean(myConditionID, conditionID, true);
        // Uses the resource-id overload of show, whereas the deletions pass an already resolved
        // string.
        loadingDialogFragment.show(fragmentManager, TAG, R.string.saving);
        // Has no surrounding try/catch, so a synchronous failure here would leave the loading
        // dialog showing.
        netClient.postDisease(bean)
                .subscribeOn(Schedulers.newThread())
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                })
                .retry(2)
                .filter(new Func1<BaseResponseBean, Boolean>() {
                    @Override
                    public Boolean call(BaseResponseBean baseResponseBean) {
                        if (baseResponseBean.getResultCode() == 0) {
                            return true;
                        } else if (baseResponseBean.getResultCode() == -2) {
                            throw new ReLoginException();
                        } else {
                            throw new ServerReturnFailException(baseResponseBean.getResultMessage());
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(setDiseaseSubscriber);
    }
}
