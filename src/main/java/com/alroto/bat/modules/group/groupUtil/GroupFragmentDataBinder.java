/*
 * Fills the group home screen's three recommended-friend slots and three hot-group slots from
 * server lists, so the layout's bound variables and the avatar or icon images match the list
 * contents. Both methods follow the same pattern. Slot n takes list element n-1 if it exists and
 * is otherwise set to null. Each filled slot gets its image loaded from GroupConstants.SERVER_URL
 * followed by the bean's relative path. Entries past the third are ignored.
 */
package com.alroto.bat.modules.group.groupUtil;

import com.alroto.bat.modules.group.GroupConstants;
import com.alroto.bat.base.util.BigImageLoader;
import com.alroto.bat.base.util.PhotoImageLoader;
import com.alroto.bat.databinding.FragmentGroupHomeBinding;
import com.alroto.bat.modules.group.model.GroupDetailBean;
import com.alroto.bat.modules.group.model.UserBean;

import java.util.List;

public class GroupFragmentDataBinder {

    public static void bindGroupHomeRecommendFriend(FragmentGroupHomeBinding binding,
                                                     List<UserBean> friendBeen,
                                                     PhotoImageLoader photoImageLoader) {
        // The list must not be null, since size() is called on it directly. A two-element list
        // sets user1 and user2, loads two avatars, and sets user3 to null.
        if (friendBeen.size() > 0) {
            binding.setUser1(friendBeen.get(0));
            photoImageLoader.displayImage(GroupConstants.SERVER_URL + friendBeen.get(0).photoPath,
                    binding.friendRecommend1.ivUser);
        } else {
            binding.setUser1(null);
        }

        if (friendBeen.size() > 1) {
            binding.setUser2(friendBeen.get(1));
            photoImageLoader.displayImage(GroupConstants.SERVER_URL + friendBeen.get(1).photoPath,
                    binding.friendRecommend2.ivUser);
        } else {
            binding.setUser2(null);
        }

        if (friendBeen.size() > 2) {
            binding.setUser3(friendBeen.get(2));
            photoImageLoader.displayImage(GroupConstants.SERVER_URL + friendBeen.get(2).photoPath,
                    binding.friendRecommend3.ivUser);
        } else {
            binding.setUser3(null);
        }
    }

    public static void bindGroupHomeRecommendGroup(FragmentGroupHomeBinding binding,
                                                    List<GroupDetailBean> groupInfoBeen,
                                                    BigImageLoader bigImageLoader) {
        // Follows the same slot rule as the friend method, but icons go through the BigImageLoader
        // into the hotGroup views. An empty list sets all three groups to null and loads no image.
        if (groupInfoBeen.size() > 0) {
            binding.setGroup1(groupInfoBeen.get(0));
            bigImageLoader.displayImage(GroupConstants.SERVER_URL + groupInfoBeen.get(0).groupIcon,
                    binding.hotGroup1.ivGroup);
        } else {
            binding.setGroup1(null);
        }

        if (groupInfoBeen.size() > 1) {
            binding.setGroup2(groupInfoBeen.get(1));
            bigImageLoader.displayImage(GroupConstants.SERVER_URL + groupInfoBeen.get(1).groupIcon,
                    binding.hotGroup2.ivGroup);
        } else {
            binding.setGroup2(null);
        }

        if (groupInfoBeen.size() > 2) {
            binding.setGroup3(groupInfoBeen.get(2));
            bigImageLoader.displayImage(GroupConstants.SERVER_URL + groupInfoBeen.get(2).groupIcon,
                    binding.hotGroup3.ivGroup);
        } else {
            binding.setGroup3(null);
        }
    }
}
