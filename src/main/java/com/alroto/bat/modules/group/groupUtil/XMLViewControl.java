/*
 * Turns model state into display text and colors for layout bindings: load-more footer labels,
 * disease-manage titles, item names and colors, a relative time label, area and member-count
 * strings and word-count hints. It also checks whether an account id is the logged-in user.
 * Resources are read through MyApplication.getAppContext() or BATApplication.getInstance().
 */
package com.alroto.bat.modules.group.groupUtil;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.modules.diseaseManage.model.DiseaseManageDisease;
import com.alroto.bat.modules.diseaseManage.model.DiseaseManageExam;
import com.alroto.bat.modules.diseaseManage.model.DiseaseManageSymptom;
import com.belnelia.registration.MyApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

public class XMLViewControl {

    public static String loadMoreText(boolean loadMoreFail, boolean isNoMore) {
        // The fail text shows only when loading failed and more data exists, and the finished text
        // only when nothing failed and no more data exists. Both true or both false fall back to
        // the plain load-more text.
        if (loadMoreFail && !isNoMore) {
            return MyApplication.getAppContext().getString(R.string.loadMore_fail);
        } else if (!loadMoreFail && isNoMore) {
            return MyApplication.getAppContext().getString(R.string.loadMore_finish);
        } else {
            return MyApplication.getAppContext().getString(R.string.loadMore);
        }
    }

    public static String diseaseManageTitle(Integer titleType) {
        String title;
        // Switching on an Integer unboxes it, so a null titleType throws NullPointerException. The
        // value 2 selects the exam title, and every other value selects the disease title.
        switch (titleType) {
            case 2:
                title = MyApplication.getAppContext().getString(R.string.disease_manage_exam_title);
                break;
            default:
                title = MyApplication.getAppContext().getString(R.string.disease_manage_disease_title);
                break;
        }
        return title;
    }

    public static boolean isDiseaseManageDisease(Object object) {
        return (object instanceof DiseaseManageDisease);
    }

    public static String getDiseaseManageItemName(Object object) {
        String name = "";
        if (object instanceof DiseaseManageDisease) {
            DiseaseManageDisease diseaseBean = (DiseaseManageDisease) object;
            // Primary diseases get a trailing "*". Objects of any other type return an empty
            // string.
            name = diseaseBean.isPrimary ? diseaseBean.name + "*" : diseaseBean.name;
        } else if (object instanceof DiseaseManageSymptom) {
            name = ((DiseaseManageSymptom) object).name;
        } else if (object instanceof DiseaseManageExam) {
            name = ((DiseaseManageExam) object).name;
        }
        return name;
    }

    public static int getDiseaseManageItemColor(Object object) {
        if (object instanceof DiseaseManageDisease) {
            DiseaseManageDisease diseaseBean = (DiseaseManageDisease) object;
            if (diseaseBean.isPrimary) {
                // Only a primary disease gets the red color. Everything else, including
                // non-disease objects, uses the black font color.
                return MyApplication.getAppContext().getResources().getColor(R.color.bg_red);
            }
        }
        return MyApplication.getAppContext().getResources().getColor(R.color.font_black);
    }

    public static String computeTimeDiff(String dataTime) {
        String result = "";
        try {
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date d1 = df.parse(dataTime);
            Date d2 = new Date(System.currentTimeMillis());

            // Elapsed milliseconds since dataTime, which must be in yyyy-MM-dd HH:mm:ss form. A
            // future time returns an empty string.
            long diff = d2.getTime() - d1.getTime();
            if (diff < 0) {
                return result;
            }
            // Units are checked largest first with strict greater-than, using 365-day years and
            // 30-day months. 90 minutes is 5,400,000 ms, which passes the hour test and gives 1
            // hour ago. One minute or less returns an empty string.
            if (diff > 31536000000L) {
                return (int) (diff / 31536000000L) + "年" + "前";
            } else if (diff > 2592000000L) {
                return (int) (diff / 2592000000L) + "月" + "前";
            } else if (diff > 86400000) {
                return (int) (diff / 86400000) + "天" + "前";
            } else if (diff > 3600000) {
                return (int) (diff / 3600000) + "小时" + "前";
            } else if (diff > 60000) {
                return (int) (diff / 60000) + "分钟" + "前";
            }
        } catch (Exception e) {
        }
        return result;
    }

    public static String getAreaString(String province, String city) {
        String areaString = "";
        if (province == null) {
            province = "";
        }
        if (city == null) {
            city = "";
        }
        // Null parts were replaced by empty strings above, so a missing city yields just the
        // province.
        areaString = province + city;
        return areaString;
    }

    public static String getGroupMemberCountString(int count) {
        return count + "位成员";
    }

    public static String getGroupMemberCountString2(int count) {
        String result = "群成员（" + count + "）位";
        return result;
    }

    public static String getWordNumberTip(int number) {
        // A negative number means the text exceeds the limit by its absolute value, so -5 formats
        // the out-of-bounds string with 5. Otherwise the remaining count is shown.
        return number < 0 ? String.format(BATApplication.getInstance().getString(R.string.word_number_out_of_bounds), Math
                .abs(number)) : String.format(BATApplication.getInstance().getString(R.string.surplus_word_number), number);
    }

    public static int getWordNumberTipColor(int number) {
        // Opaque ARGB colors: the first for an over-limit count, the second otherwise, following
        // the same sign rule as getWordNumberTip.
        return number < 0 ? 0xffd95352 : 0xff999999;
    }

    public static boolean isMyself(int accountId) {
        return BATApplication.getInstance().getUserId() == accountId;
    }

    public static String convertSexIntegerToString(int sexSign) {
        return sexSign == 0 ? "男性" : "女性";
    }

    public static String convertAgeIntegerToString(int age) {
        return age + "岁";
    }
}
