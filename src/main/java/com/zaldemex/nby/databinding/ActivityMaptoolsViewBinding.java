/*
 * Binds the activity_maptools_view layout to final references: a RelativeLayout root and sixteen
 * required child views, one of them a Mapbox MapView. The inflate overloads build the tree and
 * hand it to bind. bind looks up each required ID in a fixed order, stops at the first one not
 * found and throws NullPointerException naming it, so a binding exists only when all sixteen views
 * are present.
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
import com.mapbox.maps.MapView;

public final class ActivityMaptoolsViewBinding implements ViewBinding {
  /**
   * The root is the view given to bind, cast rather than looked up; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and set once by the constructor. Each is non-null, because bind
   * rejects any missing view before constructing.
   */
  @NonNull
  public final LinearLayout distanceView;

  @NonNull
  public final ImageView ivDistanceClear;

  @NonNull
  public final ImageView ivDistanceRevoke;

  @NonNull
  public final ImageView ivLocation;

  @NonNull
  public final ImageView ivMapEnlarge;

  @NonNull
  public final ImageView ivMapReduce;

  @NonNull
  public final LinearLayout llZoom;

  /**
   * longitudeGone and longitudeView are distinct views with distinct IDs, and both must exist in
   * the layout for bind to succeed.
   */
  @NonNull
  public final LinearLayout longitudeGone;

  @NonNull
  public final LinearLayout longitudeView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RelativeLayout rlReturn;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceText;

  @NonNull
  public final TextView tvLatitudeText;

  @NonNull
  public final TextView tvLongitudeText;

  /**
   * The constructor is private. bind is its only caller and passes the sixteen views in the order
   * the fields are declared.
   */
  private ActivityMaptoolsViewBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout distanceView, @NonNull ImageView ivDistanceClear,
      @NonNull ImageView ivDistanceRevoke, @NonNull ImageView ivLocation,
      @NonNull ImageView ivMapEnlarge, @NonNull ImageView ivMapReduce, @NonNull LinearLayout llZoom,
      @NonNull LinearLayout longitudeGone, @NonNull LinearLayout longitudeView,
      @NonNull MapView mapView, @NonNull RelativeLayout rlReturn, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvDistance, @NonNull TextView tvDistanceText,
      @NonNull TextView tvLatitudeText, @NonNull TextView tvLongitudeText) {
    this.rootView = rootView;
    this.distanceView = distanceView;
    this.ivDistanceClear = ivDistanceClear;
    this.ivDistanceRevoke = ivDistanceRevoke;
    this.ivLocation = ivLocation;
    this.ivMapEnlarge = ivMapEnlarge;
    this.ivMapReduce = ivMapReduce;
    this.llZoom = llZoom;
    this.longitudeGone = longitudeGone;
    this.longitudeView = longitudeView;
    this.mapView = mapView;
    this.rlReturn = rlReturn;
    this.rlTitle = rlTitle;
    this.tvDistance = tvDistance;
    this.tvDistanceText = tvDistanceText;
    this.tvLatitudeText = tvLatitudeText;
    this.tvLongitudeText = tvLongitudeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaptoolsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout_ attributes are not applied as
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaptoolsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the returned view is the layout root itself, which
    // bind casts. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_maptools_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaptoolsViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is assigned before each lookup, so a break leaves the failing ID in it. If iv_location
    // and tv_distance are both missing, iv_location is reported, because it is checked first.
    missingId: {
      id = R.id.distance_view;
      // The generic result takes the variable's type, so a view of another class under this ID
      // throws ClassCastException instead of breaking.
      LinearLayout distanceView = ViewBindings.findChildViewById(rootView, id);
      if (distanceView == null) {
        break missingId;
      }

      id = R.id.iv_distance_clear;
      ImageView ivDistanceClear = ViewBindings.findChildViewById(rootView, id);
      if (ivDistanceClear == null) {
        break missingId;
      }

      id = R.id.iv_distance_revoke;
      ImageView ivDistanceRevoke = ViewBindings.findChildViewById(rootView, id);
      if (ivDistanceRevoke == null) {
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

      id = R.id.ll_zoom;
      LinearLayout llZoom = ViewBindings.findChildViewById(rootView, id);
      if (llZoom == null) {
        break missingId;
      }

      id = R.id.longitude_gone;
      LinearLayout longitudeGone = ViewBindings.findChildViewById(rootView, id);
      if (longitudeGone == null) {
        break missingId;
      }

      id = R.id.longitude_view;
      LinearLayout longitudeView = ViewBindings.findChildViewById(rootView, id);
      if (longitudeView == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The other map bindings here also require rl_return, rl_title and mapView, but each binding
      // checks its own layout independently.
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

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distance_text;
      TextView tvDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceText == null) {
        break missingId;
      }

      id = R.id.tv_latitude_text;
      TextView tvLatitudeText = ViewBindings.findChildViewById(rootView, id);
      if (tvLatitudeText == null) {
        break missingId;
      }

      id = R.id.tv_longitude_text;
      TextView tvLongitudeText = ViewBindings.findChildViewById(rootView, id);
      if (tvLongitudeText == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed. The cast needs a RelativeLayout root or
      // throws ClassCastException.
      return new ActivityMaptoolsViewBinding((RelativeLayout) rootView, distanceView,
          ivDistanceClear, ivDistanceRevoke, ivLocation, ivMapEnlarge, ivMapReduce, llZoom,
          longitudeGone, longitudeView, mapView, rlReturn, rlTitle, tvDistance, tvDistanceText,
          tvLatitudeText, tvLongitudeText);
    }
    // Reached only after a break. The message carries the full resource name, for example
    // "com.zaldemex.nby:id/tv_distance".
    String missingId = rootView.getResources().getResourceName(id);
    // When the layout and this binding disagree on IDs, callers see a NullPointerException, not a
    // resource error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
