/*
 * Binds the seven TextViews of the summary layout to final fields under a ConstraintLayout root.
 * inflate builds R.layout.fragment_summary and passes the root to bind, and bind is also usable on
 * an existing view tree. bind looks up each TextView in a fixed order and builds the binding only
 * when all are found; otherwise it throws, naming the first missing id. Callers then set text
 * through the public fields.
 */
package com.velvavik.LuckyCoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.LuckyCoin.R;

public final class FragmentSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView collectionSummary;

  @NonNull
  public final TextView faceValue;

  @NonNull
  public final TextView highestGrade;

  @NonNull
  public final TextView oldestCoin;

  @NonNull
  public final TextView totalCoins;

  @NonNull
  public final TextView totalValue;

  @NonNull
  public final TextView uniqueYears;

  /**
   * All seven view parameters are TextViews, so the compiler cannot catch a change in argument
   * order; bind's call must list them in exactly this order.
   */
  private FragmentSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView collectionSummary, @NonNull TextView faceValue,
      @NonNull TextView highestGrade, @NonNull TextView oldestCoin, @NonNull TextView totalCoins,
      @NonNull TextView totalValue, @NonNull TextView uniqueYears) {
    this.rootView = rootView;
    this.collectionSummary = collectionSummary;
    this.faceValue = faceValue;
    this.highestGrade = highestGrade;
    this.oldestCoin = oldestCoin;
    this.totalCoins = totalCoins;
    this.totalValue = totalValue;
    this.uniqueYears = uniqueYears;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation; attaching is done separately, so
   * bind receives the layout root. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up views only under rootView, from collectionSummary down to uniqueYears. For example,
   * if collectionSummary is found but faceValue is not, the break leaves id as R.id.faceValue, and
   * the thrown message names that id.
   */
  @NonNull
  public static FragmentSummaryBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.collectionSummary;
      TextView collectionSummary = ViewBindings.findChildViewById(rootView, id);
      if (collectionSummary == null) {
        break missingId;
      }

      id = R.id.faceValue;
      TextView faceValue = ViewBindings.findChildViewById(rootView, id);
      if (faceValue == null) {
        break missingId;
      }

      id = R.id.highestGrade;
      TextView highestGrade = ViewBindings.findChildViewById(rootView, id);
      if (highestGrade == null) {
        break missingId;
      }

      id = R.id.oldestCoin;
      TextView oldestCoin = ViewBindings.findChildViewById(rootView, id);
      if (oldestCoin == null) {
        break missingId;
      }

      id = R.id.totalCoins;
      TextView totalCoins = ViewBindings.findChildViewById(rootView, id);
      if (totalCoins == null) {
        break missingId;
      }

      id = R.id.totalValue;
      TextView totalValue = ViewBindings.findChildViewById(rootView, id);
      if (totalValue == null) {
        break missingId;
      }

      id = R.id.uniqueYears;
      TextView uniqueYears = ViewBindings.findChildViewById(rootView, id);
      if (uniqueYears == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast throws ClassCastException if the
      // layout's root is not a ConstraintLayout.
      return new FragmentSummaryBinding((ConstraintLayout) rootView, collectionSummary, faceValue,
          highestGrade, oldestCoin, totalCoins, totalValue, uniqueYears);
    }
    // getResourceName expands the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
