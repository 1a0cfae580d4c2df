/*
 * Turns a file path into a FileProvider content Uri under the app's ".fileprovider" authority. It
 * grants one other app package read access to that Uri before returning it.
 */
package norreren

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.FileProvider

import java.io.File

object FileUriGranter {
    fun createShareUri(context: Context, filePath: String): Uri {
        // getUriForFile throws IllegalArgumentException for a file outside the provider's
        // configured paths.
        val uri =
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(filePath))
        context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return uri
    }
}
