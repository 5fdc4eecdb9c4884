/*
 * Declares the Dagger/Hilt component tree, with SingletonC at the root. Each nested builder module
 * names one child subcomponent and is installed in its parent's modules list. The chain runs
 * SingletonC to ActivityRetainedC and ServiceC, ActivityRetainedC to ActivityC and ViewModelC,
 * ActivityC to FragmentC and ViewC, and FragmentC to ViewWithFragmentC. Hilt's component managers
 * reach each child's builder through the entry-point interfaces the parent implements, so a child
 * is built from an instance of its parent.
 */
package com.beltatix.thirdparty123pan;

import androidx.hilt.work.HiltWrapper_WorkerFactoryModule;

import com.beltatix.thirdparty123pan.di.DatabaseModule;
import com.beltatix.thirdparty123pan.di.NetworkModule;
import com.beltatix.thirdparty123pan.di.RepositoryModule;
import com.beltatix.thirdparty123pan.ui.screens.album.AlbumViewModel_HiltModules;
import com.beltatix.thirdparty123pan.ui.screens.home.HomeViewModel_HiltModules;
import com.beltatix.thirdparty123pan.ui.screens.home.SearchViewModel_HiltModules;
import com.beltatix.thirdparty123pan.ui.screens.login.LoginViewModel_HiltModules;
import com.beltatix.thirdparty123pan.ui.screens.main.SettingsHolder_HiltModules;
import com.beltatix.thirdparty123pan.ui.screens.profile.ProfileViewModel_HiltModules;
import com.beltatix.thirdparty123pan.ui.screens.profile.RecycleBinViewModel_HiltModules;
import com.beltatix.thirdparty123pan.ui.screens.profile.SettingsStoreHolder_HiltModules;
import com.beltatix.thirdparty123pan.ui.screens.profile.ShareListViewModel_HiltModules;
import com.beltatix.thirdparty123pan.ui.screens.splash.SplashViewModel_HiltModules;
import com.beltatix.thirdparty123pan.ui.screens.transfer.TransferViewModel_HiltModules;
import com.beltatix.thirdparty123pan.ui.viewmodel.ThemeViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

public final class CloudApp_HiltComponents {
	/**
	 * Private constructor: the class only groups the nested types and cannot be instantiated from
	 * outside.
	 */
	private CloudApp_HiltComponents() {
	}

	/**
	 * Leaf for views tied to a fragment; it installs no modules of its own, so its bindings come
	 * from FragmentC and the components above it.
	 */
	@Subcomponent
	public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
		@Subcomponent.Builder
		interface Builder extends ViewWithFragmentComponentBuilder {
		}
	}

	/**
	 * Child of ActivityC; installing ViewWithFragmentCBuilderModule makes ViewWithFragmentC its
	 * child, and the ViewWithFragmentComponentBuilderEntryPoint lets ViewComponentManager fetch
	 * that builder from a FragmentC instance, while FragmentEntryPoint exposes the default view
	 * model factories at fragment level.
	 */
	@Subcomponent(
			modules = CloudApp_HiltComponents.ViewWithFragmentCBuilderModule.class
	)
	public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
		@Subcomponent.Builder
		interface Builder extends FragmentComponentBuilder {
		}
	}

	/**
	 * Leaf for views attached to an activity, with no modules of its own; its bindings all come
	 * from ActivityC and the components above it.
	 */
	@Subcomponent
	public abstract static class ViewC implements ViewComponent, GeneratedComponent {
		@Subcomponent.Builder
		interface Builder extends ViewComponentBuilder {
		}
	}

	/**
	 * Per-view-model component, child of ActivityRetainedC; each of the twelve BindsModules here
	 * pairs with the KeyModule of the same view model in ActivityRetainedC's list, so adding a
	 * Hilt view model means adding to both lists, and ViewModelFactoriesEntryPoint hands the bound
	 * view models to HiltViewModelFactory.
	 */
	@Subcomponent(
			modules = {AlbumViewModel_HiltModules.BindsModule.class, HiltWrapper_HiltViewModelFactory_ViewModelModule.class, HomeViewModel_HiltModules.BindsModule.class, LoginViewModel_HiltModules.BindsModule.class, ProfileViewModel_HiltModules.BindsModule.class, RecycleBinViewModel_HiltModules.BindsModule.class, SearchViewModel_HiltModules.BindsModule.class, SettingsHolder_HiltModules.BindsModule.class, SettingsStoreHolder_HiltModules.BindsModule.class, ShareListViewModel_HiltModules.BindsModule.class, SplashViewModel_HiltModules.BindsModule.class, ThemeViewModel_HiltModules.BindsModule.class, TransferViewModel_HiltModules.BindsModule.class}
	)
	public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
		@Subcomponent.Builder
		interface Builder extends ViewModelComponentBuilder {
		}
	}

	/**
	 * Activity-level component, child of ActivityRetainedC; implementing
	 * MainActivity_GeneratedInjector gives it injectMainActivity, and the Fragment and View
	 * builder entry points let the matching component managers create FragmentC and ViewC from it.
	 */
	@Subcomponent(
			modules = {CloudApp_HiltComponents.FragmentCBuilderModule.class, CloudApp_HiltComponents.ViewCBuilderModule.class, HiltWrapper_ActivityModule.class, HiltWrapper_DefaultViewModelFactories_ActivityModule.class}
	)
	public abstract static class ActivityC implements MainActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
		@Subcomponent.Builder
		interface Builder extends ActivityComponentBuilder {
		}
	}

	@Subcomponent(
			modules = {AlbumViewModel_HiltModules.KeyModule.class, CloudApp_HiltComponents.ActivityCBuilderModule.class, CloudApp_HiltComponents.ViewModelCBuilderModule.class, HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class, HiltWrapper_ActivitySavedStateHandleModule.class, HomeViewModel_HiltModules.KeyModule.class, LoginViewModel_HiltModules.KeyModule.class, ProfileViewModel_HiltModules.KeyModule.class, RecycleBinViewModel_HiltModules.KeyModule.class, SearchViewModel_HiltModules.KeyModule.class, SettingsHolder_HiltModules.KeyModule.class, SettingsStoreHolder_HiltModules.KeyModule.class, ShareListViewModel_HiltModules.KeyModule.class, SplashViewModel_HiltModules.KeyModule.class, ThemeViewModel_HiltModules.KeyModule.class, TransferViewModel_HiltModules.KeyModule.class}
	)
	@ActivityRetainedScoped
	public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
		@Subcomponent.Builder
		interface Builder extends ActivityRetainedComponentBuilder {
		}
	}

	/**
	 * Component for Android services, a child of SingletonC with no modules;
	 * ServiceComponentManager gets its builder through the entry point SingletonC implements.
	 */
	@Subcomponent
	public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
		@Subcomponent.Builder
		interface Builder extends ServiceComponentBuilder {
		}
	}

	/**
	 * Root of the tree: it installs DatabaseModule, NetworkModule, RepositoryModule, the
	 * application context module and the module that supplies HiltWorkerFactory, and its builder
	 * modules make ActivityRetainedC and ServiceC its children; implementing
	 * CloudApp_GeneratedInjector is how CloudApp's members get filled.
	 */
	@Component(
			modules = {ApplicationContextModule.class, CloudApp_HiltComponents.ActivityRetainedCBuilderModule.class, CloudApp_HiltComponents.ServiceCBuilderModule.class, DatabaseModule.class, HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class, HiltWrapper_WorkerFactoryModule.class, NetworkModule.class, RepositoryModule.class}
	)
	@Singleton
	@javax.inject.Singleton
	public abstract static class SingletonC implements CloudApp_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
	}

	@dagger.Module(
			subcomponents = CloudApp_HiltComponents.ViewWithFragmentC.class
	)
	interface ViewWithFragmentCBuilderModule {
		@Binds
		ViewWithFragmentComponentBuilder bind(CloudApp_HiltComponents.ViewWithFragmentC.Builder builder);
	}

	/**
	 * Installed in ActivityC, making FragmentC its child.
	 */
	@dagger.Module(
			subcomponents = CloudApp_HiltComponents.FragmentC.class
	)
	interface FragmentCBuilderModule {
		@Binds
		FragmentComponentBuilder bind(CloudApp_HiltComponents.FragmentC.Builder builder);
	}

	/**
	 * Installed in ActivityC next to FragmentCBuilderModule, making ViewC its child.
	 */
	@dagger.Module(
			subcomponents = CloudApp_HiltComponents.ViewC.class
	)
	interface ViewCBuilderModule {
		@Binds
		ViewComponentBuilder bind(CloudApp_HiltComponents.ViewC.Builder builder);
	}

	/**
	 * Installed in ActivityRetainedC, so each ViewModelC is built under the retained component
	 * rather than under ActivityC.
	 */
	@dagger.Module(
			subcomponents = CloudApp_HiltComponents.ViewModelC.class
	)
	interface ViewModelCBuilderModule {
		@Binds
		ViewModelComponentBuilder bind(CloudApp_HiltComponents.ViewModelC.Builder builder);
	}

	/**
	 * Installed in ActivityRetainedC; ActivityComponentManager builds ActivityC through the entry
	 * point on that component.
	 */
	@dagger.Module(
			subcomponents = CloudApp_HiltComponents.ActivityC.class
	)
	interface ActivityCBuilderModule {
		@Binds
		ActivityComponentBuilder bind(CloudApp_HiltComponents.ActivityC.Builder builder);
	}

	/**
	 * Installed in SingletonC, linking the root to ActivityRetainedC.
	 */
	@dagger.Module(
			subcomponents = CloudApp_HiltComponents.ActivityRetainedC.class
	)
	interface ActivityRetainedCBuilderModule {
		@Binds
		ActivityRetainedComponentBuilder bind(CloudApp_HiltComponents.ActivityRetainedC.Builder builder);
	}

	/**
	 * Installed in SingletonC, making ServiceC a direct child of the root.
	 */
	@dagger.Module(
			subcomponents = CloudApp_HiltComponents.ServiceC.class
	)
	interface ServiceCBuilderModule {
		@Binds
		ServiceComponentBuilder bind(CloudApp_HiltComponents.ServiceC.Builder builder);
	}
}
