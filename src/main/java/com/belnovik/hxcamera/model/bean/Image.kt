package com.belnovik.hxcamera.model.bean

import java.io.Serializable

/**
 * Besides the file fields, most properties hold view state such as selection, playback and menu
 * toggles.
 */
data class Image(
        var id: Long? = null,//id
        var path: String? = null,//路径
        var imageName: String? = null,//图片名称
        var captureTime: String? = null,//拍摄时间
        var index: Int = -1,//索引
        var textFlag: Boolean = false,//是否有文字
        var voiceFlag: Boolean = false,//是否有语音
        var itemType: ItemType? = null,//显示类型（tag、文字 、音频）
        var hasTVFlag: Boolean = false,//是否有文字视图
        var previewPostion: Int = 0,//记录图片预览时的position
        var isSelected: Boolean = false,//是否被选中
        var signature: Long = 0,
        var isTextShowed: Boolean = false,//记录文字是否显示
        var isAudioPlay: Boolean = false,//记录音频是否正在播放
        var isEditShowEnable: Boolean = false,//记录编辑是否可显示
        var isMenuTextEnable: Boolean = true,//是否使能文字Item
        var isMenuVoiceEnable: Boolean = true,//是否使能语音Item
        var isMenuEditEnable: Boolean = true,//是否使能编辑Item
) : Serializable {
    /**
     * Equal when paths match ignoring case; other fields are not compared.
     */
    override fun equals(other: Any?): Boolean {
        try {
            val o = other as Image
            return this.path.equals(o.path, true)
        } catch (e: ClassCastException) {
            e.printStackTrace()
            // Non-Image values fall back to identity, so they are never equal.
            return super.equals(other)
        }
    }

    /**
     * Hashes the path ignoring case, as equals compares it; a null path counts as 0.
     */
    override fun hashCode(): Int {
        return path?.lowercase()?.hashCode() ?: 0
    }
}
