/*
 * Puts a HiltWorkerFactory into CloudApp: injectMembers takes one factory from the provider and
 * hands it to the static injectWorkerFactory, which writes it into the field.
 */
package com.beltatix.thirdparty123pan;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
		"unchecked",
		"rawtypes",
		"KotlinInternal",
		"KotlinInternalInJava"
})
public final class CloudApp_MembersInjector implements MembersInjector<CloudApp> {
	private final Provider<HiltWorkerFactory> workerFactoryProvider;

	private CloudApp_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider) {
		this.workerFactoryProvider = workerFactoryProvider;
	}

	@Override
	public void injectMembers(CloudApp instance) {
		// get() is called on every injection; whether the same factory comes back depends on that
		// binding's scope.
		injectWorkerFactory(instance, workerFactoryProvider.get());
	}

	public static MembersInjector<CloudApp> create(Provider<HiltWorkerFactory> workerFactoryProvider) {
		return new CloudApp_MembersInjector(workerFactoryProvider);
	}

	// Plain field write, so workerFactory must be visible from this package.
	public static void injectWorkerFactory(CloudApp instance, HiltWorkerFactory workerFactory) {
		instance.workerFactory = workerFactory;
	}
}
