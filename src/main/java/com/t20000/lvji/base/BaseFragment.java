package com.t20000.lvji.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.util.StatServiceUtil;
import com.t20000.lvji.util.ViewUtil;

import java.util.ArrayList;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: layout from onLayoutId() between onLayoutBefore()/onLayoutAfter(),
 * ButterKnife binding, saved state hooks, visibility callbacks, page statistics and api callbacks.
 */
public abstract class BaseFragment extends Fragment implements LayoutCallback, ApiCallback {
    protected BaseActivity _activity;
    protected AppContext ac;
    protected FragmentManager fm;
    protected View rootView;
    protected Bundle _arguments;

    private final ArrayList<OnFragmentVisibleChangeCallback> visibleChangeCallbacks = new ArrayList<>();
    private boolean visibleToUser;

    public static Bundle createArgs() {
        return new Bundle();
    }

    public static <T extends Fragment> T newInstance(Class<T> cls) {
        return newInstance(cls, null);
    }

    public static <T extends Fragment> T newInstance(Class<T> cls, Bundle args) {
        try {
            T fragment = cls.newInstance();
            if (args != null) {
                fragment.setArguments(args);
            }
            return fragment;
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + cls.getName(), e);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BaseActivity) {
            _activity = (BaseActivity) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ac = AppContext.getInstance();
        fm = getChildFragmentManager();
        _arguments = getArguments() != null ? getArguments() : new Bundle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        onLayoutBefore();
        if (savedInstanceState != null) {
            onRestoreState(savedInstanceState);
        }
        rootView = inflater.inflate(onLayoutId(), container, false);
        ButterKnife.bind(this, rootView);
        onViewBound();
        onLayoutAfter();
        return rootView;
    }

    /**
     * Runs after the layout is inflated and bound, before onLayoutAfter().
     */
    protected void onViewBound() {
    }

    @Override
    public void onLayoutBefore() {
    }

    @Override
    public void onLayoutAfter() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        onSaveState(outState);
    }

    protected void onSaveState(Bundle outState) {
    }

    /**
     * Called while the view is rebuilt after a restart, between onLayoutBefore() and the layout.
     */
    protected void onRestoreState(Bundle savedInstanceState) {
    }

    /**
     * Page name for the statistics.
     */
    protected String getTitle() {
        return getClass().getSimpleName();
    }

    protected boolean isNeedStat() {
        return true;
    }

    public String intentStr(String key) {
        return _arguments.getString(key);
    }

    protected void setText(String text, TextView view) {
        ViewUtil.setText(text, view);
    }

    protected void setTextWithDefault(String text, String defaultText, TextView view) {
        ViewUtil.setTextWithDefault(text, defaultText, view);
    }

    public void addVisibleChangeCallback(OnFragmentVisibleChangeCallback callback) {
        visibleChangeCallbacks.add(callback);
    }

    @Override
    public void onResume() {
        super.onResume();
        checkVisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        setVisibleToUser(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkVisible();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkVisible();
    }

    private void checkVisible() {
        Fragment parent = getParentFragment();
        setVisibleToUser(isResumed() && getUserVisibleHint() && !isHidden()
                && (parent == null || parent.getUserVisibleHint()));
    }

    private void setVisibleToUser(boolean visible) {
        if (visible == visibleToUser) {
            return;
        }
        visibleToUser = visible;
        if (isNeedStat() && getActivity() != null) {
            if (visible) {
                StatServiceUtil.onPageStart(getActivity(), getTitle());
            } else {
                StatServiceUtil.onPageEnd(getActivity(), getTitle());
            }
        }
        for (OnFragmentVisibleChangeCallback callback : new ArrayList<>(visibleChangeCallbacks)) {
            callback.onFragmentVisibleChange(visible);
        }
    }

    @Override
    public void onApiStart(String tag) {
    }

    @Override
    public void onApiLoading(long count, long current, String tag) {
    }

    @Override
    public void onApiSuccess(Result res, String tag) {
    }

    @Override
    public void onApiFailure(Throwable t, int errorCode, String msg, String tag) {
        AppContext.showToast(R.string.tip_api_failure_error);
        onApiError(tag);
    }

    @Override
    public void onParseError(String tag) {
        AppContext.showToast(R.string.tip_data_parse_error);
        onApiError(tag);
    }

    protected void onApiError(String tag) {
    }
}
