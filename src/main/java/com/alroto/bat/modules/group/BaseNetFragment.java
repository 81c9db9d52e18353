/*
 * Base for networked fragments: each instance holds its own API proxy and a subscription set that
 * is ended on destroy.
 */
package com.alroto.bat.modules.group;

import com.alroto.bat.base.BaseFragment;
import com.alroto.bat.modules.group.net.NetApiInterface;
import com.alroto.bat.modules.group.net.NetClientGenerator;

import rx.subscriptions.CompositeSubscription;

/**
 * 需要联网功能的Fragment父类
 */

public abstract class BaseNetFragment extends BaseFragment {

    protected NetApiInterface netApiInterface = NetClientGenerator.createService(NetApiInterface.class);
    protected CompositeSubscription compositeSubscription = new CompositeSubscription();


    @Override
    public void onDestroy() {
        // Ends every pending request before teardown; once unsubscribed, any later add to this set
        // is unsubscribed at once.
        compositeSubscription.unsubscribe();
        super.onDestroy();
    }
}
