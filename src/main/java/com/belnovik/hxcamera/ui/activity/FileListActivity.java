/*
 * Lists the files in one folder. initData reads the folder path and media type from the intent
 * extras, hands the path to FileListActivityVM and observes its LiveData. Each emitted list
 * replaces the adapter's contents in sorted order. An UPDATE_FILE_LIST event triggers the same
 * load again, and the view model is disposed when the screen is destroyed.
 */
package com.belnovik.hxcamera.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.belnovik.hxcamera.databinding.ActivityFileBinding;
import com.belnovik.hxcamera.model.bean.FileBean;
import com.belnovik.hxcamera.model.bean.FileContentMessage;
import com.belnovik.hxcamera.ui.adapter.FileListAdapter;
import com.belnovik.hxcamera.ui.base.BaseActivity;
import com.belnovik.hxcamera.utils.FileUtil;
import com.belnovik.hxcamera.vm.FileListActivityVM;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import static com.belnovik.hxcamera.model.bean.FileContentMessageKt.UPDATE_FILE_LIST;

public class FileListActivity extends BaseActivity<ActivityFileBinding> {
    /**
     * The same list instance is given to FileListAdapter, so it must be changed in place with
     * clear and addAll; assigning a new list would leave the adapter showing the old one.
     */
    private List<FileBean> mDatas;
    private FileListAdapter mFileAdapter;
    private FileListActivityVM mFileListActivityVM;
    private String filePath;

    @Override
    public ActivityFileBinding getBinding() {
        return ActivityFileBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        viewBinding.title.ivBack.setOnClickListener(this);
        viewBinding.rvFile.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initData() {
        mFileListActivityVM = new ViewModelProvider(this).get(FileListActivityVM.class);

        Intent intent = getIntent();
        // Kept so event-driven reloads use the same folder; when it is empty or missing, no load
        // is ever requested and the list stays empty.
        filePath = intent.getExtras().getString(FileUtil.CURRENT_FILE_PATH);
        int mediaType = intent.getExtras().getInt(FileUtil.CURRENT_MEDIA_TYPE);
        mDatas = new ArrayList<>();
        mFileAdapter = new FileListAdapter(this, mDatas, mediaType);
        viewBinding.rvFile.setAdapter(mFileAdapter);

        mFileListActivityVM.getLiveData().observe(this, new Observer<List<FileBean>>() {
            @Override
            public void onChanged(List<FileBean> fileBeans) {
                mDatas.clear();
                mDatas.addAll(fileBeans);
                // Sorted by FileBean's own natural ordering after copying, so the shown order does
                // not depend on the order the view model emits.
                Collections.sort(mDatas);
                mFileAdapter.notifyDataSetChanged();
            }
        });

        if (!TextUtils.isEmpty(filePath)) {
            mFileListActivityVM.getFileList(filePath);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == viewBinding.title.ivBack) {//返回键
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(FileContentMessage fileContentMessage) {
        // Other message types are ignored; a reload only runs when initData saved a non-empty
        // path.
        if (fileContentMessage.getMessageType() == UPDATE_FILE_LIST) {
            if (!TextUtils.isEmpty(filePath)) {
                mFileListActivityVM.getFileList(filePath);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the view model created in initData, so its work stops with the screen.
        mFileListActivityVM.dispose();
    }
}
