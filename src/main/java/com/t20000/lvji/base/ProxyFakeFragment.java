package com.t20000.lvji.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.t20000.lvji.R;

/**
 * Pager page that stands for a real fragment and adds it only when the page is first shown, so
 * pages kept off screen cost nothing until visited.
 */
public class ProxyFakeFragment extends Fragment {
    private static final String KEY_REAL_CLASS = "realFragmentClass";
    private static final String TAG_REAL = "realFragment";

    private Fragment realFragment;
    private FrameLayout container;
    private boolean realAdded;

    public static ProxyFakeFragment newInstance(String realFragmentClassName) {
        ProxyFakeFragment fragment = new ProxyFakeFragment();
        Bundle args = new Bundle();
        args.putString(KEY_REAL_CLASS, realFragmentClassName);
        fragment.setArguments(args);
        return fragment;
    }

    public Fragment getRealFragment() {
        if (realFragment == null) {
            if (isAdded()) {
                realFragment = getChildFragmentManager().findFragmentByTag(TAG_REAL);
            }
            if (realFragment == null) {
                try {
                    realFragment = (Fragment) Class.forName(getArguments().getString(KEY_REAL_CLASS)).newInstance();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return realFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        container = new FrameLayout(inflater.getContext());
        container.setId(R.id.container);
        return container;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getUserVisibleHint()) {
            addRealFragment();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && container != null) {
            addRealFragment();
        }
        if (realFragment != null && realFragment.isAdded()) {
            realFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    private void addRealFragment() {
        if (!realAdded && getChildFragmentManager().findFragmentByTag(TAG_REAL) == null) {
            realAdded = true;
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.container, getRealFragment(), TAG_REAL)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        container = null;
    }
}
