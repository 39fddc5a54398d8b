/*
 * Binds the dialog_body_engine layout, a ScrollView root with two text inputs and two
 * RecyclerViews. inflate produces the tree and calls bind. bind resolves the four ids in
 * declaration order and builds the holder only when all of them are present. Callers read the
 * public final fields; the holder sets up no views itself.
 */
package ru.norlemex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.norlemex.android.R;

public final class DialogBodyEngineBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatEditText etBody;

  @NonNull
  public final AppCompatEditText etEngine;

  @NonNull
  public final RecyclerView rvBodies;

  @NonNull
  public final RecyclerView rvEngines;

  private DialogBodyEngineBinding(@NonNull ScrollView rootView, @NonNull AppCompatEditText etBody,
      @NonNull AppCompatEditText etEngine, @NonNull RecyclerView rvBodies,
      @NonNull RecyclerView rvEngines) {
    this.rootView = rootView;
    this.etBody = etBody;
    this.etEngine = etEngine;
    this.rvBodies = rvBodies;
    this.rvEngines = rvEngines;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBodyEngineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBodyEngineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching. Attaching happens below only on
    // request, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_body_engine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBodyEngineBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so the exception can name the missing view.
    int id;
    // Each step sets id before its lookup, so after a break id holds exactly the missing view. For
    // example, if etBody and etEngine exist but rvBodies does not, the message names rvBodies.
    missingId: {
      id = R.id.etBody;
      AppCompatEditText etBody = ViewBindings.findChildViewById(rootView, id);
      if (etBody == null) {
        break missingId;
      }

      id = R.id.etEngine;
      AppCompatEditText etEngine = ViewBindings.findChildViewById(rootView, id);
      if (etEngine == null) {
        break missingId;
      }

      id = R.id.rvBodies;
      RecyclerView rvBodies = ViewBindings.findChildViewById(rootView, id);
      if (rvBodies == null) {
        break missingId;
      }

      id = R.id.rvEngines;
      RecyclerView rvEngines = ViewBindings.findChildViewById(rootView, id);
      if (rvEngines == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ScrollView; any other root type ends in a
      // ClassCastException.
      return new DialogBodyEngineBinding((ScrollView) rootView, etBody, etEngine, rvBodies,
          rvEngines);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
