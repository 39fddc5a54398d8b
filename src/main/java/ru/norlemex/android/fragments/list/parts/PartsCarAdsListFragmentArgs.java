/*
 * Carries the optional string argument "argument_section" for PartsCarAdsListFragment between a
 * Bundle and typed access. fromBundle reads the argument from a Bundle and toBundle writes it
 * back. Builder assembles a new instance or copies an existing one. Every path keeps the value in
 * a raw HashMap keyed by the bundle key. Equality and hash depend only on that one value and on
 * whether the key is present.
 */
package ru.norlemex.android.fragments.list.parts;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PartsCarAdsListFragmentArgs implements NavArgs {
  /**
   * When the key is absent the argument was never supplied, and getArgumentSection returns null.
   */
  private final HashMap arguments = new HashMap();

  private PartsCarAdsListFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  private PartsCarAdsListFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static PartsCarAdsListFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PartsCarAdsListFragmentArgs __result = new PartsCarAdsListFragmentArgs();
    // The class loader is set before reading so that unparcelling can resolve this app's classes.
    bundle.setClassLoader(PartsCarAdsListFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("argument_section")) {
      String argumentSection;
      argumentSection = bundle.getString("argument_section");
      // A present key with a null value is rejected with IllegalArgumentException. A missing key
      // is allowed and leaves the map empty.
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
    // A missing argument is left out of the bundle instead of being written as null, so fromBundle
    // on the result sees no key.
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
    PartsCarAdsListFragmentArgs that = (PartsCarAdsListFragmentArgs) object;
    // Two instances differ if only one holds the key; otherwise their values are compared in a
    // null-safe way.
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
    // Example: an absent section gives 31 * 1 + 0 = 31.
    result = 31 * result + (getArgumentSection() != null ? getArgumentSection().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PartsCarAdsListFragmentArgs{"
        + "argumentSection=" + getArgumentSection()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    /**
     * The original's entries are copied, so the builder can change values without altering the
     * original.
     */
    @SuppressWarnings("unchecked")
    public Builder(PartsCarAdsListFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public PartsCarAdsListFragmentArgs build() {
      PartsCarAdsListFragmentArgs result = new PartsCarAdsListFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setArgumentSection(@NonNull String argumentSection) {
      // The explicit check is needed because @NonNull is not enforced at runtime for Java callers.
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
