/*
 * Room entity for a favorites category tied to a login. The JSON constructor reads the category
 * from a JSON object, the field constructor builds it directly, and Room uses the no-argument
 * constructor.
 */
package ru.norlemex.android.db.entities.favorite;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.norlemex.android.db.entities.BaseEntity;
import ru.norlemex.android.interfaces.IdValueInterface;

/**
 * Таблица хранит категории избранного пользователя login
 */
@Entity(tableName = "favorites_categories")
public class FavoriteCategoryEntity extends BaseEntity implements IdValueInterface {

    /**
     * The field named id is stored in the category_id column.
     */
    @ColumnInfo(name = "category_id")
    private Long id;
    @ColumnInfo(name = "category_name")
    private String name;
    private String login;

    public FavoriteCategoryEntity() {

    }

    @Ignore
    public FavoriteCategoryEntity(Long id, String name, String login) {
        this.id = id;
        this.name = name;
        this.login = login;
    }

    /**
     * "id" is required; a missing or JSON-null "name" leaves the name null.
     */
    @Ignore
    public FavoriteCategoryEntity(JsonObject jsonObject, String login) {
        // A null jsonObject leaves id and name null but still sets login.
        if (jsonObject != null) {
            // A missing "id" makes getAsJsonPrimitive return null, so this line throws a
            // NullPointerException. A value that cannot be parsed as a number fails in getAsLong.
            id = jsonObject.getAsJsonPrimitive("id").getAsLong();
            JsonElement nameElement = jsonObject.get("name");
            if (nameElement != null && !nameElement.isJsonNull()) {
                // getAsString also accepts a number or boolean and returns its text; an object or
                // array throws.
                name = nameElement.getAsString();
            }
        }
        this.login = login;
    }

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }
}
