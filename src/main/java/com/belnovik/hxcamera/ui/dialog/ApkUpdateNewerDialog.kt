/*
 * Offers a newer version and, on confirm, hands the file name, version, size and URL unchanged to
 * ApkDownloadProgressDialog. From Android O the app must first be allowed to install packages. If
 * it is not, a tip dialog offers the system setting for that permission, and this dialog stays
 * open so the user can confirm again after granting it. Cancel here, or Cancel in the tip, just
 * closes this dialog.
 */
package com.belnovik.hxcamera.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.DialogApkupdateNewerBinding

class ApkUpdateNewerDialog(
    val mContext: Context,
    val fileName: String,
    val versionName: String,
    val fileSize: Long,
    val apkDownloadUrl: String
) : Dialog(mContext, R.style.SetDialog) {

    private lateinit var viewBinding: DialogApkupdateNewerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        initView()
        initData()
    }


    private fun initView() {

        viewBinding = DialogApkupdateNewerBinding.inflate(LayoutInflater.from(context))
        setContentView(viewBinding.root)
        // Neither an outside tap nor the update flow closes it on its own; only the two buttons or
        // the tip's Cancel do.
        setCanceledOnTouchOutside(false)

        viewBinding.tvVersionLable.text =
            String.format(mContext.getString(R.string.apk_version_newer), versionName)

        viewBinding.btnConfirm.setOnClickListener {

            // canRequestPackageInstalls exists only from API 26, so older versions go straight to
            // the download.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (mContext.packageManager.canRequestPackageInstalls()) {
                    // The download dialog is shown first, then this one closes.
                    openDownloadDialog()
                    dismiss()
                } else {
                    showTipsDialog()
                }
            } else {
                openDownloadDialog()
                dismiss()
            }
        }

        viewBinding.btnCancle.setOnClickListener {
            dismiss()
        }

    }


    private fun openDownloadDialog() {
        ApkDownloadProgressDialog(
            mContext,
            fileName,
            versionName,
            fileSize,
            apkDownloadUrl
        ).show()
    }


    private fun showTipsDialog() {
        // Not cancelable, so only its buttons close the tip. The negative button also closes this
        // dialog, while the positive one leaves it open behind the settings screen.
        val alertDialog =
            AlertDialog.Builder(mContext).setCancelable(false).setTitle(
                mContext.getString(
                    R.string.tip
                )
            ).setMessage(mContext.getString(R.string.tip_text))
                .setNegativeButton(
                    mContext.getString(R.string.cancel)
                ) { dialog, which ->
                    dismiss()
                }.setPositiveButton(
                    mContext.getString(R.string.confirm)
                ) { dialog, which ->
                    startAppSettings()
                }.show()

        // The buttons exist only once show() has run, so their colours are set afterwards.
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            .setTextColor(mContext.getColor(R.color.color_main_second))
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setTextColor(mContext.getColor(R.color.color_3270f6))

    }

    private fun startAppSettings() {
        // The package URI limits the unknown-sources setting to this app.
        val uri = Uri.parse("package:${mContext.packageName}")
        val intent =
            Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri)
        mContext.startActivity(intent)
    }


    private fun initData() {

    }

}
