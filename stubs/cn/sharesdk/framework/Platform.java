// Stand-in for the ShareSDK share and third-party sign-in service (not to be had here): a platform
// reports that it is not available (its client is not installed) instead of signing in or sharing.
package cn.sharesdk.framework;

import android.content.Context;
import android.graphics.Bitmap;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final int SHARE_WEBPAGE = 4;

    protected final Context context;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(Context context) {
        this.context = context;
    }

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    /** Valid only while a sign-in has filled the token in. */
    public boolean isAuthValid() {
        return db.getToken() != null && db.getToken().length() > 0;
    }

    public void removeAccount() {
        db.clear();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    public void SSOSetting(boolean disable) {
    }

    /** Asks the platform client for the user: there is none here, so the listener hears an error. */
    public void showUser(String account) {
        if (listener != null) listener.onError(this, ACTION_USER_INFOR, notAvailable());
    }

    /** Shares through the platform client: there is none here, so the listener hears an error. */
    public void share(ShareParams params) {
        if (listener != null) listener.onError(this, ACTION_SHARE, notAvailable());
    }

    protected Throwable notAvailable() {
        return new Throwable(getName() + " client is not available");
    }

    public static class ShareParams {
        private String title, text, titleUrl, imageUrl, url, imagePath;
        private int shareType;
        private Bitmap imageData;

        public void setTitle(String title) { this.title = title; }
        public void setText(String text) { this.text = text; }
        public void setTitleUrl(String titleUrl) { this.titleUrl = titleUrl; }
        public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
        public void setUrl(String url) { this.url = url; }
        public void setImagePath(String imagePath) { this.imagePath = imagePath; }
        public void setShareType(int shareType) { this.shareType = shareType; }
        public void setImageData(Bitmap imageData) { this.imageData = imageData; }
        public String getTitle() { return title; }
        public String getText() { return text; }
        public String getUrl() { return url; }
    }
}
