/*
 * Wires a VitalsFragment to the views of an inflated layout and takes that wiring down again. The
 * constructor looks up each required view by resource id and casts it to the type of the matching
 * fragment field. It stores the view there and, for clickable ids, attaches a listener that
 * forwards the tap to a no-argument method on the fragment. Every view that got a listener is also
 * kept in a private field of this class. unbind later walks the same sets in reverse role: it
 * clears the fragment's fields, detaches every stored listener and marks the binding as spent, so
 * it must be called at most once per constructed instance.
 */
package com.elnora.blissapp.modules.vitals.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;
import com.getbase.floatingactionbutton.AddFloatingActionButton;

/**
 * One instance belongs to one fragment and one inflated view tree; building it binds immediately,
 * and the only later operation is a single unbind call.
 */
public class VitalsFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind runs; unbind uses the switch to null as its
     * "already cleared" marker.
     */
    private VitalsFragment target;

    /**
     * Vital-sign cards that carry click handlers; they are kept here only so unbind can remove
     * those handlers, since the fragment's own fields are nulled first.
     */
    private View bpLayoutView;
    private View hrLayoutView;
    private View weightLayoutView;
    private View respiratoryRateLayoutView;
    private View temperatureLayoutView;
    private View painLayoutView;
    private View bloodSugarLayoutView;
    private View oxygenUseLayoutView;
    private View pulseOximetryLayoutView;
    private View spirometerLayoutView;
    private View stepsLayoutView;
    private View ptinrLayoutView;

    /**
     * Header icons with click handlers, held for the same reason as the card views above.
     */
    private View filterVitalsView;
    private View fitbitVitalsView;
    private View iHealthVitalsView;
    private View taidocVitalsView;
    private View reloadVitalsView;
    private View settingsVitalsView;
    private View techeVitalsView;

    /**
     * Views that exist only as click targets: the fragment has no field for them, so these
     * references are the sole way unbind can reach them.
     */
    private View searchVitalsView;
    private View addBPVitalsView;
    private View addHRVitalsView;
    private View addWeightVitalsView;
    private View addHeightVitalsView;
    private View addRespiratoryRateVitalsView;
    private View addTemperatureVitalsView;
    private View addPainVitalsView;
    private View addBloodSugarVitalsView;
    private View addOxygenUseVitalsView;
    private View addPulseOximetryVitalsView;
    private View addSpirometerVitalsView;
    private View addStepsVitalsView;
    private View addPTINRVitalsView;

    /**
     * Runs every lookup in a fixed order and stops at the first failure: if any id is absent or
     * has the wrong class, an IllegalStateException is thrown and the object is never returned. A
     * half-bound instance is therefore never seen by unbind. For example, a layout without
     * R.id.vitalsPainLayout gets past the BP, HR, weight, height, respiratory-rate and temperature
     * steps. It then fails with a message naming 'vitalsPainLayout', so loadPainDetails is never
     * wired.
     */
    public VitalsFragment_ViewBinding(final VitalsFragment target, View source) {
        this.target = target;

        // Scratch reference reused for each clickable view so that one lookup serves the field
        // assignment, the stored copy and the listener.
        View view;
        // findRequiredView throws when the id is not in the source tree; the description string
        // names both the field and the handler so the error message points at whichever one the
        // layout no longer satisfies.
        view = Utils.findRequiredView(source, R.id.vitalsBPLayout, "field 'vitalsBPLayout' and method 'loadBPDetails'");
        // castView checks the found view against CardView and throws with the field description on
        // a mismatch, so a layout that swaps the card for another widget fails here rather than at
        // first use.
        target.vitalsBPLayout = Utils.castView(view, R.id.vitalsBPLayout, "field 'vitalsBPLayout'", CardView.class);
        bpLayoutView = view;
        // ButterKnife's debouncing listener shares one enabled flag across all its instances and
        // re-enables it by posting to the main thread. So if the BP card and the steps card are
        // both tapped before that post runs, only loadBPDetails fires.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Calls through the captured constructor parameter, not this.target, so the
                // handler still reaches the fragment even after unbind has nulled the field;
                // unbind detaches the listener to stop that.
                target.loadBPDetails();
            }
        });
        view = Utils.findRequiredView(source, R.id.vitalsHRLayout, "field 'vitalsHRLayout' and method 'loadHRDetails'");
        target.vitalsHRLayout = Utils.castView(view, R.id.vitalsHRLayout, "field 'vitalsHRLayout'", CardView.class);
        hrLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loadHRDetails();
            }
        });
        view = Utils.findRequiredView(source, R.id.vitalsWeightLayout, "field 'vitalsWeightLayout' and method 'loadWeightDetails'");
        target.vitalsWeightLayout = Utils.castView(view, R.id.vitalsWeightLayout, "field 'vitalsWeightLayout'", CardView.class);
        weightLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loadWeightDetails();
            }
        });
        // The height card is only looked up and typed, with no click handler, so no View copy is
        // kept and unbind clears just the fragment's field.
        target.vitalsHeightLayout = Utils.findRequiredViewAsType(source, R.id.vitalsHeightLayout, "field 'vitalsHeightLayout'", CardView.class);
        // Respiratory-rate card follows the same find, cast, store, listen sequence as the cards
        // above, with loadRRDetails as its handler.
        view = Utils.findRequiredView(source, R.id.vitalsRespiratoryRateLayout, "field 'vitalsRespiratoryRateLayout' and method 'loadRRDetails'");
        target.vitalsRespiratoryRateLayout = Utils.castView(view, R.id.vitalsRespiratoryRateLayout, "field 'vitalsRespiratoryRateLayout'", CardView.class);
        respiratoryRateLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loadRRDetails();
            }
        });
        view = Utils.findRequiredView(source, R.id.vitalsTemperatureLayout, "field 'vitalsTemperatureLayout' and method 'loadTemperatureDetails'");
        target.vitalsTemperatureLayout = Utils.castView(view, R.id.vitalsTemperatureLayout, "field 'vitalsTemperatureLayout'", CardView.class);
        temperatureLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loadTemperatureDetails();
            }
        });
        view = Utils.findRequiredView(source, R.id.vitalsPainLayout, "field 'vitalsPainLayout' and method 'loadPainDetails'");
        target.vitalsPainLayout = Utils.castView(view, R.id.vitalsPainLayout, "field 'vitalsPainLayout'", CardView.class);
        painLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loadPainDetails();
            }
        });
        // The blood sugar card forwards taps to loadBSDetails; the handler name differs from the
        // field name, and both must match the fragment exactly.
        view = Utils.findRequiredView(source, R.id.vitalsBloodSugarLayout, "field 'vitalsBloodSugarLayout' and method 'loadBSDetails'");
        target.vitalsBloodSugarLayout = Utils.castView(view, R.id.vitalsBloodSugarLayout, "field 'vitalsBloodSugarLayout'", CardView.class);
        bloodSugarLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loadBSDetails();
            }
        });
        view = Utils.findRequiredView(source, R.id.vitalsOxygenUseLayout, "field 'vitalsOxygenUseLayout' and method 'loadOxygenUseDetails'");
        target.vitalsOxygenUseLayout = Utils.castView(view, R.id.vitalsOxygenUseLayout, "field 'vitalsOxygenUseLayout'", CardView.class);
        oxygenUseLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loadOxygenUseDetails();
            }
        });
        view = Utils.findRequiredView(source, R.id.vitalsPulseOximetryLayout, "field 'vitalsPulseOximetryLayout' and method 'loadPulseOximetryDetails'");
        target.vitalsPulseOximetryLayout = Utils.castView(view, R.id.vitalsPulseOximetryLayout, "field 'vitalsPulseOximetryLayout'", CardView.class);
        pulseOximetryLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loadPulseOximetryDetails();
            }
        });
        view = Utils.findRequiredView(source, R.id.vitalsSpirometerLayout, "field 'vitalsSpirometerLayout' and method 'loadSpirometerDetails'");
        target.vitalsSpirometerLayout = Utils.castView(view, R.id.vitalsSpirometerLayout, "field 'vitalsSpirometerLayout'", CardView.class);
        spirometerLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loadSpirometerDetails();
            }
        });
        view = Utils.findRequiredView(source, R.id.vitalsStepsLayout, "field 'vitalsStepsLayout' and method 'loadStepsDetails'");
        target.vitalsStepsLayout = Utils.castView(view, R.id.vitalsStepsLayout, "field 'vitalsStepsLayout'", CardView.class);
        stepsLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loadStepsDetails();
            }
        });
        // The last card in the series; after this point the twelve clickable cards each hold a
        // listener and a stored copy, while the height card holds neither.
        view = Utils.findRequiredView(source, R.id.vitalsPTINRLayout, "field 'vitalsPTINRLayout' and method 'loadPTINRDetails'");
        target.vitalsPTINRLayout = Utils.castView(view, R.id.vitalsPTINRLayout, "field 'vitalsPTINRLayout'", CardView.class);
        ptinrLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loadPTINRDetails();
            }
        });

        // The reading TextViews, one per card including height, are bound as typed fields only;
        // findRequiredViewAsType does the lookup and the CardView-style class check in one call
        // and throws the same way on a missing or mistyped id.
        target.bloodPressureValue = Utils.findRequiredViewAsType(source, R.id.bloodPressureValue, "field 'bloodPressureValue'", TextView.class);
        target.heartRateValue = Utils.findRequiredViewAsType(source, R.id.heartRateValue, "field 'heartRateValue'", TextView.class);
        target.weightValue = Utils.findRequiredViewAsType(source, R.id.weightValue, "field 'weightValue'", TextView.class);
        target.heightValue = Utils.findRequiredViewAsType(source, R.id.heightValue, "field 'heightValue'", TextView.class);
        target.respiratoryRateValue = Utils.findRequiredViewAsType(source, R.id.respiratoryRateValue, "field 'respiratoryRateValue'", TextView.class);
        target.temperatureValue = Utils.findRequiredViewAsType(source, R.id.temperatureValue, "field 'temperatureValue'", TextView.class);
        target.painValue = Utils.findRequiredViewAsType(source, R.id.painValue, "field 'painValue'", TextView.class);
        target.bloodSugarValue = Utils.findRequiredViewAsType(source, R.id.bloodSugarValue, "field 'bloodSugarValue'", TextView.class);
        target.oxygenUseValue = Utils.findRequiredViewAsType(source, R.id.oxygenUseValue, "field 'oxygenUseValue'", TextView.class);
        target.pulseOximetryValue = Utils.findRequiredViewAsType(source, R.id.pulseOximetryValue, "field 'pulseOximetryValue'", TextView.class);
        target.spirometerValue = Utils.findRequiredViewAsType(source, R.id.spirometerValue, "field 'spirometerValue'", TextView.class);
        target.stepsValue = Utils.findRequiredViewAsType(source, R.id.stepsValue, "field 'stepsValue'", TextView.class);
        target.PTINRValue = Utils.findRequiredViewAsType(source, R.id.PTINRValue, "field 'PTINRValue'", TextView.class);

        // The date-and-time TextViews pair one-to-one with the reading views above; their odd
        // suffixes (RESR, Sprio, PT and so on) are the fragment's field names and the layout ids,
        // and all three spellings must agree.
        target.date_time_BP = Utils.findRequiredViewAsType(source, R.id.date_time_BP, "field 'date_time_BP'", TextView.class);
        target.date_time_HR = Utils.findRequiredViewAsType(source, R.id.date_time_HR, "field 'date_time_HR'", TextView.class);
        target.date_time_weight = Utils.findRequiredViewAsType(source, R.id.date_time_weight, "field 'date_time_weight'", TextView.class);
        target.date_time_height = Utils.findRequiredViewAsType(source, R.id.date_time_height, "field 'date_time_height'", TextView.class);
        target.date_time_RESR = Utils.findRequiredViewAsType(source, R.id.date_time_RESR, "field 'date_time_RESR'", TextView.class);
        target.date_time_temp = Utils.findRequiredViewAsType(source, R.id.date_time_temp, "field 'date_time_temp'", TextView.class);
        target.date_time_pain = Utils.findRequiredViewAsType(source, R.id.date_time_pain, "field 'date_time_pain'", TextView.class);
        target.date_time_BS = Utils.findRequiredViewAsType(source, R.id.date_time_BS, "field 'date_time_BS'", TextView.class);
        target.date_time_OU = Utils.findRequiredViewAsType(source, R.id.date_time_OU, "field 'date_time_OU'", TextView.class);
        target.date_time_PO = Utils.findRequiredViewAsType(source, R.id.date_time_PO, "field 'date_time_PO'", TextView.class);
        target.date_time_Sprio = Utils.findRequiredViewAsType(source, R.id.date_time_Sprio, "field 'date_time_Sprio'", TextView.class);
        target.date_time_Steps = Utils.findRequiredViewAsType(source, R.id.date_time_Steps, "field 'date_time_Steps'", TextView.class);
        target.date_time_PT = Utils.findRequiredViewAsType(source, R.id.date_time_PT, "field 'date_time_PT'", TextView.class);

        // The filter container is bound without a handler; the filter icon below toggles it
        // through switchFiltersView, so both must exist in the layout.
        target.filtersLayout = Utils.findRequiredViewAsType(source, R.id.filtersLayout, "field 'filtersLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.filterVitals, "field 'filterVitals' and method 'switchFiltersView'");
        target.filterVitals = Utils.castView(view, R.id.filterVitals, "field 'filterVitals'", ImageView.class);
        filterVitalsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.switchFiltersView();
            }
        });

        // Header icons that trigger external data pulls each get a field, a stored copy and a
        // debounced handler; as with the cards, a rapid tap on two of them in one frame runs only
        // the first.
        view = Utils.findRequiredView(source, R.id.fitbitVitals, "field 'fitbitVitals' and method 'syncFitBitData'");
        target.fitbitVitals = Utils.castView(view, R.id.fitbitVitals, "field 'fitbitVitals'", ImageView.class);
        fitbitVitalsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.syncFitBitData();
            }
        });
        view = Utils.findRequiredView(source, R.id.iHealthVitals, "field 'iHealthVitals' and method 'synciHealhData'");
        target.iHealthVitals = Utils.castView(view, R.id.iHealthVitals, "field 'iHealthVitals'", ImageView.class);
        iHealthVitalsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.synciHealhData();
            }
        });
        // Field and handler share the name taidocVitals; Java keeps fields and methods in separate
        // namespaces, so target.taidocVitals is the ImageView while target.taidocVitals() is the
        // method.
        view = Utils.findRequiredView(source, R.id.taidocVitals, "field 'taidocVitals' and method 'taidocVitals'");
        target.taidocVitals = Utils.castView(view, R.id.taidocVitals, "field 'taidocVitals'", ImageView.class);
        taidocVitalsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.taidocVitals();
            }
        });
        // reloadVitals uses the same field-and-method naming as taidocVitals above.
        view = Utils.findRequiredView(source, R.id.reloadVitals, "field 'reloadVitals' and method 'reloadVitals'");
        target.reloadVitals = Utils.castView(view, R.id.reloadVitals, "field 'reloadVitals'", ImageView.class);
        reloadVitalsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.reloadVitals();
            }
        });
        // The settings icon opens the fragment's dialog via showSettingsDialog; like every handler
        // here, it receives no view argument.
        view = Utils.findRequiredView(source, R.id.settingsVitals, "field 'settingsVitals' and method 'showSettingsDialog'");
        target.settingsVitals = Utils.castView(view, R.id.settingsVitals, "field 'settingsVitals'", ImageView.class);
        settingsVitalsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showSettingsDialog();
            }
        });
        view = Utils.findRequiredView(source, R.id.techeVitals, "field 'techeVitals' and method 'syncTecheData'");
        target.techeVitals = Utils.castView(view, R.id.techeVitals, "field 'techeVitals'", ImageView.class);
        techeVitalsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.syncTecheData();
            }
        });

        // Root and background containers plus the add button are typed lookups with no listeners;
        // a wrong class, such as a non-RelativeLayout parent, throws during binding.
        target.vitalParentLayout = Utils.findRequiredViewAsType(source, R.id.vitalParentLayout, "field 'vitalParentLayout'", RelativeLayout.class);
        target.plainColorLayout = Utils.findRequiredViewAsType(source, R.id.plainColorLayout, "field 'plainColorLayout'", LinearLayout.class);
        // The add button's type comes from the floating-action-button library, so the layout must
        // declare that same widget class for castView to accept it.
        target.addIV = Utils.findRequiredViewAsType(source, R.id.addIV, "field 'addIV'", AddFloatingActionButton.class);

        // A method-only binding: the view is found but never cast, because no field receives it,
        // and the description omits the field part accordingly.
        view = Utils.findRequiredView(source, R.id.searchVitals, "method 'searchVitals'");
        searchVitalsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.searchVitals();
            }
        });
        // The first of thirteen add actions, one per vital type including height; the handler is
        // spelled addBpVital, unlike the id's BP, and must match the fragment's method exactly.
        view = Utils.findRequiredView(source, R.id.addBPVitals, "method 'addBpVital'");
        addBPVitalsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addBpVital();
            }
        });
        view = Utils.findRequiredView(source, R.id.addHRVitals, "method 'addHRVitals'");
        addHRVitalsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addHRVitals();
            }
        });
        view = Utils.findRequiredView(source, R.id.addWeightVitals, "method 'addWeightVitals'");
        addWeightVitalsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addWeightVitals();
            }
        });
        // Height has an add action even though its card has no tap handler, so this is the only
        // click path into height from the layout.
        view = Utils.findRequiredView(source, R.id.addHeightVitals, "method 'addHeightVitals'");
        addHeightVitalsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addHeightVitals();
            }
        });
        view = Utils.findRequiredView(source, R.id.addRespiratoryRateVitals, "method 'addRespiratoryRateVitals'");
        addRespiratoryRateVitalsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addRespiratoryRateVitals();
            }
        });
        view = Utils.findRequiredView(source, R.id.addTemperatureVitals, "method 'addTemperatureVitals'");
        addTemperatureVitalsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addTemperatureVitals();
            }
        });
        view = Utils.findRequiredView(source, R.id.addPainVitals, "method 'addPainVitals'");
        addPainVitalsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addPainVitals();
            }
        });
        view = Utils.findRequiredView(source, R.id.addBloodSugarVitals, "method 'addBloodSugarVitals'");
        addBloodSugarVitalsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addBloodSugarVitals();
            }
        });
        view = Utils.findRequiredView(source, R.id.addOxygenUseVitals, "method 'addOxygenUseVitals'");
        addOxygenUseVitalsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addOxygenUseVitals();
            }
        });
        view = Utils.findRequiredView(source, R.id.addPulseOximetryVitals, "method 'addPulseOximetryVitals'");
        addPulseOximetryVitalsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addPulseOximetryVitals();
            }
        });
        view = Utils.findRequiredView(source, R.id.addSpirometerVitals, "method 'addSpirometerVitals'");
        addSpirometerVitalsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addSpirometerVitals();
            }
        });
        view = Utils.findRequiredView(source, R.id.addStepsVitals, "method 'addStepsVitals'");
        addStepsVitalsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addStepsVitals();
            }
        });
        // Last lookup in the constructor; reaching the end means every required id resolved with
        // the expected class.
        view = Utils.findRequiredView(source, R.id.addPTINRVitals, "method 'addPTINRVitals'");
        addPTINRVitalsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addPTINRVitals();
            }
        });
    }

    /**
     * Clears everything the constructor set up and must be called exactly once, typically when the
     * fragment's view is torn down while the fragment object itself may live on.
     */
    @Override
    public void unbind() {
        // Copies the target into a local first, because the field is nulled before the clearing
        // steps that still need the fragment.
        VitalsFragment target = this.target;
        // A second call finds the field already null and throws, so a caller that unbinds twice
        // fails loudly instead of running the null-outs again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling here, before any clearing, means that even if a later step threw, a retry would
        // still be refused as already cleared.
        this.target = null;

        // Dropping the fragment's view references lets the old view tree be collected while the
        // fragment stays reachable; later reads of these fields return null until a new binding is
        // built.
        target.vitalsBPLayout = null;
        target.vitalsHRLayout = null;
        target.vitalsWeightLayout = null;
        target.vitalsHeightLayout = null;
        target.vitalsRespiratoryRateLayout = null;
        target.vitalsTemperatureLayout = null;
        target.vitalsPainLayout = null;
        target.vitalsBloodSugarLayout = null;
        target.vitalsOxygenUseLayout = null;
        target.vitalsPulseOximetryLayout = null;
        target.vitalsSpirometerLayout = null;
        target.vitalsStepsLayout = null;
        target.vitalsPTINRLayout = null;

        // The reading, date-time, header and container fields are cleared in the same groups in
        // which the constructor assigned them.
        target.bloodPressureValue = null;
        target.heartRateValue = null;
        target.weightValue = null;
        target.heightValue = null;
        target.respiratoryRateValue = null;
        target.temperatureValue = null;
        target.painValue = null;
        target.bloodSugarValue = null;
        target.oxygenUseValue = null;
        target.pulseOximetryValue = null;
        target.spirometerValue = null;
        target.stepsValue = null;
        target.PTINRValue = null;

        target.date_time_BP = null;
        target.date_time_HR = null;
        target.date_time_weight = null;
        target.date_time_height = null;
        target.date_time_RESR = null;
        target.date_time_temp = null;
        target.date_time_pain = null;
        target.date_time_BS = null;
        target.date_time_OU = null;
        target.date_time_PO = null;
        target.date_time_Sprio = null;
        target.date_time_Steps = null;
        target.date_time_PT = null;

        target.filtersLayout = null;
        target.filterVitals = null;
        target.fitbitVitals = null;
        target.iHealthVitals = null;
        target.taidocVitals = null;
        target.reloadVitals = null;
        target.settingsVitals = null;
        target.techeVitals = null;

        target.vitalParentLayout = null;
        target.plainColorLayout = null;
        target.addIV = null;

        // Each stored view is non-null at this point because the constructor either assigned all
        // of them or threw before the instance existed. Removing the listener breaks the link from
        // the view to the handler, which captured the fragment.
        bpLayoutView.setOnClickListener(null);
        // The stored copy is nulled too, so this binding object keeps no hold on the old view
        // tree.
        bpLayoutView = null;

        hrLayoutView.setOnClickListener(null);
        hrLayoutView = null;

        weightLayoutView.setOnClickListener(null);
        weightLayoutView = null;

        respiratoryRateLayoutView.setOnClickListener(null);
        respiratoryRateLayoutView = null;

        temperatureLayoutView.setOnClickListener(null);
        temperatureLayoutView = null;

        painLayoutView.setOnClickListener(null);
        painLayoutView = null;

        bloodSugarLayoutView.setOnClickListener(null);
        bloodSugarLayoutView = null;

        oxygenUseLayoutView.setOnClickListener(null);
        oxygenUseLayoutView = null;

        pulseOximetryLayoutView.setOnClickListener(null);
        pulseOximetryLayoutView = null;

        spirometerLayoutView.setOnClickListener(null);
        spirometerLayoutView = null;

        stepsLayoutView.setOnClickListener(null);
        stepsLayoutView = null;

        ptinrLayoutView.setOnClickListener(null);
        ptinrLayoutView = null;

        // Header icon listeners are removed here; their fragment fields were already nulled above,
        // so these stored copies are the only remaining path to them.
        filterVitalsView.setOnClickListener(null);
        filterVitalsView = null;

        fitbitVitalsView.setOnClickListener(null);
        fitbitVitalsView = null;

        iHealthVitalsView.setOnClickListener(null);
        iHealthVitalsView = null;

        taidocVitalsView.setOnClickListener(null);
        taidocVitalsView = null;

        reloadVitalsView.setOnClickListener(null);
        reloadVitalsView = null;

        settingsVitalsView.setOnClickListener(null);
        settingsVitalsView = null;

        techeVitalsView.setOnClickListener(null);
        techeVitalsView = null;

        // The search and add buttons have no fragment fields, so this block is the only place
        // their listeners and references are released.
        searchVitalsView.setOnClickListener(null);
        searchVitalsView = null;

        addBPVitalsView.setOnClickListener(null);
        addBPVitalsView = null;

        addHRVitalsView.setOnClickListener(null);
        addHRVitalsView = null;

        addWeightVitalsView.setOnClickListener(null);
        addWeightVitalsView = null;

        addHeightVitalsView.setOnClickListener(null);
        addHeightVitalsView = null;

        addRespiratoryRateVitalsView.setOnClickListener(null);
        addRespiratoryRateVitalsView = null;

        addTemperatureVitalsView.setOnClickListener(null);
        addTemperatureVitalsView = null;

        addPainVitalsView.setOnClickListener(null);
        addPainVitalsView = null;

        addBloodSugarVitalsView.setOnClickListener(null);
        addBloodSugarVitalsView = null;

        addOxygenUseVitalsView.setOnClickListener(null);
        addOxygenUseVitalsView = null;

        addPulseOximetryVitalsView.setOnClickListener(null);
        addPulseOximetryVitalsView = null;

        addSpirometerVitalsView.setOnClickListener(null);
        addSpirometerVitalsView = null;

        addStepsVitalsView.setOnClickListener(null);
        addStepsVitalsView = null;

        // Last release step; after it, this object holds no views and no target, and any further
        // unbind call throws at the check above.
        addPTINRVitalsView.setOnClickListener(null);
        addPTINRVitalsView = null;
    }
}
