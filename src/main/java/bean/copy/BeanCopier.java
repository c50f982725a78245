package bean.copy;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Map;

import cn.hutool.core.lang.Assert;

import cn.hutool.core.lang.copier.Copier;

/**
 * Used to set values that in the source object to a target object.<br>
 * Supports: Bean/Map -> Bean/Map.<br>
 *
 */
public class BeanCopier implements Copier<Object>, Serializable {
    /**
     * Picked once in the constructor from the runtime kinds of source and target, never
     * reassigned.
     */
    public final Copier<Object> delegate;

    public BeanCopier(final Object source, final Object target, final Type targetType, final CopyOptions options) {
        // Both objects are required; picking a delegate needs their runtime types.
        Assert.notNull(source, "Source bean must be not null!");
        Assert.notNull(target, "Target bean must be not null!");
        // Only Map counts as map-like. Any other object, collections included, is treated as a
        // bean.
        if (source instanceof Map) {
            if (target instanceof Map) {
                delegate = new MapToMapCopier((Map<?, ?>) source, (Map<?, ?>) target, targetType, options);
            } else {
                delegate = new MapToBeanCopier((Map<?, ?>) source, target, targetType, options);
            }
        } else {
            if (target instanceof Map) {
                delegate = new BeanToMapCopier(source, (Map<?, ?>) target, targetType, options);
            } else {
                delegate = new BeanToBeanCopier(source, target, targetType, options);
            }
        }
    }

    /**
     * Create.
     *
     * @param source Source bean
     * @param target Target bean
     * @param targetType Type of the destination object, support generic {@link Type}
     * @param options extra copy options
     * @return {@link BeanCopier}
     */
    public static BeanCopier create(final Object source, final Object target, final Type targetType, CopyOptions options) {
        return new BeanCopier(source, target, targetType, options);
    }

    /**
     * Create, using the class of the target as target type.
     *
     * @param source Source bean
     * @param target Target bean
     * @param options extra copy options
     * @return {@link BeanCopier}
     */
    public static BeanCopier create(final Object source, final Object target, CopyOptions options) {
        // A Class carries no type arguments of the instance. Pass a parameterized Type to the
        // other overload when value conversion needs them.
        return create(source, target, target.getClass(), options);
    }

    @Override
    public Object copy() {
        return this.delegate.copy();
    }
}
