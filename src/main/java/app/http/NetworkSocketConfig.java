/*
 * An OkHttp Dns that resolves host names through the Android Network it holds, so lookups go over
 * that network. The network must be set before the first lookup, or lookup throws
 * NullPointerException.
 */
package app.http;

import android.net.Network;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

/**
 * 把域名解析绑定到指定网络（与该网络的SocketFactory一起使用）
 */
public class NetworkSocketConfig implements Dns {
    public Network network;

    public static NetworkSocketConfig create() {
        return new NetworkSocketConfig();
    }

    public void setNetwork(Network network) {
        this.network = network;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        return Arrays.asList(network.getAllByName(hostname));
    }
}
