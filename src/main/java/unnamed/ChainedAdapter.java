/*
 * Narrows TypedHandler so that the result type is always HandlerResult, for any input T.
 */
package unnamed;

public interface ChainedAdapter<T> extends TypedHandler<T, HandlerResult> {
}
