package ru.norlemex.android.uicomponents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.google.android.material.textfield.TextInputLayout;

import ru.braremex.utils.R;

/**
 * TextInputLayout whose edit text gets the library's standard inner padding at start and end
 * (edittext_text_input_layout_padding), so the text lines up with the floating hint in every form.
 * The top and bottom padding, which the layout sets for the hint, stay as they are.
 */
public class PaddingTextInputLayout extends TextInputLayout {

    public PaddingTextInputLayout(@NonNull Context context) {
        super(context);
    }

    public PaddingTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public PaddingTextInputLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(@NonNull View child, int index, @NonNull ViewGroup.LayoutParams params) {
        super.addView(child, index, params);

        // Applied after the layout has taken the edit text, so its own setup does not undo it.
        if (child instanceof EditText) {
            int padding = getResources().getDimensionPixelSize(R.dimen.edittext_text_input_layout_padding);
            ViewCompat.setPaddingRelative(child, padding, child.getPaddingTop(), padding, child.getPaddingBottom());
        }
    }
}
