/*
 * Feeds one of two row layouts from a single CategoryList list, chosen by the constructor's type.
 * Type 1 shows department names, and any other value shows doctor cards with photo, name, title
 * and treatment text. The type is fixed at construction and decides three things: which list field
 * holds the data, which layout getView inflates, and which holder each row keeps in its tag. In
 * department mode, setSelectItem records a row index that getView paints blue, and the highlight
 * moves when rows are next bound, such as after notifyDataSetChanged.
 */
package com.alroto.bat.modules.registration.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.modules.registration.bean.CategoryList;
import com.alroto.bat.modules.registration.utils.CommonUtils;
import com.alroto.bat.modules.registration.utils.ImageLoaderDisplayOpts;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class AppointHospitalAdapter extends BaseAdapter{
	private List<CategoryList> list_one;
	private List<CategoryList> list_two;
	private Context ctx;
	private int type;
	private BitmapUtils bitmapUtils;
	
	public AppointHospitalAdapter(Context ctx ,List<CategoryList> list_one,int type) {
		this.ctx = ctx;
		this.type = type;
		bitmapUtils=new BitmapUtils(ctx);
		// Only one of list_one and list_two is assigned and the other stays null, so getCount and
		// getView must branch on the same type value. The new ArrayList is replaced at once by the
		// caller's list, which is stored by reference.
		if (type == 1) {
			this.list_one = new ArrayList<CategoryList>();
			this.list_one = list_one;			
		} else {
			this.list_two = new ArrayList<CategoryList>();
			this.list_two = list_one;
		}
	}
	@Override
	public int getCount() {
		return type == 1 ? list_one.size() : list_two.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index itself rather than the CategoryList element, so a caller that needs
		// the entry has to index the list it passed in.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Index of the highlighted department row; it starts at the first row and changes only through
	 * setSelectItem.
	 */
	private int position=0;
	private ImageLoader loader=ImageLoader.getInstance();
	/**
	 * Title names for doctors; the ZCID text, converted by CommonUtils.str2Int, is used directly
	 * as the index into this array.
	 */
	private static String[] zcArr={"","主任医师","副主任医师","主治医师","医师","医士","副主任药师","主任药师","主管药师","药师","药士","暂无","技师","副主任护师","主任护师","主管护师","护师","护士","副主任检验技师","主管检验师","检验师","副主任技师","主任技师","主管技师","技士","研究员","教授","副教授","住院医师"};
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DepartmentHolder departmentHolder = null;
		DoctorHolder doctorHolder = null;
		// A recycled row comes from this same adapter, and because type never changes, its tag
		// holds the same holder kind that the else branch casts.
		if (convertView == null) {
			if (type == 1) {
				convertView = View.inflate(ctx, R.layout.category_one_item, null);
				departmentHolder = new DepartmentHolder(convertView);
				convertView.setTag(departmentHolder);
			} else {
				convertView = View.inflate(ctx, R.layout.item_doctor_detail, null);
				doctorHolder = new DoctorHolder(convertView);
				convertView.setTag(doctorHolder);
			}
		} else {
			if (type == 1) {
				departmentHolder = (DepartmentHolder) convertView.getTag();
			} else {
				doctorHolder = (DoctorHolder) convertView.getTag();
			}
		}

		if (type == 1) {
				departmentHolder.txt.setText(list_one.get(position).DEP_NAME);
				// For example, after setSelectItem(2), row 2 is drawn in #45a0f0 and every other
				// row in black. The colour is set on every bind, which also clears the highlight
				// from recycled rows.
				departmentHolder.txt.setTextColor(position == this.position ? Color.parseColor("#45a0f0") : Color.BLACK);
		} else {
			
			bitmapUtils.display(doctorHolder.doctor_img, list_two.get(position).IMAGE);
			doctorHolder.doctor_name.setText(list_two.get(position).DOCTOR_NAME);
			doctorHolder.doctor_position.setText(zcArr[CommonUtils.str2Int(list_two.get(position).ZCID)]);
			doctorHolder.doctor_treat.setText(list_two.get(position).TREAT_LIMIT);
			// The order count text is cleared on every bind so a recycled row shows nothing there.
			doctorHolder.doctor_book_numf.setText("");
			if (list_two.get(position).IMAGE == null || "".equals(list_two.get(position).IMAGE)) {
				loader.displayImage("drawable://" + R.drawable.icon_default_doctor, doctorHolder.doctor_img,
						ImageLoaderDisplayOpts.getDoctorPhotoOpts());
			} else {
				loader.displayImage(list_two.get(position).IMAGE, doctorHolder.doctor_img,
						ImageLoaderDisplayOpts.getDoctorPhotoOpts());
			}

		}
		return convertView;
	}
	
	private class DepartmentHolder{
		public TextView txt;
		public LinearLayout layout;
		
		public DepartmentHolder(View view){
			txt = (TextView) view.findViewById(R.id.category_two_name);
			layout=(LinearLayout) view.findViewById(R.id.category_two_layout);
		}
	}
	private class DoctorHolder {
		public ImageView doctor_img;
		public TextView doctor_name;
		public TextView doctor_position;
		public TextView doctor_treat;
		public TextView doctor_book_numf;

		public DoctorHolder(View view) {
			doctor_img = (ImageView) view.findViewById(R.id.iv_doctor);
			doctor_name = (TextView) view.findViewById(R.id.tv_doctor_name);
			doctor_position = (TextView) view.findViewById(R.id.tv_doctor_position);
			doctor_treat = (TextView) view.findViewById(R.id.tv_doctor_skill);
			doctor_book_numf = (TextView) view.findViewById(R.id.tv_order_num);
		}
	}
	
	/**
	 * Stores the row to highlight; it only shows once getView runs again for the visible rows.
	 */
	public void setSelectItem(int pos){
		this.position=pos;
	}
	
}
