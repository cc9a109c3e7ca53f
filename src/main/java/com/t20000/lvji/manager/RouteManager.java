/*
 * Routes a jump request either into the running main screen or through a fresh app start. jump
 * first checks that the app process is alive and that MainActivity exists and is not finishing. If
 * so, a RouteDelegateFragment attached to it, found or injected on demand, performs the jump. In
 * every other case the route config's used flag is reset and the app start screen is shown with
 * the same RouteExtra. init must run before jump, since it initializes the delegate finder.
 */
package com.t20000.lvji.manager;

import android.support.v4.app.FragmentActivity;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppManager;
import com.t20000.lvji.manager.base.BaseManager;
import com.t20000.lvji.manager.config.RouteConfig;
import com.t20000.lvji.manager.delegate.RouteDelegateFinder;
import com.t20000.lvji.manager.delegate.extra.RouteExtra;
import com.t20000.lvji.manager.delegate.frag.RouteDelegateFragment;
import com.t20000.lvji.manager.factory.ManagerFactory;
import com.t20000.lvji.manager.interf.IManager;
import com.t20000.lvji.manager.interf.IManagerFactory;
import com.t20000.lvji.ui.main.MainActivity;
import com.t20000.lvji.util.CheckProgressUtil;
import com.t20000.lvji.util.UIHelper;

/**
 * 路由管理
 *      跳转
 *
 */
public class RouteManager extends BaseManager {

    private RouteManager(){}

    public static class Singleton{
        private static final RouteManager instance = new RouteManager();
    }

    public static RouteManager getInstance(){
        return Singleton.instance;
    }

    @Override
    public IManager init(IManagerFactory factory) {
        IManager mInstance = super.init(factory);
        // The finder is set up after the base init; find and inject both depend on it.
        RouteDelegateFinder.init();
        return mInstance;
    }

    @Override
    public ManagerFactory getFactory() {
        return (ManagerFactory) super.getFactory();
    }

    public void jump(RouteExtra routeExtra) {
        // A null extra does nothing.
        if (routeExtra != null) {

            if (CheckProgressUtil.isAppAlive(getContext(), AppContext.getInstance().getPackageName())) {
                FragmentActivity mainAct = (FragmentActivity) AppManager.getActivity(MainActivity.class);
                if(mainAct!=null&&!mainAct.isFinishing()){
                    RouteDelegateFragment dFragment = find(mainAct);
                    if(dFragment==null){
                        // A delegate is injected when none is attached yet, so a live main
                        // activity always gets a fragment to jump through.
                        dFragment = inject(mainAct);
                    }
                    dFragment.startJump(routeExtra);
                }else{
                    // Same fallback as when the process is not alive: MainActivity is missing or
                    // finishing.
                    RouteConfig.create().resetUsedFlag();
                    UIHelper.showAppStart(routeExtra);
                }
            } else {
                RouteConfig.create().resetUsedFlag();
                UIHelper.showAppStart(routeExtra);
            }
        }
    }

    public RouteDelegateFragment find(FragmentActivity activity){
        return RouteDelegateFinder.getInstance().find(activity);
    }

    public RouteDelegateFragment inject(FragmentActivity activity){
        return RouteDelegateFinder.getInstance().inject(activity);
    }
}
