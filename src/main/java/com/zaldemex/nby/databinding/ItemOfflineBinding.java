/*
 * Binds the item_offline layout: a LinearLayout root holding a progress bar, an image, a nested
 * LinearLayout and four TextViews, each exposed as a final field. Instances come only from the
 * static methods. inflate builds the view tree and hands it to bind, which looks up all seven
 * children and only then calls the private constructor, so every field of a returned instance is
 * non-null.
 */
package com.zaldemex.nby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zaldemex.nby.R;

public final class ItemOfflineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llProgress;

  @NonNull
  public final TextView tvFail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSize;

  private ItemOfflineBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar downloadProgress, @NonNull ImageView ivMore,
      @NonNull LinearLayout llProgress, @NonNull TextView tvFail, @NonNull TextView tvName,
      @NonNull TextView tvProgress, @NonNull TextView tvSize) {
    this.rootView = rootView;
    this.downloadProgress = downloadProgress;
    this.ivMore = ivMore;
    this.llProgress = llProgress;
    this.tvFail = tvFail;
    this.tvName = tvName;
    this.tvProgress = tvProgress;
    this.tvSize = tvSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfflineBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout width and height attributes get no LayoutParams, so
    // whoever adds getRoot() to a container later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfflineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only provides layout params; the add below
    // happens only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_offline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfflineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order, so with several views absent the message names the first. If
    // tv_fail and tv_size are both missing, id still holds tv_fail when the break fires.
    missingId: {
      id = R.id.download_progress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ll_progress;
      LinearLayout llProgress = ViewBindings.findChildViewById(rootView, id);
      if (llProgress == null) {
        break missingId;
      }

      id = R.id.tv_fail;
      TextView tvFail = ViewBindings.findChildViewById(rootView, id);
      if (tvFail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the cast requires the layout's root element
      // to be a LinearLayout.
      return new ItemOfflineBinding((LinearLayout) rootView, downloadProgress, ivMore, llProgress,
          tvFail, tvName, tvProgress, tvSize);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
