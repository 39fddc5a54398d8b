package ru.norlemex.android.interfaces;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Паттерн для удобной реализации отвязки ViewBinding'а от жизненного цикла.
 * Он строится на двух методах: onCreateViewBinding и onDestroyViewBinding, которые позволяют безопасно управлять
 * ViewBinding.
 */
public interface ViewBindingInterface<VB> {

    /**
     * Метод onCreateViewBinding возвращает привязку для макета, а также предоставляет возможность дополнительно
     * обработать привязки для вложенных макетов.
     *
     * @param inflater  представляет LayoutInflater, доступный в onCreateView
     * @param container представляет ViewGroup, доступный в onCreateView
     * @param nested    признак того, что создаётся привязка для вложенного макета (как <include>)
     * @return возвращает VB (ViewBinding) для наследуемого фрагмента
     */
    VB onCreateViewBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean nested);

    /**
     * Метод onDestroyViewBinding обеспечивает очистку всех ссылок на привязки.
     */
    void onDestroyViewBinding();

    /**
     * Optional hook with an empty default.
     */
    default void onViewBindingCreated(@NonNull VB viewBinding, @Nullable Bundle savedInstanceState) {
    }

    /**
     * Optional hook for nested layouts. viewBinding is nullable, so implementations must check it
     * before use.
     */
    default void onCreateNestedBinding(@Nullable VB viewBinding) {
    }

}
