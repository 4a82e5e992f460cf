package com.example;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.example.worker.FoodAlertWorker;
import com.example.worker.RentAlertWorker;
import com.example.worker.SyncWorker;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

import unnamed.ActivityComponentHolder;
import unnamed.ActivityGraph;
import unnamed.AppSettingsStore;
import unnamed.AppStateStore;
import unnamed.BarStyle;
import unnamed.BaseComponentActivity;
import unnamed.CollectionUtils;
import unnamed.ComponentManagerHolder;
import unnamed.ComposableContent;
import unnamed.ComposeHostView;
import unnamed.ContentDefaults;
import unnamed.ContextAvailableListener;
import unnamed.ContextListeners;
import unnamed.DarkModeDetector;
import unnamed.EdgeToEdgeApi26;
import unnamed.EdgeToEdgeApi28;
import unnamed.EdgeToEdgeApi29;
import unnamed.EdgeToEdgeApi30;
import unnamed.EdgeToEdgeBase;
import unnamed.EdgeToEdgeSupport;
import unnamed.ErrorHelper;
import unnamed.FactoryEntryPoint;
import unnamed.InjectingViewModelFactory;
import unnamed.KClassFactory;
import unnamed.KotlinClassRef;
import unnamed.LifecycleOwnerLookup;
import unnamed.MainScreenContent;
import unnamed.PeriodicWork;
import unnamed.PeriodicWorkBuilder;
import unnamed.RetainedComponentFactory;
import unnamed.RetainedComponentManager;
import unnamed.RetainedComponentViewModel;
import unnamed.SavedStateHolder;
import unnamed.SavedStateOwnerLookup;
import unnamed.ScrimColors;
import unnamed.SplashScreenApi31;
import unnamed.SplashScreenLegacy;
import unnamed.ViewModelExtras;
import unnamed.ViewModelFactory;
import unnamed.ViewModelGraphBuilder;
import unnamed.ViewModelKeySet;
import unnamed.ViewModelLookup;
import unnamed.ViewModelStorage;
import unnamed.ViewModelStoreOwnerLookup;
import unnamed.WorkConstraints;
import unnamed.WorkRequestBuilder;
import unnamed.WorkScheduler;
import unnamed.WorkSpecification;

public final class MainActivity extends BaseComponentActivity implements ComponentManagerHolder {
    public static final int STABILITY;
    public volatile ActivityComponentHolder component;
    public AppSettingsStore settingsStore;
    public AppStateStore stateStore;
    public final Object lock = new Object();
    public boolean initialized = false;

    static {
        STABILITY = 0;
    }

    public MainActivity() {
        // Runs the listener right away if a context is already attached, and registers it for later
        ContextAvailableListener listener = new ContextAvailableListener(this);
        ContextListeners helper = this.contextListeners;
        BaseComponentActivity context = helper.context;
        if (context != null) {
            listener.onContextAvailable(context);
        }
        helper.listeners.add(listener);
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * holder, and the locked second check makes sure only one holder is ever created.
     */
    public final ActivityComponentHolder getComponent() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    this.component = new ActivityComponentHolder(this);
                }
            }
        }
        return this.component;
    }

    /**
     * super.onCreate runs here rather than in onCreate, so it runs after the splash screen is
     * installed and before the holder is read.
     */
    public final void initViewModel(Bundle bundle) {
        super.onCreate(bundle);
        ActivityComponentHolder holder = this.getComponent();
        RetainedComponentManager retainedManager = holder.retainedManager;
        KClassFactory classFactory = KClassFactory.instance;
        RetainedComponentFactory factory = new RetainedComponentFactory(0, retainedManager.activity);
        BaseComponentActivity component = retainedManager.owner;
        ViewModelStorage store = component.getViewModelStore();
        ViewModelExtras extras = component.getViewModelExtras();
        ViewModelLookup provider = new ViewModelLookup(store, factory, extras);
        KotlinClassRef modelClass = classFactory.classOf(RetainedComponentViewModel.class);
        String key = modelClass.qualifiedName();
        // A null qualified name means a local or anonymous class, which cannot serve as a key, so
        // this throws.
        if (key == null) {
            ErrorHelper.throwIllegalArgument("Local and anonymous classes can not be ViewModels");
            return;
        }
        // The lookup key is the default-key prefix plus the class name, for example
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:" followed by the full name of
        // RetainedComponentViewModel.
        holder.savedStateHolder = ((RetainedComponentViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(key))).savedStateHolder;
        // Extras are set only while unset; onDestroy nulls them again, so a recreated activity
        // fills them in here.
        if (holder.savedStateHolder.extras == null) {
            ViewModelExtras extras2 = holder.activity.getViewModelExtras();
            SavedStateHolder stateHolder = holder.savedStateHolder;
            // Only a holder made for a ComponentActivity may take extras; any other holder throws
            // an IllegalStateException.
            if (stateHolder.fromComponentActivity) {
                stateHolder.extras = extras2;
            } else {
                ErrorHelper.throwIllegalState("setExtras should only be called for an Activity that extends ComponentActivity");
            }
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.getComponent().generatedComponent();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        int sdk = Build.VERSION.SDK_INT;
        (sdk >= 31 ? new SplashScreenApi31(this) : new SplashScreenLegacy(1, this)).install();
        this.initViewModel(bundle);

        DarkModeDetector darkModeDetector = DarkModeDetector.SYSTEM;
        BarStyle statusBarStyle = new BarStyle(0, 0, darkModeDetector);
        BarStyle navigationBarStyle = new BarStyle(ScrimColors.lightScrim, ScrimColors.darkScrim, darkModeDetector);

        View view = getWindow().getDecorView();
        Resources resources = view.getResources();
        // Status and navigation darkness are each read from the decor view's resources with the
        // same system detector.
        boolean statusDark = (Boolean) darkModeDetector.detect(resources);

        Resources resources2 = view.getResources();
        boolean navDark = (Boolean) darkModeDetector.detect(resources2);

        Object impl;
        // Picks the newest variant the device supports, checking levels 30, 29, 28 and 26 in that
        // order, with the base variant below 26.
        if (sdk >= 30) {
            impl = new EdgeToEdgeApi30();
        } else if (sdk >= 29) {
            impl = new EdgeToEdgeApi29();
        } else if (sdk >= 28) {
            impl = new EdgeToEdgeApi28();
        } else if (sdk >= 26) {
            impl = new EdgeToEdgeApi26();
        } else {
            impl = new EdgeToEdgeBase();
        }

        EdgeToEdgeSupport impl2 = (EdgeToEdgeSupport) impl;

        Window window = getWindow();
        impl2.setUp(statusBarStyle, navigationBarStyle, window, view, statusDark, navDark);

        Window window2 = getWindow();
        impl2.adjustCutoutMode(window2);

        // Unique periodic background jobs
        PeriodicWork rentAlertsWork = (PeriodicWork) new PeriodicWorkBuilder(RentAlertWorker.class, 24L).build();
        WorkScheduler.getInstance(getApplicationContext()).enqueueUniquePeriodic("RentAlertsWork", rentAlertsWork);

        PeriodicWork foodAlertsWork = (PeriodicWork) new PeriodicWorkBuilder(FoodAlertWorker.class, 24L).build();
        WorkScheduler.getInstance(getApplicationContext()).enqueueUniquePeriodic("FoodAlertsWork", foodAlertsWork);

        WorkRequestBuilder syncRequestBuilder = new PeriodicWorkBuilder(SyncWorker.class, 3L);

        Set contentUriTriggers = CollectionUtils.toSet(new LinkedHashSet<>());
        WorkConstraints constraints = new WorkConstraints(2, false, false, false, false, -1L, -1L, contentUriTriggers);

        WorkSpecification spec = (WorkSpecification) syncRequestBuilder.spec;
        // The constraints go into the spec before build(), so the built request carries them.
        spec.constraints = constraints;
        PeriodicWork syncRentRequest = (PeriodicWork) syncRequestBuilder.build();

        WorkScheduler.getInstance(getApplicationContext()).enqueueUniquePeriodic("RentSyncWork", syncRentRequest);

        MainScreenContent mainContent = new MainScreenContent(this, 0);
        ComposableContent content = new ComposableContent(-601144069, mainContent, true);

        ViewGroup.LayoutParams layoutParams = ContentDefaults.defaultLayoutParams;
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        ComposeHostView composeView = null;
        // A ComposeHostView already in the content frame is reused with new content, and no second
        // content view is added.
        View existingView = decorView.getChildAt(0);
        if (existingView instanceof ComposeHostView) {
            composeView = (ComposeHostView) existingView;
        }

        if (composeView != null) {
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
        } else {
            composeView = new ComposeHostView(this);
            composeView.setParentCompositionContext(null);
            composeView.setContent(content);
            // Attach this activity as the view tree owners where none are set yet
            View decor = getWindow().getDecorView();
            // Each owner tag is set only where none is found, so owners already present on the
            // decor view stay as they are.
            if (LifecycleOwnerLookup.find(decor) == null) {
                decor.setTag(R.id.view_tree_lifecycle_owner, this);
            }
            if (ViewModelStoreOwnerLookup.find(decor) == null) {
                decor.setTag(R.id.view_tree_view_model_store_owner, this);
            }
            if (SavedStateOwnerLookup.find(decor) == null) {
                decor.setTag(R.id.view_tree_saved_state_registry_owner, this);
            }
            // Runs after the owner tags are set, so the host view can find its owners once it is
            // attached.
            setContentView(composeView, ContentDefaults.defaultLayoutParams);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Calls getComponent, so this creates the holder if none exists yet.
        SavedStateHolder stateHolder = this.getComponent().savedStateHolder;
        if (stateHolder != null) {
            stateHolder.extras = null;
        }
    }

    @Override
    public final ViewModelFactory defaultViewModelFactory() {
        ViewModelFactory delegee = (ViewModelFactory) defaultFactoryLazy.getValue();
        ActivityGraph graph = (ActivityGraph) EdgeToEdgeSupport.entryPoint(FactoryEntryPoint.class, this);

        ViewModelKeySet activityScoped = graph.viewModelKeys();
        ViewModelGraphBuilder retainedState = new ViewModelGraphBuilder(graph.singletonGraph, graph.retainedGraph);

        // requireNonNull throws if the default factory lazily yields null.
        return new InjectingViewModelFactory(activityScoped, Objects.requireNonNull(delegee), retainedState);
    }
}
