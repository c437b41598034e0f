/*
 * Builds the catalog map once at class load. The user's often-used list is stored in
 * SharedPreferences: saveFunctions writes the ids, getSavedIds reads the string back, and
 * getFunctions turns it into beans in the same order.
 */
package com.gtdev5.zgjt.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.gtdev5.zgjt.R;
import com.gtdev5.zgjt.bean.FunctionBean;
import com.gtdev5.zgjt.ui.activity.main.OtherShotListActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The function catalog, looked up by id; ids travel as "9&11&12&" strings.
 */
public class FunctionAccessChecker {
    private static final String KEY_SAVED = "often_use_functions";
    /**
     * A LinkedHashMap keeps the table order, so any iteration follows the rows below rather than
     * the ids; for example, 40 and 41 come before 31.
     */
    private static final Map<Integer, FunctionBean> FUNCTIONS = new LinkedHashMap<>();

    static {
        // id, 名称, 图标, VIP
        Object[][] table = {
                {9, "单聊", R.mipmap.fun_chat, false},
                {11, "群聊", R.mipmap.fun_chat, false},
                {12, "朋友圈", R.mipmap.fun_chat, false},
                {13, "聊天列表", R.mipmap.fun_chat, false},
                {14, "通讯录", R.mipmap.fun_chat, false},
                {15, "视频通话", R.mipmap.fun_chat, false},
                {16, "语音通话", R.mipmap.fun_chat, false},
                {17, "个人主页", R.mipmap.fun_chat, false},
                {18, "零钱", R.mipmap.fun_fund, false},
                {19, "转账", R.mipmap.fun_fund, true},
                {20, "红包", R.mipmap.fun_fund, true},
                {21, "群红包", R.mipmap.fun_fund, false},
                {22, "零钱提现", R.mipmap.fun_fund, true},
                {23, "账单", R.mipmap.fun_fund, false},
                {24, "银行卡", R.mipmap.fun_fund, false},
                {25, "收款", R.mipmap.fun_fund, false},
                {26, "支付宝余额", R.mipmap.fun_zfb, true},
                {27, "支付宝转账", R.mipmap.fun_zfb, true},
                {28, "支付宝账单", R.mipmap.fun_zfb, false},
                {29, "余额宝", R.mipmap.fun_zfb, true},
                {30, "支付宝红包", R.mipmap.fun_zfb, false},
                {40, "支付宝聊天", R.mipmap.fun_zfb, false},
                {41, "支付宝提现", R.mipmap.fun_zfb, false},
                {31, "QQ单聊", R.mipmap.fun_qq, false},
                {33, "QQ群聊", R.mipmap.fun_qq, false},
                {34, "QQ红包", R.mipmap.fun_qq, false},
        };
        // Each row is read by position as id, name, icon resource and VIP flag. A wrong type in
        // any row throws ClassCastException when the class loads.
        for (Object[] row : table) {
            FUNCTIONS.put((Integer) row[0], new FunctionBean((Integer) row[0], (String) row[1], (Integer) row[2], (Boolean) row[3]));
        }
    }

    private SharedPreferences sp;

    private FunctionAccessChecker(Context context) {
        sp = context.getSharedPreferences("functions", Context.MODE_PRIVATE);
    }

    /**
     * Builds a new checker on every call. The instances share only the "functions" preferences
     * file.
     */
    public static FunctionAccessChecker getInstance(Context context) {
        return new FunctionAccessChecker(context);
    }

    public FunctionBean getFunction(int id) {
        return FUNCTIONS.get(id);
    }

    /**
     * Skips empty pieces, so both the trailing "&" written by saveFunctions and an empty saved
     * string work. For example, "9&19&" gives the beans for 9 and 19, and "" gives an empty list.
     */
    public List<FunctionBean> getFunctions(String ids) {
        List<FunctionBean> list = new ArrayList<>();
        for (String id : ids.split("&")) {
            if (!id.isEmpty()) {
                // A piece that is not a number throws NumberFormatException. An id missing from
                // the table adds null to the list.
                list.add(FUNCTIONS.get(Integer.parseInt(id)));
            }
        }
        return list;
    }

    /**
     * False both for free functions and for ids not in the table.
     */
    public boolean isVipFunction(int id) {
        FunctionBean bean = FUNCTIONS.get(id);
        return bean != null && bean.isVip();
    }

    /**
     * The screen of a function in this program, or null when it has none.
     */
    public Class<?> getActivityClass(long id) {
        // Only these four ids open a screen here. Every other id, including every id in the table,
        // gets null.
        if (id == 42 || id == 43 || id == 1042 || id == 1043) {
            return OtherShotListActivity.class;
        }
        return null;
    }

    /**
     * Returns an empty string when nothing has been saved yet.
     */
    public String getSavedIds() {
        return sp.getString(KEY_SAVED, "");
    }

    /**
     * Overwrites the whole saved list, in list order. apply updates the shared in-memory
     * preferences at once, so getSavedIds sees the new value immediately.
     */
    public void saveFunctions(List<FunctionBean> list) {
        StringBuilder ids = new StringBuilder();
        for (FunctionBean bean : list) {
            ids.append(bean.getF_id()).append("&");
        }
        sp.edit().putString(KEY_SAVED, ids.toString()).apply();
    }
}
