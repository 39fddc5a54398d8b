package ru.norlemex.android.activities;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.viewbinding.ViewBinding;

import ru.norlemex.android.R;

/**
 * Base of the app's activities: the view binding of the activity's layout, a log tag, and the
 * checks and the exit dialog that the activities share.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    protected final String LOG_TAG = getClass().getSimpleName();

    /**
     * Set by the subclass in onCreate once it inflates its layout.
     */
    protected VB mViewBinding;

    /**
     * Installs the activity's toolbar, or sets up the theme's action bar.
     */
    protected abstract void setupActionBar();

    protected Lifecycle.State getLifecycleState() {
        return getLifecycle().getCurrentState();
    }

    /**
     * True for a second copy of the launcher activity: the launcher (or a notification) started
     * the app again while its task, with this activity at the bottom, was still alive. The caller
     * finishes the copy so the running one is shown.
     */
    protected boolean isBroughtToFront() {
        if (isTaskRoot()) return false;

        Intent intent = getIntent();
        if (intent == null) return false;

        boolean isLauncherIntent = Intent.ACTION_MAIN.equals(intent.getAction())
                && intent.hasCategory(Intent.CATEGORY_LAUNCHER);

        return isLauncherIntent || (intent.getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0;
    }

    /**
     * Asks whether to leave the app; "Да" finishes the activity, "Нет" or back keeps it.
     */
    protected void showCloseAppDialog() {
        if (isFinishing()) return;

        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage("Закрыть приложение?")
                .setPositiveButton("Да", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("Нет", null)
                .show();
    }
}
