/*
 * Starts a payment by gathering order fields into a sorted map and handing them to an installed
 * payment app if present, otherwise to WebViewActivity. formatParam flattens the map into
 * key=value pairs, joined with a backtick for the app or with URL-encoded values joined by & for
 * the web page. Either way the result travels as the outer_params extra.
 */
package com.elledor.kmpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class PayTask {
    private Activity mContext;

    public PayTask(Activity context) {
        mContext = context;
    }

    /**
     * Separator for the app hand-off; values are not URL-encoded on this path.
     */
    public static final String APP_SPLIT = "`";
    public static final String WEB_SPLIT = "&";

    /**
     * 外部调起km完成支付
     *
     * @param body  商品描述
     * @param inputCharset   字符集
     * @param notifyUrl  服务器异步通知地址
     * @param outTradeNo  商户平台订单号
     * @param partner  商户号
     * @param returnUrl  支付完成后通知地址
     * @param sellerEmail   卖家kmpay账号
     * @param sign  签名字符串
     * @param subject  商品名字
     * @param timestamp   商户提交订单时间
     * @param totalAmount   支付金额
     * @param kmpayAccount  kmpay账号，可为空
     * @param srcAccount  来源账号，可为空
     * @param src   来源
     */
    public void pay(String body,
                    String inputCharset,
                    String notifyUrl,
                    String outTradeNo,
                    String partner,
                    String returnUrl,
                    String sellerEmail,
                    String sign,
                    String subject,
                    String timestamp,
                    String totalAmount,
                    String kmpayAccount,
                    String srcAccount,
                    String src
    ) {
        // TreeMap keeps keys in alphabetical order, so the joined string lists parameters in the
        // same order whatever the insertion order, e.g. body, then inputCharset, then
        // kmpayAccount.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("body", body);
        params.put("inputCharset", inputCharset);
        params.put("notifyUrl", notifyUrl);
        params.put("outTradeNo", outTradeNo);
        params.put("partner", partner);
        params.put("returnUrl", returnUrl);
        params.put("sellerEmail", sellerEmail);
        params.put("subject", subject);
        params.put("timestamp", timestamp);
        params.put("totalAmount", totalAmount);
        params.put("sign", sign);

        // Optional fields are left out entirely when null or empty, so they never appear as empty
        // key= pairs.
        if (!TextUtils.isEmpty(kmpayAccount))
            params.put("kmpayAccount", kmpayAccount);
        if (!TextUtils.isEmpty(srcAccount))
            params.put("srcAccount", srcAccount);
        if (!TextUtils.isEmpty(src))
            params.put("src", src);

        if (isAppInstalled(mContext, "com.kmpay518")) {
            String data = formatParam(params, APP_SPLIT);
            // The launch intent carries the joined parameters plus the calling package name under
            // outer_pkg.
            Intent intent = mContext.getPackageManager().getLaunchIntentForPackage("com.kmpay518");
            intent.putExtra("outer_params", data);
            intent.putExtra("outer_pkg", mContext.getPackageName());
            // Clears activities above an existing instance of the target and resets its task if
            // needed, so the payment app comes up at its launch screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            mContext.startActivity(intent);
        } else {
            String data = formatParam(params, WEB_SPLIT);
            Intent intent = new Intent(mContext, WebViewActivity.class);
            intent.putExtra("outer_params", data);
            mContext.startActivity(intent);
        }
    }

    /**
     * 拼接参数
     */
    private String formatParam(Map<String, String> params, String splitter) {
        final Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        StringBuilder buffer = new StringBuilder();
        for (Map.Entry<String, String> entry; it.hasNext(); ) {
            entry = it.next();
            String o2 = entry.getValue();
            // Only the web path encodes values, as UTF-8 form encoding, e.g. a subject "a b&c"
            // becomes a+b%26c, so it cannot split the & separated string.
            if (WEB_SPLIT.equals(splitter)) {
                try {
                    o2 = URLEncoder.encode(o2, "UTF-8");
                } catch (UnsupportedEncodingException ignored) {
                }
            }
            // Every pair is followed by the separator, including the last one.
            buffer.append(entry.getKey())
                    .append("=")
                    .append(o2).append(splitter);
        }

        // Drops the trailing separator, e.g. {a=1, b=2} with & builds a=1&b=2& and returns
        // a=1&b=2.
        if (buffer.length() > 1) {
            buffer.deleteCharAt(buffer.length() - 1);
        }

        return buffer.toString();
    }

    /**
     * Reports whether the package is installed by asking PackageManager for its info;
     * NameNotFoundException means it is absent.
     */
    private boolean isAppInstalled(Context context, String packagename) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename, 0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }
        return packageInfo != null;
    }
}
