/*
 * Click listener for a menu actor. A click starts a view intent for the studio's page through the
 * menu's game activity, then hands the event on to ClickListener's own handling.
 */
package com.gartevik.kidscar.game;

import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class FacebookListener extends ClickListener {

    FacebookListener(MenuScreen menuScreen){
		this.menu=menuScreen;
	}

	final MenuScreen menu;

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// Opens the studio's page, as TwitterListener does.
		Intent viewFacebook = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleStudio"));
		menu.game.activity.startActivity(viewFacebook);
		super.clicked(event, x, y);
	}
}
