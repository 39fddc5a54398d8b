/*
 * Builds the navigation actions that leave the save-parts screen: one action returns to the same
 * screen and carries the section string, and two actions go to other destinations with no
 * arguments. ActionSaveToSelf stores its argument in a map and gives it back as a Bundle through
 * getArguments. Its equals and hashCode take the action id into account as well as the argument,
 * so two self actions are equal only when both the section and the id match. The private
 * constructor keeps callers on the static factory methods.
 */
package ru.norlemex.android.fragments.save;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

import ru.norlemex.android.R;

@SuppressWarnings("unchecked")
public class SavePartsCarFragmentDirections {
  private SavePartsCarFragmentDirections() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ActionSaveToSelf actionSaveToSelf() {
    // Returns an action with no section set; call setArgumentSection on it to put the value into
    // its arguments Bundle.
    return new ActionSaveToSelf();
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NavDirections actionSaveToAftersave() {
    // The action carries only its id, with an empty arguments Bundle.
    return new ActionOnlyNavDirections(R.id.action_save_to_aftersave);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static NavDirections actionSaveToDetail() {
    return new ActionOnlyNavDirections(R.id.action_save_to_detail);
  }

  @SuppressWarnings("unchecked")
  public static class ActionSaveToSelf implements NavDirections {
    /**
     * Holds "argument_section" only after setArgumentSection has been called with a non-null
     * value.
     */
    private final HashMap arguments = new HashMap();

    private ActionSaveToSelf() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionSaveToSelf setArgumentSection(@NonNull String argumentSection) {
      if (argumentSection == null) {
        throw new IllegalArgumentException("Argument \"argument_section\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("argument_section", argumentSection);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // An unset section is left out of the Bundle rather than written as null.
      if (arguments.containsKey("argument_section")) {
        String argumentSection = (String) arguments.get("argument_section");
        __result.putString("argument_section", argumentSection);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getArgumentSection() {
      return (String) arguments.get("argument_section");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionSaveToSelf that = (ActionSaveToSelf) object;
      if (arguments.containsKey("argument_section") != that.arguments.containsKey("argument_section")) {
        return false;
      }
      if (getArgumentSection() != null ? !getArgumentSection().equals(that.getArgumentSection()) : that.getArgumentSection() != null) {
        return false;
      }
      // The id is a constant for this class, so this check adds nothing once both sides are
      // ActionSaveToSelf; it is still part of the equality rule.
      if (getActionId() != that.getActionId()) {
          return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      result = 31 * result + (getArgumentSection() != null ? getArgumentSection().hashCode() : 0);
      // Adds the action id to the section hash: for a section hash h and id i the result is 31*(31
      // + h) + i.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionSaveToSelf(actionId=" + getActionId() + "){"
          + "argumentSection=" + getArgumentSection()
          + "}";
    }

    @Override
    public int getActionId() {
      return R.id.action_save_to_self;
    }
  }
}
