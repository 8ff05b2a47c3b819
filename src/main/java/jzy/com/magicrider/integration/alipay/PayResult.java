/*
 * Splits an Alipay result string into resultStatus, result and memo through getValue; an empty
 * input leaves all three null.
 */
package jzy.com.magicrider.integration.alipay;

import android.text.TextUtils;

/**
 * 类的作用：解析支付宝返回的支付结果 resultStatus={..};result={..};memo={..}
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        resultStatus = getValue(rawResult, "resultStatus");
        result = getValue(rawResult, "result");
        memo = getValue(rawResult, "memo");
    }

    /**
     * 取 key={value} 里的 value：从 "key={" 之后到下一个 "};"，最后一项到末尾的 "}"
     */
    private String getValue(String content, String key) {
        String prefix = key + "={";
        // The leading ";" makes a key match only where an entry starts. For
        // "resultStatus={A};result={x};memo={}" and key result, ";result={" is found at 16, so
        // start becomes 17, then 25; end is 26, giving "x".
        int start = content.startsWith(prefix) ? 0 : content.indexOf(";" + prefix);
        if (start < 0) {
            return null;
        }
        if (start > 0) {
            start++;
        }
        start += prefix.length();
        int end = content.indexOf("};", start);
        if (end < 0) {
            end = content.lastIndexOf('}');
        }
        // The last entry, such as memo={}, ends at the final "}". An empty value makes start equal
        // end, so the result is "" rather than null.
        if (end < start) {
            return null;
        }
        return content.substring(start, end);
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
