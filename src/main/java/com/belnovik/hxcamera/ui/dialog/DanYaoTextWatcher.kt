package com.belnovik.hxcamera.ui.dialog

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.belnovik.hxcamera.Constants
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.DialogDanyaoBinding
import com.belnovik.hxcamera.utils.ToastUtils

/*
 * Input watchers of DanYaoDialog's bullet fields. The range is the one of the unit shown beside the
 * field (index 0 metric, 1 imperial, as in Constants' unit lists). While the user types, a value
 * above the maximum is replaced by the maximum, with the range shown in a toast. Values below the
 * minimum are left to the confirm check, since they occur on the way to a valid entry (e.g. "0"
 * before "0.5").
 */

/** 子弹长度 */
class ChangDuTextWatcher(private val binding: DialogDanyaoBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val unit = unitIndex(Constants.WIDTH_UNITS, binding.tvChangDuUnit) ?: return
        keepInRange(binding.etChangDu, s, LengUnitMinList[unit], LengUnitMaxList[unit])
    }
}

/** 子弹直径 */
class ZhiJingTextWatcher(private val binding: DialogDanyaoBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val unit = unitIndex(Constants.WIDTH_UNITS, binding.tvZhiJingUnit) ?: return
        keepInRange(binding.etZhiJing, s, ZhiJingUnitMinList[unit], ZhiJingUnitMaxList[unit])
    }
}

/** 子弹质量 */
class ZhongLiangTextWatcher(private val binding: DialogDanyaoBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val unit = unitIndex(Constants.WEIGHT_UNITS, binding.tvZhongLiangUnit) ?: return
        keepInRange(binding.etZhongLiang, s, WeightUnitMinList[unit], WeightUnitMaxList[unit])
    }
}

/** BC/BT 修正因子: has no unit; the range is the one the dialog checks on confirm. */
class XiShuTextWatcher(private val binding: DialogDanyaoBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        keepInRange(binding.etXiShu, s, 0.01, 9.99)
    }
}

/** 枪口初速 */
class SuDuTextWatcher(private val binding: DialogDanyaoBinding) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val unit = unitIndex(Constants.SPEED_UNITS, binding.tvSuDuUnit) ?: return
        keepInRange(binding.etSuDu, s, SpeedUnitMinList[unit], SpeedUnitMaxList[unit])
    }
}

/**
 * The unit index from the label the dialog set, or null while the label is not (yet) one of the
 * units.
 */
private fun unitIndex(units: List<String>, unitView: TextView): Int? =
    units.indexOf(unitView.text.toString()).takeIf { it >= 0 }

private fun keepInRange(editText: EditText, s: Editable?, min: Number, max: Number) {
    // Only the field being edited (focused) is corrected; text set into an unfocused field, such
    // as the initial values set before the unit labels, is shown as it comes.
    if (s == null || !editText.hasFocus()) return
    val value = s.toString().toDoubleOrNull() ?: return
    if (value > max.toDouble()) {
        val context = editText.context
        ToastUtils.showShort(
            context,
            context.getString(R.string.data_range, min.toString(), max.toString())
        )
        // setText calls this watcher again, now within range.
        editText.setText(max.toString())
        editText.setSelection(editText.text.length)
    }
}
