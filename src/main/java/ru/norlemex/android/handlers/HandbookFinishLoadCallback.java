package ru.norlemex.android.handlers;

import java.util.List;

import ru.norlemex.android.db.entities.PairEntity;

/**
 * Receives a loaded list of pair entities; the default ignores it.
 */
public interface HandbookFinishLoadCallback {

    default void onCompleted(List<? extends PairEntity> itemsList) {
    }
}
