package android.databinding;

import android.view.View;

import com.alroto.bat.R;
import com.alroto.bat.databinding.FragmentCenterPersonalinfoBinding;
import com.alroto.bat.databinding.FragmentEditMomentBinding;
import com.alroto.bat.databinding.FragmentGroupFindBinding;
import com.alroto.bat.databinding.FragmentUserinfoBinding;
import com.alroto.bat.databinding.ItemBuyConsultPicBinding;
import com.alroto.bat.databinding.ItemEditMomentPicBinding;
import com.alroto.bat.databinding.ItemFriendRecommendBinding;
import com.alroto.bat.databinding.ItemMomentBinding;
import com.alroto.bat.databinding.ItemUserListBinding;
import com.alroto.bat.databinding.LoadMoreBinding;
import com.alroto.bat.databinding.ItemGroupDetailBinding;
import com.alroto.bat.databinding.ItemGroupMemberBinding;
import com.alroto.bat.databinding.ItemGroupMembersBinding;
import com.alroto.bat.databinding.ItemIdTextBinding;
import com.alroto.bat.databinding.ItemDiseaseManageBodyBinding;
import com.alroto.bat.databinding.ItemDiseaseManageTitleBinding;

/**
 * <p>This class tracks the databinding mappers for this application's
 * layout files that use data binding.</p>
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;
  public DataBinderMapper() {
  }

  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    switch(layoutId) {
      case R.layout.fragment_center_personalinfo: {
        return FragmentCenterPersonalinfoBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_edit_moment: {
        return FragmentEditMomentBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_group_find: {
        return FragmentGroupFindBinding.bind(view, bindingComponent);
      }
      case R.layout.fragment_userinfo: {
        return FragmentUserinfoBinding.bind(view, bindingComponent);
      }
      case R.layout.item_buy_consult_pic: {
        return ItemBuyConsultPicBinding.bind(view, bindingComponent);
      }
      case R.layout.item_edit_moment_pic: {
        return ItemEditMomentPicBinding.bind(view, bindingComponent);
      }
      case R.layout.item_friend_recommend: {
        return ItemFriendRecommendBinding.bind(view, bindingComponent);
      }
      case R.layout.item_moment: {
        return ItemMomentBinding.bind(view, bindingComponent);
      }
      case R.layout.item_user_list: {
        return ItemUserListBinding.bind(view, bindingComponent);
      }
      case R.layout.load_more: {
        return LoadMoreBinding.bind(view, bindingComponent);
      }
      case R.layout.item_group_detail: {
        return ItemGroupDetailBinding.bind(view, bindingComponent);
      }
      case R.layout.item_group_member: {
        return ItemGroupMemberBinding.bind(view, bindingComponent);
      }
      case R.layout.item_group_members: {
        return ItemGroupMembersBinding.bind(view, bindingComponent);
      }
      case R.layout.item_id_text: {
        return ItemIdTextBinding.bind(view, bindingComponent);
      }
      case R.layout.item_disease_manage_body: {
        return ItemDiseaseManageBodyBinding.bind(view, bindingComponent);
      }
      case R.layout.item_disease_manage_title: {
        return ItemDiseaseManageTitleBinding.bind(view, bindingComponent);
      }
    }
    return null;
  }

  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    return null;
  }

  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    final int code = tag.hashCode();
    switch(code) {
      case -1941834221: {
        if(tag.equals("layout/item_friend_recommend_0")) {
          return R.layout.item_friend_recommend;
        }
        break;
      }
      case -957177004: {
        if(tag.equals("layout/fragment_userinfo_0")) {
          return R.layout.fragment_userinfo;
        }
        break;
      }
      case -791169224: {
        if(tag.equals("layout/item_moment_0")) {
          return R.layout.item_moment;
        }
        break;
      }
      case -719279329: {
        if(tag.equals("layout/fragment_center_personalinfo_0")) {
          return R.layout.fragment_center_personalinfo;
        }
        break;
      }
      case -708664790: {
        if(tag.equals("layout/item_edit_moment_pic_0")) {
          return R.layout.item_edit_moment_pic;
        }
        break;
      }
      case -649794220: {
        if(tag.equals("layout/fragment_group_find_0")) {
          return R.layout.fragment_group_find;
        }
        break;
      }
      case 892496092: {
        if(tag.equals("layout/item_user_list_0")) {
          return R.layout.item_user_list;
        }
        break;
      }
      case 1294769436: {
        if(tag.equals("layout/fragment_edit_moment_0")) {
          return R.layout.fragment_edit_moment;
        }
        break;
      }
      case 1472318728: {
        if(tag.equals("layout/item_buy_consult_pic_0")) {
          return R.layout.item_buy_consult_pic;
        }
        break;
      }
      case -1454393382: {
        if(tag.equals("layout/load_more_0")) {
          return R.layout.load_more;
        }
        break;
      }
      case 500471241: {
        if(tag.equals("layout/item_group_detail_0")) {
          return R.layout.item_group_detail;
        }
        break;
      }
      case -1193698862: {
        if(tag.equals("layout/item_group_member_0")) {
          return R.layout.item_group_member;
        }
        break;
      }
      case 1650061667: {
        if(tag.equals("layout/item_group_members_0")) {
          return R.layout.item_group_members;
        }
        break;
      }
      case -1226486629: {
        if(tag.equals("layout/item_id_text_0")) {
          return R.layout.item_id_text;
        }
        break;
      }
      case -130900669: {
        if(tag.equals("layout/item_disease_manage_body_0")) {
          return R.layout.item_disease_manage_body;
        }
        break;
      }
      case -1125134951: {
        if(tag.equals("layout/item_disease_manage_title_0")) {
          return R.layout.item_disease_manage_title;
        }
        break;
      }
    }
    return 0;
  }

  String convertBrIdToString(int localId) {
    if (localId < 0 || localId >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[localId];
  }

  private static class InnerBrLookup {
    static String[] sKeys = new String[] {
      "_all"
      ,"accountName"
      ,"accountType"
      ,"allergies"
      ,"bindQQ"
      ,"bindWX"
      ,"birthday"
      ,"checked"
      ,"city"
      ,"deleteImg"
      ,"diseaseHistory"
      ,"doc1"
      ,"doc2"
      ,"doc3"
      ,"familyDisease"
      ,"followed"
      ,"fragment"
      ,"height"
      ,"id"
      ,"imgNumber"
      ,"isMaster"
      ,"item"
      ,"like"
      ,"likeCount"
      ,"listener"
      ,"loadMoreFail"
      ,"momentItemListener"
      ,"nativeCity"
      ,"nativeProvince"
      ,"noMore"
      ,"path"
      ,"phoneNumber"
      ,"picClick"
      ,"province"
      ,"sex"
      ,"signature"
      ,"surplus_word_number"
      ,"teacher1"
      ,"teacher2"
      ,"teacher3"
      ,"text"
      ,"user1"
      ,"user2"
      ,"user3"
      ,"userInfo"
      ,"userItemListener"
      ,"userName"
      ,"weight"
    };
  }
}
