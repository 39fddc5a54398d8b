/*
 * Callback with several onCompleted overloads, each with an empty default body, so an implementer
 * overrides only the result shapes it needs: a bare signal, success with a message, exception or
 * code, a town, a failure, or a token and id pair.
 */
package ru.norlemex.android.handlers;

import ru.norlemex.android.db.entities.handbook.TownEntity;
import ru.norlemex.android.models.Failure;

/**
 * Интерфейс коллбека запроса.
 */
public interface CustomHandler {

    default void onCompleted() {
    }

    default void onCompleted(boolean isSuccess, String message) {
    }

    default void onCompleted(boolean isSuccess, Exception e) {
    }

    default void onCompleted(TownEntity townEntity) {
    }

    default void onCompleted(Failure failure) {
    }

    default void onCompleted(Failure failure, String message) {
    }

    default void onCompleted(boolean isSuccess, String message, int code) {

    }

    default void onCompleted(Long token, Long id) {

    }

    default void onCompleted(Integer token, Integer id) {

    }
}
