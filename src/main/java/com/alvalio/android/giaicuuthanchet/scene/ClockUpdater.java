/*
 * Timer callback for ShopScreen that, on each tick, copies the four counts into their text fields.
 * It then rebuilds saveSlot from them as two-digit, zero-padded fields and lets the screen update
 * purchase visibility.
 */
package com.alvalio.android.giaicuuthanchet.scene;

final class ClockUpdater implements org.anddev.andengine.b.a.a.b {
	private ShopScreen owner;

	ClockUpdater(ShopScreen owner) {
		this.owner = owner;
	}

	@Override
	public final void a(org.anddev.andengine.b.a.a.a timer) {
		this.owner.firstCountText.setText(String.valueOf(this.owner.firstCount));
		this.owner.secondCountText.setText(String.valueOf(this.owner.secondCount));
		this.owner.thirdCountText.setText(String.valueOf(this.owner.thirdCount));
		this.owner.fourthCountText.setText(String.valueOf(this.owner.fourthCount));

		// Build the slot string from the four counts, two digits each
		if (this.owner.firstCount < 10) {
			// Counts 3, 12, 0 and 7 give "03120007"; a count of 100 or more adds three digits, so
			// the length is no longer eight.
			this.owner.saveSlot = "0"
					+ String.valueOf(this.owner.firstCount);
		} else {
			this.owner.saveSlot = ""
					+ String.valueOf(this.owner.firstCount);
		}

		if (this.owner.secondCount < 10) {
			this.owner.saveSlot = this.owner.saveSlot
					+ "0" + String.valueOf(this.owner.secondCount);
		} else {
			this.owner.saveSlot = this.owner.saveSlot
					+ String.valueOf(this.owner.secondCount);
		}

		if (this.owner.thirdCount < 10) {
			this.owner.saveSlot = this.owner.saveSlot
					+ "0" + String.valueOf(this.owner.thirdCount);
		} else {
			this.owner.saveSlot = this.owner.saveSlot
					+ String.valueOf(this.owner.thirdCount);
		}

		if (this.owner.fourthCount < 10) {
			this.owner.saveSlot = this.owner.saveSlot
					+ "0" + String.valueOf(this.owner.fourthCount);
		} else {
			this.owner.saveSlot = this.owner.saveSlot
					+ String.valueOf(this.owner.fourthCount);
		}

		// Called last, once all four texts and saveSlot reflect this tick's counts.
		this.owner.updatePurchaseVisibility();

	}
}
