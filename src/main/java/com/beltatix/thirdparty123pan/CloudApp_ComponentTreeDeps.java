/*
 * Empty class in the app package, with no members or behavior.
 */
package com.beltatix.thirdparty123pan;

class CloudApp_ComponentTreeDeps {
}
