package collect;

/**
 * Both return the plain Sequence type, not Sequence2.
 */
import kotlin.sequences.Sequence;

public interface Sequence2<T> extends Sequence<T> {

    Sequence<T> skip(int n);

    Sequence<T> take(int n);
}
