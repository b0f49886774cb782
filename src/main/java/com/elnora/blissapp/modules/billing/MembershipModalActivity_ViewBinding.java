/*
 * Binds MembershipModalActivity's fields to the views under a root and routes clicks on six views
 * to its handlers. The two info icons go to openSubscriptionCondition and openConsultCondition;
 * the next, back, cancel and change containers go to nextPress, backPress, cancelPress and
 * changePress. Card-entry fields, the subscription choice views, the view flipper, button labels,
 * the card spinner and the header text are looked up by type, and lookup fails on any view that is
 * missing or mismatched. The clickable views are kept so that unbind can detach their listeners.
 * unbind nulls every bound field and may run only once.
 */
package com.elnora.blissapp.modules.billing;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;
import com.github.reinaldoarrosi.maskededittext.MaskedEditText;

public class MembershipModalActivity_ViewBinding implements Unbinder
{
    /**
     * Held until unbind; null means the bindings have been cleared.
     */
    private MembershipModalActivity target;

    /**
     * The six clickable views, kept so that unbind can remove their listeners: the subscription
     * and consult info icons, then the next, back, cancel and change containers.
     */
    private View view7f0a093e;

    private View view7f0a0279;

    private View view7f0a0453;

    private View view7f0a044f;

    private View view7f0a0450;

    private View view7f0a0451;

    public MembershipModalActivity_ViewBinding(MembershipModalActivity target)
    {
        // Searches from the window's decor view, so the whole content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public MembershipModalActivity_ViewBinding(final MembershipModalActivity target, View source)
    {
        this.target = target;

        View view;
        // Views without a click handler are bound with findRequiredViewAsType, which throws if the
        // id is missing or the view is not of the given class.
        target.month = Utils.findRequiredViewAsType(source, R.id.month, "field 'month'", EditText.class);
        target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", EditText.class);
        // The card number is bound as a MaskedEditText, so the layout must declare that type at
        // this id or binding fails.
        target.cardNumber = Utils.findRequiredViewAsType(source, R.id.cardNumber, "field 'cardNumber'", MaskedEditText.class);
        target.cvv = Utils.findRequiredViewAsType(source, R.id.cvv, "field 'cvv'", EditText.class);
        target.nameOnCard = Utils.findRequiredViewAsType(source, R.id.nameOnCard, "field 'nameOnCard'", EditText.class);
        target.nameOnCard2 = Utils.findRequiredViewAsType(source, R.id.nameOnCard2, "field 'nameOnCard2'", EditText.class);
        // The field name differs from its id: card_view_subs is bound to R.id.card_view, so
        // renaming either one must keep this pairing.
        target.card_view_subs = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view_subs'", CardView.class);
        target.orLayout = Utils.findRequiredViewAsType(source, R.id.orLayout, "field 'orLayout'", LinearLayout.class);
        target.cardViewPAUG = Utils.findRequiredViewAsType(source, R.id.cardViewPAUG, "field 'cardViewPAUG'", CardView.class);
        target.paygActivities = Utils.findRequiredViewAsType(source, R.id.paygActivities, "field 'paygActivities'", LinearLayout.class);
        target.subscriptionTypePAYG = Utils.findRequiredViewAsType(source, R.id.subscriptionTypePAYG, "field 'subscriptionTypePAYG'", RadioButton.class);
        target.subsRG = Utils.findRequiredViewAsType(source, R.id.subsRG, "field 'subsRG'", RadioGroup.class);
        // Each clickable view follows the same four steps: find it, cast it to the field type,
        // remember it for unbind, and attach a debouncing listener that calls the handler.
        view = Utils.findRequiredView(source, R.id.subscriptionInfo, "field 'subscriptionInfo' and method 'openSubscriptionCondition'");
        target.subscriptionInfo = Utils.castView(view, R.id.subscriptionInfo, "field 'subscriptionInfo'", ImageView.class);
        view7f0a093e = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.openSubscriptionCondition();
            }
        });
        view = Utils.findRequiredView(source, R.id.consultInfo, "field 'consultInfo' and method 'openConsultCondition'");
        target.consultInfo = Utils.castView(view, R.id.consultInfo, "field 'consultInfo'", ImageView.class);
        view7f0a0279 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.openConsultCondition();
            }
        });
        target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.viewFlipper, "field 'viewFlipper'", ViewFlipper.class);
        // Clicks are taken on the RelativeLayout containers; the TextViews nextBtnID through
        // changeBtnID are bound separately further down and get no listener here.
        view = Utils.findRequiredView(source, R.id.getNextRLID, "field 'getNextRLID' and method 'nextPress'");
        target.getNextRLID = Utils.castView(view, R.id.getNextRLID, "field 'getNextRLID'", RelativeLayout.class);
        view7f0a0453 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.nextPress();
            }
        });
        view = Utils.findRequiredView(source, R.id.getBackRLID, "field 'getBackRLID' and method 'backPress'");
        target.getBackRLID = Utils.castView(view, R.id.getBackRLID, "field 'getBackRLID'", RelativeLayout.class);
        view7f0a044f = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.backPress();
            }
        });
        view = Utils.findRequiredView(source, R.id.getCancelRLID, "field 'getCancelRLID' and method 'cancelPress'");
        target.getCancelRLID = Utils.castView(view, R.id.getCancelRLID, "field 'getCancelRLID'", RelativeLayout.class);
        view7f0a0450 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.cancelPress();
            }
        });
        view = Utils.findRequiredView(source, R.id.getChangeRLID, "field 'getChangeRLID' and method 'changePress'");
        target.getChangeRLID = Utils.castView(view, R.id.getChangeRLID, "field 'getChangeRLID'", RelativeLayout.class);
        view7f0a0451 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.changePress();
            }
        });
        // Plain label views inside the button area, bound for the activity to update; they forward
        // no clicks.
        target.nextBtnID = Utils.findRequiredViewAsType(source, R.id.nextBtnID, "field 'nextBtnID'", TextView.class);
        target.backBtnID = Utils.findRequiredViewAsType(source, R.id.backBtnID, "field 'backBtnID'", TextView.class);
        target.cancelBtnID = Utils.findRequiredViewAsType(source, R.id.cancelBtnID, "field 'cancelBtnID'", TextView.class);
        target.changeBtnID = Utils.findRequiredViewAsType(source, R.id.changeBtnID, "field 'changeBtnID'", TextView.class);
        target.subsMainLabel = Utils.findRequiredViewAsType(source, R.id.subsMainLabel, "field 'subsMainLabel'", TextView.class);
        target.consultMainLabel = Utils.findRequiredViewAsType(source, R.id.consultMainLabel, "field 'consultMainLabel'", TextView.class);
        target.cardDetails = Utils.findRequiredViewAsType(source, R.id.cardDetails, "field 'cardDetails'", LinearLayout.class);
        target.cardSpinner = Utils.findRequiredViewAsType(source, R.id.cardSpinner, "field 'cardSpinner'", Spinner.class);
        target.spinnerLayout = Utils.findRequiredViewAsType(source, R.id.spinnerLayout, "field 'spinnerLayout'", LinearLayout.class);
        target.headerInfo = Utils.findRequiredViewAsType(source, R.id.headerInfo, "field 'headerInfo'", TextView.class);
    }

    @Override
    public void unbind()
    {
        MembershipModalActivity target = this.target;
        // Guards against a second unbind; target is cleared before any field so that the guard
        // holds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the activity release its view references after unbinding.
        target.month = null;
        target.year = null;
        target.cardNumber = null;
        target.cvv = null;
        target.nameOnCard = null;
        target.nameOnCard2 = null;
        target.card_view_subs = null;
        target.orLayout = null;
        target.cardViewPAUG = null;
        target.paygActivities = null;
        target.subscriptionTypePAYG = null;
        target.subsRG = null;
        target.subscriptionInfo = null;
        target.consultInfo = null;
        target.viewFlipper = null;
        target.getNextRLID = null;
        target.getBackRLID = null;
        target.getCancelRLID = null;
        target.getChangeRLID = null;
        target.nextBtnID = null;
        target.backBtnID = null;
        target.cancelBtnID = null;
        target.changeBtnID = null;
        target.subsMainLabel = null;
        target.consultMainLabel = null;
        target.cardDetails = null;
        target.cardSpinner = null;
        target.spinnerLayout = null;
        target.headerInfo = null;

        // Each listener is cleared before its field is nulled, since the field is the only handle
        // this class keeps on that view.
        view7f0a093e.setOnClickListener(null);
        view7f0a093e = null;
        view7f0a0279.setOnClickListener(null);
        view7f0a0279 = null;
        view7f0a0453.setOnClickListener(null);
        view7f0a0453 = null;
        view7f0a044f.setOnClickListener(null);
        view7f0a044f = null;
        view7f0a0450.setOnClickListener(null);
        view7f0a0450 = null;
        view7f0a0451.setOnClickListener(null);
        view7f0a0451 = null;
    }
}
