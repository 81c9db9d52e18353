/*
 * Binds User objects into item_people rows that carry two follow controls: attention, used to
 * unfollow, and attentionNo, used to follow. Which control is visible depends on the user's follow
 * flag, whether the user is the logged-in account, and isHXGZ. Unfollowing requires confirming in
 * a dialog, while following sends the request at once; both go through OperationEvent.userGz with
 * the follow state before the change. On success the callbacks update the User and swap the two
 * controls, but only if the row still shows that user. Tapping the row stores currentSelectUser
 * and opens that user's personal page.
 */
package com.alroto.bat.modules.socializing.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.ui.CommonAdapter;
import com.alroto.bat.base.ui.ViewHolder;
import com.alroto.bat.base.util.ImageUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.modules.socializing.PersonalPageFragment;
import com.alroto.bat.modules.socializing.bean.User;
import com.alroto.bat.modules.socializing.httpevent.OperationEvent;
import com.alroto.bat.views.QCheckBox;

import java.util.List;

public class UserAdapter extends CommonAdapter {
    private Context context;
    private User currentSelectUser;
    /**
     * Only the three-argument constructor sets this. It changes only how the attention control's
     * checked state is shown for users who are already followed.
     */
    private boolean isHXGZ = false;

    public UserAdapter(Context context, List datas) {
        super(context, datas, R.layout.item_people);
        this.context = context;
    }

    public UserAdapter(Context context, List datas, boolean isHXGZ) {
        super(context, datas, R.layout.item_people);
        this.context = context;
        this.isHXGZ = isHXGZ;
    }

    @Override
    public void convert(ViewHolder holder, int position, Object item) {
        ImageView portrait = holder.getView(R.id.portrait);
        TextView name = holder.getView(R.id.name);
        ImageView sex = holder.getView(R.id.sex);
        final QCheckBox attention = holder.getView(R.id.attention);
        final QCheckBox attentionNo = holder.getView(R.id.attention_no);

        final User user = (User) item;
        // The tag records which User this possibly recycled row is bound to. The network callbacks
        // compare it by reference so they leave alone a row that has since been rebound to someone
        // else.
        attention.setTag(user);
        attention.setChecked(user.isIsUserFollow());
        // The logged-in account's own row hides both follow controls.
        if (user.getAccountID() == BATApplication.getInstance().getAccountId()) {
            attention.setVisibility(View.GONE);
            attentionNo.setVisibility(View.GONE);
        } else if (isHXGZ && user.isIsUserFollow()) {
            attention.setVisibility(View.VISIBLE);
            attentionNo.setVisibility(View.GONE);
        } else {
            // Without isHXGZ, a followed user shows attention unchecked, and a user who is not
            // followed shows only attentionNo.
            if (user.isIsUserFollow()) {
                attentionNo.setVisibility(View.GONE);
                attention.setVisibility(View.VISIBLE);
                attention.setChecked(false);
            } else {
                attentionNo.setVisibility(View.VISIBLE);
                attention.setVisibility(View.GONE);
            }
        }
        ImageUtils.displayCircleImage(user.getPhotoPath(), portrait, R.mipmap.portrait_default_new);
        name.setText(user.getUserName());
        // A sex value of 1 picks icon_ns; any other value, including 0, picks icon_vs.
        sex.setImageResource(user.getSex() == 1 ? R.mipmap.icon_ns : R.mipmap.icon_vs);
        holder.getView(R.id.root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentSelectUser = user;
                PersonalPageFragment.jumpThisPage(context, user.getAccountID() + "");
            }
        });
        attention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BATApplication.getInstance().isLogined()) {
                    return;
                }
                // Declared final because the dialog's button listener uses it later, after this
                // click handler has returned.
                final HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
                    @Override
                    public void callBack(String data, int tag) {
                        // The model is updated even when the row now shows another user; only the
                        // view swap depends on the tag check.
                        user.setIsUserFollow(false);
                        if (attention.getTag() == user) {
                            attention.setVisibility(View.GONE);
                            attentionNo.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void callError(Throwable e, int tag) {
                        ToastUtil.show(context, e.getMessage());
                    }
                });


                // The unfollow request goes out only if the positive button is pressed. The
                // negative button has a null listener and just closes the dialog.
                new android.support.v7.app.AlertDialog.Builder(context)
                        .setTitle("温馨提示")
                        .setMessage("是否取消关注")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Passes true, meaning the user is followed before the change,
                                // which marks this as the unfollow request. The follow request
                                // below passes false.
                                OperationEvent.userGz(httpUtil, user.getAccountID() + "", true);
                            }
                        })
                        .setNegativeButton("取消", null).show();
            }
        });

        attentionNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!BATApplication.getInstance().isLogined()) {
                    return;
                }
                HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
                    @Override
                    public void callBack(String data, int tag) {
                        user.setIsUserFollow(true);
                        // Swaps the controls back only while the row is still bound to this user.
                        // Otherwise the next bind picks up the new flag.
                        if (attention.getTag() == user) {
                            attention.setVisibility(View.VISIBLE);
                            attentionNo.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void callError(Throwable e, int tag) {
                        ToastUtil.show(context, e.getMessage());
                    }
                });
                OperationEvent.userGz(httpUtil, user.getAccountID() + "", false);
            }
        });

    }

    /**
     * Returns the last tapped user, or null before any row has been tapped.
     */
    public User currentSelectUser() {
        return currentSelectUser;
    }
}
