/*
 * Loads the direct children of a folder on an I/O thread and publishes them through LiveData on
 * the main thread. Each child becomes a FileBean holding its name as the time, its child count as
 * the number and its path. Children that are empty directories are deleted instead of listed, and
 * a message of type UPDATE_TOP_FILE_LIST is posted on EventBus when any were deleted.
 */
package com.belnovik.hxcamera.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.belnovik.hxcamera.model.bean.FileBean;
import com.belnovik.hxcamera.model.bean.FileContentMessage;
import com.belnovik.hxcamera.utils.FileUtil;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import static com.belnovik.hxcamera.model.bean.FileContentMessageKt.UPDATE_TOP_FILE_LIST;

public class FileListActivityVM extends AndroidViewModel {

    private Application mApplication;
    /**
     * Holds the latest listing, which observers read through getLiveData.
     */
    private MutableLiveData<List<FileBean>> mListLiveData;
    /**
     * Holds the subscription from the most recent getFileList call, which dispose cancels.
     */
    private Disposable mDisposable;

    public FileListActivityVM(@NonNull Application application) {
        super(application);
        mApplication = application;
        mListLiveData = new MutableLiveData<>();
    }


    public void getFileList(String filePath) {

        mDisposable = Observable.create(new ObservableOnSubscribe<List<FileBean>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<FileBean>> emitter) throws Throwable {
                List<FileBean> fileBeans = new ArrayList<>();
                List<FileBean> emptyFolders = new ArrayList<>();
                File file = new File(filePath);
                // A missing path skips the scan, so an empty list is emitted.
                if (file.exists()) {
                    File[] files = file.listFiles();
                    // listFiles returns null when the path is not a directory or cannot be read,
                    // which also leads to an empty list.
                    if (files != null) {
                        String resTime = "";
                        for (File entry : files) {
                            String num = "";
                            FileBean fileBean = new FileBean();
                            // The entry's name is stored as its time value unchanged.
                            resTime = entry.getName();
                            fileBean.setTime(resTime);
                            File[] entryFiles = entry.listFiles();
                            if (entryFiles != null) {
                                // An entry that is not a directory keeps num "". Since that is
                                // never "0", such an entry stays in the list.
                                num = String.valueOf(entryFiles.length);
                            }
                            fileBean.setNum(num);
                            fileBean.setFilePath(entry.getPath());
                            // A folder holding 3 entries gets num "3" and is listed, while an
                            // empty folder gets "0" and is queued for deletion.
                            if (!TextUtils.equals(num, "0")) {
                                fileBeans.add(fileBean);
                            } else {
                                emptyFolders.add(fileBean);
                            }
                        }
                        // Deletion runs on the I/O thread before the list is emitted, so the
                        // emitted list never contains the removed folders.
                        for (FileBean emptyFolder : emptyFolders) {
                            FileUtil.deleteFiles(emptyFolder.getFilePath());
                        }
                        // The EventBus message is posted only when at least one folder was
                        // removed.
                        if (emptyFolders.size() > 0) {
                            FileContentMessage message = new FileContentMessage();
                            message.setMessageType(UPDATE_TOP_FILE_LIST);
                            EventBus.getDefault().post(message);
                        }
                    }
                }
                // Only onNext is called and onComplete is never called, so each load delivers one
                // list.
                emitter.onNext(fileBeans);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<FileBean>>() {
                    @Override
                    public void accept(List<FileBean> fileBeans) throws Throwable {
                        // setValue must run on the main thread, which observeOn(mainThread)
                        // guarantees.
                        mListLiveData.setValue(fileBeans);
                    }
                });

    }

    public void dispose() {
        // The null check covers a dispose call made before any getFileList call.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public LiveData<List<FileBean>> getLiveData() {
        return mListLiveData;
    }
}
