/*
 * Shows the frequent contacts kept in app storage and lets the user delete entries or go pick
 * more. onCreateView binds the layout, and onViewCreated wires the toolbar, the add icon and a
 * FrequentContactsAdapter over the contacts list. onActivityCreated observes the activity-scoped
 * ContactsViewModel's frequentContacts through FrequentContactsObserver and subscribes to the
 * contact sync event. Each onResume shows the loading dialog, parses the JSON stored under
 * KEY_FREQUENT_CONTACTS and posts the result to frequentContacts. When CONTACT_SYNC_DONE arrives,
 * the dialog is dismissed through StopRunnable.
 */
package app.contacts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.base.BaseFragment;
import app.databinding.FrequentContactsFragmentBinding;
import app.databinding.ToolbarBinding;
import app.dialog.LoadingDialog;
import event.EventTags;
import app.helper.JsonListToken;
import app.util.JsonUtils;
import app.listener.TopbarClickListener;
import model.ContactInfo;
import app.common.TimeUtils;
import app.ui.ViewClickListener;
import app.util.AppUtils;
import app.viewmodel.ContactsViewModel;

import com.blankj.rxbus.RxBus;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.reflect.TypeToken;
import com.melrolio.watch.R;
import com.melrolio.watch.ui.adapter.FrequentContactsAdapter;

import contacts.FrequentContactsDeleteListener;
import contacts.FrequentContactsObserver;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FrequentContactsFragment extends BaseFragment {

    public static final int DEFAULT_CODE = 0;
    public FrequentContactsAdapter contactsAdapter;
    public ArrayList<ContactInfo> contacts;
    public ArrayList<ContactInfo> pendingContacts;
    public boolean initialized = false;

    @Override
    public final void onResume() {
        // super.onResume is not called, so the framework's mCalled flag is set directly. Without
        // it the Fragment check that super was called would fail.
        mCalled = true;
        // The dialog is created on the first resume and reused on later ones, each time shown
        // under LoadingDialog's canonical name as the tag.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(true);
        }
        loadingDialog.show(getParentFragmentManager(), LoadingDialog.class.getCanonicalName());
        ContactsViewModel model = (ContactsViewModel) viewModel;
        String json = AppUtils.getStoredString("KEY_FREQUENT_CONTACTS");
        List<ContactInfo> list;
        MutableLiveData<List<ContactInfo>> liveData;
        // A missing key gives a null string, and an empty list is posted. A stored string goes
        // through parsing below.
        if (json != null) {
            ArrayList parsed = null;
            try {
                Type type = new JsonListToken().getType();
                Gson gson = JsonUtils.GSON;
                // The stored JSON is first read as a list of raw elements using JsonListToken's
                // type. Each element is then converted to a ContactInfo on its own.
                ArrayList elements = gson.fromJson(json, type);
                ArrayList result = new ArrayList<>();
                // Convert each stored JSON element into a contact
                for (JsonElement element : (ArrayList<JsonElement>) elements) {
                    // Each element is read back through a JsonTreeReader, so it is deserialized
                    // from the already parsed tree rather than from the stored string. A null
                    // element skips deserialization, and null is passed to the cast and added.
                    TypeToken token = TypeToken.get(ContactInfo.class);
                    Object contact = element == null ? null : gson.fromJson(new JsonTreeReader(element), token);
                    result.add(TimeUtils.wrap(ContactInfo.class).cast(contact));
                }
                parsed = result;
            } catch (Exception e) {
                e.printStackTrace();
            }
            list = ContactsViewModel.toContactList(parsed);
            liveData = model.frequentContacts;
        } else {
            liveData = model.frequentContacts;
            list = new ArrayList<>();
        }
        // postValue hands the list to the main thread, where the frequentContacts observer
        // receives it. This happens whether the list came from parsing or is the empty fallback.
        liveData.postValue(list);
    }

    @Override
    public final void onViewCreated() {
        // Both lists are recreated each time the view is created, and contacts is handed to the
        // adapter below.
        contacts = new ArrayList<>();
        pendingContacts = new ArrayList<>();

        ((FrequentContactsFragmentBinding) binding).clRegisterTopbar.back.setOnClickListener(new ActionClickListener(this, 0));
        ((FrequentContactsFragmentBinding) binding).clRegisterTopbar.titleText.setText(x(R.string.contact));

        ((FrequentContactsFragmentBinding) binding).clRegisterTopbar.rightText.setVisibility(View.VISIBLE);
        ((FrequentContactsFragmentBinding) binding).clRegisterTopbar.rightText.setText(x(R.string.edit));
        ((FrequentContactsFragmentBinding) binding).clRegisterTopbar.rightText.setOnClickListener(new ViewClickListener(this, 4));
        ((FrequentContactsFragmentBinding) binding).clRegisterTopbar.extraAction.setOnClickListener(new TopbarClickListener(this, 7));

        contactsAdapter = new FrequentContactsAdapter(contacts);
        // The list starts with delete mode off.
        contactsAdapter.setDeleteMode(false);

        ((FrequentContactsFragmentBinding) binding).rvContact.setLayoutManager(new LinearLayoutManager(1));
        ((FrequentContactsFragmentBinding) binding).rvContact.setAdapter(contactsAdapter);
        // Deleting through the adapter removes the row from contacts and from the stored list.
        contactsAdapter.deleteListener = new FrequentContactsDeleteListener(this);

        ((FrequentContactsFragmentBinding) binding).ivAdd.setOnClickListener(new ActionClickListener(this, 1));
    }

    @Override
    public final void onActivityCreated() {
        ((ContactsViewModel) viewModel).frequentContacts.observe(this, new FrequentContactsObserver(this, 3));
        // The subscription uses the activity as the RxBus subscriber. runOnUiThread makes
        // dismissLoading run on the main thread, whichever thread delivers the event.
        RxBus.getDefault().subscribe(requireActivity(), EventTags.CONTACT_SYNC_DONE, new RxBus.Callback() {
            @Override
            public final void onEvent(Object o) {
                requireActivity().runOnUiThread(new StopRunnable(FrequentContactsFragment.this));
            }
        });
        // Any activity result, whatever its code, finishes the host activity through
        // ResultFinishCallback.
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultFinishCallback(this));
    }

    /**
     * The empty body replaces the base onFragmentResume; super is not called.
     */
    @Override
    public final void onFragmentResume() {
    }

    @Override
    public final ViewModel createViewModel() {
        // The model is scoped to the activity, so any fragment in the same activity that asks for
        // ContactsViewModel this way gets this same instance.
        return (ContactsViewModel) new ViewModelProvider(requireActivity()).get(ContactsViewModel.class);
    }

    @Override
    public final ViewBinding onCreateView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_frequent_contacts, container, false);
        // missingId starts at the toolbar's id and is switched to whichever later lookup fails, so
        // the exception names the first missing view. For example, a layout that has the toolbar
        // but no iv_add ends with missingId set to R.id.iv_add.
        int missingId = R.id.cl_register_topbar;
        View topbar = AppUtils.findChildViewById(view, R.id.cl_register_topbar);
        if (topbar != null) {
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(topbar);
            ImageView ivAdd = (ImageView) AppUtils.findChildViewById(view, R.id.iv_add);
            if (ivAdd != null) {
                RecyclerView rvContact = (RecyclerView) AppUtils.findChildViewById(view, R.id.rv_contact);
                if (rvContact != null) {
                    return new FrequentContactsFragmentBinding((ConstraintLayout) view, toolbarBinding, ivAdd, rvContact);
                }
                missingId = R.id.rv_contact;
            } else {
                missingId = R.id.iv_add;
            }
        }
        // Reached only when a required child view is absent. The message carries the resource name
        // of that view's id.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
