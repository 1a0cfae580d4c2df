package com.belnovik.hxcamera.ui.dialog

import android.content.Context
import android.view.View
import android.widget.EditText
import com.belnovik.clientlib.classtobytearray.PayloadDecoder
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.model.bean.BulletCalculateBean
import com.belnovik.hxcamera.model.bean.EventBusMeaasge
import com.belnovik.hxcamera.model.net.ApiCmd
import com.belnovik.hxcamera.model.net.NetData
import com.belnovik.hxcamera.utils.ToastUtils

/**
 * Range check of the ballistic and weather dialogs. Bounds are inclusive. On failure the range is
 * shown and the field marked selected until the next confirm.
 */
internal fun checkData(context: Context, view: View, curValue: Double?, min: Number, max: Number): Boolean {
    if (curValue == null || curValue < min.toDouble() || curValue > max.toDouble()) {
        val msg = context.getString(R.string.data_range, min.toString(), max.toString())
        ToastUtils.showShort(context, msg)
        view.isSelected = true
        return false
    }
    return true
}

/**
 * The bean of a CMD_02_3A reply with ret 0, or null for any other message.
 */
internal fun ballisticReplyBean(msg: EventBusMeaasge): BulletCalculateBean? {
    val netData = msg.data as? NetData
    if (msg.code != ApiCmd.CMD_02_3A.flag || netData == null || netData.ret.toInt() != 0) return null
    return PayloadDecoder.resolve(netData.data, 0, netData.len, BulletCalculateBean::class.java, true)
}

/**
 * The weather fields of TianQiDialog and ZeroTianQiDialog as typed; null where not a number.
 */
internal class WeatherValues(val wenDu: Double?, val shiDu: Double?, val qiYa: Double?, val haiBa: Double?)

/**
 * Reads and checks the weather fields. Checks stop at the first failing field (null is returned);
 * the disabled one of pressure and altitude is not checked.
 */
internal fun checkWeather(
    context: Context, units: Int, calcuQiYa: Boolean,
    etWenDu: EditText, etShiDu: EditText, etQiYa: EditText, etHaiBa: EditText,
): WeatherValues? {
    val w = WeatherValues(
        etWenDu.text.toString().toDoubleOrNull(),
        etShiDu.text.toString().toDoubleOrNull(),
        etQiYa.text.toString().toDoubleOrNull(),
        etHaiBa.text.toString().toDoubleOrNull(),
    )
    if (!checkData(context, etWenDu, w.wenDu, TempUnitMinList[units], TempUnitMaxList[units]))
        return null
    if (!checkData(context, etShiDu, w.shiDu, 0, 100))
        return null
    if (calcuQiYa) {
        if (!checkData(context, etHaiBa, w.haiBa, AltUnitMinList[units], AltUnitMaxList[units]))
            return null
    } else {
        if (!checkData(context, etQiYa, w.qiYa, PressureUnitMinList[units], PressureUnitMaxList[units]))
            return null
    }
    return w
}
