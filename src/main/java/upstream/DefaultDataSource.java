package upstream;

import android.content.Context;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** A data source over a base source, keeping the transfer listeners added to it. */
public final class DefaultDataSource implements DataSource {
    public final Context context;
    public final DataSource baseDataSource;
    /**
     * Listeners are only collected here; read never notifies them.
     */
    public final List<TransferListener> transferListeners = new ArrayList<>();

    public DefaultDataSource(Context context, DataSource baseDataSource) {
        this.context = context;
        this.baseDataSource = baseDataSource;
    }

    /**
     * A duplicate or null listener is stored as given.
     */
    public void addTransferListener(TransferListener listener) {
        transferListeners.add(listener);
    }

    /** Reads from the base source. */
    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        // Offset, length and result pass straight through, so end of input and errors are the base
        // source's.
        return baseDataSource.read(buffer, offset, length);
    }
}
