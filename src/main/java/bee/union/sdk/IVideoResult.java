package bee.union.sdk;

/**
 * Implemented by the game; told whether a reward video earned its reward.
 */
public interface IVideoResult {
    void onRewardSuccess();

    void onFail(String message);
}
