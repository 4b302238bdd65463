/*
 * Runs a continuation on a task's result and reports the outcome to one listener. Failures in
 * reading the result or running the continuation go to onFailure, and cancellation goes to
 * onCanceled. If the continuation returns a Task, the same listener is attached to it for success,
 * failure and cancellation on the shared callback executor.
 */
package unnamed;

import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.Task;
import com.telnenor.security.StringDecrypter;

import java.util.concurrent.CancellationException;

public final class ChainedTaskRunner implements Runnable {
    public final ContinuationListener listener;
    public final Task task;

    public ChainedTaskRunner(ContinuationListener listener, Task task) {
        this.listener = listener;
        this.task = task;
    }

    @Override
    public final void run() {
        final Task chainedTask;
        
        try {
            chainedTask = ContinuationListener.continuationOf(this.listener).then(this.task.getResult());
        } catch(RuntimeExecutionException nve) {
            // A wrapped task failure is unwrapped so the listener sees the original Exception. A
            // cause that is an Error or null leaves the wrapper itself to be reported.
            if (nve.getCause() instanceof Exception)
                this.listener.onFailure((Exception)nve.getCause());
            else
                this.listener.onFailure(nve);
            
            return;
        } catch(CancellationException ce) {
            this.listener.onCanceled();
            return;
        } catch(Exception e) {
            this.listener.onFailure(e);
            return;
        }
        
        // A continuation that returns null cannot be chained, so it is reported as a failure
        // instead of being dereferenced.
        if (chainedTask == null) {
            this.listener.onFailure(new NullPointerException(StringDecrypter.decrypt("}ss{x")));
            return;
        }
        
        // The listener is registered for all three outcomes so it hears how the chained task ends,
        // whichever way it settles.
        chainedTask.addOnSuccessListener(TaskCallbackExecutors.callbackExecutor, this.listener);
        chainedTask.addOnFailureListener(TaskCallbackExecutors.callbackExecutor, this.listener);
        chainedTask.addOnCanceledListener(TaskCallbackExecutors.callbackExecutor, this.listener);
    }
}
