/*
 * Fills the group find screen's three recommendation rows: friends, doctors and teachers, each
 * with three slots bound from one list. For slot i (0 to 2), when the list has more than i
 * entries, that user is set on the slot's binding variable and its avatar is loaded into that
 * slot's ivUser; otherwise the variable is set to null. Entries after the third are ignored.
 */
package com.alroto.bat.modules.study.groupUtil;

import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.databinding.FragmentGroupFindBinding;
import com.alroto.bat.modules.study.bean.UserBean;

import java.util.List;

public class GroupFragmentDataBinder {
    /**
     * A list of two users sets user1 and user2 and clears user3; an empty list clears all three
     * slots. The list itself must not be null.
     */
    public static void bindGroupHomeRecommendFriend(FragmentGroupFindBinding fragmentGroupHomeBinding, List<UserBean> friendBeen, PhotoImageLoader photoImageLoader) {
        // The size test before each get keeps short lists from throwing. Setting null clears a
        // user that an earlier bind left on the binding.
        if (friendBeen.size() > 0) {
            fragmentGroupHomeBinding.setUser1(friendBeen.get(0));
            // photoPath must be non-null. A path starting with "http" is loaded as is; any other,
            // e.g. "img/a.jpg", is loaded as SERVER_URL + "img/a.jpg".
            if (friendBeen.get(0).photoPath.startsWith("http")) {
                photoImageLoader.displayImage(friendBeen.get(0).photoPath, fragmentGroupHomeBinding.friendRecommend1.ivUser);
            } else {
                photoImageLoader.displayImage(BaseConstants.SERVER_URL + friendBeen.get(0).photoPath, fragmentGroupHomeBinding.friendRecommend1.ivUser);
            }
        } else {
            fragmentGroupHomeBinding.setUser1(null);
        }
        // Slot two needs at least two entries; it follows the same avatar rule as slot one.
        if (friendBeen.size() > 1) {
            fragmentGroupHomeBinding.setUser2(friendBeen.get(1));
            if (friendBeen.get(1).photoPath.startsWith("http")) {
                photoImageLoader.displayImage(friendBeen.get(1).photoPath, fragmentGroupHomeBinding.friendRecommend2.ivUser);
            } else {
                photoImageLoader.displayImage(BaseConstants.SERVER_URL + friendBeen.get(1).photoPath, fragmentGroupHomeBinding.friendRecommend2.ivUser);
            }
        } else {
            fragmentGroupHomeBinding.setUser2(null);
        }
        // Slot three needs at least three entries; any further entries never reach the screen.
        if (friendBeen.size() > 2) {
            fragmentGroupHomeBinding.setUser3(friendBeen.get(2));
            if (friendBeen.get(2).photoPath.startsWith("http")) {
                photoImageLoader.displayImage(friendBeen.get(2).photoPath, fragmentGroupHomeBinding.friendRecommend3.ivUser);
            } else {
                photoImageLoader.displayImage(BaseConstants.SERVER_URL + friendBeen.get(2).photoPath, fragmentGroupHomeBinding.friendRecommend3.ivUser);
            }
        } else {
            fragmentGroupHomeBinding.setUser3(null);
        }
    }

    /**
     * Same slot logic as the friend row, but it writes doc1 to doc3 and the doctorRecommend views.
     * The friendBeen parameter here holds the doctor list.
     */
    public static void bindGroupHomeRecommendDoctor(FragmentGroupFindBinding fragmentGroupHomeBinding, List<UserBean> friendBeen, PhotoImageLoader photoImageLoader) {
        if (friendBeen.size() > 0) {
            fragmentGroupHomeBinding.setDoc1(friendBeen.get(0));
            if (friendBeen.get(0).photoPath.startsWith("http")) {
                photoImageLoader.displayImage(friendBeen.get(0).photoPath, fragmentGroupHomeBinding.doctorRecommend1.ivUser);
            } else {
                photoImageLoader.displayImage(BaseConstants.SERVER_URL + friendBeen.get(0).photoPath, fragmentGroupHomeBinding.doctorRecommend1.ivUser);
            }
        } else {
            fragmentGroupHomeBinding.setDoc1(null);
        }
        // Each slot checks the list size on its own, so a one-entry list binds doc1 and sets doc2
        // and doc3 to null.
        if (friendBeen.size() > 1) {
            fragmentGroupHomeBinding.setDoc2(friendBeen.get(1));
            if (friendBeen.get(1).photoPath.startsWith("http")) {
                photoImageLoader.displayImage(friendBeen.get(1).photoPath, fragmentGroupHomeBinding.doctorRecommend2.ivUser);
            } else {
                photoImageLoader.displayImage(BaseConstants.SERVER_URL + friendBeen.get(1).photoPath, fragmentGroupHomeBinding.doctorRecommend2.ivUser);
            }
        } else {
            fragmentGroupHomeBinding.setDoc2(null);
        }
        if (friendBeen.size() > 2) {
            fragmentGroupHomeBinding.setDoc3(friendBeen.get(2));
            // The avatar prefix rule is repeated in each slot, so changing how relative paths are
            // resolved means editing every branch in all three methods.
            if (friendBeen.get(2).photoPath.startsWith("http")) {
                photoImageLoader.displayImage(friendBeen.get(2).photoPath, fragmentGroupHomeBinding.doctorRecommend3.ivUser);
            } else {
                photoImageLoader.displayImage(BaseConstants.SERVER_URL + friendBeen.get(2).photoPath, fragmentGroupHomeBinding.doctorRecommend3.ivUser);
            }
        } else {
            fragmentGroupHomeBinding.setDoc3(null);
        }
    }

    /**
     * Binds up to three teachers into teacher1 to teacher3 and their avatar views, using the same
     * size checks, null clearing and "http" prefix rule as the other two rows.
     */
    public static void bindGroupHomeRecommendTeacher(FragmentGroupFindBinding fragmentGroupHomeBinding, List<UserBean> teacherBeen, PhotoImageLoader photoImageLoader) {
        if (teacherBeen.size() > 0) {
            fragmentGroupHomeBinding.setTeacher1(teacherBeen.get(0));
            if (teacherBeen.get(0).photoPath.startsWith("http")) {
                photoImageLoader.displayImage(teacherBeen.get(0).photoPath, fragmentGroupHomeBinding.teacherRecommend1.ivUser);
            } else {
                photoImageLoader.displayImage(BaseConstants.SERVER_URL + teacherBeen.get(0).photoPath, fragmentGroupHomeBinding.teacherRecommend1.ivUser);
            }
        } else {
            fragmentGroupHomeBinding.setTeacher1(null);
        }
        if (teacherBeen.size() > 1) {
            fragmentGroupHomeBinding.setTeacher2(teacherBeen.get(1));
            // As in the other slots, a null photoPath would throw here before any image is
            // requested.
            if (teacherBeen.get(1).photoPath.startsWith("http")) {
                photoImageLoader.displayImage(teacherBeen.get(1).photoPath, fragmentGroupHomeBinding.teacherRecommend2.ivUser);
            } else {
                photoImageLoader.displayImage(BaseConstants.SERVER_URL + teacherBeen.get(1).photoPath, fragmentGroupHomeBinding.teacherRecommend2.ivUser);
            }
        } else {
            fragmentGroupHomeBinding.setTeacher2(null);
        }
        if (teacherBeen.size() > 2) {
            fragmentGroupHomeBinding.setTeacher3(teacherBeen.get(2));
            if (teacherBeen.get(2).photoPath.startsWith("http")) {
                photoImageLoader.displayImage(teacherBeen.get(2).photoPath, fragmentGroupHomeBinding.teacherRecommend3.ivUser);
            } else {
                photoImageLoader.displayImage(BaseConstants.SERVER_URL + teacherBeen.get(2).photoPath, fragmentGroupHomeBinding.teacherRecommend3.ivUser);
            }
        } else {
            fragmentGroupHomeBinding.setTeacher3(null);
        }
    }
}
