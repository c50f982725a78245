/*
 * Holds a raw JSON array string and its first three entries, refreshed by each setData call.
 */
package upgrade.warn;

import android.text.TextUtils;

import app.log.Logger;

import org.json.JSONArray;

public class UpgradeWarnData {
    public String raw = null;
    public String first = null;
    public String third = null;
    public String second = null;

    public String getRaw() {
        return raw;
    }

    /**
     * Stores the raw JSON array and reads its first three entries.
     * @param data JSON array text
     */
    public void setData(String data) {
        Logger.log("mspl", "DebugUpgradeWarnData setData:" + data);
        raw = data;
        // Cleared first so malformed or empty input or a short array leaves all three null rather
        // than values from a previous call.
        third = second = first = null;
        if (TextUtils.isEmpty(data))
            return;
        try {
            JSONArray array = new JSONArray(data);
            int length = array.length();
            // Arrays with fewer than three entries set nothing; longer ones, e.g. five entries,
            // fill only the first three.
            if (length >= 3) {
                first = array.getString(0);
                second = array.getString(1);
                third = array.getString(2);
            }
        } catch (Throwable e) {
            Logger.logException(e);
        }
    }
}
