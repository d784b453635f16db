/*
 * Builds a two-button AlertDialog wrapped in a DialogFragment. createPersuadeDialog resolves the
 * four string resources and stores them in the fragment's arguments. onCreateDialog reads them
 * back in the fixed order title, message, positive, negative. Each button passes its Option to the
 * listener.
 */
package com.dravibex.doublekill.factory;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

public class DialogFactory {
    public enum Option {
        POSITIVE, NEGATIVE
    }

    public interface OnOptionListener {
        void onOption(Option option);
    }

    /**
     * A dialog with a title, a text and two buttons, each reporting its option to the listener.
     */
    public static DialogFragment createPersuadeDialog(Context context, int title, int text, int positive,
                                                      int negative, OnOptionListener listener) {
        PersuadeDialog dialog = new PersuadeDialog();
        Bundle args = new Bundle();
        // Resolved now into a fixed-order array, since the arguments survive fragment recreation
        // and resource ids alone would need a context later.
        args.putStringArray("texts", new String[]{context.getString(title), context.getString(text),
                context.getString(positive), context.getString(negative)});
        dialog.setArguments(args);
        // A plain field, not an argument, so a fragment recreated by the framework has a null
        // listener and its clicks report nothing.
        dialog.listener = listener;
        return dialog;
    }

    public static class PersuadeDialog extends DialogFragment {
        OnOptionListener listener;

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String[] texts = requireArguments().getStringArray("texts");
            return new AlertDialog.Builder(requireContext())
                    .setTitle(texts[0])
                    .setMessage(texts[1])
                    .setPositiveButton(texts[2], (dialog, which) -> report(Option.POSITIVE))
                    .setNegativeButton(texts[3], (dialog, which) -> report(Option.NEGATIVE))
                    .create();
        }

        private void report(Option option) {
            // The null check keeps a click without a listener from throwing.
            if (listener != null) {
                listener.onOption(option);
            }
        }
    }
}
