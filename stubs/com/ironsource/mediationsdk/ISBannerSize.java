// Stand-in for the IronSource SDK (an ad service that is not rebuilt here): banner sizes in dp; SMART spans the width.
package com.ironsource.mediationsdk;

public enum ISBannerSize {
    BANNER(320, 50), LARGE(320, 100), RECTANGLE(300, 250), SMART(-1, 50);

    final int width;
    final int height;

    ISBannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
