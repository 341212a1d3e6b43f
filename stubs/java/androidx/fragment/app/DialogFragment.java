package androidx.fragment.app;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for AndroidX's DialogFragment: a fragment whose view is the content of a Dialog made
 * before onCreateView(...) runs. The dialog shows while the fragment is started; dismissing it
 * removes the fragment.
 */
public class DialogFragment extends Fragment {
    private Dialog mDialog;
    private boolean cancelable = true;

    /** Adds it to the manager with no container. */
    public void show(FragmentManager manager, String tag) {
        BackStackRecord transaction = new BackStackRecord(manager);
        // The add runs at once; AndroidX's show commits it asynchronously.
        transaction.doAddOp(0, this, tag, FragmentTransaction.OP_ADD);
        transaction.commit();
    }

    public void dismiss() {
        if (mFragmentManager != null) {
            BackStackRecord transaction = new BackStackRecord(mFragmentManager);
            transaction.addOp(new FragmentTransaction.Op(FragmentTransaction.OP_REMOVE, this));
            transaction.commit();
        }
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (mDialog != null) {
            mDialog.setCancelable(cancelable);
        }
    }

    public Dialog getDialog() {
        return mDialog;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        // A plain Dialog is made here; AndroidX gets it from onCreateDialog(Bundle), which
        // subclasses may override.
        mDialog = new Dialog(requireActivity());
        mDialog.setCancelable(cancelable);
        mDialog.setOnDismissListener(dialog -> dismiss());
        return super.onGetLayoutInflater(savedInstanceState);
    }

    @Override
    void showView(View view, ViewGroup container) {
        mDialog.setContentView(view);
    }

    @Override
    public void onStart() {
        mDialog.show();
    }

    @Override
    public void onStop() {
        mDialog.hide();
    }

    @Override
    void removeView(View view) {
        mDialog.setOnDismissListener(null);
        mDialog.dismiss();
        mDialog = null;
    }
}
