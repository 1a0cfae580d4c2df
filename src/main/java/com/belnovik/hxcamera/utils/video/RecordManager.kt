/*
 * Writes H.264 frames received as Annex-B into an MP4 through MediaMuxer, without re-encoding.
 * startRecording takes the SPS and PPS from the stream header, reads the picture size from the SPS
 * (or uses the stored image size) and opens the muxer. encodeFrame appends frames, stamped with
 * elapsed time, and stopRecording finalizes the file. All three are synchronized on this object,
 * so a stop cannot interleave with a write from the receiving thread.
 */
package com.belnovik.hxcamera.utils.video

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import com.belnovik.hxcamera.utils.AppDataStoreDao
import com.belnovik.hxcamera.utils.FileUtil
import com.belnovik.hxcamera.utils.LogUtils
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

/**
 * 录像：把设备发来的 H.264 Annex-B 帧（不重新编码）用 MediaMuxer 写成 mp4。
 * start/stop 在主线程调用，encodeFrame 在收帧线程调用。
 */
class RecordManager {

    private var muxer: MediaMuxer? = null
    private var trackIndex = -1
    private var hasKeyFrame = false
    private var startTimeNs = 0L
    private var lastPtsUs = -1L
    private val bufferInfo = MediaCodec.BufferInfo()

    /**
     * @param head 设备视频流的 SPS+PPS（TCPFrameClient.getHead()）
     * @return 录像文件路径，失败时为 null
     */
    @Synchronized
    fun startRecording(head: ByteArray?): String? {
        // Any recording still open is closed before a new one is set up, even if the new setup
        // then fails.
        stopRecording()
        if (head == null) {
            LogUtils.printe("startRecording: no sps/pps")
            return null
        }
        val nals = splitNals(head)
        val sps = nals.firstOrNull { nalType(head, it) == 7 }
        val pps = nals.firstOrNull { nalType(head, it) == 8 }
        if (sps == null || pps == null) {
            LogUtils.printe("startRecording: sps/pps not found")
            return null
        }
        val path = FileUtil.videoFilePath ?: return null
        val size = spsSize(head, sps)
            ?: Pair(AppDataStoreDao.DSVar.imgWidthDSVar, AppDataStoreDao.DSVar.imgHeightDSVar)
        val format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, size.first, size.second)
        // csd 带 4 字节起始码
        format.setByteBuffer("csd-0", ByteBuffer.wrap(head.copyOfRange(sps.start, sps.end)))
        format.setByteBuffer("csd-1", ByteBuffer.wrap(head.copyOfRange(pps.start, pps.end)))
        return try {
            val m = MediaMuxer(path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            trackIndex = m.addTrack(format)
            m.start()
            // muxer is assigned only after start succeeds, so a failed setup leaves encodeFrame
            // with nothing to write to.
            muxer = m
            hasKeyFrame = false
            lastPtsUs = -1L
            LogUtils.println("startRecording: $path ${size.first}x${size.second}")
            path
        } catch (e: Exception) {
            LogUtils.printe("startRecording: $e")
            null
        }
    }

    /**
     * 写入一帧；从第一个 IDR 帧开始写
     */
    @Synchronized
    fun encodeFrame(data: ByteArray) {
        val m = muxer ?: return
        // A frame counts as a key frame when any NAL in it has type 5 (IDR); a frame holding SPS,
        // PPS and IDR NALs qualifies.
        val isKey = splitNals(data).any { nalType(data, it) == 5 }
        if (!hasKeyFrame) {
            if (!isKey) {
                return
            }
            hasKeyFrame = true
            startTimeNs = System.nanoTime()
        }
        var ptsUs = (System.nanoTime() - startTimeNs) / 1000
        // Presentation times must rise strictly: two frames both computed at 40000 are stamped
        // 40000 and 40001.
        if (ptsUs <= lastPtsUs) {
            ptsUs = lastPtsUs + 1
        }
        lastPtsUs = ptsUs
        bufferInfo.set(0, data.size, ptsUs, if (isKey) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0)
        try {
            m.writeSampleData(trackIndex, ByteBuffer.wrap(data), bufferInfo)
        } catch (e: Exception) {
            LogUtils.printe("encodeFrame: $e")
        }
    }

    @Synchronized
    fun stopRecording() {
        val m = muxer ?: return
        // Cleared before stop, so a stop or release that fails leaves no muxer for encodeFrame to
        // write to.
        muxer = null
        try {
            m.stop()
        } catch (e: Exception) {
            LogUtils.printe("stopRecording: $e")
        } finally {
            m.release()
        }
        LogUtils.println("stopRecording")
    }

    /** start: 起始码位置，header: NAL 头位置，end: 下一个起始码位置 */
    private class Nal(val start: Int, val header: Int, var end: Int)

    private fun splitNals(data: ByteArray): List<Nal> {
        val nals = ArrayList<Nal>()
        var i = 0
        while (i + 3 <= data.size) {
            if (data[i].toInt() == 0 && data[i + 1].toInt() == 0 && data[i + 2].toInt() == 1) {
                // A zero before 00 00 01 makes a four-byte start code, so the NAL starts one byte
                // earlier. For 00 00 00 01 67, the match is at i = 1, start is 0 and the header is
                // at 4.
                val start = if (i > 0 && data[i - 1].toInt() == 0) i - 1 else i
                nals.lastOrNull()?.end = start
                nals.add(Nal(start, i + 3, data.size))
                i += 3
            } else {
                i++
            }
        }
        return nals.filter { it.header < it.end }
    }

    /**
     * Low five bits of the header byte: 0x67 gives 7, 0x68 gives 8 and 0x65 gives 5.
     */
    private fun nalType(data: ByteArray, nal: Nal): Int = data[nal.header].toInt() and 0x1F

    /**
     * 从 SPS 解析图像宽高（含裁剪），解析失败返回 null
     */
    private fun spsSize(data: ByteArray, sps: Nal): Pair<Int, Int>? = try {
        // 去掉防竞争字节 00 00 03
        val rbsp = ByteArrayOutputStream()
        var zeros = 0
        for (i in sps.header + 1 until sps.end) {
            val b = data[i].toInt() and 0xFF
            // The skipped 03 resets the zero count, so both 03 bytes in 00 00 03 00 00 03 are
            // dropped; reading begins one byte past the header.
            if (zeros >= 2 && b == 3) {
                zeros = 0
                continue
            }
            zeros = if (b == 0) zeros + 1 else 0
            rbsp.write(b)
        }
        val r = BitReader(rbsp.toByteArray())
        val profileIdc = r.bits(8)
        r.bits(16) // constraint flags, level_idc
        r.ue() // seq_parameter_set_id
        var chromaFormatIdc = 1
        // These profile_idc values carry chroma format, bit depth and scaling lists; all other
        // profiles keep chromaFormatIdc 1 (4:2:0).
        if (profileIdc in intArrayOf(100, 110, 122, 244, 44, 83, 86, 118, 128, 138, 139, 134, 135)) {
            chromaFormatIdc = r.ue()
            if (chromaFormatIdc == 3) r.bits(1)
            r.ue() // bit_depth_luma_minus8
            r.ue() // bit_depth_chroma_minus8
            r.bits(1)
            if (r.bits(1) == 1) { // seq_scaling_matrix_present_flag
                // Scaling lists are read only to move past them: 8 lists, or 12 for 4:4:4; the
                // first 6 have 16 deltas and the rest 64, with reading stopping once next reaches
                // 0.
                for (i in 0 until if (chromaFormatIdc != 3) 8 else 12) {
                    if (r.bits(1) == 1) {
                        var last = 8
                        var next = 8
                        for (j in 0 until if (i < 6) 16 else 64) {
                            if (next != 0) next = (last + r.se() + 256) % 256
                            if (next != 0) last = next
                        }
                    }
                }
            }
        }
        r.ue() // log2_max_frame_num_minus4
        when (r.ue()) { // pic_order_cnt_type
            0 -> r.ue()
            1 -> {
                r.bits(1)
                r.se()
                r.se()
                repeat(r.ue()) { r.se() }
            }
        }
        r.ue() // max_num_ref_frames
        r.bits(1)
        val widthMbs = r.ue() + 1
        val heightMapUnits = r.ue() + 1
        val frameMbsOnly = r.bits(1)
        if (frameMbsOnly == 0) r.bits(1)
        r.bits(1) // direct_8x8_inference_flag
        var width = widthMbs * 16
        var height = (2 - frameMbsOnly) * heightMapUnits * 16
        // Crop offsets are read left, right, top, bottom, in chroma units. For 4:2:0 with
        // frameMbsOnly 1, 120 by 68 macroblocks give 1920x1088, and a bottom crop of 4 removes 8
        // rows, leaving 1920x1080.
        if (r.bits(1) == 1) { // frame_cropping_flag
            val cropX = if (chromaFormatIdc == 1 || chromaFormatIdc == 2) 2 else 1
            val cropY = (if (chromaFormatIdc == 1) 2 else 1) * (2 - frameMbsOnly)
            width -= (r.ue() + r.ue()) * cropX
            height -= (r.ue() + r.ue()) * cropY
        }
        Pair(width, height)
    } catch (e: Exception) {
        LogUtils.printe("parse sps: $e")
        null
    }

    private class BitReader(private val buf: ByteArray) {
        private var pos = 0

        fun bits(n: Int): Int {
            var v = 0
            repeat(n) {
                // Running past the end throws, which spsSize turns into null, so a truncated SPS
                // cannot read out of range.
                if (pos >= buf.size * 8) throw IndexOutOfBoundsException("sps too short")
                v = (v shl 1) or ((buf[pos / 8].toInt() shr (7 - pos % 8)) and 1)
                pos++
            }
            return v
        }

        /**
         * Exp-Golomb: count the leading zeros, consume the 1, then read that many bits. 00111
         * gives 2 zeros and suffix 3, so the value is 4 - 1 + 3 = 6.
         */
        fun ue(): Int {
            var zeros = 0
            while (bits(1) == 0) zeros++
            return (1 shl zeros) - 1 + bits(zeros)
        }

        fun se(): Int {
            val k = ue()
            return if (k % 2 == 1) (k + 1) / 2 else -(k / 2)
        }
    }
}
