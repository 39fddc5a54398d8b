package ru.norlemex.android.db.entities.handbook;

import androidx.room.ColumnInfo;
import androidx.room.Ignore;

import ru.norlemex.android.db.entities.PairEntity;

/**
 * Общая часть справочников автозвука: тип звука, для которого загружена запись. Название типа в
 * таблице не хранится.
 */
public abstract class BaseSoundEntity extends PairEntity {

    @ColumnInfo(name = "type_id")
    protected Long soundTypeId;
    @Ignore
    protected String soundTypeName;

    public Long getSoundTypeId() {
        return soundTypeId;
    }

    public void setSoundTypeId(Long soundTypeId) {
        this.soundTypeId = soundTypeId;
    }

    public String getSoundTypeName() {
        return soundTypeName;
    }

    public void setSoundTypeName(String soundTypeName) {
        this.soundTypeName = soundTypeName;
    }
}
