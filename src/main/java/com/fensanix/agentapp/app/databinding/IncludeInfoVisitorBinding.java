/*
 * Holds typed references to the views of the include_info_visitor layout, whose root must be a
 * RelativeLayout. The inflate methods build that layout and pass its root to bind, which looks up
 * a fixed list of ids under it in order and hands the found views to the private constructor. The
 * first absent id ends the lookup and is reported in a NullPointerException. The field set is a
 * subset of the ids bound for include_info, without the assigned agent, department, reminder,
 * title, topic and edit panel views.
 */
package com.fensanix.agentapp.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fensanix.agentapp.app.R;
import com.fensanix.agentapp.app.ui.EllipsizingTextView2;
import com.fensanix.agentapp.app.ui.shared.widgets.ExpandableTextview;

/**
 * Once constructed every public field is non-null, since only bind calls the constructor and it
 * throws first if any id is absent.
 */
public final class IncludeInfoVisitorBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the passed root to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final TextView detailsSource;

  @NonNull
  public final TextView detailsSourceLabel;

  @NonNull
  public final TextView emailByAgentLabel;

  /**
   * Typed as plain TextView here, so the layout may use any TextView subclass under
   * emailByAgentView and emailView. Code shared with IncludeInfoBinding, where these are
   * AppCompatTextView, can only rely on TextView methods.
   */
  @NonNull
  public final TextView emailByAgentView;

  @NonNull
  public final TextView emailView;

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
  public final EllipsizingTextView2 url;

  @NonNull
  public final TextView urlLabel;

  /**
   * Only bind calls this, with references it has already checked. Many parameters share the
   * TextView type, so the argument order in bind must match this list exactly; a swap would
   * compile and cross the references.
   */
  private IncludeInfoVisitorBinding(@NonNull RelativeLayout rootView, @NonNull TextView banner,
      @NonNull TextView channelName, @NonNull TextView commentLabel, @NonNull TextView commentView,
      @NonNull TextView customData, @NonNull LinearLayout data, @NonNull TextView detailsSource,
      @NonNull TextView detailsSourceLabel, @NonNull TextView emailByAgentLabel,
      @NonNull TextView emailByAgentView, @NonNull TextView emailView,
      @NonNull TextView emailViewLabel, @NonNull ExpandableTextview geoLocation,
      @NonNull TextView information, @NonNull RelativeLayout panel,
      @NonNull TextView phoneByAgentLabel, @NonNull TextView phoneByAgentView,
      @NonNull TextView phoneView, @NonNull TextView phoneViewLabel,
      @NonNull EllipsizingTextView2 url, @NonNull TextView urlLabel) {
    this.rootView = rootView;
    this.banner = banner;
    this.channelName = channelName;
    this.commentLabel = commentLabel;
    this.commentView = commentView;
    this.customData = customData;
    this.data = data;
    this.detailsSource = detailsSource;
    this.detailsSourceLabel = detailsSourceLabel;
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
    this.url = url;
    this.urlLabel = urlLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeInfoVisitorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without LayoutParams from its layout_width and layout_height
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeInfoVisitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so inflate returns the layout's own root, which bind needs; the
    // parent, if given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.include_info_visitor, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeInfoVisitorBinding bind(@NonNull View rootView) {
    // Each lookup leaves the labeled block on a missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.banner;
      // findChildViewById returns null both when no descendant has the id and when rootView is not
      // a ViewGroup, so a leaf view passed here fails on banner.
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

      id = R.id.emailByAgentLabel;
      TextView emailByAgentLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailByAgentLabel == null) {
        break missingId;
      }

      id = R.id.emailByAgentView;
      TextView emailByAgentView = ViewBindings.findChildViewById(rootView, id);
      if (emailByAgentView == null) {
        break missingId;
      }

      id = R.id.emailView;
      TextView emailView = ViewBindings.findChildViewById(rootView, id);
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

      // A root that is not a RelativeLayout passes all lookups yet throws ClassCastException at
      // this cast.
      return new IncludeInfoVisitorBinding((RelativeLayout) rootView, banner, channelName,
          commentLabel, commentView, customData, data, detailsSource, detailsSourceLabel,
          emailByAgentLabel, emailByAgentView, emailView, emailViewLabel, geoLocation, information,
          panel, phoneByAgentLabel, phoneByAgentView, phoneView, phoneViewLabel, url, urlLabel);
    }
    // Worked case: suppose every view is present except url. The block exits after phoneViewLabel
    // with id equal to R.id.url, and the message ends with that id's full resource name in
    // package:id/url form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
