package ru.braremex.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.List;

/**
 * Builds and starts the intents that hand work to other apps: browser, dialer, mail, sharing,
 * app settings, Play Store, gallery and camera.
 */
public final class IntentHelper {

    private static final String LOG_TAG = "IntentHelper";

    private IntentHelper() {
    }

    /**
     * An address without a scheme gets "http://". Without an app that opens it, a toast says the
     * link is not valid.
     */
    public static void openBrowser(Context context, String uri) {
        if (context != null && uri != null && !uri.isEmpty()) {
            if (!(uri.startsWith("https://") || uri.startsWith("http://"))) {
                uri = "http://" + uri;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uri));
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(Intent.createChooser(intent, null));
            } else {
                Toast.makeText(context, "Некорректная ссылка на сайт", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens the app's store page. A requestCode of 0 or more is reported back to the activity's
     * onActivityResult; a negative one starts it without a result. Failures are only printed.
     */
    public static void launchPlayStore(Activity activity, int requestCode) {
        if (activity != null) {
            final String packageName = activity.getPackageName();
            DLog.d(LOG_TAG, "packageName " + packageName);
            try {
                activity.startActivityForResult(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)), requestCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens the dialer with the number filled in; ACTION_DIAL needs no call permission.
     */
    public static void makePhoneCall(Context context, String phoneNumber) {
        if (context != null && !TextUtils.isEmpty(phoneNumber)) {
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            DLog.d(LOG_TAG, "phone " + phoneNumber);
            context.startActivity(Intent.createChooser(intent, null));
        }
    }

    public static void shareContent(Context context, String content) {
        if (context != null && !TextUtils.isEmpty(content)) {
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, content);
            context.startActivity(Intent.createChooser(sendIntent, "Поделиться"));
        }
    }

    /**
     * All addresses go into one mailto URI, separated by commas. Without a mail app a toast says
     * so.
     */
    public static void sendEmail(Context context, List<String> emails, String subject, String text) {
        if (context != null && emails != null && !emails.isEmpty()) {
            StringBuilder recipients = new StringBuilder();
            for (String email : emails) {
                if (recipients.length() > 0) recipients.append(",");
                recipients.append(Uri.encode(email));
            }

            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"
                    + recipients
                    + "?subject=" + Uri.encode(subject == null ? "" : subject)
                    + "&body=" + Uri.encode(text == null ? "" : text)));

            if (emailIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(Intent.createChooser(emailIntent, null));
            } else {
                Toast.makeText(context, "Почтовый клиент не найден", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Opens this app's page in the system settings, where the user can grant a permission that was
     * refused for good.
     */
    public static void openSettings(Context context) {
        if (context != null) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
            // NEW_TASK lets this start from a non-Activity context, such as the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * A picker of images through the system document picker. With allowMultiple the picked
     * images come back as ClipData, a single one as the result's data.
     */
    public static Intent createIntentGallery(Context context, boolean allowMultiple) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, allowMultiple);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return Intent.createChooser(intent, null);
    }

    /**
     * The camera writes the photo into outputUri (EXTRA_OUTPUT), so the caller reads the file from
     * there, not from the returned intent. The camera app is granted write access to the URI.
     */
    public static Intent createIntentCamera(Context context, Uri outputUri) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return Intent.createChooser(takePictureIntent, null);
    }

    /**
     * Asks the media scanner to index the file, so the photo shows up in the device gallery.
     */
    public static void galleryAddPic(Activity activity, Uri fileUri) {
        if (activity != null && fileUri != null) {
            DLog.d(LOG_TAG, "fileUri " + fileUri);
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
        }
    }
}
