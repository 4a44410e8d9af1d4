/*
 * Binds the design_navigation_menu_item layout, which has two required children: a ViewStub for an
 * action area and an AppCompatCheckedTextView for the item text. inflate places the layout's views
 * directly into the given parent and binds that parent, so the parent is the root. bind checks the
 * stub first and the text second, and it throws if either one is absent.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;

@SuppressWarnings("UnusedDeclaration")
public final class DesignNavigationMenuItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ViewStub designMenuItemActionAreaStub;

    @NonNull
    public final AppCompatCheckedTextView designMenuItemText;

    private DesignNavigationMenuItemBinding(
            @NonNull View rootView,
            @NonNull ViewStub designMenuItemActionAreaStub,
            @NonNull AppCompatCheckedTextView designMenuItemText
    ) {
        this.rootView = rootView;
        this.designMenuItemActionAreaStub = designMenuItemActionAreaStub;
        this.designMenuItemText = designMenuItemText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DesignNavigationMenuItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // A null parent fails here, because the children have nowhere to go and there would be no
        // root to bind.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.design_navigation_menu_item, parent);
        return bind(parent);
    }

    @NonNull
    public static DesignNavigationMenuItemBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so that a break leaves it holding the id that was not
        // found. If the stub is present but the text view is missing, the message names
        // design_menu_item_text.
        missingId:
        {
            id = R.id.design_menu_item_action_area_stub;
            // The stub is found by its own id while it is still uninflated; once it is inflated,
            // its id no longer points to it, so binding must happen before that.
            ViewStub designMenuItemActionAreaStub = ViewBindings.findChildViewById(rootView, id);
            if (designMenuItemActionAreaStub != null) {
                id = R.id.design_menu_item_text;
                AppCompatCheckedTextView designMenuItemText = ViewBindings.findChildViewById(rootView, id);
                if (designMenuItemText != null) {
                    return new DesignNavigationMenuItemBinding(rootView, designMenuItemActionAreaStub, designMenuItemText);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
