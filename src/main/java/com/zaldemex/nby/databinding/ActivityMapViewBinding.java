/*
 * Binds the activity_map_view layout to typed final references: a RelativeLayout root, a Mapbox
 * MapView, two CirclrImageView and the image, text and layout views around them. Either inflate
 * overload builds the tree and passes it to bind. bind looks up every required view by ID in a
 * fixed order and constructs the binding only when all twenty-one are found. The first absent view
 * stops the lookup and raises a NullPointerException naming its resource, so a layout edit that
 * drops or renames an ID fails at bind time rather than on later use.
 */
package com.zaldemex.nby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldemex.nby.R;
import com.zaldemex.nby.view.CirclrImageView;
import com.mapbox.maps.MapView;

public final class ActivityMapViewBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to the layout's root type. getRoot returns it, and it is
   * not looked up by ID.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and assigned once in the constructor, and bind never passes null,
   * so callers can use the fields without checks.
   */
  @NonNull
  public final RelativeLayout channelView;

  @NonNull
  public final CirclrImageView ivIcon;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivMapEnlarge;

  @NonNull
  public final ImageView ivMapReduce;

  @NonNull
  public final CirclrImageView ivUserIcon;

  @NonNull
  public final LinearLayout llUserIcon;

  @NonNull
  public final LinearLayout llZoom;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RelativeLayout rlReturn;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * The field type is LinearLayout, unlike rlReturn and rlTitle. A view with ID rl_tools of
   * another type makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout rlTools;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvChannelName;

  @NonNull
  public final TextView tvChannelValue;

  @NonNull
  public final TextView tvDistances;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLongitude;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final LinearLayout userView;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument.
   */
  private ActivityMapViewBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout channelView, @NonNull CirclrImageView ivIcon,
      @NonNull ImageView ivLocation, @NonNull ImageView ivMapEnlarge,
      @NonNull ImageView ivMapReduce, @NonNull CirclrImageView ivUserIcon,
      @NonNull LinearLayout llUserIcon, @NonNull LinearLayout llZoom, @NonNull MapView mapView,
      @NonNull RelativeLayout rlReturn, @NonNull RelativeLayout rlTitle,
      @NonNull LinearLayout rlTools, @NonNull TextView tvChannel, @NonNull TextView tvChannelName,
      @NonNull TextView tvChannelValue, @NonNull TextView tvDistances,
      @NonNull TextView tvLatitude, @NonNull TextView tvLongitude, @NonNull TextView tvName,
      @NonNull TextView tvTime, @NonNull LinearLayout userView) {
    this.rootView = rootView;
    this.channelView = channelView;
    this.ivIcon = ivIcon;
    this.ivLocation = ivLocation;
    this.ivMapEnlarge = ivMapEnlarge;
    this.ivMapReduce = ivMapReduce;
    this.ivUserIcon = ivUserIcon;
    this.llUserIcon = llUserIcon;
    this.llZoom = llZoom;
    this.mapView = mapView;
    this.rlReturn = rlReturn;
    this.rlTitle = rlTitle;
    this.rlTools = rlTools;
    this.tvChannel = tvChannel;
    this.tvChannelName = tvChannelName;
    this.tvChannelValue = tvChannelValue;
    this.tvDistances = tvDistances;
    this.tvLatitude = tvLatitude;
    this.tvLongitude = tvLongitude;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.userView = userView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. With a null parent, the root's layout_ attributes
    // from XML are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so bind receives the layout root itself.
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_map_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves id holding the ID that
    // failed. The lookups run in this order, and only the first missing view is reported even if
    // several are absent.
    missingId: {
      id = R.id.channel_view;
      // findChildViewById searches the views beneath rootView. Its generic return takes the
      // variable's type, so a view of another class under this ID throws ClassCastException here
      // rather than breaking.
      RelativeLayout channelView = ViewBindings.findChildViewById(rootView, id);
      if (channelView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      CirclrImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_location;
      ImageView ivLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivLocation == null) {
        break missingId;
      }

      id = R.id.iv_map_enlarge;
      ImageView ivMapEnlarge = ViewBindings.findChildViewById(rootView, id);
      if (ivMapEnlarge == null) {
        break missingId;
      }

      id = R.id.iv_map_reduce;
      ImageView ivMapReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivMapReduce == null) {
        break missingId;
      }

      id = R.id.iv_user_icon;
      CirclrImageView ivUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.ll_user_icon;
      LinearLayout llUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (llUserIcon == null) {
        break missingId;
      }

      id = R.id.ll_zoom;
      LinearLayout llZoom = ViewBindings.findChildViewById(rootView, id);
      if (llZoom == null) {
        break missingId;
      }

      // This ID is camelCase while the others use underscores; the name must match the layout
      // exactly.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rl_return;
      RelativeLayout rlReturn = ViewBindings.findChildViewById(rootView, id);
      if (rlReturn == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rl_tools;
      LinearLayout rlTools = ViewBindings.findChildViewById(rootView, id);
      if (rlTools == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_channel_name;
      TextView tvChannelName = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelName == null) {
        break missingId;
      }

      id = R.id.tv_channel_value;
      TextView tvChannelValue = ViewBindings.findChildViewById(rootView, id);
      if (tvChannelValue == null) {
        break missingId;
      }

      id = R.id.tv_distances;
      TextView tvDistances = ViewBindings.findChildViewById(rootView, id);
      if (tvDistances == null) {
        break missingId;
      }

      id = R.id.tv_latitude;
      TextView tvLatitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLatitude == null) {
        break missingId;
      }

      id = R.id.tv_longitude;
      TextView tvLongitude = ViewBindings.findChildViewById(rootView, id);
      if (tvLongitude == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.user_view;
      LinearLayout userView = ViewBindings.findChildViewById(rootView, id);
      if (userView == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeed. The root cast throws ClassCastException
      // if the layout root is not a RelativeLayout.
      return new ActivityMapViewBinding((RelativeLayout) rootView, channelView, ivIcon, ivLocation,
          ivMapEnlarge, ivMapReduce, ivUserIcon, llUserIcon, llZoom, mapView, rlReturn, rlTitle,
          rlTools, tvChannel, tvChannelName, tvChannelValue, tvDistances, tvLatitude, tvLongitude,
          tvName, tvTime, userView);
    }
    // Reached only through a break. getResourceName gives the full "package:type/entry" form, for
    // example "com.zaldemex.nby:id/tv_time".
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the literal prefix followed by that name, such as "Missing required view with
    // ID: com.zaldemex.nby:id/tv_time".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
