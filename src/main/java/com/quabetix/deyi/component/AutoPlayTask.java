/*
 * Runnable that moves the given AutoPlayScrollView to its next item, then calls startAutoPlay on
 * it again.
 */
package com.quabetix.deyi.component;

class AutoPlayTask implements Runnable {

    final AutoPlayScrollView autoPlayView;

    AutoPlayTask(AutoPlayScrollView autoPlayView){
        this.autoPlayView = autoPlayView;
    }

    @Override
    public void run() {
        this.autoPlayView.scrollToNext();
        this.autoPlayView.startAutoPlay();
    }
}
