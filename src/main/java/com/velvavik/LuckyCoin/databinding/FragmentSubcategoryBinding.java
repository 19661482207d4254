/*
 * Binds the subcategory layout's three child views, an AdView, a ProgressBar and a RecyclerView,
 * to final fields. inflate builds R.layout.fragment_subcategory and hands its root to bind. bind
 * checks each view in turn and creates the object only when all three exist; otherwise it throws
 * with the resource name of the first missing view.
 */
package com.velvavik.LuckyCoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.velvavik.LuckyCoin.R;

public final class FragmentSubcategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView2;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView subcategoriesRecyclerview;

  private FragmentSubcategoryBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView2,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView subcategoriesRecyclerview) {
    this.rootView = rootView;
    this.adView2 = adView2;
    this.progressBar = progressBar;
    this.subcategoriesRecyclerview = subcategoriesRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubcategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes the parent only to size the root, then attaches with addView, so bind gets the layout
   * root itself; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentSubcategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_subcategory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubcategoryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Checks run in the order adView2, progressBar, subcategories_recyclerview, so if two views
    // are missing, the earlier one is the one reported.
    missingId: {
      id = R.id.adView2;
      AdView adView2 = ViewBindings.findChildViewById(rootView, id);
      if (adView2 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The id subcategories_recyclerview fills the field subcategoriesRecyclerview.
      id = R.id.subcategories_recyclerview;
      RecyclerView subcategoriesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (subcategoriesRecyclerview == null) {
        break missingId;
      }

      return new FragmentSubcategoryBinding((ConstraintLayout) rootView, adView2, progressBar,
          subcategoriesRecyclerview);
    }
    // Turns the int id left by the break into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
