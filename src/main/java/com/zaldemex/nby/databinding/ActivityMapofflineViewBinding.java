/*
 * Binds the activity_mapoffline_view layout: a LinearLayout root holding a TextView, a Mapbox
 * MapView and two RelativeLayout views. inflate builds the tree and passes it to bind. bind finds
 * the four required views by ID in order and throws NullPointerException naming the first one
 * missing.
 */
package com.zaldemex.nby.databinding;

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

import com.zaldemex.nby.R;
import com.mapbox.maps.MapView;

public final class ActivityMapofflineViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is typed TextView, so the view with ID button_download must be a TextView or a
   * subclass such as Button. Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView buttonDownload;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final RelativeLayout rlReturn;

  @NonNull
  public final RelativeLayout rlTitle;

  private ActivityMapofflineViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonDownload, @NonNull MapView mapView, @NonNull RelativeLayout rlReturn,
      @NonNull RelativeLayout rlTitle) {
    this.rootView = rootView;
    this.buttonDownload = buttonDownload;
    this.mapView = mapView;
    this.rlReturn = rlReturn;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapofflineViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapofflineViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind gets the layout root. Passing attachToParent true
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_mapoffline_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapofflineViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Setting id before every lookup leaves the failing ID in id after a break. If mapView and
    // rl_title are both absent, only mapView is reported, because it is checked first.
    missingId: {
      id = R.id.button_download;
      TextView buttonDownload = ViewBindings.findChildViewById(rootView, id);
      if (buttonDownload == null) {
        break missingId;
      }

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

      // The root cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ActivityMapofflineViewBinding((LinearLayout) rootView, buttonDownload, mapView,
          rlReturn, rlTitle);
    }
    // Reached only after a break. The full name, for example "com.zaldemex.nby:id/rl_title", goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
