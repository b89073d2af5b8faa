/*
 * Provides typed access to the map_tool_kit_layout tree, a LinearLayout root holding the
 * map_coordinate_btn_layout and map_distance_btn_layout LinearLayouts. The inflate overloads build
 * the tree and hand it to bind, which resolves both children before calling the private
 * constructor. Any absent child stops creation with a NullPointerException carrying that view's
 * resource name.
 */
package com.zaldemex.nby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldemex.nby.R;

public final class MapToolKitLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mapCoordinateBtnLayout;

  @NonNull
  public final LinearLayout mapDistanceBtnLayout;

  private MapToolKitLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mapCoordinateBtnLayout, @NonNull LinearLayout mapDistanceBtnLayout) {
    this.rootView = rootView;
    this.mapCoordinateBtnLayout = mapCoordinateBtnLayout;
    this.mapDistanceBtnLayout = mapDistanceBtnLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapToolKitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapToolKitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it shape the root's layout params without adding
    // it; the explicit addView below then needs a non-null parent.
    View root = inflater.inflate(R.layout.map_tool_kit_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapToolKitLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.map_coordinate_btn_layout;
      LinearLayout mapCoordinateBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapCoordinateBtnLayout == null) {
        break missingId;
      }

      id = R.id.map_distance_btn_layout;
      LinearLayout mapDistanceBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapDistanceBtnLayout == null) {
        break missingId;
      }

      // Reached only once both lookups succeed; the cast requires the layout's root element to be
      // a LinearLayout.
      return new MapToolKitLayoutBinding((LinearLayout) rootView, mapCoordinateBtnLayout,
          mapDistanceBtnLayout);
    }
    // Runs only after a break, when id holds the first missing view. For example, it is
    // map_distance_btn_layout if the coordinate area was found but the distance one was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
