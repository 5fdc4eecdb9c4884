/*
 * Interface the root component implements to fill in a CloudApp instance.
 */
package com.beltatix.thirdparty123pan;

public interface CloudApp_GeneratedInjector {
	void injectCloudApp(CloudApp cloudApp);
}
