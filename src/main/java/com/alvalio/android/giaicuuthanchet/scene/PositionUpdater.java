/*
 * Timer callback for CharacterSelectScene that, on each tick, reapplies unlock states and updates
 * the medal animation. It then places the title label at y 310, centred on titleX but kept left of
 * x 380.
 */
package com.alvalio.android.giaicuuthanchet.scene;

final class PositionUpdater implements org.anddev.andengine.b.a.a.b {
	private CharacterSelectScene owner;

	PositionUpdater(CharacterSelectScene owner) {
		this.owner = owner;
	}

	@Override
	public final void a(org.anddev.andengine.b.a.a.a timer) {
		this.owner.applyUnlockStates();
		this.owner.updateMedalAnimation();

		// Keep the title label inside the right edge at x = 380
		if (this.owner.titleX + this.owner.titleLabel.getWidth() / 2.0F < 380.0F) {
			this.owner.titleLabel.setPosition(this.owner.titleX
					- this.owner.titleLabel.getWidth() / 2.0F, 310.0F);
		} else {
			// With titleX 300 and width 200 the centred right edge would be 400, so the left edge
			// goes to 180.
			this.owner.titleLabel.setPosition(380.0F - this.owner.titleLabel.getWidth(), 310.0F);
		}
	}
}
