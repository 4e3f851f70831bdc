/*
 * Shows a toast for each broadcast received, but only while the network reminder setting wlti is
 * 1: one message when no network is active or connected, another when the active network is not
 * Wi-Fi, and nothing on Wi-Fi.
 */
package http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brilanex.Tools.Utils;
import com.brilanex.bean.SettingInfo;
import com.mc.developmentkit.utils.ToastUtil;

/**
 * 网络变化提醒：设置页的网络提醒开关（SettingInfo.wlti 为 1）打开时提示当前网络
 */
public class NetWorkBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SettingInfo setting = Utils.getSettingBean();
        // No stored settings row counts as the reminder being off.
        if (setting == null || setting.wlti != 1) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            ToastUtil.showToast("网络已断开");
        } else if (info.getType() != ConnectivityManager.TYPE_WIFI) {
            ToastUtil.showToast("当前为非WiFi网络，请注意流量消耗");
        }
    }
}
