/*
 * Abstract subclass of BaseFlow that adds no members of its own.
 */
package collect;

public abstract class FlowAdapter<T> extends BaseFlow<T> {
}
