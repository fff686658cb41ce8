/*
 * Shows the user's records in a paged list that fetches the next page when scrolling reaches the
 * end. onScroll starts a fetch and sets loading. onDataResult passes request code 10 to
 * onRecordsLoaded, which appends rows, swaps footers, advances pageIndex and clears loading.
 */
package com.jaltelio.bobhelper.activity;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import com.alibaba.fastjson.JSON;
import com.jaltelio.bobhelper.R;
import com.jaltelio.bobhelper.adapter.IndianaListAdapter;
import com.jaltelio.bobhelper.api.BobApi;
import com.jaltelio.bobhelper.bean.DataResult;
import com.jaltelio.bobhelper.bean.IndianaInfo;
import com.jaltelio.bobhelper.bean.PageInfo;
import com.jaltelio.bobhelper.databinding.ActivityRecordBinding;
import com.jaltelio.bobhelper.dialog.PromptDialog;
import com.jaltelio.bobhelper.http.HttpEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecordActivity extends BaseActivity implements AbsListView.OnScrollListener {
	
	private ActivityRecordBinding binding;
	
	private View loadingFooter;
	private View finishFooter;
	
	private IndianaListAdapter adapter;
	
	private List<IndianaInfo> records;

	private int pageIndex = PageInfo.DEFAULT_PAGE_INDEX;
	private int pageSize = PageInfo.DEFAULT_PAGE_SIZE;
	
	/**
	 * True until the first successful page; while it is true, no loading footer is added or
	 * removed, so each add is matched by a remove.
	 */
	private boolean firstLoad = true;
	
	/**
	 * loading keeps fetches from overlapping; hasMore turns false once the server reports no more
	 * pages, which stops onScroll from fetching again.
	 */
	private boolean loading = false;
	private boolean hasMore = true;

	public RecordActivity() {
		super(R.layout.activity_record);
	}

	@Override
	protected void initBinding(ViewDataBinding dataBinding) {
		binding = (ActivityRecordBinding) dataBinding;
		binding.setListener(new RecordPresenter(this));
		
		loadingFooter = LayoutInflater.from(this).inflate(R.layout.listview_footer_loading, null, false);
		finishFooter = LayoutInflater.from(this).inflate(R.layout.listview_footer_finish, null, false);
		
		records =  new ArrayList<IndianaInfo>();
		
		adapter = new IndianaListAdapter(this, records);
		
		binding.recordList.setAdapter(adapter);
		binding.recordList.setOnScrollListener(this);
	}
	
	@Override
	public void onFinish(HttpEntity entity) {
		// A second place that clears loading for the records request; onRecordsLoaded also clears
		// it.
		switch(entity.getRequestCode()) {
			case 10:
				loading = false;
				break;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Fires when the last item is visible: with 10 shown from index 10 of 20, 10 + 10 >= 20
		// holds. An empty list gives 0 + 0 >= 0, so it also triggers a fetch.
		if(firstVisibleItem + visibleItemCount >= totalItemCount && hasMore && !loading) {
			loading = true;
			if(!firstLoad) {
				binding.recordList.addFooterView(loadingFooter);
			}
			BobApi.fetchUserRecords(pageIndex, pageSize, this);
		}
	}
	
	@Override
	protected void onDataResult(int requestCode, Map<String, List<String>> headers, DataResult result) {
		switch(requestCode) {
			case 10:
				onRecordsLoaded(headers, result);
				break;
		}
	}
	
	private void onRecordsLoaded(Map<String, List<String>> headers, DataResult result) {
		if(result.getCode() == 1) {
			PageInfo pageInfo = JSON.parseObject(result.getData(), PageInfo.class);
			
			hasMore = pageInfo.getHasMore() == PageInfo.MORE_YES;
			
			List<IndianaInfo> infos = JSON.parseArray(pageInfo.getRecordList(), IndianaInfo.class);
			// An empty first page hides the list and shows the empty view; rows already shown stay.
			if(infos.isEmpty() && records.isEmpty()) {
				binding.emptyView.setVisibility(View.VISIBLE);
				binding.recordList.setVisibility(View.GONE);
			} else {
				records.addAll(infos);
				adapter.notifyDataSetChanged();
			}
			
			// The loading footer is only added for pages after the first, so it is only removed
			// then.
			if(firstLoad) {
				firstLoad = false;
			} else {
				binding.recordList.removeFooterView(loadingFooter);
			}
			
			// The finish footer is added once, because after hasMore turns false onScroll never
			// fetches again.
			if(!hasMore) {
				binding.recordList.addFooterView(finishFooter);
			}
			
			// pageIndex advances only on success, so a failed page is requested again with the
			// same index.
			pageIndex ++;
		} else {
			new PromptDialog(this, "提示", result.getMsg(), false).show();
		}
		loading = false;
	}

}
