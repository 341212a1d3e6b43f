/*
 * Lets the user choose contacts to sync. Each resume shows a loading dialog with cancelable set to
 * false and submits a ContactLoadTask to the shared ThreadPoolManager executor.
 * ContactsViewModel.contactList is observed through OxygenCallback. Row taps and the select-all
 * toggle keep three records in step: each contact's selected flag, the adapter's selectedContacts
 * and the view model's selectedContacts, and they relabel the toolbar button. Search text goes to
 * the view model's search. CONTACT_SYNC_DONE closes the dialogs, shows a success toast and
 * finishes the activity. A failing SYNC_STATUS closes the dialogs, shows a failure toast and
 * finishes it too.
 */
package app.contacts;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.base.BaseFragment;
import app.databinding.ContactsFragmentBinding;
import app.databinding.ToolbarBinding;
import app.dialog.LoadingDialog;
import app.dialog.ProgressDialogFragment;
import event.EventTags;
import app.health.CommandClickListener;
import app.helper.ThreadPoolManager;
import log.Logger;
import app.state.SyncStatus;
import app.task.TaskRunnable;
import app.common.TimeUtils;
import app.ui.ViewClickListener;
import app.util.AppUtils;
import app.viewmodel.ContactsViewModel;

import com.blankj.rxbus.RxBus;
import com.melrolio.watch.R;
import com.melrolio.watch.data.IndexContactData;
import com.melrolio.watch.ui.adapter.SelectContactsAdapter;
import com.melrolio.watch.ui.widget.AlphaIndexView;

import contacts.ContactLoadTask;
import contacts.IndexScrollListener;
import contacts.OxygenCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ThreadPoolExecutor;

public class SelectContactsFragment extends BaseFragment {
    public static final int DEFAULT_CODE = 0;
    public SelectContactsAdapter contactsAdapter;
    /**
     * The select-all toggle does nothing while this list is empty. onViewCreated resets it to a
     * new empty list.
     */
    public ArrayList<IndexContactData> contacts;
    /** The sync's progress dialog, open until the sync ends or is stopped. */
    public ProgressDialogFragment progressDialog;

    /** Closes the loading dialog and the sync's progress dialog. */
    @Override
    public void dismissLoading() {
        super.dismissLoading();
        // Before any progress dialog exists the field is null and is skipped, so only the loading
        // dialog closes.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public final void onViewCreated() {
        // ADJUST_PAN pans the window rather than resizing it when the soft keyboard opens for the
        // search box.
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        contacts = new ArrayList<>();
        ((ContactsFragmentBinding) binding).clRegisterTopbar.back.setOnClickListener(new ViewClickListener(this, 5));
        ((ContactsFragmentBinding) binding).clRegisterTopbar.titleText.setText(x(R.string.tip_please_chose_contact));
        ((ContactsFragmentBinding) binding).clRegisterTopbar.rightText.setText(x(R.string.select_all));
        ((ContactsFragmentBinding) binding).clRegisterTopbar.rightText.setVisibility(View.VISIBLE);
        ((ContactsFragmentBinding) binding).clRegisterTopbar.rightText.setOnClickListener(new ContactsClickListener(this, 0));

        contactsAdapter = new SelectContactsAdapter();
        // For a contact row, the tap works out the new state and updates the view model. It then
        // sets the contact's flag, updates the adapter's selectedContacts, redraws the row and
        // relabels the toolbar button.
        contactsAdapter.setOnItemClickListener((adapter, view, position) -> {
            IndexContactData contactData = (IndexContactData) contactsAdapter.getItem(position);
            // Index headers are not selectable
            if (contactData.itemType == 0) {
                return;
            }
            // selected is the state after this tap: a row that is currently unselected gives true
            // and is added.
            boolean selected = !contactData.contact.selected;
            if (selected) {
                ((ContactsViewModel) viewModel).addSelected(contactData);
            } else {
                // Deselecting removes every view model entry with the same name and phone, not
                // only the tapped object, so duplicates all go. TextUtils.equals treats two null
                // values as equal, so two entries with null names still match.
                ContactsViewModel model = (ContactsViewModel) viewModel;
                Iterator iterator = model.selectedContacts.iterator();
                while (iterator.hasNext()) {
                    IndexContactData data = (IndexContactData) iterator.next();
                    if (TextUtils.equals(contactData.contact.name, data.contact.name)
                            && TextUtils.equals(contactData.contact.phone, data.contact.phone)) {
                        iterator.remove();
                    }
                }
                Logger.log("Contacts", "queryContacts : selectedContactData = " + model.selectedContacts);
            }
            contactData.contact.selected = selected;
            if (selected) {
                contactsAdapter.selectedContacts.add(contactData);
            } else {
                // Any deselection clears selectAll. The next select-all tap then flips it to true
                // and selects everything, rather than clearing.
                contactsAdapter.selectedContacts.remove(contactData);
                contactsAdapter.selectAll = false;
            }
            // Only the tapped row is redrawn. isAllSelected then picks between the
            // cancel_select_all and select_all labels.
            contactsAdapter.notifyItemChanged(position);
            ((ContactsFragmentBinding) binding).clRegisterTopbar.rightText.setText(
                    x(contactsAdapter.isAllSelected() ? R.string.cancel_select_all : R.string.select_all));
        });

        // The same layout manager is given to the recycler view and to IndexScrollListener.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
        ((ContactsFragmentBinding) binding).rvContact.setLayoutManager(linearLayoutManager);
        ((ContactsFragmentBinding) binding).rvContact.setAdapter(contactsAdapter);
        ((ContactsFragmentBinding) binding).aivContact.setListener(new IndexScrollListener(this, linearLayoutManager));

        ((ContactsFragmentBinding) binding).tvConfirm.setOnClickListener(new CommandClickListener(this, 5));
        ((ContactsFragmentBinding) binding).etContactSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            // Every edit, including clearing the box, passes the full current text to the view
            // model's search. The two other callbacks are left empty.
            public void afterTextChanged(Editable edt) {
                ((ContactsViewModel) viewModel).search(edt.toString());
            }
        });
    }

    @Override
    public final void onFragmentResume() {
        // A new dialog is made on every resume, unlike FrequentContactsFragment, which reuses its
        // own. It is closed by dismissLoading, which the sync-done and failed-status paths call,
        // as does ContactsClickListener's non-zero action.
        loadingDialog = new LoadingDialog(false);
        loadingDialog.cancelable = false;
        loadingDialog.show(getParentFragmentManager(), LoadingDialog.class.getCanonicalName());
        ContactsViewModel model = (ContactsViewModel) viewModel;
        FragmentActivity hostActivity = this.activity;
        // The second null check, made inside the class lock, stops two threads that both saw null
        // from each creating a ThreadPoolManager.
        if (ThreadPoolManager.instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (ThreadPoolManager.instance == null) {
                    ThreadPoolManager.instance = new ThreadPoolManager();
                }
            }
        }
        ThreadPoolManager manager = ThreadPoolManager.instance;
        // The task runs on the pool's executor, wrapped in a TaskRunnable, instead of on the
        // calling thread.
        ContactLoadTask task = new ContactLoadTask(model, hostActivity, null, 1);
        ThreadPoolExecutor executor = manager.executor;
        // A busy pool queues the task until a thread is free
        if (!executor.isShutdown()) {
            manager.executor.submit(new TaskRunnable(task));
        }
    }

    @Override
    public final void onActivityCreated() {
        ((ContactsViewModel) viewModel).contactList.observe(this, new OxygenCallback(this, 3));
        // This subscription uses the activity as its RxBus subscriber, while SYNC_STATUS below
        // uses the fragment. SyncSuccessRunnable is sent to the UI thread because it touches
        // dialogs, a toast and the activity.
        RxBus.getDefault().subscribe(requireActivity(), EventTags.CONTACT_SYNC_DONE, new RxBus.Callback() {
            @Override
            public final void onEvent(Object o) {
                requireActivity().runOnUiThread(new SyncSuccessRunnable(SelectContactsFragment.this));
            }
        });
        RxBus.getDefault().subscribe(this, EventTags.SYNC_STATUS, new RxBus.Callback() {
            @Override
            public final void onEvent(Object o) {
                // Statuses other than ordinals 0 and 3 are ignored here and leave the dialogs
                // open.
                int ordinal = ((SyncStatus) o).ordinal();
                // These two states end the sync with an error
                if (ordinal == 0 || ordinal == 3) {
                    dismissLoading();
                    TimeUtils.showToast(x(R.string.tip_sync_contact_failed));
                    requireActivity().finish();
                }
            }
        });
    }

    @Override
    public final ViewBinding onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_select_contacts, container, false);
        // missingId is moved to each view's id just before that view is looked up, so a failed
        // lookup leaves it naming that view. For example, a layout without et_contact_search makes
        // the exception name R.id.et_contact_search.
        int missingId = R.id.aiv_contact;
        AlphaIndexView aivContact = (AlphaIndexView) AppUtils.findChildViewById(view, R.id.aiv_contact);
        if (aivContact != null) {
            missingId = R.id.cl_register_topbar;
            View topbar = AppUtils.findChildViewById(view, R.id.cl_register_topbar);
            if (topbar != null) {
                ToolbarBinding toolbarBinding = ToolbarBinding.bind(topbar);
                missingId = R.id.et_contact_search;
                AppCompatEditText etContactSearch = (AppCompatEditText) AppUtils.findChildViewById(view,
                        R.id.et_contact_search);
                if (etContactSearch != null) {
                    missingId = R.id.rv_contact;
                    RecyclerView rvContact = (RecyclerView) AppUtils.findChildViewById(view, R.id.rv_contact);
                    if (rvContact != null) {
                        missingId = R.id.tv_confirm;
                        TextView tvConfirm = (TextView) AppUtils.findChildViewById(view, R.id.tv_confirm);
                        if (tvConfirm != null) {
                            return new ContactsFragmentBinding((ConstraintLayout) view, aivContact, toolbarBinding,
                                    etContactSearch, rvContact, tvConfirm);
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final ViewModel createViewModel() {
        // Like FrequentContactsFragment, this uses the activity's ViewModelProvider, so both
        // screens share one ContactsViewModel when they run in the same activity.
        return (ContactsViewModel) new ViewModelProvider(requireActivity()).get(ContactsViewModel.class);
    }
}
