/*
 * Abstract BaseStream subclass with no members; its type parameter T is not passed to BaseStream.
 */
package collect;

public abstract class FlowHolder<T> extends BaseStream {
}
