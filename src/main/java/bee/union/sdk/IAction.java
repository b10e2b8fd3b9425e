/*
 * One method with no arguments and no result, which Action leaves open for callers.
 */
package bee.union.sdk;

public interface IAction {
    void Invoke();
}
