/*
 * Holds typed references to the settings layout's views so callers can use them without looking
 * each one up by hand. A caller either calls inflate, which builds R.layout.fragment_settings and
 * passes its root to bind, or calls bind on a view tree it already has. bind looks up all
 * twenty-five child views by id in a fixed order and calls the private constructor only when every
 * one is found; otherwise it throws with the name of the first missing id. Every field is final
 * and is set once, in the constructor.
 */
package com.velvavik.LuckyCoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.velvavik.LuckyCoin.R;

public final class FragmentSettingsBinding implements ViewBinding {
  /**
   * Private, and exposed only through getRoot, which returns it as a ConstraintLayout because bind
   * casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView accountEmail;

  @NonNull
  public final Switch collectProofs;

  @NonNull
  public final Switch collectSpecimens;

  @NonNull
  public final TextView collectionSettings;

  @NonNull
  public final TextView collectionTypeText;

  @NonNull
  public final MaterialButton contactUs;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider10;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider32;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  @NonNull
  public final View divider6;

  @NonNull
  public final View divider7;

  @NonNull
  public final View divider8;

  @NonNull
  public final MaterialButton exportCollection;

  @NonNull
  public final MaterialButton facebookLink;

  @NonNull
  public final MaterialButton instagramLink;

  @NonNull
  public final MaterialButton luckyCoinProButton;

  @NonNull
  public final Spinner modeSpinner;

  @NonNull
  public final Switch multipleCoinMode;

  @NonNull
  public final MaterialButton requestFeature;

  @NonNull
  public final Button signOut;

  @NonNull
  public final TextView version;

  private FragmentSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView accountEmail,
      @NonNull Switch collectProofs, @NonNull Switch collectSpecimens,
      @NonNull TextView collectionSettings, @NonNull TextView collectionTypeText,
      @NonNull MaterialButton contactUs, @NonNull View divider, @NonNull View divider10,
      @NonNull View divider2, @NonNull View divider3, @NonNull View divider32,
      @NonNull View divider4, @NonNull View divider5, @NonNull View divider6,
      @NonNull View divider7, @NonNull View divider8, @NonNull MaterialButton exportCollection,
      @NonNull MaterialButton facebookLink, @NonNull MaterialButton instagramLink,
      @NonNull MaterialButton luckyCoinProButton, @NonNull Spinner modeSpinner,
      @NonNull Switch multipleCoinMode, @NonNull MaterialButton requestFeature,
      @NonNull Button signOut, @NonNull TextView version) {
    this.rootView = rootView;
    this.accountEmail = accountEmail;
    this.collectProofs = collectProofs;
    this.collectSpecimens = collectSpecimens;
    this.collectionSettings = collectionSettings;
    this.collectionTypeText = collectionTypeText;
    this.contactUs = contactUs;
    this.divider = divider;
    this.divider10 = divider10;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider32 = divider32;
    this.divider4 = divider4;
    this.divider5 = divider5;
    this.divider6 = divider6;
    this.divider7 = divider7;
    this.divider8 = divider8;
    this.exportCollection = exportCollection;
    this.facebookLink = facebookLink;
    this.instagramLink = instagramLink;
    this.luckyCoinProButton = luckyCoinProButton;
    this.modeSpinner = modeSpinner;
    this.multipleCoinMode = multipleCoinMode;
    this.requestFeature = requestFeature;
    this.signOut = signOut;
    this.version = version;
  }

  /**
   * Returns the same view that was passed to bind, typed as ConstraintLayout; this is the view a
   * caller attaches or returns to display the layout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root is not attached, and its
   * layout parameters are not derived from any parent.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false even when attaching is asked for, so the parent only
   * supplies layout parameters for the root. Attaching happens afterwards through addView, so bind
   * always receives the layout's own root rather than the parent that LayoutInflater returns when
   * it attaches. When attachToParent is true, parent must be non-null, because addView is called
   * on it.
   */
  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches under rootView only, in the order below, and the first missing view ends the search.
   * For example, if accountEmail is present but collectProofs is absent, id still holds
   * R.id.collectProofs at the break, and the error names that id. Each result is assigned to a
   * typed local, so a view of the wrong class fails with ClassCastException rather than with the
   * missing-view error.
   */
  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.accountEmail;
      TextView accountEmail = ViewBindings.findChildViewById(rootView, id);
      if (accountEmail == null) {
        break missingId;
      }

      id = R.id.collectProofs;
      Switch collectProofs = ViewBindings.findChildViewById(rootView, id);
      if (collectProofs == null) {
        break missingId;
      }

      id = R.id.collectSpecimens;
      Switch collectSpecimens = ViewBindings.findChildViewById(rootView, id);
      if (collectSpecimens == null) {
        break missingId;
      }

      id = R.id.collectionSettings;
      TextView collectionSettings = ViewBindings.findChildViewById(rootView, id);
      if (collectionSettings == null) {
        break missingId;
      }

      id = R.id.collectionTypeText;
      TextView collectionTypeText = ViewBindings.findChildViewById(rootView, id);
      if (collectionTypeText == null) {
        break missingId;
      }

      id = R.id.contactUs;
      MaterialButton contactUs = ViewBindings.findChildViewById(rootView, id);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider10;
      View divider10 = ViewBindings.findChildViewById(rootView, id);
      if (divider10 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      // The layout id divider3_2 is stored in the field divider32, so searching for the field name
      // will not find the id.
      id = R.id.divider3_2;
      View divider32 = ViewBindings.findChildViewById(rootView, id);
      if (divider32 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      id = R.id.divider6;
      View divider6 = ViewBindings.findChildViewById(rootView, id);
      if (divider6 == null) {
        break missingId;
      }

      id = R.id.divider7;
      View divider7 = ViewBindings.findChildViewById(rootView, id);
      if (divider7 == null) {
        break missingId;
      }

      id = R.id.divider8;
      View divider8 = ViewBindings.findChildViewById(rootView, id);
      if (divider8 == null) {
        break missingId;
      }

      id = R.id.exportCollection;
      MaterialButton exportCollection = ViewBindings.findChildViewById(rootView, id);
      if (exportCollection == null) {
        break missingId;
      }

      id = R.id.facebookLink;
      MaterialButton facebookLink = ViewBindings.findChildViewById(rootView, id);
      if (facebookLink == null) {
        break missingId;
      }

      id = R.id.instagramLink;
      MaterialButton instagramLink = ViewBindings.findChildViewById(rootView, id);
      if (instagramLink == null) {
        break missingId;
      }

      id = R.id.luckyCoinProButton;
      MaterialButton luckyCoinProButton = ViewBindings.findChildViewById(rootView, id);
      if (luckyCoinProButton == null) {
        break missingId;
      }

      id = R.id.modeSpinner;
      Spinner modeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (modeSpinner == null) {
        break missingId;
      }

      id = R.id.multipleCoinMode;
      Switch multipleCoinMode = ViewBindings.findChildViewById(rootView, id);
      if (multipleCoinMode == null) {
        break missingId;
      }

      id = R.id.requestFeature;
      MaterialButton requestFeature = ViewBindings.findChildViewById(rootView, id);
      if (requestFeature == null) {
        break missingId;
      }

      // The layout id sign_out is stored in the field signOut.
      id = R.id.sign_out;
      Button signOut = ViewBindings.findChildViewById(rootView, id);
      if (signOut == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Reached only when all twenty-five lookups succeed. The argument order must match the
      // constructor's parameter list exactly: many parameters share the type View, TextView or
      // MaterialButton, so a swap would still compile but would bind the wrong views. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentSettingsBinding((ConstraintLayout) rootView, accountEmail, collectProofs,
          collectSpecimens, collectionSettings, collectionTypeText, contactUs, divider, divider10,
          divider2, divider3, divider32, divider4, divider5, divider6, divider7, divider8,
          exportCollection, facebookLink, instagramLink, luckyCoinProButton, modeSpinner,
          multipleCoinMode, requestFeature, signOut, version);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name, so the message points at the exact layout id; the error is thrown
    // as a NullPointerException carrying that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
