/*
 * Helpers for loading colors and drawables and for tinting them. With a null context they return 0
 * or null, or do nothing. setTint and recolorDrawable get the tint color through getColor; setTint
 * returns the wrapped drawable, while recolorDrawable puts it back on the view.
 */
package ru.braremex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

public abstract class DrawableUtils {

    public static Drawable createTileDrawable(Context context, int resId) {
        Drawable drawable = null;
        if (context != null) {
            Bitmap tileBmp = BitmapFactory.decodeResource(context.getResources(),resId);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), tileBmp);
            // REPEAT on both axes tiles the bitmap across the whole bounds instead of stretching
            // it.
            bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            drawable = bitmapDrawable;
        }
        return drawable;
    }

    public static int getColor(Context context, int resId) {
        int result = 0;
        if (context != null) {
            // Devices below API 23 use the Resources call. A null context returns 0, which as a
            // color is fully transparent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                result = ContextCompat.getColor(context, resId);
            } else {
                result = context.getResources().getColor(resId);
            }
        }
        return result;
    }

    public static Drawable getDrawable(Context context, int resId) {
        Drawable result = null;
        if (context != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                result = ContextCompat.getDrawable(context, resId);
            } else {
                result = context.getResources().getDrawable(resId);
            }
        }
        return result;
    }

    public static void recolorDrawable(Context context, View view, int resColor) {
        if(context != null && view != null) {
            Drawable bg = view.getBackground();
            if(bg != null) {
                try {
                    bg = DrawableCompat.wrap(bg);
                    // mutate gives this drawable its own state, so other drawables loaded from the
                    // same resource are not tinted too. The wrapped drawable has to be set back as
                    // the background for the tint to show.
                    DrawableCompat.setTint(bg.mutate(), DrawableUtils.getColor(context, resColor));
                    view.setBackground(bg);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public static Drawable setTint(Context context, Drawable drawable, int resColor) {
        if(context != null && drawable != null) {
            try {
                drawable = DrawableCompat.wrap(drawable);
                DrawableCompat.setTint(drawable.mutate(), DrawableUtils.getColor(context, resColor));
            } catch (Exception ex) {
                ex.printStackTrace();
                // On failure the caller gets null rather than the untinted drawable, the same
                // result as for null input.
                drawable = null;
            }
        } else {
            drawable = null;
        }
        return drawable;
    }


}
