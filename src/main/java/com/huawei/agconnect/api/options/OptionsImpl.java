/*
 * Serves configuration strings by putting in-memory overrides on top of options built from the
 * Context. It also exposes channel template parameters, which are parsed once, at construction,
 * from the JSON array stored under "/channel/params". getString checks the override map first and
 * falls back to the built options. setOption only writes overrides; it never changes the
 * underlying options or the channel map.
 */
package com.huawei.agconnect.api.options;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.agconnect.AGConnectOptions;
import com.huawei.agconnect.AGConnectOptionsBuilder;
import com.huawei.agconnect.api.component.Options;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OptionsImpl implements Options {
    private static final String TAG = "OptionsImpl";
    private final AGConnectOptions options;
    /**
     * Holds keys set through setOption; a non-null entry here hides the configured value for the
     * same key.
     */
    private final Map<String, String> paramOverrides;
    private final Map<String, String> channelParams;

    /**
     *
     * @param context 上下文
     */
    public OptionsImpl(Context context) {
        this.options = new AGConnectOptionsBuilder().build(context);
        paramOverrides = new HashMap<>();
        // Must run after options is assigned, because loadChannelParams reads from it.
        this.channelParams = loadChannelParams();
    }

    /**
     * 加载渠道参数
     * @return 渠道参数
     */
    private Map<String, String> loadChannelParams() {
        Map<String, String> channelParams = new HashMap<>();
        try {
            // If the stored text does not parse as a JSON array, the exception is caught below and
            // an empty map is returned.
            JSONArray json = new JSONArray(this.options.getString("/channel/params", ""));
            for (int i = 0; i < json.length(); i++) {
                JSONObject object = json.optJSONObject(i);
                if (object != null) {
                    String templateId = object.optString("templateParamId");
                    String templateValue = object.optString("value");
                    // Entries missing either field, or with an empty one, are skipped. A repeated
                    // templateParamId keeps the last value: two entries for id a, with values x
                    // then y, leave a mapped to y.
                    if (!TextUtils.isEmpty(templateId) && !TextUtils.isEmpty(templateValue)) {
                        channelParams.put(templateId, templateValue);
                    }
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "channel params json format fail");
        }
        return channelParams;
    }

    /**
     * 根据ID获取渠道值
     * @param templateId 参数ID
     * @return 参数渠道
     */
    @Override
    public String getParamValueById(String templateId) {
        // Returns null for any id absent from the parsed array.
        return this.channelParams.get(templateId);
    }

    /**
     * 获取参数
     * @param key 参数
     * @return 参数的值
     */
    @Override
    public String getString(String key) {
        // 如果参数覆盖的表中是否有这个值，有则返回
        String overrideValue = this.paramOverrides.get(key);
        // Storing null through setOption does not mask the key, so the configured value is
        // returned instead.
        if (overrideValue != null) {
            return overrideValue;
        }

        // 无则读取配置的值
        return this.options.getString(key);
    }

    /**
     * 设置参数
     * @param key 键
     * @param value 值
     */
    @Override
    public void setOption(String key, String value) {
        this.paramOverrides.put(key, value);
    }
}
