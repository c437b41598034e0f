/*
 * Shows a grid of function entries whose set depends on the type passed at construction: the 聊天类
 * type gets one id list from FunctionAccessChecker, and any other type gets a second list. The
 * type is kept in the fragment arguments so it survives recreation through the empty constructor,
 * and onCreateView reads it back before loadFunctions uses it. Tapping a cell looks up the
 * activity for that item id and starts it with the id attached.
 */
package com.gtdev5.zgjt.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.adapter.FunctionGridAdapter;
import com.gtdev5.zgjt.bean.FunctionBean;
import com.gtdev5.zgjt.config.FunctionAccessChecker;
import com.gtdev5.zgjt.widget.MaxGridView;

import java.util.List;

/**
 * Suppresses the lint warning about the constructor that takes an argument; the Bundle written
 * there is what onCreateView reads.
 */
@SuppressLint("ValidFragment")
public class FunctionGridFragment extends Fragment implements AdapterView.OnItemClickListener {
    //九宫格  ....type 聊天类 或其他类

    private FunctionAccessChecker functionManager;
    private MaxGridView gridView;
    private FunctionGridAdapter adapter;
    private String type;//聊天类 生活类

    public FunctionGridFragment(){
    }

    public FunctionGridFragment(String type){
        this.type=type;
        Bundle args=new Bundle();
        args.putString("type",type);
        setArguments(args);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read from the arguments rather than the field, because a recreated fragment comes back
        // through the empty constructor.
        type=getArguments().getString("type");
        View root = inflater.inflate(R.layout.fragment_new_wx_shot, null);
        initGrid(root);
        loadFunctions();
        return root;
    }

    protected void loadFunctions() {
        functionManager=FunctionAccessChecker.getInstance(getContext());
        adapter = new FunctionGridAdapter(getContext());
        // getFunctions receives an &-separated id string; this first list is used only for the 聊天类
        // type.
        List<FunctionBean> list = functionManager.getFunctions("9&11&12&13&14&15&16&17&");
        gridView.setAdapter(adapter);
        if (type.equals("聊天类")){
            adapter.setData(list);
        }else {
            adapter.setData(functionManager.getFunctions("18&19&20&21&22&24&25"));
        }

    }

    protected void initGrid(View root) {
        gridView = root.findViewById(R.id.gv_wx_list);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent();
        // id comes from the adapter's item id and serves as the function id; items with no mapped
        // activity are ignored.
        if (functionManager.getActivityClass(id)!=null){
            intent.setClass(getContext(),functionManager.getActivityClass(id));
            // The id travels as a long extra under fun_id.
            intent.putExtra("fun_id",id);
            startActivity(intent);
        }

    }
}
