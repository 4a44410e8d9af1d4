/*
 * Builds the object graph for the canned phrases feature. The Builder collects the modules, and
 * CannedPhrasesComponentImpl wires the providers for settings, network, database, repository and
 * core, then exposes the core. getUiComponent creates a per-fragment child component that reads
 * the parent's providers and injects the fragment. Providers wrapped in DoubleCheck create their
 * object once and return it for the life of the component, while the rest call their module on
 * every get(). In initialize each provider is built from providers assigned earlier, so reordering
 * those assignments would hand null providers to later factories.
 */
package com.fensanix.canned.di;

import android.content.Context;

import androidx.lifecycle.LifecycleCoroutineScope;

import com.fensanix.canned.SettingsChecker;
import com.fensanix.canned.api.CannedPhrasesApi;
import com.fensanix.canned.db.CannedPhrasesDatabase;
import com.fensanix.canned.db.dao.CannedPhrasesDao;
import com.fensanix.canned.db.dao.VersionsDao;
import com.fensanix.canned.di.fragment.CannedPhrasesFragmentComponent;
import com.fensanix.canned.di.fragment.CannedPhrasesFragmentModule;
import com.fensanix.canned.di.fragment.CannedPhrasesFragmentModule_ProvideAdapterFactory;
import com.fensanix.canned.di.fragment.CannedPhrasesFragmentModule_ProvideLifecycleCoroutineScopeFactory;
import com.fensanix.canned.domain.CannedPhrasesCore;
import com.fensanix.canned.domain.CannedPhrasesCore_Factory;
import com.fensanix.canned.domain.CannedPhrasesEffectHandler;
import com.fensanix.canned.domain.CannedPhrasesReducer;
import com.fensanix.canned.model.CannedPhrase;
import com.fensanix.canned.model.CannedPhrasesRepository;
import com.fensanix.canned.model.CannedPhrasesRepositoryImpl;
import com.fensanix.canned.model.CannedPhrasesRepositoryImpl_Factory;
import com.fensanix.canned.telemetry.TelemetryEvents;
import com.fensanix.canned.ui.CannedPhrasesFragment;
import com.fensanix.canned.ui.CannedPhrasesFragment_MembersInjector;
import com.fensanix.canned.ui.CannedPhrasesViewModel;
import com.fensanix.canned.ui.CannedPhrasesViewModel_Factory;
import com.fensanix.canned.ui.item.CannedPhraseItemDelegate;
import com.fensanix.canned.ui.item.CannedPhraseItemDelegate_Factory;
import com.fensanix.canned.ui.item.CannedPhraseItemViewModel;
import com.fensanix.canned.ui.item.CannedPhraseItemViewModel_Factory;
import com.fensanix.core.ui.delegates.AdapterDelegate;
import com.fensanix.core.ui.delegates.adapter.SimpleAdapter;
import com.fensanix.core.vm.ViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetFactory;

import java.util.Set;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerCannedPhrasesComponent {
  private DaggerCannedPhrasesComponent() {
  }

  /**
   * Entry point: set modules on the Builder, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private GlobalModule globalModule;

    private NetworkModule networkModule;

    private DbModule dbModule;

    private CoreModule coreModule;

    private Builder() {
    }

    public Builder globalModule(GlobalModule globalModule) {
      // Each setter rejects null at once, so a module passed in is never null by the time build()
      // runs.
      this.globalModule = Preconditions.checkNotNull(globalModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder dbModule(DbModule dbModule) {
      this.dbModule = Preconditions.checkNotNull(dbModule);
      return this;
    }

    public Builder coreModule(CoreModule coreModule) {
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    public CannedPhrasesComponent build() {
      // GlobalModule has no default and build() throws if it was not set, while the other three
      // modules fall back to no-argument instances.
      Preconditions.checkBuilderRequirement(globalModule, GlobalModule.class);
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (dbModule == null) {
        this.dbModule = new DbModule();
      }
      if (coreModule == null) {
        this.coreModule = new CoreModule();
      }
      return new CannedPhrasesComponentImpl(globalModule, networkModule, dbModule, coreModule);
    }
  }

  private static final class CannedPhrasesComponentImpl implements CannedPhrasesComponent {
    /**
     * A self-reference handed to each child component so it can read this component's providers.
     */
    private final CannedPhrasesComponentImpl cannedPhrasesComponentImpl = this;

    private Provider<SettingsChecker> provideSettingsCheckerProvider;

    private Provider<CannedPhrasesReducer> provideReducerProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<CannedPhrasesApi> provideApiProvider;

    private Provider<CannedPhrasesDatabase> provideDatabaseProvider;

    private Provider<Context> provideContextProvider;

    private Provider<VersionsDao> provideVersionsDaoProvider;

    private Provider<CannedPhrasesDao> provideCannedPhrasesDaoProvider;

    private Provider<TelemetryEvents> provideTelemetryProvider;

    private Provider<CannedPhrasesRepositoryImpl> cannedPhrasesRepositoryImplProvider;

    private Provider<CannedPhrasesRepository> provideRepositoryProvider;

    private Provider<CannedPhrasesEffectHandler> provideEffectHandlerProvider;

    private Provider<CoroutineScope> provideGlobalScopeProvider;

    private Provider<CannedPhrasesCore> cannedPhrasesCoreProvider;

    private CannedPhrasesComponentImpl(GlobalModule globalModuleParam,
        NetworkModule networkModuleParam, DbModule dbModuleParam, CoreModule coreModuleParam) {

      initialize(globalModuleParam, networkModuleParam, dbModuleParam, coreModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final GlobalModule globalModuleParam,
        final NetworkModule networkModuleParam, final DbModule dbModuleParam,
        final CoreModule coreModuleParam) {
      // The settings checker is not cached: the reducer and effect handler factories each ask
      // GlobalModule for it again.
      this.provideSettingsCheckerProvider = GlobalModule_ProvideSettingsCheckerFactory.create(globalModuleParam);
      this.provideReducerProvider = CoreModule_ProvideReducerFactory.create(coreModuleParam, provideSettingsCheckerProvider);
      this.provideOkHttpClientProvider = GlobalModule_ProvideOkHttpClientFactory.create(globalModuleParam);
      // Retrofit is created once per component from the OkHttp client, and the API is then created
      // once from that Retrofit.
      this.provideRetrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModuleParam, CannedPhrasesComponentImpl.this.provideOkHttpClientProvider));
      this.provideApiProvider = DoubleCheck.provider(NetworkModule_ProvideApiFactory.create(networkModuleParam, CannedPhrasesComponentImpl.this.provideRetrofitProvider));
      this.provideContextProvider = GlobalModule_ProvideContextFactory.create(globalModuleParam);
      // The database is cached, so both DAO factories below draw from the same database instance
      // even though the DAO providers are not cached.
      this.provideDatabaseProvider = DoubleCheck.provider(DbModule_ProvideDatabaseFactory.create(dbModuleParam, provideContextProvider));
      this.provideVersionsDaoProvider = DbModule_ProvideVersionsDaoFactory.create(dbModuleParam, CannedPhrasesComponentImpl.this.provideDatabaseProvider);
      this.provideCannedPhrasesDaoProvider = DbModule_ProvideCannedPhrasesDaoFactory.create(dbModuleParam, CannedPhrasesComponentImpl.this.provideDatabaseProvider);
      this.provideTelemetryProvider = GlobalModule_ProvideTelemetryFactory.create(globalModuleParam);
      // The repository implementation needs the API, both DAOs and telemetry; wrapping it in
      // DoubleCheck makes CannedPhrasesRepository a single shared instance per component.
      this.cannedPhrasesRepositoryImplProvider = CannedPhrasesRepositoryImpl_Factory.create(CannedPhrasesComponentImpl.this.provideApiProvider, CannedPhrasesComponentImpl.this.provideVersionsDaoProvider, CannedPhrasesComponentImpl.this.provideCannedPhrasesDaoProvider, CannedPhrasesComponentImpl.this.provideTelemetryProvider);
      this.provideRepositoryProvider = DoubleCheck.provider(cannedPhrasesRepositoryImplProvider);
      this.provideEffectHandlerProvider = CoreModule_ProvideEffectHandlerFactory.create(coreModuleParam, CannedPhrasesComponentImpl.this.provideRepositoryProvider, provideSettingsCheckerProvider);
      this.provideGlobalScopeProvider = GlobalModule_ProvideGlobalScopeFactory.create(globalModuleParam);
      // The core is cached, so getCore and every view model created through child components share
      // one CannedPhrasesCore.
      this.cannedPhrasesCoreProvider = DoubleCheck.provider(CannedPhrasesCore_Factory.create(CannedPhrasesComponentImpl.this.provideReducerProvider, CannedPhrasesComponentImpl.this.provideEffectHandlerProvider, provideGlobalScopeProvider));
    }

    @Override
    public CannedPhrasesCore getCore() {
      return cannedPhrasesCoreProvider.get();
    }

    @Override
    public CannedPhrasesFragmentComponent getUiComponent(CannedPhrasesFragmentModule module) {
      // A null module is rejected, and each call builds a new child component with its own
      // providers.
      Preconditions.checkNotNull(module);
      return new CannedPhrasesFragmentComponentImpl(cannedPhrasesComponentImpl, module);
    }
  }

  private static final class CannedPhrasesFragmentComponentImpl implements CannedPhrasesFragmentComponent {
    private final CannedPhrasesComponentImpl cannedPhrasesComponentImpl;

    private final CannedPhrasesFragmentComponentImpl cannedPhrasesFragmentComponentImpl = this;

    private Provider<CannedPhrasesViewModel> cannedPhrasesViewModelProvider;

    private Provider<LifecycleCoroutineScope> provideLifecycleCoroutineScopeProvider;

    private Provider<CannedPhraseItemViewModel> cannedPhraseItemViewModelProvider;

    private Provider<CannedPhraseItemDelegate> cannedPhraseItemDelegateProvider;

    private Provider<Set<AdapterDelegate<CannedPhrase>>> setOfAdapterDelegateOfCannedPhraseProvider;

    private Provider<SimpleAdapter<CannedPhrase>> provideAdapterProvider;

    private CannedPhrasesFragmentComponentImpl(
        CannedPhrasesComponentImpl cannedPhrasesComponentImplParam,
        CannedPhrasesFragmentModule cannedPhrasesFragmentModuleParam) {
      this.cannedPhrasesComponentImpl = cannedPhrasesComponentImplParam;

      initialize(cannedPhrasesFragmentModuleParam);
    }

    /**
     * A new ViewModelFactory wraps the view model provider on each injection.
     */
    private ViewModelFactory<CannedPhrasesViewModel> viewModelFactoryOfCannedPhrasesViewModel() {
      return new ViewModelFactory<CannedPhrasesViewModel>(cannedPhrasesViewModelProvider);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CannedPhrasesFragmentModule cannedPhrasesFragmentModuleParam) {
      // Both the screen view model and the item view model take the parent's cached core provider,
      // so they work on the same core.
      this.cannedPhrasesViewModelProvider = CannedPhrasesViewModel_Factory.create(cannedPhrasesComponentImpl.cannedPhrasesCoreProvider);
      this.provideLifecycleCoroutineScopeProvider = CannedPhrasesFragmentModule_ProvideLifecycleCoroutineScopeFactory.create(cannedPhrasesFragmentModuleParam);
      this.cannedPhraseItemViewModelProvider = CannedPhraseItemViewModel_Factory.create(cannedPhrasesComponentImpl.cannedPhrasesCoreProvider);
      this.cannedPhraseItemDelegateProvider = CannedPhraseItemDelegate_Factory.create(provideLifecycleCoroutineScopeProvider, cannedPhraseItemViewModelProvider);
      // builder(1, 0) declares one single-element provider and no collection providers, so the set
      // holds exactly the one item delegate.
      this.setOfAdapterDelegateOfCannedPhraseProvider = SetFactory.<AdapterDelegate<CannedPhrase>>builder(1, 0).addProvider(cannedPhraseItemDelegateProvider).build();
      this.provideAdapterProvider = CannedPhrasesFragmentModule_ProvideAdapterFactory.create(cannedPhrasesFragmentModuleParam, setOfAdapterDelegateOfCannedPhraseProvider);
    }

    @Override
    public void inject(CannedPhrasesFragment fragment) {
      injectCannedPhrasesFragment(fragment);
    }

    /**
     * The fragment gets the adapter provider itself rather than an adapter, so it decides when
     * adapters are created.
     */
    private CannedPhrasesFragment injectCannedPhrasesFragment(CannedPhrasesFragment instance) {
      CannedPhrasesFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryOfCannedPhrasesViewModel());
      CannedPhrasesFragment_MembersInjector.injectAdapterProvider(instance, CannedPhrasesFragmentComponentImpl.this.provideAdapterProvider);
      return instance;
    }
  }
}
