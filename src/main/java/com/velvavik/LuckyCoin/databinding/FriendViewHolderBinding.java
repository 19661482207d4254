/*
 * Binds the friend row layout, a LinearLayout root holding a divider and five TextViews, to final
 * fields. inflate builds R.layout.friend_view_holder and passes its root to bind, and bind can
 * also wrap a row view that already exists. bind checks each child in order and builds the binding
 * only when all six are present; otherwise it throws, naming the first missing id.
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

/**
 * The root is a LinearLayout, unlike the ConstraintLayout roots of the fragment bindings, so
 * getRoot and the cast in bind use that type.
 */
public final class FriendViewHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider5;

  @NonNull
  public final TextView friendCollectionType;

  @NonNull
  public final TextView friendEmail;

  @NonNull
  public final TextView friendJoinedOn;

  @NonNull
  public final TextView friendLastActive;

  @NonNull
  public final TextView friendTotalCoins;

  /**
   * Five of the parameters are TextViews, so a reordered call would compile but would put each
   * value into the wrong field.
   */
  private FriendViewHolderBinding(@NonNull LinearLayout rootView, @NonNull View divider5,
      @NonNull TextView friendCollectionType, @NonNull TextView friendEmail,
      @NonNull TextView friendJoinedOn, @NonNull TextView friendLastActive,
      @NonNull TextView friendTotalCoins) {
    this.rootView = rootView;
    this.divider5 = divider5;
    this.friendCollectionType = friendCollectionType;
    this.friendEmail = friendEmail;
    this.friendJoinedOn = friendJoinedOn;
    this.friendLastActive = friendLastActive;
    this.friendTotalCoins = friendTotalCoins;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FriendViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for the root's layout parameters, and attaching happens afterwards
   * through addView so that bind sees the row root. parent must be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static FriendViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.friend_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FriendViewHolderBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Ids use snake_case in the layout and become camelCase fields, for example friend_total_coins
    // becomes friendTotalCoins. The first id that is not found is the one reported.
    missingId: {
      // divider5 is also an id in the settings layout; the lookup is confined to this rootView, so
      // the two do not interfere.
      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.friend_collection_type;
      TextView friendCollectionType = ViewBindings.findChildViewById(rootView, id);
      if (friendCollectionType == null) {
        break missingId;
      }

      id = R.id.friend_email;
      TextView friendEmail = ViewBindings.findChildViewById(rootView, id);
      if (friendEmail == null) {
        break missingId;
      }

      id = R.id.friend_joined_on;
      TextView friendJoinedOn = ViewBindings.findChildViewById(rootView, id);
      if (friendJoinedOn == null) {
        break missingId;
      }

      id = R.id.friend_last_active;
      TextView friendLastActive = ViewBindings.findChildViewById(rootView, id);
      if (friendLastActive == null) {
        break missingId;
      }

      id = R.id.friend_total_coins;
      TextView friendTotalCoins = ViewBindings.findChildViewById(rootView, id);
      if (friendTotalCoins == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new FriendViewHolderBinding((LinearLayout) rootView, divider5, friendCollectionType,
          friendEmail, friendJoinedOn, friendLastActive, friendTotalCoins);
    }
    // Converts the id left by the break into its full resource name for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
