/*
 * Runs a coin shop: four items are bought with stored coins, and a package panel lets the player
 * buy coins by SMS through a handler on its own thread. load reads the four item counts from
 * player slot 3's quest string and the coin balance from slot 2, builds the buttons and labels,
 * and starts the handler thread. createScene attaches everything with a repeating 0.02 s timer,
 * and onHide unloads it all and quits the thread. purchaseMode picks which set of buttons takes
 * touches, and dialog work goes to paymentHandler as what-1 messages carrying a string key.
 */
package com.alvalio.android.giaicuuthanchet.scene;

import android.os.HandlerThread;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.alvalio.android.giaicuuthanchet.resource.FontManager;
import com.alvalio.android.giaicuuthanchet.resource.Textures;
import com.alvalio.android.giaicuuthanchet.resource.SoundManager;
import com.alvalio.android.giaicuuthanchet.core.GameView;
import com.alvalio.android.giaicuuthanchet.ui.Button2;
import com.alvalio.android.giaicuuthanchet.ui.Label;

import org.anddev.andengine.f.a.a_2;

public final class ShopScreen extends GameScreen {
	private Button2 firstBuyButton;
	private Button2 secondBuyButton;
	private Button2 thirdBuyButton;
	private Button2 fourthBuyButton;
	/**
	 * Each count stays in 0..99, so refreshItems can save it as two digits.
	 */
	int firstCount;
	int secondCount;
	int thirdCount;
	int fourthCount;
	private Button2 backButton;
	private org.anddev.andengine.c.d.a backgroundSprite;
	private org.anddev.andengine.c.d.a shopBackground;
	Label firstCountText;
	Label secondCountText;
	Label thirdCountText;
	Label fourthCountText;
	private Button2 package20kButton;
	private Button2 package50kButton;
	private Button2 package80kButton;
	private Button2 cancelButton;
	Label coinText;
	/**
	 * Holds 20000, 50000 or 80000 once a package is released, and 0 after a reset.
	 */
	int selectedPackage;
	boolean purchaseMode = false;
	/**
	 * While false, the four buy buttons cannot be armed, but the back button still works.
	 */
	boolean canBuy = true;
	CoinPurchaseHandler paymentHandler;
	/**
	 * Passed to setQuest with slot 3 after every touch release and when backgrounded.
	 */
	String saveSlot = "";

	/**
	 * Like the panel, this is only attached in createScene; its listener receives this screen.
	 */
	private org.anddev.andengine.b.a.a.a clockTimer = new org.anddev.andengine.b.a.a.a(0.02f, true,
			new ClockUpdater(this));

	public ShopScreen(GameView gameView) {
		super(gameView);
		gameView.hideAd();
	}

	/**
	 * Wraps the key as the obj of a what-1 message, so it is handled on the handler's thread and
	 * not on the touch thread. paymentHandler is only set in load, so this must not run before
	 * load.
	 */
	private void postMessage(String message) {
		Message msg = paymentHandler
				.obtainMessage(1);
		msg.obj = message;
		paymentHandler.sendMessage(msg);
	}

	@Override
	public final void load() {
		try {
			SoundManager.release(SoundManager.MUSIC_STAGE_ONE);
			SoundManager.release(SoundManager.MUSIC_STAGE_TWO);
			SoundManager.release(SoundManager.MUSIC_STAGE_THREE);
			SoundManager.play(gameView, SoundManager.MENU_MUSIC);
		} catch (Exception e) {}
		backgroundSprite = new org.anddev.andengine.c.d.a(0, 0,
				Textures.getRegion(Textures.SHOP_BACKGROUND), (byte) 0);
		
		secondBuyButton = new Button2(scene, Textures.BUY_BUTTON,
				360, 347);
		fourthBuyButton = new Button2(scene, Textures.BUY_BUTTON,
				360, 600);
		firstBuyButton = new Button2(scene, Textures.BUY_BUTTON,
				360, 230);
		thirdBuyButton = new Button2(scene, Textures.BUY_BUTTON,
				360, 475);
		backButton = new Button2(scene, Textures.BUTTON, 383, 702);
		// Each load starts on the item view with the package panel and its four buttons hidden.
		purchaseMode = false;
		this.canBuy = true;
		
		shopBackground = new org.anddev.andengine.c.d.a(86, 240,
				Textures.getRegion(Textures.SHOP_PANEL).clone(), (byte) 0);
		shopBackground.a(purchaseMode);
		package20kButton = new Button2(scene,
				Textures.PACKAGE_20K_BUTTON, 112, 304);
		package20kButton.setVisible(purchaseMode);
		package50kButton = new Button2(scene,
				Textures.PACKAGE_50K_BUTTON, 112, 379);
		package50kButton.setVisible(purchaseMode);
		package80kButton = new Button2(scene,
				Textures.PACKAGE_80K_BUTTON, 112, 456);
		package80kButton.setVisible(purchaseMode);
		cancelButton = new Button2(scene, Textures.BUTTON, 332,
				520);
		cancelButton.setState(0);
		cancelButton.setVisible(purchaseMode);
		// Slot 3's quest must hold at least eight digits, or the parsing throws and load stops.
		// For example, "03120099" gives counts 3, 12, 0 and 99.
		String count = GameView.getProgressStore().getPlayer(3).getQuest();
		firstCount = Integer.valueOf(count.substring(0, 2)).intValue();
		secondCount = Integer.valueOf(count.substring(2, 4)).intValue();
		thirdCount = Integer.valueOf(count.substring(4, 6)).intValue();
		fourthCount = Integer.valueOf(count.substring(6, 8)).intValue();
		firstCountText = new Label(scene,
				FontManager.TEXT_FONT, 95, 250, String
						.valueOf(firstCount), 2);
		secondCountText = new Label(scene,
				FontManager.TEXT_FONT, 95, 380, String
						.valueOf(secondCount), 2);
		thirdCountText = new Label(scene,
				FontManager.TEXT_FONT, 95, 510, String
						.valueOf(thirdCount), 2);
		fourthCountText = new Label(scene,
				FontManager.TEXT_FONT, 95, 640, String
						.valueOf(fourthCount), 2);
		coinText = new Label(scene,
				FontManager.WHITE_FONT, 200, 108, "coin", 20);
		coinText
				.setText(new StringBuilder(
						String.valueOf(String.valueOf(GameView.getProgressStore().getPlayer(2).getCoin())))
						.append(" coin").toString());
		// The handler gets its own looper thread, so dialogs are posted there and not built on the
		// touch thread. A new thread is started on every load and quit in onHide.
		HandlerThread UIThread = new HandlerThread("UIHandler");
		UIThread.start();
		paymentHandler = new CoinPurchaseHandler(this,
				UIThread.getLooper());
	}

	@Override
	public final void onKeyEvent(int keyCode, KeyEvent event) {
		// Do nothing.
	}

	@Override
	public final void onSceneTouch(a_2 e) {
		// As on the main menu, the press arms a button with state 1 and the release acts only if
		// that button is armed and still under the finger.
		switch (e.e()) {
		case MotionEvent.ACTION_DOWN:
			// Only one group takes touches: the four buy buttons and back, or the package panel.
			if (!purchaseMode) {
				if (backButton.contains(e.b(),
						e.c())) {
					backButton.setState(1);
				} else if (secondBuyButton.contains(e.b(),
						e.c())) {
					if (canBuy)
						secondBuyButton.setState(1);
				} else if (fourthBuyButton.contains(e.b(),
						e.c())) {
					if (canBuy)
						fourthBuyButton.setState(1);
				} else if (firstBuyButton.contains(e.b(),
						e.c())) {
					if (canBuy)
						firstBuyButton.setState(1);
				} else if (thirdBuyButton.contains(e.b(),
						e.c())) {
					if (canBuy)
						thirdBuyButton.setState(1);
				}
			} else {
				if (package20kButton.contains(
						e.b(), e.c())) {
					package20kButton.setState(1);
				} else if (package50kButton.contains(
						e.b(), e.c())) {
					package50kButton.setState(1);
				} else if (package80kButton.contains(
						e.b(), e.c())) {
					package80kButton.setState(1);
				} else if (cancelButton.contains(e.b(),
						e.c())) {
					cancelButton.setState(1);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!purchaseMode) {
				if (backButton.contains(e.b(),
						e.c())
						&& backButton.getState() == 1)
						 {
					gameView.setGameState(new MainMenuScene(gameView));
				} else if (secondBuyButton.contains(e.b(), e.c())
						&& secondBuyButton.getState() == 1) {
					// The balance must be strictly above the price, so exactly 800 is refused. For
					// example, 1000 coins and a second count of 5 become 200 coins and a count of
					// 6. At a count of 99 nothing is bought and no coins are taken.
					if (GameView.getProgressStore().getPlayer(2).getCoin() > 800) {
						if (secondCount < 99) {
							secondCount++;
							GameView.getProgressStore().setSecondPlayerCoin(GameView.getProgressStore().getPlayer(2).getCoin() - 800);
						}
					} else {
						// Too few coins blocks all buy buttons and posts NONPAYMENT; buying is
						// blocked until something sets canBuy back to true.
						canBuy = false;
						postMessage("NONPAYMENT");
					}
				} else if (fourthBuyButton.contains(e.b(), e.c())
						&& fourthBuyButton.getState() == 1) {
					// The fourth item costs 2000 coins, and the other three cost 800.
					if (GameView.getProgressStore().getPlayer(2).getCoin() > 2000) {
						if (fourthCount < 99) {
							fourthCount++;
							GameView.getProgressStore().setSecondPlayerCoin(GameView.getProgressStore().getPlayer(2).getCoin() - 2000);
						}
					} else {
						canBuy = false;
						postMessage("NONPAYMENT");
					}
				} else if (firstBuyButton.contains(e.b(), e.c())
						&& firstBuyButton.getState() == 1) {
					if (GameView.getProgressStore().getPlayer(2).getCoin() > 800) {
						if (firstCount < 99) {
							firstCount++;
							GameView.getProgressStore().setSecondPlayerCoin(GameView.getProgressStore().getPlayer(2).getCoin() - 800);
						}
					} else {
						canBuy = false;
						postMessage("NONPAYMENT");
					}
				} else if (thirdBuyButton.contains(e.b(), e.c())
						&& thirdBuyButton.getState() == 1) {
					if (GameView.getProgressStore().getPlayer(2).getCoin() > 800) {
						if (thirdCount < 99) {
							thirdCount++;
							GameView.getProgressStore().setSecondPlayerCoin(GameView.getProgressStore().getPlayer(2).getCoin() - 800);
						}
					} else {
						canBuy = false;
						postMessage("NONPAYMENT");
					}
				}
				// The label is refreshed after every release, so it shows the balance just written
				// by setSecondPlayerCoin.
				coinText.setText(new StringBuilder(
						String.valueOf(String.valueOf(GameView.getProgressStore().getPlayer(2).getCoin())))
						.append(" coin").toString());
				// The counts, with this release's purchase, are saved beside the coin total that
				// setSecondPlayerCoin stored.
				refreshItems();
				// Every button in the item view is disarmed, so a press dragged off its button
				// does nothing.
				backButton.setState(0);
				secondBuyButton.setState(0);
				fourthBuyButton.setState(0);
				firstBuyButton.setState(0);
				thirdBuyButton.setState(0);
			} else {
				if (package20kButton.contains(e.b(), e.c())
						&& package20kButton.getState() == 1) {
					// Choosing a package records it, leaves the panel mode and posts PAYMENT;
					// cancel only leaves the panel mode.
					selectedPackage = 20000;
					purchaseMode = false;
					postMessage("PAYMENT");
				} else if (package50kButton.contains(e.b(), e.c())
						&& package50kButton.getState() == 1) {
					selectedPackage = 50000;
					purchaseMode = false;
					postMessage("PAYMENT");
				} else if (package80kButton.contains(e.b(), e.c())
						&& package80kButton.getState() == 1) {
					selectedPackage = 80000;
					purchaseMode = false;
					postMessage("PAYMENT");
				} else if (cancelButton.contains(e.b(), e.c())
						&& cancelButton.getState() == 1) {
					purchaseMode = false;
				}
				coinText.setText(new StringBuilder(
						String.valueOf(String.valueOf(GameView.getProgressStore().getPlayer(2).getCoin())))
						.append(" coin").toString());
				// saveSlot is the last string refreshItems built, so this writes the counts again
				// without changing them.
				GameView.getProgressStore().setQuest(saveSlot, 3);
				package20kButton.setState(0);
				package50kButton.setState(0);
				package80kButton.setState(0);
				cancelButton.setState(0);
			}
		}
	}
	
	@Override
	public final void onShow() {
		gameView.getTextures().load(Textures.SHOP_TEXTURES);
	}

	@Override
	public final void onHide() {
		gameView.getTextures().unload(Textures.SHOP_TEXTURES);
		// Cleanup
		GameView.unloadTextures(backgroundSprite);
		GameView.unloadTextures(shopBackground);
		// Any release failure skips the remaining releases, but the sprites above are already
		// unloaded.
		try {
			secondBuyButton.release();
			fourthBuyButton.release();
			firstBuyButton.release();
			thirdBuyButton.release();
			backButton.release();
			coinText.release();
			secondCountText.release();
			firstCountText.release();
			thirdCountText.release();
			fourthCountText.release();
			package20kButton.release();
			package50kButton.release();
			package80kButton.release();
			cancelButton.release();
			paymentHandler.getLooper().quit();
		} catch (Exception e) { 
			// Continue.
		}
		System.gc();
	}
	
	@Override
	public final org.anddev.andengine.c.a.f createScene() {
		scene.b().a(backgroundSprite);
		secondBuyButton.attach();
		fourthBuyButton.attach();
		firstBuyButton.attach();
		thirdBuyButton.attach();
		backButton.attach();
		coinText.attach();
		secondCountText.attach();
		firstCountText.attach();
		thirdCountText.attach();
		fourthCountText.attach();
		// The panel and its four buttons share layer 2, apart from the main controls attached
		// above.
		scene.a(2).a(shopBackground);
		package20kButton.attachToLayer(2);
		package50kButton.attachToLayer(2);
		package80kButton.attachToLayer(2);
		cancelButton.attachToLayer(2);
		// The timer is added last, after every widget it could touch is attached.
		scene.a(clockTimer);
		return scene;
	}
	
	@Override
	public final void onPause() {
		// Stage music is released again here, and the menu music is only paused, so onResume can
		// continue it.
		try {
			SoundManager.release(SoundManager.MUSIC_STAGE_ONE);
			SoundManager.release(SoundManager.MUSIC_STAGE_TWO);
			SoundManager.release(SoundManager.MUSIC_STAGE_THREE);
			SoundManager.pause(SoundManager.MENU_MUSIC);
		} catch (Exception e) {}
	}

	@Override
	public final void onResume() {
		if (GameView.soundOn)
			SoundManager.resume(SoundManager.MENU_MUSIC);
		// The balance is read again from the store on resume.
		coinText.setText(new StringBuilder(
				String.valueOf(String.valueOf(GameView.getProgressStore().getPlayer(2).getCoin()))).append(
				" coin").toString());
		GameView.getProgressStore().setQuest(
				saveSlot, 3);
	}

	/**
	 * Copies purchaseMode onto the panel and its four buttons. The touch handler only changes the
	 * flag, so the panel shows or hides once this runs.
	 */
	public final void updatePurchaseVisibility() {
		shopBackground.a(purchaseMode);
		package20kButton.setVisible(purchaseMode);
		package50kButton.setVisible(purchaseMode);
		package80kButton.setVisible(purchaseMode);
		cancelButton.setVisible(purchaseMode);
	}

	/**
	 * Shows the four counts and saves them to slot 3, two digits each in the order first, second,
	 * third, fourth (the format load reads back).
	 */
	public final void refreshItems() {
		firstCountText.setText(String.valueOf(firstCount));
		secondCountText.setText(String.valueOf(secondCount));
		thirdCountText.setText(String.valueOf(thirdCount));
		fourthCountText.setText(String.valueOf(fourthCount));
		// For example, counts 3, 12, 0 and 99 give "03120099".
		saveSlot = String.format("%02d%02d%02d%02d", firstCount, secondCount, thirdCount,
				fourthCount);
		GameView.getProgressStore().setQuest(saveSlot, 3);
	}

	/**
	 * Ends a coin purchase once its SMS result came: no package stays chosen, so a later purchase
	 * click sends nothing, and the package panel is left.
	 */
	public final void resetPurchase() {
		selectedPackage = 0;
		purchaseMode = false;
	}
}
