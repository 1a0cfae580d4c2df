/*
 * Starts activities by explicit intent, limited to BaseActivity subclasses, optionally attaching a
 * bundle's extras or a request code so that the result returns to the calling activity.
 */
package com.belnovik.hxcamera.utils

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.belnovik.hxcamera.ui.base.BaseActivity

object ActivitySwitchUtils {
    @JvmStatic
    fun toActivity(context: Activity, aClass: Class<out BaseActivity<*>>) {
        val intent = Intent(context, aClass)
        context.startActivity(intent)
    }

    @JvmStatic
    fun toActivityWithBundle(
        context: Activity,
        aClass: Class<out BaseActivity<*>>,
        bundle: Bundle?
    ) {
        val intent = Intent(context, aClass)
        // A null bundle throws NullPointerException here, before any activity starts.
        intent.putExtras(bundle!!)
        context.startActivity(intent)
    }

    fun toActivityForResult(context: Activity, aClass: Class<out BaseActivity<*>>, requestCode:Int) {
        val intent = Intent(context, aClass)
        // The requestCode is handed back in the caller's onActivityResult.
        context.startActivityForResult(intent,requestCode)
    }

    @JvmStatic
    fun toActivityForResultWithBundle(context: Activity, aClass: Class<out BaseActivity<*>>,requestCode:Int, bundle: Bundle?){
        val intent = Intent(context, aClass)
        intent.putExtras(bundle!!)
        context.startActivityForResult(intent,requestCode)
    }
}
