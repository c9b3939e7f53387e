/*
 * Shows a text at a given point that rises and fades away; each show call restores full opacity,
 * moves the label there and sets the new text.
 */
package com.gartevik.kidscar.actors;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.gartevik.kidscar.ScreenMetrics;

public class FloatingLabel extends Label {
	public FloatingLabel(LabelStyle labelStyle) {
		super("", labelStyle);
	}

	public void show(float dx, float dy, String bonusLabel) {
		// fadeOut leaves alpha at zero, so it must be reset before the label is shown again.
		getColor().a = 1;
		setX(dx);
		setY(dy);
		setText(bonusLabel);

		// Fade and rise run together over one second; the rise is 70 units times
		// ScreenMetrics.scaleY.
		addAction(Actions.parallel(Actions.fadeOut(1, Interpolation.fade), Actions.moveBy(0,
				70 * ScreenMetrics.scaleY, 1, Interpolation.fade)));
	}

}
