/*
 * Copies text between an EditText and an ObservableField<String> in both directions: set pushes
 * the field into the view during a rebind, and listen adds a watcher that pushes each edit into
 * the field.
 */
package com.ralbenex.accountservices.ui.databinding;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.databinding.ObservableField;

import java.util.function.Supplier;

/**
 * Two-way text binding of the account forms: field to view on rebind, view to field on each edit.
 */
final class TwoWayText {
    private TwoWayText() {
    }

    static void set(EditText view, ObservableField<String> field) {
        // A null field value is shown as an empty string, and the field itself must not be null.
        String value = field.get() == null ? "" : field.get();
        // Skips setText when the text already matches, so the watcher from listen does not fire
        // and write the same value back; for a field "123" and input text "123" nothing happens.
        if (!value.contentEquals(view.getText())) view.setText(value);
    }

    static void listen(EditText view, Supplier<ObservableField<String>> field) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The supplier is asked on every edit, so the watcher follows whichever field the
                // binding holds now; a null field drops the edit.
                ObservableField<String> f = field.get();
                if (f != null) f.set(s.toString());
            }
        });
    }
}
