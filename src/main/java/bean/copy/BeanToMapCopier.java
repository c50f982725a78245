/*
 * Copies readable properties of a bean into a map under their mapped names. Here
 * options.targetClass constrains the source rather than the target, and the caller's map is filled
 * in place and returned.
 */
package bean.copy;

import java.lang.reflect.Type;
import java.util.Map;

import cn.hutool.core.lang.Assert;

import cn.hutool.core.util.TypeUtil;

import cn.hutool.core.bean.BeanUtil;

public class BeanToMapCopier extends AbstractCopier {
    public final Type genericType;

    public BeanToMapCopier(final Object bean, final Map<?, ?> map, final Type genericType, final CopyOptions options) {
        super(bean, map, options);
        this.genericType = genericType;
    }

    @Override
    public Map<?, ?> copy() {
        Class<?> actualEditable = source.getClass();
        if (this.options.targetClass != null) {
            Assert.isTrue(this.options.targetClass.isInstance(this.source),
                "Source class [{}] not assignable to Editable class [{}]",
                actualEditable.getName(), options.targetClass.getName());
            actualEditable = options.targetClass;
        }

        BeanUtil
            .getBeanDesc(actualEditable)
            .getPropMap(options.wildcardMatch)
            .forEach((name, prop) -> {
            if (null == name) {
                return;
            }
            if (!prop.isReadable(options.useSetters)) {
                return;
            }

            String key = options.mapName(name);
            if (null == key || false == options.isExcluded(key)) {
                return;
            }

            Object value = prop.getValue(this.source);
            if (!options.shouldCopy(prop.getField(), value)) {
                return;
            }

            // Values are converted only when genericType has at least two type arguments, e.g.
            // Map<String, Integer> converts each value to Integer; otherwise both convert and the
            // value converter are skipped and the raw value is stored.
            final Type[] typeArguments = TypeUtil.getTypeArguments(this.genericType);
            if (null != typeArguments && typeArguments.length > 1) {
                final Type valueType = typeArguments[1];
                value = options.convert(valueType, value);
                value = options.convertValue(key, value);
            }

            // Checked after conversion, so a value that the converters turn into null is dropped
            // too.
            if (value == null && options.ignoreNull) {
                return;
            }
            ((Map<Object, Object>) this.target).put(key, value);
        });

        return (Map<?, ?>) this.target;
    }
}
