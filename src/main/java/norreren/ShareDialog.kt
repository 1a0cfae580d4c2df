/*
 * Supplies the content view for a BottomDialogFragment: a title and three share buttons.
 * createContentView inflates the layout, fills in the texts given to the constructor and registers
 * the dialog as each button's listener. onClick passes every click unchanged to the callback.
 */
package norreren

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import com.example.pdfmodule.BottomDialogFragment
import com.example.pdfmodule.R

class ShareDialog(
    private val onItemClickListener: (View?) -> Unit, private val title: String?,
    private val emailLabel: String?, private val wechatLabel: String?
) :
    BottomDialogFragment(), View.OnClickListener {

    private lateinit var viewLayout: View
    private lateinit var tvTitle: TextView
    private lateinit var emailTitle: TextView
    private lateinit var wechatTitle: TextView

    private lateinit var imgEmail: ImageButton
    private lateinit var imgWechat: ImageButton
    private lateinit var imgQQ: ImageButton

    /**
     * The !! throws if the inflater is null. All the lateinit views are bound here, so nothing may
     * touch them before this runs.
     */
    override fun createContentView(inflater: LayoutInflater?, container: ViewGroup?): View {
        viewLayout = inflater!!.inflate(R.layout.dialog_share_layout, container, false)

        tvTitle = viewLayout.findViewById(R.id.tvTitle);
        emailTitle = viewLayout.findViewById(R.id.lable1);
        wechatTitle = viewLayout.findViewById(R.id.lable2);

        tvTitle.text = title
        emailTitle.text = emailLabel
        // A null label leaves its TextView empty.
        wechatTitle.text = wechatLabel

        imgEmail = viewLayout.findViewById(R.id.imgEmail)
        imgWechat = viewLayout.findViewById(R.id.imgWechat)
        imgQQ = viewLayout.findViewById(R.id.imgQQ)

        imgEmail.setOnClickListener(this)
        imgWechat.setOnClickListener(this)
        // The QQ button has no label text, but it reports clicks the same way.
        imgQQ.setOnClickListener(this)
        return viewLayout
    }

    override fun onClick(v: View?) {
        // The callback gets the clicked view, so callers tell the buttons apart by its id.
        onItemClickListener.invoke(v)
    }
}
