/*
 * Holds requests back until a ConnectionMonitor knows the white-list state, then forwards only
 * those whose level strategy passes needsUpload. While the state is REQUESTING or NONE, new
 * requests collect in pending. In ERROR, pending is cleared. In any other state, pending is
 * drained and merged with the new requests before filtering. The monitor callback turns IN and OUT
 * into FILTER_LEVEL messages through Aegis; if such a message reaches transform, it is dropped but
 * still runs the state check that can release pending.
 */
package upload;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

import aegis.core.Aegis;
import aegis.core.AegisConfig;
import aegis.core.ListTransformer;
import aegis.core.LogConfig;
import aegis.core.LogRouter;

import network.ConnectionMonitor;

public final class WhiteListFilter implements ListTransformer<UploadLogRequest> {
    @Override
    @NotNull
    public synchronized List<UploadLogRequest> transform(@NotNull List<UploadLogRequest> originList) {
        List<UploadLogRequest> rawRequestList = new ArrayList<>();
        Iterator<UploadLogRequest> originIterator = originList.iterator();


        // Only FILTER_LEVEL is removed here; any other level, including the cache's flush marker,
        // goes on to the state check.
        while (originIterator.hasNext()) {
            UploadLogRequest request = originIterator.next();
            if (request.getLevel() != FILTER_LEVEL) {
                rawRequestList.add(request);
            }
        }
        // The state is read afresh for each comparison rather than once per call.
        if (whiteListManager.getState() == ConnectionMonitor.ConnectionState.ERROR) {
            this.pending.clear();
        }
        else{
            // Hold requests back until the white list status is known
            if (whiteListManager.getState() == ConnectionMonitor.ConnectionState.REQUESTING
                    || whiteListManager.getState() == ConnectionMonitor.ConnectionState.NONE) {
                pending.addAll(rawRequestList);
            }else{
                // The pending list is copied and then cleared, so each held request is released in
                // only one call.
                List<UploadLogRequest> tmplist = new ArrayList<>( pending);
                pending.clear();
                List<UploadLogRequest> merged = rawRequestList;
                if(!tmplist.isEmpty()){
                    merged = CollectionsKt.plus(rawRequestList, tmplist);
                }
                List<UploadLogRequest> candidates = CollectionsKt.filterNotNull(merged);
                List<UploadLogRequest> uploadList = new ArrayList<>();
                Iterator<UploadLogRequest> candidateIterator = candidates.iterator();

                while(candidateIterator.hasNext()) {
                    UploadLogRequest it = candidateIterator.next();
                    // needsUpload is checked against the log settings saved in the constructor.
                    if ((it).needsUpload(this.config)) {
                        uploadList.add(it);
                    }
                }

                return uploadList;
            }
        }
        // The error and waiting branches end here instead of returning the filtered list.
        return CollectionsKt.emptyList();
    }

    public WhiteListFilter(@NotNull AegisConfig aegisConfig) {
        this.pending = new CopyOnWriteArrayList<>();
        this.config = aegisConfig.getLogConfig();
        // Logs every state change; only IN, OUT and ERROR have a further effect.
        this.whiteListManager = new ConnectionMonitor(state -> {
            LogRouter.getDefaultLogger().debug("aegis", "white list status :" + state.name());
            switch (state) {
                case IN:
                    Aegis.INSTANCE.logMessage("white list change to IN", FILTER_LEVEL);
                    break;
                case OUT:
                    Aegis.INSTANCE.logMessage("white list change to OUT", FILTER_LEVEL);
                    break;
                case ERROR:
                    // Pending is cleared as soon as ERROR is reported, without waiting for the
                    // next transform call.
                    WhiteListFilter.this.pending.clear();
                    break;
                default:
                    break;
            }
            return Unit.INSTANCE;
        });
        // The state request starts during construction, so the first requests may arrive while the
        // state is still REQUESTING or NONE and be held.
        this.whiteListManager.request(aegisConfig);
    }


    public static final class FilterDefaults {
        public FilterDefaults() {
        }
    }

    /**
     * Shared between transform and the monitor callback, which can clear it.
     */
    public final CopyOnWriteArrayList<UploadLogRequest> pending;
    public final ConnectionMonitor whiteListManager;
    public final LogConfig config;

    // Requests of this level only report white list changes and are dropped here
    public static final int FILTER_LEVEL = 100;
    @Deprecated
    public static final FilterDefaults DEFAULTS = new FilterDefaults();
}
