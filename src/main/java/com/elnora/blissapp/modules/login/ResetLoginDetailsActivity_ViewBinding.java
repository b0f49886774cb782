/*
 * Binds the five EditTexts, the two update layouts and card_view of a ResetLoginDetailsActivity,
 * by default from its window's decor view. Clicks on the two layouts are routed to updateUsername
 * and updatePassword. unbind clears every bound field and detaches both click listeners.
 */
package com.elnora.blissapp.modules.login;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elnora.blissapp.R;

public class ResetLoginDetailsActivity_ViewBinding implements Unbinder {
    private ResetLoginDetailsActivity target;

    /**
     * Keep the two clickable views so unbind can remove their listeners after the target's fields
     * are nulled.
     */
    private View view7f0a0ad9;
    private View view7f0a0ad6;

    public ResetLoginDetailsActivity_ViewBinding(ResetLoginDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ResetLoginDetailsActivity_ViewBinding(final ResetLoginDetailsActivity target, View source) {
        this.target = target;

        target.currentUsername = Utils.findRequiredViewAsType(source, R.id.currentUsername, "field 'currentUsername'", EditText.class);
        target.newUsername = Utils.findRequiredViewAsType(source, R.id.newUsername, "field 'newUsername'", EditText.class);
        target.currentPassword = Utils.findRequiredViewAsType(source, R.id.currentPassword, "field 'currentPassword'", EditText.class);
        target.newPassword = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'newPassword'", EditText.class);
        target.confirmPassword = Utils.findRequiredViewAsType(source, R.id.confirmPassword, "field 'confirmPassword'", EditText.class);
        // The view is found once, cast for the field and reused as the click source. A missing id
        // or wrong type throws with the quoted description.
        View view = Utils.findRequiredView(source, R.id.updateUsername, "field 'updateUsername' and method 'updateUsername'");
        target.updateUsername = Utils.castView(view, R.id.updateUsername, "field 'updateUsername'", RelativeLayout.class);
        view7f0a0ad9 = view;
        // The debouncing listener ignores a click that follows too closely on an earlier one, so a
        // quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateUsername();
            }
        });
        view = Utils.findRequiredView(source, R.id.updatePassword, "field 'updatePassword' and method 'updatePassword'");
        target.updatePassword = Utils.castView(view, R.id.updatePassword, "field 'updatePassword'", RelativeLayout.class);
        view7f0a0ad6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updatePassword();
            }
        });
        target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CardView.class);
    }

    @Override
    public void unbind() {
        ResetLoginDetailsActivity target = this.target;
        // Unbinding twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.currentUsername = null;
        target.newUsername = null;
        target.currentPassword = null;
        target.newPassword = null;
        target.confirmPassword = null;
        target.updateUsername = null;
        target.updatePassword = null;
        target.card_view = null;

        // Listeners are removed so the views no longer hold the anonymous classes that reference
        // the activity.
        view7f0a0ad9.setOnClickListener(null);
        view7f0a0ad9 = null;
        view7f0a0ad6.setOnClickListener(null);
        view7f0a0ad6 = null;
    }
}
