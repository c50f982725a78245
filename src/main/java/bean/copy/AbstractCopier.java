package bean.copy;

import copier.Copyable;

import util.Preconditions;

public abstract class AbstractCopier implements Copyable {
    public final Object source;
    public final Object target;
    public final CopyOptions options;

    public AbstractCopier(Object source, Object target, CopyOptions options) {
        this.source = source;
        this.target = target;
        // Null options become fresh defaults, so subclasses can read this.options without a null
        // check.
        this.options = (CopyOptions)Preconditions.defaultIfNull(options, CopyOptions::create);
    }
}
