/*
 * Binds the edit-coin layout's notes field and buttons to typed fields. inflate loads the layout
 * without attaching it and hands its root to bind. bind checks each required id in turn and throws
 * naming the first one absent.
 */
package com.velvavik.LuckyCoin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvavik.LuckyCoin.R;

/**
 * Holds the notes field and the three buttons of R.layout.activity_edit_detail_coin under a
 * LinearLayout root. The grade and quantity spinners are looked up by id in the activity.
 */
public final class ActivityEditDetailCoinBinding implements ViewBinding {
  /**
   * The LinearLayout root that getRoot returns. It is never exposed as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button deleteCollection;

  @NonNull
  public final EditText editTextTextMultiLine;

  @NonNull
  public final Button selectPhoto;

  @NonNull
  public final Button takePhoto;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is ever null.
   */
  private ActivityEditDetailCoinBinding(@NonNull LinearLayout rootView,
      @NonNull Button deleteCollection, @NonNull EditText editTextTextMultiLine,
      @NonNull Button selectPhoto, @NonNull Button takePhoto) {
    this.rootView = rootView;
    this.deleteCollection = deleteCollection;
    this.editTextTextMultiLine = editTextTextMultiLine;
    this.selectPhoto = selectPhoto;
    this.takePhoto = takePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditDetailCoinBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root's XML layout params are dropped and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditDetailCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives this layout's root, not the parent.
    View root = inflater.inflate(R.layout.activity_edit_detail_coin, parent, false);
    // Attaching needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditDetailCoinBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    // Lookup order is deleteCollection, editTextTextMultiLine, selectPhoto, takePhoto. With both
    // selectPhoto and takePhoto absent, the error names selectPhoto.
    missingId: {
      id = R.id.deleteCollection;
      // Searches below rootView only. A view with this id outside the inflated layout is not
      // found.
      Button deleteCollection = ViewBindings.findChildViewById(rootView, id);
      if (deleteCollection == null) {
        break missingId;
      }

      id = R.id.editTextTextMultiLine;
      EditText editTextTextMultiLine = ViewBindings.findChildViewById(rootView, id);
      if (editTextTextMultiLine == null) {
        break missingId;
      }

      id = R.id.selectPhoto;
      Button selectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (selectPhoto == null) {
        break missingId;
      }

      id = R.id.takePhoto;
      Button takePhoto = ViewBindings.findChildViewById(rootView, id);
      if (takePhoto == null) {
        break missingId;
      }

      // The cast requires activity_edit_detail_coin's root to be a LinearLayout.
      return new ActivityEditDetailCoinBinding((LinearLayout) rootView, deleteCollection,
          editTextTextMultiLine, selectPhoto, takePhoto);
    }
    // The resource name turns the numeric id into a readable entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
