/*
 * Connects an InfoPanelView's fields to the views under a source hierarchy, attaches its
 * listeners, and undoes both in unbind. The constructor looks up each view by id. Required lookups
 * fail if the id is missing or the view has the wrong type. Optional lookups leave the field null,
 * so layouts without the agent edit controls still bind. When the email edit field exists, it gets
 * a text watcher that passes each finished edit to target.validate. The edit and save buttons pass
 * debounced clicks to onEditClicked and onSaveClicked. unbind may run only once.
 */
package com.fensanix.agentapp.app.chat.drawer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.app.ViewLogo;

public class InfoPanelView_ViewBinding implements Unbinder {
  /**
   * The bound panel. It is set to null by unbind, and that is how a second unbind call is
   * detected.
   */
  private InfoPanelView target;

  /**
   * These views and the watcher are kept here so unbind can remove listeners from the exact
   * instances they were attached to, even after the target's fields are cleared.
   */
  private View emailEditView;
  private TextWatcher emailTextWatcher;
  private View editButtonView;
  private View saveButtonView;

  /**
   * Must run on the UI thread, because it reads the view hierarchy under source and attaches
   * listeners to views in it.
   */
  @UiThread
  public InfoPanelView_ViewBinding(final InfoPanelView target, View source) {
    this.target = target;

    target.panel = Utils.findRequiredView(source, R.id.panel, "field 'panel'");
    target.uiImageView = Utils.findRequiredViewAsType(source, R.id.drawer_avatar, "field 'uiImageView'", ViewLogo.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.name, "field 'nameTextView'", TextView.class);
    target.urlTextView = Utils.findRequiredViewAsType(source, R.id.url, "field 'urlTextView'", TextView.class);
    target.urlLabel = Utils.findRequiredViewAsType(source, R.id.urlLabel, "field 'urlLabel'", TextView.class);
    // This is an optional lookup, so phoneByAgent and its label may stay null in the target when
    // the layout lacks those ids.
    target.phoneByAgent = Utils.findOptionalViewAsType(source, R.id.phoneByAgentView, "field 'phoneByAgent'", TextView.class);
    target.phoneByAgentLabel = Utils.findOptionalViewAsType(source, R.id.phoneByAgentLabel, "field 'phoneByAgentLabel'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phoneView, "field 'phone'", TextView.class);
    target.phoneLabel = Utils.findRequiredViewAsType(source, R.id.phoneViewLabel, "field 'phoneLabel'", TextView.class);
    // Uses a plain findViewById with no type check, so this field is null whenever the layout has
    // no such id.
    target.phoneEditByAgentHolder = source.findViewById(R.id.phoneEditByAgentHolder);
    target.phoneEditByAgentView = Utils.findOptionalViewAsType(source, R.id.phoneEditByAgentView, "field 'phoneEditByAgentView'", EditText.class);
    target.emailByAgent = Utils.findOptionalViewAsType(source, R.id.emailByAgentView, "field 'emailByAgent'", TextView.class);
    target.emailByAgentLabel = Utils.findOptionalViewAsType(source, R.id.emailByAgentLabel, "field 'emailByAgentLabel'", TextView.class);
    target.emailEditByAgentHolder = Utils.findOptionalViewAsType(source, R.id.emailEditByAgentHolder, "field 'emailEditByAgentHolder'", TextInputLayout.class);
    // Kept in a local variable because the same view is both stored in the target field and, when
    // present, given the text watcher below.
    View view = source.findViewById(R.id.emailEditByAgentView);
    target.emailEditByAgentView = Utils.castView(view, R.id.emailEditByAgentView, "field 'emailEditByAgentView'", EditText.class);
    // Only layouts that contain the email edit view get a watcher; otherwise emailEditView stays
    // null, and unbind checks for that.
    if (view != null) {
      emailEditView = view;
      emailTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Runs after every change with the whole current text, so typing three characters leads to
        // three validate calls.
        @Override
        public void afterTextChanged(Editable s) {
          target.validate(s);
        }
      };
      ((TextView) view).addTextChangedListener(emailTextWatcher);
    }
    target.email = Utils.findRequiredViewAsType(source, R.id.emailView, "field 'email'", TextView.class);
    target.emailLabel = Utils.findRequiredViewAsType(source, R.id.emailViewLabel, "field 'emailLabel'", TextView.class);
    target.information = Utils.findRequiredViewAsType(source, R.id.information, "field 'information'", TextView.class);
    target.geoLocation = Utils.findRequiredViewAsType(source, R.id.geoLocation, "field 'geoLocation'", TextView.class);
    target.netProvider = Utils.findRequiredViewAsType(source, R.id.netProvider, "field 'netProvider'", TextView.class);
    target.channelName = Utils.findRequiredViewAsType(source, R.id.channelName, "field 'channelName'", TextView.class);
    target.detailSource = Utils.findRequiredViewAsType(source, R.id.details_source, "field 'detailSource'", TextView.class);
    target.detailSourceLabel = Utils.findRequiredViewAsType(source, R.id.details_source_label, "field 'detailSourceLabel'", TextView.class);
    target.customData = Utils.findRequiredViewAsType(source, R.id.customData, "field 'customData'", TextView.class);
    target.operatorList = Utils.findRequiredViewAsType(source, R.id.operator_list, "field 'operatorList'", LinearLayout.class);
    target.nameEditTextView = Utils.findOptionalViewAsType(source, R.id.name_edit, "field 'nameEditTextView'", EditText.class);
    // A required lookup: the edit button must exist, and the description names the click method
    // for the error message.
    view = Utils.findRequiredView(source, R.id.contact_edit, "method 'onEditClicked'");
    // The field gets the view cast to ImageView, while the click listener below is set on the same
    // view as a plain View.
    target.editButton = Utils.castView(view, R.id.contact_edit, "field 'editButton'", ImageView.class);
    editButtonView = view;
    // Debounced, so a rapid double tap on the edit button triggers onEditClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.contact_edit_save, "method 'onSaveClicked'");
    // Stored as a plain View without a cast, unlike editButton.
    target.saveButton = view;
    saveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveClicked();
      }
    });
  }

  /**
   * Reads and clears target before anything else, so a repeated call throws IllegalStateException
   * instead of clearing fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    InfoPanelView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the panel keeps no references to views after unbind.
    target.panel = null;
    target.uiImageView = null;
    target.nameTextView = null;
    target.urlTextView = null;
    target.urlLabel = null;
    target.phoneByAgent = null;
    target.phoneByAgentLabel = null;
    target.phone = null;
    target.phoneLabel = null;
    target.phoneEditByAgentHolder = null;
    target.phoneEditByAgentView = null;
    target.emailByAgent = null;
    target.emailByAgentLabel = null;
    target.emailEditByAgentHolder = null;
    target.emailEditByAgentView = null;
    target.email = null;
    target.emailLabel = null;
    target.information = null;
    target.geoLocation = null;
    target.netProvider = null;
    target.channelName = null;
    target.detailSource = null;
    target.detailSourceLabel = null;
    target.customData = null;
    target.operatorList = null;
    target.nameEditTextView = null;
    target.editButton = null;
    target.saveButton = null;

    // Removal is guarded because the email edit view is optional. The button listeners below need
    // no guard, since both views are required and the constructor always sets them.
    if (emailEditView != null) {
      ((TextView) emailEditView).removeTextChangedListener(emailTextWatcher);
      emailTextWatcher = null;
      emailEditView = null;
    }
    editButtonView.setOnClickListener(null);
    editButtonView = null;
    saveButtonView.setOnClickListener(null);
    saveButtonView = null;
  }
}
