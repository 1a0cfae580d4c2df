/*
 * A bottom-docked slider dialog that starts at a given position and shows a value label that
 * follows the thumb. The label's start margin is first set after a 200 ms delay, so that layout
 * has measured the views. It is then recomputed on every slider change. The chosen position is
 * reported, rounded, only when the finger lifts, and dismissal is reported through onDismiss.
 */
package com.belnovik.hxcamera.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import com.google.android.material.slider.Slider
import com.belnovik.hxcamera.Constants
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.DialogGainBinding
import com.belnovik.hxcamera.utils.AppDataStoreDao
import com.belnovik.hxcamera.utils.DialogUtils
import com.belnovik.hxcamera.utils.ViewRotationUtils
import com.belnovik.hxcamera.utils.getMainScope
import com.belnovik.hxcamera.utils.getPX
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class SliderFuncDialog(val mContext: Context,val initPos: Int, val onDismiss: () -> Unit,val onPosChangeListener: (Int) -> Unit) : Dialog(mContext,R.style.SetDialog) {

    private lateinit var viewBinding: DialogGainBinding

    /**
     * One params object is reused for every label move; each change edits its margin and reassigns
     * it so the label is laid out again.
     */
    private val layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)

    /**
     * initView must run first because it creates the binding that everything else reads.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initView(){
        viewBinding = DialogGainBinding.inflate(LayoutInflater.from(context))
        setContentView(viewBinding.root)
        DialogUtils.setDialogToBottom(this@SliderFuncDialog,mContext)
        setOnDismissListener(::onDialogDismiss)
        viewBinding.gainSlider.value = initPos*1.0f
        getMainScope().launch {
            // Before layout, trackWidth and llBtn.width read as 0, which would place the label at
            // the wrong offset.
            delay(200)
            // Each step moves the label by one eighth of the track, using integer division. With
            // trackWidth 800 and initPos 3, that gives 300 px. Added to that are half the screen
            // width left over beside the button row and the pixel value of 22 from getPX.
            layoutParams.marginStart = viewBinding.gainSlider.trackWidth/8*initPos + (AppDataStoreDao.DSVar.screenWidthDSVar-viewBinding.llBtn.width)/2 + 22f.getPX.toInt()
            viewBinding.tvValue.layoutParams = layoutParams
            viewBinding.tvValue.text = "${initPos}"
        }
        // The same 8 as the track divisor used for the label offset.
        viewBinding.tvVal.text = "8"

        viewBinding.gainSlider.setLabelFormatter { value -> value.roundToInt().toString() }

        viewBinding.gainSlider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener{
            override fun onStartTrackingTouch(slider: Slider) {

            }

            override fun onStopTrackingTouch(slider: Slider) {
                // Reported only on release, not while dragging, and rounded to the nearest
                // integer.
                onPosChangeListener.invoke(slider.value.roundToInt())
            }

        })

        // fromUser is ignored, so any value change moves the label with the same formula as the
        // initial placement.
        viewBinding.gainSlider.addOnChangeListener { slider, value, fromUser ->
            layoutParams.marginStart = viewBinding.gainSlider.trackWidth/8*value.toInt() + (AppDataStoreDao.DSVar.screenWidthDSVar-viewBinding.llBtn.width)/2 + 22f.getPX.toInt()
            viewBinding.tvValue.layoutParams = layoutParams
            viewBinding.tvValue.text = "${value.toInt()}"
            viewBinding.tvVal.text = "8"
        }

    }

    private fun initData(){

    }

    private fun onDialogDismiss(dialogInterface: DialogInterface?) {
        onDismiss.invoke()
    }

    /**
     * Needs onCreate to have run first, since viewBinding is lateinit and would throw if it were
     * read earlier.
     */
    fun notifyRotate(){
        ViewRotationUtils.startViewRotation(Constants.currentIsPortrait, viewBinding.tvVal,viewBinding.tvStart,viewBinding.tvValue)

    }


}
