/*
 * Backs a list of diet entries: each row shows a food picture, the poster's avatar and name, a
 * line with a colored label followed by the food name, and a star count with a toggle. getView
 * binds a DataBean from the backing list into a new or recycled row. Tapping the star area calls
 * fabulousRequest or cancelFabulousRequest. On success these flip the bean's starred flag, move
 * its count by one and call notifyDataSetChanged so the row is rebound. Users without an account
 * id or token are sent to LoginActivity instead, and addAll and clear change the list and then
 * refresh.
 */
package com.alroto.bat.modules.diet.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alroto.bat.BATApplication;
import com.alroto.bat.R;
import com.alroto.bat.base.constant.BaseConstants;
import com.alroto.bat.base.net.HttpUtil;
import com.alroto.bat.base.net.NetWorkCallBack;
import com.alroto.bat.base.util.SPUtils;
import com.alroto.bat.base.util.ToastUtil;
import com.alroto.bat.base.widget.LinearGradientTextView;
import com.alroto.bat.modules.diet.bean.DietGuideBean;
import com.alroto.bat.modules.main.LoginActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class DietGuideAdapter extends BaseAdapter {
    /**
     * Used for inflating rows, Picasso loads, toasts and launching the login screen.
     */
    private Context context;
    /**
     * The two-argument constructor keeps the caller's list object itself, so changes made through
     * either reference show here once the adapter is notified.
     */
    private List<DietGuideBean.DataBean> datas;

    /**
     * Starts with an empty ArrayList so addAll and getCount work without a null check.
     */
    public DietGuideAdapter(Context context) {
        this(context, new ArrayList<DietGuideBean.DataBean>());
    }

    public DietGuideAdapter(Context context, List<DietGuideBean.DataBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row position doubles as the id, so ids shift after addAll or clear.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Final so the click listener below captures the item bound at this moment.
        final DietGuideBean.DataBean bean = (DietGuideBean.DataBean) getItem(position);
        ViewHolder holder;
        // Only new rows are inflated and searched with findViewById; recycled rows reuse the
        // ViewHolder stored in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_diet_recycler_layout, null);
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.head = (ImageView) convertView.findViewById(R.id.head);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.fabulousImg = (ImageView) convertView.findViewById(R.id.fabulous_img);
            holder.fabulous = (LinearGradientTextView) convertView.findViewById(R.id.fabulous);
            holder.fabulousLayout = (LinearLayout) convertView.findViewById(R.id.fabulous_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Picasso shows the default picture while loading and again if the load fails.
        Picasso.with(context).load(bean.getFoodPic()).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).into(holder.img);
        // A null or empty avatar URL skips the network and loads the default portrait resource
        // directly.
        if (!TextUtils.isEmpty(bean.getUserPhoto())) {
            Picasso.with(context).load(bean.getUserPhoto()).placeholder(R.mipmap.portrait_default_new).error(R.mipmap.portrait_default_new).into(holder.head);
        } else {
            Picasso.with(context).load(R.mipmap.portrait_default_new).into(holder.head);
        }
        holder.name.setText(bean.getUserName());
        // Wraps the label in hashes, e.g. label Salad and name Greens give #Salad#Greens; Java
        // concatenation turns a null label into #null#.
        String foodLable = "#" + bean.getFoodLable() + "#";
        String foodName = bean.getFoodName();
        SpannableString content = new SpannableString(foodLable + foodName);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#fca907"));
        // Colors only the hashed label: for #Salad# that is characters 0 up to 7, leaving the food
        // name in the default color.
        content.setSpan(colorSpan, 0, foodLable.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        holder.content.setText(content);
        holder.fabulousImg.setImageResource(bean.isIsSetStar() ? R.mipmap.fabulous_choose : R.mipmap.fabulous);
        // Appending an empty string turns the int into text; passing the bare int to setText would
        // be taken as a string resource id.
        holder.fabulous.setText(bean.getSetStarNum() + "");
        holder.fabulous.setChecked(bean.isIsSetStar());
        // A new listener replaces the one from this row's previous binding, so a recycled row acts
        // on the item it now shows.
        holder.fabulousLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An entry that is already starred loses its star on this tap; otherwise it gains
                // one.
                if (bean.isIsSetStar()) {
                    cancelFabulousRequest(bean.getID(), position);
                } else {
                    fabulousRequest(bean.getID(), position);
                }
            }
        });
        return convertView;
    }

    //点赞
    private void fabulousRequest(String relationId, final int position) {
        // Sends only when the account id is not -1 and a non-empty Token is saved; otherwise it
        // opens LoginActivity and sends nothing.
        if (BATApplication.getInstance().getAccountId() != -1 && !TextUtils.isEmpty(SPUtils.getString("Token", ""))) {
            // Fetched before posting, so the callback updates this same object even if the list
            // changes meanwhile.
            final DietGuideBean.DataBean item = datas.get(position);
            HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
                @Override
                public void callBack(String data, int tag) {
                    // On success the local copy is brought into line, e.g. a count of 5 becomes 6;
                    // the response text is not read.
                    item.setIsSetStar(true);
                    item.setSetStarNum(item.getSetStarNum() + 1);
                    notifyDataSetChanged();
                }

                @Override
                public void callError(Throwable ex, int tag) {
                    // A failure leaves the bean unchanged and only shows the exception's message.
                    ToastUtil.show(context, ex.getMessage());
                }
            });
            RequestParams requestParams = new RequestParams(BaseConstants.SERVER_URL + "api/EatCircle/EatCircleSetStar");
            requestParams.addBodyParameter("RelationID", relationId);
            requestParams.addBodyParameter("RelationType", "4");
            // An exception thrown while starting the post is printed and swallowed, and the row
            // stays as it was.
            try {
                httpUtil.post(requestParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("logintype", 100);
            context.startActivity(intent);
        }
    }

    //取消点赞
    private void cancelFabulousRequest(String relationId, final int position) {
        // Same login check and LoginActivity fallback as fabulousRequest, but it posts to the
        // cancel endpoint.
        if (BATApplication.getInstance().getAccountId() != -1 && !TextUtils.isEmpty(SPUtils.getString("Token", ""))) {
            final DietGuideBean.DataBean item = datas.get(position);
            HttpUtil httpUtil = new HttpUtil(context, new NetWorkCallBack() {
                @Override
                public void callBack(String data, int tag) {
                    // Reverses the star locally, e.g. a count of 6 goes back to 5.
                    item.setIsSetStar(false);
                    item.setSetStarNum(item.getSetStarNum() - 1);
                    notifyDataSetChanged();
                }

                @Override
                public void callError(Throwable ex, int tag) {
                    ToastUtil.show(context, ex.getMessage());
                }
            });
            RequestParams requestParams = new RequestParams(BaseConstants.SERVER_URL + "api/EatCircle/CanelEatCircleSetStar");
            requestParams.addBodyParameter("RelationID", relationId);
            requestParams.addBodyParameter("RelationType", "4");
            try {
                httpUtil.post(requestParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("logintype", 100);
            context.startActivity(intent);
        }
    }

    /**
     * Returns the live backing list; a caller that changes it must call notifyDataSetChanged
     * itself.
     */
    public List<DietGuideBean.DataBean> getDatas() {
        return datas;
    }

    /**
     * Typed form of getItem; a position outside the list throws from List.get.
     */
    public DietGuideBean.DataBean getData(int position) {
        return (DietGuideBean.DataBean) getItem(position);
    }

    public void addAll(List<DietGuideBean.DataBean> datas) {
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Empties the list in place, so any other holder of the same list sees it empty too.
     */
    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * Holds one row's child views and is stored as that row's tag.
     */
    class ViewHolder {
        ImageView img;
        ImageView head;
        TextView name;
        TextView content;
        ImageView fabulousImg;
        LinearGradientTextView fabulous;
        LinearLayout fabulousLayout;
    }
}
