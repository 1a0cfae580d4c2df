/*
 * Draws a Material slider with a fixed red, anti-aliased label rotated twenty degrees over its
 * normal rendering.
 */
package com.belnovik.hxcamera.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import com.google.android.material.slider.Slider

class MySliderView : Slider {
    constructor(mContext: Context):this(mContext,null)

    constructor(mContext: Context,attrs:AttributeSet? = null):super(mContext,attrs){
        mPaint = Paint()
        mPaint.color = Color.RED
        mPaint.isAntiAlias = true
        mPaint.textSize = 30f
    }
    lateinit var mPaint: Paint
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Save and restore keep the rotation, which turns about the canvas origin, to this label,
        // so later drawing is not rotated.
        canvas.save()
        canvas.rotate(20.0f)
        canvas.drawText("123",100f,50f, mPaint)
        canvas.restore()

    }
}
