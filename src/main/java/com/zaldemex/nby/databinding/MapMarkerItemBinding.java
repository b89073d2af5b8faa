/*
 * Binds the map_marker_item layout, whose FrameLayout root is exposed both through getRoot and as
 * flView, along with one CirclrImageView child. inflate builds the tree and passes it to bind.
 * bind casts the root, looks up the image and only then constructs, so a missing image stops
 * creation with its resource name.
 */
package com.zaldemex.nby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldemex.nby.R;
import com.zaldemex.nby.view.CirclrImageView;

public final class MapMarkerItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flView;

  @NonNull
  public final CirclrImageView mapMarkerItemPortraitIv;

  private MapMarkerItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flView,
      @NonNull CirclrImageView mapMarkerItemPortraitIv) {
    this.rootView = rootView;
    this.flView = flView;
    this.mapMarkerItemPortraitIv = mapMarkerItemPortraitIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapMarkerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapMarkerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching, when asked for, is done separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.map_marker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapMarkerItemBinding bind(@NonNull View rootView) {
    // The root view is itself the flView container.
    FrameLayout flView = (FrameLayout) rootView;
    int id;
    // Only the portrait image is searched for, since flView is already the root and needs no
    // lookup.
    missingId: {
      id = R.id.map_marker_item_portrait_iv;
      CirclrImageView mapMarkerItemPortraitIv = ViewBindings.findChildViewById(rootView, id);
      if (mapMarkerItemPortraitIv == null) {
        break missingId;
      }

      // The same FrameLayout fills both the rootView and flView slots, so getRoot() and flView
      // return one object.
      return new MapMarkerItemBinding(flView, flView, mapMarkerItemPortraitIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
