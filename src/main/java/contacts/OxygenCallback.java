/*
 * Acts as a lifecycle observer, a data dispatcher listener and a mapper, and type decides what
 * onChanged does with its target. Type 2 turns a list of blood records into oxygen samples, label
 * strings and a chart on a HealthDataFragment. Any other type loads contact data into a
 * SelectContactsFragment, switches between the list and an empty view, and updates the select-all
 * text. apply treats the target as a ContactsLoader, reloads it and returns null.
 */
package contacts;

import android.view.LayoutInflater;
import android.view.View;

import com.melrolio.watch.R;
import com.melrolio.watch.data.IndexContactData;
import com.melrolio.watch.ui.adapter.SelectContactsAdapter;

import app.contacts.SelectContactsFragment;
import app.databinding.ContactsFragmentBinding;
import dispatch.DataDispatcher;
import functional.Mapper;
import health.HealthDataFragment;
import health.UpdateLabelsTask;
import loader.CursorHandler;
import log.Logger;
import model.ContactInfo;
import model.OxygenSample;
import entity.BloodRecord;

import java.util.HashMap;
import java.util.List;

public final class OxygenCallback implements Mapper, DataDispatcher.Listener, androidx.lifecycle.Observer {
    public final int type;
    public final Object target;

    /**
     * target must match its use: a HealthDataFragment for type 2, a ContactsLoader when apply is
     * called, and a SelectContactsFragment for any other onChanged call.
     */
    public OxygenCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onChanged(Object result) {
        switch (this.type) {
            case 2:
                HealthDataFragment hDFragment = (HealthDataFragment) this.target;
                List<BloodRecord> res = (List<BloodRecord>) result;
                // Records and labels are reset first so stale values never mix with the new list.
                // An empty list ends with a range label of 0—0 and the other labels at 0.
                hDFragment.records.clear();
                hDFragment.primaryLabel ="0";
                hDFragment.secondaryLabel = "0";
                hDFragment.tertiaryLabel = "0";
                hDFragment.quaternaryLabel = "0";
                Logger.info("bloodOxBeans", res.toString());

                // Min and max start at 0 but are seeded from the first record's minValue and
                // maxValue, so the starting 0 cannot hide the real minimum.
                int maxOxygen = 0, minOxygen = 0 , totalOxygen = 0;
                for (int i = 0; i < res.size(); i++) {
                    hDFragment.records.add(new OxygenSample(res.get(i).timestamp, res.get(i).value));
                    // The average uses each record's value, while the range uses the separate
                    // maxValue and minValue fields.
                    totalOxygen += res.get(i).value;

                    if (i == 0) {
                        maxOxygen = res.get(i).maxValue;
                        minOxygen = res.get(i).minValue;

                    } else {
                        if (res.get(i).maxValue > maxOxygen) {
                            maxOxygen = res.get(i).maxValue;
                        }

                        if (res.get(i).minValue < minOxygen) {
                            minOxygen = res.get(i).minValue;
                        }
                    }
                }
                hDFragment.primaryLabel  = minOxygen + "\u2014" + maxOxygen;
                // Integer division truncates: values 95, 97 and 98 total 290, and 290 / 3 gives
                // 96. The empty check keeps it from dividing by zero.
                hDFragment.secondaryLabel = "" + (res.isEmpty() ? 0 : (totalOxygen / res.size()));
                hDFragment.tertiaryLabel  = "" + maxOxygen;
                hDFragment.quaternaryLabel = "" + minOxygen;
                // The labels are applied through runOnUiThread, while buildEntries and updateChart
                // run afterwards on the calling thread.
                hDFragment.requireActivity().runOnUiThread(new UpdateLabelsTask(hDFragment));
                hDFragment.buildEntries();
                hDFragment.updateChart();
                break;
            default:
                SelectContactsFragment selectContactsFragment = (SelectContactsFragment) this.target;
                List<IndexContactData> res1 = (List<IndexContactData>) result;
                int requestCode = SelectContactsFragment.DEFAULT_CODE;
                // The loading indicator is dismissed before either branch runs, so it also closes
                // on an empty result.
                selectContactsFragment.dismissLoading();
                // A null or empty result empties the list and shows the empty view, and INVISIBLE
                // keeps the index bar's layout space.
                if (res1 != null && res1.size() >= 1) {
                    ((ContactsFragmentBinding) selectContactsFragment.binding).contactList.setVisibility(View.VISIBLE);
                    selectContactsFragment.contacts.clear();
                    selectContactsFragment.contacts.addAll(res1);
                    SelectContactsAdapter adapter = selectContactsFragment.contactsAdapter;
                    // The adapter and the fragment then share the same list object.
                    adapter.contacts = selectContactsFragment.contacts;
                    new HashMap<>(adapter.contacts.size());
                    adapter.setList(adapter.contacts);
                } else {
                    selectContactsFragment.contacts.clear();
                    selectContactsFragment.contactsAdapter.setList(selectContactsFragment.contacts);
                    View view = LayoutInflater.from(selectContactsFragment.requireContext()).inflate(R.layout.item_contact_chose_empty_view, null);
                    selectContactsFragment.contactsAdapter.setEmptyView(view);
                    ((ContactsFragmentBinding) selectContactsFragment.binding).contactList.setVisibility(View.INVISIBLE);
                }
                ((ContactsFragmentBinding) selectContactsFragment.binding).selectAllBar.selectAllText.setText(selectContactsFragment.x(selectContactsFragment.contactsAdapter.isAllSelected() ? R.string.cancel_select_all : R.string.select_all));
                break;
            }
    }

    @Override
    public Object apply(Object obj) {
        // The call only reloads the loader and always returns null; obj must be a CursorHandler,
        // or the cast throws.
        ContactsLoader loader = (ContactsLoader) this.target;
        CursorHandler handler = (CursorHandler) obj;
        loader.reload();
        return null;
    }

}
