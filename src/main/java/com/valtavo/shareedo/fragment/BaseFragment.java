/*
 * Base for fragments that inflate a layout chosen by the subclass and then pass the new root view
 * to the subclass for setup before returning it.
 */
package com.valtavo.shareedo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    private View mRoot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passes false for attaching, because the fragment manager adds the returned view to the
        // container itself.
        mRoot = inflater.inflate(getLayoutResId(),container,false);
        inOnCreateView(mRoot,container,savedInstanceState);
        return mRoot;
    }

    @LayoutRes
    public abstract int getLayoutResId();

    public abstract void inOnCreateView(View v, @Nullable ViewGroup container, Bundle savedInstanceState);

}
