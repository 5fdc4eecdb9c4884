/*
 * Interface ActivityC implements to fill in MainActivity's injected members.
 */
package com.beltatix.thirdparty123pan;

public interface MainActivity_GeneratedInjector {
	void injectMainActivity(MainActivity mainActivity);
}
