/*
 * Binds the coin detail layout's views to typed fields. inflate loads the layout and passes its
 * root to bind. bind finds each required child by id and either builds the binding or throws
 * naming the first view that is absent. The binding holds no state beyond the views it was built
 * with.
 */
package com.velvavik.LuckyCoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.LuckyCoin.R;

/**
 * Holds the image, text and list views of R.layout.activity_coin_detail under a LinearLayout root.
 */
public final class ActivityCoinDetailBinding implements ViewBinding {
  /**
   * The layout's root, returned through getRoot. It stays private, so callers reach it only
   * through the ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView coinDescription;

  @NonNull
  public final RecyclerView coinPricingView;

  @NonNull
  public final RecyclerView collectionRecyclerview;

  @NonNull
  public final ImageView detailImageView;

  @NonNull
  public final TextView userCoinCount;

  /**
   * Private, so instances come only from bind, which has already checked every field for null.
   */
  private ActivityCoinDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView coinDescription, @NonNull RecyclerView coinPricingView,
      @NonNull RecyclerView collectionRecyclerview, @NonNull ImageView detailImageView,
      @NonNull TextView userCoinCount) {
    this.rootView = rootView;
    this.coinDescription = coinDescription;
    this.coinPricingView = coinPricingView;
    this.collectionRecyclerview = collectionRecyclerview;
    this.detailImageView = detailImageView;
    this.userCoinCount = userCoinCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and the inflater ignores the layout params on the root
    // element of the XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root, not the parent.
    View root = inflater.inflate(R.layout.activity_coin_detail, parent, false);
    // attachToParent true needs a non-null parent, or addView throws. The @Nullable covers only
    // the unattached case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // The checks run in field order. With several views absent, the error names the first one:
    // coinDescription before coinPricingView, then collectionRecyclerview, detailImageView and
    // userCoinCount.
    missingId: {
      id = R.id.coinDescription;
      // findChildViewById searches rootView's descendants, never rootView itself, and gives null
      // when the id is absent.
      TextView coinDescription = ViewBindings.findChildViewById(rootView, id);
      if (coinDescription == null) {
        break missingId;
      }

      id = R.id.coinPricingView;
      RecyclerView coinPricingView = ViewBindings.findChildViewById(rootView, id);
      if (coinPricingView == null) {
        break missingId;
      }

      id = R.id.collectionRecyclerview;
      RecyclerView collectionRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (collectionRecyclerview == null) {
        break missingId;
      }

      id = R.id.detailImageView;
      ImageView detailImageView = ViewBindings.findChildViewById(rootView, id);
      if (detailImageView == null) {
        break missingId;
      }

      id = R.id.userCoinCount;
      TextView userCoinCount = ViewBindings.findChildViewById(rootView, id);
      if (userCoinCount == null) {
        break missingId;
      }

      // The cast requires activity_coin_detail's root to be a LinearLayout.
      return new ActivityCoinDetailBinding((LinearLayout) rootView, coinDescription,
          coinPricingView, collectionRecyclerview, detailImageView, userCoinCount);
    }
    // getResourceName gives the full package:type/entry name, so the message points at the exact
    // view id that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
