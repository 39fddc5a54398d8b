package ru.norlemex.android.interfaces;

import java.util.ArrayList;

/**
 * Read access to an ad's details, such as photos and previews, ids, favorite state, presence, sold
 * and archive flags, and view and comment counts, plus setters for the favorite fields and a copy
 * operation.
 */
public interface AdDetailInterface {
    AdDetailInterface createAdCopy();
    ArrayList<String> getPhotos();
    ArrayList<String> getPhotosPreview();
    String getAdId();
    String getHash();
    boolean isFavorites();
    void setFavorites(boolean favorites);
    int getIdFavType();
    long getIdFavCategory();
    void setIdFavCategory(long idFavCategory);
    String getClickParam();
    String getPresence();
    int getPresenceId();
    String getNote();
    boolean isSold();

    boolean isArchive();

    String getAdUrl();
    int getCountViews();
    int getCommentsCount();
    String getLinkComment();
    long getIdFirms();
    String getNoticeType();
}
