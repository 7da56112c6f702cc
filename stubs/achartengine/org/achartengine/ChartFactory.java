/*
 * Stand-in for the AChartEngine charting library, which no package registry serves: just the
 * classes and members that Fragment4 calls. Setters that only change looks keep nothing.
 */
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.util.Map;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class ChartFactory {

	/** A view that draws each series as a line inside the renderer's axis window (Y from 0). */
	public static View getLineChartView(Context context, final XYMultipleSeriesDataset dataset,
			final XYMultipleSeriesRenderer renderer) {
		// A plain View with no touch handling, legend or Y labels, where the library returns a
		// GraphicalView.
		return new View(context) {
			private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

			@Override
			protected void onDraw(Canvas canvas) {
				float textSize = 14 * getResources().getDisplayMetrics().density;
				float left = 2 * textSize, top = 2 * textSize, right = getWidth() - textSize, bottom = getHeight() - 2 * textSize;
				double xMin = renderer.getXAxisMin(), xSpan = renderer.getXAxisMax() - xMin, ySpan = renderer.getYAxisMax();
				paint.setTextSize(textSize);
				paint.setTextAlign(Paint.Align.CENTER);
				paint.setColor(Color.DKGRAY);
				canvas.drawText(renderer.getChartTitle(), getWidth() / 2f, textSize, paint);
				canvas.drawLine(left, bottom, right, bottom, paint);
				canvas.drawLine(left, top, left, bottom, paint);
				for (Map.Entry<Double, String> label : renderer.getXTextLabels().entrySet()) {
					float x = (float) (left + (label.getKey() - xMin) / xSpan * (right - left));
					if (x >= left && x <= right)
						canvas.drawText(label.getValue(), x, bottom + 1.5f * textSize, paint);
				}
				canvas.clipRect(left, top, right, bottom);
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(textSize / 5);
				for (int s = 0; s < dataset.getSeriesCount(); s++) {
					XYSeries series = dataset.getSeriesAt(s);
					Path line = new Path();
					for (int i = 0; i < series.getItemCount(); i++) {
						float x = (float) (left + (series.getX(i) - xMin) / xSpan * (right - left));
						// Y always starts at 0; the library fits an unset Y minimum to the data.
						float y = (float) (bottom - series.getY(i) / ySpan * (bottom - top));
						if (i == 0)
							line.moveTo(x, y);
						else
							line.lineTo(x, y);
					}
					paint.setColor(renderer.getSeriesRendererAt(s).getColor());
					canvas.drawPath(line, paint);
				}
				paint.setStyle(Paint.Style.FILL);
			}
		};
	}
}
