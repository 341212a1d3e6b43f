/*
 * Ends a successful contact sync on the UI thread. It closes the selection screen's dialogs and
 * shows the success toast. It then posts FrequentContactsFragment's canonical name as an RxBus
 * event under the KYE_FINISH_ACTIVITY_BY_FRAGMENT tag, and finally finishes the activity hosting
 * the selection fragment.
 */
package app.contacts;

import app.common.TimeUtils;

import com.blankj.rxbus.RxBus;
import com.melrolio.watch.R;

public final class SyncSuccessRunnable implements Runnable {
    public final SelectContactsFragment fragment;

    public SyncSuccessRunnable(SelectContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.dismissLoading();
        TimeUtils.showToast(fragment.x(R.string.tip_sync_success));
        // 通知通讯录页面关闭
        RxBus.getDefault().post(FrequentContactsFragment.class.getCanonicalName(), "KYE_FINISH_ACTIVITY_BY_FRAGMENT");
        fragment.requireActivity().finish();
    }
}
