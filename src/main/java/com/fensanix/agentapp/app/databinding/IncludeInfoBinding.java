/*
 * Holds typed references to the views of the include_info layout, whose root must be a
 * RelativeLayout, so screens can use them without their own lookups. Both inflate methods build
 * the tree from R.layout.include_info and pass its root to bind. bind looks up each required id
 * under that root in a fixed order and hands the found views to the private constructor. An
 * instance exists only when every listed view was found; the first absent id ends the lookup and
 * is named in a NullPointerException. All fields are final and set once, so a binding reflects the
 * tree as it was at bind time.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.EllipsizingTextView2;
import com.fensanix.agentapp.app.ui.shared.widgets.ExpandableTextview;

import view.TopicsRouteView;

/**
 * Every public field is non-null once an instance exists. bind is the only caller of the
 * constructor and throws before calling it if any view is absent, so callers need no null checks
 * on these fields.
 */
public final class IncludeInfoBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a RelativeLayout; bind
   * casts the passed root to that type, so a root of another class fails there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView assignedAgentAvatar;

  @NonNull
  public final TextView assignedAgentDescription;

  @NonNull
  public final TextView assignedAgentLabel;

  @NonNull
  public final TextView assignedAgentName;

  @NonNull
  public final ImageView assignedAgentStatus;

  @NonNull
  public final ConstraintLayout assignedAgentView;

  @NonNull
  public final TextView banner;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final TextView commentLabel;

  @NonNull
  public final TextView commentView;

  @NonNull
  public final TextView customData;

  @NonNull
  public final LinearLayout data;

  @NonNull
  public final TextView departmentLabel;

  @NonNull
  public final TextView departmentView;

  @NonNull
  public final TextView detailsSource;

  @NonNull
  public final TextView detailsSourceLabel;

  /**
   * A ViewStub removes itself from its parent when inflated and is replaced by the inflated
   * layout, so after that this field still refers to the detached stub; reach the new content
   * through the View that ViewStub.inflate returns.
   */
  @NonNull
  public final ViewStub editPanelStub;

  @NonNull
  public final TextView emailByAgentLabel;

  /**
   * Declared types follow the classes the layout uses for each id. The lookup in bind is generic,
   * so a view of a different class under this id shows up as a ClassCastException on assignment
   * there, not as a missing view.
   */
  @NonNull
  public final AppCompatTextView emailByAgentView;

  @NonNull
  public final AppCompatTextView emailView;

  @NonNull
  public final TextView emailViewLabel;

  @NonNull
  public final ExpandableTextview geoLocation;

  @NonNull
  public final TextView information;

  @NonNull
  public final RelativeLayout panel;

  @NonNull
  public final TextView phoneByAgentLabel;

  @NonNull
  public final TextView phoneByAgentView;

  @NonNull
  public final TextView phoneView;

  @NonNull
  public final TextView phoneViewLabel;

  @NonNull
  public final TextView reminderAction;

  @NonNull
  public final TextView reminderLabel;

  @NonNull
  public final TextView reminderText;

  @NonNull
  public final LinearLayout reminderView;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final AppCompatTextView topicEmpty;

  @NonNull
  public final TextView topicLabel;

  @NonNull
  public final LinearLayout topicLayout;

  /**
   * This custom class, like the others here, comes from the layout as declared; bind only requires
   * that the view under topicView be an instance of it.
   */
  @NonNull
  public final TopicsRouteView topicView;

  @NonNull
  public final EllipsizingTextView2 url;

  @NonNull
  public final TextView urlLabel;

  /**
   * Stores the references exactly as bind found them, without checks of its own; being private, it
   * cannot be reached with nulls from outside this class.
   */
  private IncludeInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView assignedAgentAvatar, @NonNull TextView assignedAgentDescription,
      @NonNull TextView assignedAgentLabel, @NonNull TextView assignedAgentName,
      @NonNull ImageView assignedAgentStatus, @NonNull ConstraintLayout assignedAgentView,
      @NonNull TextView banner, @NonNull TextView channelName, @NonNull TextView commentLabel,
      @NonNull TextView commentView, @NonNull TextView customData, @NonNull LinearLayout data,
      @NonNull TextView departmentLabel, @NonNull TextView departmentView,
      @NonNull TextView detailsSource, @NonNull TextView detailsSourceLabel,
      @NonNull ViewStub editPanelStub, @NonNull TextView emailByAgentLabel,
      @NonNull AppCompatTextView emailByAgentView, @NonNull AppCompatTextView emailView,
      @NonNull TextView emailViewLabel, @NonNull ExpandableTextview geoLocation,
      @NonNull TextView information, @NonNull RelativeLayout panel,
      @NonNull TextView phoneByAgentLabel, @NonNull TextView phoneByAgentView,
      @NonNull TextView phoneView, @NonNull TextView phoneViewLabel,
      @NonNull TextView reminderAction, @NonNull TextView reminderLabel,
      @NonNull TextView reminderText, @NonNull LinearLayout reminderView,
      @NonNull TextView titleLabel, @NonNull TextView titleView,
      @NonNull AppCompatTextView topicEmpty, @NonNull TextView topicLabel,
      @NonNull LinearLayout topicLayout, @NonNull TopicsRouteView topicView,
      @NonNull EllipsizingTextView2 url, @NonNull TextView urlLabel) {
    // Field order here matches the parameter list. Because many parameters share the TextView
    // type, swapping two arguments in the call from bind would still compile and silently cross
    // the references.
    this.rootView = rootView;
    this.assignedAgentAvatar = assignedAgentAvatar;
    this.assignedAgentDescription = assignedAgentDescription;
    this.assignedAgentLabel = assignedAgentLabel;
    this.assignedAgentName = assignedAgentName;
    this.assignedAgentStatus = assignedAgentStatus;
    this.assignedAgentView = assignedAgentView;
    this.banner = banner;
    this.channelName = channelName;
    this.commentLabel = commentLabel;
    this.commentView = commentView;
    this.customData = customData;
    this.data = data;
    this.departmentLabel = departmentLabel;
    this.departmentView = departmentView;
    this.detailsSource = detailsSource;
    this.detailsSourceLabel = detailsSourceLabel;
    this.editPanelStub = editPanelStub;
    this.emailByAgentLabel = emailByAgentLabel;
    this.emailByAgentView = emailByAgentView;
    this.emailView = emailView;
    this.emailViewLabel = emailViewLabel;
    this.geoLocation = geoLocation;
    this.information = information;
    this.panel = panel;
    this.phoneByAgentLabel = phoneByAgentLabel;
    this.phoneByAgentView = phoneByAgentView;
    this.phoneView = phoneView;
    this.phoneViewLabel = phoneViewLabel;
    this.reminderAction = reminderAction;
    this.reminderLabel = reminderLabel;
    this.reminderText = reminderText;
    this.reminderView = reminderView;
    this.titleLabel = titleLabel;
    this.titleView = titleView;
    this.topicEmpty = topicEmpty;
    this.topicLabel = topicLabel;
    this.topicLayout = topicLayout;
    this.topicView = topicView;
    this.url = url;
    this.urlLabel = urlLabel;
  }

  /**
   * Fulfils the ViewBinding contract; the return type narrows View to RelativeLayout so callers
   * get the concrete root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout object bind received, not a copy, so changes made through it
    // act on the live view tree.
    return rootView;
  }

  @NonNull
  public static IncludeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no parent to generate LayoutParams from, so the
    // root gets no LayoutParams from its layout_width and layout_height attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies LayoutParams for the
    // root and inflate returns the inflated root itself, not the parent. Attaching is done by hand
    // below so bind always receives the include_info root.
    View root = inflater.inflate(R.layout.include_info, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with a null parent this call
      // throws NullPointerException before any lookup runs.
      parent.addView(root);
    }
    // Lookups run after attaching but only search beneath root, so views elsewhere in the parent
    // never satisfy an id here.
    return bind(root);
  }

  @NonNull
  public static IncludeInfoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the labeled block on a missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.assignedAgentAvatar;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. It returns null when no match exists or when rootView is not a ViewGroup.
      ImageView assignedAgentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (assignedAgentAvatar == null) {
        break missingId;
      }

      id = R.id.assignedAgentDescription;
      TextView assignedAgentDescription = ViewBindings.findChildViewById(rootView, id);
      if (assignedAgentDescription == null) {
        break missingId;
      }

      id = R.id.assignedAgentLabel;
      TextView assignedAgentLabel = ViewBindings.findChildViewById(rootView, id);
      if (assignedAgentLabel == null) {
        break missingId;
      }

      id = R.id.assignedAgentName;
      TextView assignedAgentName = ViewBindings.findChildViewById(rootView, id);
      if (assignedAgentName == null) {
        break missingId;
      }

      id = R.id.assignedAgentStatus;
      ImageView assignedAgentStatus = ViewBindings.findChildViewById(rootView, id);
      if (assignedAgentStatus == null) {
        break missingId;
      }

      id = R.id.assignedAgentView;
      ConstraintLayout assignedAgentView = ViewBindings.findChildViewById(rootView, id);
      if (assignedAgentView == null) {
        break missingId;
      }

      id = R.id.banner;
      TextView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.channelName;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.commentLabel;
      TextView commentLabel = ViewBindings.findChildViewById(rootView, id);
      if (commentLabel == null) {
        break missingId;
      }

      id = R.id.commentView;
      TextView commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.customData;
      TextView customData = ViewBindings.findChildViewById(rootView, id);
      if (customData == null) {
        break missingId;
      }

      id = R.id.data;
      LinearLayout data = ViewBindings.findChildViewById(rootView, id);
      if (data == null) {
        break missingId;
      }

      id = R.id.departmentLabel;
      TextView departmentLabel = ViewBindings.findChildViewById(rootView, id);
      if (departmentLabel == null) {
        break missingId;
      }

      id = R.id.departmentView;
      TextView departmentView = ViewBindings.findChildViewById(rootView, id);
      if (departmentView == null) {
        break missingId;
      }

      id = R.id.details_source;
      TextView detailsSource = ViewBindings.findChildViewById(rootView, id);
      if (detailsSource == null) {
        break missingId;
      }

      id = R.id.details_source_label;
      TextView detailsSourceLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailsSourceLabel == null) {
        break missingId;
      }

      id = R.id.edit_panel_stub;
      ViewStub editPanelStub = ViewBindings.findChildViewById(rootView, id);
      if (editPanelStub == null) {
        break missingId;
      }

      id = R.id.emailByAgentLabel;
      TextView emailByAgentLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailByAgentLabel == null) {
        break missingId;
      }

      id = R.id.emailByAgentView;
      AppCompatTextView emailByAgentView = ViewBindings.findChildViewById(rootView, id);
      if (emailByAgentView == null) {
        break missingId;
      }

      id = R.id.emailView;
      AppCompatTextView emailView = ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = R.id.emailViewLabel;
      TextView emailViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailViewLabel == null) {
        break missingId;
      }

      id = R.id.geoLocation;
      ExpandableTextview geoLocation = ViewBindings.findChildViewById(rootView, id);
      if (geoLocation == null) {
        break missingId;
      }

      id = R.id.information;
      TextView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.panel;
      RelativeLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.phoneByAgentLabel;
      TextView phoneByAgentLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneByAgentLabel == null) {
        break missingId;
      }

      id = R.id.phoneByAgentView;
      TextView phoneByAgentView = ViewBindings.findChildViewById(rootView, id);
      if (phoneByAgentView == null) {
        break missingId;
      }

      id = R.id.phoneView;
      TextView phoneView = ViewBindings.findChildViewById(rootView, id);
      if (phoneView == null) {
        break missingId;
      }

      id = R.id.phoneViewLabel;
      TextView phoneViewLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneViewLabel == null) {
        break missingId;
      }

      id = R.id.reminderAction;
      TextView reminderAction = ViewBindings.findChildViewById(rootView, id);
      if (reminderAction == null) {
        break missingId;
      }

      id = R.id.reminderLabel;
      TextView reminderLabel = ViewBindings.findChildViewById(rootView, id);
      if (reminderLabel == null) {
        break missingId;
      }

      id = R.id.reminderText;
      TextView reminderText = ViewBindings.findChildViewById(rootView, id);
      if (reminderText == null) {
        break missingId;
      }

      id = R.id.reminderView;
      LinearLayout reminderView = ViewBindings.findChildViewById(rootView, id);
      if (reminderView == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.topicEmpty;
      AppCompatTextView topicEmpty = ViewBindings.findChildViewById(rootView, id);
      if (topicEmpty == null) {
        break missingId;
      }

      id = R.id.topicLabel;
      TextView topicLabel = ViewBindings.findChildViewById(rootView, id);
      if (topicLabel == null) {
        break missingId;
      }

      id = R.id.topicLayout;
      LinearLayout topicLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicLayout == null) {
        break missingId;
      }

      id = R.id.topicView;
      TopicsRouteView topicView = ViewBindings.findChildViewById(rootView, id);
      if (topicView == null) {
        break missingId;
      }

      id = R.id.url;
      EllipsizingTextView2 url = ViewBindings.findChildViewById(rootView, id);
      if (url == null) {
        break missingId;
      }

      id = R.id.urlLabel;
      TextView urlLabel = ViewBindings.findChildViewById(rootView, id);
      if (urlLabel == null) {
        break missingId;
      }

      // The cast is reached only after every lookup succeeded; a rootView that is not a
      // RelativeLayout throws ClassCastException here instead of the missing-view error.
      return new IncludeInfoBinding((RelativeLayout) rootView, assignedAgentAvatar,
          assignedAgentDescription, assignedAgentLabel, assignedAgentName, assignedAgentStatus,
          assignedAgentView, banner, channelName, commentLabel, commentView, customData, data,
          departmentLabel, departmentView, detailsSource, detailsSourceLabel, editPanelStub,
          emailByAgentLabel, emailByAgentView, emailView, emailViewLabel, geoLocation, information,
          panel, phoneByAgentLabel, phoneByAgentView, phoneView, phoneViewLabel, reminderAction,
          reminderLabel, reminderText, reminderView, titleLabel, titleView, topicEmpty, topicLabel,
          topicLayout, topicView, url, urlLabel);
    }
    // Worked case: suppose the layout has banner but no channelName. The block exits right after
    // banner with id still equal to R.id.channelName, and getResourceName turns it into the full
    // name in package:id/channelName form for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
