/*
 * Draws a full background ring, then an arc on top of it whose sweep is proportional to
 * progressValue, plus optional centred text. Both setters store the value and call invalidate, so
 * the next onDraw uses it. The properties have private setters, so outside code changes them only
 * through setProgressValue and setText, which always trigger a redraw.
 */
package ua.com.wl.presentation.views.custom.progress_wheel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A ring filled to a progress value from 0 to 100, with a text in its middle. */
class ProgressWheel @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var progressValue = 0f
        private set
    var text: String? = null
        private set

    private val density = resources.displayMetrics.density
    /**
     * The stroke is 6 dp converted to pixels by the display density. progressPaint copies this
     * paint, so both arcs share the stroke width and style.
     */
    private val ringPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = 6 * density; color = 0xFFDDDDDD.toInt() }
    private val progressPaint = Paint(ringPaint).apply { color = 0xFF1E5AA8.toInt() }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER; textSize = 14 * density; color = 0xFF212121.toInt() }
    private val bounds = RectF()

    fun setProgressValue(value: Float) {
        progressValue = value
        invalidate()
    }

    fun setText(value: String?) {
        text = value
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val inset = ringPaint.strokeWidth
        // Insetting the oval by the full stroke width keeps the stroke, which is centred on the
        // oval's edge, inside the view.
        bounds.set(inset, inset, width - inset, height - inset)
        canvas.drawArc(bounds, 0f, 360f, false, ringPaint)
        // Starting at -90 degrees puts the arc's origin at the top. The value is clamped to 0..100
        // first, so 12.5 sweeps 45 degrees and 150 sweeps the full 360.
        canvas.drawArc(bounds, -90f, 360f * progressValue.coerceIn(0f, 100f) / 100f, false, progressPaint)
        // Subtracting half of ascent plus descent moves the baseline so that the text's vertical
        // middle sits on the view's centre; Align.CENTER centres it horizontally on width / 2.
        text?.let { canvas.drawText(it, width / 2f, height / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint) }
    }
}
