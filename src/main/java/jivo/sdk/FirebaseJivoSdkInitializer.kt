/*
 * At startup, installs a new FirebaseJivoSdk in the ServiceLocator under the JivoSdk interface
 * key.
 */
package jivo.sdk

import init.ServiceInitializer

class FirebaseJivoSdkInitializer : ServiceInitializer<JivoSdk>() {

    override fun createService(): JivoSdk = FirebaseJivoSdk()

    override val key: Class<JivoSdk>
        get() = JivoSdk::class.java
}
