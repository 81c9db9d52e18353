/*
 * Lists exam records, showing the time and the result with its unit, and lets a long press delete
 * a record through a confirmation dialog. The row position is stored in the pressed view's tag.
 * The dialog's delete callback reads that tag back into the tag field, calls deleteExamRecord with
 * that row's myExamResultId, and on success removes the entry from the list and redraws. The list
 * is the same object the fragment passed in, so removals change the fragment's list too.
 * onFragmentDestroy cancels the most recent delete request.
 */
package com.alroto.bat.modules.diseaseManage;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alroto.bat.R;
import com.alroto.bat.modules.diseaseManage.model.ExamRecordListBean;
import com.alroto.bat.modules.diseaseManage.viewHolder.ExamRecordViewHolder;
import com.alroto.bat.modules.group.groupUtil.Utils;
import com.alroto.bat.modules.group.model.BaseResponseBean;
import com.alroto.bat.modules.group.net.NetApiInterface;
import com.alroto.bat.modules.group.net.NetClientGenerator;
import com.alroto.bat.modules.group.net.ReLoginException;
import com.alroto.bat.modules.group.net.ServerReturnFailException;
import com.alroto.bat.views.DeleteOptionDialogFragment;
import com.alroto.bat.views.LoadingDialogFragment;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ExamRecordAdapter extends RecyclerView.Adapter<ExamRecordViewHolder> {

    private final String TAG = "ExamRecordAdapter";
    private ExamRecordListFragment fragment;
    /**
     * Assigned directly from the constructor argument, so this adapter and its caller share one
     * list.
     */
    private List<ExamRecordListBean.ExamRecordBean> examRecordBeanList;
    private LoadingDialogFragment loadingDialogFragment;
    private FragmentManager fragmentManager;
    /**
     * Row index of the record being deleted; -1 means none. onCompleted reads it back to know
     * which entry to remove.
     */
    private int tag = -1;
    private DeleteOptionDialogFragment deleteDialogFragment;
    private NetApiInterface netClient = NetClientGenerator.createService(NetApiInterface.class);
    /**
     * Only the latest delete subscriber is kept, so onFragmentDestroy can cancel just that one.
     */
    private Subscriber<BaseResponseBean> deleteExamSubscriber = null;

    public void onFragmentDestroy() {
        if (deleteExamSubscriber != null) {
            deleteExamSubscriber.unsubscribe();
        }
    }

    public ExamRecordAdapter(final ExamRecordListFragment fragment, List<ExamRecordListBean.ExamRecordBean> examRecordBeanList, LoadingDialogFragment loadingDialogFragment, FragmentManager fragmentManager) {
        this.fragment = fragment;
        this.examRecordBeanList = examRecordBeanList;
        this.loadingDialogFragment = loadingDialogFragment;
        this.fragmentManager = fragmentManager;
        // One dialog instance is shared by all rows; each bind replaces its delete listener below.
        deleteDialogFragment = new DeleteOptionDialogFragment();
    }

    @Override
    public ExamRecordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exam, parent, false);
        ExamRecordViewHolder viewHolder = new ExamRecordViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ExamRecordViewHolder holder, final int position) {
        ExamRecordListBean.ExamRecordBean bean = examRecordBeanList.get(position);
        // The converted time is written back into the bean, so the list holds the display form
        // after binding.
        bean.examTime = Utils.convertTimeDay(bean.examTime);
        holder.tv_exam_time.setText(bean.examTime);
        // Without a unit the result is shown alone; otherwise the unit string is appended directly
        // after it with no space.
        if (TextUtils.isEmpty(bean.unifiedUnit)) {
            holder.tv_exam_dosage.setText(String.valueOf(bean.result));
        } else {
            holder.tv_exam_dosage.setText(bean.result + bean.unifiedUnit);
        }

        holder.ll_delete.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // The bind-time position is stashed on the view so the dialog's callback can
                // recover which row was pressed.
                v.setTag(R.id.tag, position);
                deleteDialogFragment.show(fragmentManager, fragment.getContext(), TAG, v);
                // Returning false leaves the long press unconsumed, so other handlers on the view
                // can still react.
                return false;
            }
        });
        // Every bind overwrites this listener, but all versions behave the same because they read
        // the row from the dialog's view tag rather than from their own position.
        deleteDialogFragment.setOnDeleteClickListener(new DeleteOptionDialogFragment.OnDeleteClickListener() {
            @Override
            public void OnClick() {
                deleteDialogFragment.dismiss();
                tag = -1;
                try {
                    // A missing or non-numeric tag throws here and leaves tag at -1, so no request
                    // is sent.
                    tag = Integer.parseInt(deleteDialogFragment.v.getTag(R.id.tag).toString());
                } catch (Exception e) {
                    // 无有效位置时 tag 保持 -1，不执行删除
                }
                if (tag >= 0) {
                    deleteExamSubscriber = new Subscriber<BaseResponseBean>() {
                        @Override
                        public void onCompleted() {
                            loadingDialogFragment.dismiss();
                            Toast.makeText(fragment.getActivity(), "删除成功", Toast.LENGTH_SHORT).show();
                            // Uses the shared tag field, so the record removed is the one whose id
                            // was sent.
                            examRecordBeanList.remove(tag);
                            ExamRecordAdapter.this.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(Throwable e) {
                            loadingDialogFragment.dismiss();
                            // A re-login error is handed to the fragment instead of showing the
                            // failure toast.
                            if (e instanceof ReLoginException) {
                                fragment.reLogin();
                            } else {
                                Toast.makeText(fragment.getActivity(), "删除失败", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onNext(BaseResponseBean baseResponseBean) {

                        }
                    };
                    // The loading dialog is shown before the request starts and is dismissed in
                    // both onCompleted and onError.
                    loadingDialogFragment.show(fragmentManager, TAG, R.string.deleting);
                    netClient.deleteExamRecord(examRecordBeanList.get(tag).myExamResultId)
                            .subscribeOn(Schedulers.newThread())
                            .doOnError(new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {

                                }
                            })
                            .retry(2)
                            .filter(new Func1<BaseResponseBean, Boolean>() {

                                // Code 0 passes, -2 becomes ReLoginException, and anything else
                                // becomes ServerReturnFailException. These are thrown after
                                // retry(2), so they are not retried.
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
                            .subscribe(deleteExamSubscriber);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return examRecordBeanList.size();
    }
}
