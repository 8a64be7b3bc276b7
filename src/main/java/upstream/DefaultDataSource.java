package upstream;

import android.content.Context;
import java.util.ArrayList;
import java.util.List;

/** A data source over a base source, keeping the transfer listeners added to it. */
public final class DefaultDataSource implements DataSource {
    public final Context context;
    public final DataSource baseDataSource;
    public final List<TransferListener> transferListeners = new ArrayList<>();

    public DefaultDataSource(Context context, DataSource baseDataSource) {
        this.context = context;
        this.baseDataSource = baseDataSource;
    }

    public void addTransferListener(TransferListener listener) {
        transferListeners.add(listener);
    }
}
