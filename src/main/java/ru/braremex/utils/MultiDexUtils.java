/*
 * Lists the class names held in the app's secondary dex archives and finds which of them the app's
 * class loader has already loaded. getSourcePaths builds the path list: the APK first, then one
 * extracted archive per secondary dex under code_cache/secondary-dexes. The number of archives
 * comes from a count stored in shared preferences. getExternalDexClasses drops the APK entry and
 * reads class names from each archive. getLoadedExternalDexClasses filters those names through
 * ClassLoader.findLoadedClass and turns them into .class file paths.
 */
package ru.braremex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import lombok.SneakyThrows;

public class MultiDexUtils {

    private static final String SECONDARY_FOLDER_NAME = "code_cache" + File.separator + "secondary-dexes";

    private static final String PREFS_FILE = "multidex.version";
    private static final String KEY_DEX_NUMBER = "dex.number";

    private static final String EXTRACTED_SUFFIX = ".zip";
    private static final String EXTRACTED_NAME_EXT = ".classes";

    /**
     * SneakyThrows lets the checked IOException below, and any from getSourcePaths, propagate
     * without a throws clause.
     */
    @SneakyThrows
    public List<String> getExternalDexClasses(final Context context) {
        final List<String> paths = getSourcePaths(context);
        // Returns null when only the APK path is present, that is, when the stored dex count is 1
        // or absent.
        if (paths.size() <= 1) {
            return null;
        }
        paths.remove(0);
        final List<String> result = new ArrayList<String>();
        for (final String path : paths) {
            DexFile dexFile = null;
            try {
                if (path.endsWith(EXTRACTED_SUFFIX)) {
                    // Extracted archives are loaded with a temporary optimized output file
                    final String prefix = path;
                    // Archives are opened with loadDex, which writes optimized output beside the
                    // archive with a .tmp suffix. Other paths are opened directly as dex files.
                    dexFile = DexFile.loadDex(prefix, prefix + ".tmp", 0);

                } else {
                    dexFile = new DexFile(path);
                }

                final Enumeration<String> classNames = dexFile.entries();
                while (classNames.hasMoreElements()) {
                    final String className = classNames.nextElement();
                    result.add(className);
                }

            } catch (final IOException e) {
                // A load failure is rethrown as a new IOException that names the path; the finally
                // block still closes any opened file.
                throw new IOException("Error at loading dex file '" + path + "'");
            } finally {
                if (dexFile != null) {
                    dexFile.close();
                }
            }
        }
        return result;
    }

    public List<String> getLoadedExternalDexClasses(final Context context) {
        try {
            final List<String> extClassNames = getExternalDexClasses(context);
            if (extClassNames == null || extClassNames.isEmpty()) {
                return null;
            }

            final List<String> extLoadedClassNames = new ArrayList<String>();

            // Access the findLoadedClass method
            final Method findLoadedClass = ClassLoader.class
                    .getDeclaredMethod("findLoadedClass", String.class);
            // findLoadedClass is protected, so it is reached through reflection and made
            // accessible before being invoked on the context's loader.
            findLoadedClass.setAccessible(true);

            final ClassLoader loader = context.getClassLoader();

            for (final String extClassName : extClassNames) {
                if (findLoadedClass.invoke(loader, extClassName) == null) {
                    continue;
                }
                // Dots become slashes, and the regex $ matches the end of the string, so .class is
                // appended; e.g. a.b.C becomes a/b/C.class.
                extLoadedClassNames.add(
                        extClassName.replaceAll("\\.", "/")
                                .replaceAll("$", ".class")
                );
            }
            return extLoadedClassNames;
        } catch (final Exception e) {
            // Any failure, including reflection errors, is printed and the method returns null.
            e.printStackTrace();
        }
        return null;
    }

    @SneakyThrows
    public List<String> getSourcePaths(final Context context) {
        final ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                context.getPackageName(), 0);

        final File sourceApk = new File(applicationInfo.sourceDir);
        final File dexDir = new File(applicationInfo.dataDir, SECONDARY_FOLDER_NAME);

        final List<String> sourcePaths = new ArrayList<String>();
        sourcePaths.add(applicationInfo.sourceDir); //add the default apk path

        //the prefix of extracted file, ie: test.classes
        final String extractedFilePrefix = sourceApk.getName()
                + EXTRACTED_NAME_EXT;
        //the total dex numbers
        final int totalDexNumber = getMultiDexPreferences(context)
                .getInt(KEY_DEX_NUMBER, 1);

        // Secondary dexes are numbered from 2. With the default count of 1 the loop does not run
        // and only the APK path is returned.
        for (int secondaryNumber = 2; secondaryNumber <= totalDexNumber; secondaryNumber++) {
            //for each dex file, ie: test.classes2.zip, test.classes3.zip...
            final String fileName = extractedFilePrefix + secondaryNumber
                    + EXTRACTED_SUFFIX;
            final File extractedFile = new File(dexDir, fileName);
            if (extractedFile.isFile()) {
                sourcePaths.add(extractedFile.getAbsolutePath());
                //we ignore the verify zip part
            } else {
                // A missing archive for any counted number aborts the whole listing with an
                // IOException.
                throw new IOException("Missing extracted secondary dex file '"
                        + extractedFile.getPath() + "'");
            }
        }
        return sourcePaths;
    }

    /**
     * Get the MultiDex shared preferences.
     *
     * @param context the application context
     * @return MultiDex shared preferences
     */
    private SharedPreferences getMultiDexPreferences(final Context context) {
        // From API 11 MODE_MULTI_PROCESS is added so that values written by another process are reread.
        return context.getSharedPreferences(
                PREFS_FILE,
                Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB ? Context.MODE_PRIVATE
                        : Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }
}
