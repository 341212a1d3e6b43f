package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for AndroidX's DialogFragment: a fragment whose view is the content of a Dialog made
 * before H(...) runs. The dialog shows while the fragment is started; dismissing it removes the
 * fragment.
 */
public class DialogFragment extends Fragment {
    /** Its dialog (mDialog). */
    public Dialog k0;
    private boolean cancelable = true;

    /** show: adds it to the manager with no container. */
    public void u0(FragmentManager manager, String tag) {
        BackStackRecord transaction = new BackStackRecord(manager);
        transaction.doAddOp(0, this, tag, FragmentTransaction.OP_ADD);
        transaction.f();
    }

    /** dismiss. */
    public void p0() {
        if (v_3 != null) {
            BackStackRecord transaction = new BackStackRecord(v_3);
            transaction.addOp(new FragmentTransaction.Op(FragmentTransaction.OP_REMOVE, this));
            transaction.f();
        }
    }

    /** setCancelable. */
    public void t0(boolean cancelable) {
        this.cancelable = cancelable;
        if (k0 != null) {
            k0.setCancelable(cancelable);
        }
    }

    @Override
    public LayoutInflater Y(Bundle savedInstanceState) {
        k0 = new Dialog(f0());
        k0.setCancelable(cancelable);
        k0.setOnDismissListener(dialog -> p0());
        return super.Y(savedInstanceState);
    }

    @Override
    void showView(View view, ViewGroup container) {
        k0.setContentView(view);
    }

    @Override
    public void onStart() {
        k0.show();
    }

    @Override
    public void onStop() {
        k0.hide();
    }

    @Override
    void removeView(View view) {
        k0.setOnDismissListener(null);
        k0.dismiss();
        k0 = null;
    }
}
