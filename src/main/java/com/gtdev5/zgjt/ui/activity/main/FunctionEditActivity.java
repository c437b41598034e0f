/*
 * Lets the user choose a set of frequently used functions. selectedFunctions is the shared list:
 * the top grid shows it, and three category grids (wx, zfb and qq) mark its members. Each category
 * grid loads its functions from a fixed id list. Tapping a category item toggles it in or out of
 * the list, and tapping a top-grid item removes it. After any change all three category grids are
 * redrawn, and onPause hands the list to saveFunctions.
 */
package com.gtdev5.zgjt.ui.activity.main;

import android.view.View;
import android.widget.AdapterView;

import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.adapter.FunctionGridAdapter2;
import com.gtdev5.zgjt.adapter.FunctionUsedAdapter;
import com.gtdev5.zgjt.base.Base2Activity;
import com.gtdev5.zgjt.bean.FunctionBean;
import com.gtdev5.zgjt.config.FunctionAccessChecker;
import com.gtdev5.zgjt.widget.MaxGridView;

import java.util.List;

public class FunctionEditActivity extends Base2Activity implements AdapterView.OnItemClickListener {
    private FunctionGridAdapter2 wxAdapter;
    private FunctionAccessChecker functionDao;
    private FunctionUsedAdapter usedAdapter;
    private MaxGridView oftenUseGrid;
    private MaxGridView wxShotGrid;
    private MaxGridView zfbShotGrid;
    private MaxGridView qqShotGrid;
    private FunctionGridAdapter2 zfbAdapter;
    private FunctionGridAdapter2 qqAdapter;
    private List<FunctionBean> wxShotFunctions;
    private List<FunctionBean> selectedFunctions;
    private List<FunctionBean> zfbShotFunctions;
    private List<FunctionBean> qqShotFunctions;

    @Override
    protected void onSetup() {

    }

    /**
     * Each refresh hands the current selectedFunctions to one category adapter and redraws it, so
     * that adapter's selected marks match the list.
     */
    private void refreshQqAdapter() {
        qqAdapter.setSelectedList(selectedFunctions);
        qqAdapter.notifyDataSetChanged();
    }

    private void refreshZfbAdapter() {
        zfbAdapter.setSelectedList(selectedFunctions);
        zfbAdapter.notifyDataSetChanged();
    }

    private void refreshWxAdapter() {
        wxAdapter.setSelectedList(selectedFunctions);
        wxAdapter.notifyDataSetChanged();
    }

    private void initOftenUse() {
        // Turns the saved ids into beans; this list serves as selectedFunctions for the whole
        // screen.
        selectedFunctions = functionDao.getFunctions(functionDao.getSavedIds());
        usedAdapter = new FunctionUsedAdapter(context);
        usedAdapter.setUsedList(selectedFunctions);
        oftenUseGrid.setAdapter(usedAdapter);
        oftenUseGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                // Removes by position in the top grid, then redraws each category grid against
                // selectedFunctions.
                usedAdapter.removeAt(i);
                refreshWxAdapter();
                refreshZfbAdapter();
                refreshQqAdapter();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_function_edit;
    }

    @Override
    protected void initViews() {
        setTitleText("常用功能");
        oftenUseGrid = findViewById(R.id.gv_often_use);
        wxShotGrid = findViewById(R.id.gv_wx_shot);
        zfbShotGrid = findViewById(R.id.gv_zfb_shot);
        qqShotGrid = findViewById(R.id.gv_qq_shot);
    }

    @Override
    protected void initData() {
        // initOftenUse must run before the category grids are set up, because their refresh calls
        // read selectedFunctions. Each category's functions come from getFunctions with an
        // ampersand-separated id string.
        functionDao = FunctionAccessChecker.getInstance(context);

        // 初始化常用
        initOftenUse();

        // 初始化微信截图功能
        wxShotFunctions = functionDao.getFunctions("9&11&12&13&14&15&16&17&18&19&20&21&22&23&24&25&");
        wxAdapter = new FunctionGridAdapter2(context);
        wxShotGrid.setAdapter(wxAdapter);
        wxShotGrid.setOnItemClickListener(this);
        wxAdapter.setFunctionList(wxShotFunctions);
        refreshWxAdapter();

        // 初始化支付宝截图功能
        zfbShotFunctions = functionDao.getFunctions("26&27&28&29&30&40&41");
        zfbAdapter = new FunctionGridAdapter2(context);
        zfbShotGrid.setAdapter(zfbAdapter);
        zfbShotGrid.setOnItemClickListener(this);
        zfbAdapter.setFunctionList(zfbShotFunctions);
        refreshZfbAdapter();

        // 初始化Q聊截图功能
        qqShotFunctions = functionDao.getFunctions("31&33&34&");
        qqAdapter = new FunctionGridAdapter2(context);
        qqShotGrid.setAdapter(qqAdapter);
        qqShotGrid.setOnItemClickListener(this);
        qqAdapter.setFunctionList(qqShotFunctions);
        refreshQqAdapter();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        // The item id is compared with getF_id, so a match means the tapped function is already
        // selected. It is removed from the list and the top grid, and the return skips the add
        // branch. For example, tapping an unselected function appends it to both; tapping it again
        // removes it.
        for (FunctionBean bean : selectedFunctions) {
            if (bean.getF_id() == id) {
                selectedFunctions.remove(functionDao.getFunction((int) id));
                usedAdapter.removeById(id);
                usedAdapter.notifyDataSetChanged();
                refreshWxAdapter();
                refreshZfbAdapter();
                refreshQqAdapter();
                return;
            }
        }
        selectedFunctions.add(functionDao.getFunction((int) id));
        usedAdapter.addItem(functionDao.getFunction((int) id));
        usedAdapter.notifyDataSetChanged();

        refreshWxAdapter();
        refreshZfbAdapter();
        refreshQqAdapter();
    }

    @Override
    protected void onPause() {
        // Saving on pause stores whatever is selected when the screen is left, including an empty
        // list.
        super.onPause();
        functionDao.saveFunctions(selectedFunctions);
    }

}
