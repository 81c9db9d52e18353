package com.alroto.bat.modules.home;

/**
 * Runnable that, when run, calls showImage() on the ImagePreviewActivity it was built with.
 */
class ShowImageTask implements Runnable {
    final ImagePreviewActivity activity;

    ShowImageTask(ImagePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showImage();
    }
}
