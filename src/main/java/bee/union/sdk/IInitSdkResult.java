package bee.union.sdk;

/**
 * Implemented by the game; told once the channel's modules have started.
 */
public interface IInitSdkResult {
    void onSuccess(SuccessContext context);

    class SuccessContext {
    }
}
