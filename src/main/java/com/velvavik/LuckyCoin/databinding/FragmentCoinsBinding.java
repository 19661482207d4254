/*
 * Binds the coins fragment layout's category list and progress bar to typed fields. inflate loads
 * the layout and delegates to bind, which builds the binding only when both views exist. Otherwise
 * bind throws, naming the first id it could not find.
 */
package com.velvavik.LuckyCoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.LuckyCoin.R;

/**
 * Holds the progress and category list views of R.layout.fragment_coins under a FrameLayout root.
 */
public final class FragmentCoinsBinding implements ViewBinding {
  /**
   * FrameLayout root, reachable through getRoot only.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView categoriesRecyclerview;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private. bind is the only caller, and it passes views it has already found.
   */
  private FragmentCoinsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView categoriesRecyclerview, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.categoriesRecyclerview = categoriesRecyclerview;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form attaches nothing and passes no parent, so the root's layout params
    // from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root, not the parent.
    View root = inflater.inflate(R.layout.fragment_coins, parent, false);
    // When attaching, parent must be non-null; it is used without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCoinsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // categories_recyclerview is checked before progressBar. If both are absent, the message names
    // categories_recyclerview.
    missingId: {
      id = R.id.categories_recyclerview;
      RecyclerView categoriesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerview == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // A ProgressBar found under rootView, or null when the id is absent.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast requires fragment_coins' root to be a FrameLayout.
      return new FragmentCoinsBinding((FrameLayout) rootView, categoriesRecyclerview, progressBar);
    }
    // The thrown message carries the full resource name of the absent id, such as the package,
    // type and entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
