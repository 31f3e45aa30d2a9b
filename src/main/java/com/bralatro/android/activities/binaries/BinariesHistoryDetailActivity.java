/*
 * Shows the detail of one binaries history entry and uses the history detail held in AppModel for
 * the action bar title. The fragment is marked user-visible before it is added, and the title is
 * set only when both an action bar and a detail exist.
 */
package com.bralatro.android.activities.binaries;

import android.os.Bundle;
import android.view.Menu;

import com.bralatro.android.activities.BaseFragmentActivity;
import com.bralatro.android.fragments.binaries.BinariesHistoryDetailFragment;
import com.bralatro.android.model.AppModel;

public class BinariesHistoryDetailActivity extends BaseFragmentActivity{

	private static final String BINARIES_HISTORY_DETAIL_FRAGMENT = "BINARIES_HISTORY_DETAIL_FRAGMENT";

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		BinariesHistoryDetailFragment historyDetail = new BinariesHistoryDetailFragment();
		historyDetail.customSetUserVisibleHint(true);
		addRootFragment(historyDetail, BINARIES_HISTORY_DETAIL_FRAGMENT);

		if(getSupportActionBar() != null && AppModel.instance.binariesAppParentModel.getHistoryDetail() != null){
			getSupportActionBar().setTitle(AppModel.instance.binariesAppParentModel.getHistoryDetail().getProductName());
		}
	}

	@Override
	protected void showMenuItems(Menu menu)
	{

	}
}
