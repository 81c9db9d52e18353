/*
 * Shows hospitals from a CategoryList list, one registration_hospital row each, with name,
 * address, a count of bookable slots and a photo. Rows are recycled through a HospitalHolder kept
 * in the view tag, so every bind overwrites each field. The list is held by reference and must be
 * non-null, since getCount and getItem call it directly.
 */
package com.alroto.bat.modules.registration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alroto.bat.R;
import com.alroto.bat.modules.registration.bean.CategoryList;
import com.alroto.bat.modules.registration.utils.CommonUtils;
import com.alroto.bat.modules.registration.utils.ImageLoaderDisplayOpts;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RegistrationHosptalAdapter extends BaseAdapter {

	private LayoutInflater layoutInflater;
	private Context context;
	private List<CategoryList> hospitalList;
	private ImageLoader loader = ImageLoader.getInstance();
	
	public RegistrationHosptalAdapter(Context context,List<CategoryList> list) {
		this.layoutInflater=LayoutInflater.from(context);
		this.context=context;
		hospitalList=list;
	}
	@Override
	public int getCount() {
		return hospitalList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return hospitalList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		// The position doubles as the id, so ids follow row order rather than the hospital entry.
		return arg0;
	}

	@Override
	public View getView(int arg0, View convertView, ViewGroup arg2) {
		HospitalHolder holder=null;
		if(convertView==null){
			convertView=layoutInflater.inflate(R.layout.registration_hospital, null);
			holder=new HospitalHolder(convertView);
			convertView.setTag(holder);
		}else{
			holder=(HospitalHolder) convertView.getTag();
		}
		// The entry is read once and reused for all fields of this row.
		CategoryList categoryList=hospitalList.get(arg0);
		holder.hospital_name.setText(categoryList.UNIT_NAME);
		holder.hospital_address.setText(categoryList.ADDRESS);
		// The slot text is built by string concatenation, so a LEFT_NUM of 5 gives "5" followed by
		// the fixed suffix.
		holder.hospital_book_numf.setText(categoryList.LEFT_NUM+"个可以预约号源");
		// Both branches set the image, so a recycled row never keeps the previous hospital's
		// picture. When CommonUtils.isTextEmpty reports the URL empty, the icon_default_loadding
		// drawable is shown without a network load.
		if(!CommonUtils.isTextEmpty(categoryList.IMAGE)){
			loader.displayImage(categoryList.IMAGE, holder.hospital_img,
					ImageLoaderDisplayOpts.getHospitalPhotoOpts());
		}else{
			holder.hospital_img.setImageResource(R.drawable.icon_default_loadding);;
		}
		return convertView;
	}
	
	private class HospitalHolder{
		public ImageView hospital_img;
		public TextView hospital_name;
		public TextView hospital_address;
		public TextView hospital_book_numf;
		
		public HospitalHolder(View view) {
			hospital_img=(ImageView) view.findViewById(R.id.hospital_img);
			hospital_name=(TextView) view.findViewById(R.id.hospital_name);
			hospital_address=(TextView) view.findViewById(R.id.hospital_address);
			hospital_book_numf=(TextView) view.findViewById(R.id.hospital_book_numf);
		}
		
	}

}
