package ru.norlemex.android.models

//результаты проверки status
enum class Status {
    SUCCESS,  //Удачно
    ERROR,  //Ошибка
    /**
     * Produced by Resource.networkError, which never carries data.
     */
    NETWORK_ERROR, //Ошибка сети
    LOADING  //В процессе загрузки
}
