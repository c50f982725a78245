/*
 * Base for the copiers, holding source, target and options; a null options argument becomes a
 * fresh default CopyOptions, so subclasses read options without null checks.
 */
package bean.copy;

import cn.hutool.core.lang.copier.Copier;

import cn.hutool.core.util.ObjectUtil;

public abstract class AbstractCopier implements Copier<Object> {
    public final Object source;
    public final Object target;
    public final CopyOptions options;

    public AbstractCopier(Object source, Object target, CopyOptions options) {
        this.source = source;
        this.target = target;
        this.options = (CopyOptions)ObjectUtil.defaultIfNull(options, CopyOptions::create);
    }
}
