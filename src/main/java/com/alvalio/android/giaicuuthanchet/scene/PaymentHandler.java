/*
 * Main-menu counterpart of CoinPurchaseHandler. As a Handler on the main looper it turns posted
 * messages into dialogs, and as a ResultListener it gets the outcome of the game-purchase SMS.
 * "CHOIGAME" asks for a player name, "THOAT" confirms quitting and "PURCHASE" offers to buy the
 * game. Each button is wired to a small listener that calls back into MainMenuScene through owner.
 * Success marks the game as purchased and updates GameView flags; failure shows a toast and calls
 * cancelPurchase().
 */
package com.alvalio.android.giaicuuthanchet.scene;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.Toast;

import com.alvalio.android.giaicuuthanchet.core.GameView;
import com.alvalio.android.giaicuuthanchet.resource.SoundManager;
import com.alvalio.android.giaicuuthanchet.sms.ResultListener;

final class PaymentHandler extends Handler implements ResultListener {
    /**
     * Package-visible so the dialog listeners can reach MainMenuScene through the handler.
     */
    final MainMenuScene owner;

    public PaymentHandler(MainMenuScene owner, Looper mainLooper) {
        super(mainLooper);
        this.owner = owner;
    }

    @Override
    public final void onSuccess() {
        // dataLoaded is set to true first and then passed to setPurchased, so the store always
        // records true here.
        GameView.dataLoaded = true;
        GameView.progressStore.setPurchased(GameView.dataLoaded);
        Toast.makeText(this.owner.gameView.getBaseContext(), "Thanh toán thành công! Cảm ơn bạn đã mua game!", 0).show();
        GameView.paused = true;
        // storedScore takes the current value of GameView.mode.
        GameView.storedScore = GameView.mode;
        SoundManager.release(SoundManager.MENU_MUSIC);
    }

    @Override
    public final void onFailure() {
        Toast.makeText(this.owner.gameView.getBaseContext(), "Thanh toán thất bại! Hãy kiểm tra tài khoản của bạn và thử lại!", 0).show();
        this.owner.cancelPurchase();
    }

    @Override
    public final void handleMessage(Message msg) {
        // Only what == 1 is handled, and msg.obj must then be non-null; any other what or text
        // does nothing.
        switch (msg.what) {
            case 1:
                AlertDialog.Builder alertDialog;
                if (msg.obj.toString().contentEquals("CHOIGAME")) {
                    alertDialog = new AlertDialog.Builder(this.owner.gameView);
                    alertDialog.setTitle("Bắt đầu trò chơi");
                    EditText nameField = new EditText(this.owner.gameView);
                    nameField.setSingleLine(true);
                    nameField.setHint("Hãy nhập tên của bạn");
                    // Limits the name to 10 characters.
                    nameField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                    alertDialog.setView(nameField);
                    alertDialog.setPositiveButton("Tiếp tục", new NameEntryListener(this, nameField));
                    alertDialog.setNegativeButton("Quay lại", new ExitCancelListener(this));
                    // Non-cancelable, so the dialog ends only through one of its two buttons.
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                    return;
                } else if (msg.obj.toString().contentEquals("THOAT")) {
                    alertDialog = new AlertDialog.Builder(this.owner.gameView);
                    alertDialog.setTitle("Exit game");
                    alertDialog.setMessage("Do you really want to quit?");
                    alertDialog.setPositiveButton("Yes", new ExitConfirmListener(this));
                    alertDialog.setNegativeButton("No", new ExitDeclineListener(this));
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                    return;
                } else if (msg.obj.toString().contentEquals("PURCHASE")) {
                    alertDialog = new AlertDialog.Builder(this.owner.gameView);
                    alertDialog.setTitle("Mua game");
                    alertDialog.setMessage("Để có thể thi đấu, bạn phải mua game với giá 15.000 VNĐ. Bạn tiếp tục chứ?");
                    alertDialog.setPositiveButton("Mua", new PurchaseConfirmListener(this));
                    alertDialog.setNegativeButton("Không", new PurchaseDeclineListener(this));
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                    return;
                } else {
                    return;
                }
            default:
                return;
        }
    }
}
