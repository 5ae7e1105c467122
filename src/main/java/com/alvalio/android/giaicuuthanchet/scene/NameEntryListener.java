/*
 * Positive button of the name-entry dialog. A non-empty entry is stored as the player name through
 * the score manager, and the menu music is released; an empty entry only closes the dialog.
 */
package com.alvalio.android.giaicuuthanchet.scene;

import android.content.DialogInterface;
import android.widget.EditText;

import com.alvalio.android.giaicuuthanchet.resource.SoundManager;

final class NameEntryListener implements DialogInterface.OnClickListener {
    private final EditText nameField;
    private PaymentHandler handler;

    NameEntryListener(PaymentHandler handler, EditText nameField) {
        this.handler = handler;
        this.nameField = nameField;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // PaymentHandler's LengthFilter limits the field to 10 characters, so stored names are at
        // most 10 long.
        if (!this.nameField.getText().toString().equals("")) {
            this.handler.owner.gameView.getScoreManager().setPlayerName(this.nameField.getText().toString());
            SoundManager.release(SoundManager.MENU_MUSIC);
        }
    }
}
