/*
 * Runs the settings screen: a list of setting rows comes from SettingActivityVM, and each row's
 * position picks an action. The actions are the language screen, clearing the cache, sending the
 * phone's time to the device as a command, checking for a newer app build over HTTP, the
 * update-setting dialog, a PDF user guide and the about screen. The cache size comes from the view
 * model's uiCacheState flow and goes into the adapter. Time sync is split in two: the click sends
 * ApiCmd.CMD_12_30 and shows mRxDialogLoading, and onEventMessage closes that dialog when the
 * matching reply code arrives.
 */
package com.belnovik.hxcamera.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.pdfmodule.PdfActivity
import com.belnovik.clientlib.classtobytearray.PayloadEncoder
import com.belnovik.clientlib.tcp.TCPFrameClient
import com.belnovik.hxcamera.utils.LogUtils
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.ActivitySettingBinding
import com.belnovik.hxcamera.model.bean.EventBusMeaasge
import com.belnovik.hxcamera.model.bean.SetTimeBean
import com.belnovik.hxcamera.model.bean.VersionBean
import com.belnovik.hxcamera.model.net.ApiCmd
import com.belnovik.hxcamera.model.net.ApiRequest
import com.belnovik.hxcamera.model.net.NetData
import com.belnovik.hxcamera.ui.adapter.SettingAdapter
import com.belnovik.hxcamera.ui.base.BaseActivity
import com.belnovik.hxcamera.ui.dialog.ApkUpdateDialog
import com.belnovik.hxcamera.ui.dialog.ApkUpdateNewerDialog
import com.belnovik.hxcamera.ui.dialog.ApkUpdateNewestDialog
import com.belnovik.hxcamera.ui.dialog.RxDialogLoading
import com.belnovik.hxcamera.ui.dialog.VersionUpdateSettingDialog
import com.belnovik.hxcamera.utils.ActivitySwitchUtils
import com.belnovik.hxcamera.utils.AppDataStoreDao
import com.belnovik.hxcamera.utils.FileUtil
import com.belnovik.hxcamera.utils.MultiLanguageUtils
import com.belnovik.hxcamera.utils.NetworkUtils
import com.belnovik.hxcamera.utils.OkHttpUtil
import com.belnovik.hxcamera.utils.TimeUtils
import com.belnovik.hxcamera.utils.ToastUtils
import com.belnovik.hxcamera.utils.compareVersions
import com.belnovik.hxcamera.utils.getVersionName
import com.belnovik.hxcamera.utils.mainScope
import com.belnovik.hxcamera.vm.SettingActivityVM
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import okhttp3.Request

class SettingActivity : BaseActivity<ActivitySettingBinding>() {
	/**
	 * The click handler compares the clicked position with these values. Each action is only right
	 * while viewModel.getData returns its rows in this same order.
	 */
	companion object {
		const val LANGEUAGE = 0
		const val CLEAR_DATA = 1
		const val SYNC_TIME = 2
		const val VERSION_INFO = 3
		const val VERSION_UPDATE_SETTING = 4
		const val USER_GUIDE = 5
		const val ABOUT_ME = 6
	}

	/**
	 * The adapter holds this same list, so initData fills it in place and then notifies the
	 * adapter.
	 */
	private val data = mutableListOf<String>()
	lateinit var adapter: SettingAdapter

	val viewModel: SettingActivityVM by viewModels()
	/**
	 * The sync-time and version-check paths share this loading dialog. Each new click replaces the
	 * reference, and later dismissals only reach the newest dialog.
	 */
	var mRxDialogLoading: RxDialogLoading? = null

	override fun getBinding(): ActivitySettingBinding {
		return ActivitySettingBinding.inflate(layoutInflater)
	}


	override fun initView() {
		viewBinding.tvBeiAn.setOnClickListener(this)
		viewBinding.title.apply {
			ivBack.setOnClickListener(this@SettingActivity)
			tvTitle.text = getString(R.string.settings_title)
		}

		adapter = SettingAdapter(this, data)
		viewBinding.rv.let {
			it.layoutManager = LinearLayoutManager(this)
			it.adapter = adapter
		}

		adapter.setOnItemClickListener { pos ->

			when (pos) {
				LANGEUAGE -> {
					ActivitySwitchUtils.toActivity(this, LanguageActivity::class.java)
				}

				CLEAR_DATA -> {
					showTipsDialog()
				}

				SYNC_TIME -> {
					// Without a frame header, no command is sent and no loading dialog appears.
					if (!checkTCPFrameClientEnable()) return@setOnItemClickListener
					mRxDialogLoading = RxDialogLoading(this)
					mRxDialogLoading?.show()

					val setTimeBean = SetTimeBean()
					// The pattern gives 14 ASCII characters, copied into the start of
					// setTimeBean.bytes. copyInto throws if that array is shorter than 14.
					TimeUtils.simpleDateFormat("yyyyMMddHHmmss").toByteArray().copyInto(setTimeBean.bytes)
					// No dismissal happens here; the reply code handled in onEventMessage closes
					// the dialog.
					ApiRequest.sendCmdRequest(ApiCmd.CMD_12_30, PayloadEncoder.getPayload(setTimeBean, true))
				}

				VERSION_INFO -> {
					// The lambda returns false, after a toast, when there is no network, and true
					// once the request has started.
					ApkUpdateDialog(this, getVersionName(this.context)) {
						if (!NetworkUtils.isNetSystemUsable(this)) {
							ToastUtils.showShort(this, R.string.net_error)
							return@ApkUpdateDialog false
						}
						mRxDialogLoading = RxDialogLoading(this)
						mRxDialogLoading?.show()
						OkHttpUtil.getDataAsync("http://updates.example:8082/service/rs/v1/DetectApk", null, "apk", object : OkHttpUtil.ResultCallback<VersionBean>() {
							override fun onError(request: Request, e: Exception?) {
								ToastUtils.showShort(this@SettingActivity, R.string.net_error)
								mRxDialogLoading?.dismiss()
								e?.stackTraceToString()?.let {
									LogUtils.printe(it)
								}
							}

							// A null response only closes the loading dialog and shows nothing
							// else.
							override fun onResponse(response: VersionBean?) {
								mRxDialogLoading?.dismiss()
								response?.let {
									// An empty remote version is reported as a network error.
									// Otherwise, a compareVersions result above zero means the
									// remote build is newer than the installed one.
									if (it.fileVersion.isNullOrEmpty()) {
										ToastUtils.showShort(this@SettingActivity, R.string.net_error)
									} else if (compareVersions(it.fileVersion, getVersionName(context)) > 0) {
										ApkUpdateNewerDialog(this@SettingActivity, it.fileName, it.fileVersion, it.fileSize, "https://downloads.example/update/app_release.apk").show()
									} else {
										ApkUpdateNewestDialog(this@SettingActivity).show()
									}
								}
							}

						})
						return@ApkUpdateDialog true

					}.show()
				}

				VERSION_UPDATE_SETTING -> {
					VersionUpdateSettingDialog(this@SettingActivity).show()
				}

				USER_GUIDE -> {
					startActivity(Intent(this@SettingActivity, PdfActivity::class.java).apply {
						// AUTO follows the first system locale, matching "zh" in any case. If that
						// locale is null, the "path" extra is null.
						putExtra("path", when (AppDataStoreDao.DSVar.languagePosDSVar) {
							LanguageActivity.AUTO -> {
								MultiLanguageUtils.getSystemLanguage()[0]?.let {
									if (it.language.equals("zh", true)) {
										"file:///android_asset/zh.pdf"
									} else {
										"file:///android_asset/en.pdf"
									}
								}

							}
							LanguageActivity.ZH -> {
								"file:///android_asset/zh.pdf"
							}

							else -> {
								"file:///android_asset/en.pdf"
							}
						})
						putExtra("title", getString(R.string.user_guide))
					})
				}

				ABOUT_ME -> {
					ActivitySwitchUtils.toActivity(this, AboutActivity::class.java)
				}
			}

		}

	}

	/**
	 * This uses adapter, which only initView assigns, so initView must have run first or the
	 * lateinit access throws.
	 */
	override fun initData() {
		val data = viewModel.getData(this)
		this.data.addAll(data)
		adapter.notifyDataSetChanged()

		viewModel.calculateCache(this)
		lifecycleScope.launch {
			launch {
				viewModel.uiCacheState.onEach {
					// A failed result, or one with no value, shows as "0".
					val result = it.getOrNull() ?: "0"
					adapter.notifyCacheDataDisplay(result)
				}.collect()
			}

		}

	}

	override fun onClick(v: View) {
		when (v) {
			viewBinding.title.ivBack -> {
				finish()
			}

			viewBinding.tvBeiAn -> {
				val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/"))
				context.startActivity(intent)
			}

			else -> {
			}
		}
	}

	/**
	 * Asks for confirmation and then deletes the external cache directory on the spot, inside the
	 * click handler.
	 */
	private fun showTipsDialog() {
		getExternalFilesDir("")?.let {
			it.length()
		}
		val dialog = AlertDialog.Builder(this)
			.setCancelable(true) // 是否可以点击外部取消
			.setTitle(getText(R.string.delete_tip))
			.setMessage(getText(R.string.delete_ok)) // 内容
			.setNegativeButton(getText(R.string.cancel)) { dialog, which ->
			} // 取消，传空代表直接关闭
			.setPositiveButton(getText(R.string.confirm)) { dialog, which -> // 确定
				val mRxDialogLoading = RxDialogLoading(this)
				mRxDialogLoading.show()
				getExternalFilesDir(Environment.DIRECTORY_PICTURES)
				getExternalFilesDir(Environment.DIRECTORY_MOVIES)
				getExternalCacheDir()?.let {
					// Only the external cache directory is passed to FileUtil.deleteFiles.
					FileUtil.deleteFiles(it.path)
				}
				// The shown size is set to "0" directly, without calling calculateCache again.
				adapter.notifyCacheDataDisplay("0")
				mRxDialogLoading.dismiss()
			}
			.show()
		// getButton only returns the buttons after show(), so the colours are set afterwards.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getColor(R.color.color_3270f6))
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getColor(R.color.color_3270f6))
	}

	/**
	 * Only the CMD_12_30 code acts here; every other event does nothing beyond the base handling.
	 */
	override fun onEventMessage(eventObject: EventBusMeaasge) {
		super.onEventMessage(eventObject)
		eventObject.data.let {
			when (it) {
				is NetData -> {
				}

				else -> {  }
			}
		}
		if (eventObject.code == ApiCmd.CMD_12_30.flag) {
			// Launched in mainScope, so dismissing the dialog and the toast run on that scope's
			// dispatcher rather than on the calling thread.
			mainScope.launch {
				mRxDialogLoading?.dismiss()
				ToastUtils.showShort(this@SettingActivity, getString(R.string.sync_time_suss))
			}
		}

	}
	/**
	 * Time sync is allowed only when TCPFrameClient reports a header. Otherwise the error is
	 * logged, a toast is shown and false is returned.
	 */
	private fun checkTCPFrameClientEnable(): Boolean {
		if (!TCPFrameClient.getInstance().hasHead()) {
			LogUtils.printe("there's no frame for record video!")
			ToastUtils.showShort(this, getString(R.string.tcp_frame_net_error))
			return false
		}
		return true
	}

}
