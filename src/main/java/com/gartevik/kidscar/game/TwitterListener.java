/*
 * Handles the Twitter button: it starts an Android view intent for a fixed profile page through
 * the game's activity.
 */
package com.gartevik.kidscar.game;

import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

class TwitterListener extends ClickListener {

    TwitterListener(MenuScreen menuScreen){
		this.menu=menuScreen;
	}

	final MenuScreen menu;

	@Override
	public void clicked(InputEvent event, float x, float y) {
		// ACTION_VIEW with a web address lets the system choose an app that can open the page.
		Intent viewTwitter = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleStudio"));
		menu.game.activity.startActivity(viewTwitter);
		super.clicked(event, x, y);
	}





}
