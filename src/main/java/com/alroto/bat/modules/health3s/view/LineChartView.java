/*
 * Line chart drawn over the parent chart view. It draws grid lines every step from 0 to max with
 * value labels on the left, labels spaced evenly along the bottom, and values plotted as connected
 * dots. The three setters replace the range, the labels and the values, and each one triggers a
 * redraw, so they can be called in any order.
 */
package com.alroto.bat.modules.health3s.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import org.xclcharts.common.DensityUtil;

import java.text.DecimalFormat;
import java.util.LinkedList;

/**
 * 统计页的折线图：纵轴 0..max，每 step 一格；横轴为日期标签，折线为对应数值
 */
public class LineChartView extends LineChartDemoView {
    private double axisMax = 5;
    private double axisStep = 1;
    private LinkedList<String> labels = new LinkedList<>();
    private LinkedList<Double> values = new LinkedList<>();
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * "0.#" prints whole numbers without a decimal and other numbers with one place, so 2.0 prints
     * as 2 and 2.5 as 2.5.
     */
    private final DecimalFormat format = new DecimalFormat("0.#");

    public LineChartView(Context context) {
        super(context);
        init();
    }

    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        axisPaint.setColor(Color.LTGRAY);
        linePaint.setColor(Color.parseColor("#45a0f0"));
        linePaint.setStrokeWidth(DensityUtil.dip2px(getContext(), 2));
        textPaint.setColor(Color.GRAY);
        textPaint.setTextSize(DensityUtil.dip2px(getContext(), 10));
    }

    /**
     * @param max  纵轴最大值
     * @param step 纵轴刻度间隔
     * @param mode 只有一种模式（1）
     */
    public void setAxisMode(double max, double step, int mode) {
        axisMax = max;
        axisStep = step;
        invalidate();
    }

    public void setAxisData(LinkedList<String> labels) {
        this.labels = labels;
        invalidate();
    }

    public void setLineData(LinkedList<Double> values) {
        this.values = values;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int[] ltrb = getNoTitleDefaultSpadding();
        float left = ltrb[0], top = ltrb[1], right = getWidth() - ltrb[2], bottom = getHeight() - ltrb[3];
        // Drawing stops when the plot area is empty or when max or step is not positive; this also
        // keeps the grid loop finite and avoids dividing by zero.
        if (right <= left || bottom <= top || axisMax <= 0 || axisStep <= 0) {
            return;
        }
        // Half a step of slack absorbs floating-point drift so the top line is still drawn; max 5
        // with step 1 draws lines at 0 through 5.
        for (double v = 0; v <= axisMax + axisStep / 2; v += axisStep) {
            float y = (float) (bottom - (bottom - top) * v / axisMax);
            canvas.drawLine(left, y, right, y, axisPaint);
            canvas.drawText(format.format(v), 2, y, textPaint);
        }
        int n = Math.max(labels.size(), values.size());
        if (n == 0) {
            return;
        }
        // Points are spread across the longer of the two lists: 7 items over 600 px are 100 px
        // apart, and a single item sits at the left edge.
        float dx = n > 1 ? (right - left) / (n - 1) : 0;
        for (int i = 0; i < labels.size(); i++) {
            canvas.drawText(labels.get(i), left + dx * i - textPaint.measureText(labels.get(i)) / 2,
                    bottom + textPaint.getTextSize() + 4, textPaint);
        }
        float px = 0, py = 0;
        for (int i = 0; i < values.size(); i++) {
            float x = left + dx * i;
            // Values above max are clamped to the top grid line.
            float y = (float) (bottom - (bottom - top) * Math.min(values.get(i), axisMax) / axisMax);
            if (i > 0) {
                canvas.drawLine(px, py, x, y, linePaint);
            }
            canvas.drawCircle(x, y, linePaint.getStrokeWidth() * 1.5f, linePaint);
            px = x;
            py = y;
        }
    }
}
