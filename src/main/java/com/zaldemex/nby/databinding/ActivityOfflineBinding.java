/*
 * Binds the activity_offline layout to final references: a LinearLayout root with two RecyclerView
 * lists, an ImageView, two LinearLayout containers and two RelativeLayout views. inflate builds
 * the tree and passes it to bind. bind finds the seven required views by ID in order and builds
 * the binding only if every one is present. Otherwise it throws a NullPointerException that names
 * the first missing ID.
 */
package com.zaldemex.nby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldemex.nby.R;

public final class ActivityOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both RecyclerView fields are bound as found, and this class sets no adapter or layout manager
   * on them.
   */
  @NonNull
  public final RecyclerView completeRecycler;

  @NonNull
  public final RecyclerView downloadRecycler;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final LinearLayout llEmpty;

  /**
   * The field comes from the ID ll_notNetwork, which mixes underscore and camelCase; the name must
   * match the layout exactly.
   */
  @NonNull
  public final LinearLayout llNotNetwork;

  @NonNull
  public final RelativeLayout rlReturn;

  @NonNull
  public final RelativeLayout rlTitle;

  private ActivityOfflineBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView completeRecycler, @NonNull RecyclerView downloadRecycler,
      @NonNull ImageView ivDown, @NonNull LinearLayout llEmpty, @NonNull LinearLayout llNotNetwork,
      @NonNull RelativeLayout rlReturn, @NonNull RelativeLayout rlTitle) {
    this.rootView = rootView;
    this.completeRecycler = completeRecycler;
    this.downloadRecycler = downloadRecycler;
    this.ivDown = ivDown;
    this.llEmpty = llEmpty;
    this.llNotNetwork = llNotNetwork;
    this.rlReturn = rlReturn;
    this.rlTitle = rlTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so bind receives the layout root. attachToParent true
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOfflineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is written before each lookup, so after a break it holds the ID that failed. If ll_empty
    // and rl_title are both missing, ll_empty is reported, since it comes first.
    missingId: {
      id = R.id.completeRecycler;
      // The lookup result takes the variable's type, so a view that is not a RecyclerView under
      // this ID throws ClassCastException rather than breaking.
      RecyclerView completeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (completeRecycler == null) {
        break missingId;
      }

      id = R.id.downloadRecycler;
      RecyclerView downloadRecycler = ViewBindings.findChildViewById(rootView, id);
      if (downloadRecycler == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.ll_notNetwork;
      LinearLayout llNotNetwork = ViewBindings.findChildViewById(rootView, id);
      if (llNotNetwork == null) {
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

      // Reached only when all seven views are found. A root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new ActivityOfflineBinding((LinearLayout) rootView, completeRecycler,
          downloadRecycler, ivDown, llEmpty, llNotNetwork, rlReturn, rlTitle);
    }
    // Reached only after a break. For example, a missing ll_empty gives
    // "com.zaldemex.nby:id/ll_empty".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
