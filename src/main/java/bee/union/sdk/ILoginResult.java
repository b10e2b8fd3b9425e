package bee.union.sdk;

/**
 * Implemented by the game; each login request gets one of the two results.
 */
public interface ILoginResult {
    void onSuccess(SuccessContext context);

    void onFail(String message);

    class SuccessContext {
    }
}
