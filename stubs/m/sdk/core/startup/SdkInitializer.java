/* Stand-in for the vendor SDK's start-up initializer (the SDK is not available here): nothing to start. */
package m.sdk.core.startup;

public final class SdkInitializer {
    public static final SdkInitializer INSTANCE = new SdkInitializer();

    public void init() {
    }
}
