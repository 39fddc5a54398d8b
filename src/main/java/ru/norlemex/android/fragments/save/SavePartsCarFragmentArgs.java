/*
 * Holds the one optional string argument under "argument_section" for the save-parts screen, in a
 * private map that goes to and from an Android Bundle. fromBundle and toBundle convert between the
 * Bundle and the map, and the nested Builder lets callers set the value in code. Equality, hashing
 * and the text form all look only at that one argument. A key that is absent is left out of the
 * map, so a round trip through a Bundle keeps the difference between "not given" and "given".
 */
package ru.norlemex.android.fragments.save;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

@SuppressWarnings("unchecked")
public class SavePartsCarFragmentArgs implements NavArgs {
  /**
   * Maps argument keys to their values; the only key used is "argument_section", and it is present
   * only if it was found in a Bundle or set through the Builder.
   */
  private final HashMap arguments = new HashMap();

  private SavePartsCarFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private SavePartsCarFragmentArgs(HashMap argumentsMap) {
    // Copies the entries, so changes made to the Builder's map after build() do not reach this
    // instance.
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SavePartsCarFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SavePartsCarFragmentArgs __result = new SavePartsCarFragmentArgs();
    // Sets the class loader before any value is read, so typed values in the Bundle can be rebuilt
    // with this app's classes.
    bundle.setClassLoader(SavePartsCarFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("argument_section")) {
      String argumentSection;
      argumentSection = bundle.getString("argument_section");
      // A key that is present but holds null is rejected; an absent key simply leaves the map
      // empty.
      if (argumentSection == null) {
        throw new IllegalArgumentException("Argument \"argument_section\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("argument_section", argumentSection);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getArgumentSection() {
    return (String) arguments.get("argument_section");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // The key is written only when the map holds it, so a Bundle from fromBundle that lacked the
    // key comes back without it.
    if (arguments.containsKey("argument_section")) {
      String argumentSection = (String) arguments.get("argument_section");
      __result.putString("argument_section", argumentSection);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    SavePartsCarFragmentArgs that = (SavePartsCarFragmentArgs) object;
    // Two instances differ if only one of them has the key, even before their values are compared.
    if (arguments.containsKey("argument_section") != that.arguments.containsKey("argument_section")) {
      return false;
    }
    if (getArgumentSection() != null ? !getArgumentSection().equals(that.getArgumentSection()) : that.getArgumentSection() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Only the section value is hashed; with the value absent the result stays 31*1 + 0 = 31.
    result = 31 * result + (getArgumentSection() != null ? getArgumentSection().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "SavePartsCarFragmentArgs{"
        + "argumentSection=" + getArgumentSection()
        + "}";
  }

  @SuppressWarnings("unchecked")
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder(@NonNull SavePartsCarFragmentArgs original) {
      // Starts from a copy of the original's entries, so setters on this Builder leave the
      // original args unchanged.
      this.arguments.putAll(original.arguments);
    }

    @SuppressWarnings("unchecked")
    public Builder() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public SavePartsCarFragmentArgs build() {
      SavePartsCarFragmentArgs result = new SavePartsCarFragmentArgs(arguments);
      return result;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public Builder setArgumentSection(@NonNull String argumentSection) {
      // Null is rejected here, so the map never stores a null section.
      if (argumentSection == null) {
        throw new IllegalArgumentException("Argument \"argument_section\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("argument_section", argumentSection);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getArgumentSection() {
      return (String) arguments.get("argument_section");
    }
  }
}
