/*
 * Runs when a carousel slide finishes: it finds the car whose x lies between 0 and the screen
 * width, stores that car's id as the selection, and allows scrolling again.
 */
package com.gartevik.kidscar.game;

class ResetScrollTask implements Runnable {

    final MenuScreen menu;

    ResetScrollTask(MenuScreen menuScreen){
        this.menu=menuScreen;
    }

    @Override
    public void run() {
        for(int i=0;i<menu.carImages.size();i++){
            float carX = menu.carImages.get(i).getX() + menu.carStrip.getX();
            // E.g. with the strip at -6 widths, slot 6 is in view and carOrder[1] is chosen; if
            // several cars match, the last one wins.
            if(carX > 0 && carX < menu.getWidth()){
                // select the car that is now on screen
                menu.gameData.selectedCar = menu.gameData.carOrder[i % menu.visibleCount];
            }
        }
        menu.canScroll = true;
    }
}
