/*
 * Binds the years layout's AdView, ProgressBar and RecyclerView to final fields under a
 * ConstraintLayout root. inflate builds R.layout.fragment_years and passes the root to bind. bind
 * builds the object only when all three views are found; otherwise it throws with the first
 * missing view's resource name.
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

public final class FragmentYearsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdView adView3;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView yearsRecyclerview;

  private FragmentYearsBinding(@NonNull ConstraintLayout rootView, @NonNull AdView adView3,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView yearsRecyclerview) {
    this.rootView = rootView;
    this.adView3 = adView3;
    this.progressBar = progressBar;
    this.yearsRecyclerview = yearsRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentYearsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only sizes the root; addView attaches it afterwards so that bind gets the layout
   * root. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentYearsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_years, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentYearsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.adView3;
      AdView adView3 = ViewBindings.findChildViewById(rootView, id);
      if (adView3 == null) {
        break missingId;
      }

      // R.id.progressBar is also looked up by the subcategory binding. This causes no clash,
      // because each lookup searches only under its own rootView.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The id years_recyclerview fills the field yearsRecyclerview.
      id = R.id.years_recyclerview;
      RecyclerView yearsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (yearsRecyclerview == null) {
        break missingId;
      }

      return new FragmentYearsBinding((ConstraintLayout) rootView, adView3, progressBar,
          yearsRecyclerview);
    }
    // Reached only through a break; the message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
