package unnamed;

/**
 * Pairs a primary request with a fallback. The second one starts only after the first fails. The
 * status fields are guarded by lock.
 */
public final class RequestCoordinatorPair implements RequestCoordinator, Request2 {

    public final Object lock;
    public final RequestCoordinator parent;
    public volatile Request2 first;
    public volatile Request2 second;

    public RequestStatus firstStatus = RequestStatus.CLEARED;
    public RequestStatus secondStatus = RequestStatus.CLEARED;

    public RequestCoordinatorPair(Object lock, RequestCoordinator parent) {
        this.lock = lock;
        this.parent = parent;
    }

    /**
     * This must run before any other method, because first and second are dereferenced without
     * null checks.
     */
    public final void setRequests(Request2 first, Request2 second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final void begin() {
        synchronized (lock) {
            // Only first is started here. second starts from onRequestFailed.
            if (! (firstStatus == RequestStatus.RUNNING)) {
                firstStatus = RequestStatus.RUNNING;
                first.begin();
            }
        }
    }

    @Override
    public final void pause() {
        synchronized (lock) {
            if (firstStatus == RequestStatus.RUNNING) {
                firstStatus = RequestStatus.PAUSED;
                first.pause();
            }

            if ((secondStatus == RequestStatus.RUNNING)) {
                secondStatus = RequestStatus.PAUSED;
                second.pause();

            }
        }
    }

    @Override
    public final void clear() {
        // first is always cleared. second is cleared only if it is not already CLEARED.
        synchronized (lock) {
            firstStatus = RequestStatus.CLEARED;
            first.clear();

            if (!(secondStatus == RequestStatus.CLEARED)) {
                secondStatus = RequestStatus.CLEARED;
                second.clear();
            }
        }
    }

    @Override
    public final boolean isRunning() {
        boolean z;
        synchronized (lock) {
            if (!(firstStatus == RequestStatus.RUNNING)) {
                if (!(secondStatus == RequestStatus.RUNNING)) {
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

    /**
     * The pair counts as complete when either request succeeded.
     */
    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            if (!(firstStatus == RequestStatus.SUCCESS)) {
                if (!(secondStatus == RequestStatus.SUCCESS)) {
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
            if (firstStatus == RequestStatus.CLEARED) {
                if (secondStatus == RequestStatus.CLEARED) {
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

    /**
     * Runs without the lock. Pairs match only position by position, first with first and second
     * with second.
     */
    @Override
    public boolean isEquivalentTo(Request2 request) {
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
        // The lock stays held while the call walks up to the root coordinator.
        synchronized (lock) {
            if (parent != null) {
                return parent.getRoot();

            }

        }
        return this;
    }

    @Override
    public final boolean canSetImage(Request2 request) {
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
    public final boolean canNotifyStatusChanged(Request2 request) {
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
    public final boolean canNotifyCompleted(Request2 request) {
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
    public final void onRequestSucceeded(Request2 request) {
        synchronized (lock) {
            if (request.equals(first)) {
                firstStatus = RequestStatus.SUCCESS;
            } else {
                if (request.equals(second)) {
                    secondStatus = RequestStatus.SUCCESS;

                }
            }

            if (parent != null) {
                parent.onRequestSucceeded(this);

            }

        }
    }

    @Override
    public final void onRequestFailed(Request2 request) {
        synchronized (lock) {
            // Any request other than second is treated as a failure of the first. That failure is
            // not forwarded to the parent. Only the second's failure reaches it.
            if (!request.equals(second)) {
                // the first request failed: fall back to the second one
                firstStatus = RequestStatus.FAILED;
                // This guard keeps a second failure report from restarting an already running
                // fallback.
                if ((!(secondStatus == RequestStatus.RUNNING))) {
                    secondStatus = RequestStatus.RUNNING;
                    second.begin();
                }
                return;
            }

            secondStatus = RequestStatus.FAILED;
            if (parent != null) {
                parent.onRequestFailed(this);
            }
        }
    }

    /**
     * Called with the lock held. second counts only once first has FAILED, so before that only
     * first may set the image or notify.
     */
    public final boolean isValidRequest(Request2 request) {
        boolean z;
        if (!request.equals(first)) {
            if (!(firstStatus == RequestStatus.FAILED && request.equals(second))) {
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
     * With no parent, the answer is always true. The same holds for the two checks below.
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
            if (!parent.canNotifyCompleted(this)) {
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
