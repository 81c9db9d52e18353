package cn.jpush.android.a;

import android.os.Handler;
import android.os.Message;

import cn.jpush.android.util.ae;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

@NBSInstrumented
final class f extends Handler {

    private JSONArray c;

    private float b;

    d a;

    @Override
    public final void handleMessage(Message message) {

        if (a.l == this) {
            switch (message.what) {
                case 1:
                    c = null;
                    b = Float.MIN_VALUE;

                case 2:
                    if (a.p == 2) {
                        JSONArray array = a.h.c();
                        a.h.g();
                        if (array != null && 1.0653532E09F > b) {
                            c = array;
                            b = 1.0653532E09F;
                        }
                        sendEmptyMessageDelayed(2, 600L);
                    }
                    return;

                case 3:
                case 4:
                case 6:
                case 7:
                case 8:
                case 9:
                default:
                    return;

                case 5:
                    if (a.p == 2) {
                        removeMessages(2);
                        removeMessages(10);
                        a.a(3);
                        if (a.h.f())
                            a.h.d();
                        JSONArray[] arrays = new JSONArray[2];
                        arrays[0] = c;
                        if (a.s.a())
                            arrays[1] = a.s.c();
                        if (c != null) {
                            StringBuilder builder = new StringBuilder(
                                    f.z[2]);
                            Object cachedArray = c;
                            builder
                                    .append(!(cachedArray instanceof JSONArray) ? cachedArray.toString()
                                            : NBSJSONArrayInstrumentation.toString((JSONArray) cachedArray));
                            ae.c();
                            a.a(c);
                        }
                        if (arrays[1] != null) {
                            StringBuilder builder = new StringBuilder(
                                    f.z[0]
                            );
                            Object extraArray = arrays[1];
                            builder
                                    .append(!(extraArray instanceof JSONArray) ? extraArray.toString()
                                            : NBSJSONArrayInstrumentation.toString((JSONArray) extraArray));
                            ae.c();
                            a.b(arrays[1]);
                        }

                        a.a(f.z[5]);
                    }
                    return;

                case 10:
                    if (a.p == 1 && !a.m) {
                        if (!a.h.f()) {
                            if (a.g == a.h.a()) {
                                a.e();
                                return;
                            }
                            sendEmptyMessageDelayed(10, d.b_3);
                            return;
                        }

                        if (a.k == null || a.k.length == 0)
                            return;
                        int current[] = a.h.d();
                        if (current.length != 0)
                            if (a.k[0] == current[0]) {
                                int i = a.k.length / 2;
                                List previousList = new ArrayList(i);
                                List<Integer> list = new ArrayList(current.length / 2);
                                int j = a.k.length;
                                for (int k = 0; k < j; k += 2)
                                    previousList.add(Integer.valueOf(a.k[k]));

                                for (int m = 0; m < current.length; m += 2)
                                    list.add(current[m]);

                                // counts the entries present in both the previous and the current list
                                int commonCount = 0;
                                Iterator iterator = previousList.iterator();
                                while (iterator.hasNext()) {
                                    Integer integer = (Integer) iterator.next();
                                    if (list.contains(integer))
                                        commonCount++;
                                }

                                int removedCount = previousList.size() - commonCount;
                                int addedCount = list.size() - commonCount;
                                if (removedCount + addedCount > commonCount) {
                                    StringBuilder builder = new StringBuilder(
                                            removedCount
                                    );
                                    builder.append(f.z[3])
                                            .append(addedCount)
                                            .append(f.z[1])
                                            .append(commonCount);
                                    a.a(builder.toString());
                                }
                                return;
                            } else {
                                a.a(f.z[4]);
                            }
                        a.e();
                    }
                    return;
            }
        }
    }

    private static final String[] z;


    static {
        String temps[] = new String[6];
        int i = 0;
        String s = "";
        byte state = -1;
        decode:
        do {
            char chars[] = s.toCharArray();
            int length = chars.length;
            int k = 0;
            // each character is XOR-ed with a five-value key
            do {
                chars[k] = (char) (chars[k] ^ (k % 5 != 0 ? k % 5 != 1 ? k % 5 != 2 ? k % 5 != 3 ? 16 : 114 : 117 : 25 : 70));
                k++;
            } while (k < length);

            String decoded = (new String(chars)).intern();
            switch (state) {
                default:
                    temps[i++] = decoded;
                    state = 0;
                    s = "";
                    break;

                case 0:
                    temps[i++] = decoded;
                    state = 1;
                    s = "";
                    break;

                case 1:
                    temps[i++] = decoded;
                    state = 2;
                    s = "";
                    break;

                case 2:
                    temps[i++] = decoded;
                    state = 3;
                    s = "";
                    break;

                case 3:
                    temps[i++] = decoded;
                    state = 4;
                    s = "";
                    break;

                case 4:
                    temps[i++] = decoded;
                    z = temps;
                    break decode;
            }
        } while (true);
    }

}
