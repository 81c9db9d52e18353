/*
 * Binds User objects into item_people_no_hxgz rows that have a single follow checkbox acting as a
 * toggle. A click on a followed user opens a confirmation dialog first; a click on a user who is
 * not followed sends the request immediately. Both paths pass the user's current follow flag to
 * OperationEvent.userGz. On success the callback inverts the flag and re-syncs the checkbox if the
 * row still shows that user. Tapping the row stores currentSelectUser and opens the personal page.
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

public class UserAdapterNoXHGZ extends CommonAdapter {
    private Context context;
    private User currentSelectUser;

    public UserAdapterNoXHGZ(Context context, List datas) {
        super(context, datas, R.layout.item_people_no_hxgz);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, int position, Object item) {
        ImageView portrait = holder.getView(R.id.portrait);
        TextView name = holder.getView(R.id.name);
        final QCheckBox attention = holder.getView(R.id.attention);

        final User user = (User) item;

        ImageUtils.displayCircleImage(user.getPhotoPath(), portrait, R.mipmap.portrait_default_new);
        name.setText(user.getUserName());
        // Tags the checkbox with its User so the callback can tell whether this recycled row has
        // since been rebound.
        attention.setTag(user);
        attention.setChecked(user.isIsUserFollow());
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
                // Declared final so the dialog listener can send the request with it after this
                // handler returns.
                final HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
                    @Override
                    public void callBack(String data, int tag) {
                        // Inverts the stored flag, for example from true to false after an
                        // unfollow. The flag changes only when a request succeeds.
                        user.setIsUserFollow(!user.isIsUserFollow());
                        if (attention.getTag() == user) {
                            attention.setChecked(user.isIsUserFollow());
                        }
                    }

                    @Override
                    public void callError(Throwable e, int tag) {
                        ToastUtil.show(context, e.getMessage());
                    }
                });

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

                // Which path runs is decided by the flag at click time: followed users need
                // confirmation, others are followed at once.
                if (user.isIsUserFollow()) {
                    alertDialog.setTitle("温馨提示")
                            .setMessage("是否取消关注")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The flag is read again when the confirm button is pressed,
                                    // not when the dialog was opened.
                                    OperationEvent.userGz(httpUtil, user.getAccountID() + "", user.isIsUserFollow());
                                }
                            })
                            .setNegativeButton("取消", null).show();
                } else {
                    // Sends false here, since this branch runs only for users who are not
                    // followed.
                    OperationEvent.userGz(httpUtil, user.getAccountID() + "", user.isIsUserFollow());
                }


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
