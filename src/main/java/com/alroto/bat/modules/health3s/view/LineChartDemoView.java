/*
 * A ChartView subclass that supplies three sets of default chart paddings, each converted from dip
 * to pixels for the current screen density. Every method builds a fresh four-element array ordered
 * left, top, right, bottom, so a caller may change the returned array without affecting later
 * calls.
 */
package com.alroto.bat.modules.health3s.view;

import android.content.Context;
import android.util.AttributeSet;

import org.xclcharts.common.DensityUtil;
import org.xclcharts.view.ChartView;

public  class LineChartDemoView extends ChartView {

	public LineChartDemoView(Context context) {
		super(context);
	}

	public LineChartDemoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public LineChartDemoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	/**
	 * Bar and line padding is 40, 60, 20 and 40 dip; at a density of 2.0 that comes to roughly 80,
	 * 120, 40 and 80 pixels.
	 */
	protected int[] getBarLnDefaultSpadding()
	{
		int[] ltrb = new int[4];
		ltrb[0] = DensityUtil.dip2px(getContext(), 40);
		ltrb[1] = DensityUtil.dip2px(getContext(), 60);
		ltrb[2] = DensityUtil.dip2px(getContext(), 20);
		ltrb[3] = DensityUtil.dip2px(getContext(), 40);
		return ltrb;
	}
	protected int[] getPieDefaultSpadding()
	{
		int [] ltrb = new int[4]; 	
		ltrb[0] = DensityUtil.dip2px(getContext(), 20); //left
		ltrb[1] = DensityUtil.dip2px(getContext(), 65); //top
		ltrb[2] = DensityUtil.dip2px(getContext(), 20); //right
		ltrb[3] = DensityUtil.dip2px(getContext(), 20);	//bottom
		return ltrb;
	}	
	/**
	 * Top and right are only 5 dip here, against 60 and 20 for the bar and line set.
	 */
	protected int[] getNoTitleDefaultSpadding()
	{
		int [] ltrb = new int[4];
		
		ltrb[0] = DensityUtil.dip2px(getContext(), 35);
		ltrb[1] = DensityUtil.dip2px(getContext(), 5); //top
		ltrb[2] = DensityUtil.dip2px(getContext(), 5); //right
		ltrb[3] = DensityUtil.dip2px(getContext(), 20);
		return ltrb; 
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);

	}			
}
