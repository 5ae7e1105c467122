/*
 * Handles game-scene dialogs and SMS payment results on the looper it is given. handleMessage acts
 * only on what 1 and picks a dialog by the string in msg.obj: a stop-the-game confirmation, an
 * offer to buy the full version, or a name entry for a new record. Each dialog button is a
 * separate listener class given this handler. onSuccess stores the purchased flag, while onFailure
 * shows a toast, saves a qualifying score and sends the arena result.
 */
package com.alvalio.android.giaicuuthanchet.scene;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.Toast;

import com.alvalio.android.giaicuuthanchet.sms.ResultListener;
import com.alvalio.android.giaicuuthanchet.core.GameView;

final class PaymentHandler2 extends Handler implements ResultListener {

	final GameScene host;
	
	public PaymentHandler2(final GameScene host, final Looper looper) {
		super(looper);
		this.host = host;
	}

	@Override
	public final void onFailure() {
		// The toast tells the player that the payment failed and asks them to check their account
		// and try again.
		Toast.makeText(host.gameView.getBaseContext(),
				"Thanh toán thất bại! Hãy kiểm tra tài khoản của bạn và thử lại!", 
				Toast.LENGTH_SHORT).show();
		// The score is written back only when it beats the stored best; a failed payment
		// otherwise leaves the store untouched.
		if(GameView.progressStore.isHighScore(host.gameView.getScoreManager().getScore())) {
			GameView.progressStore.recordScore(host.gameView.getScoreManager().getPlayerName(), host.gameView.getScoreManager().getScore());
		}
		// The arena result is sent after every failure, whether or not a score was recorded.
		host.gameView.sendArenaResult();
	}

	@Override
	public final void onSuccess() {
		// The static flag is set first and its value is then passed on, so memory and the progress
		// store both end up true.
		GameView.dataLoaded = true;
		GameView.progressStore.setPurchased(GameView.dataLoaded);
		Toast.makeText(host.gameView.getBaseContext(),
				"Thanh toán thành công! Cảm ơn bạn đã mua game!", 
				Toast.LENGTH_SHORT).show();
	}
	
	@Override
	public final void handleMessage(Message msg) {
		// Other what values are ignored, and for what 1 msg.obj must be non-null because toString
		// is called on it before any match; a string matching none of the three keys shows
		// nothing.
		switch (msg.what) {
		case 1:
			if (msg.obj.toString().contentEquals("ARENA")) {
				AlertDialog.Builder builder = new AlertDialog.Builder(host.gameView);
				builder.setTitle("Dừng cuộc chơi");
				builder.setMessage("Bạn muốn dừng cuộc chơi tại đây?");
				builder.setPositiveButton("Dừng", new RestartClickListener(this));
				builder.setNegativeButton("Không", new SoundOffListener(this));
				// Not cancelable, so the dialog closes only through one of its buttons and one of
				// the two listeners always runs.
				builder.setCancelable(false);
				builder.show();
			} else if (msg.obj.toString().contentEquals("PURCHASE")) {
				AlertDialog.Builder builder = new AlertDialog.Builder(host.gameView);
				builder.setTitle("Mua game");
				builder.setMessage("Bạn đang chơi bản chơi thử. Bạn có muốn cùng hoàng tử tiếp tục cuộc hành trình đi tìm tình yêu đích thực không? Hãy kích hoạt bản đầy đủ chỉ với 15.000 VNĐ");
				builder.setPositiveButton("Mua", new ShareScoreListener(this));
				builder.setNegativeButton("Không", new QuitClickListener(this));
				builder.setCancelable(false);
				builder.show();
			}  else if (msg.obj.toString().contentEquals("KYLUC")) {
				AlertDialog.Builder builder = new AlertDialog.Builder(host.gameView);
				builder.setTitle("Chúc mừng bạn đã đạt kỉ lục! Hãy nhập tên để luu danh.");
				EditText input = new EditText(host.gameView);
				input.setSingleLine(true);
				// The hint offers player 1's stored name as a guess.
				input.setHint("Bạn có phải "+GameView.getProgressStore().getPlayer(1).getName()+" không?");
				InputFilter[] filterArray = new InputFilter[1];
				// The entered name is cut to at most 10 characters as it is typed.
				filterArray[0] = new InputFilter.LengthFilter(10);
				input.setFilters(filterArray);
				builder.setView(input);
				builder.setPositiveButton("Đồng ý", new NameInputListener(this, input));
				builder.setNegativeButton("Quay lại", new NoOpClickListener(this));
				builder.setCancelable(false);
				builder.show();
			}
			break;
		}
		
	}

}
