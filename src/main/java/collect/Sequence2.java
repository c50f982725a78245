package collect;

/**
 * Both return the narrower Sequence3 type, not Sequence2.
 */
public interface Sequence2<T> extends Sequence3<T> {

    Sequence3<T> skip(int n);

    Sequence3<T> take(int n);
}
