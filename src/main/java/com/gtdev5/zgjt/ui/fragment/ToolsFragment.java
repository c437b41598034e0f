/*
 * Shows five tappable layouts, each opening one fixed activity: PersonListActivity,
 * BankCardListActivity, QCodeActivity, CaculaterActivity or UpperCaseTransfromActivity.
 * onCreateView inflates the layout, and initViews wires all five to this fragment's onClick, which
 * maps the tapped view's id to its activity.
 */
package com.gtdev5.zgjt.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.ui.activity.bankcard.BankCardListActivity;
import com.gtdev5.zgjt.ui.activity.other.QCodeActivity;
import com.gtdev5.zgjt.ui.activity.other.UpperCaseTransfromActivity;
import com.gtdev5.zgjt.ui.activity.other.caculater.CaculaterActivity;
import com.gtdev5.zgjt.ui.activity.person.PersonListActivity;

public class ToolsFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private LinearLayout personLayout, bankCardLayout, qrCodeLayout, calculatorLayout,convertLayout;



    /**
     * Every layout registered here needs a matching case in onClick, or taps on it do nothing.
     */
    private void initViews(){
        personLayout = rootView.findViewById(R.id.jiaoseku);
        bankCardLayout = rootView.findViewById(R.id.yinhangka);
        qrCodeLayout = rootView.findViewById(R.id.erweima);
        calculatorLayout = rootView.findViewById(R.id.jisuanqi);
        convertLayout = rootView.findViewById(R.id.zhuanhuan);


        personLayout.setOnClickListener(this);
        bankCardLayout.setOnClickListener(this);
        qrCodeLayout.setOnClickListener(this);
        calculatorLayout.setOnClickListener(this);
        convertLayout.setOnClickListener(this);
    }




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and stored before initViews, which finds every layout through
        // rootView.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_gongju, null);

        initViews();

        return rootView;
    }

    @Override
    public void onClick(View view) {
        // Fragment.startActivity needs the fragment attached to its activity, and ids without a
        // case fall through and do nothing.
        switch (view.getId()){
            case R.id.jiaoseku:
                startActivity(new Intent(getActivity(), PersonListActivity.class));
                break;
            case R.id.yinhangka:
                startActivity(new Intent(getActivity(), BankCardListActivity.class));
                break;
            case R.id.erweima:
                startActivity(new Intent(getActivity(), QCodeActivity.class));
                break;
            case R.id.jisuanqi:
                startActivity(new Intent(getActivity(), CaculaterActivity.class));
                break;
            case R.id.zhuanhuan:
                startActivity(new Intent(getActivity(), UpperCaseTransfromActivity.class));
                break;
        }
    }
}
