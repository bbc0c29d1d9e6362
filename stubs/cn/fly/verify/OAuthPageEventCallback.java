// Stand-in for the FlyVerify sign-in SDK (not served): lets the app hook the auth page's events;
// initCallback is called as each page opens, and the listeners set on the given result callback
// are then called.
package cn.fly.verify;

public abstract class OAuthPageEventCallback {
    public abstract void initCallback(OAuthPageEventResultCallback callback);

    public interface PageOpenedCallback {
        void handle();
    }

    public static class OAuthPageEventResultCallback {
        private PageOpenedCallback pageOpened;

        public void pageOpenCallback(PageOpenedCallback callback) {
            pageOpened = callback;
        }

        void firePageOpened() {
            if (pageOpened != null) {
                pageOpened.handle();
            }
        }
    }
}
