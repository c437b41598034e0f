/*
 * Shows one grid of screenshot functions, chosen by the "fun_id" extra, and opens the screen
 * mapped to a tapped item. initViews binds both grids and their titles, and loadData fills one
 * grid from the access checker and hides the other. onItemClick launches the class that the
 * checker returns for the item's id and passes that id on as "fun_id".
 */
package com.gtdev5.zgjt.ui.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.adapter.FunctionGridAdapter;
import com.gtdev5.zgjt.base.Base2Activity;
import com.gtdev5.zgjt.config.FunctionAccessChecker;
import com.gtdev5.zgjt.widget.MaxGridView;

public class OtherShotListActivity extends Base2Activity implements AdapterView.OnItemClickListener{

	@Override
	protected int getLayoutId() {
		return R.layout.activity_wx_shot_list;
	}

	@Override
	protected void initViews() {
		chatGrid = findViewById(R.id.gv_wx_chat);
		cashGrid = findViewById(R.id.gv_wx_cash);

		chatGrid.setOnItemClickListener(this);
		cashGrid.setOnItemClickListener(this);


		TextView title1  = findViewById(R.id.tv_funlist_titile1) ;
		TextView title2  = findViewById(R.id.tv_funlist_titile2) ;
		title1.setText("支付宝截图");
		title2.setText("QQ截图");

	}
	private MaxGridView chatGrid,cashGrid;
	private FunctionGridAdapter chatAdapter, cashAdapter;
	private FunctionAccessChecker funConfig;
	@Override
	protected void loadData() {
		// Relies on the grids already bound in initViews.
		funConfig = FunctionAccessChecker.getInstance(context);
		chatAdapter = new FunctionGridAdapter(context);
		cashAdapter = new FunctionGridAdapter(context);
		// Ids 42 and 1043 set up the same grid, as do 43 and 1042. Any other id, or a missing
		// extra (-1), leaves both grids visible with no adapter.
		long id = getIntent().getLongExtra("fun_id", -1);
		switch ((int) id) {
			case 42:
				setTitleText("支付宝截图");
				chatAdapter.setData(funConfig.getFunctions("26&27&28&29&30&40&41"));
				chatGrid.setAdapter(chatAdapter);
				cashGrid.setVisibility(View.GONE);
				break;
			case 43:
				setTitleText("QQ截图");
				cashAdapter.setData(funConfig.getFunctions("31&33&34&"));
				cashGrid.setAdapter(cashAdapter);
				chatGrid.setVisibility(View.GONE);
				break;
			case 1042:
				setTitleText("QQ截图");
				cashAdapter.setData(funConfig.getFunctions("31&33&34&"));
				cashGrid.setAdapter(cashAdapter);
				chatGrid.setVisibility(View.GONE);
				break;
			case 1043:
				setTitleText("支付宝截图");
				chatAdapter.setData(funConfig.getFunctions("26&27&28&29&30&40&41"));
				chatGrid.setAdapter(chatAdapter);
				cashGrid.setVisibility(View.GONE);
				break;
			default:
				break;
		}
	}

	@Override
	protected void initData() {
	}

	@Override
	public void onClick(View v) {
		

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// An item with no mapped class does nothing when tapped.
		if (funConfig.getActivityClass(id) != null) {
			intent.setClass(context, funConfig.getActivityClass(id));
			intent.putExtra("fun_id", id);
			startActivity(intent);
		}

	}
}
