/*
 * Binds record rows whose three map keys are supplied by the caller.
 */
package com.brilanex.yutang.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.brilanex.yutang.R;

import java.util.List;
import java.util.Map;

/**
 * 记录列表：每行三个字段依次显示为名称、数值、说明
 */
public class JiLuAdapter extends SimpleAdapter {
    public JiLuAdapter(Context context, List<? extends Map<String, ?>> list, String name, String num, String content) {
        // The keys map by position, so name, num and content fill R.id.name, R.id.num and
        // R.id.content in that order.
        super(context, list, R.layout.item_jilu, new String[]{name, num, content}, new int[]{R.id.name, R.id.num, R.id.content});
    }
}
