/*
 * Tracks loaders by integer id for one lifecycle owner and keeps them in a LoaderViewModel, so
 * they outlive the owner for as long as its ViewModelStoreOwner keeps the model. initLoader runs
 * on the main thread and either reuses the LoaderInfo for an id or has the callback create a
 * loader, which is registered under the creatingLoader guard. Each LoaderInfo is LiveData: the
 * loader's results become its value, and a LoaderObserver bound to the owner passes them on to the
 * callbacks. Becoming active or inactive starts or stops the loader. doStop re-registers
 * observers, dump prints the whole tree, and clearing the model destroys and resets every loader.
 */
package unnamed;

import android.os.Bundle;
import android.os.Looper;

import androidx.collection.SparseArrayCompat;
import androidx.core.util.DebugUtils;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.loader.content.Loader;

import com.fenrevan.mename.LogProxy;
import com.telnenor.security.mijh16181e9goeccb45h20nc7s;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.lang.reflect.Modifier;

public class LoaderManagerImpl extends LoaderManager {

    /**
     * Static switch shared by every instance; only when it is true do the tag-and-message logging
     * calls throughout this class run.
     */
    public static boolean DEBUG;

    public final LifecycleOwner lifecycleOwner;
    /**
     * Shared state lives here rather than in this object, so a new LoaderManagerImpl for the same
     * store sees the loaders registered by an earlier one.
     */
    public final LoaderViewModel viewModel;

    public static class LoaderViewModel extends ViewModel {
        /**
         * Builds a LoaderViewModel whatever class is requested; the cast is unchecked, so it only
         * fits requests for LoaderViewModel.
         */
        public static final ViewModelProvider.Factory FACTORY = new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create
                    (Class<T> modelClass) {
                //noinspection unchecked
                return (T) new LoaderViewModel();
            }

            @Override
            public ViewModel create(Class modelClass, CreationExtras extras) {
                return ViewModelProvider.Factory.super.create(modelClass, extras);
            }
        };
        /**
         * Keyed by loader id; each id maps to at most one LoaderInfo, and putLoaderInfo replaces
         * any earlier entry for that id.
         */
        public SparseArrayCompat<LoaderInfo> loaders = new SparseArrayCompat<>();
        /**
         * True only while createLoader is inside callback.onCreateLoader and the registration that
         * follows it; initLoader throws while this is set, which blocks re-entrant calls.
         */
        public boolean creatingLoader = false;

        /**
         * ViewModelProvider returns the model already held in the owner's store and creates one
         * through FACTORY only when none is there.
         */
        public static LoaderViewModel getInstance(ViewModelStoreOwner owner) {
            ViewModelProvider viewModelProvider = new ViewModelProvider(owner, FACTORY);
            return viewModelProvider.get(LoaderViewModel.class);
        }

        public boolean isCreatingLoader() {
            return creatingLoader;
        }

        public void startCreatingLoader() {
            creatingLoader = true;
        }

        public void finishCreatingLoader() {
            creatingLoader = false;
        }

        /**
         * Returns null for an unknown id, which initLoader takes as the signal to create a new
         * loader.
         */
        public <D> LoaderInfo<D> getLoaderInfo(int id) {
            //noinspection unchecked
            return loaders.get(id);
        }

        public void putLoaderInfo(int id, LoaderInfo info) {
            loaders.put(id, info);
        }

        /**
         * Runs when the owning store clears the model. Each loader is destroyed with reset true,
         * so callbacks that already got data receive onLoaderReset, and then the map is emptied.
         */
        @Override
        public void onCleared() {
            super.onCleared();
            int size = loaders.size();
            for (int index = 0; index < size; index++) {
                loaders.valueAt(index).destroy(true);
            }
            // destroy does not remove entries itself, so the cached size stays valid through the
            // loop, and this clear is what drops them.
            loaders.clear();
        }

        public void dump(String prefix, FileDescriptor fd, PrintWriter writer,
                         String[] args) {
            if (loaders.size() > 0) {
                writer.print(prefix);
                writer.println(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~yty{"));
                String innerPrefix = prefix + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007fspt");
                for (int index = 0; index < loaders.size(); index++) {
                    LoaderInfo info = loaders.valueAt(index);
                    writer.print(prefix);
                    writer.print(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}s{t}"));
                    writer.print(loaders.keyAt(index));
                    writer.print(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{y"));
                    writer.println(info.toString());
                    info.dump(innerPrefix, fd, writer, args);
                }
            }
        }

        public void doStop() {
            int size = loaders.size();
            for (int index = 0; index < size; index++) {
                loaders.valueAt(index).reattach();
            }
        }
    }

    /**
     * Binds one loader to LiveData: results from the loader become its value, and its single
     * tracked observer is the link to the callbacks. pendingLoader holds an earlier loader, which
     * is reset only once this one has delivered a value.
     */
    public static class LoaderInfo<D> extends MutableLiveData<D>
            implements Loader.OnLoadCompleteListener<D> {
        public final int id;
        public final Bundle args;
        public final Loader<D> loader;
        public LifecycleOwner lifecycleOwner;
        public LoaderObserver<D> observer;
        public Loader<D> pendingLoader;

        public LoaderInfo(int id, Bundle args,
                          Loader<D> loader, Loader<D> pendingLoader) {
            this.id = id;
            this.args = args;
            this.loader = loader;
            this.pendingLoader = pendingLoader;
            loader.registerListener(id, this);
        }

        public Loader<D> getLoader() {
            return loader;
        }

        /**
         * setValue may only run on the main thread, so completions from other threads go through
         * postValue, which hands the value over to the main thread.
         */
        @Override
        public void onLoadComplete(Loader<D> loader, D data) {
            String tag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{wt|");
            if (DEBUG) LogProxy.log(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xvx\u007f") + this);
            if (Looper.myLooper() == Looper.getMainLooper()) {
                setValue(data);
            } else {
                if (DEBUG) LogProxy.log(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xvx~"));
                postValue(data);
            }
        }

        /**
         * LiveData calls this when the first active observer appears, so loading runs only while
         * an observing owner is at least started.
         */
        @Override
        public void onActive() {
            if (DEBUG) LogProxy.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{wt|"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xvx}") + this);
            //noinspection deprecation
            loader.startLoading();
        }

        /**
         * Called when the last active observer goes away; loading stops, but the loader and the
         * current value are kept.
         */
        @Override
        public void onInactive() {
            if (DEBUG) LogProxy.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{wt|"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xvx|") + this);
            //noinspection deprecation
            loader.stopLoading();
        }

        /**
         * Every removal, including those made from observe and destroy, also clears the tracked
         * owner and observer, so a later reattach does nothing.
         */
        @Override
        public void removeObserver(Observer<? super D> observer) {
            super.removeObserver(observer);
            lifecycleOwner = null;
            this.observer = null;
        }

        /**
         * The first value delivered by the new loader is when the replaced pendingLoader is reset
         * and released; later values find it null.
         */
        @Override
        public void setValue(D value) {
            super.setValue(value);
            if (pendingLoader != null) {
                pendingLoader.reset();
                pendingLoader = null;
            }
        }

        /**
         * Cancels and abandons the loader, detaches its observer and stops listening. With reset
         * false, if there is no observer or it already delivered data, the loader is returned
         * without being reset; otherwise the loader is reset and pendingLoader is returned.
         * Example: destroy(false) after a delivery returns loader, while destroy(true) always
         * resets and returns pendingLoader.
         */
        public Loader<D> destroy(boolean reset) {
            if (DEBUG) LogProxy.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{wt|"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xvxs") + this);
            //noinspection deprecation
            loader.cancelLoad();
            //noinspection deprecation
            loader.abandon();
            // Captured in a local before removeObserver runs, because the override nulls
            // this.observer.
            LoaderObserver<D> observer = this.observer;
            if (observer != null) {
                removeObserver(observer);
                if (reset) {
                    observer.reset();
                }
            }
            loader.unregisterListener(this);
            if ((observer == null || observer.isDelivered()) && !reset) {
                return loader;
            }
            loader.reset();
            return pendingLoader;
        }

        /**
         * Removes and re-adds the same observer through super.removeObserver, so the tracked owner
         * and observer fields survive. LiveData treats the re-added observer as new and delivers
         * the current value to it once its owner is active.
         */
        public void reattach() {
            LifecycleOwner owner = lifecycleOwner;
            LoaderObserver<D> observer = this.observer;
            if (owner != null && observer != null) {
                super.removeObserver(observer);
                observe(owner, observer);
            }
        }

        /**
         * The new observer is attached before the old one is removed, and the fields are assigned
         * last because removeObserver nulls them. It returns the same loader, so a repeated
         * initLoader keeps the loader and only swaps the callback.
         */
        public Loader<D> observe(LifecycleOwner owner,
                                  LoaderManager.LoaderCallbacks<D> callback) {
            LoaderObserver<D> observer = new LoaderObserver<>(loader, callback);
            observe(owner, observer);
            LoaderObserver<D> removed = this.observer;
            if (removed != null) {
                removeObserver(removed);
            }
            this.lifecycleOwner = owner;
            this.observer = observer;
            return loader;
        }

        public void dump(String prefix, FileDescriptor fd,
                         PrintWriter writer, String[] args) {
            writer.print(prefix);
            writer.print(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rq\u007f{"));
            writer.print(id);
            writer.print(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xvxr"));
            writer.println(this.args);
            writer.print(prefix);
            writer.print(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xvy{"));
            writer.println(loader);
            String childPrefix = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("\u007f\u007fzx");
            loader.dump(prefix + childPrefix, fd, writer, args);
            if (observer != null) {
                writer.print(prefix);
                writer.print(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xvyz"));
                writer.println(observer);
                observer.dump(prefix + childPrefix, writer);
            }
            writer.print(prefix);
            writer.print(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xvyy"));
            writer.println(getLoader().dataToString(getValue()));
            writer.print(prefix);
            writer.print(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("}rq\u007fy"));
            writer.println(hasActiveObservers());

        }

        /**
         * Built from the identity hash in hex, the id and the loader's short class tag, so it does
         * not depend on the loader's own toString.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(64);
            sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~xvyx"));
            sb.append(Integer.toHexString(System.identityHashCode(this)));
            sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~zut\u007f"));
            sb.append(id);
            sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("uzr{"));
            DebugUtils.buildShortClassTag(loader, sb);
            sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{wu|"));
            return sb.toString();
        }
    }

    /**
     * Forwards LiveData changes to onLoadFinished and records whether any data was delivered. That
     * flag decides whether reset calls onLoaderReset and whether destroy may return the loader
     * without resetting it.
     */
    public static class LoaderObserver<D> implements Observer<D> {
        public final Loader<D> loader;
        public final LoaderManager.LoaderCallbacks<D> callback;
        public boolean hasDelivered = false;

        public LoaderObserver(Loader<D> loader,
                              LoaderManager.LoaderCallbacks<D> callback) {
            this.loader = loader;
            this.callback = callback;
        }

        @Override
        public void onChanged(D data) {
            if (DEBUG)
                LogProxy.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{wt|"),
                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~tz}") + loader
                        + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("{y")
                        + loader.dataToString(data));
            callback.onLoadFinished(loader, data);
            // Set only after onLoadFinished returns, so if the callback throws, the observer still
            // counts as undelivered.
            hasDelivered = true;
        }

        public boolean isDelivered() {
            return hasDelivered;
        }

        public void reset() {
            if (hasDelivered) {
                if (DEBUG)
                    LogProxy.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{wt|"),
                            mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~tzs") + loader);
                callback.onLoaderReset(loader);
            }
        }

        public void dump(String prefix, PrintWriter writer) {
            writer.print(prefix);
            writer.print(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~~tz|"));
            writer.println(hasDelivered);
        }

        @Override
        public String toString() {
            return callback.toString();
        }
    }

    public LoaderManagerImpl(LifecycleOwner lifecycleOwner, ViewModelStoreOwner viewModelStoreOwner) {
        this.lifecycleOwner = lifecycleOwner;
        this.viewModel = LoaderViewModel.getInstance(viewModelStoreOwner);
    }

    /**
     * Must run on the main thread and never from inside onCreateLoader. When a LoaderInfo already
     * exists for id, args are ignored and the existing loader is reused with the new callback.
     */
    @Override
    public <D> Loader<D> initLoader(int id, Bundle args,
                                     LoaderManager.LoaderCallbacks<D> callback) {
        if (viewModel.isCreatingLoader()) {
            throw new IllegalStateException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{wuy"));
        }
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{wuz"));
        }
        LoaderInfo<D> info = viewModel.getLoaderInfo(id);

        String tag = mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{wt|");
        if (DEBUG) LogProxy.log(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{wts") + this
                + mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{wtr") + args);

        if (info == null) {
            // Loader hasn't been created; go through the normal creation process.
            return createLoader(id, args, callback, null);
        } else {
            // The loader exists; attach our lifecycleOwner to it.
            if (DEBUG) LogProxy.log(tag, mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{wu{") + info);
            return info.observe(lifecycleOwner, callback);
        }
    }

    /**
     * Creates and registers a loader under the creatingLoader guard, and priorLoader becomes the
     * LoaderInfo's pendingLoader until the new loader delivers. It throws if onCreateLoader
     * returns null or an instance of a non-static member class, since such instances hold a
     * reference to their enclosing object.
     */
    public final <D> Loader<D> createLoader(int id, Bundle args,
                                             LoaderManager.LoaderCallbacks<D> callback, Loader<D> priorLoader) {
        LoaderInfo<D> info;
        try {
            viewModel.startCreatingLoader();
            Loader<D> loader = callback.onCreateLoader(id, args);
            if (loader == null) {
                throw new IllegalArgumentException(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{wu~"));
            }
            Class<?> type = loader.getClass();
            if ((type.isMemberClass() && !Modifier.isStatic(type.getModifiers()))) {
                throw new IllegalArgumentException(
                        mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{wux") + loader);
            }
            info = new LoaderInfo<>(id, args, loader, priorLoader);
            if (DEBUG) LogProxy.log(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{wt|"),
                    mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{wu\u007f") + info);
            viewModel.putLoaderInfo(id, info);
        } finally {
            // Placed in finally so the guard clears even when onCreateLoader or a check throws;
            // otherwise every later initLoader would fail.
            viewModel.finishCreatingLoader();
        }
        return info.observe(lifecycleOwner, callback);
    }

    @Override
    public void doStop() {
        viewModel.doStop();
    }

    @Override
    @Deprecated
    public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        viewModel.dump(prefix, fd, writer, args);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(128);
        sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{wu}"));
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("zsv\u007f"));
        DebugUtils.buildShortClassTag(lifecycleOwner, sb);
        sb.append(mijh16181e9goeccb45h20nc7s.jj31cirka1m2dt9ddacrrgcc5n("~{wu|"));
        return sb.toString();
    }
}
