// Stand-in for the JDAddressSelector library (chihane.jdaddressselector, not served): a dialog at the
// bottom whose list walks province -> city -> county -> street over a small bundled table.
package chihane.jdaddressselector;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import java.util.ArrayList;
import java.util.List;

public class BottomDialog extends Dialog {
    /**
     * The library's dialog offers every region of the country from its bundled data, while this
     * stub knows only these eight rows, so only two provinces can be picked.
     */
    private static final String[] TABLE = {
            "广东省/广州市/天河区/石牌街道",
            "广东省/广州市/天河区/五山街道",
            "广东省/广州市/越秀区/北京街道",
            "广东省/深圳市/南山区/粤海街道",
            "广东省/深圳市/福田区/华富街道",
            "浙江省/杭州市/西湖区/北山街道",
            "浙江省/杭州市/上城区/湖滨街道",
            "浙江省/宁波市/海曙区/鼓楼街道",
    };
    private final List<String> chosen = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private OnAddressSelectedListener listener;

    public BottomDialog(Context context) {
        super(context);
        setTitle("请选择");
        getWindow().setGravity(Gravity.BOTTOM);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap moves one level deeper and nothing removes a choice, so there is no
                // going back to an earlier level as with the library's tabs.
                chosen.add(adapter.getItem(position));
                if (chosen.size() == 4) {
                    Province province = new Province();
                    City city = new City();
                    County county = new County();
                    Street street = new Street();
                    province.name = chosen.get(0);
                    city.name = chosen.get(1);
                    county.name = chosen.get(2);
                    street.name = chosen.get(3);
                    listener.onAddressSelected(province, city, county, street);
                } else {
                    fill();
                }
            }
        });
        setContentView(list);
        fill();
    }

    /** Lists the distinct names one level below the ones chosen so far. */
    private void fill() {
        adapter.clear();
        String prefix = chosen.isEmpty() ? "" : String.join("/", chosen) + "/";
        for (String row : TABLE) {
            if (row.startsWith(prefix)) {
                String name = row.substring(prefix.length()).split("/")[0];
                if (adapter.getPosition(name) < 0) {
                    adapter.add(name);
                }
            }
        }
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }
}
