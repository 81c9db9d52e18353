/*
 * Splits the raw result on semicolons and keeps the braced values of resultStatus and result;
 * other keys are ignored.
 */
package com.alroto.bat.modules.consult.Bean;

import android.text.TextUtils;

/**
 * 支付宝支付结果：解析 "resultStatus={9000};result={...};memo={...}"
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String resultParam : rawResult.split(";")) {
            // resultStatus must be tested first: it also starts with "result" and would otherwise
            // land in result.
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = getValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result")) {
                result = getValue(resultParam, "result");
            }
        }
    }

    private String getValue(String content, String key) {
        String prefix = key + "={";
        int end = content.lastIndexOf("}");
        // Example: "resultStatus={9000}" yields 9000; a part without the "={" prefix or a closing
        // brace yields an empty string.
        if (!content.startsWith(prefix) || end < prefix.length()) {
            return "";
        }
        return content.substring(prefix.length(), end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
