/*
 * Coordinates two Glide requests as a primary and a fallback: begin starts only the first, and
 * when the first fails the second is started in its place. The state of each child is kept in
 * firstStatus and secondStatus, changed under the lock object passed in by the caller. Before a
 * child may set an image or notify, both the optional parent coordinator and isValidRequest must
 * allow it. The parent is told of every success and of the second child's failure. setRequests
 * must run before begin or any other method that dereferences first or second.
 */
package unnamed;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestCoordinator;
import com.bumptech.glide.request.RequestCoordinator.RequestState;

public final class RequestCoordinatorPair implements RequestCoordinator, Request {

    /**
     * Monitor guarding the two status fields; it comes from the constructor, so other objects may
     * share it.
     */
    public final Object lock;
    /**
     * May be null, in which case this pair is its own root and every parent check passes.
     */
    public final RequestCoordinator parent;
    /**
     * Assigned by setRequests outside the lock; volatile makes those writes visible to threads
     * that later read them.
     */
    public volatile Request first;
    public volatile Request second;

    /**
     * Both start CLEARED, so a new pair reports isCleared true and isRunning false.
     */
    public RequestState firstStatus = RequestState.CLEARED;
    public RequestState secondStatus = RequestState.CLEARED;

    public RequestCoordinatorPair(Object lock, RequestCoordinator parent) {
        this.lock = lock;
        this.parent = parent;
    }

    public final void setRequests(Request first, Request second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void begin() {
        synchronized (lock) {
            if (! (firstStatus == RequestState.RUNNING)) {
                firstStatus = RequestState.RUNNING;
                first.begin();
            }
        }
    }

    @Override
    public final void pause() {
        // Pauses only children that are RUNNING; those in SUCCESS, FAILED or CLEARED are left as
        // they are.
        synchronized (lock) {
            if (firstStatus == RequestState.RUNNING) {
                firstStatus = RequestState.PAUSED;
                first.pause();
            }

            if ((secondStatus == RequestState.RUNNING)) {
                secondStatus = RequestState.PAUSED;
                second.pause();

            }
        }
    }

    @Override
    public final void clear() {
        // The first child is cleared on every call, the second only when it is not already
        // CLEARED, so it never receives a repeated clear.
        synchronized (lock) {
            firstStatus = RequestState.CLEARED;
            first.clear();

            if (!(secondStatus == RequestState.CLEARED)) {
                secondStatus = RequestState.CLEARED;
                second.clear();
            }
        }
    }

    @Override
    public final boolean isRunning() {
        boolean z;
        synchronized (lock) {
            if (!(firstStatus == RequestState.RUNNING)) {
                if (!(secondStatus == RequestState.RUNNING)) {
                    z = false;

                } else {
                    z = true;
                }
            } else {
                z = true;
            }
        }
        return z;
    }

    @Override
    public boolean isAnyResourceSet() {
        boolean z;
        synchronized (lock) {
            if (!first.isAnyResourceSet()) {
                if (!second.isAnyResourceSet()) {
                    z = false;

                } else {
                    z = true;
                }
            } else {
                z = true;
            }

        }
        return z;
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            if (!(firstStatus == RequestState.SUCCESS)) {
                if (!(secondStatus == RequestState.SUCCESS)) {
                    return false;
                }
            }
            return true;
        }
    }

    @Override
    public final boolean isCleared() {
        boolean z;
        synchronized (lock) {
            if (firstStatus == RequestState.CLEARED) {
                if (secondStatus == RequestState.CLEARED) {
                    z = true;
                } else {
                    z = false;
                }
            } else {
                z = false;
            }
        }

        return z;
    }

    @Override
    public boolean isEquivalentTo(Request request) {
        boolean z;
        if (request instanceof RequestCoordinatorPair) {
            RequestCoordinatorPair request2 = (RequestCoordinatorPair) request;
            if (first.isEquivalentTo(request2.first)) {
                if (second.isEquivalentTo(request2.second)) {
                    z = true;

                } else {
                    z = false;
                }
            } else {
                z = false;
            }

        } else {
            z = false;

        }

        return z;
    }

    @Override
    public final RequestCoordinator getRoot() {
        synchronized (lock) {
            if (parent != null) {
                return parent.getRoot();

            }

        }
        return this;
    }

    @Override
    public final boolean canSetImage(Request request) {
        boolean z;
        synchronized (lock) {
            if (!parentCanSetImage() || (!isValidRequest(request))) {
                z = false;

            } else {
                z = true;
            }
        }
        return z;
    }

    @Override
    public final boolean canNotifyStatusChanged(Request request) {
        boolean z;
        synchronized (lock) {
            if (!parentCanNotifyStatusChanged() || (!isValidRequest(request))) {
                z = false;

            } else {
                z = true;

            }

        }
        return z;
    }

    @Override
    public final boolean canNotifyCleared(Request request) {
        boolean z;
        synchronized (lock) {

            if (!parentCanNotifyCompleted() || (!isValidRequest(request))) {
                z = false;

            } else {
                z = true;

            }

        }

        return z;
    }

    @Override
    public final void onRequestSuccess(Request request) {
        synchronized (lock) {
            if (request.equals(first)) {
                firstStatus = RequestState.SUCCESS;
            } else {
                if (request.equals(second)) {
                    secondStatus = RequestState.SUCCESS;

                }
            }

            if (parent != null) {
                parent.onRequestSuccess(this);

            }

        }
    }

    @Override
    public final void onRequestFailed(Request request) {
        synchronized (lock) {
            if (!request.equals(second)) {
                // the first request failed: fall back to the second one
                firstStatus = RequestState.FAILED;
                if ((!(secondStatus == RequestState.RUNNING))) {
                    secondStatus = RequestState.RUNNING;
                    second.begin();
                }
                return;
            }

            secondStatus = RequestState.FAILED;
            if (parent != null) {
                parent.onRequestFailed(this);
            }
        }
    }

    /**
     * The first child is always valid; the second only once firstStatus is FAILED, so the fallback
     * cannot set an image or notify while the primary is still in play. It takes no lock of its
     * own and is called from inside the synchronized blocks above.
     */
    public final boolean isValidRequest(Request request) {
        boolean z;
        if (!request.equals(first)) {
            if (!(firstStatus == RequestState.FAILED && request.equals(second))) {
                z = false;
            } else {
                z = true;
            }

        } else {
            z = true;
        }

        return z;
    }

    /**
     * A null parent grants permission; otherwise the parent is asked about this pair, not about
     * the child.
     */
    public final boolean parentCanSetImage() {
        boolean z;
        if (parent != null) {
            if (!parent.canSetImage(this)) {
                z = false;
            } else {
                z = true;
            }

        } else {
            z = true;
        }

        return z;

    }

    /**
     * Same rule as parentCanSetImage, applied to status-change notifications.
     */
    public final boolean parentCanNotifyStatusChanged() {
        boolean z;
        if (parent != null) {
            if (!parent.canNotifyStatusChanged(this)) {
                z = false;
            } else {
                z = true;
            }

        } else {
            z = true;
        }

        return z;
    }

    public final boolean parentCanNotifyCompleted() {
        boolean z;
        if (parent != null) {
            if (!parent.canNotifyCleared(this)) {
                z = false;

            } else {
                z = true;
            }

        } else {
            z = true;
        }

        return z;
    }
}
