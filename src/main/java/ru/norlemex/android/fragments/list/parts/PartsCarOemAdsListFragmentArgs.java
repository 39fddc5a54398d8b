/*
 * Moves one optional string argument, stored under the key "argument_section", between a Bundle
 * and a typed object. fromBundle reads the value from a Bundle and toBundle writes it back. The
 * nested Builder assembles instances in code. All three use the same key and keep null values out
 * of the map, so a missing entry means the argument was never given.
 */
package ru.norlemex.android.fragments.list.parts;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PartsCarOemAdsListFragmentArgs implements NavArgs {
    /**
     * Raw map behind every accessor. A key is present only when a non-null section was supplied.
     */
    private final HashMap arguments = new HashMap();

    private PartsCarOemAdsListFragmentArgs() {
    }

    /**
     * Copies the map, so later setter calls on the Builder that produced it leave an already built
     * instance unchanged.
     */
    private PartsCarOemAdsListFragmentArgs(HashMap argumentsMap) {
        this.arguments.putAll(argumentsMap);
    }

    @NonNull
    public static PartsCarOemAdsListFragmentArgs fromBundle(@NonNull Bundle bundle) {
        PartsCarOemAdsListFragmentArgs __result = new PartsCarOemAdsListFragmentArgs();
        // Points the bundle at this class's loader before any value is read from it.
        bundle.setClassLoader(PartsCarOemAdsListFragmentArgs.class.getClassLoader());
        // An absent key is not an error: the result stays empty and getArgumentSection then
        // returns null.
        if (bundle.containsKey("argument_section")) {
            String argumentSection;
            argumentSection = bundle.getString("argument_section");
            // A key that is present but holds null is rejected, unlike a key that is missing
            // altogether.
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
        // Writes the key only when it was set, so passing the output through fromBundle gives an
        // object equal to this one.
        if (arguments.containsKey("argument_section")) {
            String argumentSection = (String) arguments.get("argument_section");
            __result.putString("argument_section", argumentSection);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PartsCarOemAdsListFragmentArgs that = (PartsCarOemAdsListFragmentArgs) object;
        // Presence is compared apart from the value. Since every stored value is non-null, this
        // check and the value check below agree.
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
        // With no section the result is 31. For section "a" (hash 97) it is 31 + 97 = 128.
        result = 31 * result + (getArgumentSection() != null ? getArgumentSection().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PartsCarOemAdsListFragmentArgs{" +
                "argumentSection=" + getArgumentSection() +
                "}";
    }

    /**
     * Mutable assembler: start empty or from an existing instance, call setArgumentSection, then
     * call build.
     */
    public static class Builder {
        private final HashMap arguments = new HashMap();

        public Builder() {
        }

        /**
         * Copies the original's entries, so edits made here leave the original untouched.
         */
        public Builder(PartsCarOemAdsListFragmentArgs original) {
            this.arguments.putAll(original.arguments);
        }

        @NonNull
        public PartsCarOemAdsListFragmentArgs build() {
            PartsCarOemAdsListFragmentArgs result = new PartsCarOemAdsListFragmentArgs(arguments);
            return result;
        }

        @NonNull
        public Builder setArgumentSection(@NonNull String argumentSection) {
            // Null is refused at runtime as well as by the annotation, which keeps the map free of
            // null values.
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
