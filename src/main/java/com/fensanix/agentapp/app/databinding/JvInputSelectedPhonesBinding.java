/*
 * Binds the jv_input_selected_phones layout to typed fields. There are two ConstraintLayout
 * children, selectFrom and selectTo, and a caption and phone TextView pair for each. The root is
 * exposed through getRoot() and again as phones. bind checks six child ids in a fixed order and
 * either returns an instance holding all of them or throws an exception that names the first one
 * it could not find. Both inflate methods finish by calling bind, so their failure cases are the
 * same.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

/**
 * A {@link ViewBinding} implementation for {@link com.fensanix.agentapp.app.R.layout jv_input_selected_phones}.
 */
public final class JvInputSelectedPhonesBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView fromCaption;

    @NonNull
    public final TextView fromPhone;

    /**
     * Same object as rootView, obtained by casting the root in bind.
     */
    @NonNull
    public final ConstraintLayout phones;

    @NonNull
    public final ConstraintLayout selectFrom;

    @NonNull
    public final ConstraintLayout selectTo;

    @NonNull
    public final TextView toCaption;

    @NonNull
    public final TextView toPhone;

    /**
     * Private; bind is the only caller, and it passes the root twice, once as rootView and once as
     * phones.
     */
    private JvInputSelectedPhonesBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView fromCaption, @NonNull TextView fromPhone,
            @NonNull ConstraintLayout phones, @NonNull ConstraintLayout selectFrom,
            @NonNull ConstraintLayout selectTo, @NonNull TextView toCaption,
            @NonNull TextView toPhone) {
        this.rootView = rootView;
        this.fromCaption = fromCaption;
        this.fromPhone = fromPhone;
        this.phones = phones;
        this.selectFrom = selectFrom;
        this.selectTo = selectTo;
        this.toCaption = toCaption;
        this.toPhone = toPhone;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static JvInputSelectedPhonesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly: the parent only supplies layout params, and addView runs
     * afterwards when attachToParent is true, which requires a non-null parent.
     */
    @NonNull
    public static JvInputSelectedPhonesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.jv_input_selected_phones, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups run in the order from_caption, from_phone, select_from, select_to, to_caption,
     * to_phone, and any of them may end the method early.
     */
    @NonNull
    public static JvInputSelectedPhonesBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id set to the lookup that failed. For example, if only to_phone is
        // missing, the first five lookups succeed and the message names to_phone.
        missingId: {
            id = R.id.from_caption;
            TextView fromCaption = ViewBindings.findChildViewById(rootView, id);
            if (fromCaption == null) {
                break missingId;
            }

            id = R.id.from_phone;
            TextView fromPhone = ViewBindings.findChildViewById(rootView, id);
            if (fromPhone == null) {
                break missingId;
            }

            // Cast instead of lookup because the root is this view. It fails with
            // ClassCastException, not the missing-id error, if the root has another type.
            ConstraintLayout phones = (ConstraintLayout) rootView;

            id = R.id.select_from;
            ConstraintLayout selectFrom = ViewBindings.findChildViewById(rootView, id);
            if (selectFrom == null) {
                break missingId;
            }

            id = R.id.select_to;
            ConstraintLayout selectTo = ViewBindings.findChildViewById(rootView, id);
            if (selectTo == null) {
                break missingId;
            }

            id = R.id.to_caption;
            TextView toCaption = ViewBindings.findChildViewById(rootView, id);
            if (toCaption == null) {
                break missingId;
            }

            id = R.id.to_phone;
            TextView toPhone = ViewBindings.findChildViewById(rootView, id);
            if (toPhone == null) {
                break missingId;
            }

            // Reached only when all six lookups returned non-null views.
            return new JvInputSelectedPhonesBinding((ConstraintLayout) rootView, fromCaption,
                    fromPhone, phones, selectFrom, selectTo, toCaption, toPhone);
        }
        // The numeric id is converted to its resource name so the message identifies the missing
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
