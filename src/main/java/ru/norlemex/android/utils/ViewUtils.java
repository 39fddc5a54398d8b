package ru.norlemex.android.utils;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.textfield.TextInputLayout;

import org.apache.commons.lang.StringUtils;

import ru.norlemex.android.R;
import ru.norlemex.android.extensions.ContextExtKt;
import ru.braremex.utils.DLog;
import ru.braremex.utils.DrawableUtils;

/**
 * Static helpers that restyle ad list items. A null context makes a call do nothing, and each null
 * view is skipped.
 */
public abstract class ViewUtils {
    //region CONSTS

    protected static final String LOG_TAG = ViewUtils.class.getSimpleName();

    //endregion

    //region METHODS

    //region setupTVPresenceTitleState

    //Настраиваем заголовок, плашку статуса и фон элемента в зависимости от состояния объявления
    public static void setupTVPresenceTitleState(Context context, ViewGroup viewGroup, TextView tvTitle, TextView tvPresence, int stateId) {
        DLog.d(LOG_TAG, "stateId " + stateId);
        if (context != null) {
            // States 3 and 4 strike through and blacken the title. Only state 3 shows the sold
            // badge, state 4 hides it, and both restore the ripple background.
            if ((stateId == 3) || (stateId == 4)) {
                if (viewGroup != null) {
                    ViewCompat.setBackground(viewGroup, ContextCompat.getDrawable(context, R.drawable.custom_ripple_item));
                }

                //Для состояний 3 и 4 зачеркиваем заголовок
                if (tvTitle != null) {
                    // OR adds the strike-through flag and keeps the other paint flags.
                    tvTitle.setPaintFlags(tvTitle.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    tvTitle.setTextColor(ContextCompat.getColor(context, R.color.color_black));
                }

                if (tvPresence != null) {
                    if (stateId == 3) {
                        //Плашка "продано"
                        tvPresence.setText(StringUtils.capitalize(context.getResources().getString(R.string.title_sold)));
                        //Задаем новый bgTint
                        DrawableUtils.recolorDrawable(context, tvPresence, R.color.color_background_presence_is_sold);
                        //Задаем новый Text Color
                        tvPresence.setTextColor(DrawableUtils.getColor(context, R.color.color_title_presence_is_sold));

                        tvPresence.setVisibility(View.VISIBLE);
                    } else {
                        tvPresence.setVisibility(View.GONE);
                    }
                }

            } else {
                // State 2 (archive) gets the tiled pattern background and the archive badge.
                if (stateId == 2) {
                    if (viewGroup != null) {
                        //Применяем Drawable патерн по фону
                        ViewCompat.setBackground(viewGroup, DrawableUtils.createTileDrawable(context, R.drawable.pattern));
                    }

                    if (tvPresence != null) {
                        //Делаем перерисовку планки и текста
                        tvPresence.setText(R.string.title_in_archive);
                        //Задаем новый bgTint
                        DrawableUtils.recolorDrawable(context, tvPresence, R.color.color_background_presence_in_archive);
                        //Задаем новый Text Color
                        tvPresence.setTextColor(DrawableUtils.getColor(context, R.color.color_title_presence_in_archive));

                        tvPresence.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Any other state id, including unknown ones, restores the ripple background
                    // and hides the badge.
                    if (viewGroup != null) {
                        //Делаем отрисовку фона как раньше
                        Drawable drawableBgNormalState = ContextCompat.getDrawable(context, R.drawable.custom_ripple_item);
                        ViewCompat.setBackground(viewGroup, drawableBgNormalState);
                    }

                    if (tvPresence != null) {
                        //Пока прячем плашку
                        tvPresence.setVisibility(View.GONE);
                    }

                }

                // Every state except 3 and 4 clears the strike-through and resets the title
                // colour. The flag stays on a TextView from an earlier call unless it is removed
                // here.
                if (tvTitle != null) {
                    //Убираем линию зачеркивания
                    tvTitle.setPaintFlags(tvTitle.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                    //Возвращаем цвет текста заголовка объявления
                    tvTitle.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                }
            }

        }
    }

    //endregion

    //region updateTVPresenceBackgroundTintColor

    //Обновляем цвет плашки статуса TextView (at runtime)
    public static void updateTVPresenceBackgroundTintColor(Context context, TextView tvPresence, int presenceId) {

        if ((context != null) && (tvPresence != null)) {

            // Ids 1, 2 and 3 map to available, by order and coming soon colours. Any other id
            // leaves the badge colours unchanged, and the text is never changed here.
            if (presenceId == 1) {
                //Задаем новый цвет фона
                DrawableUtils.recolorDrawable(context, tvPresence, R.color.color_background_presence_available);
                //Возвращаем цвет текста
                tvPresence.setTextColor(DrawableUtils.getColor(context, R.color.color_title_presence_available));

            } else if (presenceId == 2) {
                //Задаем новый цвет фона
                DrawableUtils.recolorDrawable(context, tvPresence, R.color.color_background_presence_by_order);
                //Возвращаем цвет текста
                tvPresence.setTextColor(DrawableUtils.getColor(context, R.color.color_title_presence_by_order));

            } else if (presenceId == 3) {
                //Задаем новый цвет фона
                DrawableUtils.recolorDrawable(context, tvPresence, R.color.color_background_presence_coming_soon);
                //Возвращаем цвет текста
                tvPresence.setTextColor(DrawableUtils.getColor(context, R.color.color_title_presence_coming_soon));

            }

        }
    }

    //endregion

    //Показываем или убираем индикатор загрузки в TextInputLayout
    public static void showLoadingIndicator(Context context, TextInputLayout textInputLayout, boolean state) {
        if ((context != null) && (textInputLayout != null)) {

            // While loading, the field is disabled and its start icon becomes the progress
            // drawable, which must implement Animatable or the cast throws. Turning loading off
            // clears the start icon to null rather than restoring an earlier one.
            if (state) {
                //Ставим Unable состояние
                textInputLayout.setEnabled(false);

                //Загрузочная анимация
                Drawable progressBarDrawable = ContextExtKt.getProgressBarDrawable(context);

                //Ставим анимированную отрисовку
                textInputLayout.setStartIconDrawable(progressBarDrawable);

                //Запускаем её
                ((Animatable) progressBarDrawable).start();
            } else {
                //Убираем загрузочную анимацию
                textInputLayout.setStartIconDrawable(null);

                //Ставим Enable состояние
                textInputLayout.setEnabled(true);
            }

        }
    }

    //endregion
}
