/*
 * Draws a countdown ring by layering shapes in an off-screen bitmap. Each pass fills the bitmap,
 * draws the outer disc, erases the inner circle, and then erases a wedge sized by the angle. The
 * finished bitmap is copied to the view's canvas. setAngle is the only way to change the wedge,
 * and it invalidates the view to trigger that pass.
 */
package com.solvilix.widget

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.solvilix.R
import kotlin.math.min
import timber.log.Timber

/**
 * Square view that draws a ring and clears a sweep of it to show the countdown angle.
 */
class CountdownCircleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private lateinit var bitmap: Bitmap  // Temporary bitmap used for drawing
    private lateinit var tempCanvas: Canvas

    private var angle = 0f

    private val clipBounds: Rect = Rect()
    private val arcBounds: RectF = RectF()

    /**
     * The angle is in degrees, and values of 360 or more wrap around.
     */
    fun setAngle(theAngle: Float) {
        angle = theAngle
        invalidate()
    }

    init {
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888)
        tempCanvas = Canvas(bitmap)

        val x = getWidth() / 2f
        val y = getHeight() / 2f
        // Taken from the width only, which works because onMeasure forces the view to be square.
        val radius: Float = getWidth() / 2f
        val sweepRadius = radius * 0.8f

        // The whole bitmap is filled first, so the corners outside the circle show this color.
        tempCanvas.drawColor(ContextCompat.getColor(context, R.color.primary_dark))
        tempCanvas.drawCircle(x, y, radius, backgroundPaint)

        // CLEAR erases these pixels to transparent in the bitmap only, leaving a ring of width
        // radius * 0.2.
        tempCanvas.drawCircle(x, y, sweepRadius, clearPaint)

        // A fresh canvas clips to the full bitmap, so the arc's oval spans the whole square view.
        tempCanvas.getClipBounds(clipBounds)
        arcBounds.set(clipBounds)

        // The sweep starts at 12 o'clock and runs counterclockwise. For an angle of 450, 450 % 360
        // = 90, which clears the quarter from 12 to 9 o'clock. An angle of 360 gives 0, so nothing
        // is cleared.
        tempCanvas.drawArc(arcBounds, 270f, -(angle % 360f), true, clearPaint)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
    }

    private val backgroundPaint = Paint().apply {
        color = ResourcesCompat.getColor(context.resources, R.color.primary, null)
        style = Paint.Style.FILL
    }

    private val clearPaint = Paint().apply {
        color = ResourcesCompat.getColor(context.resources, android.R.color.transparent, null)
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    private var measuredSize = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        Timber.d("onMeasure")

        // The smaller side wins, so a 300 by 200 measurement becomes 200 by 200.
        measuredSize = min(measuredWidth, measuredHeight)

        setMeasuredDimension(measuredSize, measuredSize)
    }
}
