/*
 * Receives Wi‑Fi readiness and Ethernet changes, each with the Ethernet state.
 */
package app.http;

/**
 * 网络状态监听
 */
public interface NetworkListener {
    void onWifiReady(boolean ethernetConnected);

    void onEthernetChanged(boolean ethernetConnected);
}
