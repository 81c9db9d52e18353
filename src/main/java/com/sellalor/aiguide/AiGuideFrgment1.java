/*
 * Shows the body picker. Three checkboxes toggle sex, age group and view side, update the fields
 * that match them, and redraw the figure through setBodyImage. A tap on the figure turns the
 * touch-down point into fractions of the view size, maps them to a region index in the static
 * field part, and asks the activity to switch to the symptom tab. sex and part are static so that
 * AiGuideFrgment2 can read them when it resumes.
 */
package com.sellalor.aiguide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

public class AiGuideFrgment1 extends Fragment implements View.OnClickListener {
	/**
	 * Static and reset to the defaults each time the view is created; AiGuideFrgment2 reads sex to
	 * choose its chest, belly and genital ids.
	 */
	public static String sex;
	public static String grade;
	/**
	 * 1 selects the ..._up images and 0 the ..._down images; the two extra regions below are
	 * checked only when this is 0.
	 */
	public int upOrDown = 1;
	/**
	 * Index into the part list that AiGuideFrgment2 builds, for example 0 head, 2 neck, 3 chest, 6
	 * back and 10 excreta.
	 */
	public static int part = 0;
	private CheckBox sex_check;
	private CheckBox grade_check;
	private CheckBox turn;
	private BodyImageView body_iv;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_aiguide_1, null);
		initView(view);
		//默认值
		sex = "男";
		grade = "成年";
		return view;
	}

	private void initView(View view) {
		sex_check = (CheckBox) view.findViewById(R.id.sex_check_btn);
		sex_check.setOnClickListener(this);
		grade_check = (CheckBox) view.findViewById(R.id.grade_check_btn);
		grade_check.setOnClickListener(this);
		turn = (CheckBox) view.findViewById(R.id.turn_around_btn);
		turn.setOnClickListener(this);

		body_iv = (BodyImageView) view.findViewById(R.id.body_iv);
		body_iv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AiGuideActivity mAiGuideActivity = (AiGuideActivity) getActivity();
				// Position as fractions of the view. For a tap at (540, 300) on a 1080x1500 view,
				// x is 0.5 and y is 0.2. With upOrDown 1 this matches part 3; with upOrDown 0 the
				// first branch gives part 6. Before any touch, w and h are 0, the division gives
				// NaN and no range matches.
				double y = (double) body_iv.getMy() / body_iv.getH();
				double x = body_iv.getMx() / body_iv.getW();

				if (y <= 0.415 && y > 0.154 && 0.344 < x && x < 0.650
						&& upOrDown == 0) {
					part = 6;
					mAiGuideActivity.set();
				} else if (y <= 0.527 && y > 0.415 && 0.344 < x && x < 0.650
						&& upOrDown == 0) {
					part = 10;
					mAiGuideActivity.set();
				} else {
					// When upOrDown is 0 and a tap misses regions 6 and 10, it still falls through
					// to these ranges. Each match stores its index and calls set().
					if (y <= 0.118 && y > 0 && 0.3862 < x && x < 0.5666) {
						part = 0;
						mAiGuideActivity.set();
					}
					if (y > 0.118 && y < 0.17 && 0.3862 < x && x < 0.5666) {
						part = 2;
						mAiGuideActivity.set();
					}
					if (y > 0.17 && y < 0.275 && 0.343 < x && x < 0.648) {
						part = 3;
						mAiGuideActivity.set();
					}
					if (y > 0.275 && y < 0.416 && 0.334 < x && x < 0.640) {
						part = 4;
						mAiGuideActivity.set();
					}
					if (y > 0.178 && y < 0.575
							&& (0.115 < x && x < 0.31 || 0.665 < x && x < 0.858)) {
						part = 8;
						mAiGuideActivity.set();
					}
					if (y > 0.539 && y < 1 && 0.330 < x && x < 0.655) {
						part = 9;
						mAiGuideActivity.set();
					} else if (y > 0.430 && y < 0.530 && 0.424 < x && x < 0.512) {
						part = 5;
						mAiGuideActivity.set();
					}
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		// A checked sex box means "女", a checked grade box means "成年", and a checked turn box
		// means upOrDown 1. Each click, even on an unknown id, ends by redrawing the figure.
		if (v.getId() == R.id.sex_check_btn) {
			if (sex_check.isChecked()) {
				sex_check.setText("女");
				sex = "女";
			} else {
				sex_check.setText("男");
				sex = "男";
			}
		} else if (v.getId() == R.id.grade_check_btn) {
			if (grade_check.isChecked()) {
				grade_check.setText("成年");
				grade = "成年";
			} else {
				grade_check.setText("小孩");
				grade = "小孩";
			}
		} else if (v.getId() == R.id.turn_around_btn) {
			if (turn.isChecked()) {
				upOrDown = 1;
				turn.setText("正面");
			} else {
				upOrDown = 0;
				turn.setText("反面");
			}
		}
		setBodyImage();
	}

	/**
	 * Each combination of the values set in this class matches exactly one branch; a female child
	 * uses the same images as a female adult.
	 */
	private void setBodyImage() {
		if ("男".equals(sex) && "成年".equals(grade) && upOrDown == 1)
			body_iv.setImageResource(R.drawable.bg_symptom_man_body_up);
		if ("男".equals(sex) && "成年".equals(grade) && upOrDown == 0)
			body_iv.setImageResource(R.drawable.bg_symptom_man_body_down);
		if ("男".equals(sex) && "小孩".equals(grade) && upOrDown == 1)
			body_iv.setImageResource(R.drawable.bg_symptom_boy_body_up);
		if ("男".equals(sex) && "小孩".equals(grade) && upOrDown == 0)
			body_iv.setImageResource(R.drawable.bg_symptom_boy_body_down);
		if ("女".equals(sex) && "成年".equals(grade) && upOrDown == 1)
			body_iv.setImageResource(R.drawable.bg_symptom_women_body_up);
		if ("女".equals(sex) && "成年".equals(grade) && upOrDown == 0)
			body_iv.setImageResource(R.drawable.bg_symptom_women_body_down);
		if ("女".equals(sex) && "小孩".equals(grade) && upOrDown == 1)
			body_iv.setImageResource(R.drawable.bg_symptom_women_body_up);
		if ("女".equals(sex) && "小孩".equals(grade) && upOrDown == 0)
			body_iv.setImageResource(R.drawable.bg_symptom_women_body_down);
	}
}
