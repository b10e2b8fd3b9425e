package bee.union.sdk;

/**
 * The base that callers extend with an anonymous Invoke().
 */
public abstract class Action implements IAction {
}
