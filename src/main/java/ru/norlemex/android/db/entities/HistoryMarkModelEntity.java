/*
 * Room entity recording a chosen mark and model for each section. The @Ignore constructor copies
 * ids and names from a handbook model, builds a title from the two names and stamps the time. Room
 * builds rows through the no-argument constructor and the setters.
 */
package ru.norlemex.android.db.entities;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import ru.norlemex.android.db.entities.handbook.HandbookModelEntity;
import ru.norlemex.android.utils.ParserUtils;

/**
 * Таблица хранит историю выбранных марок и моделей по разделам
 */
@Entity(tableName = "history_marks_models")
public class HistoryMarkModelEntity extends BaseEntity {

    /**
     * Set once at creation; setMarkName and setModelName do not rebuild it.
     */
    private String title;
    @ColumnInfo(name = "mark_id")
    private Long markId;
    @ColumnInfo(name = "mark_name")
    private String markName;
    @ColumnInfo(name = "model_id")
    private Long modelId;
    @ColumnInfo(name = "model_name")
    private String modelName;
    private String section;
    @ColumnInfo(name = "created_at")
    private Long createdAt;

    public HistoryMarkModelEntity() {

    }

    /**
     * Takes the mark and the model from the chosen model; the title is "mark model" and createdAt
     * is the current time in epoch milliseconds.
     */
    @Ignore
    public HistoryMarkModelEntity(String section, HandbookModelEntity model) {
        this.section = section;
        // A null model fails here with a NullPointerException.
        this.markId = model.getMarkId();
        this.markName = model.getMarkName();
        this.modelId = model.getId();
        this.modelName = model.getName();
        // Must run after markName and modelName are assigned, because it reads the fields just
        // set; run any earlier, it would receive nulls.
        this.title = ParserUtils.getTech(markName, modelName);
        // Wall-clock time, so it can go backwards if the device clock is changed.
        this.createdAt = System.currentTimeMillis();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getMarkId() {
        return markId;
    }

    public void setMarkId(Long markId) {
        this.markId = markId;
    }

    public String getMarkName() {
        return markName;
    }

    public void setMarkName(String markName) {
        this.markName = markName;
    }

    public Long getModelId() {
        return modelId;
    }

    public void setModelId(Long modelId) {
        this.modelId = modelId;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }
}
