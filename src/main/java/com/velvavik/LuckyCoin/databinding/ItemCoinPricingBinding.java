/*
 * Binds a two-TextView pricing row, under a LinearLayout root, to final fields. inflate builds
 * R.layout.item_coin_pricing and passes its root to bind. bind creates the binding only when both
 * views exist; otherwise it throws, naming the missing id.
 */
package com.velvavik.LuckyCoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.LuckyCoin.R;

public final class ItemCoinPricingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView gradeTextView;

  @NonNull
  public final TextView valueTextView;

  private ItemCoinPricingBinding(@NonNull LinearLayout rootView, @NonNull TextView gradeTextView,
      @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.gradeTextView = gradeTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinPricingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters, and addView attaches the root afterwards; parent
   * must be non-null when attachToParent is true.
   */
  @NonNull
  public static ItemCoinPricingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_coin_pricing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinPricingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // grade_text_view is checked before value_text_view, so if both are missing, the grade id is
    // reported. The layout ids map to gradeTextView and valueTextView.
    missingId: {
      id = R.id.grade_text_view;
      TextView gradeTextView = ViewBindings.findChildViewById(rootView, id);
      if (gradeTextView == null) {
        break missingId;
      }

      id = R.id.value_text_view;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the row's root is not a LinearLayout.
      return new ItemCoinPricingBinding((LinearLayout) rootView, gradeTextView, valueTextView);
    }
    // Reached only through a break; the message names the full resource of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
