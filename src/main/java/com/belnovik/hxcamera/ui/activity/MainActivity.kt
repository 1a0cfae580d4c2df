/*
 * Runs the main screen that controls a remote camera device over two TCP channels: a command
 * channel (TCPCmdClient) and a frame channel (TCPFrameClient), both routed through NetDispatchMsg.
 * After DeviceLinkActivity returns a device, onActivityResult connects the command channel. Event
 * "5000" adds a TextureView. Once its surface exists, the frame client is initialised on it and
 * CMD_02_00 is sent, and that reply connects the frame channel. Each bottom-bar tab sends a query
 * command, and the matching reply in onEventMessage opens a dialog whose callbacks send the set
 * commands. Received frames go through TCPFrameCallback to drawPreviewFrame, which feeds the
 * recorder while isRecording is true; photos are copied from the TextureView bitmap.
 */
package com.belnovik.hxcamera.ui.activity

import android.content.DialogInterface
import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.text.TextUtils
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.belnovik.clientlib.classtobytearray.PayloadDecoder
import com.belnovik.clientlib.classtobytearray.PayloadEncoder
import com.belnovik.clientlib.tcp.TCPCmdClient
import com.belnovik.clientlib.tcp.TCPFrameClient
import com.belnovik.clientlib.utils.ConvertUtils
import com.belnovik.hxcamera.utils.LogUtils
import com.belnovik.hxcamera.Constants
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.ActivityMainBinding
import com.belnovik.hxcamera.model.bean.ComDeviceInfo
import com.belnovik.hxcamera.model.bean.DeviceInfo
import com.belnovik.hxcamera.model.bean.EventBusMeaasge
import com.belnovik.hxcamera.model.bean.MD5Info
import com.belnovik.hxcamera.model.bean.mVideoModeDatas
import com.belnovik.hxcamera.model.net.ApiCmd
import com.belnovik.hxcamera.model.net.ApiRequest
import com.belnovik.hxcamera.model.net.FrameCallback
import com.belnovik.hxcamera.model.net.NetCode
import com.belnovik.hxcamera.model.net.NetData
import com.belnovik.hxcamera.model.net.NetDispatchMsg
import com.belnovik.hxcamera.ui.base.BaseActivity
import com.belnovik.hxcamera.ui.dialog.ColorModeDialog
import com.belnovik.hxcamera.ui.dialog.DeviceUpdateTipDialog
import com.belnovik.hxcamera.ui.dialog.FuncSettingDialog
import com.belnovik.hxcamera.ui.dialog.HardwareUploadDialog
import com.belnovik.hxcamera.ui.dialog.RxDialogLoading
import com.belnovik.hxcamera.ui.dialog.SliderFuncDialog
import com.belnovik.hxcamera.ui.dialog.VideoModeDialog
import com.belnovik.hxcamera.utils.ActivitySwitchUtils
import com.belnovik.hxcamera.utils.AppDataStoreDao
import com.belnovik.hxcamera.utils.CalcTimeUtil
import com.belnovik.hxcamera.utils.FileUtil
import com.belnovik.hxcamera.utils.MultiLanguageUtils
import com.belnovik.hxcamera.utils.ScreenSwitchUtils
import com.belnovik.hxcamera.utils.ThreadPoolUtil
import com.belnovik.hxcamera.utils.TimeUtil
import com.belnovik.hxcamera.utils.ToastUtils
import com.belnovik.hxcamera.utils.ViewRotationUtils
import com.belnovik.hxcamera.utils.permission.PermissionApply
import com.belnovik.hxcamera.utils.video.RecordManager
import com.belnovik.hxcamera.vm.MainActivityVM
import java.io.File
import java.util.Calendar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The override of onClick and the setOnClickListener(this@MainActivity) calls mean this activity
 * is also the View.OnClickListener for every button, so onClick tells the buttons apart by
 * reference identity.
 */
class MainActivity : BaseActivity<ActivityMainBinding>(), RadioGroup.OnCheckedChangeListener {
    /**
     * The viewModels delegate creates the view model lazily on first use and ties it to this
     * activity's ViewModelStore.
     */
    private val vm: MainActivityVM by viewModels()

    // 用于确认是否已经与设备连接
    // Check if the device is connected or not
    private var deviceInfo: DeviceInfo? = null

    // 用于记录设备的基础信息
    // Basic info of the connected device
    private var info: ComDeviceInfo? = null

    /**
     * Throttle timestamps in milliseconds: reset allows one press per 3000 ms, photo one per 3000
     * ms, and both zoom buttons share lastZoomTime at 1000 ms. lastVideoTime is written only when
     * a recording stops, which blocks a new start for 3000 ms.
     */
    private var lastReSettingTime: Long = 0
    private var lastTakePhotoTime: Long = 0
    private var lastZoomTime: Long = 0
    private var lastVideoTime: Long = 0

    // 设备功能开关二值状态缓存
    // Binary state cache of device function switches, keyed by command flag
    private var funcData: MutableMap<String, Boolean> = mutableMapOf(
        ApiCmd.CMD_02_34.flag to false,
        ApiCmd.CMD_02_36.flag to false,
        ApiCmd.CMD_02_3C.flag to false,
    )

    private var isLinux = false

    // 按钮快速点击防范
    // Quick click to forbidden
    private var lastClickTime: Long = 0

    // 用于实现屏幕自适应
    // Screen adaptation
    private lateinit var rotationViews: Array<View>
    private lateinit var calcTimeUtil: CalcTimeUtil
    /**
     * Computed once in initView and reused by every scale animation on rotation.
     */
    private var scale = 0f
    /**
     * A new view is created for each "5000" event, and the photo button reads its current bitmap.
     */
    private var textureView: TextureView? = null
    private var mSurfaceTexture: SurfaceTexture? = null
    private var isInit = false

    // Loading dialog
    private lateinit var rxDialogLoading: RxDialogLoading
    /**
     * Held so the orientation callback can re-animate or rotate whichever dialog is open; the
     * video and color dialogs null their field in their dismiss callbacks.
     */
    private var mVideoModeDialog: VideoModeDialog? = null
    private var mColorModeDialog: ColorModeDialog? = null
    private var mSliderFuncDialog: SliderFuncDialog? = null


    // video record
    private lateinit var recordManager: RecordManager
    /**
     * Written by recordVideo and stopRecordStatus and read by drawPreviewFrame for every frame; it
     * decides whether a frame is encoded.
     */
    private var isRecording = false


    /**
     * Replaced on every permission request; onRequestPermissionsResult forwards to it, so a result
     * arriving before any request would hit an uninitialised lateinit.
     */
    private lateinit var apply: PermissionApply
    /**
     * Path returned by startRecording; the stop toast shows only the part after the last "/".
     */
    private var recordName: String? = null
    /**
     * In seconds. A stop attempt before this much time has passed is refused with a toast and the
     * recording continues.
     */
    private val MIN_RECORD_TIME = 8


    /**
     * Back-press state: the first press arms isBackPressedOnce, and a second press within
     * DOUBLE_CLICK_TIME_DELTA finishes the activity.
     */
    private var isBackPressedOnce = false
    private var lastBackPressedTime: Long = 0
    private val DOUBLE_CLICK_TIME_DELTA =
        3000 // Double click time interval threshold (milliseconds)


    /**
     * Reapplies the stored language on every resume when one is saved, then reloads the
     * photo-entry thumbnail so files changed in other screens show up.
     */
    override fun onResume() {
        super.onResume()

        val language = AppDataStoreDao.DSVar.languageStrDSVar
        val country = AppDataStoreDao.DSVar.countryStrDSVar

        if (!TextUtils.isEmpty(language)) {
            MultiLanguageUtils.setLanguage(this,language,country)
        }

        loadEnterPhoto()
    }

    override fun getBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Keeps the display awake while this window is shown, so the live preview and any
        // recording are not cut off by screen timeout.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        //关闭当前正在进行中的连接
        //Close current activing connection
        if (TCPFrameClient.getInstance().hasHead()) {
            TCPCmdClient.getInstance().close()
            TCPFrameClient.getInstance().destroy()
        }


        //更新手机屏幕方向：Update orientation
        vm.initScreenOrientation(applicationContext)

        scale = vm.calculateScale(this)
        getViewBinding().apply {
            rotationViews = arrayOf(
                ivLock, flContent, ivPhotoEnter, ivTakePhoto, ivTakeVideo,
                ivFocusBig, ivFocusSmall,
                ivMode, ivColor, ivLight, ivCompare, ivSharp, selectTextView,
                tvDeviceName,
            )

            // Starts all five bottom tabs with their unchecked icons; onCheckedChanged repeats
            // this on every change before marking the selected one.
            vm.initBottomNavigationItem(
                ivMode, R.mipmap.ic_mode
            )
            vm.initBottomNavigationItem(
                ivColor, R.mipmap.ic_color
            )
            vm.initBottomNavigationItem(
                ivLight, R.mipmap.ic_light
            )
            vm.initBottomNavigationItem(
                ivCompare, R.mipmap.ic_compare
            )
            vm.initBottomNavigationItem(
                ivSharp, R.mipmap.ic_sharp
            )

            bottomNavigation.setOnCheckedChangeListener(this@MainActivity)

            ivSet.setOnClickListener(this@MainActivity)
            ivLock.setOnClickListener(this@MainActivity)
            ivMore.setOnClickListener(this@MainActivity)


            // add photo_enter
            ivPhotoEnter.setOnClickListener(this@MainActivity)
            ivFunc.setOnClickListener(this@MainActivity)
            ivTakePhoto.setOnClickListener(this@MainActivity)
            ivTakeVideo.setOnClickListener(this@MainActivity)

            ivFocusBig.setOnClickListener(this@MainActivity)
            ivResetting.setOnClickListener(this@MainActivity)

            ivFocusSmall.setOnClickListener(this@MainActivity)
        }
    }

    /**
     * Creates the loading dialog, recorder and timer that later lateinit reads depend on. The
     * hardware version check runs only after the APK check reports finished, and it uses the
     * hardware flag type saved from the last connected device.
     */
    override fun initData() {
        rxDialogLoading = RxDialogLoading(this)
        rxDialogLoading.setCanceledOnTouchOutside(false)
        recordManager = RecordManager()
        calcTimeUtil = CalcTimeUtil()

        loadEnterPhoto()

        vm.autoCheckApkVersion(this@MainActivity, onCheckFinish = {
            vm.autoCheckHardwareVersion(this@MainActivity,
            AppDataStoreDao.DSVar.lastConnectDeviceHardwareFlagTypeDSVar,
            onCheckFinish = {
                }
            )
        })


        // check apk version and hardware update
    }


    override fun onStart() {
        super.onStart()

        // Orientation changes are ignored entirely while the lock button is selected, including
        // the shared Constants.currentIsPortrait. The subscription is stopped again in onStop.
        ScreenSwitchUtils.mInstance.start { currentIsPortrait ->
            val binding = getViewBinding()
            if (!binding.ivLock.isSelected()) {
                Constants.currentIsPortrait = currentIsPortrait
                //切换View转向：Change view rotation
                ViewRotationUtils.startViewRotation(currentIsPortrait, *rotationViews)
                //更新整体显示比例：Update scale
                ViewRotationUtils.startScaleAnimate(
                    binding.flContent,
                    scale,
                    currentIsPortrait
                )

                // Only the dialog that belongs to the checked tab is re-animated, while the slider
                // dialog is always told to rotate.
                if (binding.bottomNavigation.checkedRadioButtonId == binding.ivMode.id && mVideoModeDialog != null) {
                    mVideoModeDialog?.notifyItemAnimation()
                }else if (binding.bottomNavigation.checkedRadioButtonId == binding.ivColor.id){
                    mColorModeDialog?.notifyItemAnimation()
                }

                mSliderFuncDialog?.notifyRotate()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        ScreenSwitchUtils.mInstance.stop()
    }


    /**
     * Last tab acted on, with -1 meaning none. The dismiss paths reset it so that the same tab can
     * be opened again.
     */
    private var mCheckedRadioButtonId = -1
    /**
     * RadioGroup.clearCheck() also calls this with checkedId -1. In that case the icons are reset,
     * -1 is stored when connected, and no branch matches. Without a frame channel it returns after
     * resetting the icons and leaves mCheckedRadioButtonId unchanged.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {

        getViewBinding().apply {
            vm.initBottomNavigationItem(
                ivMode, R.mipmap.ic_mode
            )
            vm.initBottomNavigationItem(
                ivColor, R.mipmap.ic_color
            )
            vm.initBottomNavigationItem(
                ivLight, R.mipmap.ic_light
            )
            vm.initBottomNavigationItem(
                ivCompare, R.mipmap.ic_compare
            )
            vm.initBottomNavigationItem(
                ivSharp, R.mipmap.ic_sharp
            )
        }

        if (!checkTCPFrameClientEnable()) {
            return
        }
        // Guards against acting twice for the same tab. For example, if the ivMode id is already
        // stored, a second callback with that id sends nothing.
        if (mCheckedRadioButtonId == checkedId) {
            return
        } else {
            mCheckedRadioButtonId = checkedId
        }
        // Each branch marks the tab, sets its label and sends a query. The dialog opens later,
        // from the reply handled in onEventMessage.
        if (checkedId == R.id.ivMode) {
            vm.initBottomNavigationItem(
                getViewBinding().ivMode, R.mipmap.ic_mode_checked
            )
            vm.setSelectText(this,getViewBinding().selectTextView,MainActivityVM.MENU_SCREEN)


            ApiRequest.sendCmdRequest(ApiCmd.CMD_11_16)


        } else if (checkedId == R.id.ivColor) {
            vm.initBottomNavigationItem(
                getViewBinding().ivColor, R.mipmap.ic_color_checked
            )
            vm.setSelectText(this,getViewBinding().selectTextView,MainActivityVM.MENU_COLOR)


            ApiRequest.sendCmdRequest(ApiCmd.CMD_11_17)


        } else if (checkedId == R.id.ivLight) {
            vm.initBottomNavigationItem(
                getViewBinding().ivLight, R.mipmap.ic_light_checked
            )
            vm.setSelectText(this,getViewBinding().selectTextView,MainActivityVM.MENU_LIGHT)


            ApiRequest.sendCmdRequest(ApiCmd.CMD_12_56)


        } else if (checkedId == R.id.ivCompare) {
            vm.initBottomNavigationItem(
                getViewBinding().ivCompare, R.mipmap.ic_compare_checked
            )
            vm.setSelectText(this,getViewBinding().selectTextView,MainActivityVM.MENU_CONTRAST)

            ApiRequest.sendCmdRequest(ApiCmd.CMD_03_06)

        } else if (checkedId == R.id.ivSharp) {
            vm.initBottomNavigationItem(
                getViewBinding().ivSharp, R.mipmap.ic_sharp_checked
            )
            vm.setSelectText(this,getViewBinding().selectTextView,MainActivityVM.MENU_SHARPNESS)

            ApiRequest.sendCmdRequest(ApiCmd.CMD_03_08)
        }

    }

    override fun onClick(v: View) {
        getViewBinding().apply {
            if (v === ivSet) {
                ActivitySwitchUtils.toActivity(
                    this@MainActivity, SettingActivity::class.java
                )
            } else if (v === ivLock) {
                // 按钮锁定之后, 将不再出现来回乱拉动的情况
                // After button Locked, the rotation will not happen
                ivLock.isSelected = !ivLock.isSelected

            } else if (v === ivMore) {
                //点击连接按钮

                val bundle = Bundle()
                // Hands the current device info to the link screen; it is null when no CMD_02_00
                // reply has been decoded.
                bundle.putParcelable(Constants.CODE_DEVICE_LINKED, info)
                ActivitySwitchUtils.toActivityForResultWithBundle(
                    this@MainActivity,
                    DeviceLinkActivity::class.java,
                    Constants.REQUEST_CODE_DEVICE_LINK,
                    bundle
                )
            } else if (v === ivFunc) {
                // Sends the three switch queries 50 ms apart inside lifecycleScope, so the
                // sequence is cancelled if the activity is destroyed. The dialog opens from the
                // CMD_02_3C reply, using whatever the other two replies have stored in funcData by
                // then.
                if (!checkTCPFrameClientEnable()) return
                if (System.currentTimeMillis() - lastClickTime < 1000) return
                lastClickTime = System.currentTimeMillis()


                lifecycleScope.launch {
                    ApiRequest.sendCmdRequest(ApiCmd.CMD_02_34)
                    delay(50)
                    ApiRequest.sendCmdRequest(ApiCmd.CMD_02_36)
                    delay(50)
                    ApiRequest.sendCmdRequest(ApiCmd.CMD_02_3C)
                }
            } else if (v === ivPhotoEnter) {
                ActivitySwitchUtils.toActivity(
                    this@MainActivity,
                    FileActivity::class.java,
                )
            } else if (v === ivFocusBig) {
                // Both zoom buttons share lastZoomTime, so pressing one blocks the other for 1000
                // ms.
                val tempTime: Long = System.currentTimeMillis()
                if (tempTime - lastZoomTime > 1000) {
                    ApiRequest.sendCmdRequest(ApiCmd.CMD_13_15)
                    lastZoomTime = tempTime
                }
            } else if (v === ivFocusSmall) {
                val tempTime: Long = System.currentTimeMillis()
                if (tempTime - lastZoomTime > 1000) {
                    ApiRequest.sendCmdRequest(ApiCmd.CMD_13_16)
                    lastZoomTime = tempTime
                }

            }else if (v === ivResetting) {
                val tempTime: Long = System.currentTimeMillis()
                if (tempTime - lastReSettingTime > 3000) {
                    ApiRequest.sendCmdRequest(ApiCmd.CMD_13_10)
                    lastReSettingTime = tempTime
                }

            }  else if(v === ivTakePhoto) {
                // Photos are blocked while recording or without a frame channel. The timestamp is
                // updated before the null check on textureView, so a press with no view still
                // starts the 3000 ms wait.
                if (!checkTCPFrameClientEnable() || isRecording) {
                    return
                }
                val tempTime: Long = System.currentTimeMillis()
                if (tempTime - lastTakePhotoTime > 3000) {
                    lastTakePhotoTime = tempTime
                    textureView?.let {
                        // Copies the currently shown frame from the TextureView, saves it, toasts
                        // the returned path, frees the bitmap and refreshes the entry thumbnail.
                        val bitmap = it.bitmap
                        val imagePath = FileUtil.saveBitMap(bitmap)

                        if (imagePath != null) {
                            ToastUtils.showShort(this@MainActivity, imagePath)
                        }
                        bitmap!!.recycle()
                        loadEnterPhoto()
                    }
                }
            } else if (v === ivTakeVideo) {
                val tempTime: Long = System.currentTimeMillis()
                // lastVideoTime is set only on stop, so for example a stop at 10000 ms blocks a
                // new start until after 13000 ms. The permission callback toggles recording in
                // either direction.
                if (tempTime - lastVideoTime > 3000) {
                    requestPermission {
                        recordVideo()
                    }
                }

            }


        }
    }

    /**
     * Loads a 150x100 thumbnail with 16 px rounded corners. Both Glide caches are skipped so that
     * a new file at an already-loaded path is read again.
     */
    private fun loadEnterPhoto() {
        Glide.with(this).load(vm.getIvEnterPic())
            .override(150, 100)
            .placeholder(R.mipmap.png_folder_enter)
            .transform(RoundedCorners(16))
            .diskCacheStrategy(DiskCacheStrategy.NONE) // ! remove Cache---> can get correct image
            .skipMemoryCache(true)
            .into(getViewBinding().ivPhotoEnter)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Acts only on the device-link request paired with its own result code. The frame callback
        // is installed here, before the frame channel itself is connected by the CMD_02_00 reply.
        if (requestCode == Constants.REQUEST_CODE_DEVICE_LINK && resultCode == DeviceLinkActivity.RESULT_CODE_DEVICE_LINK) {
            if (data != null) {
                deviceInfo =
                    data.getParcelableExtra("deviceName")
                isLinux =
                    data.getBooleanExtra("isLinux", false)
                // 连接设备
                // Connect to the device
                TCPCmdClient.getInstance().connect(
                    deviceInfo!!.ip,
                    NetDispatchMsg.getInstance().cmdCallback

                )
                NetDispatchMsg.getInstance().setFrameCallback(
                    TCPFrameCallback())
            }
        }
    }

    /**
     * 录制时编码收到的帧并更新录制时间显示
     * Encodes the received frame while recording and updates the record time text
     */
    private fun drawPreviewFrame(data: ByteArray) {
        val binding = getViewBinding()
        if(!isRecording) {
            runOnUiThread {
                // when not during recording , you find the record time text and chang to invisible
                if (binding.recordTimeTextView.visibility == View.VISIBLE) {
                    binding.recordTimeTextView.visibility = View.GONE
                    binding.recordTimeTextView.text = "00:00"
                }
            }
        } else {
            recordManager.encodeFrame(data)
            runOnUiThread {
                if (binding.recordTimeTextView.visibility == View.GONE) {
                    binding.recordTimeTextView.visibility = View.VISIBLE
                }

                val passSec: Long = calcTimeUtil.getPastTimeFromBeginInSec()
                val time: String = TimeUtil.getTimeString(passSec)
                binding.recordTimeTextView.text = time

                // 到达59:59时停止录制，3秒后开始新的录制
                if ("59:59" == time) {
                    recordVideo()
                    ThreadPoolUtil.excuteMainDelay({ recordVideo() }, 3000)
                }
            }
        }
    }

    /**
     * 未录制时开始录制，录制中则停止录制
     * Starts recording when idle, otherwise stops the current recording
     */
    private fun recordVideo() {
        if (isRecording) {
            LogUtils.println("recordVideo: stopRecording ")
            //录制时间
            val time: Long = calcTimeUtil.getPastTimeFromBeginInSec()
            if (time < MIN_RECORD_TIME) {
                ToastUtils.showShort(this@MainActivity, R.string.record_error_too_short)
                return
            }
            lastVideoTime = Calendar.getInstance().timeInMillis
            stopRecordStatus()
            ToastUtils.showShort(this@MainActivity, "" + recordName?.substring(recordName!!.lastIndexOf("/") + 1))
        } else {
            // Starting requires the frame channel's head, which is handed to startRecording.
            // isRecording is set last, so drawPreviewFrame encodes nothing before the recorder has
            // started.
            LogUtils.println("recordVideo: startRecording ")
            if (!checkTCPFrameClientEnable()) {
                return
            }
            //显示录制文字 & 开始录制
            getViewBinding().recordTimeTextView.visibility = View.VISIBLE
            //记录时间开始
            calcTimeUtil.addStartTime(System.currentTimeMillis())

            //开始录制
            recordName =
                recordManager.startRecording(TCPFrameClient.getInstance().getHead())
            isRecording = true
        }

    }

    /**
     * isRecording is cleared before stopRecording so frame callbacks stop encoding first. The
     * disconnect events also call this whether or not a recording is running.
     */
    private fun stopRecordStatus() {
        //停止当前状态
        calcTimeUtil.addEndTime(System.currentTimeMillis())
        isRecording = false
        stopRecordTime()
        recordManager.stopRecording()
    }

    /**
     * Hides the timer and resets its text to "00:00".
     */
    private fun stopRecordTime() {
        calcTimeUtil.addEndTime(System.currentTimeMillis())
        getViewBinding().recordTimeTextView.visibility = View.GONE
        getViewBinding().recordTimeTextView.text = "00:00"
    }

    /**
     * Shared gate for tabs, the function button, photos and recording: without a frame head it
     * logs, toasts a network error and returns false.
     */
    private fun checkTCPFrameClientEnable(): Boolean {
        if (!TCPFrameClient.getInstance().hasHead()) {
            LogUtils.printe("there's no frame for record video!")
            ToastUtils.showShort(this@MainActivity, getString(R.string.tcp_frame_net_error))
            return false
        }
        return true
    }

    // request permission
    private fun requestPermission(onPermissResponse: PermissionApply.OnPermissResponse) {
        apply = PermissionApply(this)
        apply.requestAudioPermission(onPermissResponse)
    }

    /**
     * 创建用于显示设备画面的TextureView
     * Creates the TextureView that shows the device frames
     */
    private fun initTextureView(): TextureView {
        textureView = TextureView(this)
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        textureView!!.layoutParams = params
        textureView!!.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int, height: Int
            ) {
                mSurfaceTexture = surface

                TCPFrameClient.getInstance().init(
                    Surface(surface), this@MainActivity,
                    AppDataStoreDao.DSVar.imgWidthDSVar,
                    AppDataStoreDao.DSVar.imgHeightDSVar
                )

                isInit = true
                // 请求设备基本信息
                // Request the basic info of the device
                ApiRequest.sendCmdRequest(ApiCmd.CMD_02_00)
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int
            ) {
            }

            // Destroying the surface closes both channels. Returning true tells TextureView to
            // release the SurfaceTexture itself.
            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                TCPCmdClient.getInstance().close()
                TCPFrameClient.getInstance().destroy()
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }
        return textureView!!
    }


    /**
     * Dispatches on the event code string. The payload is cast with as?, so non-NetData payloads
     * become null, and most reply branches then do nothing.
     */
    override fun onEventMessage(eventObject: EventBusMeaasge) {
        val data: NetData? = eventObject.data as? NetData
        if (eventObject.code == "5000") {
            // 开始连接设备
            // start to link to the device
            getViewBinding().displayViewContent.addView(initTextureView())
            AppDataStoreDao.DSVar.currentConnectIpDSVar = deviceInfo!!.ip
        } else if (eventObject.code == "5002") {
            // 断开连接设备
            ThreadPoolUtil.excuteMain {
                ToastUtils.showShort(this@MainActivity, getString(R.string.link_off))
                TCPCmdClient.getInstance().close()
                TCPFrameClient.getInstance().destroy()
                getViewBinding().displayViewContent.removeAllViews()
                getViewBinding().tvDeviceName.text = ""
                stopRecordStatus()
                info = null
            }
        } else if (eventObject.code.equals("5005")) {
            // 断开连接设备
            TCPCmdClient.getInstance().close()
            TCPFrameClient.getInstance().destroy()
            getViewBinding().displayViewContent.removeAllViews()
            getViewBinding().tvDeviceName.text = ""
            stopRecordStatus()
            info = null
        } else if (eventObject.code == "5003") {
            //显示设备名称

            getViewBinding().tvDeviceName.text = deviceInfo?.name

            ApiRequest.sendFrameRequest(ApiCmd.CMD_16_20)



            lifecycleScope.launch {
                delay(8000)
                //进行硬件版本更新提示
                deviceInfo?.let { device ->
                    for (entry in Constants.DEVICE_HARDWARE_TYPE.entries) {
                        if (device.type.startsWith(entry.key)) {
                            AppDataStoreDao.DSVar.lastConnectDeviceHardwareFlagTypeDSVar = entry.value
                            AppDataStoreDao.DSVar.lastConnectDeviceHardwareVersionDSVar = deviceInfo!!.hardVersion
                        }
                    }

                    val currentVersion = device.hardVersion ?: ""

                    // With no downloaded hardware file version stored, the whole check ends here.
                    val downloadedVersion: String = if(AppDataStoreDao.DSVar.currentHardwareFileVersionDSVar == "") {
                        return@launch
                    } else{
                        // The version check compares only the last five characters of each
                        // version, as strings, so "10205" beats "10204" but "9" beats "1" at the
                        // same position. On a tie, the full downloaded version is compared with
                        // the full device version. takeLast(5) takes the whole version when it is
                        // shorter, both here and in the trimmed device version below.
                        AppDataStoreDao.DSVar.currentHardwareFileVersionDSVar.takeLast(5)
                    }

                    if (downloadedVersion.compareTo(
                            currentVersion.trim().takeLast(5)
                        ) > 0 || (downloadedVersion.compareTo(
                            currentVersion.trim().takeLast(5)
                        ) == 0 && AppDataStoreDao.DSVar.currentHardwareFileVersionDSVar.compareTo(
                            currentVersion
                        ) > 0)
                    ) {
                        // The prompt appears only when the frame channel is still up, a file is
                        // marked as pending, its flag type matches the connected device, and the
                        // file exists at its stored path.
                        if (TCPFrameClient.getInstance().hasHead() && AppDataStoreDao.DSVar.isHaveNeedSendFileDSVar && AppDataStoreDao.DSVar.currentHardwareFileFlagTypeDSVar == AppDataStoreDao.DSVar.lastConnectDeviceHardwareFlagTypeDSVar && File(AppDataStoreDao.DSVar.currentHardwareFilePathDSVar).exists()
                        ) {
                            showTipsDialog()
                        }
                    }
                }
            }
        }

        else if (eventObject.code == ApiCmd.CMD_02_00.flag){


            // 获取设备基本信息

            info = PayloadDecoder.resolve<ComDeviceInfo>(
                data?.data, 0, data?.len ?: 0,
                ComDeviceInfo::class.java, true
            )

            // 连接视频帧通道
            // Connect the frame channel
            TCPFrameClient.getInstance().connect(
                deviceInfo!!.ip,
                NetDispatchMsg.getInstance().frameCallback
            )

        }else if (eventObject.code == ApiCmd.CMD_02_34.flag) {
            // A first int of 1 stores true; any other value, 0 included, stores false.
            if (data != null) {
                val switchCode = ConvertUtils.byte2int(data.data, 0) == 1
                funcData[ApiCmd.CMD_02_34.flag] = switchCode
                LogUtils.println("功能：1画中画，${ConvertUtils.byte2int(data.data, 0)}")
            }
        } else if (eventObject.code == ApiCmd.CMD_02_36.flag) {
            if (data != null) {
                val switchCode = ConvertUtils.byte2int(data.data, 0) == 1
                funcData[ApiCmd.CMD_02_36.flag] = switchCode
                LogUtils.println("功能：2热点追踪，${ConvertUtils.byte2int(data.data, 0)}")
            }
        } else if (eventObject.code == ApiCmd.CMD_02_38.flag) {

            if (data != null) {
                val switchCode = ConvertUtils.byte2int(data.data, 0) == 1
                funcData[ApiCmd.CMD_02_38.flag] = switchCode
                LogUtils.println("功能：3图像增强，${ConvertUtils.byte2int(data.data, 0)}")
            }

        } else if (eventObject.code == ApiCmd.CMD_02_3B.flag) {

            // Reports the result of a set command with a success or failure toast based on
            // data.ret.
            if (data != null) {
                // 异常处理
                // ERROR handling
                if (data.ret == NetCode.SUCCESS) {
                    ToastUtils.showShort(this@MainActivity, R.string.set_success)
                } else {
                    ToastUtils.showShort(this@MainActivity, R.string.set_fail)
                }
            }

        } else if (eventObject.code == ApiCmd.CMD_02_3C.flag) {
            // Reaching this reply completes the sequence started by the function button, so a new
            // FuncSettingDialog is shown with the current map.
            if (data != null) {
                val switchCode = ConvertUtils.byte2int(data.data, 0) == 1
                funcData[ApiCmd.CMD_02_3C.flag] = switchCode

                FuncSettingDialog(this@MainActivity, funcData).show()
            }
        } else if (eventObject.code == ApiCmd.CMD_11_16.flag) {
            // The dialog opens at the index of the last mVideoModeDatas element whose valueNum
            // equals the reply. For example, a code matching only element 2 gives 2, and no match
            // leaves 0. Its dismiss callback clears the tab selection.
            if (data != null) {
                val code = ConvertUtils.byte2int(data.data, 0)
                // 当前已设置的UI效果
                var number = 0
                mVideoModeDatas.forEachIndexed { index, element ->
                    if (element.valueNum == code) {
                        number = index
                    }
                }
                mVideoModeDialog = VideoModeDialog(this@MainActivity, number) {
                    mVideoModeDialog = null
                    getViewBinding().bottomNavigation.clearCheck()
                    mCheckedRadioButtonId = -1
                }
                mVideoModeDialog?.show()
                rxDialogLoading.dismiss()
            }
        } else if (eventObject.code == ApiCmd.CMD_11_17.flag) {
            // The color dialog receives the raw reply value. Its dismiss callback clears the field
            // and the tab selection, like the video dialog.
            if (data != null) {
                val code = ConvertUtils.byte2int(data.data, 0)

                mColorModeDialog = ColorModeDialog(this@MainActivity, code) {
                    mColorModeDialog = null
                    getViewBinding().bottomNavigation.clearCheck()
                    mCheckedRadioButtonId = -1
                }
                mColorModeDialog?.show()
                rxDialogLoading.dismiss()
            }
        } else if (eventObject.code == ApiCmd.CMD_12_56.flag) {
            // Each slider opens at the reported value, clears the tab through onDismiss, and sends
            // its own set command with the slider value packed by int2byte. The pairs are 12_56 to
            // 12_50, 03_06 to 03_02 and 03_08 to 03_07.
            if (data != null) {
                val code = ConvertUtils.byte2int(data.data, 0)
                mSliderFuncDialog =
                    SliderFuncDialog(this@MainActivity, code, ::onDismiss) {
                        ApiRequest.sendCmdRequest(ApiCmd.CMD_12_50, ConvertUtils.int2byte(it))
                    }.apply {
                        show()
                        notifyRotate()
                    }
                rxDialogLoading.dismiss()
            }
        } else if (eventObject.code == ApiCmd.CMD_03_06.flag) {
            if (data != null) {
                val code = ConvertUtils.byte2int(data.data, 0)
                mSliderFuncDialog =
                    SliderFuncDialog(this@MainActivity, code, ::onDismiss) {
                        ApiRequest.sendCmdRequest(ApiCmd.CMD_03_02, ConvertUtils.int2byte(it))
                    }.apply {
                        show()
                        notifyRotate()
                    }
                rxDialogLoading.dismiss()
            }
        } else if (eventObject.code == ApiCmd.CMD_03_08.flag) {
            if (data != null) {
                val code = ConvertUtils.byte2int(data.data, 0)
                // A reply above 100 returns before any dialog opens, so the loading dialog and the
                // checked tab are left as they are.
                if (code > 100) return
                mSliderFuncDialog =
                    SliderFuncDialog(this@MainActivity, code, ::onDismiss) {
                        ApiRequest.sendCmdRequest(ApiCmd.CMD_03_07, ConvertUtils.int2byte(it))
                    }.apply {
                        show()
                        notifyRotate()
                    }
                rxDialogLoading.dismiss()
            }
        } else if (eventObject.code == ApiCmd.CMD_02_25.flag) {
            // On success, the upload dialog's dismiss sends CMD_02_23 with 0 and then shows the
            // update tip. Known error codes get a toast, and other codes are silent. The loading
            // dialog is dismissed in every case, including a null payload.
            if (data != null) {
                if (data.ret == NetCode.SUCCESS) {
                    HardwareUploadDialog(this@MainActivity, onDismiss = {
                        ApiRequest.sendCmdRequest(ApiCmd.CMD_02_23, ConvertUtils.int2byte(0))
                        DeviceUpdateTipDialog(this@MainActivity).show()
                    }).show()

                } else if (data.ret == NetCode.LOW_BATTERY) {
                    ToastUtils.showShort(this@MainActivity, R.string.tip_low_battery)
                } else if (data.ret == NetCode.SD_FULL) {
                    ToastUtils.showShort(this@MainActivity, R.string.tip_low_sd)
                }else if (data.ret == NetCode.MAX_CONNECT_LIMIT) {
                    ToastUtils.showShort(this@MainActivity, R.string.max_connect_tip)
                }else if (data.ret == NetCode.USB_INSERT) {
                    ToastUtils.showShort(this@MainActivity, R.string.usb_insert_tip)
                }
            }
            rxDialogLoading.dismiss()
        }else if (eventObject.code == ApiCmd.CMD_02_3F.flag) {
            if (data != null) {
                // 异常处理
                // ERROR handling
                if (data.ret == NetCode.SUCCESS) {
                    ToastUtils.showShort(this@MainActivity, R.string.set_success)
                } else {
                    ToastUtils.showShort(this@MainActivity, R.string.set_fail)
                }
            }
        }
    }

    /**
     * Passed by reference to the slider dialogs. clearCheck re-enters onCheckedChanged with -1,
     * and the explicit reset also covers the disconnected path, which returns before storing the
     * id.
     */
    fun onDismiss() {
        getViewBinding().bottomNavigation.clearCheck()
        mCheckedRadioButtonId = -1
    }

    /**
     * Cannot be dismissed by back or outside touch. Cancel does nothing; confirm shows the loading
     * dialog and, only when an MD5 string is stored, sends CMD_02_25 whose reply is handled in
     * onEventMessage.
     */
    private fun showTipsDialog() {
        val dialog = AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle(getString(R.string.tip))
            .setMessage(getString(R.string.tip_text_have_newer_hardware))
            .setNegativeButton(
                getString(R.string.cancel)
            ) { dialog, which: Int -> }
            .setPositiveButton(
                getString(R.string.confirm)
            ) { dialog, which: Int ->
                rxDialogLoading.show()
                if (!TextUtils.isEmpty(AppDataStoreDao.DSVar.currentHardwareFileMD5DSVar)) {
                    val md5Info = MD5Info()
                    // copyInto writes the UTF-8 bytes from index 0 of md5Info.md5 and throws if
                    // the array is shorter than the bytes.
                    AppDataStoreDao.DSVar.currentHardwareFileMD5DSVar.toByteArray(
                        Charsets.UTF_8
                    ).copyInto(md5Info.md5)

                    // 发送硬件升级包MD5码
                    ApiRequest.sendCmdRequest(ApiCmd.CMD_02_25, PayloadEncoder.getPayload(md5Info, true))
                }
            }
            .show()
        // The buttons exist only after show(), which is why the colors are set afterwards.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            .setTextColor(getColor(R.color.color_main_second))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(getColor(R.color.color_3270f6))
    }


    /**
     * Example: presses at 0 ms and 2500 ms exit. Presses at 0 ms and 4000 ms only toast and
     * disarm, so a third press at 4500 ms counts as a new first press.
     */
    override fun onBackPressed() {
        if (!isBackPressedOnce) {
            lastBackPressedTime = System.currentTimeMillis()
            isBackPressedOnce = true
            ToastUtils.showShort(this@MainActivity,R.string.tiptwoquit)
        } else {
            if (System.currentTimeMillis() - lastBackPressedTime <= DOUBLE_CLICK_TIME_DELTA) {
                // 双击判定
                TCPCmdClient.getInstance().close()
                TCPFrameClient.getInstance().destroy()
                getViewBinding().displayViewContent.removeAllViews()
                finish()
            } else {
                ToastUtils.showShort(this@MainActivity,R.string.tiptwoquit)
                // 超过双击时间间隔，重新计时
                isBackPressedOnce = false
            }
        }
    }

    // Permission request callback
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to the PermissionApply from the latest request, whose callback may
        // then start or stop recording.
        apply.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * An inner class, so it can reach drawPreviewFrame. It passes the whole frame array and
     * ignores frameLen and the extra object.
     */
    inner class TCPFrameCallback : FrameCallback {
        override fun onRecvFrame(
            frame: ByteArray,
            frameLen: Int,
            tempObj: ByteArray?,
            tempObjLen: Int
        ) {
            drawPreviewFrame(frame)
        }
    }

    private fun resetViewSize() {
    }
}
