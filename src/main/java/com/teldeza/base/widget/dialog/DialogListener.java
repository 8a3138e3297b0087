/*
 * Callbacks for an AlertDialog2's positive and negative buttons.
 */
package com.teldeza.base.widget.dialog;

public interface DialogListener {
    void onConfirm();

    void onCancel();
}
