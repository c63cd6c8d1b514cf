/*
 * Shows a two-column grid of eight menu options and opens the matching screen when one is tapped.
 * onActivityCreated builds the items from string and drawable resources and hands them to
 * MoreOptionViewAdapter, with this fragment as the listener. onItemClick matches the tapped item's
 * text against the same strings to pick a target. Five items start an activity, two open
 * WebViewToolbarActivity with a URL resource, and the app guide sets a global flag and asks
 * HomeActivity to show its home screen. A static field lets getInstance return the same object
 * until that fragment is destroyed.
 */
package de.obsania.connect.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import de.obsania.connect.R;
import de.obsania.connect.adapter.MoreOptionViewAdapter;
import de.obsania.connect.app.ObsaniaApplication;
import de.obsania.connect.logic.models.DataModel;
import de.obsania.connect.ui.activities.HomeActivity;
import de.obsania.connect.ui.activities.OptionsContactActivity;
import de.obsania.connect.ui.activities.OptionsImprintActivity;
import de.obsania.connect.ui.activities.OptionsMoreActivity;
import de.obsania.connect.ui.activities.OptionsRecordsActivity;
import de.obsania.connect.ui.activities.OptionsSettingsActivity;
import de.obsania.connect.ui.activities.WebViewToolbarActivity;

import java.util.ArrayList;

public class MoreFragment extends BaseFragment implements MoreOptionViewAdapter.ItemListener {

    /**
     * Holds DataModel entries; rebuilt each time onActivityCreated runs.
     */
    private ArrayList items;
    private RecyclerView recyclerView;
    /**
     * Only one instance is kept. Until that fragment is destroyed, getInstance returns this same
     * fragment object.
     */
    private static MoreFragment instance;

    public static Fragment getInstance() {
        if (null == instance) {
            instance = new MoreFragment();
        }
        return instance;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static field only if it still points here, so destroying an older instance
        // cannot drop a newer one.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more, container, false);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView = getView().findViewById(R.id.recycler_view);

        // The order of adding is the grid order: with two columns, settings and legal form the
        // first row and help ends the fourth.
        items = new ArrayList<>();
        items.add(new DataModel(getString(R.string.menu_settings), R.drawable.icon_selector_settings));
        items.add(new DataModel(getString(R.string.legal), R.drawable.icon_selector_legal));
        items.add(new DataModel(getString(R.string.settings_newsletter), R.drawable.icon_selector_newsletter));
        items.add(new DataModel(getString(R.string.contact_us), R.drawable.icon_selector_contactus));
        items.add(new DataModel(getString(R.string.menu_more), R.drawable.icon_selector_more_about_app));
        items.add(new DataModel(getString(R.string.menu_records), R.drawable.icon_selector_records));
        items.add(new DataModel(getString(R.string.menu_app_guide), R.drawable.icon_selector_app_guide));
        items.add(new DataModel(getString(R.string.menu_help), R.drawable.icon_selector_help));

        MoreOptionViewAdapter adapter = new MoreOptionViewAdapter(getActivity(),items,this);
        recyclerView.setAdapter(adapter);
        // Two columns, vertical scrolling, not reversed.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getActivity(), 2,GridLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onItemClick(DataModel item) {
        Intent intent = null;
        // Items are identified by label text, which matches because both sides read the same
        // string resources; the first equal branch wins.
        if(item.text.equals(getString(R.string.menu_settings))){
            intent = new Intent(getActivity(),OptionsSettingsActivity.class);
        }
        else if(item.text.equals(getString(R.string.legal))){
            intent = new Intent(getActivity(),OptionsImprintActivity.class);

        }
        else if(item.text.equals(getString(R.string.settings_newsletter))) {

            // Newsletter and help open a web view directly and return, skipping the launch at the
            // end.
            WebViewToolbarActivity.start(getActivity(), getString(R.string.settings_newsletter), getResources().getString(R.string.newsletter_url), 0);
            return;
        }
        else if(item.text.equals(getString(R.string.contact_us))) {
            intent = new Intent(getActivity(),OptionsContactActivity.class);
        }
        else if(item.text.equals(getString(R.string.menu_more))) {
            intent = new Intent(getActivity(),OptionsMoreActivity.class);
        }
        else if(item.text.equals(getString(R.string.menu_records))) {
            intent = new Intent(getActivity(),OptionsRecordsActivity.class);
        }
        else if(item.text.equals(getString(R.string.menu_app_guide))) {
            // Sets the same flag LoginFragment sets; the cast below requires the host to be
            // HomeActivity.
            ObsaniaApplication.isAppguide = true;
            ((HomeActivity) getActivity()).getCalledHomeScreen(true);
            return;
        }
        else if(item.text.equals(getString(R.string.menu_help))) {
            WebViewToolbarActivity.start(getActivity(), getString(R.string.menu_help), getResources().getString(R.string.FAQ_url), 0);
            return;
        }

        // The intent stays null only when no label matched, and then nothing is started.
        if(intent!=null) {
            getActivity().startActivity(intent);
        }

    }
}
