/*
 * Adapts DataSubscriber so that subclasses handle only new results and failures, while the base
 * class closes the data source once it has finished or failed. Cancellations and progress updates
 * are ignored.
 */
package unnamed;

import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSubscriber;

public abstract class BaseDataSubscriber<T> implements DataSubscriber<T> {

    @Override
    public void onNewResult(DataSource<T> dataSource) {
        // This is read before onNewResultImpl runs, so the close decision follows the source's
        // state at delivery. Intermediate results leave the source open, and a final one is closed
        // even if the implementation throws.
        boolean isFinished = dataSource.isFinished();
        try {
            onNewResultImpl(dataSource);
        } finally {
            if (isFinished) dataSource.close();
        }
    }

    @Override
    public void onCancellation(DataSource<T> dataSource) {}

    @Override
    public void onFailure(DataSource<T> dataSource) {
        try {
            this.onFailureImpl(dataSource);
        } finally {
            dataSource.close();
        }
    }

    @Override
    public void onProgressUpdate(DataSource<T> source) {
        // NOOP
    }

    public abstract void onNewResultImpl(DataSource<T> dataSource);
    public abstract void onFailureImpl(DataSource<T> dataSource);
}
