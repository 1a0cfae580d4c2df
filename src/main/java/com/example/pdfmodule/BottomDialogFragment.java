/*
 * Base dialog fragment that fixes its style and window setup and leaves only the content view to
 * subclasses, since onCreate, onCreateView and onStart are final. onCreateView sets the dialog
 * window to full width with wrap-content height, then calls createContentView. onStart later
 * resizes the window to the display's pixel width and height. The style comes from this module's
 * bottom_dialog resource.
 */
package com.example.pdfmodule;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

public abstract class BottomDialogFragment extends DialogFragment {
    public abstract View createContentView(LayoutInflater inflater, ViewGroup container);
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.bottom_dialog);
    }
    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity= Gravity.NO_GRAVITY;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        setCancelable(true);
        return createContentView(inflater,container);
    }
    @Override
    public final void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp=getDialog().getWindow().getAttributes();
        // This runs after onCreateView, so this full-display size replaces the wrap-content height
        // set there.
        getDialog().getWindow().setLayout(dm.widthPixels, dm.heightPixels);
    }
}
