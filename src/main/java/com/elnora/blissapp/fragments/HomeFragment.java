/*
 * Dashboard screen that, once its view is created, sends two requests for the logged-in user: one
 * for quick tasks and one for widgets. The user id comes from the USER_ID preference, and this
 * fragment is the callback for both requests. A progress HUD is shown before the quick-task
 * request and kept in a static field. A quick-task error or either widget callback hides it, and
 * onDestroy clears it. The two requests run at the same time, so their callbacks can arrive in
 * either order.
 */
package com.elnora.blissapp.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.elnora.blissapp.R;
import com.elnora.blissapp.customControls.loaders.KProgressHUD;
import com.elnora.blissapp.modules.dashboard.adapters.QTListAdapter;
import com.elnora.blissapp.modules.dashboard.adapters.WidgetsListAdapter;
import com.elnora.blissapp.modules.dashboard.interfaces.OnFetchQuickTask;
import com.elnora.blissapp.modules.dashboard.interfaces.OnFetchWidgets;
import com.elnora.blissapp.modules.dashboard.models.QuickTaks;
import com.elnora.blissapp.modules.dashboard.models.QuickTaskItem;
import com.elnora.blissapp.modules.dashboard.models.WidgetItem;
import com.elnora.blissapp.modules.dashboard.models.WidgetsData;
import com.elnora.blissapp.services.MyServiceRequests;
import com.elnora.blissapp.utils.AppUtilities;
import com.elnora.blissapp.utils.MySharedPreference;

import java.util.ArrayList;

public class HomeFragment extends Fragment implements OnFetchQuickTask,  OnFetchWidgets {
    private ArrayList<WidgetItem> itemListWidget = new ArrayList<>();
    private ArrayList<QuickTaskItem> itemListQuickTask = new ArrayList<>();
    private static final String ARG_PARAM1 = "param1";
    private String loginUserId;
    private String id;

    private RelativeLayout myActivityCardRL;
    Unbinder unbinder;
    /**
     * Refers to the same list object as AppUtilities, so later changes to that list are seen here.
     */
    private ArrayList<String> widgets = AppUtilities.getInstance().WIDGETS_LIST;
    private ArrayList<String> quickTasks = AppUtilities.getInstance().QUICK_TASKS_LIST;


    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Stores id under ARG_PARAM1 for onCreate to read back.
     */
    public static Fragment newInstance(String id) {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PARAM1, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the empty constructor, which leaves
        // id null.
        if (getArguments() != null) {
            id = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent drops the layout_ parameters of the layout's root.
        View rootView = inflater.inflate(R.layout.dashboard, null);
        unbinder = ButterKnife.bind(this, rootView);
        // Must run before the two loads, since both send loginUserId as blissNo.
        loginUserId = MySharedPreference.getPreferences(getActivity(), "USER_ID");
        loadQT();
        loadWidgets();

        return rootView;

    }

    private void loadQT() {
        mHud = AppUtilities.showProgressDialog(getActivity(), getString(R.string.loading));
        QuickTaks quickTaks = new QuickTaks();
        quickTaks.setBlissNo(loginUserId);

        // The cast hands this fragment in as an OnFetchQuickTask for the reply to fetchQT.
        new MyServiceRequests((OnFetchQuickTask) this).fetchQT(quickTaks, getActivity());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDestroy() {
        // The null check lets onDestroy run after the HUD is already gone; nulling the static
        // field affects every instance.
        if (mHud != null) {
            AppUtilities.hideProgressDialog(mHud);
            mHud = null;
        }
        super.onDestroy();
    }

    @Override
    public void onQTSuccess(QuickTaks quicktasks) {
        itemListQuickTask = quicktasks.getResponse();
        QTListAdapter widgetsListAdapter = new QTListAdapter(getActivity(), itemListQuickTask);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity());
    }


    private void loadWidgets() {
        WidgetsData wdgetsData = new WidgetsData();
        wdgetsData.setBlissNo(loginUserId);

        new MyServiceRequests((OnFetchWidgets) this).fetchWidgets(wdgetsData, getActivity());

    }

    @Override
    public void onQTError(String message) {
        AppUtilities.hideProgressDialog(mHud);
    }

    @Override
    public void onWidgetSuccess(WidgetsData widgetsData) {
        // Hides the shared HUD even when the quick-task request is still pending.
        AppUtilities.hideProgressDialog(mHud);

        itemListWidget = widgetsData.getResponse();
        WidgetsListAdapter widgetsListAdapter = new WidgetsListAdapter(getActivity(), itemListWidget);
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, true);
    }

    @Override
    public void onWidgetError(String message) {
        AppUtilities.hideProgressDialog(mHud);
    }

    /**
     * Static, so all instances share one HUD; a newer loadQT replaces the reference that an older
     * one showed.
     */
    public static KProgressHUD mHud = null;

    /**
     * Case-insensitive match against the shared widget list, so "Calendar" matches "calendar"; an
     * empty list gives false.
     */
    private boolean widgetAvailable(String widgetName) {
        boolean isAvailable = false;
        for (String widget : widgets) {
            if (widget.equalsIgnoreCase(widgetName)) {
                isAvailable = true;
                break;
            }
        }

        return isAvailable;
    }

    /**
     * Same case-insensitive lookup over the quick-task list.
     */
    private boolean quickTaskAvailable(String qtName) {
        boolean isAvailable = false;
        for (String quickTask : quickTasks) {
            if (quickTask.equalsIgnoreCase(qtName)) {
                isAvailable = true;
                break;
            }
        }
        return isAvailable;
    }

}
