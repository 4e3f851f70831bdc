/*
 * Listens to the three settings switches: it reads the stored settings, or creates the row with id
 * 1 if there is none, writes the field picked by the switch's view id, and saves the row.
 */
package com.brilanex.yutang.manager;

import android.content.Context;
import android.widget.CompoundButton;

import com.brilanex.Tools.DbUtils;
import com.brilanex.Tools.Utils;
import com.brilanex.bean.SettingInfo;
import com.brilanex.yutang.R;

import org.xutils.ex.DbException;

/**
 * 设置页三个开关共用：切换时存入 id 为 1 的 SettingInfo（1 开，0 关）
 */
public class CheckedChangeLis implements CompoundButton.OnCheckedChangeListener {

    /**
     * The context is not used.
     */
    public CheckedChangeLis(Context context) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingInfo setting = Utils.getSettingBean();
        if (setting == null) {
            setting = new SettingInfo();
            setting.id = 1;
        }
        int value = isChecked ? 1 : 0;
        // A switch with any other id saves the settings unchanged.
        switch (buttonView.getId()) {
            case R.id.wangluo:
                setting.wlti = value;
                break;
            case R.id.delete:
                setting.delete = value;
                break;
            case R.id.anzhuang:
                setting.tan = value;
                break;
        }
        try {
            // Inserts the row on first use and updates it after that; a database error is only
            // printed, so the switch and the stored value can then disagree.
            DbUtils.getDB().saveOrUpdate(setting);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
