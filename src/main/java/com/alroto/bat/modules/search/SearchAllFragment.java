/*
 * Drives a search screen: a grid of category shortcuts shows while the input is blank, and a paged
 * pull-to-refresh result list replaces it once text is entered. Submitting from the keyboard,
 * picking a saved entry from the history popup, or pulling down runs doSearch, which resets to
 * page 0 and calls searchAll; pulling up requests the next page instead. searchAll fetches ten
 * entries per page off the main thread, merges them into mEntryList and inserts category header
 * strings, which the result click handler skips. Submitted keywords are stored through
 * SearchDBUtils, and the shared keyword field is refreshed from the trimmed input on every text
 * change.
 */
package com.alroto.bat.modules.search;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alroto.bat.R;
import com.alroto.bat.base.BaseFragment;
import com.alroto.bat.modules.consult.Bean.HttpClient;
import com.alroto.bat.modules.consult.Bean.HttpEvents.Http_GetDocList_Event;
import com.alroto.bat.modules.consult.ContainerActivity;
import com.alroto.bat.modules.group.net.NetApiInterface;
import com.alroto.bat.modules.group.net.NetClientGenerator;
import com.alroto.bat.modules.group.net.ServerReturnFailException;
import com.alroto.bat.modules.home.activity.HealthWebActivity;
import com.alroto.bat.modules.main.utils.Utils;
import com.alroto.bat.modules.search.adapter.SearchGridAdapter;
import com.alroto.bat.modules.search.adapter.SearchListAdapter;
import com.alroto.bat.modules.search.adapter.SearchNotesAdapter;
import com.alroto.bat.modules.search.db.SearchNote;
import com.alroto.bat.utils.SearchDBUtils;
import com.alroto.bat.utils.ToastUtil;
import com.belnelia.registration.MyApplication;
import com.belnelia.registration.view.pullToRefreshView.PullToRefreshBase;
import com.belnelia.registration.view.pullToRefreshView.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SearchAllFragment extends BaseFragment {

	private static final String TAG = "SearchAllFragment";

	@Bind(R.id.et_search) EditText et_search;   //搜索输入框
	@Bind(R.id.tv_search_cancel) TextView search_cancel;     //搜索取消按钮
	@Bind(R.id.iv_search_clear) ImageView iv_clear;          //搜索栏清空按钮
	@Bind(R.id.rv_search) RecyclerView mGridView;          //关键词
	@Bind(R.id.lv_result) PullToRefreshListView mRefreshListView;              //搜索结果
	@Bind(R.id.progressBar) ProgressBar progressBar;
	@Bind(R.id.ll_search_top)LinearLayout ll_search_top;     //弹出popupWindow锚点
	ListView mListView;

	private SearchGridAdapter gridAdapter;
	private SearchListAdapter listAdapter;
	private SearchNotesAdapter notesAdapter;           //搜索提示Adapter
	private PopupWindow popupWindow;
	private ListView lv_notes;

	/**
	 * KEYWORD, sEntryType and ICONS are parallel arrays. Index j pairs a grid label and header
	 * string with a server entry type and an icon, so their order must stay in step.
	 */
	private String[] KEYWORD = {"疾病", "药品", "医院", "医生", "资讯"};
	private String[] sEntryType = {"Condition", "Treatment", "Hospital", "Doctor", "Information"};
    private int[] ICONS = {R.mipmap.ic_search_disease, R.mipmap.ic_search_drugstore, R.mipmap.ic_search_hospital,
            R.mipmap.ic_search_doctor, R.mipmap.ic_search_consult};


	private NetApiInterface netClient = NetClientGenerator.createService(NetApiInterface.class);

	/**
	 * Holds result entities mixed with String category headers. The list adapter was built on this
	 * list, so it is only cleared, added to or removed from, and never reassigned.
	 */
	private List<Object> mEntryList = new ArrayList<>();  //搜索结果列表
	private CompositeSubscription compositeSubscription = new CompositeSubscription();

	private List<SearchNote> notes = new ArrayList<>();    //搜索记录
	/**
	 * Zero-based page to request. A value of 0 means the list is being rebuilt by a fresh search
	 * or a pull-down.
	 */
	private int pageIndex = 0;

	/**
	 * Trimmed input text, set in afterTextChanged and read by the editor action, by searchAll and
	 * by the list adapter.
	 */
	private String keyword;
	private SearchDBUtils searchDBUtils;     //保存搜索记录的DB工具类
	private String mUserId;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_search_searchall;
	}

	@Override
	public void afterBindView(Bundle savedInstanceState) {

		mUserId = MyApplication.getInstance().getRgUserId();
		// Three columns, so the five category shortcuts fill two rows.
		mGridView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
		gridAdapter = new SearchGridAdapter(getActivity(), KEYWORD, ICONS);
		mGridView.setAdapter(gridAdapter);

		mRefreshListView.setOnRefreshListener(mOnRefreshListener);
		mListView = mRefreshListView.getRefreshableView();
		mRefreshListView.setPullLoadEnabled(true);
		mRefreshListView.setPullRefreshEnabled(true);
		listAdapter = new SearchListAdapter(getActivity(), mEntryList);
		mListView.setAdapter(listAdapter);

		// If the permission check returns false, searchDBUtils stays null until
		// onRequestPermissionsResult creates it on a grant.
		if (Utils.checkReadStoragePermissions(context, this)) {
			searchDBUtils = new SearchDBUtils(context);
			searchDBUtils.createTable(SearchNote.class);
		}

		// initPopupWindow hands searchDBUtils to the notes adapter, so it runs after the database
		// setup above.
		textChangeListener(); //文本改变监听
		initPopupWindow();    //初始化提示Popupwindow
		initOnItemClickListener();  //初始化ListView的OnItemClickListener

	}

	@Override
	@TargetApi(Build.VERSION_CODES.M)
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first grant result is checked, and requestCode is not checked at all. A denial
		// shows a hint and closes the hosting activity.
		if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			searchDBUtils = new SearchDBUtils(context);
			searchDBUtils.createTable(SearchNote.class);
		} else {
			ToastUtil.show(context, R.string.open_READ_EXTERNAL_STORAGE);
			getActivity().finish();
		}
	}

	@OnClick(R.id.tv_search_cancel)
	void cancelSearch(){
		getActivity().finish();
	}

	@OnClick(R.id.iv_search_clear)
	void clearSearch(){
		et_search.setText("");
	}

	private void textChangeListener() {
		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Trimming makes a box holding only spaces count as empty, which brings the grid
				// back and hides the clear button.
				keyword = s.toString().trim();

				if (TextUtils.isEmpty(keyword)) {
					mGridView.setVisibility(View.VISIBLE);
					mRefreshListView.setVisibility(View.GONE);
					iv_clear.setVisibility(View.GONE);
				} else {
					mGridView.setVisibility(View.GONE);
					mRefreshListView.setVisibility(View.VISIBLE);
					iv_clear.setVisibility(View.VISIBLE);
				}
			}
		});

		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Runs for every action id, but a key-up or an empty box searches nothing; returning
				// true consumes the action.
				if ((event != null && event.getAction() != KeyEvent.ACTION_DOWN) || TextUtils.isEmpty(keyword)) {
					return true;
				}
				// The search starts before the keyword is stored, so a note is saved even if the
				// request later fails.
				doSearch();

				//保存搜索记录
				SearchNote searchNote = new SearchNote();
				searchNote.setKeyword(keyword);
				searchDBUtils.save(searchNote);

				return true;
			}

		});

		et_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// History is reloaded from the database on every tap and refilled into the same
				// list, and the adapter is notified before the popup drops down under the top bar.
				notes.clear();
				notes.addAll(searchDBUtils.findAll(SearchNote.class));
				notesAdapter.notifyDataSetChanged();
				popupWindow.showAsDropDown(ll_search_top);    //将popupWindow添加到显示ll_search_top的位置
			}
		});
	}

	private void initOnItemClickListener() {
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// String items are the category headers inserted in onNext, and tapping one does
				// nothing.
				if (!(mEntryList.get(position) instanceof SearchAllBean.DataEntity.EntryListEntity)) {
					return;
				}
				Intent intent = new Intent(getActivity(), HealthWebActivity.class);
				SearchAllBean.DataEntity.EntryListEntity entity = (SearchAllBean.DataEntity.EntryListEntity) mEntryList.get(position);
				String detailUrl = "";
				// Doctor looks the record up asynchronously, and getDoctor opens the details
				// later. Hospital, and any unmatched type, keeps the empty url and sets no name
				// extra, yet the activity still starts.
				switch (entity.getEntryType()) {
					case "Doctor":           //医生详情
						Http_GetDocList_Event event = new Http_GetDocList_Event(entity.getEntryName(), mUserId);
						HttpClient httpClient = new HttpClient(getContext(), getDoctor, event);
						httpClient.start();

						return;
					case "Condition":      //疾病详情
						intent.putExtra("name", "搜索详情");
						detailUrl = "http://203.0.113.10:9999/app/ConditionDetail/" + entity.getBizID();
						break;
					case "Treatment":      //药品详情
						intent.putExtra("name", "搜索详情");
						detailUrl = "http://203.0.113.10:9999/app/TreatmentDetail/" + entity.getBizID();
						break;
					case "Information":     //健康资讯详情
						intent.putExtra("name", "健康资讯");
						detailUrl = "http://203.0.113.10:9999/App/NewsDetail/" + entity.getBizID();
						break;
					case "Hospital":       //暂无详情
						break;
				}
				intent.putExtra("url", detailUrl);
				startActivity(intent);
			}
		});
	}

	/**
	 * Created with the no-argument constructor, so it runs on the looper of the thread that builds
	 * the fragment. Only a valid event with code 0 opens ContainerActivity, and it passes the
	 * first doctor of the returned list.
	 */
	private Handler getDoctor = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			Object obj = msg.obj;
			if (obj instanceof Http_GetDocList_Event) {
				Http_GetDocList_Event event = (Http_GetDocList_Event) obj;
				if (event.isValid && event.code == 0) {
					List<Http_GetDocList_Event.Doc> doctor = (List<Http_GetDocList_Event.Doc>) event.data;
					Intent toDoctor = new Intent(getActivity(), ContainerActivity.class);
					toDoctor.putExtra("DATA_FRAGMENT", "DOCDETAIL");
					toDoctor.putExtra("DATA_DOCINFO", doctor.get(0));

					getActivity().startActivity(toDoctor);
					Log.i(TAG, "onItemClick: ");
				}
			}
		}
	};

	/**
	 * 搜索
	 */
	private void searchAll() {
		Subscriber<SearchAllBean.DataEntity> searchAllSubscriber = new Subscriber<SearchAllBean.DataEntity>() {
			@Override
			public void onCompleted() {
				progressBar.setVisibility(View.GONE);
				mGridView.setVisibility(View.GONE);
				mRefreshListView.setVisibility(View.VISIBLE);
				gridAdapter.notifyDataSetChanged();
				listAdapter.notifyDataSetChanged();

				// pageIndex tells which gesture is pending: 0 ends the pull-down indicator, and
				// any later page ends the pull-up indicator.
				if (pageIndex == 0) {
					mRefreshListView.onPullDownRefreshComplete();
				} else {
					mRefreshListView.onPullUpRefreshComplete();
				}
			}

			@Override
			public void onError(Throwable e) {
				progressBar.setVisibility(View.GONE);
				mGridView.setVisibility(View.VISIBLE);
				mRefreshListView.setVisibility(View.GONE);
				if (pageIndex == 0) {
					mRefreshListView.onPullDownRefreshComplete();
				} else {
					// Rolls back the failed page so the next pull-up asks for it again. For
					// example, a failure on page 2 leaves pageIndex at 1, and the next pull-up
					// requests page 2 again.
					pageIndex--;
					mRefreshListView.onPullUpRefreshComplete();
				}
				Toast.makeText(getActivity(), R.string.search_null, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onNext(SearchAllBean.DataEntity searchBeans) {
				// An empty result only warns; the header rebuild below still runs.
				if (searchBeans.getResultCount() == 0) {
					Toast.makeText(getActivity(), R.string.search_null, Toast.LENGTH_SHORT).show();
				}
				listAdapter.setKeyword(keyword);

				// 先移除分类标题，排序后再按类型重新插入
				for (int i = 0; i < mEntryList.size(); i++) {
					Object obj = mEntryList.get(i);
					if (obj instanceof String) {
						String str = (String) obj;
						mEntryList.remove(str);
					}
				}
				// Entities from the new page join those already loaded, so successive pull-ups
				// build one list that is sorted as a whole.
				mEntryList.addAll(searchBeans.getEntryList());

				ComparatorResult comparator = new ComparatorResult();
				Collections.sort(mEntryList, comparator);
				// Inserts a header before the first entity of each type met; the contains check
				// stops repeats. For example, after sorting [DocA, DocB, HospC]: at i=0 KEYWORD[3]
				// goes in, giving [hdr, DocA, DocB, HospC]; i=1 and i=2 find it present; at i=3
				// KEYWORD[2] is inserted before HospC.
				for (int i = 0; i < mEntryList.size(); i++) {
					Object obj = mEntryList.get(i);
					if (obj instanceof SearchAllBean.DataEntity.EntryListEntity) {
						SearchAllBean.DataEntity.EntryListEntity entity = (SearchAllBean.DataEntity.EntryListEntity) obj;
						for (int j = 0; j < sEntryType.length; j++) {
							if (entity.getEntryType().equals(sEntryType[j]) && !mEntryList.contains(KEYWORD[j])) {
								mEntryList.add(i, KEYWORD[j]);
							}
						}
					}
				}

			}
		};


		// Registered before the request starts, so onDestroyView can cancel a reply that arrives
		// after the view is gone.
		compositeSubscription.add(searchAllSubscriber);
		progressBar.setVisibility(View.VISIBLE);
		mGridView.setVisibility(View.INVISIBLE);
		netClient.searchAll(keyword, "", pageIndex, 10).
				subscribeOn(Schedulers.newThread()).
				doOnError(new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
					}
				}).
				retry(2).
				filter(new Func1<SearchAllBean, Boolean>() {
					@Override
					public Boolean call(SearchAllBean searchBean) {
						// retry(2) sits above this filter, so only failures of the request itself
						// are resubscribed, for up to three attempts. A nonzero result code thrown
						// here skips retry and goes straight to onError.
						if (searchBean.getResultCode() != 0) {
							throw new ServerReturnFailException(searchBean.getResultMessage() + "");
						}
						return true;
					}
				}).
				map(new Func1<SearchAllBean, SearchAllBean.DataEntity>() {
					@Override
					public SearchAllBean.DataEntity call(SearchAllBean searchBean) {
						return searchBean.getData();
					}
				}).
				observeOn(AndroidSchedulers.mainThread()).
				subscribe(searchAllSubscriber);

	}

	//================================================== popupwindow ===========================================

	private void initPopupWindow() {
		View popupView = View.inflate(context, R.layout.dialog_search_popupview, null);
		// Width matches the parent and height is fixed at 420 pixels. Passing false leaves the
		// popup unfocusable, so the EditText keeps input focus while history shows.
		popupWindow = new PopupWindow(popupView, RelativeLayout.LayoutParams.MATCH_PARENT, 420, false);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E8E8E8")));
		popupWindow.setOutsideTouchable(true);
		popupWindow.setTouchable(true);

		lv_notes = (ListView) popupView.findViewById(R.id.lv_search_notes);
		// Built on notes, which the input click refills and the clear action empties, always in
		// place.
		notesAdapter = new SearchNotesAdapter(context, notes, searchDBUtils);
		lv_notes.setAdapter(notesAdapter);
		lv_notes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String note = notes.get(position).getKeyword();
				// setText fires afterTextChanged, which updates keyword before doSearch reads it.
				// Picking a saved entry stores no new note.
				et_search.setText(note);
				et_search.setSelection(note.length());
				doSearch();
				popupWindow.dismiss();
			}
		});

		TextView tv = (TextView) popupView.findViewById(R.id.tv_search_clear_notes);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The database table and the shown list are emptied together, so the open popup
				// stops listing deleted rows.
				searchDBUtils.deleteAll(SearchNote.class);
				notes.clear();
				notesAdapter.notifyDataSetChanged();
			}
		});
	}


	/**
	 * Pull-down restarts from page 0 with a cleared list, while pull-up advances one page and
	 * appends the results.
	 */
	private PullToRefreshBase.OnRefreshListener<ListView> mOnRefreshListener = new PullToRefreshBase.OnRefreshListener<ListView>() {
		@Override
		public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
			doSearch();
		}

		@Override
		public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
			pageIndex ++;
			searchAll();
		}
	};

	/**
	 * 关键词搜索
	 */
	private void doSearch() {
		// Clearing before the request means a failed search leaves the list empty instead of
		// showing the previous results.
		pageIndex = 0;
		mEntryList.clear();
		searchAll();
	}

	@Override
	public void onDestroyView() {
		// An unsubscribed CompositeSubscription also unsubscribes anything added to it later, so a
		// fresh one is needed for the next view this fragment builds.
		compositeSubscription.unsubscribe();
		compositeSubscription = new CompositeSubscription();
		super.onDestroyView();
	}
}
