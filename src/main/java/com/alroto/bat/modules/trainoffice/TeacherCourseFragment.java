/*
 * Lists one teacher's video courses in pages of ten, with pull-to-refresh and load-more. initData
 * reads the teacher from the "data" argument, wires the adapter, the empty view and the refresh
 * and load-more handlers, then sends the first request. All three requests hit the same endpoint
 * and differ only in the flag given to HttpUtil. callBack and callError switch on that flag to
 * fill, replace or append the adapter's list. pageIndex and maxDataSize are shared by these paths:
 * the first chooses the page sent, and the second, the server's total record count, decides when
 * load-more stops.
 */
package com.alroto.bat.modules.trainoffice;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.google.gson.Gson;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.BaseFragment;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.trainoffice.bean.TeacherCourseBean;
import com.alroto.bat.modules.trainoffice.bean.TrainOfficeBean;
import com.alroto.bat.views.HHEmptyView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class TeacherCourseFragment extends BaseFragment implements NetWorkCallBack {
   /**
    * Each request hands one of these flags to HttpUtil and gets it back in callBack or callError,
    * so the three values must stay distinct.
    */
   private final static int FIRST_REQUEST = 1001;
   private final static int REFRESH = 1002;
   private final static int LOADMORE = 1003;

   private TeacherCourseAdapter mAdapter;
   private Gson mGson;
   private ProgressDialog mProgressDialog;
   private PhotoImageLoader photoImageLoader;

   private TrainOfficeBean.DataBean data;
   /**
    * Zero-based page number sent to the server. It starts at 0, is reset by refresh and rises
    * before each load-more.
    */
   private int pageIndex;
   /**
    * The server's total record count. It is 0 until a response with resultCode 0 sets it.
    */
   private int maxDataSize;
   /**
    * Indexed directly by each course's category number, so a category must lie between 0 and 7 or
    * getView throws.
    */
   public final static String[] CATEGORY_DATA = {"", "护理学", "内科护理", "外科护理", "妇产科护理", "儿科护理", "社区护理", "养老护理"};

   @Bind(R.id.tv_titleBar_title)
   TextView mTitle;
   @Bind(R.id.list)
   ListView mListView;
   @Bind(R.id.empty_view)
   HHEmptyView mEmptyView;
   @Bind(R.id.ptr_classic_frame_layout)
   PtrClassicFrameLayout mPtrClassicFrameLayout;

   @Override
   public int getLayoutId() {
      return R.layout.fragment_teacher_course;
   }

   @Override
   public void afterBindView(Bundle savedInstanceState) {
      // initData must run first because initView reads data, which initData sets.
      initData();
      initView();
   }
   private void initData() {
      photoImageLoader = new PhotoImageLoader(getActivity(), -1);
      // The caller must store a TrainOfficeBean.DataBean under "data"; initView and every request
      // read it without a null check.
      data = getArguments().getParcelable("data");
      mGson = new Gson();
      // The adapter keeps this list; later additions and clearing all go through the adapter.
      mAdapter = new TeacherCourseAdapter(getActivity(), new ArrayList<TeacherCourseBean.DataBean>());
      mListView.setAdapter(mAdapter);
      mEmptyView.setOnBtnClickListener(new HHEmptyView.OnBtnClickListener() {
         @Override
         public void onBtnClick() {
            // The retry button repeats the first request with the current pageIndex.
            initListData();
         }
      });
      mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
         @Override
         public void onRefreshBegin(PtrFrameLayout frame) {
            pageIndex = 0;
            refreshListData();
         }
      });
      mPtrClassicFrameLayout.setLoadMoreEnable(true);
      mPtrClassicFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
         @Override
         public void loadMore() {
            // Raised before the request so loadListData sends the next page: after page 0 the
            // first load-more asks for page 1.
            pageIndex++;
            loadListData();
         }
      });
      mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getActivity(), VideoCourseDetailsActivity.class);
            // position indexes the adapter's live list, whose rows are kept in the order the pages
            // arrived.
            intent.putExtra("courseId", mAdapter.getDatas().get(position).getID());
            startActivity(intent);
         }
      });
      initListData();
   }

   private void initView() {
      mTitle.setText(data.getUserName() + "的课程");
   }

   @OnClick(R.id.ll_titleBar_left)
   public void back() {
      backStack();
   }

   private void initListData() {
      // Puts the empty view into its loading state; the FIRST_REQUEST branch of callBack later
      // switches it to success or no data.
      mEmptyView.loading();
      HttpUtil httpUtil = new HttpUtil(context, this, FIRST_REQUEST);
      RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/Doctor/GetDoctorVideoCourseByAccoutId");
      params.addQueryStringParameter("accountId", data.getAccountId() + "");
      params.addQueryStringParameter("CourseType", "1");
      params.addQueryStringParameter("pageIndex", pageIndex + "");
      // A page size of 10 matches the threshold of 10 in callBack that turns load-more off when
      // the total fits in one page.
      params.addQueryStringParameter("pageSize", "10");
      try {
         httpUtil.get(params);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public void refreshListData() {
      // Page 0 with the REFRESH flag makes callBack replace the whole list instead of appending to
      // it.
      pageIndex = 0;
      HttpUtil httpUtil = new HttpUtil(context, this, REFRESH);
      RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/Doctor/GetDoctorVideoCourseByAccoutId");
      params.addQueryStringParameter("accountId", data.getAccountId() + "");
      params.addQueryStringParameter("CourseType", "1");
      params.addQueryStringParameter("pageIndex", pageIndex + "");
      params.addQueryStringParameter("pageSize", "10");
      try {
         httpUtil.get(params);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   private void loadListData() {
      // The LOADMORE flag makes callBack append this page to what is already shown.
      HttpUtil httpUtil = new HttpUtil(context, this, LOADMORE);
      RequestParams params = new RequestParams(BaseConstants.SERVER_URL + "api/Doctor/GetDoctorVideoCourseByAccoutId");
      params.addQueryStringParameter("accountId", data.getAccountId() + "");
      params.addQueryStringParameter("CourseType", "1");
      params.addQueryStringParameter("pageIndex", pageIndex + "");
      params.addQueryStringParameter("pageSize", "10");
      try {
         httpUtil.get(params);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }


   @Override
   public void callBack(String result, int flag) {
      switch (flag) {
         case FIRST_REQUEST:
            try {
               // Any exception while parsing or applying the response, such as malformed JSON,
               // goes to the catch, which shows a toast and the empty state.
               TeacherCourseBean firstBean = mGson.fromJson(result, TeacherCourseBean.class);
               if (firstBean.getResultCode() == 0) {
                  maxDataSize = firstBean.getRecordsCount();
                  if (maxDataSize == 0) {
                     mEmptyView.nullData(getResources().getDrawable(R.mipmap.bg_no_course), "暂无课程相关数据");
                  } else {
                     mEmptyView.success();
                  }
               }
               // Rows are added whether or not resultCode is 0.
               mAdapter.addAll(firstBean.getData());
               // With 7 records load-more is turned off at once; with 25 it stays on. If
               // resultCode is not 0, maxDataSize stays 0 and load-more is also turned off.
               if (maxDataSize <= 10) {
                  mPtrClassicFrameLayout.setNoMoreData();
               }
            } catch (Exception e) {
               ToastUtil.show(getContext(), "数据异常");
               mEmptyView.empty();
               mPtrClassicFrameLayout.refreshComplete();
            }
            break;
         case REFRESH:
            try {
               TeacherCourseBean refreshBean = mGson.fromJson(result, TeacherCourseBean.class);
               if (refreshBean.getResultCode() == 0) {
                  // Clearing before adding makes the new first page replace every page loaded
                  // before.
                  mAdapter.clean();
                  mAdapter.addAll(refreshBean.getData());
                  maxDataSize = refreshBean.getRecordsCount();
               }
               // The pull indicator is stopped whatever the resultCode is.
               mPtrClassicFrameLayout.refreshComplete();
               if (maxDataSize <= 10) {
                  mPtrClassicFrameLayout.setNoMoreData();
               } else {
                  // Load-more is turned back on because an earlier setNoMoreData may have switched
                  // it off.
                  mPtrClassicFrameLayout.setLoadMoreEnable(true);
               }
            } catch (Exception e) {
               ToastUtil.show(getContext(), "数据异常");
               mPtrClassicFrameLayout.refreshComplete();
            }
            break;
         case LOADMORE:
            try {
               TeacherCourseBean loadMoreBean = mGson.fromJson(result, TeacherCourseBean.class);
               if (loadMoreBean.getResultCode() == 0) {
                  mAdapter.addAll(loadMoreBean.getData());
               } else {
                  mPtrClassicFrameLayout.setLoadMoreEnable(true);
               }
               // The load-more footer is completed whether or not resultCode was 0.
               mPtrClassicFrameLayout.loadMoreComplete(true);
            } catch (Exception e) {
               // Undoing the increment makes the next load-more ask for the same page again.
               pageIndex--;
               ToastUtil.show(getContext(), "数据异常");
               mPtrClassicFrameLayout.loadMoreComplete(true);
            }
            if (mAdapter.getDatas() != null) {
               // For a total of 25: after pages 0 and 1 the list holds 20 and load-more stays on;
               // after page 2 it holds 25 and setNoMoreData is called. An empty list also stops
               // load-more.
               if (mAdapter.getDatas().size() == 0 || mAdapter.getDatas().size() >= maxDataSize) {
                  mPtrClassicFrameLayout.setNoMoreData();
               } else {
                  mPtrClassicFrameLayout.setLoadMoreEnable(true);
               }
            }
            break;
      }
   }

   @Override
   public void callError(Throwable ex, int flag) {
      switch (flag) {
         case FIRST_REQUEST:
            // The empty view's button then retries through initListData.
            mEmptyView.empty();
            break;
         case REFRESH:
            ToastUtil.show(context, R.string.net_error);
            mPtrClassicFrameLayout.refreshComplete();
            break;
         case LOADMORE:
            // Same rollback as the parse failure, so the failed page is requested again.
            pageIndex--;
            ToastUtil.show(context, R.string.net_error);
            mPtrClassicFrameLayout.loadMoreComplete(true);
            break;
      }
   }

   /**
    * Adapter over the fragment's course list. It uses the fragment's photoImageLoader and
    * CATEGORY_DATA for each row.
    */
   class TeacherCourseAdapter extends BaseAdapter {
      private List<TeacherCourseBean.DataBean> datas;
      private Context context;
      private LayoutInflater inflater;

      public TeacherCourseAdapter(Context context, List<TeacherCourseBean.DataBean> datas) {
         this.context = context;
         this.datas = datas;
         this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      }

      @Override
      public int getCount() {
         return datas.size();
      }

      @Override
      public TeacherCourseBean.DataBean getItem(int i) {
         return datas.get(i);
      }

      @Override
      public long getItemId(int i) {
         // The row position doubles as the item id.
         return i;
      }

      @Override
      public View getView(final int i, View view, ViewGroup viewGroup) {
         ViewHolder holder;
         // Inflates only when no recycled row is offered and caches the child views in the tag, so
         // reused rows skip findViewById.
         if (view == null) {
            view = inflater.inflate(R.layout.item_teacher_course, null);
            holder = new ViewHolder();
            holder.pic = ((ImageView) view.findViewById(R.id.pic));
            holder.title = ((TextView) view.findViewById(R.id.title));
            holder.category = ((TextView) view.findViewById(R.id.category));
            view.setTag(holder);
         } else {
            holder = (ViewHolder) view.getTag();
         }

         photoImageLoader.displayImage(datas.get(i).getPoster(), holder.pic);
         holder.title.setText(datas.get(i).getTopic());
         // For example, category 2 shows element 2 of CATEGORY_DATA after the label prefix.
         holder.category.setText("分类：" + CATEGORY_DATA[datas.get(i).getCategory()]);

         return view;
      }

      /**
       * Appends and then calls notifyDataSetChanged so the list redraws; the argument must not be
       * null.
       */
      public void addAll(List<TeacherCourseBean.DataBean> data) {
         datas.addAll(data);
         notifyDataSetChanged();
      }

      public List<TeacherCourseBean.DataBean> getDatas() {
         return datas;
      }

      /**
       * Empties the same list that getDatas returns, so callers holding that list see the change.
       */
      public void clean() {
         datas.clear();
         notifyDataSetChanged();
      }

      class ViewHolder {
         ImageView pic;
         TextView title;
         TextView category;
      }
   }
}
