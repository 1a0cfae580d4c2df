/*
 * Lets the user pick the app language from a list and save it. initView builds the title bar and a
 * LanguageAdapter over the shared data list. initData loads the saved position into pos and fills
 * that list from the view model. Tapping a row only changes pos. Pressing save turns pos into a
 * language and country pair, stores it through the view model, applies it through
 * MultiLanguageUtils and returns to the main screen.
 */
package com.belnovik.hxcamera.ui.activity

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.belnovik.hxcamera.R
import com.belnovik.hxcamera.databinding.ActivitySettingBinding
import com.belnovik.hxcamera.ui.adapter.LanguageAdapter
import com.belnovik.hxcamera.ui.base.BaseActivity
import com.belnovik.hxcamera.utils.ActivityCollector
import com.belnovik.hxcamera.utils.AppDataStoreDao
import com.belnovik.hxcamera.utils.MultiLanguageUtils
import com.belnovik.hxcamera.vm.LanguageActivityVM
import java.util.Locale

class LanguageActivity : BaseActivity<ActivitySettingBinding>(), View.OnClickListener {

    private val viewModel: LanguageActivityVM by viewModels()

    /**
     * The same list instance is handed to the adapter, so rows added to it in initData appear once
     * the adapter is notified.
     */
    private val data = mutableListOf<String>()

    private lateinit var adapter: LanguageAdapter

    /**
     * Index of the selected row. It starts at 0, is replaced by the stored position in initData,
     * and changes on each row tap. Save compares it with the stored value.
     */
    private var pos = 0

    override fun getBinding(): ActivitySettingBinding =
        ActivitySettingBinding.inflate(layoutInflater)

    override fun initView() {
        viewBinding.run {
            tvBeiAn.visibility = View.GONE
            title.tvTitle.text = resources.getString(R.string.language_title)
            title.tvSubTitle.text = resources.getString(R.string.save)
            title.tvSubTitle.visibility = View.VISIBLE
            title.tvSubTitle.setOnClickListener(this@LanguageActivity)
            title.ivBack.setOnClickListener(this@LanguageActivity)
            adapter = LanguageAdapter(this@LanguageActivity, data)
            // A tap records the index but saves nothing; the choice is stored only when save is
            // pressed.
            adapter.setOnItemClickListener {
                pos = it
            }
            rv.layoutManager = LinearLayoutManager(this@LanguageActivity)
            rv.adapter = adapter
        }
    }

    override fun initData() {
        // This relies on adapter already being set by initView, since touching a lateinit field
        // before assignment throws.
        pos = AppDataStoreDao.DSVar.languagePosDSVar
        data.addAll(viewModel.initData(this@LanguageActivity))
        adapter.notifyDataSetChanged()
    }

    override fun onClick(v: View) {
        when (v) {
            viewBinding.title.tvSubTitle -> {
                // If the selection matches the stored position, nothing is saved or reapplied; the
                // screen just returns to the main activity.
                if (pos == AppDataStoreDao.DSVar.languagePosDSVar){
                    ActivityCollector.finishToMainActivity()
                    return
                }

                // These defaults mean a pos matching none of the branches below is saved as the
                // automatic system setting.
                var language = MultiLanguageUtils.SYSTEM_LANGUAGE_AUTO
                var country = MultiLanguageUtils.SYSTEM_LANGUAGE_AUTO
                when(pos) {
                    AUTO -> {
                        language = MultiLanguageUtils.SYSTEM_LANGUAGE_AUTO
                        country = MultiLanguageUtils.SYSTEM_LANGUAGE_AUTO
                    }
                    ZH -> {
                        language = Locale.SIMPLIFIED_CHINESE.language
                        country = Locale.SIMPLIFIED_CHINESE.country
                    }
                    EN -> {
                        language = Locale.ENGLISH.language
                        country = Locale.ENGLISH.country
                    }
                    DE -> {
                        language = Locale.GERMANY.language
                        country = Locale.GERMANY.country
                    }
                    FR -> {
                        language = Locale.FRANCE.language
                        country = Locale.FRANCE.country
                    }
                    RU -> {
                        language = MultiLanguageUtils.LOCAL_RU.language
                        country = MultiLanguageUtils.LOCAL_RU.country
                    }
                    ES -> {
                        language = MultiLanguageUtils.LOCAL_ES.language
                        country = MultiLanguageUtils.LOCAL_ES.country
                    }
                }
                // The position and locale parts are stored first, then the language is applied to
                // this context, and only then does the app return to the main activity.
                viewModel.savePos(pos,language,country)
                MultiLanguageUtils.setLanguage(this,language,country)
                ActivityCollector.finishToMainActivity()
            }
            viewBinding.title.ivBack -> {
                // Back closes only this screen and drops any unsaved tap.
                finish()
            }
        }
    }

    /**
     * Values that pos is matched against in onClick; each selects one locale in the save branch.
     */
    companion object {
        const val AUTO = 0
        const val ZH = 1
        const val EN = 2
        const val DE = 3
        const val FR = 4
        const val RU = 5
        const val ES = 6
    }
}
