// Example: Aegis against the local collector. Starts the collector, points the default upload config
// at it with the aegis.collector.url setting, inits the SDK, logs at each level and reports events.
// Logs wait for the white-list answer and the cache timer; events go once a batch of five is full.
package examples;

import aegis.core.Aegis;
import aegis.core.LogPrinter;
import aegis.core.NetType;
import aegis.core.UserConfig;
import collector.AegisCollector;
import java.util.concurrent.TimeUnit;

public final class AegisExample {
    public static void main(String[] args) throws Exception {
        AegisCollector collector = new AegisCollector(0);
        collector.whiteList.add("1001");
        System.setProperty("aegis.collector.url", collector.url());
        Aegis.setLogcat(new LogPrinter() {
            @Override
            public void debug(String tag, String msg) {
                System.out.println("D/" + tag + ": " + msg);
            }

            @Override
            public void error(String tag, String msg) {
                System.out.println("E/" + tag + ": " + msg);
            }

            @Override
            public void info(String tag, String msg) {
                System.out.println("I/" + tag + ": " + msg);
            }
        });
        Aegis.initSdk(new UserConfig("example-app", "device-1", "1001", "1.0", true, NetType.wifi));
        Aegis.logDebug("example", "debug line");
        Aegis.logInfo("example", "info line");
        Aegis.logWarn("example", "warn line");
        Aegis.logError("example", "error line");
        for (int i = 1; i <= 5; i++) {
            Aegis.INSTANCE.reportEvent("tap", "button" + i, null, null);
        }
        boolean events = collector.eventUploads.poll(10, TimeUnit.SECONDS) != null;
        boolean logs = collector.logUploads.poll(10, TimeUnit.SECONDS) != null;
        System.out.println("example: collector received events=" + events + " logs=" + logs);
        collector.stop();
    }
}
